/*
 * Stand-in for the weather service that regionweather asks (the real service can't be had).
 * A small HTTP server on the loopback address. To GET it serves the pages and images of web/
 * and the jar of target/; to POST it answers the applet's encoded queries (see QueryFormatter):
 * f=1 getWeather(p0 city code, p1 item code), f=2 getCities, f=3 setCities(p0 codes, p1 names,
 * p2 regions). Its reports come from a plain data file (stubs/weather.txt), read on each query.
 * Start: java -cp target/classes:target/test-classes WeatherService [port] [data file]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WeatherService {
    // the service's protocol words
    static final String ERROR = "Error: ";
    static final String UNKNOWN_CITY = "Unknown city";
    static final String NO_REPORT = "No report";
    static final String DELIMITER = ";";
    static final String[] FOLDERS = {"web", "target"};

    private final File data;
    // the current city list, entries "code:City, Region"; null until setCities: the file's first five
    private List<String> current;

    WeatherService(File data) {
        this.data = data;
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new WeatherService(data)::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, new File(args.length > 1 ? args[1] : "stubs/weather.txt"));
        System.out.println("Weather service stand-in on http://localhost:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = null;
        if (exchange.getRequestMethod().equals("POST")) {
            body = answer(exchange.getRequestBody().readAllBytes());
        } else {
            for (String folder : FOLDERS) {
                File file = new File(folder, exchange.getRequestURI().getPath());
                if (body == null && file.isFile()) body = Files.readAllBytes(file.toPath());
            }
        }
        if (exchange.getRequestURI().getPath().endsWith(".jnlp"))
            exchange.getResponseHeaders().set("Content-Type", "application/x-java-jnlp-file");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /** Decodes a query (16 key bytes, then the encoded text) and encodes the answer with the same key. */
    byte[] answer(byte[] post) throws IOException {
        if (post.length < QueryFormatter.KEY_LENGTH)
            return (ERROR + "a query starts with its " + QueryFormatter.KEY_LENGTH + " key bytes").getBytes(StandardCharsets.UTF_8);
        byte[] key = Arrays.copyOf(post, QueryFormatter.KEY_LENGTH);
        byte[] query = Arrays.copyOfRange(post, QueryFormatter.KEY_LENGTH, post.length);
        QueryFormatter.applyKeyStream(key, query, query.length);
        String text;
        try {
            text = answer(new String(query, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            text = ERROR + e.getMessage();
        }
        byte[] answer = text.getBytes(StandardCharsets.UTF_8);
        QueryFormatter.applyKeyStream(key, answer, answer.length);
        return answer;
    }

    synchronized String answer(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("malformed query: " + query);
            params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        Map<String, Map<String, String>> reports = new HashMap<>();
        Map<String, String> entries = new LinkedHashMap<>();
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] fields = line.split("\\|");
            String code = fields[0].substring(0, fields[0].indexOf(':'));
            Map<String, String> report = new HashMap<>();
            for (int i = 1; i < fields.length; i++) {
                String[] item = fields[i].split("=", 2);
                report.put(item[0], item[1]);
            }
            reports.put(code, report);
            entries.put(code, fields[0]);
        }
        List<String> cities = current != null ? current
                : new ArrayList<>(entries.values()).subList(0, Math.min(ConstantsMain.MAX_NUM_LOC, entries.size()));
        switch (params.getOrDefault("f", "")) {
            case "1": {
                String code = required(params, "p0"), item = required(params, "p1");
                if (!reports.containsKey(code))
                    return cities.stream().anyMatch(c -> c.startsWith(code + ":")) ? NO_REPORT : UNKNOWN_CITY;
                return reports.get(code).getOrDefault(item, NO_REPORT);
            }
            case "2":
                return String.join(DELIMITER, cities);
            case "3": {
                String[] codes = required(params, "p0").split(DELIMITER);
                String[] names = required(params, "p1").split(DELIMITER);
                String[] regions = required(params, "p2").split(DELIMITER);
                if (codes.length != names.length || codes.length != regions.length)
                    throw new IllegalArgumentException("setCities takes as many names and regions as codes");
                current = new ArrayList<>();
                for (int i = 0; i < codes.length; i++)
                    current.add(codes[i] + ":" + names[i] + ", " + regions[i]);
                return String.join(DELIMITER, current);
            }
            default:
                throw new IllegalArgumentException("no such function: " + params.get("f"));
        }
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("the query lacks " + name);
        return value;
    }
}
