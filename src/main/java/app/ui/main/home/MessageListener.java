/*
 * Handles error-registry events for MainFragment: on event 9 it zeroes the message count of the
 * last menu entry and redraws the list; every other event is ignored.
 */
package app.ui.main.home;

import app.common.text.ListenerRegistry;

import com.nortavo.eva.entity.MainFragmentBean;

public class MessageListener implements ListenerRegistry.ErrorListener {
    public final MainFragment fragment;
    public MessageListener(MainFragment fragment) { super(); this.fragment = fragment; }

    @Override
    public <T> void onError(int what, int arg1, int arg2, T error) {
        switch (what) {
            case 9:
                // Skipped when the fragment has no activity or it is finishing, so views of a
                // closing screen are not touched.
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) { return; }
                // 清空最后一个菜单项的消息数并刷新列表
                if (MainFragment.getBeans(fragment) != null && MainFragment.getBeans(fragment).size() > 0) {
                    // The last entry is cleared; an empty list skips both the clear and the
                    // redraw.
                    MainFragmentBean bean = (MainFragmentBean) MainFragment.getBeans(fragment).get(MainFragment.getBeans(fragment).size() - 1);
                    if (bean != null) { bean.setMessageCount(0); }
                    fragment.refreshAdapter();
                }
                break;
            default: break;
        }
    }
}
