/*
 * Handles one page of alert messages for an AlertMessageFragment. It first checks that the host
 * activity is still alive, then reports null or failed replies with a toast. Otherwise it appends
 * the page to the fragment's message list and hands that list to the adapter. Paging state goes
 * through the fragment's static helpers nextPage and setHasMore. Each return path dismisses the
 * fragment's progress, so every outcome leaves the spinner closed.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.ui.operation.AlertMessageActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class AlertMessageCallback extends BaseObserver<AlertMessageBean> {
    public AlertMessageCallback(final AlertMessageFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(final AlertMessageBean bean) {
        // A detached fragment has a null activity and a finishing one is being torn down; in
        // either case no toast or list update is attempted, only the progress is dismissed.
        final boolean valid = fragment.getActivity() != null && !fragment.getActivity().isFinishing();
        if (!valid) {
            AlertMessageFragment.dismissProgressFor(fragment);
            return;
        }

        // A null reply is reported as a parse error; this toast and the ones below require the
        // host to be an AlertMessageActivity.
        if (bean == null) {
            ((AlertMessageActivity) fragment.getActivity()).showToast(context.getString(R.string.error_in_parsing_data), "");
            AlertMessageFragment.dismissProgressFor(fragment);
            return;
        }
        if (bean.result != 0) {
            ((AlertMessageActivity) fragment.getActivity()).showToast(context.getString(R.string.fail_description) + bean.desc, "");
        } else {
            List<AlertMessageBean> data = bean.data;
            if (data != null) {
                // Rows are appended, not replaced, so earlier pages stay in the list; nothing is
                // appended when the fragment holds no list yet.
                if (AlertMessageFragment.getMessages(fragment) != null) {
                    AlertMessageFragment.getMessages(fragment).addAll(data);
                }
            }
            int size = data == null ? 0 : data.size();
            if (size == 0) {
                // For an empty or null page the fragment keeps its existing list, or gets a fresh
                // empty one, so the adapter below receives a list.
                AlertMessageFragment.setMessages(fragment, AlertMessageFragment.getMessages(fragment) == null ? new ArrayList<AlertMessageBean>() : AlertMessageFragment.getMessages(fragment));
            }
            AlertMessageFragment.getAdapter(fragment).setItems(AlertMessageFragment.getMessages(fragment));
            if (size > 0) {
                AlertMessageFragment.nextPage(fragment);
                AlertMessageBean item = data.get(data.size() - 1);
                if (item == null) {
                    AlertMessageFragment.setHasMore(fragment, false);
                } else if (!TextUtils.isEmpty(item.getStartTime())) {
                    AlertMessageFragment.setHasMore(fragment, true);
                } else {
                    AlertMessageFragment.setHasMore(fragment, true);
                }
            }
            // This block settles hasMore from the page itself: a page of 20 rows gives true, an
            // empty list gives false with a no-more-data toast, and a null list gives false with a
            // read-failure toast.
            if (data != null && data.size() == 0) {
                // 没有新数据，则显示无数据
                AlertMessageFragment.setHasMore(fragment, false);
                ((AlertMessageActivity) fragment.getActivity()).showToast(context.getString(R.string.no_more_data), "");
            } else if (data != null && data.size() > 0) {
                AlertMessageFragment.setHasMore(fragment, true);
            } else {
                AlertMessageFragment.setHasMore(fragment, false);
                ((AlertMessageActivity) fragment.getActivity()).showToast(context.getString(R.string.read_data_fail), "");
            }
        }

        AlertMessageFragment.dismissProgressFor(fragment);
    }

    public final AlertMessageFragment fragment;
    public final Context context;
}
