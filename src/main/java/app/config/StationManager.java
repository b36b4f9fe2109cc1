/*
 * Keeps the currently selected station in memory and in a session preference file. saveStation
 * writes the station to an instance field, a static cache and preferences. getStation reads them
 * in that order and, when only preferences hold a station, rebuilds a StationBean and saves it
 * again. clear empties all three and drops the singleton, so getInstance creates a fresh one.
 */
package app.config;

import android.text.TextUtils;

import app.util.LogUtil;
import app.util.PreferenceUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.StationBean;

/**
 * 功能: 站点管理类
 */

public class StationManager {


    public static StationManager instance = new StationManager();

    public StationBean station;
    /**
     * Static, so the station outlives a replaced manager instance until clear resets it.
     */
    public static StationBean cachedStation;

    public static StationManager getInstance() {
        // Non-null at class load; it becomes null only after clear.
        if (instance == null) {
            instance = new StationManager();
        }
        return instance;
    }
    public static StationManager getStationManager() { return getInstance(); }

    public void saveStation(StationBean stationBean) {
        // A null station clears both in-memory references but leaves earlier preference values
        // untouched.
        station = stationBean;
        cachedStation = stationBean;

        if (station != null) {
            String stationIdValue = stationBean.getStationID();
            // TextUtils.isEmpty is true for null as well as "", so a null id is stored as an empty
            // string rather than passed to the preference store.
            if (TextUtils.isEmpty(stationIdValue)) {
                stationIdValue = "";
            }
            String stationNameValue = station.getStationName();
            if (TextUtils.isEmpty(stationNameValue)) {
                stationNameValue = "";
            }
            String projectIdValue = station.getProjectID();
            if (TextUtils.isEmpty(projectIdValue)) {
                projectIdValue = "";
            }

            PreferenceUtil.put(EApplication.getInstance().getApplicationContext(), getStationIdKey(), stationIdValue, getSessionKey());
            PreferenceUtil.put(EApplication.getInstance().getApplicationContext(), getStationNameKey(), stationNameValue, getSessionKey());
            PreferenceUtil.put(EApplication.getInstance().getApplicationContext(), getProjectIdKey(), projectIdValue, getSessionKey());
            // Latitude, longitude, state and alarm are stored as returned, without the empty check
            // applied to the text fields.
            PreferenceUtil.put(EApplication.getInstance().getApplicationContext(), getLatitudeKey(), station.getLatitude(), getSessionKey());
            PreferenceUtil.put(EApplication.getInstance().getApplicationContext(), getLongitudeKey(), station.getLongitude(), getSessionKey());
            PreferenceUtil.put(EApplication.getInstance().getApplicationContext(), getStateKey(), station.getStationState(), getSessionKey());
            PreferenceUtil.put(EApplication.getInstance().getApplicationContext(), getAlarmKey(), station.getAlarm(), getSessionKey());
        }
    }

    public StationBean getStation() {

        // The static cache covers a new manager instance that has no station of its own yet.
        if (station == null) {
            station = cachedStation;
        }

        // 如果为空
        if (station == null) {
            String stationIdValue = (String)PreferenceUtil.get(EApplication.getInstance().getApplicationContext(), getStationIdKey(), "", getSessionKey());
            // An empty stored id means no station was saved, so the method falls through and
            // returns null.
            if (!TextUtils.isEmpty(stationIdValue)) {
                String stationNameValue = (String)PreferenceUtil.get(EApplication.getInstance().getApplicationContext(), getStationNameKey(), "", getSessionKey());
                String projectIdValue = (String)PreferenceUtil.get(EApplication.getInstance().getApplicationContext(), getProjectIdKey(), "", getSessionKey());

                String latitudeValue = (String)PreferenceUtil.get(EApplication.getInstance().getApplicationContext(), getLatitudeKey(), "", getSessionKey());
                String longitudeValue = (String)PreferenceUtil.get(EApplication.getInstance().getApplicationContext(), getLongitudeKey(), "", getSessionKey());
                // Double.parseDouble throws NumberFormatException when the stored text is not a
                // number.
                double latitudeVal = Double.parseDouble(latitudeValue);
                double longitudeVal = Double.parseDouble(longitudeValue);
                // State and alarm default to 0 when nothing is stored.
                int stateValue = (int)PreferenceUtil.get(EApplication.getInstance().getApplicationContext(), getStateKey(), 0, getSessionKey());
                int alarmValue = (int)PreferenceUtil.get(EApplication.getInstance().getApplicationContext(), getAlarmKey(), 0, getSessionKey());

                StationBean stationBean = new StationBean();
                stationBean.setStationID(stationIdValue);
                stationBean.setProjectID(projectIdValue);
                stationBean.setStationName(stationNameValue);
                stationBean.setLatitude(latitudeVal);
                stationBean.setLongitude(longitudeVal);
                stationBean.setStationState(stateValue);
                stationBean.setAlarm(alarmValue);

                // Saving the rebuilt bean fills both the field and the static cache, so later
                // calls return it without reading preferences; it also rewrites the same values.
                saveStation(stationBean);
            }
        }

        LogUtil.logDebug(LogUtil.callerTag(), "-----currentStationBean -----=" + station);
        return station;
    }

    public void clear() {
        if (station != null) {
            station = null;
        }
        if (cachedStation != null) {
            cachedStation = null;
        }
        // Uses the same session name that saveStation writes under.
        PreferenceUtil.remove(EApplication.getInstance().getApplicationContext(), getSessionKey());
        if (instance != null) {
            // Dropping the singleton makes the next getInstance build a new manager; a reference
            // obtained earlier still works but holds no station.
            instance = null;
        }
    }

    /**
     * Each key below names one value inside the session preference file.
     */
    public static String getLatitudeKey() {
        return "nortavo_eva_lattitude";
    }

    public static String getLongitudeKey() {
        return "nortavo_eva_longitude";
    }

    public static String getProjectIdKey() {
        return "nortavo_eva_projectid";
    }

    public static String getSessionKey() {
        return "nortavo_eva_StationSession";
    }

    public static String getStationIdKey() {
        return "nortavo_eva_stationid";
    }

    public static String getStationNameKey() {
        return "nortavo_eva_stationname";
    }

    public static String getAlarmKey() {
        return "nortavo_eva_stationalarm";
    }

    public static String getStateKey() {
        return "nortavo_eva_stationstate";
    }

}
