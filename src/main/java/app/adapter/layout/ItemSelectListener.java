/*
 * Handles a selection in the dictionary indicator of EnergyChartAdapter. After validating the
 * index, it updates the adapter's selected index, unit label, comment count and combination id,
 * then notifies the click callback and the item callback. The unit text view is updated directly,
 * and the chart is not touched here.
 */
package app.adapter.layout;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.LogUtil;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import mivania.libdialog.R;

public  class ItemSelectListener implements Indicator.OnItemSelectedListener {
        public final EnergyChartAdapter adapter;
        public final TextView unitView;
        public final ScrollIndicatorView indicatorView;
        public ItemSelectListener(EnergyChartAdapter adapter, TextView unitView, ScrollIndicatorView indicatorView){
            this.adapter=adapter;
            this.unitView=unitView;
            this.indicatorView=indicatorView;
        }

        @Override
        public void onItemSelected(View selectItemView, int select, int preSelect) {
            LogUtil.logError(LogUtil.callerTag(),  "----选中位置--->select=" + select + "--preSelect=" + preSelect );
            int colCount=EnergyChartAdapter.getTableBeans(adapter) == null ? 0 : EnergyChartAdapter.getTableBeans(adapter).size();
            // The selection is ignored unless the table beans are non-empty, select is in range
            // and differs from preSelect, and preSelect is not -1. For example, with three beans,
            // select 2 after 1 passes but select 3 does not.
            if (EnergyChartAdapter.getTableBeans(adapter)!=null &&  select >= 0 && colCount>0 && select != preSelect && select < colCount && preSelect != -1) {
                // Re-selecting the stored index returns early, so the callbacks fire once per
                // change.
                if (EnergyChartAdapter.getSelectedIndex(adapter)==select){
                    return;
                }
                EnergyChartAdapter.setSelectedIndex(adapter,select);
                DictionaryBean.TableBean tableBean = EnergyChartAdapter.getTableBeans(adapter).get(select);
                String label = "";
                if (tableBean != null) {
                    label = tableBean.name;
                }

                //----单位
                String unitStr = tableBean == null ? "" : tableBean.unit;
                unitStr = TextUtils.isEmpty(unitStr) ? "" : unitStr;
                // Uses the same unit format as setTableBeans: the resource string followed by the
                // unit in brackets, or "" when there is no unit.
                String unitPrefix = TextUtils.isEmpty(unitStr) ? "" : EnergyChartAdapter.getContext(adapter).getString(R.string.yx_chart_data_unit) + "(";
                unitStr = TextUtils.isEmpty(unitStr) ? "" : (unitPrefix + unitStr + ")");
                EnergyChartAdapter.setUnitLabel(adapter,unitStr);
                unitView.setText(EnergyChartAdapter.getUnitLabel(adapter));

                //----备注
                String comment = tableBean == null ? "" : tableBean.comment;
                if (!TextUtils.isEmpty(comment)) {
                    // Without a '>' in the comment, the previous comment count stays.
                    if (comment.contains(">")) {
                        String[] itemsStr = comment.split(">");
                        int iLen = itemsStr == null ? 0 : itemsStr.length;
                        EnergyChartAdapter.setCommentCount(adapter,iLen);
                    }
                }

                //---组合id：
                int combId = tableBean==null?0:tableBean.CombId;
                // Set before the callbacks, so both receive this bean's id.
                EnergyChartAdapter.setCombId(adapter,combId);


                if (EnergyChartAdapter.getClickCallback(adapter) != null) {
                    EnergyChartAdapter.getClickCallback(adapter).onItemAction(indicatorView,EnergyChartAdapter.getCombId(adapter),select,EnergyChartAdapter.getUnitLabel(adapter));
                }

                if (EnergyChartAdapter.getCallback(adapter) != null) {
                    // Without weekTime, both ends of the range are the current date time and the
                    // time type is 1.
                    String start,end;
                    start= DateUtils.currentDateTime();
                    end= DateUtils.currentDateTime();

                    int timeType=1;
                    if (EnergyChartAdapter.getWeekTime(adapter)!=null){
                        start=EnergyChartAdapter.getWeekTime(adapter).timeStart;
                        end=EnergyChartAdapter.getWeekTime(adapter).timeEnd;
                        timeType=EnergyChartAdapter.getWeekTime(adapter).timeType;
                    }

                    // The times are written onto the bean held in the adapter's table list, so the
                    // bean keeps them after the callback.
                    if(tableBean!=null){
                        tableBean.sTime=start;
                        tableBean.eTime=end;
                        tableBean.timeType=timeType;
                    }


                    // A null bean gives curve id 0 and passes a null bean to the callback.
                    int curveId=tableBean==null?0:tableBean.curveId;
                    EnergyChartAdapter.getCallback(adapter).onItemAction(EnergyChartAdapter.getCombId(adapter),indicatorView,curveId,tableBean);

                }
            }



        }
};
