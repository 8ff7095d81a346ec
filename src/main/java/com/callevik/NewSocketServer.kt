/*
 * Runs a TCP server that echoes lines, on a coroutine IO thread. startServer binds the port and
 * serves one client at a time through handleClient, which answers each line with an "Echo: "
 * prefix until the client closes, then returns the activity stack to MainActivity. sendMessage
 * writes to the current client through the shared clientOutput writer, and stopServer closes the
 * sockets to end the loop.
 */
package com.callevik

import com.callevik.activities.MainActivity
import com.callevik.util.ActivityStack

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.ServerSocket
import java.net.Socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NewSocketServer(private val port: Int) {
    private var serverSocket: ServerSocket? = null
    private var running = false
    private var currentClient: Socket? = null
    private var clientOutput: PrintWriter? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    fun startServer() {
        scope.launch {
            try {
                serverSocket = ServerSocket(port)
                running = true
                println("Server started on port: $port")

                while (running) {
                    val clientSocket = serverSocket?.accept()
                    // handleClient runs on this same coroutine, so a second client waits in the
                    // accept queue until the current session ends.
                    handleClient(clientSocket)
                }
            } catch (e: Exception) {
                println("Server error: ${e.message}")
            }
        }
    }

    private fun handleClient(clientSocket: Socket?) {
        clientSocket?.let {
            currentClient = it
            // Auto-flush sends each println at once; sendMessage writes through this same writer.
            clientOutput = PrintWriter(it.getOutputStream(), true)
            val reader = BufferedReader(InputStreamReader(it.getInputStream()))

            var line: String?
            while (true) {
                val connected = it.isConnected
                line = try { reader.readLine() } catch (e: IOException) { null }
                // readLine returns null when the client closes its side, which ends the session; a
                // dropped connection (reset) ends it the same way, and the next client is accepted.
                if (!connected || line == null) {
                    break
                }
                println("Received from client: $line")
                clientOutput?.println("Echo: $line")
            }
            currentClient?.close()
            // Client disconnected: return to the main screen
            ActivityStack.getInstance().popTo(MainActivity::class.java)
        }
    }

    fun sendMessage(message: String) {
        scope.launch {
            // Before any client has connected, clientOutput is null and the message is dropped.
            clientOutput?.println(message)
        }
    }

    fun stopServer() {
        running = false
        currentClient?.close()
        // Closing the socket unblocks the pending accept, which throws into the catch in
        // startServer and ends the loop.
        serverSocket?.close()
        scope.cancel()
    }
}
