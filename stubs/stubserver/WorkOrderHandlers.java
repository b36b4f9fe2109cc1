// Stand-in for the server's work-order commands (7220, 7219, 7201, 7217, 1202, 7208, 2128, 7202, 7206, 7223) and its file upload/delete endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Stream;

/**
 * Orders come from the data file's "workOrders": id, stationId, kind (xj inspection = type 1, gz fault = type 2,
 * alarm = type 3), status (new 0, open 1, pending 2, approving 3, fixed 4; the open tab lists new ones too), name, content, admin, approver, pollUser, times,
 * approveStatus, image (comma-joined file names), handleResult, and for inspections "groups" {seq, seqName, comment,
 * image, content = JSON text of the items}. Every command writes its change onto that data, so later replies carry it.
 * 1202 (update one attribute) is dispatched on attrId; other areas add theirs with attribute(). The file endpoints
 * keep uploads under a temp folder, by file_location and file_name.
 */
final class WorkOrderHandlers {
    static final String[] STATUSES = {"new", "open", "pending", "approving", "fixed"};
    static final List<String> KINDS = Arrays.asList("", "xj", "gz", "alarm");
    static final String FILES = "/publicresource/fileManage/";
    private static final Map<StubServer, WorkOrderHandlers> SERVERS = Collections.synchronizedMap(new WeakHashMap<>());

    final StubServer s;
    final Map<Integer, StubServer.Handler> attributes = new HashMap<>();
    final Path dir;
    final HttpServer http;

    private WorkOrderHandlers(StubServer s) throws IOException {
        this.s = s;
        dir = Files.createTempDirectory("stubserver-files");
        dir.toFile().deleteOnExit();
        // NIO server sockets bind with SO_REUSEADDR, so the port is free again as soon as stop() closes it
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), s.filePort), 0);
        http.createContext(FILES, this::serveFiles);
        http.start();
    }

    static WorkOrderHandlers of(StubServer s) {
        return SERVERS.computeIfAbsent(s, k -> {
            try {
                return new WorkOrderHandlers(k);
            } catch (IOException e) {
                throw new IllegalStateException("file server: " + e, e);
            }
        });
    }

    static int filePort(StubServer s) {
        return of(s).http.getAddress().getPort();
    }

    static void stop(StubServer s) {
        WorkOrderHandlers w = SERVERS.remove(s);
        if (w != null) {
            w.http.stop(0);
        }
    }

    /** Serves command 1202 for one attribute id; a later call for the same id replaces the earlier one. */
    static void attribute(StubServer s, int attrId, StubServer.Handler h) {
        of(s).attributes.put(attrId, h);
    }

    static void register(StubServer s) {
        WorkOrderHandlers w = of(s);
        // counts per status {orderStatus, stationId, type} -> WorkOrderAmountBean; type 0 means every kind
        s.on(7220, (c, f) -> {
            JsonObject q = f.json();
            JsonObject r = StubServer.ok(q);
            for (int i = 1; i < STATUSES.length; i++) {
                r.addProperty(STATUSES[i] + "Num", 0);
            }
            for (JsonObject o : w.select(s.who(c, f), StubServer.str(q, "stationId"), StubServer.num(q, "type"), 0)) {
                String k = STATUSES[Math.max(1, Arrays.asList(STATUSES).indexOf(StubServer.str(o, "status")))] + "Num";
                r.addProperty(k, StubServer.num(r, k) + 1);
            }
            return r;
        });
        // my orders {type, orderStatus 1-4, pageIndex, num}: every station the user sees
        s.on(7219, (c, f) -> w.page(f.json(), w.select(s.who(c, f), "", StubServer.num(f.json(), "type"),
                StubServer.num(f.json(), "orderStatus"))));
        // orders of a station {stationId, type, orderStatus 0 (open) or 2-4, pageIndex, num}
        s.on(7201, (c, f) -> {
            JsonObject q = f.json();
            return w.page(q, w.select(s.who(c, f), StubServer.str(q, "stationId"), StubServer.num(q, "type"),
                    Math.max(1, StubServer.num(q, "orderStatus"))));
        });
        // detail {id, type} -> WorkOrderBean with the groups (gx) of an inspection
        s.on(7217, (c, f) -> {
            JsonObject q = f.json();
            JsonObject o = w.order(StubServer.str(q, "id"));
            if (o == null) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "work order does not exist");
            }
            JsonObject r = w.bean(o);
            for (Map.Entry<String, JsonElement> e : StubServer.ok(q).entrySet()) {
                r.add(e.getKey(), e.getValue());
            }
            JsonArray gx = new JsonArray();
            for (JsonElement g : o.has("groups") ? o.getAsJsonArray("groups") : new JsonArray()) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                group.add("imageList", images(StubServer.str(group, "image")));
                gx.add(group);
            }
            r.add("gx", gx);
            return r;
        });
        // update one attribute {attrId, desc, id, seq, content}
        s.on(1202, (c, f) -> {
            JsonObject q = f.json();
            StubServer.Handler h = w.attributes.get(StubServer.num(q, "attrId"));
            return h == null ? StubServer.fail(q, StubServer.ERR_INPUT, "unknown attribute " + StubServer.num(q, "attrId"))
                    : h.handle(c, f);
        });
        // 101 start (open -> pending), 102 finish (pending -> approving), 104 approve with the result code in content
        // (approveStatus: 1 not processed, which waits for dispatch, 3 done): the order is fixed
        attribute(s, 101, w.step("open", "pending", "actSTime"));
        attribute(s, 102, w.step("pending", "approving", "actETime"));
        attribute(s, 104, (c, f) -> {
            JsonObject q = f.json();
            JsonObject o = w.order(StubServer.str(q, "id"));
            if (o == null || !"approving".equals(StubServer.str(o, "status"))) {
                return StubServer.fail(q, StubServer.ERR_INPUT, o == null ? "work order does not exist" : "work order is not waiting for approval");
            }
            if (!s.who(c, f).equals(StubServer.str(o, "approver"))) {
                return StubServer.fail(q, StubServer.ERR_NO_PURVIEW, "only the approver may approve");
            }
            int verdict;
            try {
                verdict = Integer.parseInt(StubServer.str(q, "content").trim());
            } catch (NumberFormatException e) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "approval result must be a number");
            }
            o.addProperty("approveStatus", verdict);
            o.addProperty("approveTime", StubServer.now());
            o.addProperty("status", "fixed");
            return StubServer.ok(q);
        });
        // 110 handling result text, 111 the order's image names
        attribute(s, 110, w.field("handleResult"));
        attribute(s, 111, w.field("image"));
        // one group of an inspection {id, seq, comment, image, content}
        s.on(7208, (c, f) -> {
            JsonObject q = f.json();
            JsonObject g = w.group(StubServer.str(q, "id"), StubServer.num(q, "seq"));
            if (g == null) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "work order group does not exist");
            }
            for (String k : new String[]{"comment", "image", "content"}) {
                g.addProperty(k, StubServer.str(q, k));
            }
            return StubServer.ok(q);
        });
        // executors {stationId, type, pageIndex, num}: active users who see the station; without a stationId (the
        // executor list sends none), those who see a station of the session user; num 0 means all
        s.on(2128, (c, f) -> {
            JsonObject q = f.json();
            List<JsonObject> stations = new ArrayList<>();
            if (q.has("stationId")) {
                JsonObject st = s.station(StubServer.str(q, "stationId"));
                if (st == null) {
                    return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
                }
                stations.add(st);
            } else {
                for (JsonObject st : s.list("stations")) {
                    if (s.visible(s.who(c, f), st)) {
                        stations.add(st);
                    }
                }
            }
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : s.list("users")) {
                if (stations.stream().anyMatch(st -> s.visible(StubServer.str(u, "userId"), st)) && StubServer.num(u, "status") == 1) {
                    JsonObject e = new JsonObject();
                    e.add("userId", u.get("userId"));
                    e.add("name", u.get("name"));
                    users.add(e);
                }
            }
            return w.page(q, users);
        });
        // dispatch the order {id, admin, approver, pollUser, startTime, endTime}: a new order becomes open
        s.on(7202, (c, f) -> {
            JsonObject q = f.json();
            JsonObject o = w.order(StubServer.str(q, "id"));
            JsonObject bad = w.checkAssignees(q, o);
            if (bad != null) {
                return bad;
            }
            for (String k : new String[]{"admin", "approver", "pollUser", "startTime", "endTime"}) {
                o.addProperty(k, StubServer.str(q, k));
            }
            o.addProperty("sendOrder", 1);
            if ("new".equals(StubServer.str(o, "status"))) {
                o.addProperty("status", "open");
            }
            o.addProperty("assignTime", StubServer.now());
            return w.desc(StubServer.ok(q), "work order " + StubServer.str(o, "id") + " dispatched");
        });
        // hand the order over {id, admin, approver, type}: marks it reassigned (approveStatus 2)
        s.on(7206, (c, f) -> {
            JsonObject q = f.json();
            JsonObject o = w.order(StubServer.str(q, "id"));
            JsonObject bad = w.checkAssignees(q, o);
            if (bad != null) {
                return bad;
            }
            o.addProperty("admin", StubServer.str(q, "admin"));
            o.addProperty("approver", StubServer.str(q, "approver"));
            o.addProperty("approveStatus", 2);
            o.addProperty("assignTime", StubServer.now());
            return w.desc(StubServer.ok(q), "work order " + StubServer.str(o, "id") + " reassigned");
        });
        // dispatch one item of a group {id, seq, index, admin, approver}: kept in the group's "dispatch" list
        s.on(7223, (c, f) -> {
            JsonObject q = f.json();
            JsonObject bad = w.checkAssignees(q, w.order(StubServer.str(q, "id")));
            if (bad != null) {
                return bad;
            }
            JsonObject g = w.group(StubServer.str(q, "id"), StubServer.num(q, "seq"));
            if (g == null) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "work order group does not exist");
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"index", "admin", "approver"}) {
                d.add(k, q.get(k));
            }
            d.addProperty("time", StubServer.now());
            if (!g.has("dispatch")) {
                g.add("dispatch", new JsonArray());
            }
            g.getAsJsonArray("dispatch").add(d);
            // an item waiting for dispatch (status 1) is now dispatched (2)
            JsonElement parsed = com.google.gson.JsonParser.parseString(StubServer.str(g, "content"));
            JsonArray items = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            int index = StubServer.num(q, "index");
            if (index >= 0 && index < items.size() && StubServer.num(items.get(index).getAsJsonObject(), "status") == 1) {
                items.get(index).getAsJsonObject().addProperty("status", 2);
                g.addProperty("content", items.toString());
            }
            return w.desc(StubServer.ok(q), "item dispatched");
        });
    }

    // ---- orders ----

    JsonObject order(String id) {
        for (JsonObject o : s.list("workOrders")) {
            if (!id.isEmpty() && id.equals(StubServer.str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    JsonObject group(String id, int seq) {
        JsonObject o = order(id);
        for (JsonElement g : o == null || !o.has("groups") ? new JsonArray() : o.getAsJsonArray("groups")) {
            if (StubServer.num(g.getAsJsonObject(), "seq") == seq) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** Orders on stations the user sees; stationId "" means all of them, type 0 any kind, status 0 any status, 1 new or open. */
    List<JsonObject> select(String user, String stationId, int type, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.list("workOrders")) {
            JsonObject st = s.station(StubServer.str(o, "stationId"));
            if (st != null && s.visible(user, st) && (stationId.isEmpty() || stationId.equals(StubServer.str(o, "stationId")))
                    && (type == 0 || type == KINDS.indexOf(StubServer.str(o, "kind")))
                    && (status == 0 || status < STATUSES.length && STATUSES[status].equals(StubServer.str(o, "status"))
                    || status == 1 && "new".equals(StubServer.str(o, "status")))) {
                out.add(o);
            }
        }
        return out;
    }

    /** {total, data} of page pageIndex (from 1) of num entries; num 0 or less gives every entry. */
    JsonObject page(JsonObject q, List<JsonObject> all) {
        int num = StubServer.num(q, "num"), index = Math.max(1, StubServer.num(q, "pageIndex"));
        int from = num <= 0 ? 0 : Math.min(all.size(), (index - 1) * num);
        int to = num <= 0 ? all.size() : Math.min(all.size(), from + num);
        JsonArray data = new JsonArray();
        for (JsonObject o : all.subList(from, to)) {
            data.add(o.has("kind") ? bean(o) : o);
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("total", all.size());
        r.add("data", data);
        return r;
    }

    /** The WorkOrderBean fields of an order (without its groups). */
    JsonObject bean(JsonObject o) {
        JsonObject b = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !"status".equals(e.getKey()) && !"kind".equals(e.getKey())) {
                b.add(e.getKey(), e.getValue());
            }
        }
        b.addProperty("orderStatus", Arrays.asList(STATUSES).indexOf(StubServer.str(o, "status")));
        b.addProperty("type", KINDS.indexOf(StubServer.str(o, "kind")));
        b.addProperty("adminName", name(StubServer.str(o, "admin")));
        b.addProperty("approverName", name(StubServer.str(o, "approver")));
        JsonObject st = s.station(StubServer.str(o, "stationId"));
        if (st != null) {
            if (StubServer.str(o, "areaName").isEmpty()) {
                b.add("areaName", st.get("name"));
            }
            for (JsonObject p : s.list("projects")) {
                if (StubServer.str(p, "projectId").equals(StubServer.str(st, "projectId"))) {
                    b.add("projName", p.get("name"));
                }
            }
        }
        b.add("imageList", images(StubServer.str(o, "image")));
        return b;
    }

    String name(String userId) {
        JsonObject u = s.user(userId);
        return u == null ? "" : StubServer.str(u, "name");
    }

    static JsonArray images(String joined) {
        JsonArray a = new JsonArray();
        for (String name : joined.split(",")) {
            if (!name.trim().isEmpty()) {
                a.add(name.trim());
            }
        }
        return a;
    }

    JsonObject desc(JsonObject r, String text) {
        r.addProperty("desc", text);
        return r;
    }

    /** An attribute that moves an order from one status to the next and stamps the time; only its admin may. */
    StubServer.Handler step(String from, String to, String timeKey) {
        return (c, f) -> {
            JsonObject q = f.json();
            JsonObject o = order(StubServer.str(q, "id"));
            if (o == null) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "work order does not exist");
            }
            if (!from.equals(StubServer.str(o, "status"))) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "work order is " + StubServer.str(o, "status") + ", not " + from);
            }
            if (!s.who(c, f).equals(StubServer.str(o, "admin"))) {
                return StubServer.fail(q, StubServer.ERR_NO_PURVIEW, "only the person in charge may do this");
            }
            o.addProperty("status", to);
            o.addProperty(timeKey, StubServer.now());
            return StubServer.ok(q);
        };
    }

    /** An attribute that stores content into one field of the order. */
    StubServer.Handler field(String key) {
        return (c, f) -> {
            JsonObject q = f.json();
            JsonObject o = order(StubServer.str(q, "id"));
            if (o == null) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "work order does not exist");
            }
            o.addProperty(key, StubServer.str(q, "content"));
            return StubServer.ok(q);
        };
    }

    /** An error reply when the order is missing or admin/approver name no user; null when all is well. */
    JsonObject checkAssignees(JsonObject q, JsonObject o) {
        if (o == null) {
            return StubServer.fail(q, StubServer.ERR_INPUT, "work order does not exist");
        }
        for (String k : new String[]{"admin", "approver"}) {
            if (s.user(StubServer.str(q, k)) == null) {
                return StubServer.fail(q, StubServer.ERR_USER_NOT_FOUND, k + " \"" + StubServer.str(q, k) + "\" does not exist");
            }
        }
        return null;
    }

    // ---- files: POST php/upload_file.php, POST php/data.php (type 2 deletes), GET file/<location>[<name>] ----

    void serveFiles(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(FILES.length());
        int code = 200;
        byte[] body;
        synchronized (s) {
            if ("GET".equals(x.getRequestMethod()) && path.startsWith("file/") && safe(path)) {
                Path p = dir.resolve(path.substring(5));
                if (Files.isDirectory(p)) {
                    try (Stream<Path> names = Files.list(p)) {
                        body = String.join("\n", names.map(n -> n.getFileName().toString()).sorted().toArray(String[]::new))
                                .getBytes(StandardCharsets.UTF_8);
                    }
                } else if (Files.isRegularFile(p)) {
                    body = Files.readAllBytes(p);
                } else {
                    code = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                }
            } else if ("POST".equals(x.getRequestMethod()) && path.startsWith("php/")) {
                body = post(path.substring(4), form(x)).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    JsonObject post(String script, Map<String, Object> form) throws IOException {
        String location = text(form, "file_location");
        if (!account(text(form, "uname"), text(form, "pwd"))) {
            return result(1, "invalid user name or password");
        }
        if ("upload_file.php".equals(script)) {
            String name = text(form, "file_name");
            if (!(form.get("file") instanceof byte[]) || name.isEmpty() || !safe(location + name)) {
                return result(2, "file, file_name and file_location are needed");
            }
            Path p = dir.resolve(location).resolve(name);
            Files.createDirectories(p.getParent());
            Files.write(p, (byte[]) form.get("file"));
            JsonObject r = result(0, "uploaded " + location + name);
            r.addProperty("file_id", text(form, "file_id"));
            return r;
        }
        if ("data.php".equals(script) && "2".equals(text(form, "type"))) {
            int deleted = 0;
            for (JsonElement e : com.google.gson.JsonParser.parseString(text(form, "data")).getAsJsonArray()) {
                String rel = StubServer.str(e.getAsJsonObject(), "file_location") + StubServer.str(e.getAsJsonObject(), "file_name");
                if (!safe(rel) || !Files.deleteIfExists(dir.resolve(rel))) {
                    return result(3, "no such file: " + rel);
                }
                deleted++;
            }
            return result(0, "deleted " + deleted);
        }
        return result(4, "unknown request " + script);
    }

    static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("error_code", code);
        r.addProperty("msg", msg);
        r.addProperty("result", code);
        return r;
    }

    /** A known user whose password, or its MD5 digest, matches. */
    boolean account(String user, String pwd) {
        JsonObject u = s.user(user);
        return u != null && !pwd.isEmpty() && (pwd.equalsIgnoreCase(StubServer.str(u, "md5")) || md5(pwd).equalsIgnoreCase(StubServer.str(u, "md5")));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean safe(String rel) {
        return !rel.contains("..") && !rel.startsWith("/") && !rel.contains("\\");
    }

    static String text(Map<String, Object> form, String key) {
        Object v = form.get(key);
        return v instanceof String ? (String) v : "";
    }

    /** The fields of a multipart (files as byte[]) or url-encoded body. */
    static Map<String, Object> form(HttpExchange x) throws IOException {
        byte[] raw;
        try (InputStream in = x.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            raw = buf.toByteArray();
        }
        Map<String, Object> form = new HashMap<>();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            return form;
        }
        byte[] delimiter = ("\r\n--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[raw.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(raw, 0, data, 2, raw.length);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;          // past the CRLF after the delimiter
            int next = indexOf(data, delimiter, start);
            if (next < 0 || start > data.length) {
                break;
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(data, headEnd + 4, next);
            String name = attr(head, "name");
            if (name != null) {
                form.put(name, attr(head, "filename") != null ? value : new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
        return form;
    }

    static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
