/*
 * Applies a module list reply to the dictionary screen. A finishing activity or a null reply ends
 * with the progress dismissed. A nonzero result resets the header values and stops the refresh. A
 * non-empty list fills the header, control and section views. keepPage then decides whether to go
 * on to a curve request or to close the progress.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import app.base.observer.BaseObserver;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import java.util.ArrayList;
import java.util.List;

public class DictionaryListSubscriber extends BaseObserver<ModuleTeleControlBean> {
    public final MDDictionaryActivity activity;
    public final Context context;
    public final int keepPage;

    public DictionaryListSubscriber(MDDictionaryActivity activity, Context context, int keepPage) {
        this.activity = activity;
        this.context = context;
        this.keepPage = keepPage;
    }

    @Override
    public void onResult(ModuleTeleControlBean bean) {
        if(activity.isFinishing()){
            MDDictionaryActivity.dismissProgressStatic(activity);
            return;
        }
        // A null reply shows the text dialog and returns early, so the curve request below is
        // never made.
        if(bean == null){
            activity.showTextDialog(context.getString(R.string.no_connection_label),"");
            //关闭进度框
            MDDictionaryActivity.dismissProgressStatic(activity);
            return;
        }
        // A failed reply still falls through to the keepPage step below.
        if(bean.result != 0){
            MDDictionaryActivity.resetHeaderValuesStatic(activity);
            MDDictionaryActivity.stopRefreshStatic(activity);
        }else{
            List<ModuleTeleControlBean> lists = bean.getmList();
            // A null list counts as size 0. An empty list resets the headers just as a failure
            // does, but still stops the refresh.
            int listSize = (lists == null ? 0 : lists.size());
            if(listSize < 1){
                MDDictionaryActivity.resetHeaderValuesStatic(activity);
            }else{
                // The header receives a single entry with id 202 and the module info label.
                if(MDDictionaryActivity.getLowerHeaderAdapter(activity) != null){
                    List<MainFragmentBean> beans = new ArrayList<>();
                    beans.add(new MainFragmentBean(202,context.getString(R.string.module_info_label)));
                    MDDictionaryActivity.getLowerHeaderAdapter(activity).setItems(beans);
                }
                if(MDDictionaryActivity.getLowerControlAdapter(activity) != null){
                    MDDictionaryActivity.getLowerControlAdapter(activity).setItems(lists);
                }
                // The section is given a one-entry colour list.
                if(MDDictionaryActivity.getSectionSecond(activity) != null) {
                    List<String> dics = new ArrayList<>();
                    dics.add("f4f4f4");
                    MDDictionaryActivity.getSectionSecond(activity).setColors(dics);
                }
            }
            MDDictionaryActivity.stopRefreshStatic(activity);
        }
        // When keepPage is positive, the curve is requested with the current comb id as both
        // arguments, and progress is not dismissed here. When keepPage is zero or negative,
        // progress is dismissed.
        if(keepPage > 0){
            MDDictionaryActivity.requestCurve(activity,MDDictionaryActivity.getCurrentCombId(activity),MDDictionaryActivity.getCurrentCombId(activity));
        }else{
            MDDictionaryActivity.dismissProgressStatic(activity);
        }
    }
}
