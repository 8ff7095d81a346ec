/*
 * Runs an embedded Jetty HTTP server inside an Android service and holds a dim-screen wake lock
 * while it is up. onStart acquires the lock and launches a JettyStarterThread, which calls
 * startJetty to build one socket connector on the port stored in the shared controller plus a
 * servlet context. The thread then reports integer states through a Bundle to _handler on the
 * service's thread. A bind failure makes the handler raise the stored port by one and launch
 * another starter, so ports are tried upward until one binds. onDestroy releases the lock and
 * hands stopJetty to a JettyStopperThread; server and the static resources are the state these
 * threads share.
 */
package com.callevik.webserver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.callevik.CalleVikApp;

import java.io.InputStream;
import java.net.BindException;

import javax.servlet.MultipartConfigElement;

import org.eclipse.jetty.http.HttpGenerator;
import org.eclipse.jetty.http.MimeTypes;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.bio.SocketConnector;
import org.eclipse.jetty.servlet.ErrorPageErrorHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class JettyService extends Service {

    public static final int __START_PROGRESS_DIALOG = 0;

    /**
     * Static so getStreamToRawResource works without a service instance. It is set in onCreate and
     * cleared by a successful stopJetty, so it is null before the service is created and after a
     * stop.
     */
    private static Resources __resources = null;

    /**
     * Created lazily by startJetty and reset to null only when stopJetty's server.stop() returns
     * normally. While it is non-null, onStart will not launch another start.
     */
    private Server server;
    /**
     * Held from onStart until onDestroy. Together with server it marks the service as already
     * started.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Built without a looper argument, so it binds to the looper of the thread that constructs the
     * service. handleMessage therefore runs there, not on the worker threads that post to it.
     */
    private Handler _handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // Each state arrives under the "state" key that sendMessage writes. Since __STARTED is
            // 0 and Bundle.getInt returns 0 for a missing key, a message without that key also
            // counts as started. Only the started and reserved-port states are acted on; starting,
            // not started and the three stop states all fall to default.
            switch (data.getInt("state")) {
                case __STARTED:
                    isStart = true;
                    break;
                case __RESERVED_PORT: {
                    // port is taken, retry on the next one
                    CalleVikApp.getSharedController().setHttpPort(String.valueOf(Integer.parseInt(CalleVikApp.getSharedController().getHttpPort()) + 1));
                    // The port is kept as a string, so it is parsed, incremented and written back
                    // before the new thread reads it in configureConnectors; "8080" becomes
                    // "8081". The existing server object is reused, because startJetty only
                    // creates one when server is null.
                    new JettyStarterThread(_handler).start();
                }
                default:
                    break;
            }
        }
    };
    /**
     * Static flag that other code can read. It is set false when a start is launched or the
     * service is destroyed, and set true only when the handler receives __STARTED.
     */
    public static boolean isStart;

    /**
     * State codes sent from the worker threads to _handler. They must stay distinct because
     * handleMessage switches on their values.
     */
    public static final int __NOT_STARTED  = 1;
    public static final int __STARTED  = 0;

    public static final int __NOT_STOPPED  = 3;
    public static final int __STOPPED  = 2;

    public static final int __STARTING = 4;
    public static final int __STOPPING = 5;

    public static final int __RESERVED_PORT = 6;

    @Override
    public IBinder onBind(Intent arg) {
        return null;
    }

    @Override
    public void onCreate() {
        __resources = this.getResources();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The check stops a repeated onStart call from starting a second server or acquiring a
        // second wake lock. This braceless if governs the whole try block.
        if( server == null && wakeLock == null )
        try {
            PowerManager pm = (PowerManager) this
                    .getSystemService(Context.POWER_SERVICE);
            // SCREEN_DIM_WAKE_LOCK keeps the CPU running and the screen dimly lit while the server
            // runs; the string is only the lock's tag.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "IJetty");
            wakeLock.acquire();
            isStart = false;
            // The start runs off this thread because server.start() opens a socket. Its outcome
            // comes back later through _handler, so isStart stays false until then.
            new JettyStarterThread(_handler).start();
            super.onStart(intent, startId);
        } catch (Exception e) {
            // Failures here are only logged, and no state message is sent for them.
            Log.e("Jetty", "Error starting jetty", e);
        }
    }

    public void onDestroy() {
        // Cleared at once, before the stopper thread has run, so readers see the server as not
        // started while it may still be shutting down.
        isStart = false;
        try {
            if( wakeLock != null ) {
                wakeLock.release();
                wakeLock = null;
            }
            // stopJetty dereferences server, so the stopper thread is launched only when a server
            // exists.
            if (server != null) {
                new JettyStopperThread(_handler).start();
            } else {
                Log.i("Jetty", "Jetty not running");
            }
        } catch (Exception e) {
            Log.e("Jetty", "Error stopping jetty", e);
        } 
    }

    public void onLowMemory() {
        Log.i("Jetty", "Low on memory");
        super.onLowMemory();
    }

    /**
     * Returns null if no service has been created yet or after stopJetty cleared the resources.
     * The caller owns the returned stream and must close it.
     */
    public static InputStream getStreamToRawResource( int resid ) {
        if (__resources != null) {
            return __resources.openRawResource(resid);
        }
        return null;
    }

    protected void configureConnectors() {
        if( server != null ) {
            // A single blocking socket connector. setConnectors replaces any connector left by an
            // earlier attempt, which matters when a port retry reuses the same server. A
            // non-numeric port string makes parseInt throw NumberFormatException, which the
            // starter thread reports as __NOT_STARTED.
            SocketConnector connector = new SocketConnector();
            connector.setPort(Integer.parseInt(CalleVikApp.getSharedController().getHttpPort()));
            server.setConnectors(new Connector[] { connector });
        }
    }

    protected void configureServlets() {
        if( server != null ) {
            ServletContextHandler context = new ServletContextHandler(
                    ServletContextHandler.SESSIONS);

            ErrorPageErrorHandler errorPageHandler = new ErrorPageErrorHandler();
            context.setErrorHandler(errorPageHandler);
            context.setContextPath("/");
            context.setMimeTypes(getMimeTypes());

            server.setHandler(context);

            // Only RootServlet's registration gets a multipart config, so it is the one servlet
            // here that can read multipart form parts through the servlet API.
            ServletHolder sh = new ServletHolder(new RootServlet(this));
            // to support multipart upload
            sh.getRegistration().setMultipartConfig(
                    new MultipartConfigElement("data/tmp"));
            context.addServlet(sh, "/*");

            // The same holder, and so one servlet instance, is mapped under both letter cases of
            // the prefix, since servlet path matching is case-sensitive.
            sh = new ServletHolder(new AppResourcesXServlet(this));
            context.addServlet(sh, "/APP_RESOURCES_X/*");
            context.addServlet(sh, "/app_resources_x/*");

            // PhotoServlet likewise serves two prefixes through a single holder.
            sh = new ServletHolder(new PhotoServlet(this));
            context.addServlet(sh, "/assetman/*");
            context.addServlet(sh, "/clipphotos/*");

            sh = new ServletHolder(new ArchiveServlet(this));
            context.addServlet(sh, "/CalleVik/photos.zip");

            sh = new ServletHolder(new CreateAlbumServlet(this));
            context.addServlet(sh, "/create_album.action");

            sh = new ServletHolder(new ApiServlet(this));
            context.addServlet(sh, "/api/*");
        }
    }

    /**
     * Reuses the existing server on a port retry. Configuration and start run only when the server
     * is not already running, so calling this on a running server just logs its state. A
     * BindException from server.start() propagates to the starter thread, which turns it into
     * __RESERVED_PORT.
     */
    protected void startJetty() throws Exception {
        if ( server == null)
            server = new Server();

        Log.d("Jetty", "Jetty state = " + server.getState());

        if (server.isRunning() == false) {
            configureConnectors();
            configureServlets();
            // Connectors and the handler are set before start() because start() is what binds the
            // port and initialises the servlets.
            server.start();

            Log.d("Jetty", "Jetty state = " + server.getState());
            // Sets the value Jetty writes in the Server response header. The setting is static, so
            // it applies to every Jetty server in the process.
            HttpGenerator.setServerVersion("calleVik");
        }
    }

    /**
     * Requires a non-null server, which onDestroy checks before launching the stopper. The fields
     * are cleared only after stop() returns. If stop() throws, server and __resources stay set,
     * the finally block only logs, and the exception reaches the stopper thread as __NOT_STOPPED.
     */
    protected void stopJetty() throws Exception {
        Log.d("Jetty", "stopJetty() - Jetty state = " + server.getState());
        try {
            Log.i("Jetty", "Jetty stopping");
            server.stop();
            Log.i("Jetty", "Jetty server stopped");
            server = null;
            __resources = null;
        } finally {
            Log.i("Jetty", "Finally stopped");
        }
    }

    /**
     * Builds the extension-to-content-type table that the servlet context hands back from
     * getMimeType.
     */
    private MimeTypes getMimeTypes() {
        MimeTypes mime = new MimeTypes();
        mime.addMimeMapping("ai", "application/postscript");
        mime.addMimeMapping("aif", "audio/x-aiff");
        mime.addMimeMapping("aifc", "audio/x-aiff");
        mime.addMimeMapping("aiff", "audio/x-aiff");
        mime.addMimeMapping("asc", "text/plain");
        mime.addMimeMapping("asf", "video/x.ms.asf");
        mime.addMimeMapping("asx", "video/x.ms.asx");
        mime.addMimeMapping("au", "audio/basic");
        mime.addMimeMapping("avi", "video/x-msvideo");
        mime.addMimeMapping("bcpio", "application/x-bcpio");
        mime.addMimeMapping("bin", "application/octet-stream");
        mime.addMimeMapping("cab", "application/x-cabinet");
        mime.addMimeMapping("cdf", "application/x-netcdf");
        mime.addMimeMapping("class", "application/java-vm");
        mime.addMimeMapping("cpio", "application/x-cpio");
        mime.addMimeMapping("cpt", "application/mac-compactpro");
        mime.addMimeMapping("crt", "application/x-x509-ca-cert");
        mime.addMimeMapping("csh", "application/x-csh");
        mime.addMimeMapping("css", "text/css");
        mime.addMimeMapping("csv", "text/comma-separated-values");
        mime.addMimeMapping("dcr", "application/x-director");
        mime.addMimeMapping("dir", "application/x-director");
        mime.addMimeMapping("dll", "application/x-msdownload");
        mime.addMimeMapping("dms", "application/octet-stream");
        mime.addMimeMapping("doc", "application/msword");
        mime.addMimeMapping("dtd", "application/xml-dtd");
        mime.addMimeMapping("dvi", "application/x-dvi");
        mime.addMimeMapping("dxr", "application/x-director");
        mime.addMimeMapping("eps", "application/postscript");
        mime.addMimeMapping("etx", "text/x-setext");
        mime.addMimeMapping("exe", "application/octet-stream");
        mime.addMimeMapping("ez", "application/andrew-inset");
        mime.addMimeMapping("gif", "image/gif");
        mime.addMimeMapping("gtar", "application/x-gtar");
        mime.addMimeMapping("gz", "application/gzip");
        mime.addMimeMapping("gzip", "application/gzip");
        mime.addMimeMapping("hdf", "application/x-hdf");
        mime.addMimeMapping("htc", "text/x-component");
        mime.addMimeMapping("hqx", "application/mac-binhex40");
        mime.addMimeMapping("html", "text/html");
        mime.addMimeMapping("htm", "text/html");
        mime.addMimeMapping("ice", "x-conference/x-cooltalk");
        mime.addMimeMapping("ief", "image/ief");
        mime.addMimeMapping("iges", "model/iges");
        mime.addMimeMapping("igs", "model/iges");
        mime.addMimeMapping("jar", "application/java-archive");
        mime.addMimeMapping("java", "text/plain");
        mime.addMimeMapping("jnlp", "application/x-java-jnlp-file");
        mime.addMimeMapping("jpeg", "image/jpeg");
        mime.addMimeMapping("jpe", "image/jpeg");
        mime.addMimeMapping("jpg", "image/jpeg");
        mime.addMimeMapping("js", "application/x-javascript");
        mime.addMimeMapping("jsp", "text/plain");
        mime.addMimeMapping("kar", "audio/midi");
        mime.addMimeMapping("latex", "application/x-latex");
        mime.addMimeMapping("lha", "application/octet-stream");
        mime.addMimeMapping("lzh", "application/octet-stream");
        mime.addMimeMapping("man", "application/x-troff-man");
        mime.addMimeMapping("mathml", "application/mathml+xml");
        mime.addMimeMapping("me", "application/x-troff-me");
        mime.addMimeMapping("mesh", "model/mesh");
        mime.addMimeMapping("mid", "audio/midi");
        mime.addMimeMapping("midi", "audio/midi");
        mime.addMimeMapping("mif", "application/vnd.mif");
        mime.addMimeMapping("mol", "chemical/x-mdl-molfile");
        mime.addMimeMapping("movie", "video/x-sgi-movie");
        mime.addMimeMapping("mov", "video/quicktime");
        mime.addMimeMapping("mp2", "audio/mpeg");
        mime.addMimeMapping("mp3", "audio/mpeg");
        mime.addMimeMapping("mpeg", "video/mpeg");
        mime.addMimeMapping("mpe", "video/mpeg");
        mime.addMimeMapping("mpga", "audio/mpeg");
        mime.addMimeMapping("mpg", "video/mpeg");
        mime.addMimeMapping("ms", "application/x-troff-ms");
        mime.addMimeMapping("msh", "model/mesh");
        mime.addMimeMapping("msi", "application/octet-stream");
        mime.addMimeMapping("nc", "application/x-netcdf");
        mime.addMimeMapping("oda", "application/oda");
        mime.addMimeMapping("ogg", "application/ogg");
        mime.addMimeMapping("pbm", "image/x-portable-bitmap");
        mime.addMimeMapping("pdb", "chemical/x-pdb");
        mime.addMimeMapping("pdf", "application/pdf");
        mime.addMimeMapping("pgm", "image/x-portable-graymap");
        mime.addMimeMapping("pgn", "application/x-chess-pgn");
        mime.addMimeMapping("png", "image/png");
        mime.addMimeMapping("pnm", "image/x-portable-anymap");
        mime.addMimeMapping("ppm", "image/x-portable-pixmap");
        mime.addMimeMapping("ppt", "application/vnd.ms-powerpoint");
        mime.addMimeMapping("ps", "application/postscript");
        mime.addMimeMapping("qt", "video/quicktime");
        mime.addMimeMapping("ra", "audio/x-pn-realaudio");
        // Extensions added twice, such as ra here and rpm and xpm below, keep whichever mapping
        // the table stores on the later call.
        mime.addMimeMapping("ra", "audio/x-realaudio");
        mime.addMimeMapping("ram", "audio/x-pn-realaudio");
        mime.addMimeMapping("ras", "image/x-cmu-raster");
        mime.addMimeMapping("rdf", "application/rdf+xml");
        mime.addMimeMapping("rgb", "image/x-rgb");
        mime.addMimeMapping("rm", "audio/x-pn-realaudio");
        mime.addMimeMapping("roff", "application/x-troff");
        mime.addMimeMapping("rpm", "application/x-rpm");
        mime.addMimeMapping("rpm", "audio/x-pn-realaudio");
        mime.addMimeMapping("rtf", "application/rtf");
        mime.addMimeMapping("rtx", "text/richtext");
        mime.addMimeMapping("ser", "application/java-serialized-object");
        mime.addMimeMapping("sgml", "text/sgml");
        mime.addMimeMapping("sgm", "text/sgml");
        mime.addMimeMapping("sh", "application/x-sh");
        mime.addMimeMapping("shar", "application/x-shar");
        mime.addMimeMapping("silo", "model/mesh");
        mime.addMimeMapping("sit", "application/x-stuffit");
        mime.addMimeMapping("skd", "application/x-koan");
        mime.addMimeMapping("skm", "application/x-koan");
        mime.addMimeMapping("skp", "application/x-koan");
        mime.addMimeMapping("skt", "application/x-koan");
        mime.addMimeMapping("smi", "application/smil");
        mime.addMimeMapping("smil", "application/smil");
        mime.addMimeMapping("snd", "audio/basic");
        mime.addMimeMapping("spl", "application/x-futuresplash");
        mime.addMimeMapping("src", "application/x-wais-source");
        mime.addMimeMapping("sv4cpio", "application/x-sv4cpio");
        mime.addMimeMapping("sv4crc", "application/x-sv4crc");
        mime.addMimeMapping("svg", "image/svg+xml");
        mime.addMimeMapping("swf", "application/x-shockwave-flash");
        mime.addMimeMapping("t", "application/x-troff");
        mime.addMimeMapping("tar", "application/x-tar");
        mime.addMimeMapping("tar.gz", "application/x-gtar");
        mime.addMimeMapping("tcl", "application/x-tcl");
        mime.addMimeMapping("tex", "application/x-tex");
        mime.addMimeMapping("texi", "application/x-texinfo");
        mime.addMimeMapping("texinfo", "application/x-texinfo");
        mime.addMimeMapping("tgz", "application/x-gtar");
        mime.addMimeMapping("tiff", "image/tiff");
        mime.addMimeMapping("tif", "image/tiff");
        mime.addMimeMapping("tr", "application/x-troff");
        mime.addMimeMapping("tsv", "text/tab-separated-values");
        mime.addMimeMapping("txt", "text/plain");
        mime.addMimeMapping("ustar", "application/x-ustar");
        mime.addMimeMapping("vcd", "application/x-cdlink");
        mime.addMimeMapping("vrml", "model/vrml");
        mime.addMimeMapping("vxml", "application/voicexml+xml");
        mime.addMimeMapping("wav", "audio/x-wav");
        mime.addMimeMapping("wbmp", "image/vnd.wap.wbmp");
        mime.addMimeMapping("wmlc", "application/vnd.wap.wmlc");
        mime.addMimeMapping("wmlsc", "application/vnd.wap.wmlscriptc");
        mime.addMimeMapping("wmls", "text/vnd.wap.wmlscript");
        mime.addMimeMapping("wml", "text/vnd.wap.wml");
        mime.addMimeMapping("wrl", "model/vrml");
        mime.addMimeMapping("wtls-ca-certificate",
               "application/vnd.wap.wtls-ca-certificate");
        mime.addMimeMapping("xbm", "image/x-xbitmap");
        mime.addMimeMapping("xht", "application/xhtml+xml");
        mime.addMimeMapping("xhtml", "application/xhtml+xml");
        mime.addMimeMapping("xls", "application/vnd.ms-excel");
        mime.addMimeMapping("xml", "application/xml");
        mime.addMimeMapping("xpm", "image/x-xpixmap");
        mime.addMimeMapping("xpm", "image/x-xpixmap");
        mime.addMimeMapping("xsl", "application/xml");
        mime.addMimeMapping("xslt", "application/xslt+xml");
        mime.addMimeMapping("xul", "application/vnd.mozilla.xul+xml");
        mime.addMimeMapping("xwd", "image/x-xwindowdump");
        mime.addMimeMapping("xyz", "chemical/x-xyz");
        mime.addMimeMapping("z", "application/compress");
        mime.addMimeMapping("zip", "application/zip");
        return mime;
    }

    public Server getServer() {
        return server;
    }

    /**
     * Runs startJetty once and reports __STARTING, followed by exactly one of __STARTED,
     * __RESERVED_PORT or __NOT_STARTED. Each port retry needs a fresh instance, because a Thread
     * can be started only once.
     */
    public class JettyStarterThread extends Thread {

        Handler _handler;

        public JettyStarterThread( Handler handler ){
            _handler = handler;
        }

        @Override
        public void run() {
            try {
                sendMessage(__STARTING);
                startJetty();
                sendMessage(__STARTED);

                Log.i("Jetty", "Jetty started");
                Log.i("Jetty", "Starting WebConnect service");
            } catch (BindException be){
                sendMessage(__RESERVED_PORT);
                Log.i("Jetty", "Jetty next port");
            } catch (Exception e) {
                sendMessage(__NOT_STARTED);
                Log.e("Jetty", "Error starting jetty", e);
            }
        }

        /**
         * obtainMessage takes a pooled Message already targeted at the handler. The state goes
         * into a Bundle under "state", the key handleMessage reads.
         */
        public void sendMessage( int state ) {
            Message msg = _handler.obtainMessage();
            Bundle data = new Bundle();
            data.putInt("state", state);
            msg.setData(data);
            _handler.sendMessage(msg);
        }
    }

    /**
     * Runs stopJetty and reports __STOPPING followed by either __STOPPED or __NOT_STOPPED; the
     * handler takes no action on any of these.
     */
    private class JettyStopperThread extends Thread{

        Handler _handler;

        public JettyStopperThread( Handler handler ){
            _handler = handler;
        }

        public void sendMessage( int state ) {
            Message msg = _handler.obtainMessage();
            Bundle data = new Bundle();
            data.putInt("state", state);
            msg.setData(data);
            _handler.sendMessage(msg);
        }

        @Override
        public void run() {
            try {
                sendMessage(__STOPPING);
                stopJetty();
                Log.i("Jetty", "Jetty stopped");
                if (wakeLock != null)
                    wakeLock.release();
                sendMessage(__STOPPED);
            } catch (Exception e) {
                sendMessage(__NOT_STOPPED);
                Log.e("Jetty", "Error stopping jetty", e);
            }
        }
    }
}
