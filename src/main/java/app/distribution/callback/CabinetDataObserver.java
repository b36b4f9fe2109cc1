/*
 * Handles the cabinet list response for a CabinetListFragment. It drops the result when the host
 * activity is gone or finishing, and shows a toast when the result is null or failed. Otherwise it
 * picks one of the bean's lists by the fragment's main bean type, stores it in the fragment and
 * pushes it into the adapter. Every path ends with the fragment's loading state stopped, so the
 * spinner does not stay up after a response.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class CabinetDataObserver extends BaseObserver<CabinetBean> {

    public final CabinetListFragment fragment;
    public final Context context;

    public CabinetDataObserver(CabinetListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(CabinetBean bean) {
        // Checked first because the later steps cast the activity and show toasts; a detached or
        // finishing fragment only stops loading.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            CabinetListFragment.invokeStopLoading(fragment);
            return;
        }
        if (bean == null) {
            ((DistributionPlantActivity) fragment.getActivity()).showToast(context.getString(R.string.error_timeout_summary), "");
            CabinetListFragment.invokeStopLoading(fragment);
            return;
        }
        // Any nonzero result, including the -1112 that CabinetErrorMapper and
        // CabinetRequestSubscriber build on failure, shows the summary text followed by the bean's
        // desc and leaves the stored list unchanged.
        if (bean.result != 0) {
            ((DistributionPlantActivity) fragment.getActivity()).showToast(context.getString(R.string.summary_detail) + bean.desc, "");
        } else {
            int cabinetType = CabinetListFragment.getMainBean(fragment).getType();
            // A type value with no case here (for example 6) leaves the stored list as it was, and
            // the adapter below is still refreshed with it.
            switch (cabinetType) {
                case 1:
                    CabinetListFragment.invokeSetCabinets(fragment, bean.getmList1());
                    break;
                case 2:
                    CabinetListFragment.invokeSetCabinets(fragment, bean.getmList2());
                    break;
                case 3:
                    CabinetListFragment.invokeSetCabinets(fragment, bean.getmList3());
                    break;
                case 4:
                    CabinetListFragment.invokeSetCabinets(fragment, bean.getmList4());
                    break;
                case 5:
                    CabinetListFragment.invokeSetCabinets(fragment, bean.getmList5());
                    break;
                case 8:
                    CabinetListFragment.invokeSetCabinets(fragment, bean.getmList7());
                    break;
            }
            LogUtil.logInfo(LogUtil.callerTag(), "--打印--创建设备归属-->mCabinetBeanList=" + CabinetListFragment.getCabinets(fragment)
                    + "-->cabinetType=" + cabinetType);
            // The adapter may not exist yet; the list is stored in the fragment either way.
            if (CabinetListFragment.getAdapter(fragment) != null) {
                CabinetListFragment.getAdapter(fragment).setTransformers(CabinetListFragment.getCabinets(fragment));
                CabinetListFragment.getAdapter(fragment).refreshList();
            }
        }
        CabinetListFragment.invokeStopLoading(fragment);
    }
}
