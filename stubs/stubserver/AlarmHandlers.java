// Stand-in for the server's real-time alarm commands: the alarm list (2123), the filtered list (2140) and the confirmation (1259).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Alarms come from the data file's "alarms" (id, item 101 rescue or 103 repair, stationId, devId, devType, level,
 * status, name, time, restoreTime);
 * a confirmation (1259) writes okStatus, okUser and okTime onto the alarm, and later lists carry them.
 * Lists are newest first, paged by pageIndex (from 1) and num. The lists move the alarms' dates by whole days so
 * that the newest alarm falls on today, keeping them inside the time windows the client asks for.
 */
final class AlarmHandlers {
    private AlarmHandlers() {
    }

    static void register(StubServer s) {
        // alarm list of a station {stationId, pageIndex, num, item, alarmType, startTime, endTime};
        // an empty stationId means every station the user sees
        s.on(2123, (c, f) -> {
            JsonObject q = f.json();
            List<JsonObject> alarms = select(s, s.who(c, f), q, false);
            // item 101 (rescue) or 103 (repair) asks the alarms of that item; 90 (the real-time alarms) asks them all
            alarms.removeIf(a -> StubServer.num(q, "item") != 90 && StubServer.num(a, "item") != StubServer.num(q, "item"));
            return page(s, q, alarms);
        });
        // filtered list {pageIndex, num, level, status, stationId, devType, srch, startTime, endTime};
        // level and devType 0 (or less) mean any
        s.on(2140, (c, f) -> {
            JsonObject q = f.json();
            return page(s, q, select(s, s.who(c, f), q, true));
        });
        // confirm an alarm {noteId, alarmType}
        s.on(1259, (c, f) -> {
            JsonObject q = f.json();
            for (JsonObject a : s.list("alarms")) {
                if (StubServer.str(a, "id").equals(StubServer.str(q, "noteId"))) {
                    a.addProperty("okStatus", 1);
                    a.addProperty("okUser", s.who(c, f));
                    a.addProperty("okTime", StubServer.now());
                    return StubServer.ok(q);
                }
            }
            return StubServer.fail(q, StubServer.ERR_INPUT, "alarm does not exist");
        });
    }

    static List<JsonObject> select(StubServer s, String user, JsonObject q, boolean filtered) {
        String sid = StubServer.str(q, "stationId");
        String start = StubServer.str(q, "startTime"), end = StubServer.str(q, "endTime");
        String text = StubServer.str(q, "srch").trim().toLowerCase(Locale.ROOT);
        long days = days(s);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.list("alarms")) {
            JsonObject st = s.station(StubServer.str(a, "stationId"));
            String time = shift(StubServer.str(a, "time"), days);
            if (st == null || !s.visible(user, st) || !sid.isEmpty() && !sid.equals(StubServer.str(a, "stationId"))
                    || !start.isEmpty() && time.compareTo(start) < 0 || !end.isEmpty() && time.compareTo(end) > 0) {
                continue;
            }
            if (filtered && (StubServer.num(q, "level") > 0 && StubServer.num(q, "level") != StubServer.num(a, "level")
                    || q.has("status") && StubServer.num(q, "status") != StubServer.num(a, "status")
                    || StubServer.num(q, "devType") > 0 && StubServer.num(q, "devType") != StubServer.num(a, "devType")
                    || !text.isEmpty() && !matches(row(s, a, st), text))) {
                continue;
            }
            out.add(a);
        }
        out.sort((x, y) -> StubServer.str(y, "time").compareTo(StubServer.str(x, "time")));
        return out;
    }

    /** Whether one of the row's values holds the search text. */
    static boolean matches(JsonObject row, String text) {
        for (String k : row.keySet()) {
            if (!row.get(k).isJsonNull() && row.get(k).getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Whole days from the newest alarm's date to today. */
    static long days(StubServer s) {
        String newest = "";
        for (JsonObject a : s.list("alarms")) {
            newest = StubServer.str(a, "time").compareTo(newest) > 0 ? StubServer.str(a, "time") : newest;
        }
        return newest.isEmpty() ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(newest.substring(0, 10)), LocalDate.now());
    }

    /** A yyyy-MM-dd HH:mm:ss time moved by days; empty stays empty. */
    static String shift(String time, long days) {
        return time.length() < 10 ? time : LocalDate.parse(time.substring(0, 10)).plusDays(days) + time.substring(10);
    }

    static JsonObject page(StubServer s, JsonObject q, List<JsonObject> alarms) {
        int num = Math.max(1, StubServer.num(q, "num")), from = (Math.max(1, StubServer.num(q, "pageIndex")) - 1) * num;
        JsonArray data = new JsonArray();
        long days = days(s);
        for (int i = from; i < Math.min(alarms.size(), from + num); i++) {
            JsonObject a = alarms.get(i), o = row(s, a, s.station(StubServer.str(a, "stationId")));
            o.addProperty("time", shift(StubServer.str(a, "time"), days));
            o.addProperty("restoreTime", shift(StubServer.str(a, "restoreTime"), days));
            data.add(o);
        }
        JsonObject r = StubServer.ok(q);
        r.addProperty("total", alarms.size());
        r.add("data", data);
        return r;
    }

    /** An alarm under the AlarmMessage names the client reads. */
    static JsonObject row(StubServer s, JsonObject a, JsonObject st) {
        // the device, or the meter at the alarm's address when the device list does not hold it
        JsonObject dev = null;
        for (JsonObject d : s.list("devices")) {
            dev = StubServer.str(d, "devId").equals(StubServer.str(a, "devId")) ? d : dev;
        }
        for (JsonObject m : s.list("meters")) {
            boolean same = StubServer.str(m, "devId").equals(StubServer.str(a, "devId")) && a.has("addr")
                    && StubServer.num(m, "addr") == StubServer.num(a, "addr");
            dev = dev == null && same ? m : dev;
        }
        String project = "";
        for (JsonObject p : s.list("projects")) {
            project = StubServer.str(p, "projectId").equals(StubServer.str(st, "projectId")) ? StubServer.str(p, "name") : project;
        }
        JsonObject o = new JsonObject();
        o.addProperty("noteId", StubServer.str(a, "id"));
        o.addProperty("stationId", StubServer.str(a, "stationId"));
        o.addProperty("staName", StubServer.str(st, "name"));
        o.addProperty("projName", project);
        o.addProperty("devId", StubServer.str(a, "devId"));
        o.addProperty("devName", dev == null ? "" : StubServer.str(dev, "name"));
        o.addProperty("addr", a.has("addr") ? StubServer.num(a, "addr") : dev == null ? 0 : StubServer.num(dev, "addr"));
        o.addProperty("type", StubServer.num(a, "devType"));
        o.addProperty("level", StubServer.num(a, "level"));
        o.addProperty("status", StubServer.num(a, "status"));
        o.addProperty("time", StubServer.str(a, "time"));
        o.addProperty("restoreTime", StubServer.str(a, "restoreTime"));
        o.addProperty("name", StubServer.str(a, "name"));
        o.addProperty("comment", StubServer.str(a, "name"));
        o.addProperty("okStatus", StubServer.num(a, "okStatus"));
        o.addProperty("okUser", StubServer.str(a, "okUser"));
        return o;
    }
}
