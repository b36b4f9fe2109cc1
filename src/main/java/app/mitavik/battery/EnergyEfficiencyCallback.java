/*
 * Handles the grid/off-grid status statistics on ParallelOffNetworkActivity. On result 0 it walks
 * the status samples twice: the first pass sums the time spent in status 1 and the second the time
 * spent in status 0. It redraws the status line chart, shows both totals as highlighted text, and
 * writes them back into the bean. On any other code it redraws the chart with no data and shows an
 * error built from the code. The loading dialog is closed on every path, before the error toast
 * when there is one.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.SpannableString;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.ParallelOffNetworkActivity;

import app.base.observer.BaseObserver;
import app.chart.format.ChartBuilder;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;

import java.util.List;

/**
 * 并网/离网时间统计结果回调
 */
public class EnergyEfficiencyCallback extends BaseObserver<EnergyStorageEfficiencyBean> {

    public final ParallelOffNetworkActivity activity;

    public final Context context;

    public EnergyEfficiencyCallback(ParallelOffNetworkActivity activity, Context context) {

        this.activity = activity;

        this.context = context;

    }

    @Override
    public void onResult(EnergyStorageEfficiencyBean bean) {

        // A finishing activity gets no chart or text updates, only the dialog dismissal.
        if (activity.isFinishing()) {

            ParallelOffNetworkActivity.dismissLoading(activity);

            return;

        }

        if (bean == null) {

            activity.showToast(context.getString(R.string.error_in_parsing_data), "");

            ParallelOffNetworkActivity.dismissLoading(activity);

            return;

        }

        int code = bean.result;

        if (code == 0) {

            // Both totals are in milliseconds. They stay 0 when the data list is null or empty, so
            // the views then show the formatting of zero.
            long timeMs = 0, timeMsOffTime = 0;

            List<EnergyStorageEfficiencyBean.CommonDataItemBean> listME = bean.data;

            int size = listME == null ? 0 : listME.size();

            if (size > 0) {

                int index = 0, position = 0;

                long previousTime = 0, currentTime = 0;

                // previousItem, previousTime and position always describe the last non-null
                // sample. A null entry is skipped without updating them, which makes the next
                // sample non-adjacent, so the interval across the gap is not counted.
                EnergyStorageEfficiencyBean.CommonDataItemBean item, previousItem = null;
                // 并网时间
                for (index = 0; index < size; index++) {

                    item = listME.get(index);

                    if (item != null) {

                        int status = item.status;

                        if (previousItem != null) {

                            int previousStatus = previousItem.status;

                            // The interval from one sample to the next adjacent sample is counted
                            // when the earlier sample has status 1. Example: samples at 0, 10 and
                            // 25 minutes with statuses 1, 1, 0 add 10 minutes here and 15 minutes
                            // in the next branch, giving a timeMs of 25 minutes.
                            if (previousStatus == status && status == 1 && (position + 1) == index) {

                                currentTime = DateUtils.parseToMillis(item.time);

                                timeMs += (currentTime - previousTime);

                            } else if (status == 0 && previousStatus == 1 && (++position) == index) {

                                // A step from status 1 to status 0 still counts. The ++position in
                                // the condition is evaluated only in this case, and position is
                                // reset to index a few lines below anyway.
                                currentTime = DateUtils.parseToMillis(item.time);

                                timeMs += (currentTime - previousTime);

                            } else {

                                // Every other case, including the first sample after a null gap or
                                // any status other than 0 or 1, only advances previousTime without
                                // adding time.
                                currentTime = DateUtils.parseToMillis(item.time);

                            }

                        } else {

                            currentTime = DateUtils.parseToMillis(item.time);

                        }

                        previousTime = currentTime;

                        position = index;

                        previousItem = item;

                    }

                }

                EnergyStorageEfficiencyBean.CommonDataItemBean offGridItem;

                // The second pass resets the tracking state so that nothing from the first pass
                // leaks in. currentTime is not reset, but it is always assigned before use.
                previousItem = null;
                // 离网时间
                for (index = 0, previousTime = 0, position = 0; index < size; index++) {

                    offGridItem = listME.get(index);

                    if (offGridItem != null) {

                        int status = offGridItem.status;

                        if (previousItem != null) {

                            int previousStatus = previousItem.status;

                            // This pass mirrors the first for status 0. With samples at 0, 10, 25
                            // and 40 minutes and statuses 1, 1, 0, 1, only the 25-to-40 step is
                            // counted, giving a timeMsOffTime of 15 minutes. The period after the
                            // last sample counts toward neither total.
                            if (previousStatus == status && status == 0 && (position + 1) == index) {

                                currentTime = DateUtils.parseToMillis(offGridItem.time);

                                timeMsOffTime += (currentTime - previousTime);

                            } else if (status == 1 && previousStatus == 0 && (position + 1) == index) {

                                currentTime = DateUtils.parseToMillis(offGridItem.time);

                                timeMsOffTime += (currentTime - previousTime);

                            } else {

                                // Steps that start from status 1, or that follow a null gap, add
                                // nothing to the off-grid total.
                                currentTime = DateUtils.parseToMillis(offGridItem.time);

                            }

                        } else {

                            currentTime = DateUtils.parseToMillis(offGridItem.time);

                        }

                        previousTime = currentTime;

                        position = index;

                        previousItem = offGridItem;

                    }

                }

            }

            /** 初始化折线统计图 */
            ParallelOffNetworkActivity.setChart(activity, ChartBuilder.initLineChart(context,
                    ParallelOffNetworkActivity.getChart(activity),
                   ""));

            // 填充图表数据
            ParallelOffNetworkActivity.setChart(activity, ChartBuilder.fillStatusLineChart(context, ParallelOffNetworkActivity.getChart(activity),
                    bean.data, ParallelOffNetworkActivity.getTimePick(activity) == null
                            ? 1 : ParallelOffNetworkActivity.getTimePick(activity).timeType));

            LogUtil.logInfo(LogUtil.callerTag(), "-->timeMs =" + timeMs + " -->timeMsOffTime=" + timeMsOffTime);

            // The server's merge-grid text is logged here, before it is overwritten with the
            // locally computed text.
            String timeMergeGrid = bean.mMergeGridTime;

            LogUtil.logInfo(LogUtil.callerTag(), "-->timeMergeGrid=" + timeMergeGrid);

            // Both totals are formatted by the same DateUtils helper. The grid-connected total
            // goes to the energy value view and the off-grid total to the power value view.
            SpannableString spanText = DateUtils.formatRemainingHighlighted(context, timeMs);

            SpannableString spanText2 = DateUtils.formatRemainingHighlighted(context, timeMsOffTime);

            ParallelOffNetworkActivity.getEnergyValueView(activity).setText(spanText);

            ParallelOffNetworkActivity.getPowerValueView(activity).setText(spanText2);

            // The bean keeps plain-text copies of both displayed strings, replacing the values
            // received from the server.
            bean.mMergeGridTime = spanText.toString();

            bean.mOffGridTime = spanText2.toString();

            LogUtil.logInfo(LogUtil.callerTag(), "-->bean.mMergeGridTime =" + bean.mMergeGridTime);

        }

        // A failed result still redraws the chart, with null data, so a chart from an earlier
        // query is not left on screen.
        if (code != 0) {

            ParallelOffNetworkActivity.setChart(activity, ChartBuilder.fillStatusLineChart(context, ParallelOffNetworkActivity.getChart(activity), null,
                   ParallelOffNetworkActivity.getTimePick(activity) == null
           ? 1 : ParallelOffNetworkActivity.getTimePick(activity).timeType));

        }

        // 关闭加载对话框
        ParallelOffNetworkActivity.dismissLoading(activity);

        // The toast text comes from SystemTools for the numeric code, not from bean.desc. The
        // result -1112 from EnergyErrorMapper is therefore also turned into a message through
        // getErrorMessage.
        if (code != 0) // 返回"结果代码"有错误时
        {

            String errString = context.getString(R.string.toast_operation_show_fail) + SystemTools.getInstance(context).getErrorMessage(context, code);

            activity.showToast(errString, "");

        }

    }

}
