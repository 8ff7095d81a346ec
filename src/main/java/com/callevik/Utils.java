package com.callevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.callevik.gallery.MediaFolder;
import com.callevik.model.DeviceType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.UUID;

import javax.annotation.Nullable;

public class Utils {

    public static final String USER_RATED_KEY = "UserRated";
    public static final String TRANSFER_COUNT_KEY = "TransferCount";

    private static String wifiIp;

    static MediaPlayer mpLoadDone;

    public static final String strPhotoArchivePath = "CalleVik";
    public static final String strPhotoArchiveName = "photos.zip";

    private static String uniqueID = null;

    private static String marketUri;

    private static Boolean isWIFI;

    public static int getLimitFreeTransfers() {
        return 5;
    }

    public static String getArchivePath(
            final Context context
    ) {
        return context.getCacheDir().getPath() + File.separator + strPhotoArchiveName;
    }

    public static MediaFolder getDefaultArchiveDir(
            final @Nullable String deviceName
    ) {
        // With a null deviceName the archive goes directly in DCIM/CalleVik, otherwise in a
        // subfolder named after the device.
        File dir = deviceName == null ?
                getDefaultFolder() :
                new File(getDefaultFolder(), deviceName);
        // From API 29 the bucket path is relative to shared storage, e.g.
        // "DCIM/CalleVik/Pixel/" with a trailing separator, or "DCIM/CalleVik" without a
        // device. Older versions use the absolute path.
        String bucketPath = Build.VERSION.SDK_INT >= 29 ?
                Environment.DIRECTORY_DCIM + File.separator + (deviceName != null ? strPhotoArchivePath + File.separator + deviceName + File.separator : strPhotoArchivePath) :
                dir.getAbsolutePath();
        // The folder id is the hash of the lowercased path, so the same path always yields the
        // same id whatever its letter case.
        return new MediaFolder(String.valueOf(dir.getPath().toLowerCase().hashCode()), deviceName == null ? strPhotoArchivePath : deviceName, 0, bucketPath);
    }

    public static File getDefaultFolder() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), strPhotoArchivePath);
        // The mkdirs result is not checked; an existing folder returns false here too.
        file.mkdirs();
        return file;
    }

    public static void errorToLog(final String msg, final Throwable error) {
        Log.e("PCTRANSFER", msg, error);
    }

    public static void stream(
            final InputStream inputStream,
            final OutputStream outputStream,
            final long totalBytesCount,
            final @Nullable StreamProgressListener progressListener
    ) throws IOException {
        byte[] buffer = new byte[4096];
        int c = 0;
        long readBytesCount = 0L;
        long lastConfirmedReadBytesCount = 0L;
        // Reports at most about once per percent. For example, a total of 1,000,000 gives a step
        // of 10,000 bytes. A callback fires only after more than that many new bytes and when the
        // whole percent has risen. totalBytesCount must be positive whenever a listener is given,
        // since the percent divides by it.
        long progressBarStep = totalBytesCount / 100L;
        int lastPercent = 0;
        try {
            while ((c = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, c);
                readBytesCount += c;
                if (progressListener != null && readBytesCount - lastConfirmedReadBytesCount > progressBarStep) {
                    int percent = (int) (readBytesCount * 100L / totalBytesCount);
                    if (percent > lastPercent) {
                        progressListener.onProgress(readBytesCount, totalBytesCount);
                        lastPercent = percent;
                        lastConfirmedReadBytesCount = readBytesCount;
                    }
                }
            }
        } finally {
            outputStream.flush();
        }
        boolean shouldReportFinish = progressListener != null && lastPercent < 100;
        if (shouldReportFinish) {
            progressListener.onProgress(totalBytesCount, totalBytesCount);
        }
    }

    public static boolean getShowWhatsNewScreen() {
        return CalleVikApp.getPreferences().mPreferences.getBoolean("whats-new-version-4", true);
    }

    public static void setShownWhatsNewScreen() {
        CalleVikApp.getPreferences().mPreferences.edit().putBoolean("whats-new-version-4", false).apply();
    }

    /**
     * Sends the device id, model and OS type as PTA* request headers. An IOException while reading
     * is swallowed, so the caller may get partial or empty text. Errors from building the URL or
     * opening the connection still propagate.
     */
    public static String getUrlContents(
            String url, Context c
    ) throws IOException {
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();
        String line = "";
        URL u = new URL(url);
        URLConnection conn = u.openConnection();
        conn.setRequestProperty("PTADeviceID", id(c));
        conn.setRequestProperty("PTADeviceModel", Build.MODEL);
        conn.setRequestProperty("PTADeviceOSType", DeviceType.ANDROID.getId() + "");
        conn.setRequestProperty("PTAMaxVideoPlaybackType", "");
        conn.setRequestProperty("PTADeviceName", Build.MODEL);
        try {
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }
        } catch (IOException ex) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result.toString();
    }

    public static void playSound(
            final Context context
    ) {
        // The player is created once and reused. If creation fails or returns null, the next call
        // tries again.
        if (mpLoadDone == null) {
            try {
                mpLoadDone = MediaPlayer.create(context, R.raw.reminder);
            } catch (final Exception e) {
                return;
            }
        }

        if (mpLoadDone != null) {
            mpLoadDone.start();
        }
    }

    /**
     * Shows the message as a long toast. Posted to the main thread, so servlets and other
     * background threads may call it.
     */
    public static void displayToastMessage(
            final Context context,
            final String message
    ) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }

    /**
     * Increments the stored run count on every call, so only the very first call ever returns
     * true.
     */
    public static boolean isFirstTimeRunning(
            final Context context
    ) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int runCount = prefs.getInt("RunCount", 0);
        boolean isFirst = runCount == 0;
        prefs.edit().putInt("RunCount", runCount + 1).apply();
        return isFirst;
    }

    /**
     * Returns the first non-loopback IPv4 address on an interface whose name contains "wlan", or
     * null if there is none.
     */
    public static InetAddress getLocalInetIpv4Address() {
        try {
            for (final Enumeration<NetworkInterface> elements = NetworkInterface.getNetworkInterfaces(); elements.hasMoreElements(); ) {
                final NetworkInterface numbs = elements.nextElement();
                if (numbs.getName().contains("wlan")) {
                    for (final Enumeration<InetAddress> stuff = numbs.getInetAddresses(); stuff.hasMoreElements(); ) {
                        final InetAddress ip = stuff.nextElement();
                        if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                            return ip;
                        }
                    }
                }
            }
        } catch (final SocketException e) {
            errorToLog("Get ip address failed", e);
        }
        return null;
    }

    public static String getUrlString(
            final Context context
    ) {
        final String ip = getIpAddress(context);
        if (ip != null) {
            return "http://" + ip + ":" + CalleVikApp.getSharedController().getHttpPort();
        }
        return context.getString(R.string.no_wifi_connection);
    }

    /**
     * Resets isWIFI on every call. Returns null when neither a Wi-Fi connection nor a hotspot
     * gives an address.
     */
    public static String getIpAddress(
            final Context context
    ) {
        String ip = null;
        isWIFI = false;
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            final NetworkInfo info = connManager.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                ip = getWifiIpAddress(context);
                isWIFI = true;
            }
        }
        if (!isWIFI) {
            // Not on Wi-Fi: check whether the device itself is running a hotspot
            try {
                // Any failure, including a null address from getLocalInetIpv4Address, is swallowed
                // and leaves ip null. Message 11 goes to the current activity before the address
                // is read.
                isWIFI = isHOTSPOT();
                if (isWIFI) {
                    TabManager.SendMessage(ActivityManager.SINGLETON.getCurrentHandler(), 11, null, null);
                    ip = getLocalInetIpv4Address().getHostAddress().toString();
                }
            } catch (final Exception e) {
            }
        }
        return ip;
    }

    private static String getWifiIpAddress(
            final Context context
    ) {
        // Caches the first address read and never refreshes it, even after the network changes.
        if (wifiIp == null) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            wifiIp = String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
        }
        return wifiIp;
    }

    public static String getDeviceName(
            final Context context
    ) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
    }

    public static Uri getMarketURI(Context context) {
        // The resource value "NONE" means no market link. Because null is also the "not loaded"
        // marker, the resource is read again on each call in that case.
        if (null == marketUri) {
            marketUri = context.getResources().getString(R.string.marketURI);
            if ("NONE".equals(marketUri))
                marketUri = null;
        }
        return null == marketUri ? null : Uri.parse(marketUri);
    }

    /**
     * Synchronized so concurrent first calls create only one UUID. The id is kept for the process
     * and persisted with apply, which writes asynchronously.
     */
    public static synchronized String id(Context context) {
        if (uniqueID == null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    "PREF_UNIQUE_ID", Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString("PREF_UNIQUE_ID", null);
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("PREF_UNIQUE_ID", uniqueID);
                editor.apply();
            }
        }
        return uniqueID;
    }

    /**
     * Received media used to be kept in a CalleVik folder at the top of the shared storage; it now
     * goes to getDefaultFolder (DCIM/CalleVik), where the phone's gallery lists it. Moves what is
     * left in the old folder and removes the folder once empty. A file whose name is already taken
     * in the new folder stays where it is, so calling this again is harmless.
     */
    public static void migrateDataToMediaFolder() {
        File oldFolder = new File(Environment.getExternalStorageDirectory(), strPhotoArchivePath);
        File[] files = oldFolder.listFiles();
        if (files == null) {
            return;
        }
        File mediaFolder = getDefaultFolder();
        for (File file : files) {
            File target = new File(mediaFolder, file.getName());
            if (!target.exists() && !file.renameTo(target)) {
                Log.w("PCTRANSFER", "Could not move " + file + " to " + target);
            }
        }
        oldFolder.delete();
    }

    /**
     * The Wi-Fi address is read once and cached (see getWifiIpAddress); after the network changes
     * it is read again on the next call.
     */
    public static void networkchanged() {
        wifiIp = null;
    }

    /**
     * True while the phone itself runs a Wi-Fi hotspot. The check is looked up by reflection; any
     * failure counts as no hotspot.
     */
    public static boolean isHOTSPOT() {
        WifiManager manager = (WifiManager) CalleVikApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            return (Boolean) manager.getClass().getMethod("isWifiApEnabled").invoke(manager);
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * The phone's web server by the host name that Bonjour (JmDNS, see NetworkDiscoveryManager)
     * announces on the local network, e.g. "http://192-168-1-5.local:8080". While discovery is not
     * running this is the address by IP (getUrlString).
     */
    public static String getBonjourUrlAddress(
            final Context context
    ) {
        String hostName = NetworkDiscoveryManager.INSTANCE.getHostName();
        if (hostName == null) {
            return getUrlString(context);
        }
        // JmDNS names end with the root dot, e.g. "192-168-1-5.local."
        if (hostName.endsWith(".")) {
            hostName = hostName.substring(0, hostName.length() - 1);
        }
        return "http://" + hostName + ":" + CalleVikApp.getSharedController().getHttpPort();
    }

    /**
     * Hides the soft keyboard shown for the given view; with no view (nothing focused) there is
     * nothing to hide.
     */
    public static void closeKeyboard(
            final Context context,
            final @Nullable View view
    ) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isEmailValid(
            final String email
    ) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public interface StreamProgressListener {
        public void onProgress(
                final long bytesReadCount,
                final long totalBytesCount
        );
    }
}
