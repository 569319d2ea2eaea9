/*
 * Stand-in for the app's server, which is not part of this program: a small working replacement
 * on the JDK's HTTP server, on this machine only. It keeps the users of users.csv beside it in
 * memory, answers the app's form POSTs with JSON computed from them, and serves images/ beside it.
 * Run: java -cp target/classes appserver.AppServer PORT
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class AppServer {
    static final Path DIR = Paths.get("stubs", "appserver");
    static final int REFERRAL_CREDIT = 30, VIDEO_CREDIT = 10;

    public static class User {
        public String email, name, myref, referrer;
        public int credits;
        public boolean blocked;
    }

    /** By email. */
    public final Map<String, User> users = new LinkedHashMap<>();
    private final HttpServer server;

    public AppServer(int port) throws IOException {
        List<String> lines = Files.readAllLines(DIR.resolve("users.csv"));
        for (String line : lines.subList(1, lines.size())) {
            String[] f = line.split(",", -1);
            User u = new User();
            u.email = f[0];
            u.name = f[1];
            u.myref = f[2];
            u.referrer = f[3];
            u.credits = Integer.parseInt(f[4]);
            u.blocked = Boolean.parseBoolean(f[5]);
            users.put(u.email, u);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::respond);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void respond(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path image = DIR.resolve(path.substring(1));
        byte[] body = null;
        if (path.startsWith("/images/") && Files.isRegularFile(image)) {
            body = Files.readAllBytes(image);
        } else {
            Map<String, String> params = new HashMap<>();
            Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("[&=]");
            while (in.hasNext()) {
                params.put(URLDecoder.decode(in.next(), "UTF-8"), in.hasNext() ? URLDecoder.decode(in.next(), "UTF-8") : "");
            }
            String answer = answer(path, params);
            body = answer == null ? null : answer.getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The JSON answer to a form POST at path, or null for an unknown path. */
    synchronized String answer(String path, Map<String, String> params) {
        User user = users.get(params.get("email"));
        if (user == null) {
            return reply(true, "unknown user", "");
        }
        switch (path) {
            case "/get_num_referrals":
                int count = 0;
                for (User u : users.values()) {
                    count += user.myref.equals(u.referrer) ? 1 : 0;
                }
                return reply(false, "", ",\"refferals\":" + count);
            case "/update_ref_credit":
                for (User u : users.values()) {
                    if (u != user && u.myref.equals(params.get("ref")) && user.referrer.isEmpty()) {
                        user.referrer = u.myref;
                        u.credits += REFERRAL_CREDIT;
                        return reply(false, "referral added", "");
                    }
                }
                return reply(true, "referral not added", "");
            case "/block_account":
                user.blocked = true;
                return reply(false, "account blocked", "");
            case "/video_credit":
                if (user.blocked) {
                    return reply(true, "account blocked", "");
                }
                user.credits += VIDEO_CREDIT;
                return reply(false, VIDEO_CREDIT + " credits added", "");
            case "/check_account":
                return reply(false, "", ",\"blocked\":" + user.blocked);
            default:
                return null;
        }
    }

    private static String reply(boolean error, String message, String more) {
        return "{\"error\":" + error + ",\"message\":\"" + message + "\"" + more + "}";
    }

    public static void main(String[] args) throws IOException {
        new AppServer(Integer.parseInt(args[0]));
    }
}
