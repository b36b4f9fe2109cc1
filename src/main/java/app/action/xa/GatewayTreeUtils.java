/*
 * Turns project and station beans into ProjectBeanTree nodes and turns device-info text into 0/1
 * flags and display labels. Every method is static, and no state is shared. toProjectTree fills
 * the project columns of a node and puts placeholders in the station columns; toStationTree does
 * the reverse. isVersion2 and isVersion4 check for substrings, and toProtocolVersion and
 * toElecType pass straight through to them. buildVersionLabel and buildGatewayLabel turn a flag of
 * 1 into one label and any other value into the other.
 */
package app.action.xa;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.treenode.ProjectBeanTree;

public final class GatewayTreeUtils {

    /**
     * A null bean gives null. The node's own ID is always the project ID. The parent ID depends on
     * the node level, and the station columns hold placeholder values ("" and -1).
     */
    public static ProjectBeanTree toProjectTree(final ProjectBean bean) {
        if (bean == null) {
            return null;
        } else {
            final String projectID = bean.getProjectID();
            String pid;
            // At node level 2 the project is its own parent (projectID "P1" gives pid "P1"); any
            // other level hangs under its group ID.
            if (bean.getNode() == 2) {
                pid = bean.getProjectID();
            } else {
                pid = bean.getGroupID();
            }
            // The third argument is true here and false in toStationTree. The project bean goes in
            // the second-to-last slot and null in the last, which is the reverse of the station
            // case.
            return new ProjectBeanTree(
                    pid,
                    projectID,
                    true,
                    /*项目*/
                    bean.getGroupID(),
                    bean.getAreaID(),
                    bean.getProjectID(),
                    bean.getProjectName(),
                    bean.getCreateTime(),
                    bean.getNode(),
                    bean.getAddress(),
                    bean.getComment(),
                    bean.getAuthority(),
                    bean.getAuthorizedTime(),
                    bean.getReserve(),
                    /*站点*/
                    "",
                    "",
                    "",
                    "",
                    -1,
                    "",
                    -1,
                    "",
                    "",
                    "",
                    -1,
                    -1,
                    -1,
                    -1.0f,
                    -1,
                    -1,
                    "",
                    -1.0f,
                    "",
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    bean,
                    null);
        }
    }

    /**
     * 指定的设备是否是2.0版本的
     */
    public static int isVersion2(final String devInfo) {
        int devtype = 0;
        // Null or empty text counts as 0.
        if (TextUtils.isEmpty(devInfo)) {
            return devtype;
        } else {
            // This check runs before the "1" check, so text holding both digits, such as "12",
            // gives 1. Any other text gives 0.
            if (devInfo.contains("2") || devInfo.contains("_2")) {
                devtype = 1;
            } else if (devInfo.contains("1") || devInfo.contains("_1")) {
                devtype = 0;
            } else {
                devtype = 0;
            }
        }
        return devtype;
    }

    /**
     * Gives the same 0/1 value as isVersion2.
     */
    public static int toProtocolVersion(final String devInfo) { return isVersion2(devInfo); }

    /**
     * 显示当前协议版本
     */
    public static String buildVersionLabel(final Context context, final int version) {
        // With no Context no resource can be read, so a fixed English label is returned.
        if (context == null) {
            return "V 2.x Version";
        }
        // Only 1 maps to "V 2.x"; 0, -1 or any other value maps to "V 1.x". The resource text is
        // appended with no separator.
        if (version == 1) {
            return "V 2.x" + context.getString(R.string.version);
        } else {
            return "V 1.x" + context.getString(R.string.version);
        }
    }

    /**
     * A null bean gives null. The station ID is the node ID and the station's project ID is its
     * parent, so the station sits under a project node whose own ID is that project ID. The
     * project columns get placeholders and the station bean goes in the last slot.
     */
    public static ProjectBeanTree toStationTree(final StationBean bean) {
        if (bean == null) {
            return null;
        } else {
            final String stationID = bean.getStationID();
            String pid = bean.getProjectID();
            return new ProjectBeanTree(
                    pid,
                    stationID,
                    false,
                    /*项目*/
                    "",
                    "",
                    "",
                    "",
                    "",
                    -1,
                    "",
                    "",
                    -1,
                    "",
                    -1,
                    bean.getProjectID(),
                    bean.getStationID(),
                    bean.getStationName(),
                    "",
                    -1,
                    "",
                    -1,
                    "",
                    "",
                    "",
                    -1,
                    -1,
                    -1,
                    -1.0f,
                    -1,
                    -1,
                    "",
                    -1.0f,
                    "",
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    null,
                    bean);
        }
    }

    /**
     * 指定的设备是否是4.0版本的
     */
    public static int isVersion4(final String devInfo) {
        int devtype = 0;
        if (TextUtils.isEmpty(devInfo)) {
            return devtype;
        } else {
            // Needs a "-" or "_" before the 4: "GW-4" gives 1, but "GW4" gives 0.
            if (devInfo.contains("-4") || devInfo.contains("_4")) {
                devtype = 1;
            } else if (devInfo.contains("-1") || devInfo.contains("_1")) {
                devtype = 0;
            } else {
                devtype = 0;
            }
        }
        return devtype;
    }

    /**
     * Gives the same 0/1 value as isVersion4.
     */
    public static int toElecType(final String devInfo) { return isVersion4(devInfo); }

    /**
     * 显示当前协议版本
     */
    public static String buildGatewayLabel(final Context context, final int version) {
        // Fallback text used when there is no Context to read resources from.
        if (context == null) {
            return "Intelligent gateway-1";
        }
        // Only 1 gives the "-4" suffix; any other value gives "-1".
        if (version == 1) {
            return context.getString(R.string.intelligent_gateway) + "-4";
        } else {
            return context.getString(R.string.intelligent_gateway) + "-1";
        }
    }


}
