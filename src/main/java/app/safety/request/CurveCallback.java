/*
 * Handles the reply to a curve (energy) data request and fills the table adapters of a
 * SafetyCurveFragment. It finds which table entry matches the fragment's current combination id,
 * builds the column label from that entry's unit, and then picks adapters by the electric protocol
 * type. For protocol types 110, 112 and 113 it loads the tables one after another: after filling
 * one table it switches the fragment's combination id to the next table entry and schedules
 * another delayed load, whose reply comes back through this same callback. A nonzero result,
 * including the -1112 value made by CurveErrorMapper, clears the adapters and shows the reply's
 * description.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;

/**
 * description 电量数据请求回调<br/>
 */
public class CurveCallback extends BaseObserver<CurveBean> {

    /**
     * Fragment whose adapters, table list, combination id and delay this callback reads and
     * changes through SafetyCurveFragment's static accessors.
     */
    public final SafetyCurveFragment owner;

    /**
     * Used for string resources in the label and the toasts.
     */
    public final Context context;

    public CurveCallback(SafetyCurveFragment owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean value) {
        // A detached or finishing fragment only hides its progress, so no adapter or toast is
        // touched after the screen is gone.
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            SafetyCurveFragment.hideProgressFor(owner);
            return;
        }
        // Stays empty unless a matching table entry has a non-empty unit, and empty labels are
        // still passed to the adapters.
        String label = "";
        if (value == null) {
            ((SafetyActivity)owner.getActivity()).showToast(context.getString(R.string.toast_send_failure), "");
            SafetyCurveFragment.hideProgressFor(owner);
            return;
        }

        int result = value.result;
        // Without an electric bean the type is 0, which falls to the default branch and only hides
        // progress at the end.
        int electricType = (SafetyCurveFragment.getElectricBean(owner) == null ? 0 : SafetyCurveFragment.getElectricBean(owner)
                .getElectricProtocolType());
        List<StationEnergyBean> tempList = value.getmList();
        // A null list from the reply is treated as zero rows, so each branch hands an empty list
        // to its adapter.
        int tempCount = (tempList == null ? 0 : tempList.size());
        if (result == 0) {
            int tableCount = (SafetyCurveFragment.getTableBeans(owner) == null ? 0 : SafetyCurveFragment.getTableBeans(owner).size());
            // 根据组合方案id获取单位及其在表中的位置，未找到时位置按0处理
            String unit = "";
            int position = 0;
            // The first entry whose CombId equals the fragment's current id wins, and null entries
            // are skipped. For example, with table CombIds [5, 7, 9] and current id 7, the
            // position is 1 and the unit comes from the entry for 7.
            for (int i = 0; i < tableCount; i++) {
                DictionaryBean.TableBean bean = (DictionaryBean.TableBean) SafetyCurveFragment.getTableBeans(owner).get(i);
                if (bean == null) {
                    continue;
                }
                if (bean.CombId == SafetyCurveFragment.getCombId(owner)) {
                    unit = bean.unit;
                    position = i;
                    break;
                }
            }
            // With unit "kWh" the label becomes the energy label text followed by "(kWh)".
            if (!TextUtils.isEmpty(unit)) {
                label = context.getString(R.string.text_energy_label) + "(" + unit + ")";
            }
            // The protocol type sets how many tables get filled: 107, 108, 109 and 111 use only
            // the main table, 110 and 112 chain up to three tables, 113 chains two, and 114 fills
            // nothing.
            switch (electricType) {
                case 107:
                case 108:
                case 109:
                case 111: {
                    // The rows are copied into a new list before they go to the adapter, so the
                    // adapter does not hold the reply's own list.
                    List<StationEnergyBean> subList = new ArrayList<StationEnergyBean>();
                    if (tempCount > 0) {
                        subList.addAll(tempList);
                    }
                    SafetyCurveFragment.getEnergyAdapter(owner).setUnitAndStations(label, subList);
                    SafetyCurveFragment.getMainTableAdapter(owner).notifyDataSetChanged();
                    SafetyCurveFragment.hideProgressFor(owner);
                }
                    break;
                case 110:
                case 112:
                    // The position of the matched entry picks the table. Position 0 fills the main
                    // adapter, position 1 fills the second, and any later position fills the
                    // third.
                    if (position == 0) {
                        List<StationEnergyBean> subList = new ArrayList<StationEnergyBean>();
                        if (tempCount > 0) {
                            subList.addAll(tempList);
                        }
                        SafetyCurveFragment.getEnergyAdapter(owner).setUnitAndStations(label, subList);
                        SafetyCurveFragment.getMainTableAdapter(owner).notifyDataSetChanged();
                        // If another entry follows, its CombId becomes the current id and a load
                        // is scheduled, so the next reply lands one position further on. With
                        // CombIds [5, 7, 9], a reply for 5 schedules 7 after 200 ms, then 7
                        // schedules 9 after 500 ms, and 9 fills the third table.
                        if (position + 1 < tableCount) {
                            DictionaryBean.TableBean bean =
                                    (DictionaryBean.TableBean) SafetyCurveFragment.getTableBeans(owner).get(position + 1);
                            if (bean != null) {
                                SafetyCurveFragment.setCombId(owner, bean.CombId);
                                String title = bean.unit;
                                // Sets the delay on the fragment before the load is scheduled,
                                // since loadDataDelayedFor reads it from the owner.
                                owner.delayMillis = 200;
                                SafetyCurveFragment.loadDataDelayedFor(owner);
                            }
                        } else {
                            SafetyCurveFragment.hideProgressFor(owner);
                        }
                    } else if (position == 1) {
                        List<StationEnergyBean> subList = new ArrayList<StationEnergyBean>();
                        if (tempCount > 0) {
                            subList.addAll(tempList);
                        }
                        SafetyCurveFragment.getEnergyAdapter2(owner).setUnitAndStations(label, subList);
                        SafetyCurveFragment.getSecondTableAdapter(owner).notifyDataSetChanged();
                        if (position + 1 < tableCount) {
                            DictionaryBean.TableBean bean =
                                    (DictionaryBean.TableBean) SafetyCurveFragment.getTableBeans(owner).get(position + 1);
                            if (bean != null) {
                                SafetyCurveFragment.setCombId(owner, bean.CombId);
                                String title = bean.unit;
                                owner.delayMillis = 500;
                                SafetyCurveFragment.loadDataDelayedFor(owner);
                            }
                        } else {
                            SafetyCurveFragment.hideProgressFor(owner);
                        }
                    } else {
                        // Position 2 or later is the last table in this chain, so no further load
                        // is scheduled.
                        List<StationEnergyBean> subList = new ArrayList<StationEnergyBean>();
                        if (tempCount > 0) {
                            subList.addAll(tempList);
                        }
                        SafetyCurveFragment.getEnergyAdapter3(owner).setUnitAndStations(label, subList);
                        SafetyCurveFragment.hideProgressFor(owner);
                        SafetyCurveFragment.getThirdTableAdapter(owner).notifyDataSetChanged();
                        SafetyCurveFragment.hideProgressFor(owner);
                    }
                    break;
                case 113:
                    // Only positions 0 and 1 are handled for this type. The load chained from
                    // position 0 uses whatever delay the fragment already holds, because
                    // delayMillis is not set here.
                    if (position == 0) {
                        List<StationEnergyBean> subList = new ArrayList<StationEnergyBean>();
                        if (tempCount > 0) {
                            subList.addAll(tempList);
                        }
                        SafetyCurveFragment.getEnergyAdapter(owner).setUnitAndStations(label, subList);
                        SafetyCurveFragment.getMainTableAdapter(owner).notifyDataSetChanged();
                        if (position + 1 < tableCount) {
                            DictionaryBean.TableBean bean =
                                    (DictionaryBean.TableBean) SafetyCurveFragment.getTableBeans(owner).get(position + 1);
                            if (bean != null) {
                                SafetyCurveFragment.setCombId(owner, bean.CombId);
                                String title = bean.unit;
                                SafetyCurveFragment.loadDataDelayedFor(owner);
                            }
                        }
                    } else if (position == 1) {
                        List<StationEnergyBean> subList = new ArrayList<StationEnergyBean>();
                        if (tempCount > 0) {
                            subList.addAll(tempList);
                        }
                        SafetyCurveFragment.getEnergyAdapter2(owner).setUnitAndStations(label, subList);
                        SafetyCurveFragment.getSecondTableAdapter(owner).notifyDataSetChanged();
                        SafetyCurveFragment.hideProgressFor(owner);
                    }
                    break;
                // Rows from this protocol are not shown, so only the progress is hidden.
                case 114:
                    SafetyCurveFragment.hideProgressFor(owner);
                    break;
                default:
                    break;
            }
        } else {
            // Reached for any nonzero result: the adapters are cleared and the reply's description
            // is added after the load-fault text.
            SafetyCurveFragment.clearAdaptersFor(owner);
            ((SafetyActivity)owner.getActivity()).showToast(context.getString(R.string.toast_load_fault) + value.desc, "");
        }
        // Runs after every branch that did not return early, including those that have just
        // scheduled the next chained load.
        SafetyCurveFragment.hideProgressFor(owner);
    }

}
