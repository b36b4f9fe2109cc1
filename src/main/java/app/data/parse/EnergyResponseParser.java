/*
 * Routes a server reply, chosen by its command number, to a Gson parser that turns the JSON text
 * into a result bean, and returns that bean or null. Each parser builds a fallback bean when the
 * string is empty or Gson yields no object. That bean holds result -1112 and the localized
 * parsing-error text, so a failed decode still hands back an object of the expected type. The
 * storage-efficiency parser then sums peak, flat and valley energy over four station lists. The
 * main-energy parser passes both period lists to logStationTotals for per-item totals, plus carbon
 * and new-energy figures for the current period.
 */
package app.data.parse;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.entity.json.MainEnergyBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import app.util.LogUtil;
import app.util.ValueFormatter;
import com.google.gson.Gson;

import com.nortavo.eva.R;
import java.util.List;

/** 能量数据响应解析 */
public class EnergyResponseParser extends DataHolder {

    /**
     * Lazily created shared parser. It is volatile so that a thread which sees it non-null also
     * sees the finished construction under double-checked locking.
     */
    public static volatile EnergyResponseParser instance;

    /**
     * The unsynchronized test skips the lock once the instance exists. The second test inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static EnergyResponseParser getInstance() {
        if (instance == null) {
            synchronized (EnergyResponseParser.class) {
                if (instance == null) {
                    instance = new EnergyResponseParser();
                }
            }
        }
        return instance;
    }

    /**
     * Chooses the parser by cmd alone. A cmd not listed falls out of the switch and yields null,
     * as does any exception a parser throws, which is caught and printed here.
     */
    @Override
    public Object parseResponse(Context context, int cmd, byte[] data, String jsonStr) {
        try {
            switch (cmd) {
                case 7202:
                case 7206:
                case 7208:
                case 7223: {
                    // These commands carry only a result and a description, so they share the
                    // plain ResultJsonBean parser.
                    return parseResult(context, cmd, jsonStr);
                }
                case 7043:
                case 7218:
                case 7220:
                case 7225: {
                    return parseWorkOrderAmount(context, cmd, jsonStr);
                }
                case 7217: {
                    return parseWorkOrder(context, cmd, jsonStr);
                }
                case 7201:
                case 7219: {
                    // Same steps and bean type as parseWorkOrder, reached from two other command
                    // numbers.
                    return parseWorkOrderResponse(context, cmd, jsonStr);
                }
                case 1321: {
                    return parseStorageEfficiency(context, cmd, jsonStr);
                }
                case 1229: {
                    return parseMainEnergy(context, cmd, jsonStr);
                }
                case 1239: {
                    return parseMainEnergyRaw(context, cmd, jsonStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析工单（WorkOrderAmountBean）
     *
     * @param context 上下文对象
     * @param cmd 命令字
     * @param jsonStr 返回的JSON字符串
     * @return 对象实体
     */
    public final Object parseWorkOrderAmount(Context context, int cmd, String jsonStr) {
        // An empty or null JSON string takes the fallback path at once, without calling Gson.
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            WorkOrderAmountBean bean = new WorkOrderAmountBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            return bean;
        }
        Gson jsonSerializer = new Gson();
        WorkOrderAmountBean bean = null;
        try {
            // Gson failures such as malformed JSON or type mismatches are caught and printed,
            // which leaves bean null for the fallback below.
            bean = jsonSerializer.fromJson(jsonStr, WorkOrderAmountBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also covers Gson returning null, which it does for a JSON null literal, so a non-empty
        // string never yields null from this method.
        if (bean == null) {
            bean = new WorkOrderAmountBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
        }
        return bean;
    }

    /**
     * 解析工单信息
     * @param context 上下文对象
     * @param cmd 命令字
     * @param jsonStr 返回的JSON字符串
     * @return 对象实体
     */
    public final Object parseWorkOrder(Context context, int cmd, String jsonStr) {
        // Same empty-input fallback as parseWorkOrderAmount, with WorkOrderBean as the type.
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            WorkOrderBean bean = new WorkOrderBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            return bean;
        }
        Gson jsonSerializer = new Gson();
        WorkOrderBean bean = null;
        try {
            bean = jsonSerializer.fromJson(jsonStr, WorkOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            bean = new WorkOrderBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
        }
        return bean;
    }

    /**
     * 解析工单信息
     * @param context 上下文对象
     * @param cmd 命令字
     * @param jsonStr 返回的JSON字符串
     * @return 对象实体
     */
    public final Object parseWorkOrderResponse(Context context, int cmd, String jsonStr) {
        // Same guard, decode and fallback as parseWorkOrder.
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            WorkOrderBean bean = new WorkOrderBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            return bean;
        }
        Gson jsonSerializer = new Gson();
        WorkOrderBean bean = null;
        try {
            bean = jsonSerializer.fromJson(jsonStr, WorkOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            bean = new WorkOrderBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
        }
        return bean;
    }

    /**
     * 解析能量数据
     * @param context 上下文对象
     * @param cmd 命令字
     * @param jsonStr 返回的JSON字符串
     * @return 对象实体
     */
    public final Object parseStorageEfficiency(Context context, int cmd, String jsonStr) {
        // The fallback bean built for a failed decode is not returned early. It goes on through
        // the totals below like a parsed bean.
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            return bean;
        }
        Gson jsonSerializer = new Gson();
        EnergyStorageEfficiencyBean bean = null;
        try {
            bean = jsonSerializer.fromJson(jsonStr, EnergyStorageEfficiencyBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            bean = new EnergyStorageEfficiencyBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
        }
        // For disCur, each station's peak, flat and valley power is added, and null stations are
        // skipped. A missing or empty list leaves the disCur total fields as the bean already had
        // them.
        List<StationEnergyBean> events = bean.disCur;
        int size = events == null ? 0 : events.size();
        if (size > 0) {
            double totalP = 0, totalL = 0, totalV = 0, ptotal;
            StationEnergyBean tmp;
            for (int i = 0; i < size; i++) {
                tmp = events.get(i);
                if (tmp != null) {
                    totalP += tmp.getPeakPowerAll();
                    totalL += tmp.getFlatPowerAll();
                    totalV += tmp.getValleyPowerAll();
                }
            }
            // Each part is rounded with ValueFormatter.round at one decimal place before the
            // overall total is formed. The stored total is therefore the sum of the three stored
            // parts, not a rounding of the raw sum.
            totalP = ValueFormatter.getInstance(context).round(totalP, 1);
            totalL = ValueFormatter.getInstance(context).round(totalL, 1);
            totalV = ValueFormatter.getInstance(context).round(totalV, 1);
            ptotal = totalP + totalL + totalV;
            bean.disCurTotal = ptotal;
            bean.disCurTotalP = totalP;
            bean.disCurTotalL = totalL;
            bean.disCurTotalV = totalV;
        }
        // disPre repeats the same sums and rounding, but it stores only the three parts and
        // assigns no overall total.
        events = bean.disPre;
        size = events == null ? 0 : events.size();
        if (size > 0) {
            double totalP = 0, totalL = 0, totalV = 0;
            StationEnergyBean tmp;
            for (int i = 0; i < size; i++) {
                tmp = events.get(i);
                if (tmp != null) {
                    totalP += tmp.getPeakPowerAll();
                    totalL += tmp.getFlatPowerAll();
                    totalV += tmp.getValleyPowerAll();
                }
            }
            totalP = ValueFormatter.getInstance(context).round(totalP, 1);
            totalL = ValueFormatter.getInstance(context).round(totalL, 1);
            totalV = ValueFormatter.getInstance(context).round(totalV, 1);
            bean.disPreTotalP = totalP;
            bean.disPreTotalL = totalL;
            bean.disPreTotalV = totalV;
        }
        // chrCur follows the disCur pattern: three rounded parts plus their sum.
        events = bean.chrCur;
        size = events == null ? 0 : events.size();
        if (size > 0) {
            double totalP = 0, totalL = 0, totalV = 0, ptotal;
            StationEnergyBean tmp;
            for (int i = 0; i < size; i++) {
                tmp = events.get(i);
                if (tmp != null) {
                    totalP += tmp.getPeakPowerAll();
                    totalL += tmp.getFlatPowerAll();
                    totalV += tmp.getValleyPowerAll();
                }
            }
            totalP = ValueFormatter.getInstance(context).round(totalP, 1);
            totalL = ValueFormatter.getInstance(context).round(totalL, 1);
            totalV = ValueFormatter.getInstance(context).round(totalV, 1);
            ptotal = totalP + totalL + totalV;
            bean.chrCurTotal = ptotal;
            bean.chrCurTotalP = totalP;
            bean.chrCurTotalL = totalL;
            bean.chrCurTotalV = totalV;
        }
        // chrPre is totalled by the helper, which writes the matching chrPre fields of the same
        // bean. Nothing is written when chrPre is null or empty.
        roundStationTotals(context, bean.chrPre, bean);
        return bean;
    }

    /** 汇总列表中的峰、平、谷电量并按一位小数取整 */
    public final void roundStationTotals(Context context, List<StationEnergyBean> events,
                                         EnergyStorageEfficiencyBean bean) {
        // The same null-and-empty guard as the inline blocks: a null or empty list writes nothing
        // to the bean.
        int size = events == null ? 0 : events.size();
        if (size > 0) {
            // Null entries in the list are skipped, so they add nothing to any of the three sums.
            double sumP = 0, sumL = 0, sumV = 0;
            StationEnergyBean tmp;
            for (int i = 0; i < size; i++) {
                tmp = events.get(i);
                if (tmp != null) {
                    sumP += tmp.getPeakPowerAll();
                    sumL += tmp.getFlatPowerAll();
                    sumV += tmp.getValleyPowerAll();
                }
            }
            sumP = ValueFormatter.getInstance(context).round(sumP, 1);
            sumL = ValueFormatter.getInstance(context).round(sumL, 1);
            sumV = ValueFormatter.getInstance(context).round(sumV, 1);
            // The rounded parts become chrPre's totals, as for chrCur.
            bean.chrPreTotal = sumP + sumL + sumV;
            bean.chrPreTotalP = sumP;
            bean.chrPreTotalL = sumL;
            bean.chrPreTotalV = sumV;
        }
    }

    /**
     * 解析用电数据
     * @param context 上下文对象
     * @param cmd 命令字
     * @param jsonStr 返回的JSON字符串
     * @return 对象实体
     */
    public final Object parseMainEnergy(Context context, int cmd, String jsonStr) {
        // Same empty-input fallback as the other parsers, here with MainEnergyBean.
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            MainEnergyBean bean = new MainEnergyBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            return bean;
        }
        Gson jsonSerializer = new Gson();
        MainEnergyBean bean = null;
        try {
            bean = jsonSerializer.fromJson(jsonStr, MainEnergyBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            bean = new MainEnergyBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
        }
        // Both periods go through logStationTotals. Only the call with type 0, for curData, sets
        // carbon and newEnergy, so preData only gains per-item totals.
        List<MainEnergyBean.SubBean> beans = bean.curData;
        logStationTotals(context, 0, bean, beans);
        List<MainEnergyBean.SubBean> preBeans = bean.preData;
        logStationTotals(context, 1, bean, preBeans);
        return bean;
    }

    /** type为0时表示当前数据，同时计算碳排放量与新能源电量 */
    public final void logStationTotals(Context context, int type, MainEnergyBean bean, List<MainEnergyBean.SubBean> beans) {
        // A null or empty list leaves every field untouched, including carbon and newEnergy when
        // type is 0.
        int size = beans == null ? 0 : beans.size();
        if (size > 0) {
            List<StationEnergyBean> subBeans;
            double total = 0, ppA, ptA, vtA, newTotal = 0;
            List<MainEnergyBean.SubBean> events = beans;
            for (MainEnergyBean.SubBean item : events) {
                if (item != null) {
                    subBeans = item.data;
                    // An item whose data list is null or empty is skipped entirely. Its itemTotal
                    // fields keep their parsed values, and it adds nothing to total.
                    int itemSize = subBeans == null ? 0 : subBeans.size();
                    if (itemSize > 0) {
                        ppA = 0;
                        ptA = 0;
                        vtA = 0;
                        for (StationEnergyBean it : subBeans) {
                            if (it != null) {
                                ppA += it.getPeakPowerAll();
                                ptA += it.getFlatPowerAll();
                                vtA += it.getValleyPowerAll();
                            }
                        }
                        // Per-item totals are the raw sums with no rounding, unlike the
                        // storage-efficiency totals. ppA, ptA and vtA are reset for each item, so
                        // one item's sums never carry into the next.
                        item.itemTotal = vtA + ptA + ppA;
                        item.itemTotalV = vtA;
                        item.itemTotalL = ptA;
                        item.itemTotalP = ppA;
                        // Logs the unrounded per-item sums.
                        LogUtil.logInfo(LogUtil.callerTag(), "--->打印小数点--item.itemTotal=" + item.itemTotal +
                                "-->itemTotalV=" + vtA + "-->itemTotalL=" + ptA + "-->itemTotalP=" + ppA);
                        // Only the current period, type 0, feeds total and newTotal.
                        if (type == 0) {
                            // With userData 1, only items with id 3, 4 or 7 count, and each counts
                            // toward both total and newTotal. Otherwise every item adds to total
                            // and newTotal stays 0. Example: items id 3 (itemTotal 100) and id 5
                            // (itemTotal 50) give total 100 and newTotal 100 when userData is 1,
                            // but total 150 and newTotal 0 otherwise.
                            if (bean.userData == 1) {
                                int id = item.id;
                                if (id == 3 || id == 4 || id == 7) {
                                    double itemTotal = item.itemTotal;
                                    total += itemTotal;
                                    newTotal += itemTotal;
                                }
                            } else {
                                total += item.itemTotal;
                            }
                        }
                    }
                }
            }
            // Continuing the example, carbon is 100 × 1.049 = 104.9 with userData 1 and 150 ×
            // 1.049 = 157.35 otherwise, while newEnergy is 100 or 0.
            if (type == 0) {
                // 碳排放量按系数1.049计算
                bean.carbon = total * 1.049;
                bean.newEnergy = newTotal;
            }
        }
    }

    /**
     * 解析用电数据
     * @param context 上下文对象
     * @param cmd 命令字
     * @param jsonStr 返回的JSON字符串
     * @return 对象实体
     */
    public final Object parseMainEnergyRaw(Context context, int cmd, String jsonStr) {
        // Same decoding as parseMainEnergy but without the totals pass, so item totals, carbon and
        // newEnergy stay as parsed.
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            MainEnergyBean bean = new MainEnergyBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            return bean;
        }
        Gson jsonSerializer = new Gson();
        MainEnergyBean bean = null;
        try {
            bean = jsonSerializer.fromJson(jsonStr, MainEnergyBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            bean = new MainEnergyBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
        }
        return bean;
    }

    /**
     * 解析仅有返回结果的
     * @param context 上下文对象
     * @param cmd 命令字
     * @param jsonStr 返回的JSON字符串
     * @return 对象实体
     */
    public final Object parseResult(Context context, int cmd, String jsonStr) {
        // Generic result-only parse. Gson by default ignores any JSON fields that ResultJsonBean
        // does not declare, so fuller replies decode here too.
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            ResultJsonBean bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            return bean;
        }
        Gson jsonSerializer = new Gson();
        ResultJsonBean bean = null;
        try {
            bean = jsonSerializer.fromJson(jsonStr, ResultJsonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson exceptions and a null result both end here, giving the same -1112 error bean as the
        // empty-input branch.
        if (bean == null) {
            bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
        }
        return bean;
    }
}
