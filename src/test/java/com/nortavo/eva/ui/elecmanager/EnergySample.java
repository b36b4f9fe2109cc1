package com.nortavo.eva.ui.elecmanager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.FileReader;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Expected figures read from stubs/data/sample.json: a meter's kWh in hour h of a day is profile[h] times the day's
 * weekday factor; tariff hours put it in the peak, flat (level) or valley band.
 */
public final class EnergySample {
    static final JsonObject DATA = load();

    private EnergySample() {
    }

    private static JsonObject load() {
        try (FileReader r = new FileReader("stubs/data/sample.json")) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The meters of a station, all of them or those with the given devId and addr (addr 0: any). */
    public static List<JsonObject> meters(String station, String devId, int addr) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("meters")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("stationId").getAsString().equals(station) && (devId == null
                    || m.get("devId").getAsString().equals(devId) && (addr == 0 || m.get("addr").getAsInt() == addr))) {
                out.add(m);
            }
        }
        return out;
    }

    /** 0 peak, 1 flat, 2 valley. */
    public static int band(int hour) {
        JsonObject tariff = DATA.getAsJsonObject("meterConfig").getAsJsonObject("tariff");
        for (JsonElement h : tariff.getAsJsonArray("peakHours")) {
            if (h.getAsInt() == hour) {
                return 0;
            }
        }
        for (JsonElement h : tariff.getAsJsonArray("valleyHours")) {
            if (h.getAsInt() == hour) {
                return 2;
            }
        }
        return 1;
    }

    public static double kwh(JsonObject meter, LocalDateTime t) {
        JsonArray wf = DATA.getAsJsonObject("meterConfig").getAsJsonArray("weekdayFactor");
        return meter.getAsJsonArray("profile").get(t.getHour()).getAsDouble()
                * wf.get(t.getDayOfWeek().getValue() - 1).getAsDouble();
    }

    /** Peak, flat and valley kWh of the meters over the whole day. */
    public static double[] day(List<JsonObject> meters, LocalDate d) {
        double[] v = new double[3];
        for (int h = 0; h < 24; h++) {
            double[] x = hour(meters, d.atTime(h, 0));
            for (int b = 0; b < 3; b++) {
                v[b] += x[b];
            }
        }
        return v;
    }

    public static double[] hour(List<JsonObject> meters, LocalDateTime t) {
        double[] v = new double[3];
        for (JsonObject m : meters) {
            v[band(t.getHour())] += kwh(m, t);
        }
        return v;
    }

    /** One hour's bands as the stand-in sends them: rounded to two places. */
    public static float[] hourStack(List<JsonObject> meters, LocalDateTime t) {
        double[] v = hour(meters, t);
        return new float[]{(float) (Math.round(v[0] * 100) / 100.0), (float) (Math.round(v[1] * 100) / 100.0),
                (float) (Math.round(v[2] * 100) / 100.0)};
    }

    public static double total(double[] bands) {
        return bands[0] + bands[1] + bands[2];
    }

    /** The points of a point table, by protocol type: name, unit, series factors... */
    public static List<JsonObject> points(int protocolType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonObject("meterConfig").getAsJsonObject("pointTables").getAsJsonArray(String.valueOf(protocolType))) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
