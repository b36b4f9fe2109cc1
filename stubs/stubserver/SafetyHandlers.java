// Stand-in for the app's server, safety part: security device cards, module config, control points and their commands, device alerts, cameras.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubcamera.Cameras;

/**
 * Data: "safetyDevices" (station, devId, addr, devType, name, status, data readings; type 1 readings are states, shown
 * as the point table's yx rows), "controlPoints" (devId, addr, pointSeq, number, name, type 3 scene / 5 control, value
 * the present state, unit, commandValue, exeResult the options "state<command<label<style>..."), the shared "alarms"
 * (a device's alerts; 1259 marks them confirmed) and "cameras" (vendor DH or HIK, domain, port, mbPort, userId,
 * password, channels). A control (2062) is pending until it is asked for twice (7042): the first answer says it is
 * executing (refresh 2), the second makes the value the point's state (refresh 0). The cameras are put into the camera
 * registry.
 */
final class SafetyHandlers {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    final StubServer s;
    /** Pending controls by devId/addr/number: {mode, value, polls}. */
    final Map<String, double[]> controls = new HashMap<>();

    private SafetyHandlers(StubServer s) {
        this.s = s;
    }

    static void register(StubServer server) {
        SafetyHandlers h = new SafetyHandlers(server);
        Cameras.clear();
        for (JsonObject c : server.list("cameras")) {
            boolean hik = "HIK".equals(StubServer.str(c, "vendor"));
            Cameras.register(StubServer.str(c, "vendor"), StubServer.str(c, "domain"),
                    StubServer.num(c, hik ? "mbPort" : "port"), StubServer.str(c, "userId"),
                    StubServer.str(c, "password"), Math.max(1, StubServer.num(c, "channels")));
        }
        // security device cards of a station {stationId}
        server.on(1214, (c, f) -> h.cards(f.json()));
        // a device's module config, binary {stationId, gateway, addr}
        server.on(1077, (c, f) -> h.moduleConfig(f.body));
        // module config save, binary: action 37 renames a security device; other actions and other modules go to the
        // handler before this one
        StubServer.Handler config = server.handlers.get(1028);
        server.on(1028, (c, f) -> {
            byte[] saved = f.body.length >= 4 && ByteBuffer.wrap(f.body).getInt() == 37 ? h.saveConfig(f.body) : null;
            return saved != null ? saved : config != null ? config.handle(c, f) : StubServer.ints(StubServer.ERR_INPUT);
        });
        // a point table (answered by the handler before this one) gains a security device's state points as "yx"
        StubServer.Handler table = server.handlers.get(1294);
        server.on(1294, (c, f) -> h.stateRows(f.json(), table == null ? null : table.handle(c, f)));
        // control points of a device with their state {stationId, devId, addr, type}
        server.on(1233, (c, f) -> h.points(f.json()));
        // alerts of a device {devId, addr, pageIndex, num, startTime, endTime, type}
        server.on(2106, (c, f) -> h.alerts(f.json()));
        // control password {md5}: the session user's password
        server.on(2121, (c, f) -> h.password(c, f));
        // a control {devId, addr, number, value, userData mode} and its result {devId, addr, number}
        server.on(2062, (c, f) -> h.control(f.json()));
        server.on(7042, (c, f) -> h.result(f.json()));
        // cameras of a station {stationId} and a camera's edit {videoId, name, domain, port, userId, md5, ...}
        server.on(1264, (c, f) -> h.cameras(f.json()));
        server.on(1311, (c, f) -> h.editCamera(f.json()));
    }

    static String key(JsonObject o) {
        return StubServer.str(o, "devId") + "/" + StubServer.num(o, "addr");
    }

    List<JsonObject> find(String list, JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.list(list)) {
            if (key(o).equals(key(q))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The most severe level (1 highest) of the device's active alarms, or 0. */
    int alarmLevel(JsonObject device) {
        int level = 0;
        for (JsonObject a : s.list("alarms")) {
            if (StubServer.str(a, "devId").equals(StubServer.str(device, "devId"))
                    && (!a.has("addr") || StubServer.num(a, "addr") == StubServer.num(device, "addr"))
                    && StubServer.num(a, "status") == 1 && (level == 0 || StubServer.num(a, "level") < level)) {
                level = StubServer.num(a, "level");
            }
        }
        return level;
    }

    JsonObject cards(JsonObject q) {
        String sid = StubServer.str(q, "stationId");
        if (s.station(sid) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        JsonArray env = new JsonArray();
        for (JsonObject d : s.list("safetyDevices")) {
            if (sid.equals(StubServer.str(d, "stationId"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"devId", "addr", "devType", "name", "data"}) {
                    o.add(k, d.get(k));
                }
                o.addProperty("ccStatus", StubServer.num(d, "status"));
                o.addProperty("alarm", alarmLevel(d));
                env.add(o);
            }
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("total", env.size());
        r.add("env", env);
        return r;
    }

    static byte[] text(String v) {
        byte[] b = v.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(2 + b.length).putChar((char) b.length).put(b).array();
    }

    /**
     * The module config ModuleConfigParser reads into ModuleConfigBean, whose constructor takes the values in this
     * order: station, gateway, busi, model, address, protocol, time, state, user sub-item, name, then numbers.
     */
    byte[] moduleConfig(byte[] body) {
        ByteBuffer b = ByteBuffer.wrap(body);
        JsonObject q = new JsonObject();
        String sid;
        try {
            sid = StubServer.readString(b);
            q.addProperty("devId", StubServer.readString(b));
            q.addProperty("addr", b.getInt());
        } catch (RuntimeException e) {
            return StubServer.ints(StubServer.ERR_INPUT);
        }
        List<JsonObject> found = find("safetyDevices", q);
        if (found.isEmpty()) {
            return StubServer.ints(StubServer.ERR_INPUT);
        }
        JsonObject d = found.get(0);
        ByteBuffer out = ByteBuffer.allocate(4096);
        out.putInt(0).put(text(sid)).put(text(StubServer.str(d, "devId"))).put(text("")).put(text(""));
        out.putInt(StubServer.num(d, "addr")).putInt(StubServer.num(d, "devType")).put(text(""));
        out.putInt(StubServer.num(d, "status")).putInt(0).put(text(StubServer.str(d, "name")));
        out.putInt(0).putInt(0).putInt(0).put(text("")).putInt(0).putInt(0).putInt(0);
        out.putFloat(0).putFloat(0).put(text("")).put(text(""));
        for (int i = 0; i < 15; i++) {
            if (i == 5) {
                out.putInt(0);
            } else {
                out.putFloat(0);
            }
        }
        byte[] r = new byte[out.position()];
        out.flip();
        out.get(r);
        return r;
    }

    /** Action 37 of BeanEncoder.encodeDevicePacket: the device (gateway, address) takes the new name; null if none is one. */
    byte[] saveConfig(byte[] body) {
        ByteBuffer b = ByteBuffer.wrap(body);
        JsonObject q = new JsonObject();
        String name;
        try {
            b.getInt();
            StubServer.readString(b);
            q.addProperty("devId", StubServer.readString(b));
            StubServer.readString(b);
            StubServer.readString(b);
            q.addProperty("addr", b.getInt());
            b.getInt();
            StubServer.readString(b);
            b.getInt();
            b.getInt();
            name = StubServer.readString(b);
        } catch (RuntimeException e) {
            return StubServer.ints(StubServer.ERR_INPUT);
        }
        List<JsonObject> found = find("safetyDevices", q);
        if (found.isEmpty()) {
            return null;
        }
        if (name.trim().isEmpty()) {
            return StubServer.ints(StubServer.ERR_INPUT);
        }
        for (JsonObject d : found) {
            d.addProperty("name", name);
        }
        for (JsonObject m : find("meters", q)) {
            m.addProperty("name", name);
        }
        // a saved config is answered as UserResultCache reads it: 0, an int, the saved module's id
        byte[] id = text(StubServer.str(q, "devId"));
        return ByteBuffer.allocate(8 + id.length).putInt(0).putInt(0).put(id).array();
    }

    /** The device's readings of type 1 (states) as the point table's "yx" rows: name, value, display order. */
    Object stateRows(JsonObject q, Object table) {
        List<JsonObject> found = find("safetyDevices", q);
        if (found.isEmpty() || !(table instanceof JsonObject) || !((JsonObject) table).has("yc")) {
            return table == null ? StubServer.fail(q, StubServer.ERR_INPUT, "no such module") : table;
        }
        JsonArray yx = new JsonArray();
        for (JsonElement e : found.get(0).getAsJsonArray("data")) {
            if (StubServer.num(e.getAsJsonObject(), "type") == 1) {
                JsonObject row = new JsonObject();
                row.add("name", e.getAsJsonObject().get("name"));
                row.add("value", e.getAsJsonObject().get("value"));
                row.add("display", e.getAsJsonObject().get("display"));
                row.addProperty("type", 1);
                yx.add(row);
            }
        }
        ((JsonObject) table).add("yx", yx);
        // its readings are telemetry (yao4Type 1), shown with their values
        for (JsonElement row : ((JsonObject) table).getAsJsonArray("yc")) {
            row.getAsJsonObject().addProperty("yao4Type", 1);
        }
        return table;
    }

    JsonObject points(JsonObject q) {
        JsonArray data = new JsonArray();
        for (JsonObject p : find("controlPoints", q)) {
            if (StubServer.num(p, "type") == StubServer.num(q, "type")) {
                JsonObject o = p.deepCopy();
                o.addProperty("refresh", controls.containsKey(controlKey(p)) ? 2 : 0);
                data.add(o);
            }
        }
        JsonObject r = StubServer.ok(q);
        r.add("data", data);
        return r;
    }

    /** An alarm's time moved by minutes; empty stays empty. */
    static String shift(String time, long minutes) {
        return time.length() < 19 ? time : LocalDateTime.parse(time, TS).plusMinutes(minutes).format(TS);
    }

    JsonObject alerts(JsonObject q) {
        String from = StubServer.str(q, "startTime"), to = StubServer.str(q, "endTime");
        // the alarms move in time so that the newest one is an hour old, inside the recent windows the client asks for
        String newest = "";
        for (JsonObject a : s.list("alarms")) {
            newest = StubServer.str(a, "time").compareTo(newest) > 0 ? StubServer.str(a, "time") : newest;
        }
        long minutes = newest.isEmpty() ? 0 : Duration.between(LocalDateTime.parse(newest, TS), LocalDateTime.now()).toMinutes() - 60;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : s.list("alarms")) {
            String time = shift(StubServer.str(a, "time"), minutes);
            if (StubServer.str(a, "devId").equals(StubServer.str(q, "devId"))
                    && (!a.has("addr") || StubServer.num(a, "addr") == StubServer.num(q, "addr"))
                    && (from.isEmpty() || time.compareTo(from) >= 0) && (to.isEmpty() || time.compareTo(to) <= 0)) {
                JsonObject o = new JsonObject();
                o.addProperty("warnNoteID", StubServer.str(a, "id"));
                o.addProperty("warnStationID", StubServer.str(a, "stationId"));
                o.addProperty("warnStationDeviceID", StubServer.str(a, "devId"));
                o.addProperty("warnStationDeviceElectricAddress", StubServer.num(q, "addr"));
                o.addProperty("loopName", StubServer.str(a, "name"));
                o.addProperty("comment", StubServer.str(a, "name"));
                o.addProperty("warnLevel", StubServer.num(a, "level"));
                o.addProperty("warnStatus", StubServer.num(a, "status"));
                o.addProperty("sType", StubServer.num(a, "devType"));
                o.addProperty("startTime", time);
                o.addProperty("endTime", shift(StubServer.str(a, "restoreTime"), minutes));
                o.addProperty("verifyStatus", StubServer.num(a, "okStatus"));
                o.addProperty("verifyUser", StubServer.str(a, "okUser"));
                o.addProperty("verifyTime", StubServer.str(a, "okTime"));
                rows.add(o);
            }
        }
        rows.sort((x, y) -> StubServer.str(y, "startTime").compareTo(StubServer.str(x, "startTime")));
        int num = Math.max(1, StubServer.num(q, "num")), first = (Math.max(1, StubServer.num(q, "pageIndex")) - 1) * num;
        JsonArray data = new JsonArray();
        for (int i = first; i < rows.size() && i < first + num; i++) {
            data.add(rows.get(i));
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("type", StubServer.num(q, "type"));
        r.addProperty("total", rows.size());
        r.add("data", data);
        return r;
    }

    JsonObject password(StubServer.Conn c, StubServer.Frame f) {
        JsonObject q = f.json();
        JsonObject u = s.user(s.who(c, f));
        if (u == null || !StubServer.str(q, "md5").equalsIgnoreCase(StubServer.str(u, "md5"))) {
            return StubServer.fail(q, StubServer.ERR_PASSWORD, "wrong control password");
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("errmsg", "control password accepted");
        return r;
    }

    static String controlKey(JsonObject o) {
        return key(o) + "/" + StubServer.num(o, "number");
    }

    JsonObject point(JsonObject q) {
        for (JsonObject p : s.list("controlPoints")) {
            if (controlKey(p).equals(controlKey(q))) {
                return p;
            }
        }
        return null;
    }

    /** A control's failure, with the reason also as errmsg, where the tele-control page reads it. */
    static JsonObject refused(JsonObject q, int result, String desc) {
        JsonObject r = StubServer.fail(q, result, desc);
        r.addProperty("errmsg", desc);
        return r;
    }

    JsonObject control(JsonObject q) {
        JsonObject p = point(q);
        if (p == null) {
            return refused(q, StubServer.ERR_INPUT, "no such control point");
        }
        for (JsonObject d : find("safetyDevices", q)) {
            if (StubServer.num(d, "status") != 1) {
                return refused(q, StubServer.ERR, "device offline");
            }
        }
        controls.put(controlKey(q), new double[]{StubServer.num(q, "userData"), StubServer.dbl(q, "value"), 0});
        JsonObject r = StubServer.fail(q, 0, "command sent to " + StubServer.str(p, "name"));
        r.addProperty("refresh", 2);
        r.addProperty("errmsg", StubServer.str(r, "desc"));
        return r;
    }

    JsonObject result(JsonObject q) {
        double[] cmd = controls.get(controlKey(q));
        JsonObject p = point(q);
        if (cmd == null || p == null) {
            return refused(q, StubServer.ERR_INPUT, "no control of this point to check");
        }
        JsonObject r;
        if (cmd[2]++ < 1) {
            r = StubServer.fail(q, 1, "executing");
            r.addProperty("status", 1);
            r.addProperty("refresh", 2);
            r.addProperty("errcode", 1);
        } else {
            controls.remove(controlKey(q));
            String value = cmd[1] == Math.rint(cmd[1]) ? String.valueOf((long) cmd[1]) : String.valueOf(cmd[1]);
            p.addProperty("commandValue", cmd[1]);
            p.addProperty("value", cmd[1]);
            p.addProperty("time", StubServer.now());
            r = StubServer.fail(q, 0, "executed: " + StubServer.str(p, "name") + " = " + value);
            r.addProperty("status", 0);
            r.addProperty("refresh", 0);
            r.addProperty("errcode", 0);
            r.addProperty("retValue", cmd[1]);
        }
        r.addProperty("errmsg", StubServer.str(r, "desc"));
        return r;
    }

    static final String[] CAMERA_KEYS = {"videoId", "name", "domain", "port", "mbPort", "userId", "type", "channel",
            "comment", "control", "product", "netType", "itemType"};

    JsonObject cameras(JsonObject q) {
        String sid = StubServer.str(q, "stationId");
        if (s.station(sid) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : s.list("cameras")) {
            if (sid.equals(StubServer.str(c, "stationId"))) {
                JsonObject o = new JsonObject();
                for (String k : CAMERA_KEYS) {
                    if (c.has(k)) {
                        o.add(k, c.get(k));
                    }
                }
                o.addProperty("md5", StubServer.str(c, "password"));
                o.addProperty("product", "HIK".equals(StubServer.str(c, "vendor")) ? 2 : 1);
                data.add(o);
            }
        }
        JsonObject r = StubServer.ok(q);
        r.add("data", data);
        return r;
    }

    JsonObject editCamera(JsonObject q) {
        for (JsonObject c : s.list("cameras")) {
            if (StubServer.str(c, "videoId").equals(StubServer.str(q, "videoId"))) {
                if (StubServer.str(q, "name").trim().isEmpty()) {
                    return StubServer.fail(q, StubServer.ERR_INPUT, "a camera needs a name");
                }
                for (String k : new String[]{"name", "domain", "userId", "comment"}) {
                    c.addProperty(k, StubServer.str(q, k));
                }
                for (String k : new String[]{"port", "type", "channel", "control"}) {
                    c.addProperty(k, StubServer.num(q, k));
                }
                // the record changes; the camera itself keeps the credentials it was registered with
                c.addProperty("password", StubServer.str(q, "md5"));
                return StubServer.ok(q);
            }
        }
        return StubServer.fail(q, StubServer.ERR_INPUT, "camera does not exist");
    }
}
