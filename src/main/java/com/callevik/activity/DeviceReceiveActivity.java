/*
 * Shows a WebView page that lists nearby devices running the same HTTP service and lets the user
 * pick one device and a local album, then start receiving photos from it. Discovery runs two
 * background tasks, one over mDNS and one over a remote JSON list of connections. Each task asks
 * every candidate for /api/device_info, and onPostExecute hands its results to resultsReady on the
 * UI thread, which merges them into deviceSearchResults and rebuilds the page. The page reports
 * back through navigations caught by the WebViewClient and through the "Android" JavaScript
 * bridge, and both of these update the shared deviceSelected. Transfer outcomes come back as
 * result codes that double as dialog IDs.
 */
package com.callevik.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.callevik.HTMLManager;
import com.callevik.NetworkDiscoveryManager;
import com.callevik.MediaManager;
import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.ReceiveTransferService;
import com.callevik.Utils;
import com.callevik.gallery.MediaFolder;
import com.callevik.gallery.MediaFolderInfo;
import com.callevik.model.DeviceType;
import com.callevik.util.NetworkInfoHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.jmdns.ServiceInfo;

import org.eclipse.jetty.util.UrlEncoded;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReceiveActivity extends CalleVikBaseActivity {
	/**
	 * Markers the WebViewClient looks for inside navigated URLs: either of the first two starts a
	 * transfer, the third reruns discovery and the fourth changes the selected device.
	 */
	public static final String strGetPhotos = "getphotos";
	public static final String strGetVideos = "getvideos";
	public static final String strRefreshDevices = "refreshDevices";
	public static final String strSelectDevice = "selectDevice";
	/**
	 * Lets discovery start automatically only the first time the page is built with no devices;
	 * later empty lists show the "not found" text instead of starting another discovery.
	 */
	private boolean firsttime = true;

	/**
	 * Intent extra keys, prefixed with this class's simple name, under which the tapped URL and
	 * the selected host:port are passed to ReceiveTransferringActivity.
	 */
	public static final String PARAM_URL = DeviceReceiveActivity.class.getSimpleName() + ".url";
	public static final String PARAM_IP = DeviceReceiveActivity.class.getSimpleName() + ".ip";

	private WebView mWebView;
	/**
	 * Extras of the last finished transfer, read by the end dialog and handed across configuration
	 * changes.
	 */
	private Bundle mPhotosReceivedBundle;

	private String deviceSelected = "";

	/**
	 * Dialog IDs; values 1 to 6 are also the result codes the transfer activity returns, and
	 * onActivityResult shows the dialog with the same number.
	 */
	public static final int DIALOG_NOT_DEVICE = 1;
	public static final int DIALOG_NOT_PHOTO = 2;
	public static final int DIALOG_BAD_FORMAT = 3;
	public static final int DIALOG_NOT_DOWNLOAD = 4;
	public static final int DIALOG_MOV = 5;
	public static final int DIALOG_END = 6;
	public static final int DIALOG_PROGRESS = 7;
	public static final int DIALOG_CREATE_NEW_ALBUM = 8;

	/**
	 * Request code for the transfer activity started from the page.
	 */
	static final int GET_PHOTOS_CSV = 1;


	/**
	 * Devices merged from both discovery tasks, kept unique by exact URL and without this phone's
	 * own address.
	 */
	private List<Device> deviceSearchResults;

	/**
	 * Remote device as described by its /api/device_info reply; URL is its base http address and
	 * osType is compared with DeviceType IDs.
	 */
	private class Device {
		String name;
		String URL;
		String model;
		int osType;

		public Device(String name, String URL, int osType, String model) {
			this.name = name;
			this.URL = URL;
			this.osType = osType;
			this.model = model;
		}

		/**
		 * deviceName is required: if it is missing or jsonData is not JSON, the exception is only
		 * printed and name, model and osType keep their defaults (null, null, 0). deviceModel and
		 * osType are optional and fall back to "" and 0.
		 */
		Device (String URL, String jsonData) {
			this.URL = URL;
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				String name = jsonObject.getString("deviceName");
				String model  = "";
				try {
					model = jsonObject.getString("deviceModel");
				} catch (Exception e) {
					e.printStackTrace();
				}
				int osType = 0;
				try {
					osType = jsonObject.getInt("osType");
				} catch (Exception e) {
					e.printStackTrace();
				}

				this.model = model;
				this.name = name;
				this.osType = osType;

			} catch (Exception  e) {
				e.printStackTrace();
			}
		}
	}

	private ActivityResultLauncher<String> requestPermissionLauncher =
			registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
				// A denial is asked again only while the system still shows the request.
				if (!isGranted && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					askPermissions();
				}
			});

	/**
	 * With write permission already held, starts the receive service for deviceSelected; otherwise
	 * requests it, and the launcher callback decides whether to ask again.
	 */
	private void askPermissions() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			ReceiveTransferService.startReceiveAction(this, deviceSelected);
		} else {
			requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_device_receive);
		setupToolbar();
		setTitle(R.string.title_send_device);
		mWebView = (WebView) findViewById(R.id.webview);
		// The client turns navigations to command URLs into actions instead of page loads.
		mWebView.setWebViewClient(new DeviceTransferWebViewClient(this));

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				Log.d("WebView", cm.message() + " " + cm.lineNumber() + " " + cm.sourceId());
				return super.onConsoleMessage(cm);
			}
		});
		WebSettings mWebViewSettings = mWebView.getSettings();
		mWebViewSettings.setJavaScriptEnabled(true);
		// Exposes selectAlbum to page scripts as window.Android.
		mWebView.addJavascriptInterface(new JavaScriptInterface(this), "Android");

		if (deviceSearchResults == null) {
			deviceSearchResults = new ArrayList<>();
		}

		// Takes back the transfer result kept by onRetainCustomNonConfigurationInstance across a
		// configuration change.
		Object obj = getLastCustomNonConfigurationInstance();
		if (obj != null) {
			mPhotosReceivedBundle = (Bundle) obj;
		}
		Button btnTips = (Button) findViewById(R.id.btnTips);
		btnTips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DeviceReceiveActivity.this, HelpActivity.class);
				startActivity(intent);
			}
		});


		// An empty list on first build shows the loading text and starts discovery.
		loadHTML(new ArrayList<>());

	}

	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the page template from assets and replaces its "Loading ..." placeholder with the
	 * generated device list; if the asset can't be read, the error is logged and the WebView keeps
	 * whatever it showed before.
	 */
	void loadHTML(Collection<Device> devices) {
		String content;
		try {
			content = HTMLManager.readHTML(this, "app_resources/DeviceReceiveIphone.html");
		} catch (IOException e) {
			Utils.errorToLog("Read DeviceReceiveIphone.html failed", e);
			return;
		}
		content = content.replace("Loading ...", getBonjourDevicesHTML(devices));
		// The asset base URL lets relative links in the template resolve to files under assets.
		mWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
		// 0x00000000 is fully transparent ARGB, so the activity background shows through the page.
		mWebView.setBackgroundColor(0x00000000);
		mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Builds the device list and album selector HTML; starts a discovery the first time no devices are known.
	 */
	private String getBonjourDevicesHTML(Collection<Device> devices) {
		// On the first empty call this also starts discovery, whose results call back into
		// loadHTML with a filled list.
		if ((devices == null) || (devices.size() == 0)) {
			if (firsttime) {
				firsttime = false;
				refreshDevices();
				return "<div class=\"rounded\"><div id=\"devicesSelectionBox\" class=\"discover-padding\">"
						+ getString(R.string.devices_load) + "</div></div>";
			} else {
			return "<div class=\"rounded\"><div id=\"devicesSelectionBox\" class=\"discover-padding\">"
					+ getString(R.string.devices_not_found) + "</div></div>";
			}
		}
		// Finds the entry whose host:port equals this phone's IP plus its own HTTP port; if none
		// matches, removing null leaves the collection unchanged.
		Device deviceRemoveThisPhone = null;
		for(Device device : devices) {
			String deviceIpAddress = device.URL.replace("http://","");
			if (deviceIpAddress.equals(Utils.getIpAddress(this)+":"+CalleVikApp.getSharedController().getHttpPort())) {
				deviceRemoveThisPhone = device;
			}
		}
		// Only the collection passed in shrinks; deviceSearchResults is not touched.
		devices.remove(deviceRemoveThisPhone);

		if (devices.size() == 0) {
			return "<div class=\"rounded\"><div id=\"devicesSelectionBox\" class=\"discover-padding\">"
					+ getString(R.string.devices_not_found) + "</div></div>";
		}

		boolean isFirstDevice = true;
		StringBuilder bonjoutDevicesHTML = new StringBuilder("<form id=\"devicesForm\">" );
		for(Device device : devices) {
			String deviceId = device.URL.replace("http://","");
			// The device whose ID equals deviceSelected gets the "checked" class on its selection
			// marker.
			String checkedStr = (deviceId.equals(deviceSelected)) ? "checked" : "";
			String deviceClass = "";
			// Icon class by platform: iOS models starting with "iPhone" get the phone icon, other
			// iOS models the tablet icon, and unknown types get no icon class.
			if (device.osType == DeviceType.ANDROID.getId()) {
				deviceClass = "device-android";
			} else if (device.osType == DeviceType.IOS.getId()) {
				if (device.model.startsWith("iPhone")) {
					deviceClass = "device-iphone";
				} else {
					deviceClass = "device-ipad";
				}
			}
			// deviceId is escaped for the single-quoted JS string in onclick and the name is
			// HTML-encoded; a null name is appended as the text "null".
			bonjoutDevicesHTML
					.append("<div class=\"device-discovered\" name=\"devices\" onclick=\"selectDevice('")
					.append(escapeJsString(deviceId))
					.append("')\" \">")
					.append("<div class=\"device-img ")
					.append(deviceClass)
					.append("\"></div>")
					.append("<p class=\"device-name\">")
				    .append(device.name == null ? null : TextUtils.htmlEncode(device.name))
				    .append("</p>")
					.append("<p id=\"selectionImage\" class=\"")
				    .append(checkedStr)
				    .append("\"></p>")
				    .append("</div>");

			if (isFirstDevice) {
				isFirstDevice = false;
			}
		}

		bonjoutDevicesHTML.append("<br>");
		bonjoutDevicesHTML.append("Save to album:")
				.append("<select id=\"albumSelector\" onChange=\"Android.selectAlbum(this.options[selectedIndex].value)\"")
				.append(" class=\"selectorDropDownIphone\" >");

		// Sorting works on a copy of the folder list.
		List<MediaFolderInfo> folderInfos = new ArrayList<>(MediaFolderInfo.getFolderList(this));
		MediaFolder currentUploadFolder = MediaManager.SINGLETON.getSelectedUploadAlbum();
		// Case-insensitive order by folder name, so "beach" comes before "Cats".
		Collections.sort(folderInfos, new Comparator<MediaFolderInfo>() {

			@Override
			public int compare(MediaFolderInfo object1, MediaFolderInfo object2) {

				return object1.getFolder().getName()
						.compareToIgnoreCase(object2.getFolder().getName());
			}
		});

		for (MediaFolderInfo folderInfo : folderInfos) {
			if (folderInfo != null && folderInfo.getFolder() != null) {
				// Option values are URL-encoded folder IDs, which selectAlbum decodes and matches
				// again; the current upload album is preselected.
				bonjoutDevicesHTML.append("<option value=\"")
						.append(UrlEncoded.encodeString(folderInfo.getFolder().getId()))
						.append("\"")
						.append((currentUploadFolder.equals(folderInfo.getFolder()) ? " SELECTED " : ""))
						.append(" >")
						.append(TextUtils.htmlEncode(folderInfo.getFolder().getName()))
						.append("</option>\n");
			}
		}

		// Sentinel value that selectAlbum turns into the new album dialog.
		bonjoutDevicesHTML.append("<option value=\"CREATENEWALBUM\">Create a New Album</option>\n");

		bonjoutDevicesHTML.append("</select>");

		// The GET link calls the page's contactSelectedDevice(0).
		bonjoutDevicesHTML.append("</form>")
				.append("<div class=\"centered-50\">")
				.append("<br /><br />")
				.append("<div class=\"button-1 ui-yellow get\">")
				.append("<a href=\"javascript:contactSelectedDevice(0)\"><strong>GET</strong> Photos</a>")
				.append("</div></div>")
				.append("<br/>");

		return bonjoutDevicesHTML.toString();
	}

	/**
	 * Escapes a value for use inside a single-quoted JavaScript string within an HTML attribute.
	 */
	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == '.' || c == ':' || c == '-' || c == '_' || c == '/') {
				sb.append(c);
			} else {
				sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
			}
		}
		return sb.toString();
	}


	/**
	 * Both tasks run in parallel on the thread pool and each ends in resultsReady, so the first to
	 * finish removes the spinner and the second adds its devices with a later rebuild.
	 */
	void refreshDevices() {
		new DeviceListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
		new ServerBasedDiscovery().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
		showDialogCounter(true);
	}

	/**
	 * removeDialog discards the dialog, so the next showDialog builds a fresh one through
	 * onCreateDialog; a failure while removing is only logged.
	 */
	private synchronized void showDialogCounter(boolean show) {
		if (show) {
			showDialog(DIALOG_PROGRESS);
		} else {
			try {
				removeDialog(DIALOG_PROGRESS);
			} catch (Exception e) {
				Log.e("Error", "" + e.toString());
			}
		}
	}


	/**
	 * Cached address of this phone, looked up on first use; a null lookup is retried on the next
	 * call.
	 */
	String ipAddress;

	private String getThisPhoneIpAddress() {
		if (ipAddress == null) {
			ipAddress = NetworkInfoHelper.getIPAddress(true);
		}
		return ipAddress;
	}

	/**
	 * Runs on the UI thread; skips this phone and URLs already listed, appends the rest, makes the
	 * first newly added device the selection when none is set, then rebuilds the page.
	 */
	private void resultsReady(List<Device> devices) {

		showDialogCounter(false);

		for (Device serviceInfo : devices) {

			if (getThisPhoneIpAddress() != null && serviceInfo.URL.startsWith("http://" + getThisPhoneIpAddress() + ":")) {
				continue;
			}

			boolean foundIt = false;
			for (Device device : deviceSearchResults) {
				if (device.URL.equals(serviceInfo.URL)) {
					foundIt = true;
				}
			}

			if (!foundIt) {

				deviceSearchResults.add(serviceInfo);
				if (TextUtils.isEmpty(deviceSelected)) {
					this.deviceSelected = serviceInfo.URL;
					deviceSelected = deviceSelected.replaceFirst("http?://","");
				}
			}
		}

		reloadDevices();
	}

	/**
	 * Keying by URL collapses duplicates; HashMap order is unspecified, so device order on the
	 * page can differ between rebuilds.
	 */
	private void reloadDevices() {
		Map<String, Device> devices = new HashMap<>();
		for (Device device : deviceSearchResults) {
			devices.put(device.URL, device);
		}

		loadHTML(devices.values());
	}

	private class DeviceTransferWebViewClient extends WebViewClient {
		DeviceReceiveActivity activity;

		Context context;

		DeviceTransferWebViewClient(DeviceReceiveActivity activity) {
			this.activity = activity;
			this.context = activity;
		}

		/**
		 * Returning true stops the WebView from loading command URLs itself; any other URL returns
		 * false and loads normally.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			Uri.parse(url);
			Intent intent;

			if (url.contains(strGetPhotos) || url.contains(strGetVideos)) {
				if (url.contains("#")) {
					String[] s = url.split("#");
					if (s.length > 1) {
						deviceSelected = s[1];
					}
				}
				intent = new Intent(context, ReceiveTransferringActivity.class);
				intent.putExtra(PARAM_URL, url);
				intent.putExtra(PARAM_IP, deviceSelected);

				((DeviceReceiveActivity) context).startActivityForResult(intent, GET_PHOTOS_CSV);
				// After the transfer screen is launched, the receive service is started as well,
				// or write permission is requested first.
				askPermissions();
				return true;

			} else if (url.endsWith(strRefreshDevices)) {
				((DeviceReceiveActivity) context).refreshDevices();
				return true;

			} else if (url.startsWith("mailto:")) {
				// mailto links open a send intent with the address as the only recipient.
				url = url.replaceFirst("mailto:", "").trim();
				intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("plain/text").putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { url });
				context.startActivity(intent);
				return true;
			} else if (url.contains(strSelectDevice)) {
				// Sets the selection from the fragment and rebuilds the page so the checked marker
				// moves; without a fragment nothing changes.
				String[] s = url.split("#");
				if (s.length > 1) {
					activity.deviceSelected = s[1];
					reloadDevices();
				}
				return true;
			}

			return false;
		}

		private String getIpAddress () {
			return deviceSelected;
		}

	}

	/**
	 * Turns a NullPointerException from the fetch into an IOException so callers catch one type; a
	 * null result is still returned as is.
	 */
	private String getResponseUrl(String URL) throws IOException {
		String response = null;
		try {
			response = Utils.getUrlContents(URL, this);
		} catch (NullPointerException e) {
			throw new IOException();
		}
		return response;
	}

	/**
	 * Turns services found over mDNS into devices, in the background.
	 */
	private class DeviceListTask extends AsyncTask<Void, Void, List<Device>> {

		@Override
		protected List<Device> doInBackground(Void... arg0) {

			List<ServiceInfo> serviceInfos = NetworkDiscoveryManager.INSTANCE.getListDevices();
			List<Device> devices = new ArrayList<>();
			for (ServiceInfo serviceInfo : serviceInfos) {

				try {
					String URL = serviceInfo.getURL();
					if ((getThisPhoneIpAddress() != null && URL.startsWith("http://" + getThisPhoneIpAddress() + ":")) || "http://null:0".equals(URL)) {
						continue;
					}

					// A failed fetch or parse skips only that device; the loop goes on with the
					// rest.
					String deviceData = getResponseUrl(URL+"/api/device_info");
					if (!TextUtils.isEmpty(deviceData)) {
						devices.add(new Device(URL, deviceData));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return devices;

		}

		@Override
		protected void onPostExecute(List<Device> serviceInfos) {

			resultsReady(serviceInfos);

		}

	}

	/**
	 * Discovery through a remote JSON reply whose "connections" array gives each device's
	 * "internalIP", used as its base URL.
	 */
	private class ServerBasedDiscovery extends AsyncTask<Void, Void, List<Device>> {

		private String readstream (InputStream is) throws IOException {

			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			String response = in.readLine();
			for (String data = in.readLine(); data != null; data = in.readLine())
				response += data;

			return response;
		}

		@Override
		protected List<Device> doInBackground(Void... arg0) {
			List<Device> devices = new ArrayList<>();
			String ipdevices = "http://discovery.example/my_network.json";
			try {
				String response = getResponseUrl(ipdevices);
				// Only a reply starting with "{" is parsed; anything else yields an empty list.
				if (response.startsWith("{"))
				{
					JSONObject json = new JSONObject(response);
					if (json.has("connections")){
						JSONArray array = json.getJSONArray("connections");
						for (int i = 0; i < array.length(); i++) {
							try {
								JSONObject object = array.getJSONObject(i);
								String URL = object.getString("internalIP");
								String deviceIpAddress = URL.replace("http://","");
								// Same self check as the page builder: host:port compared with
								// this phone's IP and HTTP port.
								if (deviceIpAddress.equals(Utils.getIpAddress(DeviceReceiveActivity.this)+":"+CalleVikApp.getSharedController().getHttpPort())) {
									continue;
								}
								// Each entry has its own catch, so one bad entry or unreachable
								// device does not drop the others.
								String deviceData = getResponseUrl(URL+"/api/device_info");
								if (!TextUtils.isEmpty(deviceData)) {
									devices.add(new Device(URL, deviceData));
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
					}
				}
			} catch (IOException | JSONException e) {
				Log.e("DEVICEReceive", "error", e);
			}
			return devices;
		}

		@Override
		protected void onPostExecute(List<Device> serviceInfos) {

			resultsReady(serviceInfos);

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics get the activity's start here and its stop in onStop.
		CalleVikApp.getInstance().getAnalytics().reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CalleVikApp.getInstance().getAnalytics().reportActivityStop(this);

	}

	/**
	 * Hands the last transfer result to the next instance after a configuration change.
	 */
	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return mPhotosReceivedBundle;
	}

	/**
	 * Managed dialogs: each ID is built once here, and onPrepareDialog runs before every showing.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_END:
		case DIALOG_MOV:
		case DIALOG_NOT_DOWNLOAD:
		case DIALOG_BAD_FORMAT:
		case DIALOG_NOT_DEVICE:
		// The six error and end IDs share one alert whose OK button only closes it.
		case DIALOG_NOT_PHOTO: {

			// The message is filled in by onPrepareDialog.
			dialog = new MaterialAlertDialogBuilder(this)
					.setTitle(R.string.transferring_contancting_error_title)
					.setMessage("")
					.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}

					}).create();
			return dialog;
		}
		// OK creates a folder under the default folder from the trimmed name, logs when mkdirs
		// returns false (also when it already exists), selects it as upload album; both buttons
		// rerun discovery, which rebuilds the page with the album list.
		case DIALOG_CREATE_NEW_ALBUM: {
			View createNewAlbumDialog = this.getLayoutInflater().inflate(R.layout.dialog_create_album, null);
			final EditText input = (EditText) createNewAlbumDialog.findViewById(R.id.etAlbumName);
			dialog = new MaterialAlertDialogBuilder(this)
					.setMessage(R.string.transferring_album_name)
					.setView(createNewAlbumDialog)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							String newAlbumName = input.getText().toString().trim();
							File fileNewAlbum = new File(Utils.getDefaultFolder(), newAlbumName);
							if (!fileNewAlbum.mkdirs()) {
								Log.e("error", Utils.getDefaultFolder() + "/" + newAlbumName + " was not created");
							}
							MediaManager.SINGLETON.setSelectedUploadAlbum(Utils.getDefaultArchiveDir(newAlbumName));
							refreshDevices();
						}
					}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							refreshDevices();

						}
					}).create();
			break;
		}
		case DIALOG_PROGRESS: {
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.devices_load));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			return progressDialog;
		}

		default:
			break;
		}
		return dialog;
	}

	/**
	 * Fills in the message for the shown ID each time the dialog appears.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		String string;
		switch (id) {
		case DIALOG_NOT_DEVICE:
			string = getString(R.string.transferring_contancting_error_nodevice);
			((AlertDialog) dialog).setMessage(string);
			break;
		case DIALOG_NOT_PHOTO:
			string = getString(R.string.transferring_contancting_error_nophoto);
			((AlertDialog) dialog).setMessage(string);
			break;
		case DIALOG_BAD_FORMAT:
			string = getString(R.string.transferring_contancting_error_badformat);
			((AlertDialog) dialog).setMessage(string);
			break;
		case DIALOG_NOT_DOWNLOAD:
			string = getString(R.string.transferring_contancting_error_download);
			((AlertDialog) dialog).setMessage(string);
			break;
		case DIALOG_MOV:
			string = getString(R.string.transferring_contancting_error_mov);
			((AlertDialog) dialog).setMessage(string);
			break;
		// A count above zero gives the count message and a true "mov" flag appends the MOV note;
		// with neither, or no stored result, the message is empty.
		case DIALOG_END: {
			String message = "";
			if (mPhotosReceivedBundle != null) {
				int count = mPhotosReceivedBundle.getInt("count");
				if (count > 0) {
					message = getString(R.string.upload_alert_dialog_text, count);
				}
				boolean bMOV = mPhotosReceivedBundle.getBoolean("mov");
				if (bMOV) {
					message = message + getString(R.string.transferring_contancting_error_mov);
				}
			}
			((AlertDialog) dialog).setMessage(message);
			dialog.setTitle(R.string.upload_alert_dialog_title);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Shows the dialog whose ID equals the result code; only DIALOG_END stores the extras first so
	 * onPrepareDialog can build the summary, and other codes such as RESULT_CANCELED (0) show
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == GET_PHOTOS_CSV) {
			if (resultCode == DIALOG_NOT_DEVICE) {
				showDialog(DIALOG_NOT_DEVICE);
			} else if (resultCode == DIALOG_NOT_PHOTO) {
				showDialog(DIALOG_NOT_PHOTO);
			} else if (resultCode == DIALOG_BAD_FORMAT) {
				showDialog(DIALOG_BAD_FORMAT);
			} else if (resultCode == DIALOG_NOT_DOWNLOAD) {
				showDialog(DIALOG_NOT_DOWNLOAD);
			} else if (resultCode == DIALOG_MOV) {
				showDialog(DIALOG_MOV);
			} else if (resultCode == DIALOG_END) {
				mPhotosReceivedBundle = data.getExtras();
				showDialog(DIALOG_END);
			}
		}
	}

	public class JavaScriptInterface {
		Context mContext;

		/**
		 * Instantiate the interface and set the context
		 */
		JavaScriptInterface(Context c) {
			mContext = c;
		}

		/**
		 * Selects the upload album, or opens the new album dialog.
		 */
		@JavascriptInterface
		public void selectAlbum(String albumPath) {
			try {
				Log.i("DeviceReceiveActivity", "Album selected " + albumPath);
				if (albumPath.equals("CREATENEWALBUM")) {
					// The page calls in on the WebView's JavaScript thread.
					runOnUiThread(() -> showDialog(DIALOG_CREATE_NEW_ALBUM));
				} else {
					// Option values arrive URL-encoded; after decoding, the folder with the equal
					// ID becomes the upload album, and no match leaves the selection unchanged.
					String albumId = URLDecoder.decode(albumPath, "UTF-8");
					for (MediaFolderInfo info : MediaFolderInfo.getFolderList(DeviceReceiveActivity.this))
						if (info.getFolder().getId().equals(albumId)) MediaManager.SINGLETON.setSelectedUploadAlbum(info.getFolder());
				}
			} catch (UnsupportedEncodingException e){

			}
		}

	}

}
