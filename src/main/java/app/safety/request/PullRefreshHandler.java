/*
 * Drives pull-to-refresh for ElectricDetailFragment. The pull is allowed whenever the default
 * content check allows it. A refresh selects the comb id of the first dictionary table, resets
 * paging to 1 and reloads the paged data.
 */
package app.safety.request;

import android.view.View;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PullRefreshHandler implements PtrHandler {

    public final ElectricDetailFragment presenter;

    public PullRefreshHandler(ElectricDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // If the table list is empty or missing, or its first entry is null, the previous comb id
        // is kept and only the page reset and reload happen.
        int size = presenter.getTableBeans() == null ? 0 : presenter.getTableBeans().size();
        if (size > 0) {
            DictionaryBean.TableBean tableBean = presenter.getTableBeans().get(0);
            if (tableBean != null) {
                presenter.setCombId(tableBean.CombId);
            }
        }
        //分页号
        presenter.setPageIndex(1);
        //按下拉刷新请求JSON数据
        presenter.invokeLoadPagedData();
    }
}
