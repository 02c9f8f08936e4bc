/* Stand-in for the school's server (not to be had): answers the app's API from its data file. */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The app reaches this server through the HTTP proxy settings, so requests come in absolute form
 * (http://member.example/...) and are routed by the URI's path alone. Each part of the app adds
 * its routes in its own class, listed in APIS.
 */
public class SchoolServer {
    private static final List<Consumer<SchoolServer>> APIS = Arrays.asList(
            OucProApi::register,
            StudyApi::register,
            LiveApi::register,
            StudyToolsApi::register,
            StudyDiscussionApi::register,
            StudyActApi::register,
            StudyExamApi::register,
            DiagnoseApi::register);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Map<String, HttpHandler> routes = new HashMap<>();
    private final Map<String, JsonObject> data = new HashMap<>();

    private SchoolServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        for (Consumer<SchoolServer> api : APIS) api.accept(this);
        server.start();
    }

    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** This instance's copy of /stub/server/NAME.json, loaded on first use; changes stay in memory. */
    public JsonObject data(String name) {
        return data.computeIfAbsent(name, n -> {
            try (InputStream in = SchoolServer.class.getResourceAsStream("/stub/server/" + n + ".json")) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void route(String path, HttpHandler handler) {
        routes.put(path, handler);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        HttpHandler handler = routes.get(ex.getRequestURI().getPath());
        try {
            if (handler == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else handler.handle(ex);
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The query and, for a form post, the url-encoded body, decoded as UTF-8. */
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    public static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the bytes of a class-path file, or 404 when there is none. */
    public static void file(HttpExchange ex, String resource, String type) throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream(resource)) {
            if (in == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, type, readAll(in));
        }
    }

    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("School server stand-in on port " + server.port());
        System.out.println("Point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
    }
}
