// A stand-in for the game's online lobby server (the "UNITY" protocol of BitmapFont.openPostStream,
// openResponse and the command helpers), for local play and tests. It keeps high scores, users and
// ratings in memory; with --file F it also loads them from F at start and saves them there on change.
//
//   java stubs/LobbyServer.java [port] [--file F] [--stdin]   (port 8910 by default, bound to 127.0.0.1)
//
// Every request is a POST to any path. Body: int 90001, UTF userId, int deviceId, int gameId,
// UTF statusText, int 0, int valueType, UTF command, then the command's fields. Reply: HTTP 200,
// long time, int 0, UTF "", int 0, then the command's answer. Unknown commands and malformed bodies
// get HTTP 400, which the client treats as a failed connection.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;

public class LobbyServer {
    static final int MAGIC = 90001;
    static final int DEFAULT_COUNT = 10, MAX_COUNT = 100;
    static final int REFUSED = -40, NAME_TAKEN = -41;

    static class User implements Serializable {
        String name, mail;
    }

    static class Score implements Serializable {
        String name, extra, owner;
        int score;
        long seq;
    }

    static class State implements Serializable {
        Map<String, User> users = new HashMap<>();                  // "userId/deviceId" -> user
        Map<Integer, Map<String, Score>> scores = new HashMap<>();  // game id -> lower-case name -> best
        Map<Integer, int[]> ratings = new HashMap<>();              // game id -> {count, sum}
        long seq;
    }

    static State state = new State();
    static File file;

    public static void main(String[] args) throws Exception {
        int port = 8910;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--file")) file = new File(args[++i]);
            else if (args[i].equals("--stdin")) new Thread(LobbyServer::exitAtEndOfInput).start();
            else port = Integer.parseInt(args[i]);
        }
        if (file != null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                state = (State) in.readObject();
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", LobbyServer::handle);
        server.start();
        System.out.println("Lobby stand-in listening on http://127.0.0.1:" + port + "/"
                + (file != null ? " (state file " + file + ")" : ""));
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        String log;
        int code = 200;
        byte[] reply;
        if (!ex.getRequestMethod().equals("POST")) {
            reply = "UNITY lobby stand-in: POST requests only\n".getBytes("UTF-8");
            log = ex.getRequestMethod() + " " + ex.getRequestURI();
        } else {
            byte[] body = ex.getRequestBody().readAllBytes();
            Request r = new Request();
            try {
                r.in = new DataInputStream(new ByteArrayInputStream(body));
                if (r.in.readInt() != MAGIC) throw new IOException("bad magic number");
                r.userId = r.in.readUTF();
                r.deviceId = r.in.readInt();
                r.gameId = r.in.readInt();
                r.in.readUTF();
                r.in.readInt();
                r.in.readInt();
                r.command = r.in.readUTF();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeLong(System.currentTimeMillis());
                out.writeInt(0);
                out.writeUTF("");
                out.writeInt(0);
                log = answer(r, out);
                reply = bytes.toByteArray();
                if (file != null) save();
            } catch (IOException | RuntimeException e) {
                code = 400;
                reply = ("bad request: " + e + "\n").getBytes("UTF-8");
                log = "ERROR " + e;
            }
            if (r.command != null) log = r.userId + "/" + r.deviceId + " game " + r.gameId + " " + r.command + ": " + log;
        }
        System.out.println(String.format("%tT ", new Date()) + code + " " + log);
        ex.getResponseHeaders().set("Content-Type", code == 200 && ex.getRequestMethod().equals("POST")
                ? "application/octet-stream" : "text/plain");
        ex.sendResponseHeaders(code, reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    static class Request {
        DataInputStream in;
        String userId, command;
        int deviceId, gameId;

        String key() { return userId + "/" + deviceId; }
        // The optional last field (mail, comment) is left out by the client when it is null.
        String optionalUTF() throws IOException { return in.available() > 0 ? in.readUTF() : null; }
    }

    // With --stdin (tests) the server ends when its standard input closes, that is with the process that started it.
    static void exitAtEndOfInput() {
        try {
            while (System.in.read() >= 0) { }
        } catch (IOException e) { }
        System.exit(0);
    }

    // Writes the command's answer and returns the log text.
    static String answer(Request r, DataOutputStream out) throws IOException {
        User me = state.users.get(r.key());
        switch (r.command) {
            case "getHighScore": {
                int offset = r.in.readInt(), count = r.in.readInt();
                String name = r.in.readUTF();
                if (name.isEmpty() && me != null) name = me.name;
                if (count <= 0) count = DEFAULT_COUNT;
                if (offset < 0) {
                    out.writeInt(REFUSED);
                    return "offset " + offset + " -> " + REFUSED;
                }
                List<Score> table = table(r.gameId);
                int rank = 0, best = 0;
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i).name.equalsIgnoreCase(name)) {
                        rank = i + 1;
                        best = table.get(i).score;
                    }
                }
                int end = Math.min(table.size(), offset + Math.min(count, MAX_COUNT));
                int n = Math.max(0, end - offset);
                out.writeInt(0);
                out.writeUTF(name);
                out.writeInt(table.size());
                out.writeInt(rank);
                out.writeInt(best);
                out.writeInt(n);
                for (int i = offset; i < end; i++) {
                    Score s = table.get(i);
                    out.writeInt(i + 1);
                    out.writeUTF(s.name);
                    out.writeInt(s.score);
                    out.writeUTF(s.extra);
                }
                return "offset " + offset + " count " + count + " name '" + name + "' -> 0, rank " + rank
                        + " of " + table.size() + ", " + n + " rows";
            }
            case "addHighScore": {
                int score = r.in.readInt();
                String name = r.in.readUTF().trim(), extra = r.in.readUTF();
                if (name.isEmpty() && me != null) name = me.name;
                String owner = ownerOf(name);
                String message;
                int result = 0;
                if (name.isEmpty()) {
                    result = REFUSED;
                    message = "Please choose a user name first.";
                } else if (owner != null && !owner.equals(r.key())) {
                    result = NAME_TAKEN;
                    message = "The name " + name + " belongs to another player.";
                } else {
                    Map<String, Score> scores = state.scores.computeIfAbsent(r.gameId, g -> new HashMap<>());
                    Score s = scores.get(name.toLowerCase());
                    if (s == null || score > s.score) {
                        s = new Score();
                        s.name = name;
                        s.score = score;
                        s.extra = extra;
                        s.owner = r.key();
                        s.seq = state.seq++;
                        scores.put(name.toLowerCase(), s);
                        message = "New best score " + score + ": rank " + rankOf(r.gameId, name) + ".";
                    } else {
                        message = "Your best is still " + s.score + ": rank " + rankOf(r.gameId, name) + ".";
                    }
                }
                out.writeInt(result);
                out.writeUTF(message);
                return "score " + score + " name '" + name + "' extra '" + extra + "' -> " + result + " " + message;
            }
            case "REGISTERUSER": {
                String name = r.in.readUTF().trim(), mail = r.optionalUTF();
                String owner = ownerOf(name);
                String message;
                int result = 1;
                if (name.isEmpty()) {
                    result = REFUSED;
                    message = "Please enter a user name.";
                } else if (owner != null && !owner.equals(r.key())) {
                    result = NAME_TAKEN;
                    message = "The name " + name + " is already taken.";
                } else {
                    if (me == null) me = new User();
                    me.name = name;
                    me.mail = mail;
                    state.users.put(r.key(), me);
                    message = "Welcome, " + name + "!";
                }
                out.writeInt(result);
                out.writeUTF(message);
                return "name '" + name + "' mail " + (mail == null ? "(none)" : "'" + mail + "'")
                        + " -> " + result + " " + message;
            }
            case "LookupUserProp": {
                String prop = r.in.readUTF();
                int result = me != null ? 1 : -1;
                String value = me != null ? me.name : "";
                out.writeInt(result);
                out.writeUTF(value);
                return "prop '" + prop + "' -> " + result + " '" + value + "'";
            }
            case "RATEGAME": {
                int rating = r.in.readInt();
                String comment = r.optionalUTF();
                int result = 1;
                String log = "rating " + rating + (comment == null ? "" : " comment '" + comment + "'");
                if (rating < 0 || rating > 10) {
                    result = REFUSED;
                } else {
                    int[] total = state.ratings.computeIfAbsent(r.gameId, g -> new int[2]);
                    total[0]++;
                    total[1] += rating;
                    log += ", " + total[0] + " ratings, average " + (float) total[1] / total[0];
                }
                out.writeInt(result);
                return log + " -> " + result;
            }
            default:
                throw new IOException("unknown command '" + r.command + "'");
        }
    }

    // The key of the device that registered the name or holds a score under it, or null.
    static String ownerOf(String name) {
        for (Map.Entry<String, User> e : state.users.entrySet()) {
            if (e.getValue().name.equalsIgnoreCase(name)) return e.getKey();
        }
        for (Map<String, Score> scores : state.scores.values()) {
            Score s = scores.get(name.toLowerCase());
            if (s != null) return s.owner;
        }
        return null;
    }

    // One game's best scores, highest first; equal scores keep the order they were set in.
    static List<Score> table(int gameId) {
        List<Score> table = new ArrayList<>(state.scores.getOrDefault(gameId, Map.of()).values());
        table.sort((a, b) -> a.score != b.score ? Integer.compare(b.score, a.score) : Long.compare(a.seq, b.seq));
        return table;
    }

    static int rankOf(int gameId, String name) {
        List<Score> table = table(gameId);
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i).name.equalsIgnoreCase(name)) return i + 1;
        }
        return 0;
    }

    static void save() throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(state);
        }
    }
}
