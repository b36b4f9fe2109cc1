/*
 * Handles a tap on an executor row by toggling that executor's selection and clearing it on every
 * other executor in the adapter's list, which gives a single selection. It redraws only the tapped
 * row's icon and then sends the whole list, wrapped in an OrderExecutorsBeanJson, to the adapter's
 * ItemActionListener with action code 1.
 */
package app.energy.chart;

import android.text.TextUtils;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;

import java.util.List;

public class ExecutorClickListener implements View.OnClickListener
{
    public final ExecutorAdapter adapter;
    public final ExecutorAdapter.ExecutorViewHolder holder;
    public final OrderExecutorsBeanJson.ExecutorsBean executor;
    public final int position;
    /**
     * The bind-time selection is stored here, but onClick reads the bean's live flag instead.
     */
    public final boolean selected;

    public ExecutorClickListener(
            ExecutorAdapter adapter,
            OrderExecutorsBeanJson.ExecutorsBean executor,
            boolean selected,
            ExecutorAdapter.ExecutorViewHolder holder,
            int position
    )
    {
        this.adapter = adapter;
        this.executor = executor;
        this.selected = selected;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Toggles from the bean's current field, so repeated taps without a rebind alternate.
        executor.isSelected = !executor.isSelected;
        List<OrderExecutorsBeanJson.ExecutorsBean> executorsBeanList = ExecutorAdapter.getExecutors(adapter);
        // Tapping B while A is selected leaves A false and B true, and tapping a selected B again
        // leaves everyone false. Beans that share the tapped userId copy its new state. If the
        // tapped executor's userId is empty, the loop clears the tapped bean as well, so it ends
        // up deselected.
        for(OrderExecutorsBeanJson.ExecutorsBean bean : executorsBeanList)
        {
            if(bean == null)
            {
                continue;
            }
            String beanUserId = bean.userId;
            String currUserId = executor.userId;
            if(!TextUtils.isEmpty(beanUserId) && !TextUtils.isEmpty(currUserId) && beanUserId.equals(currUserId))
            {
                bean.isSelected = executor.isSelected;
                continue;
            }
            bean.isSelected = false;
        }
        // Only the tapped row's icon is redrawn here. Other rows whose flags were cleared show the
        // change once they are rebound.
        if(executor.isSelected)
        {
            holder.iconView.setImageResource(R.drawable.ic_selected);
        }
        else
        {
            holder.iconView.setImageResource(R.drawable.ic_deselect);
        }
        // The payload wraps the adapter's own list, not a copy, so the receiver sees the flags
        // exactly as just set.
        OrderExecutorsBeanJson json = new OrderExecutorsBeanJson();
        json.data = ExecutorAdapter.getExecutors(adapter);
        if(ExecutorAdapter.getListener(adapter) != null)
        {
            ExecutorAdapter.getListener(adapter).onItemAction(1, ExecutorAdapter.ExecutorViewHolder.getContainer(holder), position, json);
        }
    }
}
