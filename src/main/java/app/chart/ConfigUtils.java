package app.chart;

public class ConfigUtils {
}
