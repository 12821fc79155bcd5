// Stand-in for the app's backend: the REST API over HTTPS (every host name of the app, routed by path) and the chat server.
package standin.backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

/**
 * Serves TLSv1.2 HTTPS from the PKCS12 keystore on a four-thread pool, and starts the Chat server
 * on chatPort with the same keystore. Each request first asks api.file for a static file at its
 * path, with leading and trailing slashes trimmed. Otherwise the query fields and then the
 * urlencoded or multipart body fields are merged into one Api.Req, so a body key replaces the same
 * query key. api.call then runs under a lock on api, and its result is written as JSON. Any
 * exception gives a 500 JSON error. main reads flag and value pairs and binds 127.0.0.1. stop ends
 * HTTP at once, then the pool, then chat.
 */
public final class Main {
    /** Billing: card and PayPal payments are declined while this is false. Nothing in the stand-in sets it; only test code
     *  that runs an instance in its own JVM (through start) may. */
    public static volatile boolean paymentsAccepted = false;

    static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern NAME = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");
    final Api api;
    private final HttpsServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Chat chat;

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) o.put(args[i], args[i + 1]);
        if (!o.containsKey("--data") || !o.containsKey("--keystore") || !o.containsKey("--storepass")) {
            System.err.println("usage: --data backend-data.json --keystore file.p12 --storepass pw [--port 443] [--chat-port 3002]");
            System.exit(2);
        }
        start(Paths.get(o.get("--data")), Paths.get(o.get("--keystore")), o.get("--storepass"), "127.0.0.1",
                Integer.parseInt(o.getOrDefault("--port", "443")), Integer.parseInt(o.getOrDefault("--chat-port", "3002")));
        System.out.println("backend stand-in ready");
    }

    /** Starts REST and chat on host; stop() ends both. */
    public static Main start(Path data, Path keystore, String pass, String host, int port, int chatPort) throws Exception {
        return new Main(data, Files.readAllBytes(keystore), pass, host, port, chatPort);
    }

    private Main(Path data, byte[] ks, String pass, String host, int port, int chatPort) throws Exception {
        api = new Api(data);
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new ByteArrayInputStream(ks), pass.toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        http = HttpsServer.create(new InetSocketAddress(host, port), 50);
        // TLSv1.2, as the chat server: the app's Ion uploads (AndroidAsync over an SSLEngine) stall in a TLSv1.3 handshake.
        http.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters p) {
                SSLParameters params = ssl.getDefaultSSLParameters();
                params.setProtocols(new String[]{"TLSv1.2"});
                p.setSSLParameters(params);
            }
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        chat = new Chat(host, chatPort, ks, pass);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        chat.stop();
    }

    private void handle(HttpExchange x) {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] file = api.file(path);
            if (file != null) {
                out = file;
                type = Api.mime(path);
            } else {
                Api.Req r = new Api.Req();
                form(r, x.getRequestURI().getRawQuery());
                java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = x.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
                byte[] body = buf.toByteArray();
                String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
                if (ct.startsWith("multipart/")) multipart(r, body, ct);
                else form(r, new String(body, StandardCharsets.UTF_8));
                Object reply;
                synchronized (api) {
                    reply = api.call(path, r);
                }
                out = JSON.writeValueAsBytes(reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = ("{\"success\":false,\"error_messages\":\"Server error\",\"error_code\":500}").getBytes(StandardCharsets.UTF_8);
        }
        try {
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(code, out.length);
            x.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            x.close();
        }
    }

    private static void form(Api.Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Parts with a filename go to r.f / r.fn, the others to r.p. */
    private static void multipart(Api.Req r, byte[] body, String ct) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (!n.find()) continue;
            byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) {
                r.f.put(n.group(1), bytes);
                r.fn.put(n.group(1), f.group(1));
            } else r.p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
