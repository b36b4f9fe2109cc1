/*
 * Orders ComBean items by ascending address: for addresses 3 and 5 it returns -1, and for equal
 * addresses 0.
 */
package app.chart;

import com.nortavo.eva.entity.stationconfig.ComBean;

import java.util.Comparator;

public final class ComAddressComparator implements Comparator<ComBean> {
    @Override
    public int compare(ComBean first, ComBean second) {
        if (first.getAddress() > second.getAddress()) {
            return 1;
        }
        return first.getAddress() == second.getAddress() ? 0 : -1;
    }
}
