// Stand-in for the app's server, energy part: meter readings, sub-item and module energy, point tables and curves, housekeeper notes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Readings come from "meters" (one per module: station, devId, addr, a 24-value hourly kWh profile) and "meterConfig"
 * (tariff bands and prices, weekday factors, carbon factor, station areas, sub-item names, point tables by protocol
 * type). A module's energy in hour h of day d is profile[h] * weekdayFactor[d]; it exists from the station's start date
 * up to the current hour. A point series value is its per-kW factor times that hour's energy (or the factor itself
 * for a fixed point such as a voltage). Housekeeper notes ("elecNotes") are dated hours before now.
 */
final class EnergyHandlers {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] BANDS = {"peak", "level", "valley"};

    final StubServer s;

    private EnergyHandlers(StubServer s) {
        this.s = s;
    }

    static void register(StubServer server) {
        EnergyHandlers h = new EnergyHandlers(server);
        // station abstract {stationId, time, type}: energy, cost, EUI and carbon of the period and the one before
        server.on(1261, (c, f) -> h.stationAbstract(f.json()));
        // station energy by slot {id, type, startTime}
        server.on(2126, (c, f) -> h.energySlots(f.json(), StubServer.str(f.json(), "id"), null, "type", "egy"));
        // module energy by slot {stationId, devId, addr, timeType, startTime}
        server.on(1293, (c, f) -> h.energySlots(f.json(), StubServer.str(f.json(), "stationId"), f.json(), "timeType", "energy"));
        // sub-item energy with module rows {stationId, time, type}: 1263 and 1268 by user sub-item, 1269 by device item
        server.on(1263, (c, f) -> h.itemEnergy(f.json(), "userItem", true));
        server.on(1268, (c, f) -> h.itemEnergy(f.json(), "userItem", false));
        server.on(1269, (c, f) -> h.itemEnergy(f.json(), "deviceItem", false));
        // sub-item names {type, id} and device item names {type, seq, num}
        server.on(2049, (c, f) -> h.names(f.json(), "userItems"));
        server.on(2023, (c, f) -> h.names(f.json(), "deviceItems"));
        // module ranking {stationId, startTime, type}
        server.on(1271, (c, f) -> h.ranking(f.json()));
        // modules of a station {stationId, devType}
        server.on(1403, (c, f) -> h.modules(f.json()));
        // point table and present readings of a module {devId, addr}
        server.on(1294, (c, f) -> h.pointTable(f.json()));
        // curve of one point {devId, addr, CombId, startTime, endTime}
        server.on(1404, (c, f) -> h.curve(f.json()));
        // alarm monitor list {stationId, pageIndex, num, level, startTime, endTime}
        server.on(1227, (c, f) -> h.alarms(f.json()));
        // housekeeper notes {id, pageIndex, num, type, startTime, endTime}
        server.on(2127, (c, f) -> h.notes(f.json()));
    }

    // ---- data ----

    JsonObject config() {
        return s.data.has("meterConfig") ? s.data.getAsJsonObject("meterConfig") : new JsonObject();
    }

    List<JsonObject> meters(String stationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.list("meters")) {
            if (stationId == null || stationId.equals(StubServer.str(m, "stationId"))) {
                out.add(m);
            }
        }
        return out;
    }

    JsonObject meter(JsonObject q) {
        for (JsonObject m : s.list("meters")) {
            if (StubServer.str(m, "devId").equals(StubServer.str(q, "devId")) && StubServer.num(m, "addr") == StubServer.num(q, "addr")) {
                return m;
            }
        }
        return null;
    }

    JsonArray points(JsonObject meter) {
        JsonObject tables = config().has("pointTables") ? config().getAsJsonObject("pointTables") : new JsonObject();
        String type = String.valueOf(StubServer.num(meter, "protocolType"));
        return tables.has(type) ? tables.getAsJsonArray(type) : new JsonArray();
    }

    String band(int hour) {
        JsonObject tariff = config().getAsJsonObject("tariff");
        if (tariff != null && tariff.getAsJsonArray("peakHours").contains(new com.google.gson.JsonPrimitive(hour))) {
            return "peak";
        }
        if (tariff != null && tariff.getAsJsonArray("valleyHours").contains(new com.google.gson.JsonPrimitive(hour))) {
            return "valley";
        }
        return "level";
    }

    /** kWh of the meter in the hour starting at t, or -1 when there is no reading (before the station started, or not yet). */
    double energy(JsonObject meter, LocalDateTime t) {
        JsonArray profile = meter.getAsJsonArray("profile");
        JsonObject st = s.station(StubServer.str(meter, "stationId"));
        String since = st == null ? "" : StubServer.str(st, "startDate");
        if (profile == null || profile.size() < 24 || !t.isBefore(LocalDateTime.now().withMinute(0).withSecond(0).withNano(0).plusHours(1))
                || !since.isEmpty() && t.toLocalDate().isBefore(LocalDate.parse(since))) {
            return -1;
        }
        JsonArray wf = config().getAsJsonArray("weekdayFactor");
        double factor = wf == null ? 1 : wf.get(t.getDayOfWeek().getValue() - 1).getAsDouble();
        return profile.get(t.getHour()).getAsDouble() * factor;
    }

    /** Peak, level and valley kWh of the meters over [from, to), hour by hour; null when no hour had a reading. */
    double[] sum(List<JsonObject> meters, LocalDateTime from, LocalDateTime to) {
        double[] v = new double[3];
        boolean any = false;
        for (LocalDateTime t = from; t.isBefore(to); t = t.plusHours(1)) {
            int b = java.util.Arrays.asList(BANDS).indexOf(band(t.getHour()));
            for (JsonObject m : meters) {
                double e = energy(m, t);
                if (e >= 0) {
                    v[b] += e;
                    any = true;
                }
            }
        }
        return any ? v : null;
    }

    // ---- periods ----

    /** The day a client time names at its type's precision ("2026-03-00 00:00:00" with type 3 is March 2026). */
    static LocalDate day(String time, int type) {
        String t = time == null || time.length() < 4 ? LocalDate.now().toString() : time;
        int y = Integer.parseInt(t.substring(0, 4));
        int m = type == 4 || t.length() < 7 ? 1 : Math.max(1, Math.min(12, Integer.parseInt(t.substring(5, 7))));
        LocalDate first = LocalDate.of(y, m, 1);
        int d = type == 4 || type == 3 || t.length() < 10 ? 1 : Math.max(1, Integer.parseInt(t.substring(8, 10)));
        return first.withDayOfMonth(Math.min(d, first.lengthOfMonth()));
    }

    /** Start of the period of type 1 (day), 2 (week), 3 (month) or 4 (year) and its slots (hours, days, days, months). */
    static List<LocalDateTime> slots(String time, int type) {
        LocalDate d = day(time, type);
        List<LocalDateTime> out = new ArrayList<>();
        if (type == 4) {
            for (int i = 0; i <= 12; i++) {
                out.add(d.withDayOfYear(1).plusMonths(i).atStartOfDay());
            }
        } else if (type == 3 || type == 2) {
            LocalDate end = type == 3 ? d.plusMonths(1) : d.plusDays(7);
            for (LocalDate x = d; !x.isAfter(end); x = x.plusDays(1)) {
                out.add(x.atStartOfDay());
            }
        } else {
            for (int i = 0; i <= 24; i++) {
                out.add(d.atStartOfDay().plusHours(i));
            }
        }
        return out;
    }

    static String label(LocalDateTime t, int type) {
        return type == 4 ? t.toString().substring(0, 7) : type == 3 || type == 2 ? t.toLocalDate().toString() : TS.format(t);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject bands(double[] v) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < 3; i++) {
            o.addProperty(BANDS[i], round(v[i]));
        }
        return o;
    }

    // ---- commands ----

    JsonObject stationAbstract(JsonObject q) {
        JsonObject st = s.station(StubServer.str(q, "stationId"));
        if (st == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        int type = StubServer.num(q, "type");
        List<LocalDateTime> cur = slots(StubServer.str(q, "time"), type);
        LocalDateTime from = cur.get(0), to = cur.get(cur.size() - 1);
        LocalDateTime preFrom = type == 4 ? from.minusYears(1) : type == 3 ? from.minusMonths(1) : type == 2 ? from.minusDays(7) : from.minusDays(1);
        JsonObject r = StubServer.ok(q);
        period(r, "cur", meters(StubServer.str(st, "stationId")), from, to, st);
        period(r, "pre", meters(StubServer.str(st, "stationId")), preFrom, from, st);
        r.addProperty("node", StubServer.num(q, "node"));
        return r;
    }

    void period(JsonObject r, String prefix, List<JsonObject> meters, LocalDateTime from, LocalDateTime to, JsonObject st) {
        double[] v = sum(meters, from, to);
        v = v == null ? new double[3] : v;
        double total = v[0] + v[1] + v[2], cost = 0;
        JsonObject price = config().has("tariff") ? config().getAsJsonObject("tariff").getAsJsonObject("price") : new JsonObject();
        for (int i = 0; i < 3; i++) {
            cost += v[i] * StubServer.dbl(price, BANDS[i]);
        }
        double area = 0;
        for (JsonElement e : config().has("areas") ? config().getAsJsonArray("areas") : new JsonArray()) {
            if (StubServer.str(e.getAsJsonObject(), "stationId").equals(StubServer.str(st, "stationId"))) {
                area = StubServer.dbl(e.getAsJsonObject(), "area");
            }
        }
        r.addProperty(prefix + "Total", round(total));
        r.addProperty(prefix + "Cost", round(cost));
        r.addProperty(prefix + "EUI", area > 0 ? round(total / area) : 0);
        r.addProperty(prefix + "Carn", round(total * StubServer.dbl(config(), "carbonFactor")));
    }

    /** One entry per slot of the period up to now: {date, <listKey>: [{peak, level, valley}]}; a module when meterQuery is given. */
    JsonObject energySlots(JsonObject q, String stationId, JsonObject meterQuery, String typeKey, String listKey) {
        if (s.station(stationId) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        List<JsonObject> meters;
        if (meterQuery != null) {
            JsonObject m = meter(meterQuery);
            if (m == null) {
                return StubServer.fail(q, StubServer.ERR_INPUT, "no such module");
            }
            meters = java.util.Collections.singletonList(m);
        } else {
            meters = meters(stationId);
        }
        int type = StubServer.num(q, typeKey);
        List<LocalDateTime> slots = slots(StubServer.str(q, "startTime"), type);
        JsonArray data = new JsonArray();
        for (int i = 0; i + 1 < slots.size(); i++) {
            double[] v = sum(meters, slots.get(i), slots.get(i + 1));
            if (v == null && slots.get(i).isAfter(LocalDateTime.now())) {
                break;
            }
            JsonObject slot = new JsonObject();
            slot.addProperty("date", label(slots.get(i), type));
            JsonArray list = new JsonArray();
            list.add(bands(v == null ? new double[3] : v));
            slot.add(listKey, list);
            data.add(slot);
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("type", type);
        r.add("data", data);
        return r;
    }

    JsonObject itemEnergy(JsonObject q, String itemKey, boolean named) {
        String sid = StubServer.str(q, "stationId");
        if (s.station(sid) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        List<LocalDateTime> slots = slots(StubServer.str(q, "time"), StubServer.num(q, "type"));
        Map<Integer, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject m : meters(sid)) {
            int id = StubServer.num(m, itemKey);
            if (id == 0) {
                continue; // not an energy meter of this grouping (a sensor module, say)
            }
            JsonObject item = items.computeIfAbsent(id, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("supply", k);
                if (named) {
                    o.addProperty("itemModuleName", itemName(itemKey.equals("userItem") ? "userItems" : "deviceItems", k));
                }
                o.add("coilin", new JsonArray());
                return o;
            });
            double[] v = sum(java.util.Collections.singletonList(m), slots.get(0), slots.get(slots.size() - 1));
            JsonObject row = bands(v == null ? new double[3] : v);
            row.addProperty("devId", StubServer.str(m, "devId"));
            row.addProperty("addr", StubServer.num(m, "addr"));
            row.addProperty("name", StubServer.str(m, "name"));
            item.getAsJsonArray("coilin").add(row);
            for (String b : BANDS) {
                item.addProperty(b, round(StubServer.dbl(item, b) + StubServer.dbl(row, b)));
            }
        }
        JsonArray data = new JsonArray();
        items.values().forEach(data::add);
        JsonObject r = StubServer.ok(q);
        r.add("data", data);
        return r;
    }

    String itemName(String list, int id) {
        for (JsonElement e : config().has(list) ? config().getAsJsonArray(list) : new JsonArray()) {
            if (StubServer.num(e.getAsJsonObject(), "itemId") == id) {
                return StubServer.str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    JsonObject names(JsonObject q, String list) {
        JsonObject r = StubServer.ok(q);
        r.add("data", config().has(list) ? config().getAsJsonArray(list).deepCopy() : new JsonArray());
        return r;
    }

    JsonObject ranking(JsonObject q) {
        String sid = StubServer.str(q, "stationId");
        if (s.station(sid) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        List<LocalDateTime> slots = slots(StubServer.str(q, "startTime"), StubServer.num(q, "type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : meters(sid)) {
            if (StubServer.num(m, "userItem") == 0 && StubServer.num(m, "deviceItem") == 0) {
                continue;
            }
            double[] v = sum(java.util.Collections.singletonList(m), slots.get(0), slots.get(slots.size() - 1));
            JsonObject row = new JsonObject();
            row.addProperty("devId", StubServer.str(m, "devId"));
            row.addProperty("addr", StubServer.num(m, "addr"));
            row.addProperty("name", StubServer.str(m, "name"));
            row.addProperty("itemType", StubServer.num(m, "deviceItem"));
            row.addProperty("total", v == null ? 0 : round(v[0] + v[1] + v[2]));
            rows.add(row);
        }
        rows.sort((a, b) -> Double.compare(StubServer.dbl(b, "total"), StubServer.dbl(a, "total")));
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        JsonObject r = StubServer.ok(q);
        r.add("data", data);
        return r;
    }

    /** Present readings of a meter: its kW this hour and each point's fields (ElectricBean names) filled from its series. */
    JsonObject readings(JsonObject m) {
        LocalDateTime hour = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        double kw = Math.max(0, energy(m, hour));
        JsonObject o = new JsonObject();
        o.addProperty("electricSerialNum", StubServer.str(m, "devId"));
        o.addProperty("electricAddress", StubServer.num(m, "addr"));
        o.addProperty("userSubMeteringName", StubServer.str(m, "name"));
        o.addProperty("electricProtocolType", StubServer.num(m, "protocolType"));
        o.addProperty("electricStatus", StubServer.num(m, "status"));
        o.addProperty("electricTime", TS.format(LocalDateTime.now().withNano(0)));
        o.addProperty("stationId", StubServer.str(m, "stationId"));
        o.addProperty("wholeP", round(kw));
        int alarms = 0;
        for (JsonObject a : s.list("alarms")) {
            alarms += StubServer.str(a, "devId").equals(StubServer.str(m, "devId")) && StubServer.num(a, "status") == 1 ? 1 : 0;
        }
        o.addProperty("isAlert", alarms > 0 ? 1 : 0);
        for (JsonElement e : points(m)) {
            JsonObject p = e.getAsJsonObject();
            JsonArray fields = p.has("fields") ? p.getAsJsonArray("fields") : new JsonArray();
            for (int i = 0; i < fields.size(); i++) {
                o.addProperty(fields.get(i).getAsString(), round(value(p, i, kw)));
            }
        }
        return o;
    }

    static double value(JsonObject point, int series, double kw) {
        double factor = point.getAsJsonArray("series").get(series).getAsDouble();
        return point.has("fixed") && point.get("fixed").getAsBoolean() ? factor : factor * kw;
    }

    JsonObject modules(JsonObject q) {
        String sid = StubServer.str(q, "stationId");
        if (s.station(sid) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        int devType = StubServer.num(q, "devType");
        JsonArray data = new JsonArray();
        for (JsonObject m : meters(sid)) {
            if (devType == 0 || devType == StubServer.num(m, "protocolType")) {
                data.add(readings(m));
            }
        }
        JsonObject r = StubServer.ok(q);
        r.add("data", data);
        return r;
    }

    JsonObject pointTable(JsonObject q) {
        JsonObject m = meter(q);
        if (m == null) {
            return StubServer.fail(q, StubServer.ERR_INPUT, "no such module");
        }
        JsonObject r = StubServer.ok(q);
        JsonObject now = readings(m);
        for (Map.Entry<String, JsonElement> e : now.entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        r.addProperty("devId", StubServer.str(m, "devId"));
        r.addProperty("addr", StubServer.num(m, "addr"));
        r.addProperty("name", StubServer.str(m, "name"));
        r.addProperty("devType", StubServer.num(m, "protocolType"));
        JsonArray rows = new JsonArray();
        JsonArray points = points(m);
        for (int i = 0; i < points.size(); i++) {
            JsonObject p = points.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String k : new String[]{"CombId", "name", "unit", "comment"}) {
                if (p.has(k)) {
                    row.add(k, p.get(k));
                }
            }
            row.addProperty("devId", StubServer.str(m, "devId"));
            row.addProperty("addr", StubServer.num(m, "addr"));
            row.addProperty("dispSeq", i + 1);
            row.addProperty("value", round(value(p, 0, StubServer.dbl(now, "wholeP"))));
            rows.add(row);
        }
        r.add("exist", rows);
        r.add("yc", rows.deepCopy());
        r.add("curve", rows.deepCopy());
        return r;
    }

    JsonObject curve(JsonObject q) {
        JsonObject m = meter(q);
        if (m == null) {
            return StubServer.fail(q, StubServer.ERR_INPUT, "no such module");
        }
        JsonObject point = null;
        for (JsonElement e : points(m)) {
            if (StubServer.num(e.getAsJsonObject(), "CombId") == StubServer.num(q, "CombId")) {
                point = e.getAsJsonObject();
            }
        }
        if (point == null) {
            return StubServer.fail(q, StubServer.ERR_INPUT, "no such point");
        }
        LocalDateTime from = day(StubServer.str(q, "startTime"), 1).atStartOfDay();
        LocalDateTime to = day(StubServer.str(q, "endTime"), 1).plusDays(1).atStartOfDay();
        // hourly points over a day or two, daily means up to two months, monthly means beyond
        long hours = java.time.Duration.between(from, to).toHours();
        int step = hours <= 48 ? 0 : hours <= 62 * 24 ? 1 : 2;
        String[] keys = {"A", "B", "C"};
        int series = point.getAsJsonArray("series").size();
        JsonArray data = new JsonArray();
        for (LocalDateTime t = from; t.isBefore(to) && t.isBefore(LocalDateTime.now()); ) {
            LocalDateTime next = step == 0 ? t.plusHours(1) : step == 1 ? t.plusDays(1) : t.plusMonths(1);
            double[] mean = new double[series];
            int n = 0;
            for (LocalDateTime h = t; h.isBefore(next) && h.isBefore(to); h = h.plusHours(1)) {
                double e = energy(m, h);
                if (e >= 0) {
                    for (int i = 0; i < series; i++) {
                        mean[i] += value(point, i, e);
                    }
                    n++;
                }
            }
            if (n > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("time", TS.format(t));
                for (int i = 0; i < series && i < 3; i++) {
                    o.addProperty(keys[i], round(mean[i] / n));
                }
                data.add(o);
            }
            t = next;
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("type", StubServer.num(point, "CombId"));
        r.addProperty("up", StubServer.dbl(point, "up"));
        r.addProperty("down", StubServer.dbl(point, "down"));
        r.addProperty("unit", StubServer.str(point, "unit"));
        r.addProperty("name", StubServer.str(point, "name"));
        r.add("data", data);
        return r;
    }

    /** Alert rows as AlertMessageBean names them. */
    JsonObject alert(JsonObject a, String time, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("noteType", type);
        o.addProperty("warnNoteID", StubServer.str(a, "id"));
        o.addProperty("warnStationID", StubServer.str(a, "stationId"));
        o.addProperty("warnStationDeviceID", StubServer.str(a, "devId"));
        String loop = "";
        int addr = StubServer.num(a, "addr");
        for (JsonObject m : s.list("meters")) {
            if (StubServer.str(m, "devId").equals(StubServer.str(a, "devId")) && (!a.has("addr") || StubServer.num(m, "addr") == addr)) {
                loop = StubServer.str(m, "name");
                addr = StubServer.num(m, "addr");
            }
        }
        for (JsonObject d : s.list("devices")) {
            if (loop.isEmpty() && StubServer.str(d, "devId").equals(StubServer.str(a, "devId"))) {
                loop = StubServer.str(d, "name");
                addr = StubServer.num(d, "addr");
            }
        }
        o.addProperty("warnStationDeviceElectricAddress", addr);
        o.addProperty("loopName", loop);
        o.addProperty("warnLevel", StubServer.num(a, "level"));
        o.addProperty("warnStatus", StubServer.num(a, "status"));
        o.addProperty("startTime", time);
        o.addProperty("comment", a.has("comment") ? StubServer.str(a, "comment") : StubServer.str(a, "name"));
        o.addProperty("warnValue", StubServer.dbl(a, "value"));
        o.addProperty("warnLimitValue", StubServer.dbl(a, "limit"));
        return o;
    }

    /** The page of rows (pageIndex from 1, num a page), newest first. */
    static JsonArray page(JsonObject q, List<JsonObject> rows) {
        rows.sort((a, b) -> StubServer.str(b, "startTime").compareTo(StubServer.str(a, "startTime")));
        int num = Math.max(1, StubServer.num(q, "num")), from = (Math.max(1, StubServer.num(q, "pageIndex")) - 1) * num;
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + num; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static boolean within(String time, JsonObject q) {
        String from = StubServer.str(q, "startTime"), to = StubServer.str(q, "endTime");
        return (from.isEmpty() || time.compareTo(from) >= 0) && (to.isEmpty() || time.compareTo(to) <= 0);
    }

    JsonObject alarms(JsonObject q) {
        String sid = StubServer.str(q, "stationId");
        if (s.station(sid) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        List<JsonObject> rows = new ArrayList<>();
        int level = StubServer.num(q, "level");
        for (JsonObject a : s.list("alarms")) {
            String time = StubServer.str(a, "time");
            if (sid.equals(StubServer.str(a, "stationId")) && (level == 0 || StubServer.num(a, "level") <= level) && within(time, q)) {
                rows.add(alert(a, time, 6));
            }
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("noteType", 6);
        r.addProperty("total", rows.size());
        r.add("data", page(q, rows));
        return r;
    }

    JsonObject notes(JsonObject q) {
        String sid = StubServer.str(q, "id");
        int type = StubServer.num(q, "type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : s.list("elecNotes")) {
            String time = TS.format(LocalDateTime.now().withNano(0).minusMinutes(Math.round(StubServer.dbl(n, "hoursAgo") * 60)));
            if (sid.equals(StubServer.str(n, "stationId")) && (type == 0 || type == StubServer.num(n, "noteType")) && within(time, q)) {
                rows.add(alert(n, time, type));
            }
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("type", type);
        r.addProperty("total", rows.size());
        r.add("data", page(q, rows));
        return r;
    }
}
