/*
 * Shows an efficiency result on the battery analysis screen: the SOC progress bar, a
 * charge/discharge count line and an SOC percentage line. A finishing activity or a null result
 * only ends loading. Result code 0 fills the views, and any other code toasts the server
 * description. Both text lines are styled the same way: the number after a fixed prefix is
 * coloured and drawn at double size with spans.
 */
package app.mitavik.battery;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.ValueFormatter;

public class EfficiencyResultObserver extends BaseObserver<EnergyStorageEfficiencyBean> {
    public final BatteryAnalysisActivity activity;
    public final Context context;

    public EfficiencyResultObserver(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(EnergyStorageEfficiencyBean result) {
        if(activity.isFinishing()){
            BatteryAnalysisActivity.finishLoading(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.common_request_fail), "");
            BatteryAnalysisActivity.finishLoading(activity);
            return;
        }
        // 服务器成功返回
        int resultCode = result.result;
        if (resultCode == 0) {
            double soc = result.soc;
            // SOC is a fraction, so the product is rounded to a whole percent. If round gives 0.29,
            // the product is 28.999999999999996 as a double and the bar shows 29.
            int percents = (int) Math.round(ValueFormatter.getInstance(context).round(soc, 2) * 100);
            LogUtil.logInfo(LogUtil.callerTag(), "--->percents="+percents);
            BatteryAnalysisActivity.getEfficiencyProgress(activity).setProgress(percents);
            //刷新充电
            String charges = String.valueOf(result.count);
            int chargeLen1 = TextUtils.isEmpty(charges) ? 0 : charges.length();
            String charge2 = "次";
            int chargeLen2 = TextUtils.isEmpty(charge2) ? 0 : charge2.length();
            String chargePrefix = "充放电 : ";
            int chargePrefixLen = TextUtils.isEmpty(chargePrefix) ? 0 : chargePrefix.length();
            //##充放电次数
            int chargeStartIndex = chargePrefixLen;
            String chargeContent = chargePrefix + charges + charge2;
            SpannableString ss = new SpannableString(chargeContent);
            // Start 6 is the length of "充放电 : " (three characters, a space, a colon and a space),
            // the same value chargeStartIndex holds, so the styling begins right after the prefix.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#009BFF")), 6,
                    chargeStartIndex+chargeLen1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(2.0f), 6, chargeStartIndex+chargeLen1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            BatteryAnalysisActivity.getChargeCountView(activity).setText(ss);
            //SOC
            double socOfFloat = result.soc * 100;
            String efficiency = String.valueOf(ValueFormatter.getInstance(context).round(socOfFloat, 1));
            int efficiencyLen1 = TextUtils.isEmpty(efficiency) ? 0 : efficiency.length();
            String efficient2 = "%";
            int efficiencyLen2 = TextUtils.isEmpty(efficient2) ? 0 :efficient2.length();
            String efficientPrefix = "SOC = ";
            int efficientPrefixLen = TextUtils.isEmpty(efficientPrefix) ? 0 : efficientPrefix.length();
            int efficientStartIndex = efficientPrefixLen;
            String efficientContent = efficientPrefix + efficiency + efficient2;
            SpannableString ssEfficient = new SpannableString(efficientContent);
            // Here too 6 equals the length of "SOC = ", so the colour and size cover only the
            // formatted number and leave the % sign unstyled.
            ssEfficient.setSpan(new ForegroundColorSpan(Color.parseColor("#009BFF")), 6,
                    efficientStartIndex+efficiencyLen1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssEfficient.setSpan(new RelativeSizeSpan(2.0f), 6, efficientStartIndex+efficiencyLen1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            BatteryAnalysisActivity.getSocView(activity).setText(ssEfficient);
            LogUtil.logInfo(LogUtil.callerTag(), "-->bean="+result.toString());
        }
        if (resultCode != 0) {
            // 服务器错误返回
            String errMsg = result.desc;
            activity.showToast(errMsg, "");
        }
        // This runs for zero and non-zero codes alike; only the two early returns skip it and call
        // finishLoading instead.
        BatteryAnalysisActivity.onEfficiencyLoaded(activity);
    }
}
