// Stand-in for the outside servers of the app, for local runs: the station's RSS news feed, its
// programme page, the iVoox podcast feed (and its episode audio), the two icecast live streams,
// and the polls service (RadioApiService).
// Run: java stubs/StubServer.java PORT DIR   (listens on 127.0.0.1:PORT; PORT 0 takes a free one)
// GET /<path> serves DIR/<path>; in .xml/.html/.json files "{{BASE}}" becomes http://127.0.0.1:PORT.
// Any /audio/episodio<N>.wav serves DIR/audio/episodio.wav.
// GET /api/polls lists the polls read at start from DIR/polls.json, with their counts kept in memory;
// POST /api/polls/{pollId}/vote/{optionId} adds one vote (200, empty body; 404 for unknown ids).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.Executors;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Fills the shared static polls list and base once in main, before the server starts, so every
 * request can use both. handle sends each request to the poll list, a vote, or a file under the
 * directory, and a path that normalizes outside it gets 404. vote changes the counts inside the
 * parsed maps under the same lock the listing takes, so the next GET /api/polls shows them.
 */
public class StubServer {
    static List<Object> polls;
    static String base;

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[1]).toAbsolutePath().normalize();
        polls = (List<Object>) new Json(Files.readString(dir.resolve("polls.json"))).value();
        // PORT 0 takes a free port; the line printed below names it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        int port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port;
        server.createContext("/", ex -> {
            try {
                handle(ex, dir);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, null, new byte[0]);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("stub server on " + port);
    }

    static void handle(HttpExchange ex, Path dir) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String[] seg = path.split("/"); // "", "api", "polls", pollId, "vote", optionId
        if (method.equals("GET") && path.equals("/api/polls")) {
            String body;
            synchronized (polls) { body = Json.write(polls); }
            send(ex, 200, "application/json", body.getBytes(UTF_8));
            return;
        }
        if (method.equals("POST") && seg.length == 6 && path.startsWith("/api/polls/") && seg[4].equals("vote")) {
            send(ex, vote(seg[3], seg[5]) ? 200 : 404, null, new byte[0]);
            return;
        }
        if (path.matches("/audio/episodio\\d+\\.wav")) path = "/audio/episodio.wav";
        Path file = dir.resolve(path.substring(1)).normalize();
        if (!method.equals("GET") || !file.startsWith(dir) || !Files.isRegularFile(file)) {
            send(ex, 404, null, new byte[0]);
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".xml") ? "application/rss+xml; charset=utf-8"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".json") ? "application/json"
                : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        byte[] body = Files.readAllBytes(file);
        if (name.matches(".*\\.(xml|html|json)")) body = new String(body, UTF_8).replace("{{BASE}}", base).getBytes(UTF_8);
        send(ex, 200, type, body);
    }

    @SuppressWarnings("unchecked")
    static boolean vote(String pollId, String optionId) {
        synchronized (polls) {
            for (Object p : polls) {
                Map<String, Object> poll = (Map<String, Object>) p;
                if (!pollId.equals(poll.get("id"))) continue;
                for (Object o : (List<Object>) poll.get("options")) {
                    Map<String, Object> option = (Map<String, Object>) o;
                    if (!optionId.equals(option.get("id"))) continue;
                    option.put("votes", (Long) option.get("votes") + 1);
                    poll.put("totalVotes", (Long) poll.get("totalVotes") + 1);
                    return true;
                }
            }
            return false;
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // Just enough JSON for polls.json: objects, arrays, strings, integers, booleans.
    static class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                do { skip(); String k = str(); skip(); i++; m.put(k, value()); skip(); } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); skip(); } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') return str();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            int start = i;
            while (i < s.length() && "-0123456789".indexOf(s.charAt(i)) >= 0) i++;
            return Long.parseLong(s.substring(start, i));
        }

        String str() {
            StringBuilder b = new StringBuilder();
            i++;
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                // Of JSON's escapes, only \n is translated; any other escaped letter, such as t or
                // u, is kept as that bare letter.
                if (c == '\\') { c = s.charAt(i++); if (c == 'n') c = '\n'; }
                b.append(c);
            }
            i++;
            return b.toString();
        }

        void skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        static String write(Object v) {
            if (v instanceof Map<?, ?> m) {
                StringJoiner j = new StringJoiner(",", "{", "}");
                m.forEach((k, x) -> j.add(write(k) + ":" + write(x)));
                return j.toString();
            }
            if (v instanceof List<?> l) {
                StringJoiner j = new StringJoiner(",", "[", "]");
                l.forEach(x -> j.add(write(x)));
                return j.toString();
            }
            if (v instanceof String str) return "\"" + str.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
            return String.valueOf(v);
        }
    }
}
