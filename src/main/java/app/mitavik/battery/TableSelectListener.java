/*
 * Handles a tab change in the battery analysis table indicator. It marks the chosen table as
 * selected, updates the rated capacity unit label, and takes the stage count and CombId from that
 * table's entry before asking the activity to update its stage count. The table list held by the
 * activity is shared state: this listener rewrites every entry's isSelected flag and the
 * activity's select index, unit text and CombId.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import app.util.LogUtil;

public class TableSelectListener implements Indicator.OnItemSelectedListener{
    public final BatteryAnalysisActivity activity;
    public final Context context;

    public TableSelectListener(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select="+select+"--preSelect="+preSelect);
        int size = BatteryAnalysisActivity.getTableList(activity)==null? 0 : BatteryAnalysisActivity.getTableList(activity).size();
        // The event is ignored when the index is out of range, when it repeats the previous index,
        // or when preSelect is -1, so an event with no previous selection changes nothing.
        if(BatteryAnalysisActivity.getTableList(activity)!=null && select>=0&&size>0 && select != preSelect && select< size &&preSelect!=-1){
            BatteryAnalysisActivity.setSelectIndex(activity, select);
            //重新设置列表中的选中状态
            for (int k = 0; k < size; k++) {
                DictionaryBean.TableBean item = (DictionaryBean.TableBean) BatteryAnalysisActivity.getTableList(activity).get(k);
                if(select == k){
                    item.isSelected = true;
                }else {
                    item.isSelected = false;
                }
            }
            if(BatteryAnalysisActivity.getTableIndicator(activity)!=null){
                BatteryAnalysisActivity.getTableIndicator(activity).getIndicatorAdapter().notifyDataSetChanged();
            }
            DictionaryBean.TableBean bean = (DictionaryBean.TableBean) BatteryAnalysisActivity.getTableList(activity).get(select);
            String table = bean != null ? bean.name : "";
            String unit = bean == null ? "" : bean.unit;
            if(TextUtils.isEmpty(unit)){
                unit = "";
            }

            // For example, unit "kWh" gives the rated capacity string followed by "(kWh)"; an
            // empty unit leaves the label blank.
            unit = TextUtils.isEmpty(unit) ? "" : context.getString(R.string.battery_analysis_rated_capacity)+"("+unit+")";
            BatteryAnalysisActivity.setUnitText(activity, unit);
            BatteryAnalysisActivity.getUnitTextView(activity).setText(BatteryAnalysisActivity.getUnitText(activity));
            String content = bean != null ? bean.comment : "";
            /**阶段判定*/
            if (!TextUtils.isEmpty(content) && content.contains(">")) {
                //拆分阶段
                String stages[] = content.split(">");
                int staunum = stages == null ? 0 : stages.length;
                BatteryAnalysisActivity.updateStageCount(activity, staunum);
            } else {
                // Without ">" the table has one stage, whatever the table selected before had.
                BatteryAnalysisActivity.updateStageCount(activity, 1);
            }
            BatteryAnalysisActivity.setCombId(activity, bean != null ? bean.CombId : 0);
            // Loads the selected table's curve with the stage count set above.
            BatteryAnalysisActivity.updateStageCount(activity, BatteryAnalysisActivity.getStageCount(activity));
        }

    }
}
