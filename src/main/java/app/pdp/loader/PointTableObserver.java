/*
 * Processes the point-table dictionary reply for PDPQLoaderDetailActivity, reading and writing the
 * activity's tab list, selection, unit and header state through static accessors. On success it
 * may replace the tab list with five fixed tabs and then sorts the tabs with DispSeqComparator.
 * Whatever the result, the first tab then sets the selected comb id, the unit text and the item
 * count. After that, either the indicator is built and data for the selected type is loaded, or,
 * when there are no tabs, the headers are shown and the progress is hidden.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;

import java.util.Collections;

import app.base.observer.BaseObserver;

import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getActivityFlag;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getSelectedIndex;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getTableBeans;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getUnit;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getUnitTextView;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.hideHeaders;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.hideProgress;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.initIndicatorFor;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.loadDataByType;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.setSelectedIndex;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.setSelectedItem;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.setUnit;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.showHeaders;

public class PointTableObserver extends BaseObserver<DictionaryBean> {
    public final PDPQLoaderDetailActivity activity;

    public final Context context;

    public PointTableObserver(PDPQLoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean dictionaryBean) {
        // A finishing activity only gets its progress hidden, and the reply is dropped.
        if (activity.isFinishing()) {
            hideProgress(activity);
            return;
        }
        if (dictionaryBean == null) {
            activity.showToast(context.getString(R.string.errinternet), "");
            hideProgress(activity);
            return;
        }
        if (dictionaryBean.result == 0) {
            // exist is stored as the selected index first, and the first tab's CombId overwrites
            // it below whenever any tab exists.
            setSelectedIndex(activity, dictionaryBean.exist);
            // This reduces to a flag that is non-empty and not "PredictiveDiagnosisActivity",
            // because the second isEmpty test can only be reached when it is false; an empty flag
            // keeps the existing list.
            if (!TextUtils.isEmpty(getActivityFlag(activity)) && (TextUtils.isEmpty(getActivityFlag(activity)) || !"PredictiveDiagnosisActivity".equals(getActivityFlag(activity)))) {
                // Replace the tab list with the fixed set of tabs
                int size = getTableBeans(activity) == null ? 0 : getTableBeans(activity).size();
                if (size > 0) {
                    // Clearing before adding keeps the list at exactly five fixed tabs across
                    // repeated replies.
                    getTableBeans(activity).clear();
                }
                DictionaryBean.TableBean tabItem = new DictionaryBean.TableBean();
                tabItem.CombId = 36;
                tabItem.name = context.getString(R.string.pj_per);
                getTableBeans(activity).add(tabItem);
                tabItem = new DictionaryBean.TableBean();
                tabItem.CombId = 1;
                tabItem.name = context.getString(R.string.dcqx);
                // The string splits on '>' into "1<1<1", "2<2<2" and "3<3<3", so if this tab ends
                // up first, the item count becomes 3.
                tabItem.comment = "1<1<" + "1>2<2<2>3<3<3>";
                getTableBeans(activity).add(tabItem);
                tabItem = new DictionaryBean.TableBean();
                tabItem.CombId = 82;
                tabItem.name = context.getString(R.string.pj_dcwdxs);
                tabItem.comment = "1<1<" + "1>2<2<2>3<3<3>";
                getTableBeans(activity).add(tabItem);
                tabItem = new DictionaryBean.TableBean();
                tabItem.CombId = 80;
                tabItem.name = context.getString(R.string.dl);
                tabItem.comment = "1<1<" + "1>2<2<2>3<3<3>";
                getTableBeans(activity).add(tabItem);
                tabItem = new DictionaryBean.TableBean();
                tabItem.CombId = 136;
                tabItem.name = context.getString(R.string.dc_dcdyqx);
                getTableBeans(activity).add(tabItem);
            }
            int size = getTableBeans(activity) == null ? 0 : getTableBeans(activity).size();
            if (size > 1) {
                // Sorting decides which tab is first, and the first tab drives the selection made
                // below.
                Collections.sort(getTableBeans(activity), new DispSeqComparator(this));
            }
        }
        int size = getTableBeans(activity) == null ? 0 : getTableBeans(activity).size();
        DictionaryBean.TableBean tableBean = null;
        if (size > 0) {
            tableBean = getTableBeans(activity).get(0);
        }
        if (tableBean != null) {
            int selIndex = tableBean.pointId;
            // The first tab's CombId replaces the earlier exist value as the type passed to
            // loadDataByType.
            setSelectedIndex(activity, tableBean.CombId);
            // Here the raw unit is shown, while PointTableSelectListener wraps it in a label with
            // parentheses.
            setUnit(activity, tableBean.unit);
            getUnitTextView(activity).setText(getUnit(activity));
            String comment = tableBean != null ? tableBean.comment : "";
            if (!TextUtils.isEmpty(comment) && comment.contains(">")) {
                String[] comments = comment.split(">");
                // A comment with no '>' leaves the previous item count in place.
                int itemss = comments == null ? 0 : comments.length;
                setSelectedItem(activity, itemss);
            }
        } else {
            getUnitTextView(activity).setText("");
        }
        // The tab count is taken after any rebuild, so a successful reply with the fixed list
        // always takes the load path.
        if (size > 0) {
            hideHeaders(activity);
            initIndicatorFor(activity, context);
            loadDataByType(activity, getSelectedIndex(activity));
        } else {
            showHeaders(activity);
            hideProgress(activity);
        }
    }
}
