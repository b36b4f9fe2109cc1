// Stand-in for the app's server, operation part 2: fault statistics, predictive diagnosis, power quality, DC power and energy storage.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data: "diagnosis" (per device and day, daysAgo before today, the counts of unbalance, overload, temperature, leakage
 * and switch events), "dcModules" (modules of a DC device by module type, as 1289 names them), "insulation" (branch
 * insulation of a device), "storage" (per station: PV arrays with a scale, 24 hour-of-day kW profiles of PV, battery
 * (+ charge, - discharge), grid import and reactive power, and the off-grid hours). DC and microgrid devices are
 * "meters" (EnergyHandlers serves their point tables and curves), charge records are "chargeRecords", transformers
 * "transformers". Readings exist from the station's start date up to now.
 */
final class Operation2Handlers {
    final StubServer s;

    private Operation2Handlers(StubServer s) {
        this.s = s;
    }

    static void register(StubServer server) {
        Operation2Handlers h = new Operation2Handlers(server);
        // fault statistics {userId, stationId, startTime, endTime}
        server.on(2104, (c, f) -> h.faults(c, f));
        // predictive diagnosis of a station {stationId, startDate, endDate}
        server.on(1262, (c, f) -> h.diagnosis(f.json()));
        // power quality of a transformer {stationId, tsfId_1, tsfId_2, type, startTime, endTime}
        server.on(1225, (c, f) -> h.quality(f.json()));
        // devices of a station by type {stationId, devType}; DC system devices {stationId, type 7}
        server.on(7036, (c, f) -> h.devices(f.json(), StubServer.num(f.json(), "devType")));
        server.on(7026, (c, f) -> h.devices(f.json(), -7));
        // insulation branches {devId, devType}; modules of a DC device {stationId, devId, addr, type}
        server.on(1250, (c, f) -> h.insulation(f.json()));
        server.on(1289, (c, f) -> h.modules(f.json()));
        // charge and discharge records of a DC device {stationId, devId, addr, startTime, endTime}
        server.on(1286, (c, f) -> h.records(f.json()));
        // storage: PV {stationId, time, type}; grid status, battery power, grid and PV energy, storage power
        // {stationId, startTime, endTime, type}; charge and discharge by band {stationId, curDate, preDate, timeType}
        server.on(1240, (c, f) -> h.pv(f.json()));
        server.on(1241, (c, f) -> h.series(f.json(), 1241));
        server.on(1242, (c, f) -> h.series(f.json(), 1242));
        server.on(1243, (c, f) -> h.series(f.json(), 1243));
        server.on(1246, (c, f) -> h.series(f.json(), 1242));
        server.on(1321, (c, f) -> h.compare(f.json()));
        // a DC device's curve by type {devId, addr, type, startTime, endTime}: its points as series A, B, C
        StubServer.Handler curve = server.handlers.get(1404);
        server.on(1404, (c, f) -> f.json().has("CombId") || !h.dc(h.device("meters", f.json())) ? curve.handle(c, f) : h.dcCurve(c, f, curve));
    }

    static JsonObject find(Iterable<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (value.equals(StubServer.str(o, key))) {
                return o;
            }
        }
        return null;
    }

    JsonObject device(String list, JsonObject q) {
        for (JsonObject o : s.list(list)) {
            if (StubServer.str(o, "devId").equals(StubServer.str(q, "devId")) && StubServer.num(o, "addr") == StubServer.num(q, "addr")) {
                return o;
            }
        }
        return null;
    }

    static LocalDateTime at(String time, LocalDateTime fallback) {
        return OperationHandlers.parse(time == null ? "" : time, fallback);
    }

    // ---- fault statistics ----

    Object faults(StubServer.Conn c, StubServer.Frame f) {
        JsonObject q = f.json();
        String sid = StubServer.str(q, "stationId");
        String user = StubServer.str(q, "userId").isEmpty() ? s.who(c, f) : StubServer.str(q, "userId");
        if (s.user(user) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_USER, "unknown user");
        }
        if (!sid.isEmpty() && s.station(sid) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDateTime from = at(StubServer.str(q, "startTime"), now.withDayOfMonth(1).toLocalDate().atStartOfDay());
        LocalDateTime to = at(StubServer.str(q, "endTime"), now);
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (LocalDate d = from.toLocalDate(); !d.isAfter(to.toLocalDate()); d = d.plusDays(1)) {
            JsonObject o = new JsonObject();
            o.addProperty("date", d.toString());
            o.addProperty("total", 0);
            o.addProperty("devOffNum", 0);
            o.addProperty("sensorOffNum", 0);
            days.put(d.toString(), o);
        }
        JsonObject r = StubServer.ok(q);
        int alarm = 0;
        for (JsonObject a : s.list("alarms")) {
            if (!inScope(user, sid, StubServer.str(a, "stationId"))) {
                continue;
            }
            alarm += StubServer.num(a, "status") == 1 ? 1 : 0;
            JsonObject day = days.get(StubServer.str(a, "time").length() >= 10 ? StubServer.str(a, "time").substring(0, 10) : "");
            if (day != null) {
                day.addProperty("total", StubServer.num(day, "total") + 1);
                String k = "yx".equals(StubServer.str(a, "kind")) ? "devOffNum" : "sensorOffNum";
                day.addProperty(k, StubServer.num(day, k) + 1);
            }
        }
        // work orders by status: open -> init, pending, approving -> assigned, fixed -> closed
        String[][] states = {{"open", "init"}, {"pending", "pending"}, {"approving", "assigned"}, {"fixed", "closed"}};
        for (String[] st : states) {
            r.addProperty(st[1], 0);
        }
        for (JsonObject o : s.list("workOrders")) {
            for (String[] st : states) {
                if (st[0].equals(StubServer.str(o, "status")) && inScope(user, sid, StubServer.str(o, "stationId"))) {
                    r.addProperty(st[1], StubServer.num(r, st[1]) + 1);
                }
            }
        }
        int online = 0, offline = 0;
        for (JsonObject d : s.list("devices")) {
            if (inScope(user, sid, StubServer.str(d, "stationId"))) {
                if (d.get("online").getAsBoolean()) {
                    online++;
                } else {
                    offline++;
                }
            }
        }
        r.addProperty("alarm", alarm);
        r.addProperty("online", online);
        r.addProperty("offline", offline);
        r.addProperty("day", days.size());
        JsonArray data = new JsonArray();
        days.values().forEach(data::add);
        r.add("data", data);
        return r;
    }

    boolean inScope(String user, String stationId, String of) {
        JsonObject st = s.station(of);
        return stationId.isEmpty() ? st != null && s.visible(user, st) : stationId.equals(of);
    }

    // ---- predictive diagnosis ----

    JsonObject diagnosis(JsonObject q) {
        String sid = StubServer.str(q, "stationId");
        if (s.station(sid) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        LocalDate today = LocalDate.now();
        LocalDate from = at(StubServer.str(q, "startDate"), today.minusDays(30).atStartOfDay()).toLocalDate();
        LocalDate to = at(StubServer.str(q, "endDate"), today.atStartOfDay()).toLocalDate();
        if (to.isBefore(from)) {
            return StubServer.fail(q, StubServer.ERR_INPUT, "end date before start date");
        }
        // data keys -> PredictiveDiagnosisBean keys
        String[][] counts = {{"unBalance", "unbalance"}, {"overload", "current"}, {"temperature", "temp"},
                {"leakage", "leakA"}, {"switchOn", "freq"}, {"switchOff", "onoff"}};
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject d : s.list("diagnosis")) {
            LocalDate day = today.minusDays(StubServer.num(d, "daysAgo"));
            if (!sid.equals(StubServer.str(d, "stationId")) || day.isBefore(from) || day.isAfter(to)) {
                continue;
            }
            JsonObject row = rows.computeIfAbsent(StubServer.str(d, "devId") + "/" + StubServer.num(d, "addr"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("stationId", sid);
                o.add("devId", d.get("devId"));
                o.add("addr", d.get("addr"));
                o.add("name", d.get("name"));
                o.addProperty("count", 0);
                for (String[] c : counts) {
                    o.addProperty(c[1], 0);
                }
                return o;
            });
            // the latest day with records, and the number of days diagnosed
            row.addProperty("date", day.toString().compareTo(StubServer.str(row, "date")) > 0 ? day.toString() : StubServer.str(row, "date"));
            row.addProperty("count", StubServer.num(row, "count") + 1);
            for (String[] c : counts) {
                row.addProperty(c[1], StubServer.num(row, c[1]) + StubServer.num(d, c[0]));
            }
        }
        JsonArray data = new JsonArray();
        rows.values().forEach(data::add);
        JsonObject r = StubServer.ok(q);
        r.add("data", data);
        return r;
    }

    // ---- power quality ----

    /**
     * Scores 0..100 of a transformer: voltage deviation of the phase voltages from 230 V, voltage distortion from
     * the unbalance, power factor, current distortion from the harmonic share, current from the load ratio (best
     * between 40 and 80 %). A period before the station started has no readings.
     */
    JsonObject quality(JsonObject q) {
        String sid = StubServer.str(q, "stationId");
        JsonObject st = s.station(sid);
        if (st == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        JsonObject t = null;
        for (JsonObject o : s.list("transformers")) {
            if (sid.equals(StubServer.str(o, "stationId")) && StubServer.str(o, "tsfId_1").equals(StubServer.str(q, "tsfId_1"))
                    && StubServer.num(o, "tsfId_2") == StubServer.num(q, "tsfId_2")) {
                t = o;
            }
        }
        if (t == null) {
            return StubServer.fail(q, StubServer.ERR_INPUT, "no such transformer");
        }
        LocalDate end = at(StubServer.str(q, "endTime"), LocalDateTime.now()).toLocalDate();
        if (!StubServer.str(st, "startDate").isEmpty() && end.isBefore(LocalDate.parse(StubServer.str(st, "startDate")))) {
            return StubServer.fail(q, StubServer.ERR_INPUT, "no readings in this period");
        }
        double dev = 0;
        for (String k : new String[]{"AV", "BV", "CV"}) {
            dev = Math.max(dev, Math.abs(StubServer.dbl(t, k) - 230) / 230 * 100);
        }
        double load = StubServer.dbl(t, "loadRatio");
        JsonObject r = StubServer.ok(q);
        r.addProperty("voltage", score(100 - dev * 10));
        r.addProperty("vhrm", score(100 - StubServer.dbl(t, "unbalance") * 10));
        r.addProperty("pwFct", score(StubServer.dbl(t, "lowPF") * 100));
        r.addProperty("ahrm", score(100 - StubServer.dbl(t, "wholeHp") * 10));
        r.addProperty("zeroA", score(load < 40 ? 60 + load : load > 80 ? 180 - load : 100));
        return r;
    }

    static double score(double v) {
        return EnergyHandlers.round(Math.max(0, Math.min(100, v)));
    }

    // ---- DC power ----

    /** Devices of the station: protocol type devType, or for -7 the DC system types (15, 19..25). */
    JsonObject devices(JsonObject q, int devType) {
        String sid = StubServer.str(q, "stationId");
        if (s.station(sid) == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station does not exist");
        }
        JsonArray data = new JsonArray();
        for (JsonObject m : s.list("meters")) {
            int p = StubServer.num(m, "protocolType");
            if (sid.equals(StubServer.str(m, "stationId")) && (devType == -7 ? dc(m) : p == devType)) {
                JsonObject o = new JsonObject();
                o.add("electricSerialNum", m.get("devId"));
                o.add("electricAddress", m.get("addr"));
                o.add("userSubMeteringName", m.get("name"));
                o.addProperty("electricProtocolType", p);
                o.add("electricStatus", m.get("status"));
                o.addProperty("cabinetNumber", StubServer.str(m, "boxId"));
                o.addProperty("stationId", sid);
                data.add(o);
            }
        }
        JsonObject r = StubServer.ok(q);
        r.add("data", data);
        return r;
    }

    /** A device of the DC system: protocol 15 or 19..25. */
    static boolean dc(JsonObject meter) {
        int p = meter == null ? 0 : StubServer.num(meter, "protocolType");
        return p == 15 || p >= 19 && p <= 25;
    }

    /** The curves of the device's first three points (1404 by CombId) merged into one: point i's values as series A, B, C. */
    Object dcCurve(StubServer.Conn c, StubServer.Frame f, StubServer.Handler curve) {
        JsonObject q = f.json();
        JsonObject tables = s.data.getAsJsonObject("meterConfig").getAsJsonObject("pointTables");
        JsonArray points = tables.getAsJsonArray(String.valueOf(StubServer.num(device("meters", q), "protocolType")));
        if (points == null) {
            return StubServer.fail(q, StubServer.ERR_INPUT, "no such curve");
        }
        JsonArray data = new JsonArray();
        String[] keys = {"A", "B", "C"};
        for (int i = 0; i < points.size() && i < 3; i++) {
            JsonObject one = q.deepCopy();
            one.add("CombId", points.get(i).getAsJsonObject().get("CombId"));
            StubServer.Frame g = new StubServer.Frame();
            g.cmd = f.cmd;
            g.name = f.name;
            g.body = one.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            JsonArray rows = ((JsonObject) curve.handle(c, g)).getAsJsonArray("data");
            for (int j = 0; rows != null && j < rows.size(); j++) {
                if (i == 0) {
                    JsonObject o = new JsonObject();
                    o.add("time", rows.get(j).getAsJsonObject().get("time"));
                    data.add(o);
                }
                data.get(j).getAsJsonObject().add(keys[i], rows.get(j).getAsJsonObject().get("A"));
            }
        }
        JsonObject r = StubServer.ok(q);
        r.add("type", q.get("type"));
        r.add("data", data);
        return r;
    }

    JsonObject insulation(JsonObject q) {
        JsonObject found = null;
        for (JsonObject o : s.list("insulation")) {
            boolean same = StubServer.str(o, "devId").equals(StubServer.str(q, "devId"));
            if (same || found == null && StubServer.num(o, "devType") == StubServer.num(q, "devType")) {
                found = o;
            }
        }
        if (found == null) {
            return StubServer.fail(q, StubServer.ERR_INPUT, "no insulation monitor");
        }
        JsonObject r = StubServer.ok(q);
        r.add("devId", found.get("devId"));
        r.add("addr", found.get("addr"));
        JsonObject group = new JsonObject();
        group.add("sub", found.getAsJsonArray("sub").deepCopy());
        JsonArray data = new JsonArray();
        data.add(group);
        r.add("data", data);
        return r;
    }

    JsonObject modules(JsonObject q) {
        for (JsonObject o : s.list("dcModules")) {
            if (StubServer.str(o, "devId").equals(StubServer.str(q, "devId")) && StubServer.num(o, "addr") == StubServer.num(q, "addr")
                    && StubServer.num(o, "type") == StubServer.num(q, "type")) {
                JsonObject r = StubServer.ok(q);
                r.add("devId", o.get("devId"));
                r.add("addr", o.get("addr"));
                r.add("type", o.get("type"));
                r.add("data", o.getAsJsonArray("modules").deepCopy());
                return r;
            }
        }
        return StubServer.fail(q, StubServer.ERR_INPUT, "no modules of this type");
    }

    JsonObject records(JsonObject q) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDateTime from = at(StubServer.str(q, "startTime"), now.minusDays(365)), to = at(StubServer.str(q, "endTime"), now);
        JsonArray data = new JsonArray();
        for (JsonObject c : s.list("chargeRecords")) {
            LocalDateTime start = now.minusDays(StubServer.num(c, "daysAgo")).withMinute(0).withSecond(0);
            if (StubServer.str(c, "devId").equals(StubServer.str(q, "devId")) && StubServer.num(c, "addr") == StubServer.num(q, "addr")
                    && !start.isBefore(from) && !start.isAfter(to)) {
                JsonObject o = new JsonObject();
                o.add("devId", c.get("devId"));
                o.add("addr", c.get("addr"));
                o.add("noteId", c.get("noteId"));
                o.addProperty("startTime", EnergyHandlers.TS.format(start));
                o.addProperty("endTime", EnergyHandlers.TS.format(start.plusHours(StubServer.num(c, "hours"))));
                o.add("comment", c.get("comment"));
                data.add(o);
            }
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("total", data.size());
        r.add("data", data);
        return r;
    }

    // ---- energy storage ----

    JsonObject storage(JsonObject q) {
        return find(s.list("storage"), "stationId", StubServer.str(q, "stationId"));
    }

    /** kW of a profile in the hour starting at t, or null when there is no reading (before the start, or not yet). */
    Double kw(JsonObject st, String profile, LocalDateTime t) {
        JsonObject station = s.station(StubServer.str(st, "stationId"));
        String since = station == null ? "" : StubServer.str(station, "startDate");
        if (t.isAfter(LocalDateTime.now()) || !since.isEmpty() && t.toLocalDate().isBefore(LocalDate.parse(since))) {
            return null;
        }
        return st.getAsJsonArray(profile).get(t.getHour()).getAsDouble();
    }

    boolean offGrid(JsonObject st, LocalDateTime t) {
        return st.getAsJsonArray("offGridHours").contains(new JsonPrimitive(t.getHour()));
    }

    /** kWh of a profile over [from, to) hour by hour; sign 1 keeps positive, -1 negative (as positive), 0 all values. */
    double energy(JsonObject st, String profile, LocalDateTime from, LocalDateTime to, int sign) {
        double sum = 0;
        for (LocalDateTime t = from; t.isBefore(to); t = t.plusHours(1)) {
            Double v = kw(st, profile, t);
            if (v != null && (sign == 0 || v * sign > 0)) {
                sum += v * (sign == 0 ? 1 : sign);
            }
        }
        return sum;
    }

    /** 1239's storage figures of the period: battery charge and discharge kWh, round-trip efficiency and PV share of supply (%). */
    static void efficiency(StubServer server, JsonObject q, JsonObject r) {
        Operation2Handlers h = new Operation2Handlers(server);
        JsonObject st = h.storage(q);
        if (st == null) {
            return;
        }
        List<LocalDateTime> slots = EnergyHandlers.slots(StubServer.str(q, "time"), StubServer.num(q, "type"));
        LocalDateTime from = slots.get(0), to = slots.get(slots.size() - 1);
        double charge = h.energy(st, "batteryProfile", from, to, 1), discharge = h.energy(st, "batteryProfile", from, to, -1);
        double pv = h.energy(st, "pvProfile", from, to, 0), grid = h.energy(st, "gridProfile", from, to, 0);
        r.addProperty("charge", EnergyHandlers.round(charge));
        r.addProperty("discharge", EnergyHandlers.round(discharge));
        r.addProperty("effcy", charge > 0 ? EnergyHandlers.round(discharge / charge * 100) : 0);
        r.addProperty("selfconsum", pv + grid > 0 ? EnergyHandlers.round(pv / (pv + grid) * 100) : 0);
    }

    JsonObject pv(JsonObject q) {
        JsonObject st = storage(q);
        if (st == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station has no storage");
        }
        int type = StubServer.num(q, "type");
        List<LocalDateTime> slots = EnergyHandlers.slots(StubServer.str(q, "time"), type);
        JsonArray pv = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("pv")) {
            JsonObject array = e.getAsJsonObject();
            double scale = StubServer.dbl(array, "scale"), total = 0;
            JsonArray data = new JsonArray();
            for (int i = 0; i + 1 < slots.size() && !slots.get(i).isAfter(LocalDateTime.now()); i++) {
                double v = energy(st, "pvProfile", slots.get(i), slots.get(i + 1), 0) * scale;
                total += v;
                JsonObject o = new JsonObject();
                o.addProperty("time", type == 1 ? EnergyHandlers.TS.format(slots.get(i)) : EnergyHandlers.label(slots.get(i), type));
                o.addProperty("power", EnergyHandlers.round(v));
                data.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("name", array.get("name"));
            o.addProperty("total", EnergyHandlers.round(total));
            o.add("data", data);
            pv.add(o);
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("timeType", type);
        r.add("pv", pv);
        return r;
    }

    /**
     * Samples over [startTime, endTime] up to now: hourly up to two days, daily up to two months, else monthly.
     * 1241: grid status (0 off-grid hours, 1 connected), grid and reactive power; 1242: battery charge and discharge
     * power; 1243: grid import and PV energy.
     */
    JsonObject series(JsonObject q, int kind) {
        JsonObject st = storage(q);
        if (st == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station has no storage");
        }
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime from = at(StubServer.str(q, "startTime"), now.toLocalDate().atStartOfDay()).withMinute(0).withSecond(0);
        LocalDateTime to = at(StubServer.str(q, "endTime"), now);
        if (to.isBefore(from)) {
            return StubServer.fail(q, StubServer.ERR_INPUT, "end time before start time");
        }
        long hours = Duration.between(from, to).toHours();
        int step = hours <= 48 ? 0 : hours <= 62 * 24 ? 1 : 2;
        JsonArray data = new JsonArray();
        for (LocalDateTime t = from; !t.isAfter(to) && !t.isAfter(now); ) {
            LocalDateTime next = step == 0 ? t.plusHours(1) : step == 1 ? t.plusDays(1) : t.plusMonths(1);
            if (kw(st, "gridProfile", t) != null) {
                JsonObject o = new JsonObject();
                o.addProperty("time", EnergyHandlers.TS.format(t));
                double n = Math.max(1, Duration.between(t, next).toHours());
                if (kind == 1241) {
                    boolean off = offGrid(st, t);
                    o.addProperty("status", off ? 0 : 1);
                    o.addProperty("power", off ? 0 : EnergyHandlers.round(energy(st, "gridProfile", t, next, 0) / n));
                    o.addProperty("rpower", EnergyHandlers.round(energy(st, "reactiveProfile", t, next, 0) / n));
                } else if (kind == 1242) {
                    o.addProperty("power", EnergyHandlers.round(energy(st, "batteryProfile", t, next, 1) / n));
                    o.addProperty("rpower", EnergyHandlers.round(energy(st, "batteryProfile", t, next, -1) / n));
                } else {
                    o.addProperty("power", EnergyHandlers.round(energy(st, "gridProfile", t, next, 0)));
                    o.addProperty("rpower", EnergyHandlers.round(energy(st, "pvProfile", t, next, 0)));
                }
                data.add(o);
            }
            t = next;
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("timeType", StubServer.num(q, "type"));
        r.add("data", data);
        return r;
    }

    /** Battery charge (chr) and discharge (dis) energy by tariff band, slot by slot, of the period and the one compared. */
    JsonObject compare(JsonObject q) {
        JsonObject st = storage(q);
        if (st == null) {
            return StubServer.fail(q, StubServer.ERR_NO_STATION, "station has no storage");
        }
        int type = StubServer.num(q, "timeType");
        JsonObject r = StubServer.ok(q);
        r.addProperty("timeType", type);
        r.addProperty("curDate", StubServer.str(q, "curDate"));
        String[][] keys = {{"curDate", "chrCur", "disCur"}, {"preDate", "chrPre", "disPre"}};
        for (String[] k : keys) {
            List<LocalDateTime> slots = EnergyHandlers.slots(StubServer.str(q, k[0]), type);
            JsonArray chr = new JsonArray(), dis = new JsonArray();
            for (int i = 0; i + 1 < slots.size() && !slots.get(i).isAfter(LocalDateTime.now()); i++) {
                chr.add(bands(st, slots.get(i), slots.get(i + 1), 1, type));
                dis.add(bands(st, slots.get(i), slots.get(i + 1), -1, type));
            }
            r.add(k[1], chr);
            r.add(k[2], dis);
        }
        return r;
    }

    JsonObject bands(JsonObject st, LocalDateTime from, LocalDateTime to, int sign, int type) {
        JsonObject tariff = s.data.getAsJsonObject("meterConfig").getAsJsonObject("tariff");
        double[] v = new double[3];
        for (LocalDateTime t = from; t.isBefore(to); t = t.plusHours(1)) {
            JsonPrimitive h = new JsonPrimitive(t.getHour());
            int b = tariff.getAsJsonArray("peakHours").contains(h) ? 0 : tariff.getAsJsonArray("valleyHours").contains(h) ? 2 : 1;
            v[b] += energy(st, "batteryProfile", t, t.plusHours(1), sign);
        }
        JsonObject o = EnergyHandlers.bands(v);
        o.addProperty("time", EnergyHandlers.label(from, type));
        return o;
    }
}
