/*
 * Renders a single divider row inside a vlayout DelegateAdapter: one inflated view whose
 * background color and height come from a list of string codes indexed by bind position.
 * onBindViewHolder resets the text, picks a color resource from the code, paints both the text and
 * the divider container, and then either sizes the divider to a fixed dimension or collapses it.
 * setColorCodes swaps the list and rebinds.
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

import java.util.List;

import mivania.libdialog.R;

public class DividerAdapter extends DelegateAdapter.Adapter<DividerAdapter.DividerViewHolder> {
    public int dividerStyle = 0;
    public List<String> colorCodes = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    /**
     * Defaults the row to full width and 300 pixels high before delegating to the full
     * constructor.
     */
    public DividerAdapter(Context context, LayoutHelper layoutHelper, int dividerStyle, List<String> colorCodes) {
        this(context, layoutHelper, dividerStyle, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), colorCodes);
    }

    /**
     * The context must be non-null before binding, since onCreateViewHolder and onBindViewHolder
     * both read the inflater and resources from it.
     */
    public DividerAdapter(Context context, LayoutHelper layoutHelper, int dividerStyle, @NonNull RecyclerView.LayoutParams layoutParams, List<String> colorCodes) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.colorCodes = colorCodes;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public DividerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, so RecyclerView adds the view itself.
        return new DividerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vlayout_divider, parent, false));
    }

    @Override
    public void onBindViewHolder(DividerViewHolder holder, int position) {
        // Text is cleared and made transparent on every bind, so a recycled holder shows only the
        // colored strip.
        holder.text.setText("");
        holder.text.setTextColor(context.getResources().getColor(R.color.transparent));

        // A null list counts as empty; then, or when position is outside 0 to size-1, the color
        // stays color_dddddd.
        int dataCount = colorCodes == null ? 0 : colorCodes.size();
        int colorId = R.color.color_dddddd;
        if (dataCount > 0 && position < dataCount && position >= 0) {
            String code = colorCodes.get(position);
            // Each known code maps to the color resource with the matching name; null, empty or
            // unrecognized codes fall back to color_dddddd. Example: "d9d9d9" fails this test, so
            // colorId starts at dddddd, and the next test switches it to color_d9d9d9.
            colorId = !TextUtils.isEmpty(code) && code.equals("f4f4f4") ? R.color.color_f4f4f4 : R.color.color_dddddd;
            if (!TextUtils.isEmpty(code) && code.equals("d9d9d9")) {
                colorId = R.color.color_d9d9d9;
            }
            if (!TextUtils.isEmpty(code) && code.equals("dddddd")) {
                colorId = R.color.color_dddddd;
            }
            if (!TextUtils.isEmpty(code) && code.equals("ffffff")) {
                colorId = R.color.color_ffffff;
            }
        }
        holder.text.setBackgroundColor(context.getResources().getColor(colorId));
        holder.divider.setBackgroundColor(context.getResources().getColor(colorId));
        // getDimension returns pixels as a float; the cast drops the fraction.
        int height = (int) context.getResources().getDimension(R.dimen.x12);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Height is only touched for positions that have a code; otherwise the divider keeps
        // whatever layout params it already had.
        if (dataCount > 0 && position < dataCount && position >= 0) {
            String code = colorCodes.get(position);
            // a code of "-1" collapses the divider
            if (!TextUtils.isEmpty(code) && code.equals("-1")) {
                params.height = 0;
                params.width = 1;
                holder.divider.setLayoutParams(params);
            } else {
                params.height = height;
                // -1 equals MATCH_PARENT, so any code other than "-1" gives a full-width strip x12
                // tall.
                params.width = -1;
                holder.divider.setLayoutParams(params);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one row; the list decides only color and height, not the count.
        return 1;
    }

    /**
     * Replaces the list reference and rebinds all rows so the new code takes effect.
     */
    public void setColorCodes(List<String> colorCodes) {
        this.colorCodes = colorCodes;
        notifyDataSetChanged();
    }

    /**
     * Looks up both views once at creation; divider_text and divider must exist in
     * layout_vlayout_divider for binding to work.
     */
    protected class DividerViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public LinearLayout divider = null;
        public TextView text = null;

        public DividerViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            text = itemView.findViewById(R.id.divider_text);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
