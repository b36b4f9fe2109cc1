package adapter.delegate;

/**
 * 自定义适配器
 */

public interface ItemViewDelegate<T> {

    /**
     * 获取布局文件
     */
    int getItemViewLayoutId();

    /**
     * 之间逻辑在这里面进行
     */
    void convert(CommonViewHolder holder, T t, int position);

    /**
     * 判断是否是当前陈列
     */
    boolean isForViewType(T item, int position);

}
