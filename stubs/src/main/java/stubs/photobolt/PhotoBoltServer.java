// Stand-in for the PhotoBolt shared-albums server, which can't be had here. It keeps accounts, tokens, devices,
// albums, assets and their bytes, downloads and purchase transactions in memory, and answers only the calls the app's
// PhotoBoltApi (and TokenInterceptor's refresh) make: sign-up, login and refresh, the user, device registration,
// password reset requests, albums, assets with their presigned-style upload URLs, downloads and transactions.
// "Basic" calls must carry the client id and secret given to the constructor, the others a bearer token this server
// issued; otherwise the answer is a 401. Failures answer PhotoBolt's error body {"errorCode":N,"description":"..."}
// with the codes of the app's PBNetworkError. Bandwidth is counted in bytes, against the photo bytes of each upload.
package stubs.photobolt;

import static stubs.server.Replies.send;
import static stubs.server.Replies.sendJson;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class PhotoBoltServer {

    /** The app parses every date with SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): milliseconds always there. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final int ALBUM_DAYS = 14;
    private static final int ALBUM_DOWNLOADS = 10;
    private static final String KEY = "abcdefghijklmnopqrstuvwxyz0123456789";
    /** Share codes are typed by people: no 0/O or 1/I. */
    private static final String CODE = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final String client;
    private final int deviceLimit;
    private final long tokenSeconds;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private int ids;
    private final Map<String, User> users = new HashMap<>();          // lower-case e-mail → account
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Map<String, User> devices = new HashMap<>();        // device id → its account
    private final Map<String, Album> albums = new HashMap<>();        // share code → album
    private final Map<String, Asset> assets = new HashMap<>();        // asset uri → asset
    private final Map<String, Part> objects = new HashMap<>();        // object key → photo or thumbnail
    private final Map<Integer, Album> downloads = new HashMap<>();    // download started → its album
    private final Map<String, User> transactions = new HashMap<>();   // app transaction id → buyer
    private String lastPasswordReset;

    private record Session(User user, Instant expires) {}

    private static final class User {
        int id;
        String email, password;
        Instant created, updated, subscriptionEnd;
        long totalBandwidth, usedBandwidth;
        final Set<String> devices = new HashSet<>();
    }

    private static final class Album {
        int id, category, allowedDownloads, downloads;
        User owner;
        String uri, title, creationIp;
        Instant created, updated, expires;
        final List<Asset> assets = new ArrayList<>();
    }

    /** An asset: the create-asset body as sent, and its photo and thumbnail objects. */
    private static final class Asset {
        int id;
        Album album;
        String uri;
        JSONObject body;
        Part photo, thumb;
        boolean uploaded;
        Instant created, updated;
    }

    /** A photo or thumbnail object: PUT to /upload/key, then served at /files/key. */
    private static final class Part {
        String key, type;
        Asset asset;
        byte[] bytes;
    }

    /** A failed call: answered as the HTTP status with PhotoBolt's error body. */
    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status, code;

        Failure(int status, int code, String description) {
            super(description);
            this.status = status;
            this.code = code;
        }
    }

    /** Serves on a free port of the loopback address; basic calls must carry clientId:clientSecret. */
    public PhotoBoltServer(String clientId, String clientSecret) throws IOException {
        this(clientId, clientSecret, 5, 3600);
    }

    /** As above, with at most deviceLimit devices per account and access tokens living tokenSeconds. */
    public PhotoBoltServer(String clientId, String clientSecret, int deviceLimit, long tokenSeconds) throws IOException {
        this.client = clientId + ":" + clientSecret;
        this.deviceLimit = deviceLimit;
        this.tokenSeconds = tokenSeconds;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Failure f) {
                error(exchange, f.status, f.code, f.getMessage());
            } catch (JSONException | NumberFormatException e) {
                error(exchange, 400, 5, "Invalid request: " + e.getMessage());
            } catch (Exception e) {
                error(exchange, 500, 1, String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** http://address:port, without a trailing slash. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the account's total bandwidth (bytes); what it already used stays counted. */
    public synchronized void setBandwidth(String email, long totalBytes) {
        users.get(email.toLowerCase(Locale.ROOT)).totalBandwidth = totalBytes;
    }

    /** The e-mail of the last accepted password reset request, or null. */
    public synchronized String lastPasswordResetRequest() {
        return lastPasswordReset;
    }

    /** Changes an album's allowed number of downloads and its expiration (a past instant expires it). */
    public synchronized void setAlbumLimits(String uri, int allowedDownloads, Instant expiresAt) {
        Album album = albums.get(uri);
        album.allowedDownloads = allowedDownloads;
        album.expires = expiresAt;
    }

    // Routes on the method and the path with its codes and ids starred, as in "POST /albums/*/assets".
    private void handle(HttpExchange ex) throws IOException, JSONException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String[] seg = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        StringBuilder shape = new StringBuilder(ex.getRequestMethod());
        for (int i = 0; i < seg.length; i++) {
            boolean variable = i % 2 == 1 && Set.of("albums", "download_complete", "upload", "files").contains(seg[0]);
            shape.append(i == 0 ? " /" : "/").append(variable ? "*" : seg[i]);
        }
        synchronized (this) {
            route(ex, shape.toString(), seg, body);
        }
    }

    private void route(HttpExchange ex, String shape, String[] seg, byte[] body) throws IOException, JSONException {
        switch (shape) {
            // Presigned-style object URLs: the random key is the authority.
            case "PUT /upload/*" -> {
                Part part = objects.get(seg[1]);
                failIf(part == null || part.asset.uploaded, 403, 4, "Upload URL unknown or already used");
                part.bytes = body;
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                part.type = type != null ? type : "application/octet-stream";
                send(ex, 200, "text/plain", new byte[0]);
            }
            case "GET /files/*" -> {
                Part part = objects.get(seg[1]);
                failIf(part == null || part.bytes == null, 404, 4, "No such object");
                send(ex, 200, part.type, part.bytes);
            }
            case "POST /users" -> {
                basic(ex);
                sendJson(ex, 200, issue(signUp(input(body)), null));
            }
            case "POST /auth/token" -> {
                basic(ex);
                sendJson(ex, 200, token(input(body)));
            }
            case "POST /users/registerdevice" -> {
                User user = bearer(ex);
                String device = required(input(body), "deviceId");
                addDevice(user, device);
                sendJson(ex, 200, new JSONObject().put("deviceId", device).put("devices", user.devices.size()));
            }
            case "GET /users/me" -> sendJson(ex, 200, userJson(bearer(ex)));
            case "POST /users/requestpasswordreset" -> {
                basic(ex);
                String email = required(input(body), "email");
                User user = users.get(email.toLowerCase(Locale.ROOT));
                failIf(user == null, 404, 11, "No account with e-mail " + email);
                lastPasswordReset = user.email;
                sendJson(ex, 200, new JSONObject().put("email", user.email));
            }
            case "GET /albums" -> {
                User user = bearer(ex);
                JSONArray list = new JSONArray();
                for (Album album : albums.values().stream().filter(a -> a.owner == user).sorted((a, b) -> b.id - a.id).toList()) {
                    list.put(albumJson(album));
                }
                sendJson(ex, 200, new JSONObject().put("totalCount", list.length()).put("albums", list));
            }
            case "POST /albums" -> sendJson(ex, 200, albumJson(createAlbum(ex, bearer(ex), input(body))));
            case "GET /albums/*" -> {
                basic(ex);
                sendJson(ex, 200, albumJson(album(seg[1], true)));
            }
            case "DELETE /albums/*" -> {
                Album album = owned(bearer(ex), seg[1], false);
                albums.remove(album.uri);
                for (Asset asset : album.assets) {
                    assets.remove(asset.uri);
                    objects.remove(asset.photo.key);
                    objects.remove(asset.thumb.key);
                }
                downloads.values().removeIf(a -> a == album);
                sendJson(ex, 200, new JSONObject().put("deleted", 1));
            }
            case "POST /albums/*/assets" -> {
                Asset asset = createAsset(owned(bearer(ex), seg[1], true), input(body));
                sendJson(ex, 200, new JSONObject().put("asset", assetJson(asset))
                        .put("photo_request", new JSONObject().put("signed_request", url() + "/upload/" + asset.photo.key)
                                .put("url", url() + "/files/" + asset.photo.key))
                        .put("thumb_request", new JSONObject().put("signed_request", url() + "/upload/" + asset.thumb.key)
                                .put("url", url() + "/files/" + asset.thumb.key)));
            }
            case "GET /albums/*/assets" -> {
                basic(ex);
                JSONArray list = new JSONArray();
                for (Asset asset : album(seg[1], true).assets.stream().filter(a -> a.uploaded).toList()) {
                    list.put(assetJson(asset));
                }
                sendJson(ex, 200, new JSONObject().put("totalCount", list.length()).put("assets", list));
            }
            case "POST /albums/*/assets/*/uploaded" -> sendJson(ex, 200, assetJson(uploaded(owned(bearer(ex), seg[1], true), seg[3])));
            case "POST /download_start" -> {
                basic(ex);
                sendJson(ex, 200, new JSONObject().put("id", startDownload(input(body))));
            }
            case "POST /download_complete/*" -> {
                basic(ex);
                int id = Integer.parseInt(seg[1]);
                Album album = downloads.get(id);
                failIf(album == null, 404, 30, "Download " + id + " not found");
                downloadsLeft(album);
                downloads.remove(id);
                album.downloads++;
                album.updated = Instant.now();
                sendJson(ex, 200, new JSONObject().put("id", id));
            }
            case "POST /transactions/add" -> sendJson(ex, 200, userJson(transaction(bearer(ex), input(body))));
            default -> throw new Failure(404, 4, "No such endpoint: " + shape);
        }
    }

    // ---- Accounts and tokens

    private User signUp(JSONObject form) {
        String email = required(form, "email"), password = required(form, "password"), device = str(form, "deviceIdentifier");
        failIf(!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), 400, 13, "Invalid e-mail " + email);
        failIf(users.containsKey(email.toLowerCase(Locale.ROOT)), 409, 12, "An account with e-mail " + email + " already exists");
        failIf(device != null && devices.containsKey(device), 409, 71, "Device " + device + " belongs to another account");
        User user = new User();
        user.id = ++ids;
        user.email = email;
        user.password = password;
        user.created = user.updated = Instant.now();
        users.put(email.toLowerCase(Locale.ROOT), user);
        if (device != null && !device.isEmpty()) {
            addDevice(user, device);
        }
        return user;
    }

    /** grant_type password (form) or refresh_token (form or JSON; grant_type may be left out, as RefreshTokenBody does). */
    private JSONObject token(JSONObject in) throws JSONException {
        String grant = str(in, "grant_type");
        if (grant == null) {
            grant = str(in, "refresh_token") != null ? "refresh_token" : "password";
        }
        if (grant.equals("password")) {
            User user = users.get(required(in, "username").toLowerCase(Locale.ROOT));
            failIf(user == null || !user.password.equals(required(in, "password")), 400, 11, "Wrong e-mail or password");
            return issue(user, null);
        }
        failIf(!grant.equals("refresh_token"), 400, 5, "Unsupported grant_type " + grant);
        String refresh = str(in, "refresh_token");
        User user = refresh == null ? null : refreshTokens.get(refresh);
        failIf(user == null, 401, 1, "Unknown refresh token");
        return issue(user, refresh);
    }

    /** A new access token; the refresh token given is kept, else a new one is made. */
    private JSONObject issue(User user, String refresh) throws JSONException {
        String access = random(KEY, 32);
        accessTokens.put(access, new Session(user, Instant.now().plusSeconds(tokenSeconds)));
        if (refresh == null) {
            refresh = random(KEY, 32);
            refreshTokens.put(refresh, user);
        }
        return new JSONObject().put("access_token", access).put("refresh_token", refresh)
                .put("expires_in", tokenSeconds).put("token_type", "Bearer");
    }

    private void addDevice(User user, String device) {
        User holder = devices.get(device);
        failIf(holder != null && holder != user, 409, 71, "Device " + device + " belongs to another account");
        failIf(holder == null && user.devices.size() >= deviceLimit, 403, 70, "The account already has " + deviceLimit + " devices");
        devices.put(device, user);
        user.devices.add(device);
    }

    private void basic(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String given = null;
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                given = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                given = null;
            }
        }
        failIf(!client.equals(given), 401, 1, "Invalid client credentials");
    }

    private User bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Session session = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? accessTokens.get(auth.substring(7).trim()) : null;
        failIf(session == null || Instant.now().isAfter(session.expires()), 401, 1, "Invalid or expired access token");
        return session.user();
    }

    private JSONObject userJson(User user) throws JSONException {
        String status = user.subscriptionEnd == null ? "none" : Instant.now().isBefore(user.subscriptionEnd) ? "active" : "expired";
        return new JSONObject().put("id", user.id).put("email", user.email)
                .put("created_at", date(user.created)).put("updated_at", date(user.updated))
                .put("subscription_status", status)
                .put("subscription_end_date", user.subscriptionEnd == null ? null : date(user.subscriptionEnd))
                .put("total_bandwidth_subscription", 0).put("total_bandwidth_purchased", user.totalBandwidth)
                .put("total_bandwidth", user.totalBandwidth).put("used_bandwidth_subscription", 0)
                .put("used_bandwidth_purchased", user.usedBandwidth).put("used_bandwidth_total", user.usedBandwidth)
                .put("is_verified", false);
    }

    private User transaction(User user, JSONObject in) {
        String id = required(in, "appTransactionId"), type = required(in, "transactionType");
        User buyer = transactions.get(id);
        if (buyer != null) {
            throw buyer == user ? new Failure(409, 40, "Transaction " + id + " already registered")
                    : new Failure(409, 41, "Transaction " + id + " registered by another account");
        }
        switch (type) {
            case "bandwidthPurchase" -> user.totalBandwidth += Long.parseLong(required(in, "bandwidth"));
            case "subscriptionPurchase" -> user.subscriptionEnd = Instant.ofEpochMilli(Long.parseLong(required(in, "subscriptionEndDate")));
            default -> throw new Failure(400, 42, "Invalid transaction type " + type);
        }
        transactions.put(id, user);
        user.updated = Instant.now();
        return user;
    }

    // ---- Albums, assets, downloads

    private Album createAlbum(HttpExchange ex, User user, JSONObject in) {
        Album album = new Album();
        album.title = required(in, "title");
        album.category = str(in, "category") != null ? Integer.parseInt(str(in, "category")) : 1;
        album.id = ++ids;
        album.owner = user;
        do {
            album.uri = random(CODE, 6);
        } while (albums.containsKey(album.uri));
        album.creationIp = ex.getRemoteAddress().getAddress().getHostAddress();
        album.created = album.updated = Instant.now();
        album.expires = album.created.plus(ALBUM_DAYS, ChronoUnit.DAYS);
        album.allowedDownloads = ALBUM_DOWNLOADS;
        albums.put(album.uri, album);
        return album;
    }

    /** The album of that share code: 20 when there is none, 22 when expired (if live is asked). */
    private Album album(String uri, boolean live) {
        Album album = albums.get(uri);
        failIf(album == null, 404, 20, "Album " + uri + " not found");
        failIf(live && Instant.now().isAfter(album.expires), 410, 22, "Album " + uri + " expired on " + date(album.expires));
        return album;
    }

    private Album owned(User user, String uri, boolean live) {
        Album album = album(uri, live);
        failIf(album.owner != user, 403, 20, "Album " + uri + " is not one of this account's albums");
        return album;
    }

    private Asset createAsset(Album album, JSONObject in) {
        Asset asset = new Asset();
        asset.id = ++ids;
        asset.album = album;
        asset.body = in;
        do {
            asset.uri = random(KEY, 12);
        } while (assets.containsKey(asset.uri));
        asset.photo = part(asset);
        asset.thumb = part(asset);
        asset.created = asset.updated = Instant.now();
        assets.put(asset.uri, asset);
        album.assets.add(asset);
        return asset;
    }

    private Part part(Asset asset) {
        Part part = new Part();
        part.key = random(KEY, 24);
        part.asset = asset;
        objects.put(part.key, part);
        return part;
    }

    /** Marks the asset uploaded once its photo bytes came, counting them against the owner's bandwidth. */
    private Asset uploaded(Album album, String assetUri) {
        Asset asset = assets.get(assetUri);
        failIf(asset == null || asset.album != album, 404, 50, "Asset " + assetUri + " not found in album " + album.uri);
        if (asset.uploaded) {
            return asset;
        }
        failIf(asset.photo.bytes == null, 409, 4, "The photo of asset " + assetUri + " was not uploaded");
        User owner = album.owner;
        long size = asset.photo.bytes.length;
        long left = owner.totalBandwidth - owner.usedBandwidth;
        failIf(left < size, 403, 60, "Not enough bandwidth: " + left + " bytes left, " + size + " needed");
        owner.usedBandwidth += size;
        owner.updated = Instant.now();
        asset.uploaded = true;
        asset.updated = album.updated = Instant.now();
        return asset;
    }

    /** The assets must be uploaded ones of one live album whose downloads are not used up. */
    private int startDownload(JSONObject in) throws JSONException {
        JSONArray list = in.optJSONArray("assets");
        failIf(list == null || list.length() == 0, 400, 2, "assets is required");
        Album album = null;
        for (int i = 0; i < list.length(); i++) {
            int id = list.getInt(i);
            Asset asset = assets.values().stream().filter(a -> a.id == id && a.uploaded).findFirst()
                    .orElseThrow(() -> new Failure(404, 50, "Asset " + id + " not found"));
            failIf(album != null && asset.album != album, 400, 5, "The assets belong to different albums");
            album = asset.album;
        }
        album(album.uri, true);
        downloadsLeft(album);
        int id = ++ids;
        downloads.put(id, album);
        return id;
    }

    private static void downloadsLeft(Album album) {
        failIf(album.downloads >= album.allowedDownloads, 403, 34, "Album " + album.uri + " had its " + album.allowedDownloads + " downloads");
    }

    private JSONObject albumJson(Album album) throws JSONException {
        List<Asset> done = album.assets.stream().filter(a -> a.uploaded).toList();
        long size = done.stream().mapToLong(a -> a.photo.bytes.length).sum();
        return new JSONObject().put("id", album.id).put("title", album.title).put("uri", album.uri)
                .put("url", url() + "/s/" + album.uri).put("user_id", album.owner.id).put("category_id", album.category)
                .put("num_downloads", album.downloads).put("allowed_num_downloads", album.allowedDownloads)
                .put("creation_ip", album.creationIp).put("expiration_date", date(album.expires))
                .put("created_at", date(album.created)).put("updated_at", date(album.updated))
                .put("delete_after_first_download", false).put("num_assets", String.valueOf(done.size()))
                .put("size", String.valueOf(size)).put("cover", done.isEmpty() ? "" : url() + "/files/" + done.get(0).thumb.key);
    }

    /** Echoes the create-asset body under PBFile's keys, with where its bytes are. */
    private JSONObject assetJson(Asset asset) throws JSONException {
        JSONObject in = asset.body;
        return new JSONObject().put("id", asset.id).put("uri", asset.uri).put("type_id", in.optInt("assetType"))
                .put("filename", str(in, "filename")).put("mimeType", str(in, "contentType"))
                .put("size", asset.photo.bytes != null ? asset.photo.bytes.length : in.optLong("size"))
                .put("width", in.optDouble("width", 0)).put("height", in.optDouble("height", 0))
                .put("date_taken", str(in, "dateTaken")).put("duration", in.optInt("duration"))
                .put("caption", str(in, "caption")).put("latitude", in.optDouble("latitude", 0))
                .put("longitude", in.optDouble("longitude", 0))
                .put("s3_uri", "albums/" + asset.album.uri + "/" + asset.photo.key)
                .put("s3_thumb_uri", "albums/" + asset.album.uri + "/" + asset.thumb.key)
                .put("url", url() + "/files/" + asset.photo.key).put("thumb_url", url() + "/files/" + asset.thumb.key)
                .put("status", asset.uploaded ? "uploaded" : "pending")
                .put("created_at", date(asset.created)).put("updated_at", date(asset.updated));
    }

    // ---- Helpers

    private static void failIf(boolean failed, int status, int code, String description) {
        if (failed) {
            throw new Failure(status, code, description);
        }
    }

    private static String date(Instant instant) {
        return DATE.format(instant);
    }

    private String random(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    /** A JSON body, or a form-urlencoded one read into a JSONObject of strings. */
    private static JSONObject input(byte[] body) throws JSONException {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return new JSONObject(text);
        }
        JSONObject form = new JSONObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The value as text, null when missing or JSON null (Android's optString would answer "null"). */
    private static String str(JSONObject in, String key) {
        return in.isNull(key) ? null : in.optString(key);
    }

    private static String required(JSONObject in, String key) {
        String value = str(in, key);
        failIf(value == null || value.isBlank(), 400, 2, key + " is required");
        return value;
    }

    /** PhotoBolt's error body, which the app reads into PBNetworkError. */
    private static void error(HttpExchange ex, int code, int errorCode, String description) throws IOException {
        String json = "{\"errorCode\":" + errorCode + ",\"description\":" + JSONObject.quote(description) + "}";
        send(ex, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }
}
