// Stand-in for the server's project-configuration commands: project tree (1011, wrapping the home one), 1015, 1016, 1094, 1028 sub-commands (37 for metering modules), gateways (1401, 1072, 1274), device models (7014, 7020), cabinets (1402), module config (1073, 1074, 1222, 1202 attributes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Data: "groups" (groupId, name, address, projects), "projects", "stations" as the home commands read them;
 * gateways are the "devices" of type gateway (devId is the logical number, serial, product, protoVer);
 * "gatewayConfigs" {devId, version, config} keeps what 1028/116 wrote; "manufacturers" {id, name, models
 * [model, deviceType, status, description]}; "cabinets" (stationId, boxId, logicNo, product, model, type, name,
 * comment, mdlStr, mark); module configs are the "meters" (stationId, devId, addr) with the ModuleConfigBean wire
 * names; "subentryNames" {id, name, type 1 default / 3 user}. 1028 is dispatched on its int32 sub-command
 * (sub(s, n, h) adds one); every write lands in the data, so later lists show it. A success answers as the client's
 * result cache reads it, as 1094 does: int 0, int 1 (one text follows), the key of the record written or removed.
 */
final class ConfigHandlers {
    static final int ERR_EXISTS = StubServer.ERR_USER_EXISTS;
    private static final Map<StubServer, Map<Integer, Sub>> SUBS = new HashMap<>();

    /** The key that the 1028 sub-command running on this connection's thread wrote or removed. */
    private static final ThreadLocal<String> KEY = new ThreadLocal<>();

    /** One 1028 sub-command: the body after the int32 sub-command, answered with the int32 result. */
    interface Sub {
        int handle(StubServer.Conn c, ByteBuffer b);
    }

    /** Success of a sub-command on the record of that key. */
    static int wrote(String key) {
        KEY.set(key);
        return 0;
    }

    private ConfigHandlers() {
    }

    static synchronized void sub(StubServer s, int sub, Sub h) {
        SUBS.computeIfAbsent(s, k -> new HashMap<>()).put(sub, h);
    }

    static void register(StubServer s) {
        // the home tree, plus the groups nobody's project is in yet: all of them for a user without a "projects"
        // list, else the ones the user created
        StubServer.Handler tree = s.handlers.get(1011);
        s.on(1011, (c, f) -> {
            JsonObject r = (JsonObject) tree.handle(c, f);
            if (StubServer.num(r, "result") != 0) {
                return r;
            }
            JsonObject u = s.user(StubServer.readString(ByteBuffer.wrap(f.body)));
            JsonArray data = r.getAsJsonArray("data");
            for (JsonObject g : s.list("groups")) {
                boolean listed = false;
                for (JsonElement e : data) {
                    listed |= StubServer.str(e.getAsJsonObject(), "projectId").equals(StubServer.str(g, "groupId"));
                }
                if (!listed && (!u.has("projects") || StubServer.str(g, "creator").equals(StubServer.str(u, "userId")))) {
                    data.add(HomeHandlers.group(g));
                }
            }
            return r;
        });
        // stations of a project, binary (string projectId) -> int result, count, station records as
        // StationResultParser reads them
        s.on(1015, (c, f) -> {
            String pid = StubServer.readString(ByteBuffer.wrap(f.body));
            Out o = new Out();
            int n = 0;
            for (JsonObject st : s.list("stations")) {
                n += pid.equals(StubServer.str(st, "projectId")) ? 1 : 0;
            }
            o.i(0).i(n);
            for (JsonObject st : s.list("stations")) {
                if (pid.equals(StubServer.str(st, "projectId"))) {
                    o.s(pid).s(StubServer.str(st, "stationId")).s(StubServer.str(st, "name")).s(StubServer.str(st, "createTime"))
                            .s(StubServer.str(st, "comment")).s("").s(StubServer.str(st, "address"))
                            .i(StubServer.num(st, "stationElectricType")).i(StubServer.num(st, "lang")).i(0)
                            .s(StubServer.str(st, "area")).i(0).i(0).s("")
                            .f(1.0f).f((float) StubServer.dbl(st, "lng")).f((float) StubServer.dbl(st, "lat"))
                            .i(0).i(0).i(0).i(0).i(0);
                }
            }
            return o.bytes();
        });
        // the project codes an administrator hands out, binary (string "admin") -> int result, count, and per
        // project: id, password, name, address, description, int node, station, icon
        s.on(1016, (c, f) -> {
            Out o = new Out();
            o.i(0).i(array(s, "groups").size() + array(s, "projects").size());
            for (JsonObject g : s.list("groups")) {
                o.s(StubServer.str(g, "groupId")).s("").s(StubServer.str(g, "name")).s(StubServer.str(g, "address")).s("")
                        .i(2).s("").s("");
            }
            for (JsonObject p : s.list("projects")) {
                o.s(StubServer.str(p, "projectId")).s("").s(StubServer.str(p, "name")).s(StubServer.str(p, "address"))
                        .s(StubServer.str(p, "comment")).i(0).s("").s("");
            }
            return o.bytes();
        });
        // a free number, binary: string prefix (area code, or the project of a new station), int 1 or 2, int
        // createType -> int result, int 1 (one text follows), string prefix + the first unused two digits
        s.on(1094, (c, f) -> {
            ByteBuffer b = ByteBuffer.wrap(f.body);
            String prefix = StubServer.readString(b).trim();
            if (prefix.isEmpty()) {
                return StubServer.ints(StubServer.ERR_INPUT);
            }
            for (int i = 1; i < 100; i++) {
                String id = prefix + (i < 10 ? "0" : "") + i;
                if (group(s, id) == null && project(s, id) == null && s.station(id) == null) {
                    return new Out().i(0).i(1).s(id).bytes();
                }
            }
            return StubServer.ints(ERR_EXISTS);
        });
        // binary: int32 sub-command, then its fields
        s.on(1028, (c, f) -> {
            ByteBuffer b = ByteBuffer.wrap(f.body);
            Sub h = SUBS.getOrDefault(s, new HashMap<>()).get(b.getInt());
            KEY.set("");
            try {
                int r = h == null ? StubServer.ERR_INPUT : h.handle(c, b);
                return r != 0 ? StubServer.ints(r) : new Out().i(0).i(1).s(KEY.get()).bytes();
            } catch (RuntimeException e) {
                return StubServer.ints(StubServer.ERR_INPUT);
            }
        });
        // project create (100) and change (102): ProjectBean JSON; node 2 is a group
        sub(s, 100, (c, b) -> saveProject(s, c, json(b), true));
        sub(s, 102, (c, b) -> saveProject(s, c, json(b), false));
        // delete a project or group (101) with its stations, a station (104): the id as text
        sub(s, 101, (c, b) -> {
            String id = StubServer.readString(b);
            JsonObject g = group(s, id), p = project(s, id);
            if (g == null && p == null) {
                return StubServer.ERR_INPUT;
            }
            for (JsonElement e : g == null ? new JsonArray() : g.getAsJsonArray("projects").deepCopy()) {
                dropProject(s, e.getAsString());
            }
            remove(s, "groups", g);
            dropProject(s, id);
            return wrote(id);
        });
        sub(s, 104, (c, b) -> {
            String id = StubServer.readString(b);
            return remove(s, "stations", s.station(id)) ? wrote(id) : StubServer.ERR_NO_STATION;
        });
        // station save (103, create or change) and station create or move to another project (2): StationBean JSON
        Sub station = (c, b) -> {
            JsonObject q = json(b);
            String id = StubServer.str(q, "stationId");
            if (id.isEmpty() || project(s, StubServer.str(q, "projectId")) == null) {
                return StubServer.ERR_INPUT;
            }
            JsonObject st = s.station(id);
            if (st == null) {
                st = new JsonObject();
                st.addProperty("stationId", id);
                st.addProperty("status", 1);
                st.addProperty("createTime", StubServer.now());
                array(s, "stations").add(st);
            }
            for (String k : new String[]{"name", "projectId", "address", "lng", "lat", "comment", "stationElectricType", "lang"}) {
                if (q.has(k)) {
                    st.add(k, q.get(k));
                }
            }
            return wrote(id);
        };
        sub(s, 103, station);
        sub(s, 2, station);
        // gateway create (67) and change (64): station, logical number, serial, name, int product, int protocol
        sub(s, 67, (c, b) -> saveGateway(s, b, true));
        sub(s, 64, (c, b) -> saveGateway(s, b, false));
        // gateway delete (21): station, logical number
        sub(s, 21, (c, b) -> {
            String sid = StubServer.readString(b), id = StubServer.readString(b);
            return remove(s, "devices", gateway(s, sid, id)) ? wrote(id) : StubServer.ERR_INPUT;
        });
        // device configuration of a gateway (116): logical number, int version, configuration text
        sub(s, 116, (c, b) -> {
            String id = StubServer.readString(b);
            if (gateway(s, null, id) == null) {
                return StubServer.ERR_INPUT;
            }
            JsonObject o = find(s, "gatewayConfigs", "devId", id);
            if (o == null) {
                o = new JsonObject();
                o.addProperty("devId", id);
                array(s, "gatewayConfigs").add(o);
            }
            o.addProperty("version", b.getInt());
            o.addProperty("config", StubServer.readString(b));
            return wrote(id);
        });
        // cabinet create (106) and change (108): station, number, gateway, manufacturer, model, int type, name,
        // description, attribution mark; delete (107): station, number
        sub(s, 106, (c, b) -> saveCabinet(s, b, true));
        sub(s, 108, (c, b) -> saveCabinet(s, b, false));
        sub(s, 107, (c, b) -> {
            String sid = StubServer.readString(b), number = StubServer.readString(b);
            return remove(s, "cabinets", cabinet(s, sid, number)) ? wrote(number) : StubServer.ERR_INPUT;
        });
        // delete a metering module (22): station, gateway, int address
        sub(s, 22, (c, b) -> {
            JsonObject m = meter(s, StubServer.readString(b), StubServer.readString(b), b.getInt());
            return remove(s, "meters", m) ? wrote(StubServer.str(m, "addr")) : StubServer.ERR_INPUT;
        });
        // a metering module's whole config (37, BeanEncoder.encodeDevicePacket): station, gateway, product, model,
        // int address, int version, time, int status, int user item, name, int level, int external device type,
        // int device item, switch number, int telecontrol, int device type, int supply item, float idle power,
        // float rated power, breaker product, breaker model, float rated current, 12 more numbers, float cable
        // type, float line capacity; the meter keeps the fields 1202 writes
        sub(s, 37, (c, b) -> {
            String sid = StubServer.readString(b), gw = StubServer.readString(b);
            StubServer.readString(b);
            StubServer.readString(b);
            JsonObject m = meter(s, sid, gw, b.getInt());
            b.getInt();
            StubServer.readString(b);
            b.getInt();
            int projItem = b.getInt();
            String name = StubServer.readString(b);
            if (m == null || name.trim().isEmpty()) {
                return StubServer.ERR_INPUT;
            }
            b.getInt();
            m.addProperty("name", name);
            m.addProperty("projItem", projItem);
            m.addProperty("jionDev", b.getInt());
            m.addProperty("devItem", b.getInt());
            StubServer.readString(b);
            b.getLong();
            m.addProperty("supplyItem", b.getInt());
            m.addProperty("idlePower", b.getFloat());
            m.addProperty("ratingPower", b.getFloat());
            StubServer.readString(b);
            StubServer.readString(b);
            m.addProperty("ratingCurrent", b.getFloat());
            b.position(b.position() + 48);
            m.addProperty("cableTP", b.getFloat());
            m.addProperty("coilCap", b.getFloat());
            return wrote(StubServer.str(m, "addr"));
        });
        // gateways of a station {stationId} -> GatewayBean "gateway"
        s.on(1401, (c, f) -> {
            JsonObject q = f.json();
            if (s.station(StubServer.str(q, "stationId")) == null) {
                return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
            }
            JsonArray out = new JsonArray();
            for (JsonObject d : s.list("devices")) {
                if (gateway(d, StubServer.str(q, "stationId"))) {
                    JsonObject o = new JsonObject();
                    o.add("logicNo", d.get("devId"));
                    o.add("name", d.get("name"));
                    o.addProperty("serial", StubServer.str(d, "serial"));
                    o.addProperty("product", StubServer.num(d, "product"));
                    o.addProperty("protoVer", StubServer.num(d, "protoVer"));
                    o.addProperty("status", d.has("online") && d.get("online").getAsBoolean() ? 1 : 0);
                    out.add(o);
                }
            }
            JsonObject r = StubServer.ok(q);
            r.add("gateway", out);
            return r;
        });
        // a gateway's production settings taken over, binary (string logical number, int 0) -> int result
        s.on(1072, (c, f) -> {
            JsonObject d = gateway(s, null, StubServer.readString(ByteBuffer.wrap(f.body)));
            if (d == null) {
                return StubServer.ints(StubServer.ERR_INPUT);
            }
            d.addProperty("produced", StubServer.now());
            return StubServer.ints(0);
        });
        // device configuration of a gateway {devId} -> DeviceConfigureBean {devId, version, config}
        s.on(1274, (c, f) -> {
            JsonObject q = f.json();
            String id = StubServer.str(q, "devId");
            if (gateway(s, null, id) == null) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "gateway does not exist");
            }
            JsonObject o = find(s, "gatewayConfigs", "devId", id), r = StubServer.ok(q);
            r.addProperty("devId", id);
            r.addProperty("version", o == null ? 0 : StubServer.num(o, "version"));
            r.addProperty("config", o == null ? "" : StubServer.str(o, "config"));
            return r;
        });
        // models of a manufacturer, binary (string manufacturer id, int page) -> int result, page, count, and per
        // model: manufacturer id, model, int device type, int status, description
        s.on(7014, (c, f) -> {
            JsonObject m = find(s, "manufacturers", "id", StubServer.readString(ByteBuffer.wrap(f.body)));
            if (m == null) {
                return StubServer.ints(StubServer.ERR_INPUT);
            }
            JsonArray models = m.getAsJsonArray("models");
            Out o = new Out().i(0).i(1).i(models.size());
            for (JsonElement e : models) {
                JsonObject x = e.getAsJsonObject();
                o.s(StubServer.str(m, "id")).s(StubServer.str(x, "model")).i(StubServer.num(x, "deviceType"))
                        .i(StubServer.num(x, "status")).s(StubServer.str(x, "description"));
            }
            return o.bytes();
        });
        // manufacturers, binary (int page, int page size, int kind) -> int result, page, page size, count, and per
        // manufacturer: id, name
        s.on(7020, (c, f) -> {
            ByteBuffer b = ByteBuffer.wrap(f.body);
            int page = b.getInt(), size = b.getInt();
            Out o = new Out().i(0).i(page).i(size).i(array(s, "manufacturers").size());
            for (JsonObject m : s.list("manufacturers")) {
                o.s(StubServer.str(m, "id")).s(StubServer.str(m, "name"));
            }
            return o.bytes();
        });
        // cabinets of a station {stationId} -> CabinetBean "data"
        s.on(1402, (c, f) -> {
            JsonObject q = f.json();
            JsonArray out = new JsonArray();
            for (JsonObject o : s.list("cabinets")) {
                if (StubServer.str(o, "stationId").equals(StubServer.str(q, "stationId"))) {
                    out.add(o);
                }
            }
            JsonObject r = StubServer.ok(q);
            r.add("data", out);
            return r;
        });
        // subentry names: user ones of a station, binary (string stationId, int, int) -> int result, int group,
        // count, (int id, name)...; default ones, binary (int, int language, int) -> int result, group, category,
        // count, (int id, name)...
        s.on(1073, (c, f) -> subentries(s, 3, false));
        s.on(1074, (c, f) -> subentries(s, 1, true));
        // module config of a meter {stationId, devId, addr} -> ModuleConfigBean
        s.on(1222, (c, f) -> {
            JsonObject q = f.json();
            JsonObject m = meter(s, StubServer.str(q, "stationId"), StubServer.str(q, "devId"), StubServer.num(q, "addr"));
            if (m == null) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "module does not exist");
            }
            JsonObject r = m.deepCopy();
            r.addProperty("devType", StubServer.num(m, m.has("devType") ? "devType" : "protocolType"));
            r.addProperty("projItem", StubServer.num(m, m.has("projItem") ? "projItem" : "userItem"));
            r.addProperty("devItem", StubServer.num(m, m.has("devItem") ? "devItem" : "deviceItem"));
            for (Map.Entry<String, JsonElement> e : StubServer.ok(q).entrySet()) {
                r.add(e.getKey(), e.getValue());
            }
            return r;
        });
        // one module field {attrId, id gateway, seq address, content}: 1 name, 4 external device type, 5 user
        // item, 6 device item, 7 supply item, 11 rated current, 12 idle power, 13 rated power, 14 line capacity,
        // 15 cable type
        String[] fields = new String[16];
        fields[1] = "name";
        fields[4] = "jionDev";
        fields[5] = "projItem";
        fields[6] = "devItem";
        fields[7] = "supplyItem";
        fields[11] = "ratingCurrent";
        fields[12] = "idlePower";
        fields[13] = "ratingPower";
        fields[14] = "coilCap";
        fields[15] = "cableTP";
        for (int i = 0; i < fields.length; i++) {
            String key = fields[i];
            if (key != null) {
                WorkOrderHandlers.attribute(s, i, (c, f) -> {
                    JsonObject q = f.json();
                    JsonObject m = null;
                    for (JsonObject o : s.list("meters")) {
                        if (StubServer.str(o, "devId").equals(StubServer.str(q, "id")) && StubServer.num(o, "addr") == StubServer.num(q, "seq")) {
                            m = o;
                        }
                    }
                    if (m == null || StubServer.str(q, "content").isEmpty()) {
                        return StubServer.fail(q, StubServer.ERR_INPUT, "module does not exist");
                    }
                    String v = StubServer.str(q, "content");
                    if (!key.equals("name") && v.matches("-?\\d+(\\.\\d+)?")) {
                        m.addProperty(key, Double.parseDouble(v));
                    } else {
                        m.addProperty(key, v);
                    }
                    return StubServer.ok(q);
                });
            }
        }
    }

    static int saveProject(StubServer s, StubServer.Conn c, JsonObject q, boolean create) {
        String id = StubServer.str(q, "projectId"), groupId = StubServer.str(q, "groupId");
        JsonObject g = group(s, id), p = project(s, id);
        if (id.isEmpty() || StubServer.str(q, "name").isEmpty() || create == (g != null || p != null)) {
            return create ? ERR_EXISTS : StubServer.ERR_INPUT;
        }
        if (create && StubServer.num(q, "node") == 2) {
            g = new JsonObject();
            g.addProperty("groupId", id);
            g.addProperty("creator", c.user);
            g.add("projects", new JsonArray());
            array(s, "groups").add(g);
        } else if (create) {
            if (group(s, groupId) == null) {
                return StubServer.ERR_INPUT;
            }
            p = new JsonObject();
            p.addProperty("projectId", id);
            p.addProperty("creator", c.user);
            p.addProperty("createTime", StubServer.now());
            array(s, "projects").add(p);
            JsonObject u = s.user(c.user);
            if (u != null && u.has("projects")) {
                u.getAsJsonArray("projects").add(id);
            }
        } else if (p != null && !groupId.isEmpty() && group(s, groupId) == null) {
            return StubServer.ERR_INPUT;
        }
        JsonObject o = g != null ? g : p;
        for (String k : new String[]{"name", "address", "comment"}) {
            if (q.has(k)) {
                o.add(k, q.get(k));
            }
        }
        if (p != null && !groupId.isEmpty()) {
            for (JsonObject x : s.list("groups")) {
                x.getAsJsonArray("projects").remove(p.get("projectId"));
            }
            group(s, groupId).getAsJsonArray("projects").add(id);
        }
        return wrote(id);
    }

    static int saveGateway(StubServer s, ByteBuffer b, boolean create) {
        String sid = StubServer.readString(b), id = StubServer.readString(b), serial = StubServer.readString(b),
                name = StubServer.readString(b);
        JsonObject d = gateway(s, null, id);
        if (s.station(sid) == null || id.isEmpty() || name.isEmpty() || create == (d != null)) {
            return create ? ERR_EXISTS : StubServer.ERR_INPUT;
        }
        if (create) {
            d = new JsonObject();
            d.addProperty("devId", id);
            d.addProperty("stationId", sid);
            d.addProperty("type", "gateway");
            d.addProperty("online", false);
            array(s, "devices").add(d);
        }
        d.addProperty("serial", serial);
        d.addProperty("name", name);
        d.addProperty("product", b.getInt());
        d.addProperty("protoVer", b.getInt());
        return wrote(id);
    }

    static int saveCabinet(StubServer s, ByteBuffer b, boolean create) {
        String sid = StubServer.readString(b), number = StubServer.readString(b);
        JsonObject o = cabinet(s, sid, number);
        if (s.station(sid) == null || number.isEmpty() || create == (o != null)) {
            return create ? ERR_EXISTS : StubServer.ERR_INPUT;
        }
        if (create) {
            o = new JsonObject();
            o.addProperty("stationId", sid);
            o.addProperty("boxId", number);
            o.addProperty("time", StubServer.now());
            array(s, "cabinets").add(o);
        }
        o.addProperty("logicNo", StubServer.readString(b));
        o.addProperty("product", StubServer.readString(b));
        o.addProperty("model", StubServer.readString(b));
        o.addProperty("type", b.getInt());
        o.addProperty("name", StubServer.readString(b));
        String desc = StubServer.readString(b);
        o.addProperty(desc.contains("=") ? "mdlStr" : "comment", desc);
        o.addProperty("mark", StubServer.readString(b));
        return wrote(number);
    }

    static byte[] subentries(StubServer s, int type, boolean withCategory) {
        Out o = new Out().i(0).i(1);
        if (withCategory) {
            o.i(type);
        }
        int n = 0;
        for (JsonObject x : s.list("subentryNames")) {
            n += StubServer.num(x, "type") == type ? 1 : 0;
        }
        o.i(n);
        for (JsonObject x : s.list("subentryNames")) {
            if (StubServer.num(x, "type") == type) {
                o.i(StubServer.num(x, "id")).s(StubServer.str(x, "name"));
            }
        }
        return o.bytes();
    }

    static void dropProject(StubServer s, String id) {
        remove(s, "projects", project(s, id));
        for (JsonObject st : s.list("stations")) {
            if (id.equals(StubServer.str(st, "projectId"))) {
                remove(s, "stations", st);
            }
        }
        for (JsonObject g : s.list("groups")) {
            g.getAsJsonArray("projects").remove(new JsonPrimitive(id));
        }
    }

    static JsonObject json(ByteBuffer b) {
        return JsonParser.parseString(StubServer.readString(b)).getAsJsonObject();
    }

    static JsonArray array(StubServer s, String key) {
        if (!s.data.has(key)) {
            s.data.add(key, new JsonArray());
        }
        return s.data.getAsJsonArray(key);
    }

    static boolean remove(StubServer s, String key, JsonObject o) {
        return o != null && array(s, key).remove(o);
    }

    static JsonObject find(StubServer s, String key, String idKey, String id) {
        for (JsonObject o : s.list(key)) {
            if (id.equals(StubServer.str(o, idKey))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject group(StubServer s, String id) {
        return find(s, "groups", "groupId", id);
    }

    static JsonObject project(StubServer s, String id) {
        return find(s, "projects", "projectId", id);
    }

    static boolean gateway(JsonObject d, String stationId) {
        return "gateway".equals(StubServer.str(d, "type")) && (stationId == null || stationId.equals(StubServer.str(d, "stationId")));
    }

    static JsonObject gateway(StubServer s, String stationId, String id) {
        for (JsonObject d : s.list("devices")) {
            if (gateway(d, stationId) && id.equals(StubServer.str(d, "devId"))) {
                return d;
            }
        }
        return null;
    }

    static JsonObject cabinet(StubServer s, String stationId, String number) {
        for (JsonObject o : s.list("cabinets")) {
            if (stationId.equals(StubServer.str(o, "stationId")) && number.equals(StubServer.str(o, "boxId"))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject meter(StubServer s, String stationId, String devId, int addr) {
        for (JsonObject o : s.list("meters")) {
            if (stationId.equals(StubServer.str(o, "stationId")) && devId.equals(StubServer.str(o, "devId"))
                    && StubServer.num(o, "addr") == addr) {
                return o;
            }
        }
        return null;
    }

    /** A binary reply in the client's layout: big-endian ints and floats, u16-length UTF-8 strings. */
    static final class Out {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);

        Out i(int v) {
            try {
                out.writeInt(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out f(float v) {
            return i(Float.floatToIntBits(v));
        }

        Out s(String v) {
            byte[] b = v.getBytes(StandardCharsets.UTF_8);
            try {
                out.writeChar(b.length);
                out.write(b);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        byte[] bytes() {
            return bytes.toByteArray();
        }
    }
}
