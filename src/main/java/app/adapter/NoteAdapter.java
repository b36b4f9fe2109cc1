/*
 * Binds notes to rows showing station, time, an optional name and a collapsible comment view, and
 * works with NoteClickListener to toggle expansion. A click flips the bean's expand flag, sets
 * selectedPosition to 1 and redraws. convert then applies each bean's flag, while selectedPosition
 * of -1 renders every row collapsed. expandedKeys records the customTime of rows bound as
 * expanded, and the listener checks it to decide whether a click collapses.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;

import com.nortavo.eva.entity.NoteBean;
import com.nortavo.eva.widget.MoreTextView;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class NoteAdapter extends HelperListAdapter<NoteBean> {

    public List<String> expandedKeys = null;

    public int selectedPosition = -1;

    public NoteAdapter(Context context, int itemLayoutId, List<NoteBean> dataList) {
        super(context, itemLayoutId, dataList);
        expandedKeys = new ArrayList<>();
    }

    public static List getExpandedKeys(NoteAdapter adapter) {
        return adapter.expandedKeys;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Sets the field and returns the same position it was given.
     */
    public static int setSelectedPosition(NoteAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    @Override
    public void convert(ViewHolderHelper helper, NoteBean dataBean) {
        TextView tvStationId = helper.getView(R.id.tvStationId);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvName = helper.getView(R.id.tvName);
        LinearLayout llParent = helper.getView(R.id.llParent);
        MoreTextView tvContent = helper.getView(R.id.tvContent);
        int position = helper.getPosition();
        String key = dataBean.getCustomTime();

        tvStationId.setText(dataBean.getStationId());
        tvTime.setText(dataBean.getTime());
        tvContent.setText(dataBean.getComment());

        int noteType = dataBean.getNoteType();
        // Only note types 1 and 7 set and show the name. Other types leave tvName as it was.
        if (noteType == 1 || noteType == 7) {
            tvName.setText(dataBean.getName());
            tvName.setVisibility(View.VISIBLE);
        }

        // remember expanded entries by their custom time
        boolean newExpandView = dataBean.isExpand();
        if (selectedPosition != -1) {
            tvContent.setContentViewExpand(newExpandView);
            if (newExpandView && expandedKeys != null) {
                if (!TextUtils.isEmpty(key)) {
                    // Removing before adding keeps at most one copy of each key when the same
                    // expanded row is bound again.
                    if (expandedKeys.contains(key)) {
                        expandedKeys.remove(key);
                    }
                    expandedKeys.add(key);
                }
            }
        } else {
            tvContent.setContentViewExpand(false);
        }

        tvContent.setOnClickListener(new NoteClickListener(this, key, dataBean));
    }

    public void clearExpanded() {
        if (expandedKeys != null && expandedKeys.size() > 0) {
            expandedKeys.clear();
        }
    }
    public void release() { clearExpanded(); }

    /**
     * updateData is an alias: it records the position, then replaces the list through the base
     * adapter's setData.
     */
    public void setSelectedData(int position, List<NoteBean> data) {
        this.selectedPosition = position;
        setData(data);
    }

    public void updateData(int position, List<NoteBean> data) { setSelectedData(position, data); }
}
