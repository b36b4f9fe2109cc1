/*
 * Binds data rows to four-cell table rows in a list. Rows named "-99" or matching the
 * dict_big_d_value string get highlight colours. The default cell text colours and backgrounds are
 * captured once, from the views of the first bound row. They are reused to restore every other
 * row, so a recycled view does not keep a previous row's highlight. selectedPosition is set from
 * outside and hides the fourth column whenever it is not -1.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;

import com.nortavo.eva.entity.DataRowBean;

import java.util.List;

import mivania.libdialog.R;

public class ElectricAdapter extends HelperListAdapter<DataRowBean> {

    /**
     * -1 means no selection. Any other value hides the fourth column in every bound row.
     */
    public int selectedPosition = -1;

    /**
     * Per-cell defaults, indexed like the cells array. Both arrays are filled together on the
     * first convert call and never updated after that.
     */
    private ColorStateList[] mDefaultTextColors;
    private Drawable.ConstantState[] mDefaultBackgrounds;

    public ElectricAdapter(Context context, int itemLayoutId, List<DataRowBean> dataList) {
        super(context, itemLayoutId, dataList);
    }

    @Override
    public void convert(ViewHolderHelper helper, DataRowBean dataBean) {
        TextView tvTable1 = helper.getView(R.id.tvTable1);
        TextView tvTable2 = helper.getView(R.id.tvTable2);
        TextView tvTable3 = helper.getView(R.id.tvTable3);
        TextView tvTable4 = helper.getView(R.id.tvTable4);
        TextView[] cells = {tvTable1, tvTable2, tvTable3, tvTable4};
        if (mDefaultTextColors == null) {
            mDefaultTextColors = new ColorStateList[cells.length];
            mDefaultBackgrounds = new Drawable.ConstantState[cells.length];
            for (int i = 0; i < cells.length; i++) {
                mDefaultTextColors[i] = cells[i].getTextColors();
                Drawable bg = cells[i].getBackground();
                // ConstantState is stored rather than the Drawable, so each restore builds its own
                // drawable and no single instance is shared across views. A cell with no
                // background stays null.
                mDefaultBackgrounds[i] = bg == null ? null : bg.getConstantState();
            }
        }
        if (selectedPosition != -1) {
            tvTable4.setVisibility(View.GONE);
        } else {
            tvTable4.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" turns a null name into the text "null", so name is never null here
        // and the isEmpty checks only reject an empty name.
        String name = "" + dataBean.getName();
        // Rows named "-99" or matching dict_big_d_value get the highlight background and white
        // text. Other rows get the layout's original colours back.
        if (!TextUtils.isEmpty(name) && name.equals("-99") || !TextUtils.isEmpty(name) && name.equals("" + mContext.getString(R.string.dict_big_d_value))) {
            tvTable1.setBackgroundColor(mContext.getResources().getColor(R.color.yc_data_table_piece));
            tvTable2.setBackgroundColor(mContext.getResources().getColor(R.color.yc_data_table_piece));
            tvTable3.setBackgroundColor(mContext.getResources().getColor(R.color.yc_data_table_piece));
            tvTable4.setBackgroundColor(mContext.getResources().getColor(R.color.yc_data_table_piece));
            // Inside this branch the name is "-99" or the dict_big_d_value string. For "-99", the
            // first cell's text takes the background colour and blends into the cell; otherwise it
            // is white.
            tvTable1.setTextColor((!TextUtils.isEmpty(name) && name.equals("1"))
                    || (!TextUtils.isEmpty(name) && name.equals("-99")) ?
                    mContext.getResources().getColor(R.color.yc_data_table_piece) : mContext.getResources()
                    .getColor(R.color.color_ffffff));
            tvTable2.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            tvTable3.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            tvTable4.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        } else {
            for (int i = 0; i < cells.length; i++) {
                cells[i].setTextColor(mDefaultTextColors[i]);
                cells[i].setBackground(mDefaultBackgrounds[i] == null ? null : mDefaultBackgrounds[i].newDrawable());
            }
        }
        tvTable1.setText("" + name);
        // Each value cell gets two trailing spaces after its text.
        tvTable2.setText(dataBean.getValueA() + "  ");
        tvTable3.setText(dataBean.getValueB() + "  ");
        tvTable4.setText(dataBean.getValueC() + "  ");
    }
}
