/*
 * Binds station records to rows that show the station name in input_account, but only when the
 * list holds more than one station. With one station or none, the text is cleared and greyed to
 * color_d9d9d9.
 */
package app.adapter;

import android.content.Context;

import com.nortavo.eva.entity.StationBean;

import java.util.List;

import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;
import mivania.libdialog.R;

public class StationNameAdapter extends HelperListAdapter<StationBean> {

    public StationNameAdapter(Context context, int layoutId, List<StationBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public void convert(ViewHolderHelper helper, StationBean item) {
        // getCount is the size of the whole list, not of this row. For example, a list with a
        // single station shows its row blank and grey.
        if (getCount() > 1) {
            helper.setText2(R.id.input_account, item.getStationName());
        } else if (getCount() <= 1) {
            helper.setText2(R.id.input_account, "");
            helper.setTextColor2(R.id.input_account, context.getResources().getColor(R.color.color_d9d9d9));
        }
    }

}
