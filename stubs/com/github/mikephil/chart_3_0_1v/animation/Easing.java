// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): easing options named by animate calls.
package com.github.mikephil.chart_3_0_1v.animation;

public class Easing {
    public enum EasingOption { EaseInOutQuad, EaseInOutQuart }
}
