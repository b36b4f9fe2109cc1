/*
 * Main-thread observer that applies a power-quality response to PowerQualityFragment. With result
 * code 0 it plots five scores on the ability map and shows a header warning for each low score;
 * any other code clears the map and shows a toast. If the activity is gone or finishing, or the
 * result is null, it only closes the progress display, plus a toast for null. Toasts go through
 * the host activity, cast to PowerQualityActivity.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.PowerQualityBean;
import com.nortavo.eva.ui.operation.PowerQualityActivity;

import mivania.libdialog.widget.AbilityBean;

public class PowerQualityCallback2 extends BaseObserver<PowerQualityBean> {

    public final Context context;
    public final PowerQualityFragment fragment;

    public PowerQualityCallback2(final PowerQualityFragment fragment, final Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(PowerQualityBean result) {
        // postRefreshOf runs on entry and again at the end, so the fragment's refresh handling is
        // triggered even on the early-return paths.
        PowerQualityFragment.postRefreshOf(fragment);
        // No views are touched for a missing or finishing activity; only the progress display is
        // closed.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            PowerQualityFragment.dismissProgressOf(fragment);
            return;
        }
        if (result == null) {
            ((PowerQualityActivity) fragment.getActivity()).showToast(this.context.getString(R.string.call_to_server_error), "");
            PowerQualityFragment.dismissProgressOf(fragment);
            return;
        }
        int resultCode = result.result;

        LogUtil.logInfo(LogUtil.callerTag(), "onInvokePowerQualityAbilityMapView----result=" + resultCode);

        if (resultCode == 0) {
            if (result != null) {
                final String errorString = "";

                // Scores are cast to int, truncating fractions, and passed in the order voltage,
                // power factor, current distortion, voltage distortion, current.
                PowerQualityFragment.abilityMapOf(fragment).setData(new AbilityBean((int) result.getValueVoltage(), (int) result.getValuePowerFactor(), (int) result.getValueCurrentDistortion(), (int) result.getValueVoltageDistortion(), (int) result.getValueCurrent()));

                // The slots are 0 voltage, 1 voltage distortion, 2 power factor, 3 current
                // distortion, 4 current, which differs from the AbilityBean order above.
                String[] errorValues = new String[5];

                // A score below 15 adds its warning, but -99 never does: 12 warns, while 15 and
                // -99 leave the slot empty.
                if ((result.getValueVoltage() < 15) && (result.getValueVoltage() != -99)) {
                    errorValues[0] = PowerQualityFragment.contextOf(fragment).getString(R.string.stability_level_third_error);
                } else {
                    errorValues[0] = "";
                }
                if ((result.getValueVoltageDistortion() < 15) && (result.getValueVoltageDistortion() != -99)) {
                    errorValues[1] = PowerQualityFragment.contextOf(fragment).getString(R.string.voltage_deviation_third_error);
                } else {
                    errorValues[1] = "";
                }
                if ((result.getValuePowerFactor() < 15) && (result.getValuePowerFactor() != -99)) {

                    errorValues[2] = PowerQualityFragment.contextOf(fragment).getString(R.string.factor_level_third_error);
                } else {
                    errorValues[2] = "";
                }

                if ((result.getValueCurrentDistortion() < 15) && (result.getValueCurrentDistortion() != -99)) {
                    errorValues[3] = PowerQualityFragment.contextOf(fragment).getString(R.string.current_third_error);
                } else {
                    errorValues[3] = "";
                }

                if ((result.getValueCurrent() < 15) && (result.getValueCurrent() != -99)) {
                    errorValues[4] = PowerQualityFragment.contextOf(fragment).getString(R.string.quality_level_third_error);
                } else {
                    errorValues[4] = "";
                }

                String[] abilityValues = errorValues;

                String unstableErrorString;

                if (abilityValues.length > 0) {
                    unstableErrorString = "";
                    // Non-empty warnings are joined with " ,  " and empty ones skipped, so slots
                    // A, empty, B, empty, empty give "A ,  B".
                    for (String errStr : abilityValues) {
                        if (!TextUtils.isEmpty(errStr)) {
                            unstableErrorString += TextUtils.isEmpty(unstableErrorString) ? (errStr) : (" ,  " + errStr);
                        }
                    }
                } else {
                    unstableErrorString = errorString;
                }
                // With at least one warning, the stability_level_unstable text is prefixed and the
                // header shown; with none, the header is hidden.
                if (!TextUtils.isEmpty(unstableErrorString)) {
                    unstableErrorString = PowerQualityFragment.contextOf(fragment).getString(R.string.stability_level_unstable) + unstableErrorString;

                    PowerQualityFragment.headerTextOf(fragment).setVisibility(View.VISIBLE);
                    PowerQualityFragment.headerTextOf(fragment).setText(unstableErrorString);
                } else {
                    PowerQualityFragment.headerTextOf(fragment).setVisibility(View.GONE);
                }
            } else {
                String tips = "";
                PowerQualityFragment.abilityMapOf(fragment).setData(new AbilityBean((0), (0), (0), (0), (0)));
                tips = PowerQualityFragment.contextOf(fragment).getString(R.string.tip_communication_error) + SystemTools.getInstance(PowerQualityFragment.contextOf(fragment)).getErrorMessage(PowerQualityFragment.contextOf(fragment), (resultCode));
                ((PowerQualityActivity) fragment.getActivity()).showToast(tips, "");
                PowerQualityFragment.headerTextOf(fragment).setVisibility(View.GONE);
            }
        } else {
            // A nonzero code zeroes all five map values and hides the header. The toast joins the
            // remote-error text with SystemTools' message for that code.
            PowerQualityFragment.abilityMapOf(fragment).setData(new AbilityBean((0), (0), (0), (0), (0)));
            String tips = PowerQualityFragment.contextOf(fragment).getString(R.string.call_to_remote_system_error) + SystemTools.getInstance(PowerQualityFragment.contextOf(fragment)).getErrorMessage(PowerQualityFragment.contextOf(fragment), (resultCode));
            ((PowerQualityActivity) fragment.getActivity()).showToast(tips, "");
            PowerQualityFragment.headerTextOf(fragment).setVisibility(View.GONE);
        }

        // Both result branches finish by closing progress and posting refresh once more.
        PowerQualityFragment.dismissProgressOf(fragment);
        PowerQualityFragment.postRefreshOf(fragment);
    }
}
