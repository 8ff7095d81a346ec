/*
 * Streams a media file named by the request path to the client and reports its progress. doGet
 * starts a load on the service manager, posts a started download event and an analytics start
 * event, and resolves the URL-decoded path through the media manager. It then copies the file in
 * 10,240-byte chunks and posts progress events along the way. The finally block posts the
 * completed event and the analytics end event on every exit, including when no file matches or the
 * copy throws.
 */
package com.callevik.webserver;

import android.util.Log;

import com.callevik.MediaManager;
import com.callevik.CalleVikApp;
import com.callevik.ServiceManager;
import com.callevik.analytics.model.GoogleAnalyticsModel;
import com.callevik.receiver.DownloadEvent;
import com.callevik.receiver.DownloadProgressEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.greenrobot.eventbus.EventBus;

public class VideoServletForSite extends HttpServlet {

    public static final String PC_VIDEO_SEND_START = "PC_VIDEO_SEND_START";
    public static final String PC_VIDEO_SEND_END = "PC_VIDEO_SEND_END";

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        String requestUrl = UUID.randomUUID().toString();

        ServiceManager.SINGLETON.startLoad();

        sendEvent(GoogleAnalyticsModel.create(PC_VIDEO_SEND_START, PC_VIDEO_SEND_START, PC_VIDEO_SEND_START, 1L));

        EventBus.getDefault().post(new DownloadEvent("download_started", null));
        try {

            // Drops the leading slash from the path info and URL-decodes the rest, so
            // "/my%20clip.mp4" becomes "my clip.mp4".
            String url = URLDecoder.decode(request.getPathInfo().replaceFirst("/", ""), "UTF-8");
            String uri = MediaManager.SINGLETON.getPathFile(url);

            // When no path is found, no status or body is set here, yet the completed events in
            // the finally block still fire.
            if (uri != null) {
                response.setContentType(getServletContext().getMimeType(uri));
                response.setStatus(HttpServletResponse.SC_OK);

                long len = new File(uri).length();

                response.setContentLength((int)len);

                InputStream in = new FileInputStream(uri);
                try {
                    OutputStream out = response.getOutputStream();

                    final int bufferSize = 10240;

                    // Copy the contents of the file to the output stream
                    byte[] buf = new byte[bufferSize];

                    int total = 0;
                    int percent = 0;
                    int percentFor = 0;
                    int count;

                    len = new File(uri).length();

                    // Progress is posted only when it passes the last posted value by more than
                    // one point. For a 1,000,000-byte file read in full 10,240-byte chunks, 1 and
                    // 2 percent are skipped and 3 is posted, then 5. The product total * 100 is
                    // computed as a long so it does not overflow. An empty file returns -1 on the
                    // first read, so the division never runs.
                    while ((count = in.read(buf)) >= 0) {
                        out.write(buf, 0, count);

                        total += count;
                        percent = (int) (((long) total * 100) / len);

                        if( percent > percentFor + 1) {
                            percentFor = percent;
                            EventBus.getDefault().post(new DownloadProgressEvent(Double.valueOf(percentFor)));
                        }
                    }

                    out.close();
                } finally {
                    in.close();
                }
            }
        } finally {
            EventBus.getDefault().post(new DownloadEvent("download_completed", null));
            Log.i("event", PC_VIDEO_SEND_END);
            sendEvent(GoogleAnalyticsModel.create(PC_VIDEO_SEND_END, PC_VIDEO_SEND_END, PC_VIDEO_SEND_END, 1L));
        }
    }

    private void sendEvent(GoogleAnalyticsModel model) {
        CalleVikApp.getInstance().getAnalytics().sendEvent(model);
    }
}
