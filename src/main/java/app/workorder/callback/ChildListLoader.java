/*
 * Fills the shared childList with the children of one group and reports the outcome as a single
 * ResultJsonBean. With loadType 1 it parses the group's content as a JSON array of ChildBean
 * through Gson and ChildListToken, appends one closing item and numbers every entry; any other
 * loadType copies sourceList as it is. Both paths emit result 0 on success, and anything thrown is
 * caught and emitted as result -1112 with the parsing-error text.
 */
package app.workorder.callback;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.json.JSONArray;

public class ChildListLoader implements ObservableOnSubscribe<ResultJsonBean> {
    public final WorkOrderDetailActivity activity;
    /**
     * 1 selects parsing of group.content; any other value copies sourceList.
     */
    public final int loadType;
    public final WorkOrderBean.GroupBean group;
    /**
     * Filled in place and only appended to; entries already present are not cleared first, so they
     * stay ahead of the new ones.
     */
    public final List<ChildBean> childList;
    public final List<ChildBean> sourceList;
    public final Context context;

    public ChildListLoader(WorkOrderDetailActivity activity, int loadType, WorkOrderBean.GroupBean group, List<ChildBean> childList, List<ChildBean> sourceList, Context context) {
        this.activity = activity;
        this.loadType = loadType;
        this.group = group;
        this.childList = childList;
        this.sourceList = sourceList;
        this.context = context;
    }

    /**
     * Every path emits exactly one bean and then completes, because the catch also emits, so code
     * in this method never sends onError.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter){
        try {
            if (loadType != 1) {
                childList.addAll(sourceList);
            } else {
                // The content is first read as a JSONArray, so text that is not a valid JSON array
                // throws JSONException here and ends in the -1112 result; the re-serialized array
                // text is what Gson parses.
                String content = new JSONArray(group.content).toString();
                com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
                List<ChildBean> parsedChildren = null;
                try {
                    // A parse failure is passed on to the outer catch, which emits -1112.
                    parsedChildren = jsonSerializer.fromJson(content, (new ChildListToken(this).getType()));
                } catch (Exception e) {
                    throw e;
                }
                // A null or empty parse adds nothing, neither the closing item nor any ids, yet
                // the emitted result is still 0.
                if (parsedChildren != null && (parsedChildren == null ? 0 : parsedChildren.size()) > 0) {
                    childList.addAll(parsedChildren);
                    // trailing item carrying the group's comment and image
                    ChildBean childBean = new ChildBean();
                    // For example, three parsed children give four new entries, the fourth holding
                    // the group's comment and image with process -100 and status 0.
                    childBean.process = -100;
                    childBean.comment = group.comment;
                    childBean.image = group.image;
                    childBean.standard = "";
                    childBean.status = 0;
                    childList.add(childBean);

                    // Ids cover the whole list, including entries that were there before this
                    // call: with two earlier entries, three parsed ones and the closing item, the
                    // ids run from id0 to id5.
                    int size = (childList == null ? 0 : childList.size());
                    if (size > 0) {
                        for (int i = 0; i < size; i += 1) {
                            ChildBean child = childList.get(i);
                            if (child != null) {
                                child.timeId = "id" + i;
                            }
                        }
                    }
                }

            }
            ResultJsonBean bean = new ResultJsonBean();
            bean.result = 0;
            emitter.onNext(bean);
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            ResultJsonBean bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
