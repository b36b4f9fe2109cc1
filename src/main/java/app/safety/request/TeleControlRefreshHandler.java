/*
 * Connects pull-to-refresh on PtrFrameLayout to TeleControlFragment. A pull may start only when
 * PtrDefaultHandler finds the content can be pulled down, and starting a refresh reloads the
 * control list.
 */
package app.safety.request;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新处理器。实现 PtrHandler 接口。
 * 
 * 实现时机：当用户下拉 PtrFrameLayout 时，触发 onRefreshBegin 回调。
 */
public class TeleControlRefreshHandler implements PtrHandler {
    public final TeleControlFragment fragment;

    public TeleControlRefreshHandler(TeleControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // True only when the content view is at its top, so pulling in the middle of a list
        // scrolls it instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        TeleControlFragment.loadControlList(fragment);
    }
}
