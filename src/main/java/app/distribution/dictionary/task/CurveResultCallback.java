/*
 * Observer that fills the dictionary screen's time-select adapter from the curve reply. A zero
 * result hands the returned StationEnergyBean list to the adapter. On failure the adapter gets
 * null when the activity has no dictionary tables and an empty list otherwise, and the read-failed
 * text plus the server description is shown. Both branches end by dismissing progress and
 * refreshing the adapter.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class CurveResultCallback extends BaseObserver<CurveBean> {

    public final MDDictionaryActivity activity;
    public final Context context;

    public CurveResultCallback(MDDictionaryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
        @Override

        public void onResult(CurveBean ret) {
            if (activity.isFinishing()) {
                MDDictionaryActivity.dismissProgressStatic(activity);
                return;
            }
            if (ret == null) {
                activity.showToast(context.getString(R.string.data_sync_failed), "");
                MDDictionaryActivity.dismissProgressStatic(activity);
                return;
            }

            if (ret.result == 0) {
                // The returned list goes to the adapter as it is, with no null check or copy here.
                List<StationEnergyBean> stationEnergys = ret.getmList();

                MDDictionaryActivity.getTimeSelectAdapter(activity).setData(stationEnergys);

            } else {
                // A null table list counts as size 0. For example, null or zero tables give the
                // adapter null, while three tables give it an empty list.
                int validSize = MDDictionaryActivity.getDictionaryTables(activity) == null ? 0 : MDDictionaryActivity.getDictionaryTables(activity).size();
                if (validSize < 1) {
                    MDDictionaryActivity.getTimeSelectAdapter(activity).setData(null);
                } else {
                    List<StationEnergyBean> stationEnergys = new ArrayList<>();
                    MDDictionaryActivity.getTimeSelectAdapter(activity).setData(stationEnergys);
                }
                activity.showToast(context.getString(R.string.read_failed) + ret.desc, "");
            }
            // Progress dismissal and the adapter refresh run after both the success and the
            // failure branch; only the early returns above skip them.
            MDDictionaryActivity.dismissProgressStatic(activity);
            if (MDDictionaryActivity.getTimeSelectAdapter(activity) != null) {
                MDDictionaryActivity.getTimeSelectAdapter(activity).notifyDataSetChanged();
            }
        }
}
