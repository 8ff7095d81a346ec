/*
 * Sends a freshly built archive of the selected media to the browser. doGet starts the service
 * load, records a start analytics event, posts download_started, asks MediaManager to compress the
 * media, and streams the zip in 10240-byte chunks while posting progress events. On success it
 * clears MediaManager's lists. The finally block posts download_completed, deletes the zip and
 * records an end analytics event whether or not sending succeeded.
 */
package com.callevik.webserver;

import android.content.Context;

import com.callevik.MediaManager;
import com.callevik.CalleVikApp;
import com.callevik.ServiceManager;
import com.callevik.Utils;
import com.callevik.analytics.model.GoogleAnalyticsModel;
import com.callevik.receiver.DownloadEvent;
import com.callevik.receiver.DownloadProgressEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.greenrobot.eventbus.EventBus;

public class ArchiveServlet extends HttpServlet {

    public static final String PC_ZIP_SEND_START = "PC_ZIP_SEND_START";
    public static final String PC_ZIP_SEND_END = "PC_ZIP_SEND_END";
    private final Context context;

    public ArchiveServlet(Context context) {
        this.context = context;
    }

    /**
     * Downloads the compressed archive. Posts progress events as the bytes are sent to the
     * output stream.
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        ServiceManager.SINGLETON.startLoad();
        GoogleAnalyticsModel pcZipSendStart = GoogleAnalyticsModel.create(PC_ZIP_SEND_START, PC_ZIP_SEND_START, PC_ZIP_SEND_START, 1L);
        sendEvent(pcZipSendStart);
        UUID uuid = UUID.randomUUID();
        String decryptKey = uuid.toString();
        EventBus.getDefault().post(new DownloadEvent("download_started", null));
        InputStream input = null;
        try {
            MediaManager.SINGLETON.compressPhoto(context);
            String archiveFilePath = Utils.getArchivePath(context);

            String mime = getServletContext().getMimeType(archiveFilePath);
            resp.setContentType(mime);
            resp.setStatus(200);
            input = new FileInputStream(archiveFilePath);
            OutputStream out = resp.getOutputStream();

            // Read from disk after compressPhoto has written the archive; it sets the content
            // length and is the divisor for the progress percentage.
            int fileSize = (int) (new File(archiveFilePath)).length();

            resp.setContentLength(fileSize);

            int read = 0;
            byte[] bytes = new byte[10240];

            long transferedBytes = 0;
            int lastValue = 0;
            // read returns -1 only at end of stream, which ends the loop.
            while ((read = input.read(bytes)) >= 0) {
                out.write(bytes, 0, read);

                transferedBytes += read;
                // Example: after 51200 of 102400 bytes, progress is 50.
                int progress = (int) (transferedBytes * 100 / fileSize);
                // Posts only when progress is at least 2 points above the last posted value, so
                // from 0 the posts come at 2, 4, 6 and so on. A jump from 0 to 7 posts 7, and 100
                // is not posted when the last post was 99.
                if (progress > lastValue + 1) {
                    lastValue = progress;
                    // The connected screen reads progress as a fraction, 0 to 1.
                    EventBus.getDefault().post(new DownloadProgressEvent(progress / 100.0));
                }
            }
            input.close();
            out.close();
            // Reached only when the whole archive was written without an exception.
            MediaManager.SINGLETON.clearAllList();
        } finally {
            // Covers the case where an exception skipped the close above; FileInputStream ignores
            // a second close.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            // These steps run even when compression or sending throws, so listeners always see the
            // download end and the zip does not stay on disk.
            EventBus.getDefault().post(new DownloadEvent("download_completed", null));
            MediaManager.Companion.deleteZipFile(context);
            GoogleAnalyticsModel pcZipSendEnd = GoogleAnalyticsModel.create(PC_ZIP_SEND_END, PC_ZIP_SEND_END, PC_ZIP_SEND_END, 1L);
            sendEvent(pcZipSendEnd);

        }
    }

    private void sendEvent(GoogleAnalyticsModel googleAnalyticsModel){
        CalleVikApp.getInstance().getAnalytics().sendEvent(googleAnalyticsModel);
    }

}
