// Stand-in for the app's server: speaks the Lncc 'OCEC' framing of app/calvotor/codec on loopback and answers from a JSON data file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frames mirror LnccEncoder/LnccDecoder: big-endian 25-byte header (magic, version char, command char, sequence,
 * timestamp, total length, keyNum char, active, contentType, idLength), name bytes, body. A reply carries the
 * request's command and sequence (the client matches replies by command id only). JSON replies always hold an
 * integer "result"; binary replies start with an int32 result. State (users, codes, sessions) lives in memory.
 */
public class StubServer {
    static final int MAGIC = 0x4F434543, HEADER = 25, VERSION = 0x3000;
    // Result codes as app/util/ErrorMessages names them.
    static final int ERR = -1, ERR_USER_EXISTS = -3, ERR_OLD_PASSWORD = -4, ERR_NO_PURVIEW = -5, ERR_INPUT = -11,
            ERR_NO_USER = -12, ERR_PASSWORD = -13, ERR_USER_NOT_FOUND = -20, ERR_NO_STATION = -54;

    /** A request: returns a JsonObject (JSON reply) or a byte[] (binary reply). */
    interface Handler {
        Object handle(Conn c, Frame f);
    }

    static final class Frame {
        int cmd, seq, contentType;
        byte[] name, body;

        String name() {
            return new String(name, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    final class Conn implements Runnable {
        final Socket socket;
        String user;

        Conn(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                for (Frame f; (f = read(in)) != null; ) {
                    Object reply = dispatch(this, f);
                    send(this, f.cmd, f.seq, f.name, reply);
                }
            } catch (IOException ignored) {
                // connection closed
            } finally {
                close();
            }
        }

        synchronized void write(byte[] frame) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Port of the HTTP file endpoints: the one AppConstants.getBaseUrl adds to the app's resource host. */
    static final int FILE_PORT = 50001;

    final JsonObject data;
    final int filePort;
    final ServerSocket server;
    final List<Conn> conns = new CopyOnWriteArrayList<>();
    final Map<Integer, Handler> handlers = new HashMap<>();
    final Map<String, Integer> codes = new HashMap<>();   // telephone -> verification code issued by 1253
    final Map<String, Long> signs = new HashMap<>();      // user -> sign issued by the last login
    final Random random = new Random();
    final Thread acceptor;
    long lastSign;
    int pushSeq;

    StubServer(int port, int filePort, File dataFile) throws IOException {
        this.filePort = filePort;
        try (Reader r = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        register();
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Conn c = new Conn(server.accept());
                    conns.add(c);
                    Thread ct = new Thread(c, "stubserver-conn");
                    ct.setDaemon(true);
                    ct.start();
                } catch (IOException e) {
                    // server closed
                }
            }
        }, "stubserver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The stand-in on that port, its file endpoints on FILE_PORT. */
    public static StubServer start(int port, File dataFile) {
        return start(port, FILE_PORT, dataFile);
    }

    /** The stand-in on that port, its file endpoints on filePort (0: a free one). */
    public static StubServer start(int port, int filePort, File dataFile) {
        try {
            return new StubServer(port, filePort, dataFile);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Port of the HTTP file endpoints (upload, delete, download) on 127.0.0.1; stop() closes it. */
    public int getFilePort() {
        return WorkOrderHandlers.filePort(this);
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        dropConnections();
        WorkOrderHandlers.stop(this);
    }

    /** Closes every client socket; the server keeps listening, so clients can reconnect. */
    public void dropConnections() {
        for (Conn c : conns) {
            c.close();
        }
    }

    /** Sends an unsolicited JSON frame (e.g. 1406) to every connected client. */
    public void push(int cmd, String json) {
        push(cmd, 1, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends an unsolicited binary frame (1009, 1027, 1037) to every connected client. */
    public void push(int cmd, byte[] body) {
        push(cmd, 0, body);
    }

    void push(int cmd, int contentType, byte[] body) {
        int seq;
        synchronized (this) {
            seq = ++pushSeq;
        }
        for (Conn c : conns) {
            try {
                c.write(encode(cmd, seq, 0, contentType, new byte[0], body));
            } catch (IOException e) {
                c.close();
            }
        }
    }

    /** The verification code last issued by 1253 for this telephone, or -1. */
    public synchronized int issuedCode(String telephone) {
        Integer code = codes.get(telephone);
        return code == null ? -1 : code;
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length < 1) {
            System.err.println("usage: StubServer <data.json> [port]");
            System.exit(2);
        }
        StubServer s = start(args.length > 1 ? Integer.parseInt(args[1]) : 36996, new File(args[0]));
        System.out.println("stub server listening on 127.0.0.1:" + s.getPort() + ", files on port " + s.getFilePort());
        s.acceptor.join();
    }

    // ---- framing ----

    /** Reads one frame the way LnccDecoder does: scan 4 bytes at a time for the magic; null at end of stream. */
    static Frame read(DataInputStream in) throws IOException {
        while (true) {
            int magic;
            try {
                magic = in.readInt();
            } catch (EOFException e) {
                return null;
            }
            if (magic != MAGIC) {
                continue;
            }
            Frame f = new Frame();
            in.readChar();                      // version
            f.cmd = in.readChar();
            f.seq = in.readInt();
            in.readInt();                       // timestamp (low 32 bits of the client's sign)
            int length = in.readInt();
            in.readChar();                      // keyNum
            in.readByte();                      // active
            f.contentType = in.readByte();
            int idLength = in.readByte();
            if (idLength < 0 || length - HEADER - idLength < 0) {
                continue;
            }
            f.name = new byte[idLength];
            in.readFully(f.name);
            f.body = new byte[length - HEADER - idLength];
            in.readFully(f.body);
            return f;
        }
    }

    static byte[] encode(int cmd, int seq, int stamp, int contentType, byte[] name, byte[] body) {
        if (name.length > 127) {
            name = new byte[0];
        }
        int length = HEADER + name.length + body.length;
        return ByteBuffer.allocate(length).putInt(MAGIC).putChar((char) VERSION).putChar((char) cmd).putInt(seq)
                .putInt(stamp).putInt(length).putChar((char) 0).put((byte) 1).put((byte) contentType)
                .put((byte) name.length).put(name).put(body).array();
    }

    void send(Conn c, int cmd, int seq, byte[] name, Object reply) throws IOException {
        long sign;
        synchronized (this) {
            Long s = c.user == null ? null : signs.get(c.user);
            sign = s == null ? 0 : s;
        }
        boolean json = reply instanceof JsonObject;
        byte[] body = json ? reply.toString().getBytes(StandardCharsets.UTF_8) : (byte[]) reply;
        c.write(encode(cmd, seq, (int) sign, json ? 1 : 0, name, body));
    }

    synchronized Object dispatch(Conn c, Frame f) {
        Handler h = handlers.get(f.cmd);
        Object reply;
        if (h == null) {
            System.err.println("[stubserver] no handler for command " + f.cmd + " (contentType " + f.contentType + ")");
            reply = f.contentType == 1 ? fail(f.json(), ERR, "command " + f.cmd + " not served") : ints(ERR);
        } else {
            try {
                reply = h.handle(c, f);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = f.contentType == 1 ? fail(f.json(), ERR, "server error: " + e) : ints(ERR);
            }
        }
        int result = reply instanceof JsonObject ? ((JsonObject) reply).get("result").getAsInt()
                : ByteBuffer.wrap((byte[]) reply).getInt();
        System.out.println("[stubserver] " + f.cmd + " from " + f.name() + " -> " + result);
        return reply;
    }

    // ---- reply helpers ----

    static JsonObject ok(JsonObject q) {
        return fail(q, 0, "");
    }

    static JsonObject fail(JsonObject q, int result, String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        r.addProperty("desc", desc);
        r.add("userData", q.has("userData") ? q.get("userData") : new JsonPrimitive(0));
        return r;
    }

    static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    /** A string as SystemTools.stringToPacket writes it: u16 byte length, UTF-8 bytes. */
    static String readString(ByteBuffer b) {
        byte[] s = new byte[b.getChar()];
        b.get(s);
        return new String(s, StandardCharsets.UTF_8);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    Iterable<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A user by id, or by telephone (registration checks a phone through 2027). Keys are the UserBean wire names. */
    JsonObject user(String id) {
        for (JsonObject u : list("users")) {
            if (!id.isEmpty() && (id.equals(str(u, "userId")) || id.equals(str(u, "tele")))) {
                return u;
            }
        }
        return null;
    }

    JsonObject station(String id) {
        for (JsonObject s : list("stations")) {
            if (id.equals(str(s, "stationId"))) {
                return s;
            }
        }
        return null;
    }

    /** The session user, or the name in the frame header when the connection has not logged in. */
    String who(Conn c, Frame f) {
        return c.user != null ? c.user : f.name();
    }

    /** Stations of the user's projects; a user without a "projects" list sees every station. */
    boolean visible(String userId, JsonObject station) {
        JsonObject u = user(userId);
        if (u == null) {
            return false;
        }
        if (!u.has("projects")) {
            return true;
        }
        return u.getAsJsonArray("projects").contains(station.get("projectId"));
    }

    int unreadMessages(String userId, String stationId, String kind) {
        int n = 0;
        for (JsonObject m : list("messages")) {
            String to = str(m, "userId");
            boolean forUser = to.isEmpty() || to.equals(userId);
            boolean forStation = stationId == null || stationId.equals(str(m, "stationId"));
            if (forUser && forStation && kind.equals(str(m, "kind")) && !m.get("read").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    boolean codeMatches(JsonObject u, int code) {
        Integer issued = codes.get(str(u, "tele"));
        return issued != null && issued == code;
    }

    // ---- commands ----

    void on(int cmd, Handler h) {
        handlers.put(cmd, h);
    }

    void register() {
        EnergyHandlers.register(this);
        AlarmHandlers.register(this);
        OperationHandlers.register(this);
        Operation2Handlers.register(this);
        WorkOrderHandlers.register(this);
        HomeHandlers.register(this);
        UserHandlers.register(this);
        ConfigHandlers.register(this);
        // login {userId, md5, type, auth, sign}: the MD5 digest, or the sign issued earlier (reconnect login)
        on(1200, (c, f) -> {
            JsonObject q = f.json();
            JsonObject u = user(str(q, "userId"));
            if (u == null) {
                return fail(q, ERR_NO_USER, "unknown user");
            }
            String name = str(u, "userId"), md5 = str(q, "md5");
            Long issued = signs.get(name);
            long sign = q.has("sign") ? q.get("sign").getAsLong() : 0;
            boolean good = md5.equalsIgnoreCase(str(u, "md5"))
                    || issued != null && (sign == issued || md5.equals(String.valueOf(issued)));
            if (!good) {
                return fail(q, ERR_PASSWORD, "wrong password");
            }
            if (num(u, "isLock") == 1) {
                return fail(q, ERR_NO_PURVIEW, "account locked");
            }
            lastSign = Math.max(lastSign + 1, System.currentTimeMillis() / 1000);
            signs.put(name, lastSign);
            c.user = name;
            u.addProperty("lastTime", now());
            JsonObject r = ok(q);
            r.addProperty("sign", lastSign);
            r.addProperty("auth", num(u, "auth"));
            return r;
        });
        // heartbeat, empty body
        on(1006, (c, f) -> {
            JsonObject q = f.json();
            if (c.user == null) {
                return fail(q, ERR_NO_PURVIEW, "not logged in");
            }
            JsonObject r = ok(q);
            r.addProperty("newsNum", unreadMessages(c.user, null, "news"));
            return r;
        });
        // logout {userId}
        on(1251, (c, f) -> {
            JsonObject q = f.json();
            String id = str(q, "userId");
            if (c.user == null || !id.isEmpty() && !id.equals(c.user)) {
                return fail(q, ERR_NO_USER, "not logged in");
            }
            signs.remove(c.user);
            c.user = null;
            return ok(q);
        });
        // user info {userId, type} -> UserBean
        on(2027, (c, f) -> {
            JsonObject q = f.json();
            JsonObject u = user(str(q, "userId"));
            if (u == null) {
                return fail(q, ERR_USER_NOT_FOUND, "user does not exist");
            }
            JsonObject r = ok(q);
            for (Map.Entry<String, JsonElement> e : u.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    r.add(e.getKey(), e.getValue());
                }
            }
            r.addProperty("newsNum", unreadMessages(str(u, "userId"), null, "news"));
            return r;
        });
        // version check {type}
        on(2133, (c, f) -> {
            JsonObject q = f.json();
            for (JsonObject v : list("appVersions")) {
                if (num(v, "type") == num(q, "type")) {
                    String[] p = (str(v, "version") + ".0.0").split("\\.");
                    JsonObject r = ok(q);
                    r.addProperty("version", Integer.parseInt(p[0]) << 12 | Integer.parseInt(p[1]) << 8 | Integer.parseInt(p[2]));
                    for (String k : new String[]{"type", "mode", "path", "directory", "comment"}) {
                        r.add(k, v.get(k));
                    }
                    return r;
                }
            }
            return fail(q, ERR, "no version of type " + num(q, "type"));
        });
        // verification code to a telephone {tele}
        on(1253, (c, f) -> {
            JsonObject q = f.json();
            String tele = str(q, "tele");
            if (!tele.matches("\\d{11}")) {
                return fail(q, ERR_INPUT, "invalid telephone number");
            }
            int code = 100000 + random.nextInt(900000);
            codes.put(tele, code);
            System.err.println("[stubserver] verification code for " + tele + ": " + code);
            return fail(q, 0, "Verification code sent to " + tele);
        });
        // check the code {code, userId}
        on(1256, (c, f) -> {
            JsonObject q = f.json();
            JsonObject u = user(str(q, "userId"));
            if (u == null) {
                return fail(q, ERR_NO_USER, "user does not exist");
            }
            return codeMatches(u, num(q, "code")) ? ok(q) : fail(q, ERR_INPUT, "wrong verification code");
        });
        // new password after the code {code, userId, md5}
        on(1255, (c, f) -> {
            JsonObject q = f.json();
            JsonObject u = user(str(q, "userId"));
            if (u == null) {
                return fail(q, ERR_NO_USER, "user does not exist");
            }
            if (!codeMatches(u, num(q, "code")) || str(q, "md5").isEmpty()) {
                return fail(q, ERR_INPUT, "wrong verification code");
            }
            u.addProperty("md5", str(q, "md5"));
            codes.remove(str(u, "tele"));
            signs.remove(str(u, "userId"));
            return ok(q);
        });
        // change password {userId, oldMd5, newMd5}
        on(2003, (c, f) -> {
            JsonObject q = f.json();
            JsonObject u = user(str(q, "userId"));
            if (u == null) {
                return fail(q, ERR_NO_USER, "user does not exist");
            }
            if (!str(q, "oldMd5").equalsIgnoreCase(str(u, "md5")) || str(q, "newMd5").isEmpty()) {
                return fail(q, ERR_OLD_PASSWORD, "old password is wrong");
            }
            u.addProperty("md5", str(q, "newMd5"));
            return ok(q);
        });
        // registration, binary (CommandSender.sendMultiPart): int code, account, md5, nickname, int flag,
        // date, id card, telephone, note, invite code; reply int32 result
        on(1007, (c, f) -> {
            ByteBuffer b = ByteBuffer.wrap(f.body);
            try {
                int code = b.getInt();
                String account = readString(b), md5 = readString(b), nick = readString(b);
                int flag = b.getInt();
                String born = readString(b), idCard = readString(b), tele = readString(b), note = readString(b),
                        invite = readString(b);
                Integer issued = codes.get(tele);
                if (account.isEmpty() || md5.isEmpty() || issued == null || issued != code) {
                    return ints(ERR_INPUT);
                }
                if (user(account) != null || user(tele) != null) {
                    return ints(ERR_USER_EXISTS);
                }
                JsonObject u = new JsonObject();
                u.addProperty("userId", account);
                u.addProperty("md5", md5);
                u.addProperty("name", nick);
                u.addProperty("sex", flag);
                u.addProperty("bornData", born);
                u.addProperty("tele", tele);
                u.addProperty("comment", note);
                u.addProperty("idCard", idCard);
                u.addProperty("parentId", invite);
                u.addProperty("time", now());
                u.addProperty("status", 1);
                u.addProperty("userType", 2);
                u.add("projects", new JsonArray());
                data.getAsJsonArray("users").add(u);
                codes.remove(tele);
                return ints(0);
            } catch (RuntimeException e) {
                return ints(ERR_INPUT);
            }
        });
        // stations of the user {userId} -> StationSimpleBeanJson
        on(1315, (c, f) -> {
            JsonObject q = f.json();
            String id = str(q, "userId").isEmpty() ? who(c, f) : str(q, "userId");
            if (user(id) == null) {
                return fail(q, ERR_NO_USER, "unknown user");
            }
            JsonArray out = new JsonArray();
            for (JsonObject s : list("stations")) {
                if (visible(id, s)) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"stationId", "name", "status", "projectId", "lng", "lat", "address"}) {
                        o.add(k, s.get(k));
                    }
                    int alarms = 0;
                    for (JsonObject a : list("alarms")) {
                        alarms += str(a, "stationId").equals(str(s, "stationId")) && num(a, "status") == 1 ? 1 : 0;
                    }
                    o.addProperty("alarm", alarms > 0 ? 1 : 0);
                    out.add(o);
                }
            }
            JsonObject r = ok(q);
            r.add("data", out);
            return r;
        });
        // menu tree {userId, stationId, type, able} -> MenuBean root/second/third; able 1 keeps enabled entries only
        on(1318, (c, f) -> {
            JsonObject q = f.json();
            JsonObject u = user(str(q, "userId").isEmpty() ? who(c, f) : str(q, "userId"));
            if (u == null) {
                return fail(q, ERR_NO_USER, "unknown user");
            }
            JsonArray off = u.has("disabledMenus") ? u.getAsJsonArray("disabledMenus") : new JsonArray();
            JsonObject r = ok(q);
            r.add("root", menus(data.getAsJsonArray("menus"), 0, off, num(q, "able") == 1, 0));
            return r;
        });
        // message counts, binary: string stationId, int type -> int result, yx alarms, yc alarms, offline gateways,
        // unread news, unread manager messages
        on(1029, (c, f) -> {
            ByteBuffer b = ByteBuffer.wrap(f.body);
            String sid;
            try {
                sid = readString(b);
            } catch (RuntimeException e) {
                return ints(ERR_INPUT);
            }
            if (station(sid) == null) {
                return ints(ERR_NO_STATION);
            }
            int yx = 0, yc = 0, offline = 0;
            for (JsonObject a : list("alarms")) {
                if (sid.equals(str(a, "stationId")) && num(a, "status") == 1) {
                    yx += "yx".equals(str(a, "kind")) ? 1 : 0;
                    yc += "yc".equals(str(a, "kind")) ? 1 : 0;
                }
            }
            for (JsonObject d : list("devices")) {
                offline += sid.equals(str(d, "stationId")) && "gateway".equals(str(d, "type"))
                        && !d.get("online").getAsBoolean() ? 1 : 0;
            }
            String user = who(c, f);
            return ints(0, yx, yc, offline, unreadMessages(user, null, "news"), unreadMessages(user, sid, "manager"));
        });
        // home energy card {stationId, time, type 1 day / 2 month / 3 year} -> MainEnergyBean, current vs previous period
        on(1239, (c, f) -> {
            JsonObject q = f.json();
            JsonObject s = station(str(q, "stationId"));
            if (s == null) {
                return fail(q, ERR_NO_STATION, "station does not exist");
            }
            String time = str(q, "time").length() >= 10 ? str(q, "time") : now();
            int type = num(q, "type");
            String cur = time.substring(0, type == 3 ? 4 : type == 2 ? 7 : 10);
            String pre = type == 3 ? String.valueOf(Integer.parseInt(cur) - 1)
                    : type == 2 ? YearMonth.parse(cur).minusMonths(1).toString() : LocalDate.parse(cur).minusDays(1).toString();
            JsonObject r = ok(q);
            double[] curTotals = new double[4], preTotals = new double[4];
            r.add("curData", energy(str(s, "stationId"), cur, curTotals));
            r.add("preData", energy(str(s, "stationId"), pre, preTotals));
            String[] names = {"P", "L", "V", "All"};
            for (int i = 0; i < 4; i++) {
                r.addProperty("totalCur" + names[i], curTotals[i]);
                r.addProperty("totalPre" + names[i], preTotals[i]);
            }
            // carbon factor and new-energy items (ids 3, 4, 7) as EnergyResponseParser counts them for 1229
            double newEnergy = 0;
            for (JsonElement e : r.getAsJsonArray("curData")) {
                int id = num(e.getAsJsonObject(), "id");
                newEnergy += id == 3 || id == 4 || id == 7 ? dbl(e.getAsJsonObject(), "itemTotal") : 0;
            }
            r.addProperty("carbon", curTotals[3] * 1.049);
            r.addProperty("newEnergy", newEnergy);
            r.addProperty("soc", dbl(s, "soc"));
            r.addProperty("count", num(s, "cycles"));
            r.addProperty("days", str(s, "startDate").isEmpty() ? 0
                    : ChronoUnit.DAYS.between(LocalDate.parse(str(s, "startDate")), LocalDate.parse(time.substring(0, 10))));
            r.addProperty("curDate", cur);
            Operation2Handlers.efficiency(this, q, r);
            return r;
        });
        // work-order counts {stationId} -> WorkOrderAmountBean: <status>Num and <kind>Num
        on(7225, (c, f) -> {
            JsonObject q = f.json();
            String sid = str(q, "stationId");
            if (!sid.isEmpty() && station(sid) == null) {
                return fail(q, ERR_NO_STATION, "station does not exist");
            }
            JsonObject r = ok(q);
            for (JsonObject o : list("workOrders")) {
                JsonObject s = station(str(o, "stationId"));
                if (sid.isEmpty() ? s != null && visible(who(c, f), s) : sid.equals(str(o, "stationId"))) {
                    for (String k : new String[]{str(o, "status") + "Num", str(o, "kind") + "Num"}) {
                        r.addProperty(k, num(r, k) + 1);
                    }
                }
            }
            return r;
        });
        // safety: device cards, module config, control points, device alerts, cameras (wraps an earlier 1028)
        SafetyHandlers.register(this);
    }

    /** Copies a menu level with parent codes and per-user enable flags; children go under second, then third. */
    static JsonArray menus(JsonArray level, long parent, JsonArray off, boolean enabledOnly, int depth) {
        JsonArray out = new JsonArray();
        for (JsonElement e : level) {
            JsonObject m = e.getAsJsonObject();
            long code = m.get("code").getAsLong();
            int enable = num(m, "enable") == 1 && !off.contains(m.get("code")) ? 1 : 0;
            if (enabledOnly && enable == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("parent", parent);
            o.addProperty("enable", enable);
            o.add("name", m.get("name"));
            o.add("nickName", m.get("nickName"));
            JsonArray kids = m.has("second") ? m.getAsJsonArray("second") : m.getAsJsonArray("third");
            if (kids != null && depth < 2) {
                o.add(depth == 0 ? "second" : "third", menus(kids, code, off, enabledOnly, depth + 1));
            }
            out.add(o);
        }
        return out;
    }

    /** Per-item totals of a station's energy records whose date starts with period; totals = peak, flat, valley, all. */
    JsonArray energy(String stationId, String period, double[] totals) {
        Map<Integer, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject e : list("energy")) {
            if (!stationId.equals(str(e, "stationId")) || !str(e, "date").startsWith(period)) {
                continue;
            }
            JsonObject item = items.computeIfAbsent(num(e, "id"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.add("name", e.get("name"));
                o.add("data", new JsonArray());
                return o;
            });
            double[] v = {dbl(e, "peak"), dbl(e, "level"), dbl(e, "valley")};
            String[] keys = {"itemTotalP", "itemTotalL", "itemTotalV"};
            for (int i = 0; i < 3; i++) {
                item.addProperty(keys[i], dbl(item, keys[i]) + v[i]);
                totals[i] += v[i];
            }
            item.addProperty("itemTotal", dbl(item, "itemTotal") + v[0] + v[1] + v[2]);
            totals[3] += v[0] + v[1] + v[2];
            JsonObject point = new JsonObject();
            point.add("date", e.get("date"));
            point.add("time", e.get("date"));
            point.addProperty("peak", v[0]);
            point.addProperty("level", v[1]);
            point.addProperty("valley", v[2]);
            item.getAsJsonArray("data").add(point);
        }
        JsonArray out = new JsonArray();
        items.values().forEach(out::add);
        return out;
    }
}
