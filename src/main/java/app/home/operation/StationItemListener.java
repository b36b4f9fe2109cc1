package app.home.operation;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import com.acmenxd.recyclerview.listener.ItemCallback;
import com.nortavo.eva.entity.MainFragmentBean;

/**
 * A tapped tile goes to the fragment's onItemAction with its bean; a position outside the list
 * passes null, which the fragment answers with its loading-failed toast.
 */
public class StationItemListener extends ItemCallback {
    public final StationHomeFragment owner;

    public StationItemListener(StationHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(RecyclerView.ViewHolder viewHolder, int position) {
        List<MainFragmentBean> items = StationHomeFragment.getItems(owner);
        MainFragmentBean bean = (items == null || position < 0 || position >= items.size()) ? null : items.get(position);
        owner.onItemAction(0, viewHolder.itemView, position, bean);
    }
}
