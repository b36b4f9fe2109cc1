/*
 * Supplies a single-row section to a vlayout DelegateAdapter, laid out by the LayoutHelper passed
 * in, and binds that row's name and icon from the first bean in the list. Marker names on that
 * bean collapse or blank the row, and a bean type of -99 hides the icon. The list is read at bind
 * time, so changes to it appear on the next rebind.
 */
package app.adapter.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.MainFragmentBean;

import java.util.List;

import mivania.libdialog.R;

public class BeanRowAdapter extends DelegateAdapter.Adapter<BeanRowAdapter.BeanRowViewHolder> {

    /**
     * Only index 0 is ever displayed; the rest of the list matters only for the non-empty and
     * range checks that guard binding.
     */
    public List<MainFragmentBean> beans = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    public BeanRowAdapter(@NonNull Context context, LayoutHelper layoutHelper, final int count, List<MainFragmentBean> beans) {
        // Defaults the item params to full width and a height of 300 pixels.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), beans);
    }

    public BeanRowAdapter(@NonNull Context context, LayoutHelper layoutHelper, final int count, @NonNull RecyclerView.LayoutParams layoutParams, List<MainFragmentBean> beans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.beans = beans;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction rather than building one, so the caller decides
        // how this section is laid out.
        return this.layoutHelper;
    }

    @NonNull
    @Override
    public BeanRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bean_row, parent, false);
        BeanRowViewHolder holder = new BeanRowViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BeanRowViewHolder holder, int position) {
        // With a null or empty list the holder keeps whatever it showed when inflated or last
        // bound.
        if (this.beans == null || this.beans.size() < 1) {
            return;
        }
        // Because getItemCount returns 1, only position 0 arrives here, and it passes whenever the
        // list has at least one entry.
        if (position < 0 || position >= this.beans.size()) {
            return;
        }
        MainFragmentBean bean = this.beans.get(0);

        if (bean == null) {
            return;
        }

        String name = bean.getName();
        holder.nameView.setText(name);
        // Name "-99" collapses the name view to zero height with transparent text and background,
        // so the row keeps its icon but shows no label.
        if (!TextUtils.isEmpty(name) && name.equals("-99")) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.transparent));
            int bg = context.getResources().getColor(R.color.transparent);
            holder.nameView.setBackgroundColor(bg);
            int height = 0;
            holder.nameView.setHeight(height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            holder.nameView.setLayoutParams(params);

        } else if (!TextUtils.isEmpty(name) && name.equals("-999")) {
            holder.nameView.setVisibility(View.INVISIBLE);
            holder.iconView.setVisibility(View.INVISIBLE);
            int height = (int) (context.getResources().getDimension(R.dimen.x12));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            holder.container.setLayoutParams(params);
        }

        // The type is checked separately from the name, so it can hide the icon in any of the name
        // cases above.
        if (bean.getType() == -99) {
            holder.iconView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row regardless of list size; with an empty list that row stays unbound.
        return 1;
    }


    /**
     * Caches the name, icon and container views from view_bean_row so that binding does no view
     * lookups.
     */
    protected class BeanRowViewHolder extends RecyclerView.ViewHolder {

        public View rootView = null;
        public TextView nameView = null;
        public ImageView iconView = null;
        public RelativeLayout container = null;

        public BeanRowViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = view.findViewById(R.id.bean_name);
            container = view.findViewById(R.id.container);
            iconView = view.findViewById(R.id.span_icon_id);
        }
    }
}
