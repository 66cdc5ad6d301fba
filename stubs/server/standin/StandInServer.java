package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (the portal, the services system, the department-duties system
 * and the province system), which cannot be had here. It listens on 127.0.0.1 and computes each
 * reply from the request and the small data set in stubs/server/data. The files under
 * data/images and data/pages are served as they are.
 */
public class StandInServer {

    /** One reply computed from the request's parameters (query and form fields). */
    public interface Route {
        String reply(Map<String, String> params) throws Exception;
    }

    private static StandInServer instance;

    private final HttpServer http;
    private final File data;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private volatile long lastRequest;

    /** The one server of this JVM, started on a free port at the first call. */
    public static synchronized StandInServer get() throws IOException {
        if (instance == null) {
            instance = new StandInServer(new File("stubs/server/data"));
        }
        return instance;
    }

    private StandInServer(File data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        Portal.register(this);
        Home.register(this);
        Lists.register(this);
        Channels.register(this);
        Columns.register(this);
        OtherScreens.register(this);
        SideMenu.register(this);
        Services.register(this);
        Duties.register(this);
        Province.register(this);
        http.start();
    }

    /** http://127.0.0.1:port/ */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Serves path (below the root, e.g. "jmportal/interfaces/splash.do") with the route. */
    public void route(String path, Route route) {
        routes.put("/" + path, route);
    }

    public JSONObject object(String name) throws IOException, org.json.JSONException {
        return new JSONObject(text(name));
    }

    public JSONArray array(String name) throws IOException, org.json.JSONException {
        return new JSONArray(text(name));
    }

    private String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    /** When the last request came, in System.currentTimeMillis() */
    public long lastRequest() {
        return lastRequest;
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastRequest = System.currentTimeMillis();
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Route route = routes.get(path);
            File file = new File(data, path.substring(1));
            if (route != null) {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                byte[] posted = readAll(exchange.getRequestBody());
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parse(new String(posted, StandardCharsets.UTF_8)));
                } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                    params.putAll(Multipart.parse(contentType, posted));
                }
                body = route.reply(params).getBytes(StandardCharsets.UTF_8);
            } else if ((path.startsWith("/images/") || path.startsWith("/pages/")) && file.isFile()
                    && file.getCanonicalPath().startsWith(data.getCanonicalPath())) {
                body = Files.readAllBytes(file.toPath());
                type = path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
            } else {
                status = 404;
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                params.put(key, value);
            }
        }
        return params;
    }
}
