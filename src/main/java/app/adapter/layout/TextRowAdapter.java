/*
 * Draws a vlayout section of thin coloured bars, one per string in the list; each string is a
 * marker for the bar's colour or collapse, not visible text. Binding resets the row, picks a
 * colour from the marker, may shrink the container and zero the LinearLayoutHelper's margins, and
 * then applies spanHeight, which can hide every bar. The setters replace the list with either a
 * full refresh or range notifications computed from the old and new sizes.
 */
package app.adapter.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

import mivania.libdialog.R;

public class TextRowAdapter extends DelegateAdapter.Adapter<TextRowAdapter.TextRowViewHolder> {

    /**
     * "f4f4f4", "ffffff" and "-1" are handled specially; any other string, including null, gets
     * the default grey bar.
     */
    public List<String> items = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    public TextRowAdapter(@NonNull Context context, LayoutHelper layoutHelper, final int count, List<String> items) {
        // Defaults the item params to full width and a height of 300 pixels.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), items);
    }

    // -1：隐藏；0：默认高度；其他值：指定高度
    public int spanHeight = 0;

    public TextRowAdapter(@NonNull Context context, LayoutHelper layoutHelper, final int count, List<String> items, int sHeight) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), items);
        // Same as the four-argument form but also sets spanHeight; the five-argument constructor
        // leaves it at 0.
        this.spanHeight = sHeight;
    }

    public TextRowAdapter(@NonNull Context context, LayoutHelper layoutHelper, final int count, @NonNull RecyclerView.LayoutParams layoutParams, List<String> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the caller's helper, which the marker branches below may change by zeroing its
        // margins.
        return this.layoutHelper;
    }

    @NonNull
    @Override
    public TextRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_text_row, parent, false);
        TextRowViewHolder holder = new TextRowViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TextRowViewHolder holder, int position) {
        // Text, color and the container's size are reset first because holders are recycled,
        // and a marker below may have collapsed it. The title acts only as a colored bar, so its
        // text is made transparent.
        holder.title.setText("");
        holder.title.setTextColor(context.getResources().getColor(R.color.transparent));
        holder.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null list counts as empty, and out-of-range positions keep the default grey colour.
        int count = items == null ? 0 : items.size();
        String content = null;
        int bgcolorId = R.color.color_dddddd;
        if (count > 0 && position < count && position >= 0) {
            content = items.get(position);
            // Marker "f4f4f4" changes only the colour, to gray_ffffff.
            if (!TextUtils.isEmpty(content) && content.equals("f4f4f4")) {
                bgcolorId = R.color.gray_ffffff;
            } else if (!TextUtils.isEmpty(content) && content.equals("-1")) {
                bgcolorId = R.color.color_dddddd;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = 0;
                params.width = 0;
                holder.container.setLayoutParams(params);
                //设置卡片背景边距
                if (this.layoutHelper != null && this.layoutHelper instanceof LinearLayoutHelper) {
                    LinearLayoutHelper helper = (LinearLayoutHelper) this.layoutHelper;
                    helper.setMargin(0, 0, 0, 0);
                }
            } else if (!TextUtils.isEmpty(content) && content.equals("ffffff")) {
                bgcolorId = R.color.color_ffffff;

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = 1;
                params.width = 1;
                holder.container.setLayoutParams(params);
                //设置卡片背景边距
                if (this.layoutHelper != null && this.layoutHelper instanceof LinearLayoutHelper) {
                    LinearLayoutHelper helper = (LinearLayoutHelper) this.layoutHelper;
                    helper.setMargin(0, 0, 0, 0);
                }
            }
        }
        holder.title.setBackgroundColor(context.getResources().getColor(bgcolorId));

        // The bar height defaults to the x12 dimension, and any spanHeight other than 0 or -1
        // replaces it in pixels. Example: spanHeight 4 gives a 4-pixel bar, while 0 keeps x12.
        int height = (int) (context.getResources().getDimension(R.dimen.x12));
        // spanHeight -1 hides the title and collapses the container in every row, overriding any
        // marker handled above.
        if (this.spanHeight == -1) {
            holder.title.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = 0;
            params.width = 0;
            holder.container.setLayoutParams(params);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            if (this.spanHeight != 0) {
                height = this.spanHeight;
            }
        }
        holder.title.setHeight(height);
    }

    @Override
    public int getItemCount() {
        int count = this.items == null ? 0 : this.items.size();
        return count;
    }

    public void setData(List<String> items) {
        try {
            // Full refresh; any error is printed and swallowed.
            this.items = items;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These three setters are aliases of setData with the same behaviour.
     */
    public void setPlaceholders(List<String> items) { setData(items); }
    public void setDividerColors(List<String> items) { setData(items); }
    public void setColors(List<String> items) { setData(items); }

    /**
     * Reports the indexes both lists hold as changed and the rest as inserted or removed. A null
     * or empty new list instead reports the old count as removed from index 0.
     */
    public void updateData(List<String> items) {
        // The old size is read first because the notifications compare it with the new one.
        // Example: going from 4 to 6 items marks 0–3 changed and inserts 2 at index 4.
        int itemCount = this.items == null ? 0 : this.items.size();
        try {

            this.items = items;
            // 逐项通知刷新；新数据为空时移除旧数据
            int newItemCount = items == null ? 0 : items.size();
            for (int i = 0; i < Math.min(newItemCount, itemCount); i++) {
                this.notifyItemChanged(i);
            }
            // An empty new list is cleared in place, which also empties the caller's list because
            // the field now refers to it.
            if (newItemCount < 1) {
                if (this.items != null) {
                    this.items.clear();
                }
                this.notifyItemRangeRemoved(0, itemCount);
            } else if (newItemCount > itemCount) {
                this.notifyItemRangeInserted(itemCount, newItemCount - itemCount);
            } else if (newItemCount < itemCount) {
                this.notifyItemRangeRemoved(newItemCount, itemCount - newItemCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the title bar and its container from view_text_row.
     */
    protected class TextRowViewHolder extends RecyclerView.ViewHolder {

        public View rootView = null;
        public TextView title = null;
        public LinearLayout container = null;

        public TextRowViewHolder(View view) {
            super(view);
            rootView = view;
            title = view.findViewById(R.id.title);
            container = view.findViewById(R.id.span_container);
        }
    }
}
