/*
 * A footer view for SwipeMenuRecyclerView that shows load-more state with a LoadingView spinner
 * and a message TextView. The list drives it through the LoadMoreView callbacks. onWaitToLoadMore
 * stores the listener and shows the pull-to-load text, onLoading adds the spinner, onLoadFinish
 * shows the no-more-data text or hides the footer, and onLoadError shows the given error text.
 * Clicking the footer calls the stored listener, so a click before onWaitToLoadMore does nothing.
 */
package com.nortavo.eva.widget.swipemenurecyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.LogUtil;

import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import mivania.libdialog.R;

public class DefineLoadMoreView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener{

    public Context context;

    // Create head progress bar.
    public LoadingView loadingView;
    // Create footer TextView.
    public TextView messageView;

    // 数据为空时显示的文字
    public String emptyDataText = null;

    // 是否显示无更多数据的文字
    public boolean showNoDataView = true;

    /**
     * Load more listener.
     */
    public SwipeMenuRecyclerView.LoadMoreListener loadMoreListener;
    /**
     * Starts GONE until a callback shows it. Inflating with this view as root attaches the
     * layout's views, so the lookups below search inside this view.
     */
    public DefineLoadMoreView(Context context) {
        super(context);
        this.context=context;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setVisibility(GONE);

        View view = View.inflate(context, R.layout.loading_layout, this);
        loadingView = view.findViewById(R.id.loading_view);
        messageView = view.findViewById(R.id.tv_message_view);


        int color1 = ContextCompat.getColor(getContext(), R.color.load_more_loading_color1);
        int color2 = ContextCompat.getColor(getContext(), R.color.load_more_loading_color2);
        int color3 = ContextCompat.getColor(getContext(), R.color.colorAccent);
        // Three colours for the spinner's circles.
        loadingView.setCircleColors(color1, color2, color3);

        setOnClickListener(this);

    }
    // 设置没有数据时给予的文字显示
    public void setMessageTextViewOnNullData(String text) {
        // If the text is null or empty, onLoadFinish falls back to the null_data_title string.
        emptyDataText = text;
    }


    // 是否有没有更多数据的描述文本
    public void setShowHaveNoDataTextView(boolean showNoDataView) {
        // Read only in onLoadFinish, when no more data remains.
        this.showNoDataView = showNoDataView;
    }


    @Override
    public void onClick(View v) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;

        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        if (context != null) {
            messageView.setText(context.getString(com.handmark.pulltorefresh.library.R.string.pull_to_load));
        }
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        messageView.setVisibility(VISIBLE);
        if (context != null) {
            messageView.setText(context.getString(com.handmark.pulltorefresh.library.R.string.loading));
        }
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        LogUtil.logInfo(LogUtil.callerTag(), "--加载打印-->dataEmpty=" + dataEmpty + "-->hasMore=" + hasMore);
        // Both branches show the custom empty-data text if one is set, else null_data_title.
        if (!hasMore) {
            setVisibility(View.VISIBLE);
            if (dataEmpty) {
                loadingView.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                if (context != null) {
                    messageView.setText(TextUtils.isEmpty(emptyDataText) ?  context.getString(R.string.null_data_title) : emptyDataText);
                }
            } else {
                loadingView.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                if (context != null) {
                    messageView.setText(TextUtils.isEmpty(emptyDataText) ? context.getString(R.string.null_data_title) : emptyDataText);
                }
            }
            // Runs after the text is set and decides whether the message stays visible. When it is
            // false, both the spinner and the message are hidden.
            if (showNoDataView) {
                messageView.setVisibility(VISIBLE);
            } else {
                messageView.setVisibility(GONE);
            }
        } else {
            // INVISIBLE hides the footer but keeps its space in the list, unlike the initial GONE.
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        // The error text is shown as given, with no fallback string.
        messageView.setText(errorMessage);
    }
}
