/*
 * Serves as the footer that a SwipeMenuRecyclerView shows below its list while paging, turning the
 * library's load-more callbacks into visibility changes of a spinner and a status line. The
 * library drives it through onWaitToLoadMore, onLoading, onLoadFinish and onLoadError. Each of
 * them shows the footer and sets the spinner and text for its state, except that a finished load
 * with more pages hides it. The listener handed to onWaitToLoadMore is kept so that a tap on the
 * footer can ask for the next page.
 */
package com.nortavo.eva.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import mivania.libdialog.R;

public class DefineLoadMoreView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {
    public LoadingView loadingView;
    public TextView statusText;
    /**
     * Set only by onWaitToLoadMore; until then a tap on the footer does nothing.
     */
    public SwipeMenuRecyclerView.LoadMoreListener loadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        this.setGravity(Gravity.CENTER);
        // Hidden until the library reports a load state, so an idle list shows no empty footer.
        this.setVisibility(View.GONE);
        // Inflating with this view as root attaches the layout to it, so the two lookups below
        // search the inflated children.
        View contentView = View.inflate(context, R.layout.layout_swipe_footer, this);
        this.loadingView = contentView.findViewById(R.id.loading_view);
        this.statusText = contentView.findViewById(R.id.loading_status);
        int colorNormal = ContextCompat.getColor(this.getContext(), R.color.colorPrimary);
        int colorFallingDown = ContextCompat.getColor(this.getContext(), R.color.colorPrimaryDark);
        int colorBall = ContextCompat.getColor(this.getContext(), R.color.colorAccent);
        this.loadingView.setCircleColors(colorNormal, colorFallingDown, colorBall);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (this.loadMoreListener != null) {
            this.loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onLoading() {
        Context appContext = EApplication.getInstance().getApplicationContext();
        this.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusText.setText(appContext.getString(com.handmark.pulltorefresh.library.R.string.loading));
    }

    @Override
    public void onLoadFinish(boolean isDataEmpty, boolean hasMore) {
        // Logs both flags before deciding what to show.
        LogUtil.logInfo(LogUtil.callerTag(), "--\u52a0\u8f7d\u6253\u5370-->dataEmpty=" + isDataEmpty + "-->hasMore=" + hasMore);
        if (hasMore){
            // INVISIBLE, unlike GONE, keeps the footer's height in the list while nothing is
            // shown.
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(View.VISIBLE);
            Context appContext = EApplication.getInstance().getApplicationContext();
            // Either way the spinner is hidden and the no-more-data text is shown.
            if (isDataEmpty) {
                this.loadingView.setVisibility(View.GONE);
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setText(appContext.getString(R.string.no_more_data));
            } else {
                this.loadingView.setVisibility(View.GONE);
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setText(appContext.getString(R.string.no_more_data));
            }
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
        // Kept for onClick, which forwards taps to this listener's onLoadMore.
        this.loadMoreListener = loadMoreListener;
        Context appContext = EApplication.getInstance().getApplicationContext();
        this.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusText.setText(appContext.getString(com.handmark.pulltorefresh.library.R.string.pull_to_load));
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        this.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        this.statusText.setVisibility(View.VISIBLE);
        // The message is shown as passed, with the spinner hidden so only the text remains.
        this.statusText.setText(errorMessage);
    }
}
