/*
 * Shows a selectable list of order executors in a vlayout section, with a name and a selected or
 * deselected icon per row. Each bind attaches an ExecutorClickListener that flips the row's
 * selection directly in the shared executor list. The listener then reports the whole list to the
 * adapter's ItemActionListener. setExecutors turns a list swap into change, insert and remove
 * notifications based on the old and new lengths.
 */
package app.energy.chart;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;

import app.adapter.ItemActionListener;
import app.config.AdapterHost;

import java.util.List;

/**
 * Both constructors store the list by reference, so a selection changed by the click listener is
 * also seen by whoever supplied the list.
 */
public class ExecutorAdapter extends
        DelegateAdapter.Adapter<ExecutorAdapter.ExecutorViewHolder> implements AdapterHost
{
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    public Activity activity = null;
    public List<OrderExecutorsBeanJson.ExecutorsBean> executors = null;
    public ItemActionListener listener;
    public int  offset  = 0;

    /**
     * The default layout params are full width and 300 px tall. The listener is assigned only
     * after delegating, because the other constructor never sets one.
     */
    public ExecutorAdapter(Context context, LayoutHelper layoutHelper, int offset, List<OrderExecutorsBeanJson.ExecutorsBean> executors, ItemActionListener listener)
    {
        this(context, layoutHelper, offset, new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 300), executors);
        this.listener = listener;
    }

    /**
     * Used alone, this constructor leaves the listener null, so clicks still toggle selection but
     * report nothing.
     */
    public ExecutorAdapter(Context context, LayoutHelper layoutHelper, int offset, @NonNull RecyclerView.LayoutParams layoutParams, List<OrderExecutorsBeanJson.ExecutorsBean> executors)
    {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.executors = executors;
    }

    /**
     * Static accessors used by ExecutorClickListener to read the adapter's current list and
     * listener.
     */
    public static List<OrderExecutorsBeanJson.ExecutorsBean> getExecutors(ExecutorAdapter adapter)
    {
        return adapter.executors;
    }

    public static ItemActionListener getListener(ExecutorAdapter adapter)
    {
        return adapter.listener;
    }


    /**
     * Sends a change notification for each position both lists hold, and reports the rest of the
     * new list as inserted or the rest of the old one as removed. A null list counts as empty.
     */
    public void setExecutors(List<OrderExecutorsBeanJson.ExecutorsBean> executors)
    {
        // Old 3 and new 5 rows mark positions 0 to 2 as changed and insert 2 rows at 3. Old 5 and
        // new 2 rows mark 0 and 1 as changed and remove 3 rows from position 2. A null or empty
        // new list removes all old rows.
        int oldLen = this.executors == null ? 0 : this.executors.size();
        this.executors = executors;
        int newLen = this.executors == null ? 0 : this.executors.size();
        if(this.executors != null && this.executors.size() > 0)
        {
            for(int pos = 0; pos < Math.min(newLen, oldLen); pos++)
            {
                notifyItemChanged(pos);
            }
        }
        if(newLen > oldLen)
        {
            notifyItemRangeInserted(oldLen, newLen - oldLen);
        }
        else if(newLen < oldLen)
        {
            notifyItemRangeRemoved(newLen, oldLen - newLen);
        }
    }
    public void setData(List<OrderExecutorsBeanJson.ExecutorsBean> executors) { setExecutors(executors); }

    @Override
    public int getItemCount()
    {
        return executors == null ? 0 : executors.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper()
    {
        return layoutHelper;
    }

    protected class ExecutorViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView iconView;
        public TextView nameView = null;
        public RelativeLayout container = null;
        public View rootView = null;

        public ExecutorViewHolder(View itemView)
        {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.name_text);
            iconView = itemView.findViewById(R.id.icon);
            container = itemView.findViewById(R.id.select_container);
        }

        public static TextView getNameView(ExecutorViewHolder holder)
        {
            return holder.nameView;
        }

        public static RelativeLayout getContainer(ExecutorViewHolder holder)
        {
            return holder.container;
        }
    }

    @Override
    public void onBindViewHolder(ExecutorViewHolder holder, int position)
    {
        // Rows are hidden rather than removed when there is nothing to show. A hidden recycled row
        // is not made visible again by a later successful bind.
        int size = getItemCount();
        if(size < 1)
        {
            holder.rootView.setVisibility(View.GONE);
            return;
        }
        OrderExecutorsBeanJson.ExecutorsBean bean = null;
        // The explicit bounds check keeps a stale position from throwing and turns it into a
        // hidden row.
        if(executors != null && position >=0 && position < executors.size())
        {
            bean = executors.get(position);
        }
        if(bean == null || context == null)
        {
            holder.rootView.setVisibility(View.GONE);
            return;
        }
        String name = TextUtils.isEmpty(bean.name) ? "" : bean.name;
        holder.getNameView(holder).setText(name);
        // The icon reflects the bean's flag at bind time. The same flag is also stored in the
        // click listener.
        boolean selected = bean.isSelected;
        if(selected)
        {
            holder.iconView.setImageResource(R.drawable.ic_selected);
        }
        else
        {
            holder.iconView.setImageResource(R.drawable.ic_deselect);
        }
        // The listener captures the holder so that a tap can update this row's icon without a
        // rebind.
        holder.getContainer(holder).setOnClickListener(new ExecutorClickListener(this, bean, selected, holder, position));
    }

    @Override
    public ExecutorViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_select_executors, parent, false);
        ExecutorViewHolder holder = new ExecutorViewHolder(itemView);
        return holder;
    }
}
