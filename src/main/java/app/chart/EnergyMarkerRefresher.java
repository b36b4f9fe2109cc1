/*
 * Fills the chart marker text for one highlighted point. It picks a StationEnergyBean by the
 * truncated x position, trims its date string according to timeMode, and converts the valley,
 * flat, peak and summit totals to floats. A first switch on chartType chooses formatValue or
 * formatAmount and decides which of the A, B, C and total slots are filled. A second switch on
 * chartType chooses which lines appear, using ElectricChartHelper's static series getters. All
 * inputs are fixed at construction, and the only side effect is the text set on the marker's
 * content view.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;

import app.util.ValueFormatter;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationEnergyBean;

import java.util.List;

/**
 * Sets the marker text for the energy bean at the highlighted x position. Which lines appear
 * depends on chartType and on which series ElectricChartHelper currently holds.
 */
public final class EnergyMarkerRefresher implements NewMarkerView.Callback {
    public final Context context;
    /**
     * Drives both switches in onRefresh, which group the values differently. For example, 5 and 6
     * are formatted like 1 but displayed as a single data line.
     */
    public final int chartType;
    /**
     * A raw list indexed by the truncated highlight x. Each non-null element is cast to
     * StationEnergyBean, so an element of another type throws ClassCastException.
     */
    public final List energyBeans;
    /**
     * Read only for chartType 141, where the value 43 replaces the A, B, C and N labels with 1 to
     * 4.
     */
    public final int labelStyle;
    public final NewMarkerView marker;
    /**
     * Selects how much of the bean's date string is shown; values other than 1 to 4 keep the
     * string whole.
     */
    public final int timeMode;

    public EnergyMarkerRefresher(List energyBeans, int timeMode, int chartType, Context context, int labelStyle, NewMarkerView marker) {
        this.energyBeans = energyBeans;
        this.timeMode = timeMode;
        this.chartType = chartType;
        this.context = context;
        this.labelStyle = labelStyle;
        this.marker = marker;
    }

    @Override
    public void onRefresh(float highlightX, String indicator) {
        int xIndex;
        // highlightX is truncated toward zero, so 2.9 selects index 2, and -0.5 becomes 0, which
        // passes the range check.
        if ((xIndex = (int) highlightX) < 0 || this.energyBeans == null || xIndex >= this.energyBeans.size() || this.energyBeans.size() == 0) {
            return;
        }
        // A null element is allowed. Its time becomes "" and its four sums become 0.
        StationEnergyBean bean = (StationEnergyBean) this.energyBeans.get(xIndex);
        String time = bean == null ? "" : bean.getDate();
        switch (this.timeMode) {
            case 1:
                // Only strings longer than 16 characters are trimmed. Mode 1 keeps the five
                // characters at indices 11 to 15.
                if (!TextUtils.isEmpty(time) && time.length() > 16) {
                    time = time.substring(11, 16);
                    break;
                }
                break;
            case 2:
            case 3:
                // Modes 2 to 4 keep the eleven characters at indices 5 to 15; strings of 16
                // characters or fewer pass through whole.
                if (!TextUtils.isEmpty(time) && time.length() > 16) {
                    time = time.substring(5, 16);
                    break;
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(time) && time.length() > 16) {
                    time = time.substring(5, 16);
                    break;
                }
                break;
        }
        // A null bean gives zeros for all four values, so its marker shows 0.0 rather than "--".
        double valleySum = bean == null ? 0.0 : bean.getValleyPowerAll();
        double flatSum = bean == null ? 0.0 : bean.getFlatPowerAll();
        double peakSum = bean == null ? 0.0 : bean.getPeakPowerAll();
        double sharpSum = bean == null ? 0.0 : bean.getSummitPowerAll();
        // -99 marks a missing reading and is shown as "--"
        float valley = (float) (bean == null ? 0.0 : (valleySum == -99.0 ? -99.0 : valleySum / 1.0f));
        // Dividing by 1.0f leaves the value unchanged. -99.0 is exact in float, so the == -99.0f
        // tests below still match after the cast.
        float flat = (float) (bean == null ? 0.0 : (flatSum == -99.0 ? -99.0 : flatSum / 1.0f));
        float peak = (float) (bean == null ? 0.0 : (peakSum == -99.0 ? -99.0 : peakSum / 1.0f));
        float sharp = (float) (bean == null ? 0.0 : (sharpSum == -99.0 ? -99.0 : sharpSum / 1.0f));
        String phaseAVal = "";
        String phaseBVal = "";
        String phaseCVal = "";
        String totalVal = "";
        // Fills the value slots. chartTypes that are not listed here, such as 19, 20 or 145, take
        // the default branch: A, B and C get formatValue and totalVal stays empty.
        switch (this.chartType) {
            default: {
                phaseAVal = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(valley == -99.0f ? "--" : Float.valueOf(valley)));
                phaseBVal = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(flat == -99.0f ? "--" : Float.valueOf(flat)));
                Object peakDisplay = peak != -99.0f ? Float.valueOf(peak) : "--";
                phaseCVal = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(peakDisplay));
                break;
            }
            case 1:
            case 5:
            case 6:
            case 10:
            case 11:
            case 126:
            case 127: {
                phaseAVal = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(valley == -99.0f ? "--" : Float.valueOf(valley)));
                phaseBVal = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(flat == -99.0f ? "--" : Float.valueOf(flat)));
                Object peakDisplay = peak != -99.0f ? Float.valueOf(peak) : "--";
                phaseCVal = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(peakDisplay));
                break;
            }
            // Total formats the summit value directly, with no "--" substitution, so a value of
            // -99 is passed on as "-99.0".
            case 12:
            case 142:
            case 143: {
                phaseAVal = ValueFormatter.getInstance(this.context).formatAmount(String.valueOf(valley == -99.0f ? "--" : Float.valueOf(valley)));
                phaseBVal = ValueFormatter.getInstance(this.context).formatAmount(String.valueOf(flat == -99.0f ? "--" : Float.valueOf(flat)));
                Object peakDisplay = peak != -99.0f ? Float.valueOf(peak) : "--";
                phaseCVal = ValueFormatter.getInstance(this.context).formatAmount(String.valueOf(peakDisplay));
                totalVal = ValueFormatter.getInstance(this.context).formatAmount(String.valueOf(sharp));
                break;
            }
            // All four slots use formatValue, and each one substitutes "--" for -99, the total
            // included.
            case 141: {
                phaseAVal = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(valley == -99.0f ? "--" : Float.valueOf(valley)));
                phaseBVal = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(flat == -99.0f ? "--" : Float.valueOf(flat)));
                Object peakDisplay = peak != -99.0f ? Float.valueOf(peak) : "--";
                phaseCVal = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(peakDisplay));
                totalVal = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(sharp != -99.0f ? Float.valueOf(sharp) : "--"));
                break;
            }
            // Only the total slot is filled. The phase strings stay empty because this chartType
            // shows only the total line.
            case 12000000: {
                totalVal = ValueFormatter.getInstance(this.context).formatAmount(String.valueOf(sharp));
                break;
            }
            // Only phase A is filled, with formatAmount.
            case 146: {
                phaseAVal = ValueFormatter.getInstance(this.context).formatAmount(String.valueOf(valley == -99.0f ? "--" : Float.valueOf(valley)));
                break;
            }
        }
        String message = "time : " + time + "\n" + "Total : " + totalVal + "\nA : " + phaseAVal + "\nB : " + phaseBVal + "\nC : " + phaseCVal;

        // Builds the final text. Each phase line is added only when ElectricChartHelper holds that
        // series. The Total line is added only when its series exists and totalVal is not empty.
        switch (this.chartType) {
            // The default branch also serves 142 and 143, so their formatAmount totals appear here
            // when the total series exists and totalVal is not empty.
            default: {
                message = "time : " + time + "\n";
                if (ElectricChartHelper.getSeriesTotal() != null && !TextUtils.isEmpty(totalVal)) {
                    message = message + "Total : " + totalVal + "\n";
                }
                if (ElectricChartHelper.getSeriesA() != null) {
                    message = message + "A : " + phaseAVal + "\n";
                }
                if (ElectricChartHelper.getSeriesB() != null) {
                    message = message + "B : " + phaseBVal + "\n";
                }
                if (ElectricChartHelper.getSeriesC() != null) {
                    message = message + "C : " + phaseCVal;
                }
                break;
            }
            case 1:
            case 10:
            case 11:
            case 126:
            case 127: {
                message = "time : " + time + "\n";
                if (ElectricChartHelper.getSeriesTotal() != null && !TextUtils.isEmpty(totalVal)) {
                    message = message + "Total : " + totalVal + "\n";
                }
                if (ElectricChartHelper.getSeriesA() != null) {
                    message = message + "A : " + phaseAVal + "\n";
                }
                if (ElectricChartHelper.getSeriesB() != null) {
                    message = message + "B : " + phaseBVal + "\n";
                }
                if (ElectricChartHelper.getSeriesC() != null) {
                    message = message + "C : " + phaseCVal;
                    break;
                }
                break;
            }
            case 12: {
                message = "time : " + time + "\n";
                if (ElectricChartHelper.getSeriesTotal() != null && !TextUtils.isEmpty(totalVal)) {
                    message = message + "Total : " + totalVal + "\n";
                }
                if (ElectricChartHelper.getSeriesA() != null) {
                    message = message + "A : " + phaseAVal + "\n";
                }
                if (ElectricChartHelper.getSeriesB() != null) {
                    message = message + "B : " + phaseBVal + "\n";
                }
                if (ElectricChartHelper.getSeriesC() != null) {
                    message = message + "C : " + phaseCVal;
                    break;
                }
                break;
            }
            // The total line is always shown, whatever series ElectricChartHelper holds.
            case 12000000: {
                message = "time : " + time + "\nTotal : " + totalVal;
                break;
            }
            // The phase lines come first. The fourth line shows totalVal whenever the total series
            // exists, even if totalVal is empty, and the third and fourth labels have two spaces
            // before the colon.
            case 141: {
                message = "time : " + time + "\n";
                if (ElectricChartHelper.getSeriesA() != null) {
                    message = message + (this.labelStyle == 43 ? "1" : "A") + " : " + phaseAVal + "\n";
                }
                if (ElectricChartHelper.getSeriesB() != null) {
                    message = message + (this.labelStyle == 43 ? "2" : "B") + " : " + phaseBVal + "\n";
                }
                if (ElectricChartHelper.getSeriesC() != null) {
                    message = message + (this.labelStyle == 43 ? "3" : "C") + "  : " + phaseCVal + "\n";
                }
                if (ElectricChartHelper.getSeriesTotal() != null) {
                    message = message + (this.labelStyle == 43 ? "4" : "N") + "  : " + totalVal;
                    break;
                }
                break;
            }
            // Only phase A is shown, labelled data. For 146 it is formatAmount text; for 19, 20,
            // 110 and 123 it comes from the default formatValue branch.
            case 146:
            case 19:
            case 20:
            case 110:
            case 123: {
                message = "time : " + time + "\ndata : " + phaseAVal;
                break;
            }
            // For 5 and 6 the first switch also filled B and C, but only A is shown.
            case 145:
            case 147:
            case 148:
            case 150:
            case 151:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 13: {
                message = "time : " + time + "\ndata : " + phaseAVal;
                break;
            }
        }
        // Replaces the marker's content text on each accepted refresh; nothing else is changed.
        this.marker.getTvContent().setText(message);
    }
}
