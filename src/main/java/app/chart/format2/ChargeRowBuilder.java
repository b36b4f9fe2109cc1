/*
 * Builds the rows for a four-column charge-record table. A header row comes first, then one row
 * for each non-null record, and a blank row is added whenever no record row follows the header.
 */
package app.chart.format2;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.RowBean;
import com.nortavo.eva.entity.ips.ChargeRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ChargeRowBuilder {

    public static List<RowBean> buildChargeRows(Context context, List<ChargeRecordBean> beans) {
        List<RowBean> list = new ArrayList<>();
        // With no context, no string resources can be read, so the header is four empty strings.
        list.add(context == null ? new RowBean("", "", "", "") : new RowBean(context.getString(R.string.buziness_point), context.getString(R.string.start_time), context.getString(R.string.end_time), context.getString(R.string.cap_num)));
        // A null context or a null record list always gives exactly the header plus one blank row.
        if (context == null || beans == null) {
            list.add(new RowBean("", "", "", ""));
            return list;
        }

        for (int i = 0; i < beans.size(); i++) {
            ChargeRecordBean chargeRecordBean = beans.get(i);
            if (chargeRecordBean != null) {
                // Only list position 0 gets the true flag, and the sequence text is i + 1, so null
                // records leave gaps: [a, null, c] is numbered "1" and "3".
                RowBean rowBean = new RowBean(i == 0, chargeRecordBean.getNoteId(), chargeRecordBean.getGatewayId(), chargeRecordBean.getAddress(), String.valueOf(i + 1), chargeRecordBean.getComment(), chargeRecordBean.getsTime(), chargeRecordBean.geteTime());
                list.add(rowBean);
            }
        }
        // only the header row: add an empty row
        if (list.size() == 1) {
            list.add(new RowBean("", "", "", ""));
        }
        return list;
    }
}
