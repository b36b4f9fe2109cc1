// Stand-in for the server's user-profile commands: 1202 user attributes (24-34), message settings (2115, 2116), the avatar push (1009) and the app download.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 1202 {attrId, id (user), content} writes one field of the user in "users" (the UserBean wire names), so later 2027
 * replies carry it; attribute 34 (avatar) needs the file uploaded before under d16073107108698/ and is pushed to every
 * client as 1009. Message settings are a bit mask per user and station in "messageSettings" {userId, stationId, mask}.
 * Each "appVersions" entry is downloadable over HTTP at /directory/path: "size" bytes made from its version text.
 */
final class UserHandlers {
    static final String AVATARS = "d16073107108698/";

    private UserHandlers() {
    }

    static void register(StubServer s) {
        WorkOrderHandlers w = WorkOrderHandlers.of(s);
        WorkOrderHandlers.attribute(s, 24, field(s, "name", ".+"));
        WorkOrderHandlers.attribute(s, 25, field(s, "sex", "[01]"));
        WorkOrderHandlers.attribute(s, 26, field(s, "bornData", "\\d{4}-\\d{2}-\\d{2}"));
        WorkOrderHandlers.attribute(s, 27, field(s, "mail", "[^@\\s]+@[^@\\s]+"));
        WorkOrderHandlers.attribute(s, 28, field(s, "tele", "\\d{3,20}"));
        WorkOrderHandlers.attribute(s, 30, field(s, "comment", "(?s).*"));
        StubServer.Handler img = field(s, "img", ".+");
        WorkOrderHandlers.attribute(s, 34, (c, f) -> {
            JsonObject q = f.json();
            String name = StubServer.str(q, "content");
            if (!WorkOrderHandlers.safe(AVATARS + name) || !Files.isRegularFile(w.dir.resolve(AVATARS + name))) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "avatar " + name + " was not uploaded");
            }
            JsonObject r = (JsonObject) img.handle(c, f);
            if (StubServer.num(r, "result") == 0) {
                pushAvatar(s, StubServer.str(q, "id"), name);
            }
            return r;
        });
        // message settings {stationId, userId} -> {mask}
        s.on(2115, (c, f) -> {
            JsonObject q = f.json();
            if (s.user(StubServer.str(q, "userId")) == null) {
                return StubServer.fail(q, StubServer.ERR_NO_USER, "user does not exist");
            }
            JsonObject m = setting(s, q, false);
            JsonObject r = StubServer.ok(q);
            r.addProperty("mask", m == null ? 0 : StubServer.num(m, "mask"));
            return r;
        });
        // save message settings {stationId, userId, mask}: six bits
        s.on(2116, (c, f) -> {
            JsonObject q = f.json();
            int mask = StubServer.num(q, "mask");
            if (s.user(StubServer.str(q, "userId")) == null) {
                return StubServer.fail(q, StubServer.ERR_NO_USER, "user does not exist");
            }
            if (mask < 0 || mask > 0x3F) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "mask out of range: " + mask);
            }
            setting(s, q, true).addProperty("mask", mask);
            return StubServer.ok(q);
        });
        for (JsonObject v : s.list("appVersions")) {
            String path = "/" + StubServer.str(v, "directory") + "/" + StubServer.str(v, "path");
            w.http.createContext(path, x -> download(s, x, v));
        }
    }

    /** An attribute written into one field of the user named by "id", when content matches the pattern. */
    static StubServer.Handler field(StubServer s, String key, String pattern) {
        return (c, f) -> {
            JsonObject q = f.json();
            JsonObject u = s.user(StubServer.str(q, "id"));
            String value = StubServer.str(q, "content");
            if (u == null) {
                return StubServer.fail(q, StubServer.ERR_NO_USER, "user does not exist");
            }
            if (!value.matches(pattern)) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "invalid " + key + ": " + value);
            }
            if ("sex".equals(key)) {
                u.addProperty(key, Integer.parseInt(value));
            } else {
                u.addProperty(key, value);
            }
            return StubServer.ok(q);
        };
    }

    /** The settings of the user at the station (an entry without stationId holds for every station); made when asked. */
    static JsonObject setting(StubServer s, JsonObject q, boolean create) {
        String user = StubServer.str(q, "userId"), station = StubServer.str(q, "stationId");
        JsonObject any = null;
        for (JsonObject m : s.list("messageSettings")) {
            if (user.equals(StubServer.str(m, "userId"))) {
                if (station.equals(StubServer.str(m, "stationId"))) {
                    return m;
                }
                any = !m.has("stationId") ? m : any;
            }
        }
        if (!create) {
            return any;
        }
        JsonObject m = new JsonObject();
        m.addProperty("userId", user);
        m.addProperty("stationId", station);
        m.addProperty("mask", any == null ? 0 : StubServer.num(any, "mask"));
        if (!s.data.has("messageSettings")) {
            s.data.add("messageSettings", new JsonArray());
        }
        s.data.getAsJsonArray("messageSettings").add(m);
        return m;
    }

    /** 1009 to every client, binary as PushMessageHandler reads it: int source, then user id and file name. */
    static void pushAvatar(StubServer s, String user, String file) {
        byte[] u = user.getBytes(StandardCharsets.UTF_8), n = file.getBytes(StandardCharsets.UTF_8);
        byte[] body = ByteBuffer.allocate(8 + u.length + n.length).putInt(0)
                .putChar((char) u.length).put(u).putChar((char) n.length).put(n).array();
        byte[] frame = StubServer.encode(1009, ++s.pushSeq, 0, 0, new byte[0], body);
        for (StubServer.Conn c : s.conns) {
            try {
                c.write(frame);
            } catch (IOException e) {
                c.close();
            }
        }
    }

    static void download(StubServer s, HttpExchange x, JsonObject v) throws IOException {
        byte[] body;
        synchronized (s) {
            byte[] seed = ("version " + StubServer.str(v, "version") + "\n").getBytes(StandardCharsets.UTF_8);
            body = new byte[Math.max(StubServer.num(v, "size"), seed.length)];
            for (int i = 0; i < body.length; i++) {
                body[i] = seed[i % seed.length];
            }
        }
        x.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        x.sendResponseHeaders(200, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }
}
