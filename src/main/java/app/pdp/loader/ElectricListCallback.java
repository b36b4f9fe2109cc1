/*
 * Turns the electric-meter reply into one MainFragmentBean page per non-null meter, appends them
 * to DCPowerActivity's page list and then builds the view pager. A failed result instead shows the
 * failure text and makes the tip visible. Each exit path hides the progress dialog.
 */
package app.pdp.loader;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.operation.DCPowerActivity;

import app.base.observer.BaseObserver;

import java.util.List;

public class ElectricListCallback extends BaseObserver<ElectricBean> {
    public final DCPowerActivity activity;
    public final Context context;

    public ElectricListCallback(DCPowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ElectricBean data) {
        // A finishing activity only gets its dialog hidden; the reply is ignored.
        if (activity.isFinishing()) {
            DCPowerActivity.hideProgressDialog(activity);
            return;
        }
        if (data == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            DCPowerActivity.hideProgressDialog(activity);
            return;
        }
        if (data.result != 0) {
            // desc is appended to the localized failure prefix; for a bean from
            // ElectricErrorMapper, desc is the parse-error text.
            activity.showToast(context.getString(R.string.fail_description) + data.desc, "");
            DCPowerActivity.setTipVisibilityFor(activity,View.VISIBLE);
            DCPowerActivity.hideProgressDialog(activity);
        } else {
            // The tip is hidden before the pages are built, so a successful reply clears any
            // earlier failure tip.
            DCPowerActivity.setTipVisibilityFor(activity,View.GONE);
            List<ElectricBean> list = data.data;
            int count = list == null ? 0 : list.size();
            if (count > 0) {
                for(int i = 0; i < count; ++i) {
                    ElectricBean bean = list.get(i);
                    if (bean != null) {
                        // The icon alternates by list index, not by meter: index 0 uses battery1,
                        // index 1 battery2, index 2 battery1 again. Null entries are skipped but
                        // still use up an index. The serial number and address are each passed
                        // twice, in two argument positions.
                        MainFragmentBean button = new MainFragmentBean(
                                bean.getUserSubMeteringName(),
                                i % 2 == 1 ? R.drawable.icon_dcpower_battery2 : R.drawable.icon_dcpower_battery1,
                                R.drawable.corner_oval_stroke_colorff4400,
                                0,
                                19,
                                -1,
                                -1,
                                "-1",
                                bean.getElectricSerialNum(),
                                bean.getElectricAddress(),
                                bean.getElectricSerialNum(),
                                bean.getElectricAddress(),
                                -1,
                                null);
                        button.setCabinetNumber(bean.getCabinetNumber());
                        // Pages are appended to whatever getPageBeans already holds; this method
                        // does not clear that list first.
                        DCPowerActivity.getPageBeans(activity).add(button);
                    }
                }
            }
            // The view pager is set up even when the reply contains no meters.
            DCPowerActivity.setupViewPager(activity);
        }
        DCPowerActivity.hideProgressDialog(activity);
    }
}
