// Stand-in for drawthink ExpandableRecyclerView's BaseRecyclerViewAdapter: a list of groups whose rows open to
// show their children when tapped.
package drawthink.expandablerecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import drawthink.expandablerecyclerview.bean.GroupItem;
import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.holder.BaseViewHolder;
import drawthink.expandablerecyclerview.listener.OnRecyclerViewListener;

public abstract class BaseRecyclerViewAdapter<T, S, VH extends BaseViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context ctx;
    protected List<RecyclerViewData> allDatas;
    private OnRecyclerViewListener.OnItemClickListener itemClickListener;

    public BaseRecyclerViewAdapter(Context ctx, List<RecyclerViewData> datas) {
        this.ctx = ctx;
        this.allDatas = datas;
    }

    public abstract View getGroupView(ViewGroup parent);

    public abstract View getChildView(ViewGroup parent);

    public abstract VH createRealViewHolder(Context ctx, View view, int viewType);

    public abstract void onBindGroupHolder(VH holder, int groupPos, int childPos, T groupData);

    public abstract void onBindChildpHolder(VH holder, int groupPos, int childPos, int viewType, S childData);

    /** When false, opening a group closes the others. */
    public boolean canExpandAll() {
        return true;
    }

    public void setOnItemClickListener(OnRecyclerViewListener.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAllDatas(List<RecyclerViewData> datas) {
        this.allDatas = datas;
        notifyDataSetChanged();
    }

    private static int shownChildren(RecyclerViewData data) {
        GroupItem item = data.getGroupItem();
        return item.isExpand() && item.getChildDatas() != null ? item.getChildDatas().size() : 0;
    }

    /** Returns {group index, child index or -1} for a row position. */
    private int[] locate(int position) {
        int row = 0;
        for (int g = 0; allDatas != null && g < allDatas.size(); g++) {
            if (row == position) {
                return new int[]{g, -1};
            }
            int children = shownChildren(allDatas.get(g));
            if (position <= row + children) {
                return new int[]{g, position - row - 1};
            }
            row += children + 1;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; allDatas != null && g < allDatas.size(); g++) {
            count += 1 + shownChildren(allDatas.get(g));
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? BaseViewHolder.VIEW_TYPE_PARENT : BaseViewHolder.VIEW_TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == BaseViewHolder.VIEW_TYPE_PARENT ? getGroupView(parent) : getChildView(parent);
        return createRealViewHolder(ctx, view, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int[] at = locate(position);
        RecyclerViewData data = allDatas.get(at[0]);
        if (at[1] < 0) {
            onBindGroupHolder((VH) holder, at[0], -1, (T) data.getGroupData());
        } else {
            onBindChildpHolder((VH) holder, at[0], at[1], BaseViewHolder.VIEW_TYPE_CHILD, (S) data.getChild(at[1]));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int row = holder.getAdapterPosition();
                if (at[1] < 0) {
                    toggleGroup(at[0]);
                    if (itemClickListener != null) {
                        itemClickListener.onGroupItemClick(row, at[0], v);
                    }
                } else if (itemClickListener != null) {
                    itemClickListener.onChildItemClick(row, at[0], at[1], v);
                }
            }
        });
    }

    private void toggleGroup(int groupIndex) {
        GroupItem item = allDatas.get(groupIndex).getGroupItem();
        boolean open = !item.isExpand();
        if (open && !canExpandAll()) {
            for (RecyclerViewData other : allDatas) {
                other.getGroupItem().setExpand(false);
            }
        }
        item.setExpand(open);
        notifyDataSetChanged();
    }
}
