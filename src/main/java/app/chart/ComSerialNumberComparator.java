/*
 * Orders ComBean items by ascending serial number, returning 1 when the first is larger, 0 on a
 * tie and -1 otherwise.
 */
package app.chart;

import com.nortavo.eva.entity.stationconfig.ComBean;

import java.util.Comparator;

public final class ComSerialNumberComparator implements Comparator<ComBean> {
    @Override
    public int compare(ComBean first, ComBean second) {
        if (first.getComSerialNumber() > second.getComSerialNumber()) {
            return 1;
        }
        return first.getComSerialNumber() == second.getComSerialNumber() ? 0 : -1;
    }
}
