/*
 * Handles the energy-storage efficiency response for an EnergyAnalysisFragment. On success it
 * walks the time-ordered status samples twice, once summing connected time and once disconnected
 * time. It formats both totals into the bean and passes it to the fragment's microgrid adapter.
 * When refresh is true it then loads the power distribution; otherwise it closes loading and
 * toasts any non-zero result.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.MitavikActivity;

import app.base.observer.BaseObserver;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;

import java.util.List;

public class EnergyStorageCallback2 extends BaseObserver<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;
    public final Context context;
    public final boolean refresh;

    public EnergyStorageCallback2(EnergyAnalysisFragment fragment, Context context, boolean refresh) {
        this.fragment = fragment;
        this.context = context;
        this.refresh = refresh;
    }

    @Override
    public void onResult(EnergyStorageEfficiencyBean bean) {
        // If the host activity is finishing, only the loading indicator is closed and the result
        // is dropped.
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            EnergyAnalysisFragment.closeLoading(fragment);
            return;
        }

        // A null bean shows the network-error toast when an activity exists, then closes loading
        // without touching the refresh chain.
        if (bean == null) {
            if (fragment.getActivity() != null) {
                ((MitavikActivity) fragment.getActivity()).showToast(context.getString(R.string.net_errorinfo), "");
            }
            EnergyAnalysisFragment.closeLoading(fragment);
            return;
        }

        int result = bean.result;

        // Only result 0 updates the adapter; other results fall through to the refresh or toast
        // branch below.
        if (result == 0) {
            List<EnergyStorageEfficiencyBean.CommonDataItemBean> list = bean.data;
            int size = list == null ? 0 : list.size();

            long mergeGridDur = 0;
            long disconnectGridDur = 0;

            if (size > 0) {
                EnergyStorageEfficiencyBean.CommonDataItemBean preItem = null;
                EnergyStorageEfficiencyBean.CommonDataItemBean item;
                int preIdx = 0;
                long preTime = 0;

                // Each gap between consecutive non-null samples is credited to the earlier
                // sample's status. For example, statuses 1, 1, 0 at 0, 10 and 25 minutes add 10
                // and then 15, giving 25 minutes connected and 0 disconnected.
                for (int i = 0; i < size; i++) {
                    item = list.get(i);
                    if (item != null) {
                        int itemStatus = item.status;
                        long time;
                        if (preItem != null) {
                            int preItemStatus = preItem.status;

                            // preIdx + 1 == i requires the previous sample to sit at the directly
                            // preceding index. A gap spanning a null entry is therefore not
                            // counted, though its time still becomes preTime.
                            if (preItemStatus == itemStatus && itemStatus == 1 && preIdx + 1 == i) {
                                time = DateUtils.parseToMillis(item.time);
                                mergeGridDur += (time - preTime);
                            } else if (itemStatus == 0 && preItemStatus == 1 && preIdx + 1 == i) {
                                time = DateUtils.parseToMillis(item.time);
                                mergeGridDur += (time - preTime);

                            } else {
                                time = DateUtils.parseToMillis(item.time);
                            }
                        } else {
                            time = DateUtils.parseToMillis(item.time);
                        }

                        preTime = time;
                        preItem = item;
                        preIdx = i;
                    }
                }

                preItem = null;
                preIdx = 0;
                preTime = 0;

                // Second pass, with the same reset state: a gap counts as disconnected when the
                // earlier sample's status is 0 and the later one is 0 or 1.
                for (int i = 0; i < size; i++) {
                    item = list.get(i);

                    if (item != null) {
                        int itemStatus = item.status;
                        long time;

                        if (preItem != null) {
                            int preItemStatus = preItem.status;

                            if (preItemStatus == itemStatus && itemStatus == 0 && preIdx + 1 == i) {
                                time = DateUtils.parseToMillis(item.time);
                                disconnectGridDur += (time - preTime);
                            } else if (itemStatus == 1 && preItemStatus == 0 && preIdx + 1 == i) {
                                time = DateUtils.parseToMillis(item.time);
                                disconnectGridDur += (time - preTime);
                            } else {
                                time = DateUtils.parseToMillis(item.time);
                            }
                        } else {
                            time = DateUtils.parseToMillis(item.time);
                        }

                        preTime = time;
                        preItem = item;
                        preIdx = i;
                    }
                }
            }

            // Both totals are milliseconds, formatted by DateUtils.formatRemaining and stored on
            // the bean before it reaches the adapter.
            String mMergeGridTime = DateUtils.formatRemaining(context, mergeGridDur);
            String mDisconnectTime = DateUtils.formatRemaining(context, disconnectGridDur);
            bean.mMergeGridTime = mMergeGridTime;
            bean.mOffGridTime = mDisconnectTime;

            LogUtil.logInfo(LogUtil.callerTag(), "-->bean=" + bean.toString());

            EnergyAnalysisFragment.microgridAdapterOf(fragment).setEnergyData(bean);
        }

        // When refresh is true, loading continues with the power distribution and no failure toast
        // is shown here; otherwise loading ends and a non-zero result is shown prefixed with the
        // query-failure text.
        if (refresh) {
            EnergyAnalysisFragment.loadPowerDistribution(fragment, false);
        } else {
            EnergyAnalysisFragment.closeLoading(fragment);

            if (result != 0) {
                String prefix = context.getString(R.string.commqueryfail);
                String error;
                error = SystemTools.getInstance(context).getErrorMessage(context, result);
                error = prefix + error;

                if (fragment.getActivity() != null) {
                    ((MitavikActivity) fragment.getActivity()).showToast(error, "");
                }
            }
        }
    }
}
