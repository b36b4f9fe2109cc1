/*
 * Handles the response of the electric-list request on the charge record screen. A finishing
 * activity only hides loading, while a null bean or a non-zero result shows a toast and hides
 * loading. Otherwise it looks for the returned entry whose cabinet number matches the screen's
 * main bean. It stores that entry's serial number and address in the main bean, creating the bean
 * if absent, and then calls loadRecordList. Loading is not hidden on that success path.
 */
package app.dcpower.list;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

import java.util.List;

public class ChargeRecordElectricCallback extends BaseObserver<ElectricBean> {
    public final ChargeRecordActivity activity;
    public final Context context;

    public ChargeRecordElectricCallback(ChargeRecordActivity chargeRecordActivity, Context context) {
        this.activity = chargeRecordActivity;
        this.context = context;
    }

    @Override
    public void onResult(ElectricBean aBean) {
        if (activity.isFinishing()) {
            ChargeRecordActivity.hideLoading(activity);
            return;
        }
        if (aBean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            ChargeRecordActivity.hideLoading(activity);
            return;
        }
        if (aBean.result != 0) {
            activity.showToast(context.getString(R.string.fail_description) + aBean.desc, "");
            ChargeRecordActivity.hideLoading(activity);
            return;
        }

        List<ElectricBean> electricList = aBean.data;
        int count = electricList == null ? 0 : electricList.size();
        ElectricBean cabiBean = null;

        //Pick the electric matching the cabinet number
        if (count > 0) {
            // Without a main bean the cabinet number compared is the empty string, so the match
            // rests on how isSameValue treats an empty value.
            String cabinetNumber = ChargeRecordActivity.getMainBean(activity) == null ? "" : ChargeRecordActivity.getMainBean(activity).getCabinetNumber();
            // Null entries are skipped, and the first entry that isSameValue reports as equal is
            // taken.
            for (int i = 0; i < count; i++) {
                ElectricBean electricBean = electricList.get(i);
                if (electricBean != null) {
                    String electricNumber = electricBean.getCabinetNumber();
                    boolean matched;
                    matched = ValueFormatter.getInstance(context).isSameValue(cabinetNumber, electricNumber);
                    if (matched) {
                        cabiBean = electricBean;
                        break;//Has select, break the loop
                    }
                }
            }
        }
        // A null or empty list, or a list with no matching entry, leaves cabiBean null, so this
        // ends with a read-failure toast and no record request.
        if (cabiBean == null) {
            ChargeRecordActivity.hideLoading(activity);
            activity.showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        //No main bean yet, create one from the matched electric
        if (ChargeRecordActivity.getMainBean(activity) == null) {
            // A new main bean takes the matched serial number and address, and the next two lines
            // also copy the same values into the second gateway id and address.
            ChargeRecordActivity.setMainBean(activity, new MainFragmentBean(cabiBean.getElectricSerialNum(), cabiBean.getElectricAddress()));
        }
        ChargeRecordActivity.getMainBean(activity).setGatewayId2(cabiBean.getElectricSerialNum());
        ChargeRecordActivity.getMainBean(activity).setAddress2(cabiBean.getElectricAddress());
        // The record list is requested only after the main bean carries the matched gateway id and
        // address.
        ChargeRecordActivity.loadRecordList(this.activity);
    }
}
