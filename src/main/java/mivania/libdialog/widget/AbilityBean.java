/*
 * Holds five scores fixed at construction; values() returns them in a new array, in the order the
 * radar draws its corners from the top, so that order decides where each score appears.
 */
package mivania.libdialog.widget;

/**
 * The five power-quality scores that AbilityMapView draws, each 0 to 100.
 */
public class AbilityBean {
    public final int voltage;
    public final int powerFactor;
    public final int currentDistortion;
    public final int voltageDistortion;
    public final int current;

    public AbilityBean(int voltage, int powerFactor, int currentDistortion, int voltageDistortion, int current) {
        this.voltage = voltage;
        this.powerFactor = powerFactor;
        this.currentDistortion = currentDistortion;
        this.voltageDistortion = voltageDistortion;
        this.current = current;
    }

    public int[] values() {
        return new int[]{voltage, powerFactor, currentDistortion, voltageDistortion, current};
    }
}
