/*
 * Tap handler for a MainAdapter card that hands the device type, the card's container view, the
 * position from bind time and the bean to the adapter's ItemActionListener, and does nothing when
 * no callback is set.
 */
package app.energy.chart;

import android.view.View;

import com.nortavo.eva.entity.MainFragmentBean;

/**
 * 主界面点击
 */

public class MainItemClickListener implements View.OnClickListener{
    public final int position;
    public final MainAdapter adapter;
    public final MainAdapter.MainViewHolder holder;
    public final MainFragmentBean bean;
    public final int deviceType;

    public MainItemClickListener(MainAdapter adapter, int deviceType, MainAdapter.MainViewHolder holder, int position, MainFragmentBean bean) {
        this.adapter = adapter;
        this.deviceType = deviceType;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time.
        if(MainAdapter.getCallback(adapter) != null){
            MainAdapter.getCallback(adapter).onItemAction(deviceType, MainAdapter.MainViewHolder.getContainer(holder), position, bean);
        }
    }
}
