/*
 * Provides static helpers that test bits in an int flag word, build the warning menu entry from a
 * permission mask, and turn a module configuration or cabinet record into a byte packet. The
 * packet encoder reads the current station id from the StationManager singleton. It converts each
 * field with SystemTools (stringToPacket, intToBytes, floatToBytes), groups the pieces with
 * concatBytes, and then joins the groups in a fixed argument order. Every rejected input to the
 * encoder yields the one-element array {0} rather than null. The menu builder instead returns null
 * for a null context.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;

import app.config.AdapterHost;
import app.config.StationManager;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and declares no fields, so no state is shared between calls even
 * though the class is declared as an AdapterHost.
 */
public class BeanEncoder
        implements AdapterHost {
    /**
     * True when bit 4 (value 16) is set: 0x31 gives true and 0x20 gives false.
     */
    public static boolean isBit16Set(int flags) {
        return (flags & 0x10) == 16;
    }

    /**
     * True when bit 5 (value 32) is set: 48 gives true and 16 gives false.
     */
    public static boolean isBit32Set(int flags) {
        return (flags & 0x20) == 32;
    }

    public static boolean isBit1Set(int flags) {
        return (flags & 1) == 1;
    }

    public static boolean isBit2Set(int flags) {
        return (flags & 2) == 2;
    }

    /**
     * True when any of bit 0, bit 14 (0x4000) or bit 16 (0x10000) is set, tested in that order.
     * For example, 0x4000 returns at the second test, while 0x8000 (bit 15) falls through every
     * test and gives false.
     */
    public static boolean hasAnyModeFlag(int flags) {
        if ((flags & 1) == 1) {
            return true;
        }
        if ((flags & 0x4000) == 16384) {
            return true;
        }
        return (flags & 0x10000) == 65536;
    }

    public static boolean isBit4Set(int flags) {
        return (flags & 4) == 4;
    }

    public static boolean isBit8Set(int flags) {
        return (flags & 8) == 8;
    }

    /**
     * A null context gives null, not an empty list. Otherwise the list holds at most one entry,
     * the warning item, added only when bit 0 of permissionMask is set, so a mask of 2 yields an
     * empty list.
     */
    public static List<MainFragmentBean> buildMenuItems(Context context, int permissionMask) {
        if (context == null) {
            return null;
        }
        List<MainFragmentBean> items = new ArrayList<MainFragmentBean>();
        if (isBit1Set(permissionMask)) {
            // The label is entry 8 of right_menu_names, so that array must have at least nine
            // entries or this line throws ArrayIndexOutOfBoundsException.
            items.add(new MainFragmentBean(
                    context.getResources().getStringArray(R.array.right_menu_names)[8],
                    R.drawable.icon_warning,
                    R.drawable.shape_line_4090ff,
                    0,
                    0,
                    new ArrayList<>()
            ));
        }
        return items;
    }

    /**
     * The action code always comes first in the result. deviceMode picks the packet shape, and
     * only the bean that matches that mode is read. Modes 3, 7 and any value without a case leave
     * the switch and reach the {0} result at the end.
     */
    public static byte[] encodeDevicePacket(Context context, int action, int deviceMode, ModuleConfigBean moduleConfig, CabinetBean cabinetBean) {
        if (context == null) {
            return new byte[]{0};
        }
        // The station id is read before the mode or the beans are checked, and getStation() is
        // dereferenced directly. An empty id later stops each known mode with {0}.
        String currentStationId = StationManager.getInstance().getStation().getStationID();
        // Modes 0, 1, 2 and 4 encode a module configuration; 5 and 6 encode a cabinet.
        switch (deviceMode) {
            case 0:
            case 1:
            case 2:
            case 4:
                // Module modes reject a null moduleConfig before any encoding starts, so a null
                // bean never produces a partial packet.
                if (moduleConfig == null) {
                    return new byte[]{0};
                }
                // An empty station id breaks out of the switch to the final {0} return instead of
                // encoding anything.
                if (TextUtils.isEmpty(currentStationId)) break;
                byte[] stationPacket = SystemTools.getInstance(context).stringToPacket(currentStationId);
                byte[] gatewayPacket = SystemTools.getInstance(context).stringToPacket(moduleConfig == null ? "" : moduleConfig.getGatewayId());
                byte[] busiPacket = SystemTools.getInstance(context).stringToPacket(moduleConfig == null ? "" : moduleConfig.getBusi());
                byte[] modelPacket = SystemTools.getInstance(context).stringToPacket(moduleConfig == null ? "" : moduleConfig.getModel());
                byte[] addressPacket = SystemTools.getInstance(context).intToBytes(moduleConfig == null ? -1 : moduleConfig.getAddress());
                // Identity group: station, gateway, busi and model as strings, followed by the
                // address as an int.
                byte[] basePacket = SystemTools.getInstance(context).concatBytes(stationPacket, gatewayPacket, busiPacket, modelPacket, addressPacket);
                byte[] protocolPacket = SystemTools.getInstance(context).intToBytes(moduleConfig == null ? -1 : moduleConfig.getProtocolVersion());
                byte[] timePacket = SystemTools.getInstance(context).stringToPacket(moduleConfig == null ? "" : moduleConfig.getTime());
                byte[] statePacket = SystemTools.getInstance(context).intToBytes(moduleConfig == null ? -1 : moduleConfig.getState());
                byte[] userSubItemPacket = SystemTools.getInstance(context).intToBytes(moduleConfig == null ? 0 : moduleConfig.getUserSubItem());
                byte[] namePacket = SystemTools.getInstance(context).stringToPacket(moduleConfig.getName());
                // Status group: protocol version, time, state, user sub item and name, in this
                // order.
                byte[] statusPacket = SystemTools.getInstance(context).concatBytes(protocolPacket, timePacket, statePacket, userSubItemPacket, namePacket);
                byte[] levelPacket = SystemTools.getInstance(context).intToBytes(moduleConfig == null ? -1 : moduleConfig.getLevel());
                byte[] deviceSubItemPacket = SystemTools.getInstance(context).intToBytes(moduleConfig == null ? 0 : moduleConfig.getDeviceSubItem());
                byte[] circumscribedPacket = SystemTools.getInstance(context).intToBytes(moduleConfig == null ? 0 : moduleConfig.getCircumscribedDeviceType());
                byte[] switchPacket = SystemTools.getInstance(context).stringToPacket(moduleConfig == null ? "" : moduleConfig.getSwitchNumber());
                byte[] telecontrolPacket = SystemTools.getInstance(context).intToBytes(moduleConfig == null ? 0 : moduleConfig.getHaveTelecontrol());
                // The argument order here, not the order of the lines above, sets the layout. The
                // circumscribed device type is placed before the device sub item, even though it
                // is computed after it.
                byte[] configPacket = SystemTools.getInstance(context).concatBytes(levelPacket, circumscribedPacket, deviceSubItemPacket, switchPacket, telecontrolPacket);
                byte[] electricTypePacket = SystemTools.getInstance(context).intToBytes(moduleConfig.getElectricDeviceType());
                byte[] ratioPacket = SystemTools.getInstance(context).intToBytes(moduleConfig.getRatio());
                byte[] unloadedPowerPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getUnloadedPower());
                byte[] ratedPowerPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getRatedPower());
                byte[] breakerManufacturerPacket = SystemTools.getInstance(context).stringToPacket(moduleConfig == null ? "" : moduleConfig.getCircuitBreakerManufacturer());
                // Breaker group: electric device type and ratio as ints, unloaded and rated power
                // as floats, then the breaker manufacturer string.
                byte[] breakerModelPacket = SystemTools.getInstance(context).concatBytes(electricTypePacket, ratioPacket, unloadedPowerPacket, ratedPowerPacket, breakerManufacturerPacket);
                byte[] breakerModelNumberPacket = SystemTools.getInstance(context).stringToPacket(moduleConfig.getCircuitBreakerModel());
                byte[] ratedCurrentPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getRatedCurrent());
                byte[] oneRateCurrentPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getOneRateCurr());
                byte[] currentPacket = SystemTools.getInstance(context).concatBytes(breakerModelNumberPacket, ratedCurrentPacket, oneRateCurrentPacket);
                byte[] twoRateCurrentPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getTwoRateCurr());
                byte[] oneRateVoltagePacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getOneRateVol());
                byte[] twoRateVoltagePacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getTwoRateVol());
                byte[] coolModePacket = SystemTools.getInstance(context).intToBytes(moduleConfig == null ? 0 : moduleConfig.getCoolMode());
                // Unloaded power is encoded a second time here. The same value therefore sits in
                // the breaker group and at the end of the voltage group, and dropping either copy
                // changes the layout of everything after it.
                byte[] unloadedPowerPacket2 = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getUnloadedPower());
                byte[] voltagePacket = SystemTools.getInstance(context).concatBytes(twoRateCurrentPacket, oneRateVoltagePacket, twoRateVoltagePacket, coolModePacket, unloadedPowerPacket2);
                byte[] idlerLoserPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getIdlerLoser());
                byte[] bestRunAPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getBestRunA());
                byte[] bestRunBPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getBestRunB());
                byte[] startTemPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getStartTem());
                byte[] alarmTemPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getAlarmTem());
                byte[] temPacket = SystemTools.getInstance(context).concatBytes(idlerLoserPacket, bestRunAPacket, bestRunBPacket, startTemPacket, alarmTemPacket);
                byte[] protectTemPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getProtectTem());
                // Cable type goes through floatToBytes, while the other type codes in this packet
                // use intToBytes.
                byte[] cableTypePacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getCableType());
                byte[] lineCapacityPacket = SystemTools.getInstance(context).floatToBytes(moduleConfig == null ? 0.0f : moduleConfig.getLineCapacity());
                byte[] wirelessPacket = SystemTools.getInstance(context).concatBytes(protectTemPacket, cableTypePacket, lineCapacityPacket);
                byte[] actionPacket = SystemTools.getInstance(context).intToBytes(action);
                // Final module layout: action, identity, status and config, then the breaker,
                // current, voltage and temperature groups, and last the protect-temperature,
                // cable-type and line-capacity group.
                byte[] headerPacket = SystemTools.getInstance(context).concatBytes(actionPacket, basePacket, statusPacket, configPacket);
                byte[] bodyPacket = SystemTools.getInstance(context).concatBytes(breakerModelPacket, currentPacket, voltagePacket, temPacket);
                return SystemTools.getInstance(context).concatBytes(headerPacket, bodyPacket, wirelessPacket);
            case 5:
                // Mode 5 refuses a null cabinet and returns {0}. Mode 6 below does not check for
                // null.
                if (cabinetBean == null) {
                    return new byte[]{0};
                }
                if (TextUtils.isEmpty(currentStationId)) break;
                byte[] stationPacket2 = SystemTools.getInstance(context).stringToPacket(currentStationId);
                byte[] cabinetNumberPacket = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getCabinetNumber());
                byte[] gatewayPacket2 = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getGatewayId());
                byte[] manufacturerPacket = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getManufacturer());
                byte[] modelNumberPacket = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getCabinetModelNumber());
                byte[] basePacket2 = SystemTools.getInstance(context).concatBytes(stationPacket2, cabinetNumberPacket, gatewayPacket2, manufacturerPacket, modelNumberPacket);
                byte[] cabinetTypePacket = SystemTools.getInstance(context).intToBytes(cabinetBean == null ? -1 : cabinetBean.getCabinetType());
                byte[] cabinetNamePacket = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getCabinetName());
                byte[] cabinetDescPacket = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getCabinetDesc());
                byte[] attributionSignPacket = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getAttributionSign());
                // The mode 5 status group has four fields: type, name, cabinet description and
                // attribution sign.
                byte[] statusPacket2 = SystemTools.getInstance(context).concatBytes(cabinetTypePacket, cabinetNamePacket, cabinetDescPacket, attributionSignPacket);
                byte[] actionPacket2 = SystemTools.getInstance(context).intToBytes(action);
                return SystemTools.getInstance(context).concatBytes(actionPacket2, basePacket2, statusPacket2);
            case 6:
                // Mode 6 has no null check on cabinetBean. A null bean still produces a packet,
                // built from empty strings and cabinet type -1.
                if (TextUtils.isEmpty(currentStationId)) break;
                byte[] stationPacket3 = SystemTools.getInstance(context).stringToPacket(currentStationId);
                byte[] cabinetNumberPacket2 = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getCabinetNumber());
                byte[] gatewayPacket3 = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getGatewayId());
                byte[] manufacturerPacket2 = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getManufacturer());
                byte[] modelNumberPacket2 = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getCabinetModelNumber());
                byte[] basePacket3 = SystemTools.getInstance(context).concatBytes(stationPacket3, cabinetNumberPacket2, gatewayPacket3, manufacturerPacket2, modelNumberPacket2);
                byte[] cabinetTypePacket2 = SystemTools.getInstance(context).intToBytes(cabinetBean == null ? -1 : cabinetBean.getCabinetType());
                byte[] cabinetNamePacket2 = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getCabinetName());
                // Mode 6 puts the module description where mode 5 puts the cabinet description,
                // and it leaves out the attribution sign, so its status group has three fields,
                // not four.
                byte[] cabinetDescPacket2 = SystemTools.getInstance(context).stringToPacket(cabinetBean == null ? "" : cabinetBean.getModuleDesc());
                byte[] statusPacket3 = SystemTools.getInstance(context).concatBytes(cabinetTypePacket2, cabinetNamePacket2, cabinetDescPacket2);
                byte[] actionPacket3 = SystemTools.getInstance(context).intToBytes(action);
                return SystemTools.getInstance(context).concatBytes(actionPacket3, basePacket3, statusPacket3);
        }
        // Reached when the station id is empty or deviceMode has no case.
        return new byte[]{0};
    }
}
