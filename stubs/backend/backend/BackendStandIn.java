// Stands in for the app's servers (its web service, Twilio's SMS API and its push socket); written for this project.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP server on 127.0.0.1 for the web service ({@code /api/v1|v2/WebService/<Name>}), the
 * SMS API ({@code /2010-04-01/Accounts/<SID>/Messages.json}), uploaded pictures ({@code /uploads/})
 * and the admin calls ({@code POST /admin/<Name>}), plus the push socket
 * ({@code ws://127.0.0.1:<port>/?userId=N&role=client}, binary frames of UTF-8 JSON).
 */
public class BackendStandIn {

    private static final Pattern API = Pattern.compile("/api/v[12]/WebService/(\\w+)");
    private static final Pattern SMS = Pattern.compile("/2010-04-01/Accounts/([^/]+)/Messages\\.json");
    private static final Pattern ADMIN = Pattern.compile("/admin/(\\w+)");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService executor;
    private Sockets sockets;
    private Store store;

    public static void main(String[] args) throws Exception {
        BackendStandIn server = new BackendStandIn().start(
                args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("Backend stand-in running. Start the app with:");
        System.out.println("-Dgasdelivery.api=http://127.0.0.1:" + server.httpPort()
                + " -Dgasdelivery.socket=ws://127.0.0.1:" + server.socketPort());
        Thread.currentThread().join();
    }

    /** Starts both servers on 127.0.0.1; a port of 0 takes a free one. */
    public BackendStandIn start(int httpPort, int socketPort) throws IOException, InterruptedException {
        sockets = new Sockets(socketPort);
        sockets.start();
        if (!sockets.started.await(10, TimeUnit.SECONDS) || sockets.failure != null) {
            throw new IOException("push socket did not start", sockets.failure);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        store = new Store(new File("stubs/backend/seed.json"), "http://127.0.0.1:" + http.getAddress().getPort(), sockets);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, Store.fail(String.valueOf(e)));
                } finally {
                    ex.close();
                }
            }
        });
        http.start();
        return this;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return sockets.getPort();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        executor.shutdownNow();
        sockets.stop(1000);
    }

    // ---------------------------------------------------------------- admin calls

    /** Changes the prices per gallon and the ultra-fast upcharge; push 7 to every socket. */
    public void setPrices(double regularPrice, double premiumPrice, double ultraFastUpcharge) {
        store.setPrices(regularPrice, premiumPrice, ultraFastUpcharge);
    }

    /** Switches rain-out on or off; push 11 to every socket. */
    public void setRainOut(boolean rainOut) {
        store.setRainOut(rainOut);
    }

    /** Clocks a driver in or out; push 12 (is any driver available) to every socket. */
    public void setDriverAvailable(int driverId, boolean clockedIn) {
        store.setDriverAvailable(driverId, clockedIn);
    }

    /** The body of the last SMS sent to this number, or null. */
    public String lastSmsTo(String number) {
        return store.lastSmsTo(number);
    }

    /** The device token the user with this e-mail last signed in or registered with, or null. */
    public String deviceTokenOf(String email) {
        return store.deviceTokenOf(email);
    }

    /** Whether a push socket of this user is open (pushes reach only open sockets). */
    public boolean hasSocket(int userId) {
        Set<WebSocket> open = sockets.byUser.get(userId);
        return open != null && !open.isEmpty();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        Matcher m;
        if ((m = API.matcher(path)).matches()) {
            Map<String, Object> answer = m.group(1).equals("UpdateUserProfile")
                    ? updateUserProfile(ex, body) : store.call(m.group(1), json(body));
            send(ex, answer == null ? 404 : 200, answer == null ? Store.fail("Unknown call " + m.group(1)) : answer);
        } else if ((m = SMS.matcher(path)).matches() && ex.getRequestMethod().equals("POST")) {
            sms(ex, m.group(1), body);
        } else if ((m = ADMIN.matcher(path)).matches() && ex.getRequestMethod().equals("POST")) {
            send(ex, 200, admin(m.group(1), json(body)));
        } else if (path.startsWith("/uploads/") && store.uploads.containsKey(path.substring(9))) {
            byte[] picture = store.uploads.get(path.substring(9));
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            ex.sendResponseHeaders(200, picture.length);
            ex.getResponseBody().write(picture);
        } else {
            send(ex, 404, Store.fail("Not found"));
        }
    }

    private Map<String, Object> admin(String name, JsonObject b) {
        try {
            if (name.equals("SetPrices")) {
                setPrices(b.get("regularPrice").getAsDouble(), b.get("premiumPrice").getAsDouble(), b.get("ultraFastUpcharge").getAsDouble());
            } else if (name.equals("SetRainOut")) {
                setRainOut(b.get("rainOut").getAsBoolean());
            } else if (name.equals("SetDriverAvailable")) {
                setDriverAvailable(b.get("driverId").getAsInt(), b.get("available").getAsBoolean());
            } else if (name.equals("LastSmsTo")) {
                return Store.ok("Last SMS", lastSmsTo(b.get("number").getAsString()));
            } else {
                return Store.fail("Unknown admin call " + name);
            }
            return Store.ok("Done", null);
        } catch (RuntimeException e) {
            return Store.fail("Bad request: " + e.getMessage());
        }
    }

    /** Twilio's Messages.json: Basic auth whose user is the SID of the path, form fields To, From, Body. */
    private void sms(HttpExchange ex, String sid, byte[] body) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String user = null;
        try {
            user = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2)[0];
        } catch (RuntimeException e) {
            // no or malformed credentials
        }
        // Here only the user name of the Basic credentials is compared with the SID in the path,
        // and the password is ignored, so any auth token is accepted. Twilio itself answers a
        // wrong auth token with 401 and error 20003.
        if (auth == null || !auth.startsWith("Basic ") || !sid.equals(user)) {
            send(ex, 401, twilioError(20003, "Authenticate", 401));
            return;
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Map<String, Object> answer = store.sms(sid, form.get("To"), form.get("From"), form.get("Body"));
        if (answer == null) {
            send(ex, 400, twilioError(21211, "The 'To' number " + form.get("To") + " is not a valid phone number.", 400));
        } else {
            send(ex, 201, answer);
        }
    }

    private static Map<String, Object> twilioError(int code, String message, int status) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("code", code);
        m.put("message", message);
        m.put("status", status);
        return m;
    }

    /** UpdateUserProfile's multipart/form-data: text parts and an optional profilePictureFile. */
    private Map<String, Object> updateUserProfile(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!bm.find()) return Store.fail("Expected multipart/form-data");
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<String, String>();
        byte[] picture = null;
        String pictureName = null;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4, dataEnd = Math.max(dataStart, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (name.group(1).equals("profilePictureFile")) {
                    picture = new byte[dataEnd - dataStart];
                    System.arraycopy(body, dataStart, picture, 0, picture.length);
                    pictureName = file.find() ? file.group(1) : null;
                } else {
                    parts.put(name.group(1), new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return store.updateUserProfile(parts, picture, pictureName);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static JsonObject json(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        return s.startsWith("{") ? JsonParser.parseString(s).getAsJsonObject() : new JsonObject();
    }

    private void send(HttpExchange ex, int code, Object answer) throws IOException {
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- push socket

    /** Keeps each client's sockets by the userId of its URL and sends pushes as binary frames. */
    static class Sockets extends WebSocketServer implements Store.Pusher {
        final Map<Integer, Set<WebSocket>> byUser = new ConcurrentHashMap<Integer, Set<WebSocket>>();
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Sockets(int port) {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            Matcher m = Pattern.compile("[?&]userId=(\\d+)").matcher(handshake.getResourceDescriptor());
            Integer userId = m.find() ? Integer.valueOf(m.group(1)) : 0;
            conn.setAttachment(userId);
            Set<WebSocket> set = ConcurrentHashMap.newKeySet();
            Set<WebSocket> old = byUser.putIfAbsent(userId, set);
            (old != null ? old : set).add(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Integer userId = conn.getAttachment();
            if (userId != null && byUser.containsKey(userId)) byUser.get(userId).remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void push(Integer userId, String json) {
            byte[] frame = json.getBytes(StandardCharsets.UTF_8);
            for (Map.Entry<Integer, Set<WebSocket>> e : byUser.entrySet()) {
                if (userId != null && !userId.equals(e.getKey())) continue;
                for (WebSocket conn : e.getValue()) {
                    if (conn.isOpen()) conn.send(frame);
                }
            }
        }
    }
}
