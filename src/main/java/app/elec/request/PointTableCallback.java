/*
 * Processes the point-table response for LoaderDetailActivity. On success it copies the device
 * identity into the activity's electricBean, records the protocol type, derives the page index on
 * the first load and sorts the table entries by dispSeq, updating the unit display along the way.
 * Unless the activity is finishing or the response is null, it then asks the activity to load
 * electric data. Every path ends by hiding loading and refreshing.
 */
package app.elec.request;

import android.content.Context;
import android.text.TextUtils;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

import java.util.Collections;

public class PointTableCallback extends BaseObserver<DictionaryBean> {
    public final LoaderDetailActivity activity;
    public final Context context;

    public PointTableCallback(LoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean dictionaryBean) {
        if (activity.isFinishing()) {
            LoaderDetailActivity.invokeHideLoadingAndRefresh(activity);
            return;
        }
        // A null response returns early, so electric data is not loaded in this case.
        if (dictionaryBean == null) {
            activity.showToast(context.getString(R.string.net_intercept), "");
            LoaderDetailActivity.invokeHideLoadingAndRefresh(activity);
            return;
        }
        int error = dictionaryBean.result;
        // A failed result still reaches the electric data load at the end, after the unit display
        // has been set to false.
        if (error != 0) {
            LoaderDetailActivity.invokeUpdateUnitDisplay(activity, false);
        } else {
            if (activity.electricBean != null) {
                activity.electricBean.setElectricSerialNum(dictionaryBean.devId);
                activity.electricBean.setElectricAddress(dictionaryBean.addr);
                activity.electricBean.setUserSubMeteringName(dictionaryBean.name);
                activity.electricBean.setElectricProtocolType(dictionaryBean.devType);
            }
            LoaderDetailActivity.setProtocolType(activity, dictionaryBean.devType);
            // This first call uses the response's exist flag; the count check below then makes a
            // second call with true or false.
            LoaderDetailActivity.invokeUpdateUnitDisplay(activity, dictionaryBean.exist);

            int count = LoaderDetailActivity.getTableBeans(activity) == null ? 0
                : LoaderDetailActivity.getTableBeans(activity).size();
            if (count > 0) {
                // The flag is cleared before parsing, so the page index is derived only once. For
                // example, the comment "a>b>c" splits into 3 parts and sets the page index to 3,
                // while a trailing ">" adds nothing because split drops trailing empty strings.
                if (LoaderDetailActivity.isFirstLoad(activity)) {
                    LoaderDetailActivity.setFirstLoad(activity, false);
                    DictionaryBean.TableBean tableBean =
                        (DictionaryBean.TableBean) LoaderDetailActivity.getTableBeans(activity).get(0);
                    String comment = tableBean == null ? "" : tableBean.comment;
                    if (!TextUtils.isEmpty(comment) && comment.contains(">")) {
                        String[] split = comment.split(">");
                        int length = split != null ? split.length : 0;
                        LoaderDetailActivity.setPageIndex(activity, length);
                    }
                }

                // A single entry needs no sorting; longer lists are sorted in place on the
                // activity's own list.
                if (count > 1) {
                    Collections.sort(LoaderDetailActivity.getTableBeans(activity), new DispSeqComparator(this));
                }
                LoaderDetailActivity.invokeUpdateUnitDisplay(activity, true);
            } else {

                LoaderDetailActivity.invokeUpdateUnitDisplay(activity, false);
            }

        }
        LoaderDetailActivity.invokeLoadElectricData(activity);
        LoaderDetailActivity.invokeHideLoadingAndRefresh(activity);

    }
}
