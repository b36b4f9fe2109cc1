/*
 * Handles the ElectricBean reply to a box-info lookup for one cabinet in CabinetListFragment. It
 * drops the reply if the hosting activity is gone, and shows a network or request error toast for
 * a null bean or a nonzero result. Otherwise it attaches the returned device list to the cabinet,
 * reloads the fragment's adapter and expands that cabinet's group. Every exit path stops the
 * fragment's loading indicator.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import java.util.List;

public class CabinetLinkObserver extends BaseObserver<ElectricBean> {

    public final CabinetListFragment fragment;

    public final Context context;
    public final CabinetBean cabinet;
    /**
     * Number of the cabinet whose group should be expanded after the reload; it is compared
     * against each cabinet's getCabinetNumber().
     */
    public final String cabinetNumber;
    public CabinetLinkObserver(CabinetListFragment fragment, Context context, CabinetBean cabinet, String cabinetNumber){
        this.fragment = fragment;
        this.context = context;
        this.cabinet = cabinet;
        this.cabinetNumber = cabinetNumber;
    }
    @Override
    public void onResult(ElectricBean electricBean) {
        // Checked first because the later toasts cast getActivity() to DistributionPlantActivity
        // and would fail on a null activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            CabinetListFragment.stopLoading(fragment);
            return;
        }
        if (electricBean == null) {
            ((DistributionPlantActivity) fragment.getActivity()).showToast(context.getString(R.string.prompt_net_error), "");
            CabinetListFragment.stopLoading(fragment);
            return;
        }

        if (electricBean.result != 0) {
            final String desc = electricBean.desc;
            ((DistributionPlantActivity) fragment.getActivity()).showToast(context.getString(R.string.prompt_request_error) + desc, "");
            CabinetListFragment.stopLoading(fragment);
            return;
        }
        List<ElectricBean> electricBeanList = electricBean.data;
        final int nCount = electricBeanList == null ? 0 : electricBeanList.size();
        // Both a device list and a target cabinet are required; an empty or missing list, or a
        // null cabinet, goes to the no-devices toast below.
        if (nCount > 0 && cabinet != null) {
            //补充设备
            cabinet.setmElectricBeanList(electricBeanList);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印--创建设备归属-->mCabinetBeanList=" + CabinetListFragment.getCabinets(fragment));
            // The adapter receives the fragment's whole cabinet list, so a cabinet held in that
            // list shows its new devices after refresh().
            if (CabinetListFragment.getAdapter(fragment) != null) {
                CabinetListFragment.getAdapter(fragment).setData(CabinetListFragment.getCabinets(fragment));
                CabinetListFragment.getAdapter(fragment).refresh();
                int groupSize = CabinetListFragment.getCabinets(fragment) == null ? 0 : CabinetListFragment.getCabinets(fragment).size();
                // index defaults to 0, so group 0 is expanded when cabinetNumber is empty or no
                // cabinet matches; e.g. numbers [A1, B2, C3] with cabinetNumber B2 stop the loop
                // at index 1.
                int index = 0;
                for (int i = 0; i < groupSize; i++) {
                    CabinetBean cabinetBean = CabinetListFragment.getCabinets(fragment).get(i);
                    if (cabinetBean != null) {
                        String cabinetNumberNew = cabinetBean.getCabinetNumber();//柜子编号
                        if (!TextUtils.isEmpty(cabinetNumber) && !TextUtils.isEmpty(cabinetNumberNew)) {//如果不是空的，并且不为空判断是否相等
                            if (cabinetNumber.equals(cabinetNumberNew)) {
                                index = i;
                                break;
                            }
                        }
                    }
                }
                CabinetListFragment.getAdapter(fragment).expandGroup(index);
            }
        } else {
            // Loading is stopped before the toast here and the method returns early, so the shared
            // stopLoading call at the end is reached only on the success path.
            CabinetListFragment.stopLoading(fragment);
            ((DistributionPlantActivity) fragment.getActivity()).showToast("没有关联设备!", "");
            return;
        }
        CabinetListFragment.stopLoading(fragment);
    }
}
