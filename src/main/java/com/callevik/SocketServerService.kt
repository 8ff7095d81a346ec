package com.callevik

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SocketServerService : Service() {

    companion object {
        const val DISCONNECT_ACTION = "<DEVICE_REQUESTED_CLOSE>"
        const val RELOAD_DEVICE_INFO_ACTION = "<RELOAD_DEVICE_INFO>"
    }

    private val binder = LocalBinder()

    private lateinit var socketServer: NewSocketServer
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    inner class LocalBinder : Binder() {
        fun getService(): SocketServerService = this@SocketServerService
    }

    override fun onBind(intent: Intent): IBinder = binder

    fun sendMessage(message: String) {
        // Messages sent before onStartCommand has created the server are dropped instead of
        // touching an uninitialized property.
        if (::socketServer.isInitialized) {
            socketServer.sendMessage(message)
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // A repeated start keeps the server that is already listening, as JettyService does.
        if (::socketServer.isInitialized) return START_NOT_STICKY
        // The socket server listens on the port right after the HTTP port
        val port = CalleVikApp.getSharedController().getHttpPort().toInt() + 1
        socketServer = NewSocketServer(port)
        // startServer only launches a coroutine and returns, so this executor task finishes almost
        // at once.
        executor.execute {
            socketServer.startServer()
        }
        // The system will not recreate this service after killing its process.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // A service that was only bound never created the server.
        if (::socketServer.isInitialized) socketServer.stopServer()
        executor.shutdown()
        super.onDestroy()
    }
}
