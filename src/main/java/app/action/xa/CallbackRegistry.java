/*
 * Keeps application-wide listener slots as public static fields, one ItemEventListener per slot,
 * so one screen can store itself and other code can later look it up and call it. Every setter and
 * register overload simply replaces its slot's previous value, and getters return whatever is
 * stored, which is null until something is set. Many methods are aliases for another slot under a
 * different name, so one listener can be reached by several names and two registrants can
 * overwrite each other. Nothing here clears a slot, so a stored screen stays referenced until that
 * slot is written again.
 */
package app.action.xa;

import app.AppInitTask;
import app.adapter.ItemEventListener;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;
import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;
import com.nortavo.eva.ui.projectconfig.ProjectManagerActivity;

public class CallbackRegistry {

  /**
   * The fields are public, so code can also read or write them directly without the methods.
   */
  public static ItemEventListener deviceHandler;
  public static ItemEventListener cabinetHandler;
  public static ItemEventListener deviceBackupHandler;
  public static ItemEventListener cabinetBackupHandler;
  public static ItemEventListener gatewayHandler;
  public static ItemEventListener gatewayBackupHandler;
  public static ItemEventListener sensorHandler;
  public static ItemEventListener sensorBackupHandler;
  public static ItemEventListener alarmHandler;
  public static ItemEventListener alarmBackupHandler;
  public static ItemEventListener stationHandler;
  public static ItemEventListener stationBackupHandler;
  public static ItemEventListener powerHandler;
  public static ItemEventListener lightHandler;
  public static ItemEventListener powerBackupHandler;
  public static ItemEventListener meterHandler;
  public static ItemEventListener lightBackupHandler;
  public static ItemEventListener meterBackupHandler;
  public static ItemEventListener doorHandler;
  public static ItemEventListener doorBackupHandler;
  public static ItemEventListener fanHandler;
  public static ItemEventListener fanBackupHandler;

  /**
   * CabinetSaveObserver reads this slot through getCabinetBackupHandler to report cabinet saves.
   */
  public static void setCabinetBackupHandler(ItemEventListener handler) {
    cabinetBackupHandler = handler;
  }

  /**
   * CabinetSaveObserver sends operation-type-1 results here when the pager and cabinet types
   * differ and neither is 0.
   */
  public static void setGatewayHandler(ItemEventListener handler) {
    gatewayHandler = handler;
  }

  public static void setCabinetHandler(ItemEventListener handler) {
    cabinetHandler = handler;
  }

  public static void setDeviceHandler(ItemEventListener handler) {
    deviceHandler = handler;
  }

  public static void setDeviceBackupHandler(ItemEventListener handler) {
    deviceBackupHandler = handler;
  }
  /**
   * Writes deviceBackupHandler, exactly like setDeviceBackupHandler.
   */
  public static void setDeviceBackupHandler2(ItemEventListener handler) { setDeviceBackupHandler(handler); }

  public static void setAlarmHandler(ItemEventListener handler) {
    alarmHandler = handler;
  }

  public static ItemEventListener getLightHandler() {
    return lightHandler;
  }

  public static void setDoorBackupHandler(ItemEventListener handler) {
    doorBackupHandler = handler;
  }
  /**
   * Despite its name, this writes doorBackupHandler, which getDoorBackupHandler returns.
   */
  public static void registerActionListener(ItemEventListener handler) { setDoorBackupHandler(handler); }

  public static void setGatewayBackupHandler(ItemEventListener handler) {
    gatewayBackupHandler = handler;
  }

  public static ItemEventListener getGatewayBackupHandler() {
    return gatewayBackupHandler;
  }

  public static void setSensorBackupHandler(ItemEventListener handler) {
    sensorBackupHandler = handler;
  }

  public static ItemEventListener getSensorBackupHandler() {
    return sensorBackupHandler;
  }

  public static void setAlarmBackupHandler(ItemEventListener handler) {
    alarmBackupHandler = handler;
  }

  public static ItemEventListener getAlarmBackupHandler() {
    return alarmBackupHandler;
  }

  public static void setSensorHandler(ItemEventListener handler) {
    sensorHandler = handler;
  }
  /**
   * Writes sensorHandler. That slot is also returned by getSensorHandler, getStateListener,
   * getItemEventListener, getEventListener and getControlStateListener.
   */
  public static void registerListener(ItemEventListener handler) { setSensorHandler(handler); }

  public static ItemEventListener getSensorHandler() {
    return sensorHandler;
  }
  public static ItemEventListener getStateListener() { return getSensorHandler(); }

  public static ItemEventListener getPowerHandler() {
    return powerHandler;
  }

  public static void setStationBackupHandler(ItemEventListener handler) {
    stationBackupHandler = handler;
  }

  public static ItemEventListener getStationBackupHandler() {
    return stationBackupHandler;
  }

  public static void setMeterHandler(ItemEventListener handler) {
    meterHandler = handler;
  }

  public static ItemEventListener getMeterBackupHandler() {
    return meterBackupHandler;
  }
  /**
   * Returns meterBackupHandler, which is filled by setMeterBackupHandler or
   * registerUpdateListener.
   */
  public static ItemEventListener getListener() { return getMeterBackupHandler(); }

  public static ItemEventListener getMeterHandler() {
    return meterHandler;
  }

  public static ItemEventListener getCabinetBackupHandler() {
    return cabinetBackupHandler;
  }

  public static ItemEventListener getGatewayHandler() {
    return gatewayHandler;
  }

  public static ItemEventListener getCabinetHandler() {
    return cabinetHandler;
  }

  public static ItemEventListener getDeviceHandler() {
    return deviceHandler;
  }

  public static ItemEventListener getDeviceBackupHandler() {
    return deviceBackupHandler;
  }

  public static ItemEventListener getAlarmHandler() {
    return alarmHandler;
  }

  public static void setFanHandler(ItemEventListener handler) {
    fanHandler = handler;
  }
  // EApplication registers its start-up task by this name; SplashActivity reads it from the fan slot.
  public static void register(AppInitTask task) { setFanHandler(task); }
  /**
   * The cabinet config and device manager screens both write sensorBackupHandler, so whichever
   * registers last is what getSensorBackupHandler and getSensorAddressHandler return.
   */
  public static void register(CabinetConfigActivity activity) { setSensorBackupHandler(activity); }
  public static void register(DeviceManagerActivity activity) { setSensorBackupHandler(activity); }
  /**
   * The project manager screen goes into deviceHandler and is read back through getDeviceHandler.
   */
  public static void register(ProjectManagerActivity activity) { setDeviceHandler(activity); }

  public static ItemEventListener getFanHandler() {
    return fanHandler;
  }

  public static ItemEventListener getDoorBackupHandler() {
    return doorBackupHandler;
  }

  public static void setPowerBackupHandler(ItemEventListener handler) {
    powerBackupHandler = handler;
  }

  public static ItemEventListener getPowerBackupHandler() {
    return powerBackupHandler;
  }

  public static void setDoorHandler(ItemEventListener handler) {
    doorHandler = handler;
  }

  public static ItemEventListener getDoorHandler() {
    return doorHandler;
  }

  public static void setStationHandler(ItemEventListener handler) {
    stationHandler = handler;
  }

  public static ItemEventListener getStationHandler() {
    return stationHandler;
  }

  public static void setPowerHandler(ItemEventListener handler) {
    powerHandler = handler;
  }

  public static void setFanBackupHandler(ItemEventListener handler) {
    fanBackupHandler = handler;
  }
  // Each screen's given register(this) fills the slot its readers take.
  public static void register(MainPageActivity activity) { setFanBackupHandler(activity); }

  public static ItemEventListener getFanBackupHandler() {
    return fanBackupHandler;
  }

  public static void setMeterBackupHandler(ItemEventListener handler) {
    meterBackupHandler = handler;
  }
  /**
   * An alias for setMeterBackupHandler: both write the same slot.
   */
  public static void registerUpdateListener(ItemEventListener handler) { setMeterBackupHandler(handler); }

  public static ItemEventListener getLightBackupHandler() {
    return lightBackupHandler;
  }

  /** UserFragment: avatar and nickname changes (read through getPowerHandler). */
  public static void register(ItemEventListener handler) {
    // Overloads of register are chosen at compile time by the argument's declared type. A screen
    // held in a variable typed ItemEventListener ends up here in powerHandler, not in the slot of
    // its own overload.
    powerHandler = handler;
  }

  /** UserInfoActivity: the texts edited in DataModificationActivity, types 1 to 4. */
  public static void registerCallback(ItemEventListener handler) {
    // This slot is the one getStationBackupHandler returns, and setStationBackupHandler overwrites
    // it.
    stationBackupHandler = handler;
  }

  /** Remote-control progress (-99 start, -98 repeat) under the names the control screens use. */
  public static ItemEventListener getItemEventListener() {
    // These three getters all read one slot, so a write through setSensorHandler or
    // registerListener changes what every one of them returns.
    return sensorHandler;
  }

  public static ItemEventListener getEventListener() {
    return sensorHandler;
  }

  public static ItemEventListener getControlStateListener() {
    return sensorHandler;
  }

  /** The pushed heartbeat user (1006) goes where the heartbeat result goes. */
  public static ItemEventListener getUserEventListener() {
    // This is the same slot getFanBackupHandler reads, filled by register(MainPageActivity) or
    // setFanBackupHandler.
    return fanBackupHandler;
  }

  /** DataModificationActivity types 404-409 (device COM addresses, report cycle, infrared delay). */
  public static ItemEventListener getSensorAddressHandler() {
    // Reads the slot shared by the cabinet config and device manager register overloads and by
    // setSensorBackupHandler.
    return sensorBackupHandler;
  }

  /** DataModificationActivity types 801 and 851 (work-order detail). */
  public static ItemEventListener getRemoteParamHandler() {
    // Returns lightBackupHandler, the same value getLightBackupHandler gives.
    return lightBackupHandler;
  }

}
