/*
 * Binds each ComBean to a row shown as a single address label whose background and click handling
 * follow the bean's state. State 0 and state 1 labels are wired to ComPrimaryClickListener and
 * ComSecondaryClickListener, which report to the ItemActionListener given to the constructor. A
 * state 2 label gets no click handling.
 */
package app.device.adapter;

import android.content.Context;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.stationconfig.ComBean;

import java.util.List;

public class ComAdapter extends HelperListAdapter<ComBean> {

    public ItemActionListener listener = null;

    public ComAdapter(Context context, int layoutId, List<ComBean> data, ItemActionListener listener) {
        super(context, layoutId, data);
        this.listener = listener;
    }

    /**
     * Static accessor the click listeners call when clicked, so they see whatever listener is
     * stored at that moment.
     */
    public static ItemActionListener getListener(ComAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(ViewHolderHelper helper, ComBean item) {
        // A null bean, or one whose integer list is null or empty, leaves the row as it was: no
        // text, background or listener is set.
        if (item == null) return;
        List<Integer> integerList = item.getmIntegerList();
        if (integerList == null || integerList.size() < 1) return;
        final TextView textView = helper.getView(R.id.textView_address);
        textView.setText(String.valueOf(item.getAddress()));       // 地址
        int state = item.getState();
        // A state other than 0, 1 or 2 sets only the address text and keeps the view's existing
        // background and listener.
        switch (state) {
            case 0:
                textView.setBackgroundResource(R.drawable.shape_background_primary);
                textView.setOnClickListener(new ComPrimaryClickListener(this, textView, item));
                break;
            case 1:
                textView.setBackgroundResource(R.drawable.shape_background_secondary);
                textView.setOnClickListener(new ComSecondaryClickListener(this, textView, item));
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.shape_background_link);
                textView.setOnClickListener(null);
                break;
        }
    }

}
