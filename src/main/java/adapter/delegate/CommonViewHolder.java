/*
 * Wraps one inflated RecyclerView item view together with its Context and caches child views by
 * id. Binding code can then call getView or setText repeatedly without repeating findViewById, and
 * both factory methods end in the same constructor.
 */
package adapter.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 自定义封装的ViewHolder
 */

public class CommonViewHolder extends RecyclerView.ViewHolder {

    // 上下文Context
    public Context context;
    // 布局文件
    public View convertView;
    // View集合
    public SparseArray<View> views;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
        views = new SparseArray<>();
    }

    public static CommonViewHolder createViewHolder(Context context, View itemView) {
        return new CommonViewHolder(context, itemView);
    }

    public static CommonViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflating with attachToRoot false lets the parent supply layout params while
        // RecyclerView attaches the view itself later.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(context, itemView);
    }

    /**
     * 获取相应VIew
     */
    public <T extends View> T getView(int viewId) {
        // A hit returns the cached view; a miss searches convertView and stores the result, so an
        // id absent from the layout stores null and is searched again on the next call.
        View v = views.get(viewId);
        if (v == null) {
            v = convertView.findViewById(viewId);
            views.put(viewId, v);
        }
        // The cast is unchecked, so asking for the wrong view class fails with ClassCastException
        // where the caller assigns the result.
        return (T) v;
    }

    /**
     * 获取布局文件
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * 功能:给TextView设置值
     */
    public CommonViewHolder setText(int viewId, String text) {
        TextView txtView = getView(viewId);
        txtView.setText(text);
        // Returning the holder lets calls chain, e.g. holder.setText(a, x).setText(b, y).
        return this;
    }

}
