/*
 * Binds a list of MainFragmentBean titles into a vlayout DelegateAdapter section, with one
 * cell_item view per row. Each bind first checks the position against the list. It then applies
 * the layout for the name: a collapsed cell for "-99", a blank spacer for "-999", or the restored
 * defaults. Last, it applies the colour, subtitle, arrow and font for the type. Types 201 to 203
 * also set margins on the adapter's single LinearLayoutHelper, so the most recently bound row of
 * those types decides the margins of every row in the section. The list is swapped either by
 * setItems with a full refresh or by updateItems with per-range notifications.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nortavo.eva.entity.MainFragmentBean;

import java.util.List;

import mivania.libdialog.R;

public class TitleAdapter extends DelegateAdapter.Adapter<TitleAdapter.ModuleViewHolder> {
    /**
     * The list is kept by reference and read on every bind and count, so it may be null; a null
     * list means zero rows.
     */
    public List<MainFragmentBean> items = null;

    public RecyclerView.LayoutParams itemLayoutParams = null;
    /**
     * Returned from onCreateLayoutHelper, and also re-margined in onBindViewHolder for types 201
     * to 203 when it is a LinearLayoutHelper.
     */
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    /**
     * Supplies item params with full parent width and a fixed height of 300 pixels.
     */
    public TitleAdapter(Context context, LayoutHelper layoutHelper, int offset, List<MainFragmentBean> items) {
        this(context, layoutHelper, offset, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), items);
    }

    /**
     * context must be non-null before rows are created or bound, because the inflater and every
     * resource lookup read from it.
     */
    public TitleAdapter(Context context, LayoutHelper layoutHelper, int offset, @NonNull RecyclerView.LayoutParams layoutParams, List<MainFragmentBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemLayoutParams = layoutParams;
        this.items = items;
    }

    /**
     * vlayout lays out this adapter's rows with the helper returned here, so all rows share its
     * settings, including the margins changed during binding.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Every view type gets the same cell_item layout; attachToRoot is false because the
     * RecyclerView attaches the view itself.
     */
    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModuleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cell_item, parent, false));
    }

    /**
     * A null or empty list, an out-of-range position or a null bean leaves the holder untouched,
     * so a recycled holder then keeps the previous row's text and look.
     */
    @Override
    public void onBindViewHolder(ModuleViewHolder holder, final int position) {

        if (null != items && items.size() >= 1 && position >= 0 && position < items.size()) {
            MainFragmentBean moduleMain = items.get(position);
            if (null == moduleMain) {
                return;
            } else {
                String title = moduleMain.getName();
                // The name is set as text even when it is one of the marker values below, which
                // then hide or blank it.
                holder.getTitleView().setText(title);
                // For the name "-99" the title gets transparent text and background and a height
                // of 0 from both setHeight and the new full-width params. The type switch runs
                // afterwards, so types that set a text colour replace the transparent one, but the
                // zero height still hides the title.
                if (!TextUtils.isEmpty(title) && title.equals("-99")) {
                    //更改布局，隐藏这种单元格
                    holder.getTitleView().setTextColor(context.getResources().getColor(R.color.transparent));
                    holder.getTitleView().setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holder.getTitleView().setHeight(0);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    holder.getTitleView().setLayoutParams(params);
                } else if (!TextUtils.isEmpty(title) && title.equals("-999")) {
                    //更改布局，隐藏单元格内容
                    holder.getTitleView().setVisibility(View.INVISIBLE);
                    // With the name "-999" the title (above) and the arrow become INVISIBLE, so
                    // they keep their space. The container height is fixed to the x12 dimension,
                    // truncated from float to int.
                    holder.getArrowView().setVisibility(View.INVISIBLE);
                    float btn_h = context.getResources().getDimension(R.dimen.x12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) btn_h);
                    holder.getContainerView().setLayoutParams(params);
                } else {
                    // A recycled holder may still carry what a marker title or type 4 or 104 set,
                    // so the layout's sizes, visibility, typeface and arrow are given back first.
                    holder.getTitleView().setMaxHeight(Integer.MAX_VALUE);
                    holder.getTitleView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    holder.getTitleView().setVisibility(View.VISIBLE);
                    holder.getTitleView().setTypeface(Typeface.DEFAULT);
                    holder.getArrowView().setVisibility(View.VISIBLE);
                    holder.getContainerView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Text size, text colour and subtitle visibility are not restored in this
                    // branch, and neither is the bottom container's visibility. Only the type
                    // switch sets them, so a type that skips one of them keeps the recycled
                    // holder's value.
                    holder.getBottomContainer().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                // An unlisted type, such as 5 or 99, reaches default and changes nothing beyond
                // the name branch above.
                int type = moduleMain.getType();
                switch (type) {
                    // Type 0 only recolours the title; the subtitle keeps whatever visibility the
                    // holder already had.
                    case 0: {
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.module_title_head2_color));
                        break;
                    }
                    // Types 1, 2 and 3 take identical steps: the head2 colour and a visible
                    // subtitle.
                    case 1: {
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.module_title_head2_color));
                        holder.getSubtitleView().setVisibility(View.VISIBLE);
                        break;
                    }
                    case 2: {
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.module_title_head2_color));
                        holder.getSubtitleView().setVisibility(View.VISIBLE);
                        break;
                    }
                    case 3: {
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.module_title_head2_color));
                        holder.getSubtitleView().setVisibility(View.VISIBLE);
                        break;
                    }
                    // Types 4 and 104 make a bold 16sp heading with no arrow. This runs after the
                    // name branch, so a "-999" row of these types ends with the arrow GONE rather
                    // than INVISIBLE.
                    case 4: {
                        holder.getArrowView().setVisibility(View.GONE);
                        holder.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.color_222222));
                        holder.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        break;
                    }
                    // Types 100, 101 and 102 give the same result: the color_222222 title and a
                    // visible subtitle.
                    case 100: {
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.color_222222));
                        holder.getSubtitleView().setVisibility(View.VISIBLE);
                        break;
                    }
                    case 101:
                    case 102: {
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.color_222222));
                        holder.getSubtitleView().setVisibility(View.VISIBLE);
                        break;
                    }
                    // Types 103 and 143 differ from 100 only in hiding the subtitle with GONE,
                    // which frees its space.
                    case 103: {
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.color_222222));
                        holder.getSubtitleView().setVisibility(View.GONE);
                        break;
                    }
                    case 104: {
                        holder.getArrowView().setVisibility(View.GONE);
                        holder.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.color_222222));
                        holder.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        break;
                    }
                    // Type 105 only hides the subtitle, and the title colour stays as the name
                    // branch or the recycled holder left it.
                    case 105: {
                        holder.getSubtitleView().setVisibility(View.GONE);
                        break;
                    }
                    case 143: {
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.color_222222));
                        holder.getSubtitleView().setVisibility(View.GONE);
                        break;
                    }
                    // For a "-99" name the bottom container is hidden and given 0 by 0 params, and
                    // the helper's margins drop to zero. Otherwise the container is shown and the
                    // margins become 12 at top and bottom. Since the helper is shared by the whole
                    // section, these margins apply to all of its rows.
                    case 201:
                    case 202: {
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.color_222222));
                        holder.getSubtitleView().setVisibility(View.GONE);
                        //更改布局，隐藏单元格底部
                        if (!TextUtils.isEmpty(title) && title.equals("-99")) {
                            holder.getBottomContainer().setVisibility(View.GONE);
                            // The WRAP_CONTENT values given to the constructor are replaced
                            // straight away by the explicit 0 width and height.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.height = 0;
                            params.width = 0;
                            holder.getBottomContainer().setLayoutParams(params);
                            if (layoutHelper != null && layoutHelper instanceof LinearLayoutHelper) {
                                // The local variable shadows the field, but both refer to the same
                                // helper object.
                                LinearLayoutHelper layoutHelper = (LinearLayoutHelper) this.layoutHelper;
                                layoutHelper.setMargin(0, 0, 0, 0);
                            }
                        } else {
                            holder.getBottomContainer().setVisibility(View.VISIBLE);
                            if (layoutHelper != null && layoutHelper instanceof LinearLayoutHelper) {
                                LinearLayoutHelper layoutHelper = (LinearLayoutHelper) this.layoutHelper;
                                layoutHelper.setMargin(0, 12, 0, 12);
                            }
                        }
                        break;
                    }
                    // Type 203 repeats the 201 and 202 steps exactly, including the margin change
                    // on the shared helper.
                    case 203: {
                        holder.getTitleView().setTextColor(context.getResources().getColor(R.color.color_222222));
                        holder.getSubtitleView().setVisibility(View.GONE);
                        //更改布局，隐藏单元格底部
                        if (!TextUtils.isEmpty(title) && title.equals("-99")) {
                            holder.getBottomContainer().setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.height = 0;
                            params.width = 0;
                            holder.getBottomContainer().setLayoutParams(params);
                            if (layoutHelper != null && layoutHelper instanceof LinearLayoutHelper) {
                                LinearLayoutHelper layoutHelper = (LinearLayoutHelper) this.layoutHelper;
                                layoutHelper.setMargin(0, 0, 0, 0);
                            }
                        } else {
                            holder.getBottomContainer().setVisibility(View.VISIBLE);
                            if (layoutHelper != null && layoutHelper instanceof LinearLayoutHelper) {
                                LinearLayoutHelper layoutHelper = (LinearLayoutHelper) this.layoutHelper;
                                layoutHelper.setMargin(0, 12, 0, 12);
                            }
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }

            }
        }
    }

    /**
     * The new list is stored before notifyDataSetChanged runs, so it stays in place even when that
     * call throws. Any such exception, for example one raised during a layout pass, is printed and
     * swallowed.
     */
    public void setItems(List<MainFragmentBean> items) {
        try {
            this.items = items;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both aliases do exactly what setItems does.
     */
    public void setTitles(List<MainFragmentBean> items) { setItems(items); }
    public void setData(List<MainFragmentBean> items) { setItems(items); }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * Marks each index both lists hold as changed and the rest as inserted or removed. When the new
     * list is null or empty it reports removal of the old count, e.g. 5 old rows and an empty list
     * give notifyItemRangeRemoved(0, 5).
     */
    public void updateItems(List<MainFragmentBean> items) {
        // dataSize is the old row count and must be read before the field is replaced.
        int dataSize = 0;
        int allChange = 0;

        if (null != this.items) {
            dataSize = this.items.size();
        }

        try {
            this.items = items;
            allChange = null == items ? 0 : items.size();

            // Indices both lists hold are marked changed first; for example 3 old and 5 new rows
            // mark 0 to 2 as changed.
            for (int i = 0; i < Math.min(allChange, dataSize); ++i) {
                notifyItemChanged(i);
            }

            // With an empty new list, clear() acts on that same list, which the field now holds;
            // with null the clear is skipped.
            if (allChange < 1) {
                if (null != this.items) {
                    this.items.clear();
                }
                notifyItemRangeRemoved(0, dataSize);
            } else if (allChange > dataSize) {
                // Continuing the 3-to-5 example, 2 rows are reported inserted starting at index 3.
                // Equal sizes send only the per-index changes.
                notifyItemRangeInserted(dataSize, allChange - dataSize);
            } else if (allChange < dataSize) {
                // For example 5 old and 2 new rows mark 0 and 1 as changed, then report 3 rows
                // removed starting at 2.
                notifyItemRangeRemoved(allChange, dataSize - allChange);
            }
        } catch (Exception e) {
            // The new list may already be stored when only some of the notifications have gone
            // out.
            e.printStackTrace();
        }
    }


    /**
     * Looks up the cell's views by id once per holder, so binds reuse them without searching the
     * view tree again.
     */
    protected class ModuleViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView titleView = null;
        public TextView subtitleView = null;
        public ImageView iconView = null;
        public ImageView arrowView = null;

        public RelativeLayout containerView = null;
        public LinearLayout bottomContainer = null;
        public LinearLayout topContainer;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            titleView = itemView.findViewById(R.id.item_title);
            iconView = itemView.findViewById(R.id.item_icon);
            subtitleView = itemView.findViewById(R.id.item_desc);
            containerView = itemView.findViewById(R.id.root_layout);
            arrowView = itemView.findViewById(R.id.item_arrow);
            topContainer = itemView.findViewById(R.id.top_layout);
            bottomContainer = itemView.findViewById(R.id.bottom_layout);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getArrowView() {
            return arrowView;
        }

        public TextView getSubtitleView() {
            return subtitleView;
        }

        public RelativeLayout getContainerView() {
            return containerView;
        }

        public LinearLayout getBottomContainer() {
            return bottomContainer;
        }

    }
}
