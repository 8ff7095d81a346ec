// Part of the stand-in servers (stubs.cloud.CloudDriveServer, stubs.photobolt.PhotoBoltServer, MessageProductServer):
// writes an HTTP reply of the JDK's HttpServer.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class Replies {

    private Replies() {
    }

    public static void sendJson(HttpExchange ex, int code, JSONObject json) throws IOException {
        send(ex, code, "application/json", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
    }

    /** The body with its type; an empty body is sent as none. */
    public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
