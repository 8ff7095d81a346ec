// Stand-in for the app's own message and product server, which can't be had here: it answers the calls of the older
// data layer (CallevikServerApi) with the messages and store products a run gives it. GET /messages answers
// {"messageCenterMessagesArrayKey":[...]}, GET /products the product list; count() tells how often each was asked.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageProductServer {

    private final HttpServer server;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private volatile JSONArray messages = new JSONArray();
    private volatile JSONArray products = new JSONArray();

    public MessageProductServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            counts.merge(path, 1, Integer::sum);
            String body;
            int code = 200;
            try {
                if (path.equals("/messages")) {
                    body = new JSONObject().put("messageCenterMessagesArrayKey", messages).toString();
                } else if (path.equals("/products")) {
                    body = products.toString();
                } else {
                    code = 404;
                    body = "{}";
                }
            } catch (JSONException e) {
                code = 500;
                body = "{}";
            }
            Replies.send(exchange, code, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    /** http://address:port, without a trailing slash. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The messages the server answers from now on, in its JSON keys (messageIDKey, messageBodyKey, ...). */
    public void setMessages(JSONArray messages) {
        this.messages = messages;
    }

    /** The store products it answers from now on (productOrderId, type, bandwidth). */
    public void setProducts(JSONArray products) {
        this.products = products;
    }

    /** How many times the path was asked. */
    public int count(String path) {
        return counts.getOrDefault(path, 0);
    }

    public void stop() {
        server.stop(0);
    }
}
