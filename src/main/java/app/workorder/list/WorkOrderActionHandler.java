/*
 * Receives item events from the registry on behalf of a work order list fragment, which it keeps
 * as a field, and ignores every event it is given.
 */
package app.workorder.list;

import app.adapter.ItemEventListener;

/**
 * 工单业务处理器
 *
 */
public class WorkOrderActionHandler implements ItemEventListener {

    /**
     * 父布局
     */
    public final WorkOrderListFragment fragment;

    /**
     * 工单业务处理器
     *
     * @param fragment 工单列表
     */
    public WorkOrderActionHandler(WorkOrderListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 表项事件监听(不做任何处理)
     */
    @Override
    public <T> void onItemEvent(int eventType, int position, T userData) {
    }
}
