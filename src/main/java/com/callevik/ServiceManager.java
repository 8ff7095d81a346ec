/*
 * Starts and stops the phone's servers as one group: the Jetty web service, the socket server
 * service and network discovery. isStartService keeps repeated startService calls from starting
 * them twice. While startLoad has marked an upload as running, stopService only clears that flag
 * and leaves everything running.
 */
package com.callevik;

import android.content.Context;
import android.content.Intent;

import com.callevik.webserver.JettyService;

public enum ServiceManager {
    SINGLETON;

    private boolean isStartService;
    private boolean isStartUpload = false;

    public void startService(Context context) {
        if (!isStartService) {
            isStartService = true;
            context.startService(new Intent(context, JettyService.class));
            context.startService(new Intent(context, SocketServerService.class));
            NetworkDiscoveryManager.INSTANCE.start(context);
        }
    }

    public void stopService(Context context) {
        isStartService = false;
        if (!isStartUpload) {
            context.stopService(new Intent(context, JettyService.class));
            context.stopService(new Intent(context, SocketServerService.class));
            NetworkDiscoveryManager.INSTANCE.close();
        }
    }

    public void startLoad() {
        isStartUpload = true;
    }

    public void stopLoad() {
        isStartUpload = false;
    }
}
