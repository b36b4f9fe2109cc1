/*
 * Handles the module-detail reply for TelecomPowerActivity. It drops the reply if the activity is
 * finishing, replaces the activity's table beans with entries built from the reply's curves, and
 * sorts them by dispSeq. It then fills the table adapter with grid items built from the module
 * list. On a non-zero result it empties the table and gives the spacer adapter a single "-1"
 * entry. Past the early returns, it rebinds the table and then either loads point data for the
 * current point and module, which keeps progress visible, or hides progress when no table beans
 * exist.
 */
package app.telecom.power.loader;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.chart.TableRowBuilder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查询模块结果处理
 */
public class ModuleDetailLoader extends BaseObserver<ModuleDetailCapacityBean> {
    public final Context appContext;
    public final TelecomPowerActivity activity;

    public ModuleDetailLoader(TelecomPowerActivity activity, Context context) {
        super();
        this.activity = activity;
        appContext = context;
    }

    @Override
    public void onResult(ModuleDetailCapacityBean bean) {
        activity.getSelf();
        // If the activity is finishing, the only action is hiding progress, and the reply is
        // dropped.
        if (activity.isFinishing()) {
            TelecomPowerActivity.invokeHideProgress(activity);
            return;
        }

        // A null reply is shown as the generic request-error toast.
        if (bean == null) {
            activity.showToast(appContext.getString(R.string.str_request_error), "");
            TelecomPowerActivity.invokeHideProgress(activity);
            return;
        }
        int nRet = bean.result;

        int curProtocolType = 0;
        // The protocol type defaults to 0 when no device is selected, and only the value 24 takes
        // the first branch below.
        if (TelecomPowerActivity.getElectricBean(activity) == null) {
            curProtocolType = 0;
        } else {
            curProtocolType = TelecomPowerActivity.getElectricBean(activity).getElectricProtocolType();
        }
        if (nRet == 0) {
            List<CurveBean> mCurve = bean.curve;
            int count = (mCurve == null) ? 0 : mCurve.size();
            // Existing table beans are cleared only when the reply carries at least one curve;
            // with no curves the previous list is kept and still drives the point load at the end.
            if (count > 0) {
                if (TelecomPowerActivity.getTableBeans(activity) != null && TelecomPowerActivity.getTableBeans(activity).size() > 0) {
                    TelecomPowerActivity.getTableBeans(activity).clear();
                }
                for (CurveBean curveBean : mCurve) {
                    if (curveBean != null) {
                        DictionaryBean.TableBean tableBean = new DictionaryBean.TableBean();
                        tableBean.name = curveBean.name;
                        // The curve's pointId is narrowed with an int cast and stored as both
                        // CombId and pointId of the table entry.
                        tableBean.CombId = (int) curveBean.pointId;
                        tableBean.pointId = (int) curveBean.pointId;
                        tableBean.unit = curveBean.unit;
                        TelecomPowerActivity.getTableBeans(activity).add(tableBean);
                    }
                }
            }
            //按携带的优先级排序
            int tableBeanSize = (TelecomPowerActivity.getTableBeans(activity) == null) ? 0 : TelecomPowerActivity.getTableBeans(activity).size();
            // Sorting needs at least two entries. The comparator orders ascending by dispSeq, so
            // values 3, 1, 2 become 1, 2, 3, and Collections.sort is stable, so equal dispSeq
            // values keep curve order.
            if (tableBeanSize > 1) {
                Collections.sort(TelecomPowerActivity.getTableBeans(activity), new TableBeanDispSeqComparator(this));
            }
            // 解析数据
            List<GridItemBean> itemDatas;

            if (curProtocolType == 24) {
                if (TelecomPowerActivity.getTableAdapter(activity) != null) {
                    List<DCPModuleBean> mListDC = bean.getmListDC();
                    int moduleCount = (mListDC == null) ? 0 : mListDC.size();
                    if (moduleCount > 0) {
                        // The first module's id becomes the activity's numeric value, which the
                        // final loadPointData call passes along with the point id.
                        DCPModuleBean item = mListDC.get(0);
                        if (item != null) {
                            TelecomPowerActivity.setNumericValue(activity, item.getModuleId());
                        }
                    }
                    if (moduleCount > 0) {
                        itemDatas = TableRowBuilder.buildModuleGridItems(appContext, mListDC, curProtocolType);
                        int itemCount = (itemDatas == null) ? 0 : itemDatas.size();
                        // The span count comes from the second grid item's count flag, so at least
                        // two items are needed; with a single item the layout helper's span count
                        // is not changed here.
                        if (itemCount > 1) {
                            GridItemBean item = itemDatas.get(1);
                            if (item != null) {
                                int nCount = item.getCountFlag();
                                LayoutHelper helper = TelecomPowerActivity.getTableAdapter(activity).onCreateLayoutHelper();
                                // Only a GridLayoutHelper gets the new span count; other helper
                                // types are left as they are.
                                if (helper != null && helper instanceof GridLayoutHelper) {
                                    ((GridLayoutHelper) helper).setSpanCount(nCount);
                                }
                            }
                        }
                        TelecomPowerActivity.getTableAdapter(activity).setData(itemDatas);
                        TelecomPowerActivity.getTableAdapter(activity).notifyDataSetChanged();
                    } else {
                        //没有模块时清空列表
                        itemDatas = new ArrayList<>();
                        TelecomPowerActivity.getTableAdapter(activity).setData(itemDatas);
                    }
                }
            } else {
                if (TelecomPowerActivity.getTableAdapter(activity) != null) {
                    // This branch repeats the protocol-24 handling step for step, so a change to
                    // one branch needs the same change in the other.
                    List<DCPModuleBean> mListDC = bean.getmListDC();
                    int moduleCount = (mListDC == null) ? 0 : mListDC.size();
                    if (moduleCount > 0) {
                        DCPModuleBean item = mListDC.get(0);
                        if (item != null) {
                            TelecomPowerActivity.setNumericValue(activity, item.getModuleId());
                        }
                    }
                    if (moduleCount > 0) {
                        itemDatas = TableRowBuilder.buildModuleGridItems(appContext, mListDC, curProtocolType);
                        int itemCount = (itemDatas == null) ? 0 : itemDatas.size();
                        if (itemCount > 1) {
                            GridItemBean item = itemDatas.get(1);
                            if (item != null) {
                                int nCount = item.getCountFlag();
                                LayoutHelper helper = TelecomPowerActivity.getTableAdapter(activity).onCreateLayoutHelper();
                                if (helper != null && helper instanceof GridLayoutHelper) {
                                    ((GridLayoutHelper) helper).setSpanCount(nCount);
                                }
                            }
                        }
                        TelecomPowerActivity.getTableAdapter(activity).setData(itemDatas);
                        TelecomPowerActivity.getTableAdapter(activity).notifyDataSetChanged();
                    } else {
                        //没有模块时清空列表
                        itemDatas = new ArrayList<>();
                        TelecomPowerActivity.getTableAdapter(activity).setData(itemDatas);
                    }
                }
            }
        } else {
            // A failed query empties the table whatever the protocol type.
            List<GridItemBean> itemDatas = new ArrayList<>();
            if (curProtocolType != 24) {
                if (TelecomPowerActivity.getTableAdapter(activity) != null) {
                    TelecomPowerActivity.getTableAdapter(activity).setData(itemDatas);
                }
            } else {
                if (TelecomPowerActivity.getTableAdapter(activity) != null) {
                    TelecomPowerActivity.getTableAdapter(activity).setData(itemDatas);
                }
            }
            // The spacer adapter, if present, gets exactly one "-1" entry on failure.
            if (TelecomPowerActivity.getSpacerAdapter(activity) != null) {
                List<String> spacerDatas = new ArrayList<>();
                spacerDatas.add("-1");
                TelecomPowerActivity.getSpacerAdapter(activity).setData(spacerDatas);
            }
        }

        // The table is rebound on both the success and failure paths, after the adapters have
        // their new data.
        TelecomPowerActivity.invokeBindTable(activity);
        // If table beans exist, progress stays up and loadPointData continues with the current
        // point id and numeric value; otherwise progress is hidden here.
        if ((TelecomPowerActivity.getTableBeans(activity) != null ? TelecomPowerActivity.getTableBeans(activity).size() : 0) > 0) {
            activity.loadPointData(TelecomPowerActivity.getPointId(activity), TelecomPowerActivity.getNumericValue(activity));
        } else {
            TelecomPowerActivity.invokeHideProgress(activity);
        }
    }
}
