/*
 * Applies a saved attribute to the activity's in-memory module config and its item list. The
 * result is checked in order: finishing activity, null bean, nonzero code, and each of these stops
 * early after hiding loading. On success, type picks the config field to set from value. Integers
 * are parsed only when numeric, else 0. Floats go through the activity's parseFloat. Then the list
 * item whose number equals number shows value as its right text, the adapter is refreshed and
 * loading is hidden.
 */
package app.action.xa;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.data.cache.ElectricBeanManager;
import app.util.ValueFormatter;
import app.base.observer.BaseObserver;

public class ModuleConfigResultObserver extends BaseObserver<ResultJsonBean> {

    public final ModuleConfigActivity activity;
    public final Context context;
    public final int type;
    public final String value;
    public final String name;
    public final int seq;
    public final String station;
    public final int number;

    public ModuleConfigResultObserver(ModuleConfigActivity activity, Context context, int type, String value,
                                      String name, int seq, String station, int number) {
        this.activity = activity;
        this.context = context;
        this.type = type;
        this.value = value;
        this.name = name;
        this.seq = seq;
        this.station = station;
        this.number = number;
    }

    @Override
    public void onResult(ResultJsonBean result) {
        // A finishing activity gets only the loading dismissal; no message or config change.
        if (activity.isFinishing()) {
            ModuleConfigActivity.hideLoading(activity);
            return;
        }

        // A null bean gets the generic parse-error text, since there is no desc to show.
        if (result == null) {
            activity.showMessage(context.getString(R.string.error_in_parsing_data), "");
            ModuleConfigActivity.hideLoading(activity);
            return;
        }

        int status = result.result;
        // Nonzero results show the server's desc as is and change nothing; for a bean from
        // ModuleConfigResultErrorMapper that desc is the parse-error text.
        if (status != 0) {
            activity.showMessage(result.desc, "");
            ModuleConfigActivity.hideLoading(activity);
            return;
        }

        switch (type) {
            case 4:
                // The isNumeric check guards parseInt: "2" gives 2, "abc" gives 0.
                int deviceType = ValueFormatter.getInstance(context).isNumeric(value) ? Integer.parseInt(value) : 0;
                if (ModuleConfigActivity.getModuleConfig(activity) != null) {
                    ModuleConfigActivity.getModuleConfig(activity).setCircumscribedDeviceType(deviceType);
                }
                // Size is 0 when the list is null, which skips both loops. Hiding applies when the
                // device type is 2, or when the station text contains the localized outlet string.
                // For example, type 1 with a station lacking that word shows the items again.
                int size = ModuleConfigActivity.getConfigItems(activity) == null ? 0 : ModuleConfigActivity.getConfigItems(activity).size();
                // items 5, 6 and 11 are hidden (-1) or shown (0) depending on the device type
                if (deviceType == 2 || (!TextUtils.isEmpty(station) && station.contains(context.getString(R.string.outlet)))) {
                    if (size > 0) {
                        for (ConfigItemBean item : ModuleConfigActivity.getConfigItems(activity)) {
                            if (item != null) {
                                // This local seq is the item's number and shadows the seq field,
                                // which only case 601 reads.
                                int seq = item.getNumber();
                                if (seq == 5 || seq == 6 || seq == 11) {
                                    item.setImageVisiableFlag(-1);
                                }
                            }
                        }
                    }
                } else if (size > 0) {
                    for (ConfigItemBean item : ModuleConfigActivity.getConfigItems(activity)) {
                        if (item != null) {
                            int seq = item.getNumber();
                            if (seq == 5 || seq == 6 || seq == 11) {
                                item.setImageVisiableFlag(0);
                            }
                        }
                    }
                }
                if (ModuleConfigActivity.getAdapter(activity) != null) {
                    ModuleConfigActivity.getAdapter(activity).notifyDataSetChanged();
                }
                break;
            case 5:
                int userSubItem = ValueFormatter.getInstance(context).isNumeric(value) ? Integer.parseInt(value) : 0;
                if (ModuleConfigActivity.getModuleConfig(activity) != null) {
                    ModuleConfigActivity.getModuleConfig(activity).setUserSubItem(userSubItem);
                }
                break;
            case 6:
                int deviceSubItem = ValueFormatter.getInstance(context).isNumeric(value) ? Integer.parseInt(value) : 0;
                if (ModuleConfigActivity.getModuleConfig(activity) != null) {
                    ModuleConfigActivity.getModuleConfig(activity).setDeviceSubItem(deviceSubItem);
                }
                break;
            case 11:
                int ratio = ValueFormatter.getInstance(context).isNumeric(value) ? Integer.parseInt(value) : 0;
                if (ModuleConfigActivity.getModuleConfig(activity) != null) {
                    ModuleConfigActivity.getModuleConfig(activity).setRatio(ratio);
                }
                break;
            case 601: {
                if (ModuleConfigActivity.getModuleConfig(activity) != null) {
                    ModuleConfigActivity.getModuleConfig(activity).setName(value);
                }
                // The sub-metering name is stored under name plus seq: name "Meter" with seq 3
                // gives key "Meter3".
                String keyName = name + seq;
                ElectricBeanManager.getInstance(context).setSubMeteringName(keyName, value);
                break;
            }
            case 607: {
                // Each float case parses value through the activity's parseFloat with 0f passed
                // alongside. It writes the result only if a module config exists.
                float vf607 = ModuleConfigActivity.parseFloat(activity, null, value, 0f);
                if (ModuleConfigActivity.getModuleConfig(activity) != null) {
                    ModuleConfigActivity.getModuleConfig(activity).setRatedCurrent(vf607);
                }
                break;
            }
            case 608: {
                float vf608 = ModuleConfigActivity.parseFloat(activity, null, value, 0f);
                if (ModuleConfigActivity.getModuleConfig(activity) != null) {
                    ModuleConfigActivity.getModuleConfig(activity).setCableType(vf608);
                }
                break;
            }
            case 609: {
                float vf609 = ModuleConfigActivity.parseFloat(activity, null, value, 0f);
                if (ModuleConfigActivity.getModuleConfig(activity) != null) {
                    ModuleConfigActivity.getModuleConfig(activity).setUnloadedPower(vf609);
                }
                break;
            }
            case 610: {
                float vf610 = ModuleConfigActivity.parseFloat(activity, null, value, 0f);
                if (ModuleConfigActivity.getModuleConfig(activity) != null) {
                    ModuleConfigActivity.getModuleConfig(activity).setRatedPower(vf610);
                }
                break;
            }
            case 612: {
                float vf612 = ModuleConfigActivity.parseFloat(activity, null, value, 0f);
                if (ModuleConfigActivity.getModuleConfig(activity) != null) {
                    ModuleConfigActivity.getModuleConfig(activity).setLineCapacity(vf612);
                }
                break;
            }
        }

        // This runs for every successful type, including ones the switch does not handle. The item
        // is matched by number, not by type, and only the first match is updated. It shows the raw
        // value, e.g. "2" rather than a label.
        if (ModuleConfigActivity.getConfigItems(activity) != null) {
            for (ConfigItemBean item : ModuleConfigActivity.getConfigItems(activity)) {
                if (item != null && item.getNumber() == number) {
                    item.setNameRight(value);
                    break;
                }
            }
        }

        if (ModuleConfigActivity.getAdapter(activity) != null) {
            ModuleConfigActivity.getAdapter(activity).notifyDataSetChanged();
        }
        // Loading is hidden last, after the list has been redrawn.
        ModuleConfigActivity.hideLoading(activity);
    }
}
