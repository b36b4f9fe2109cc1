/*
 * Defers building a fragment's content until it is visible to the user, hosting it in a
 * FrameLayout returned at once from onCreateView. The initialized flag marks whether
 * onCreateViewLazy has run for the current view, and started keeps onFragmentStartLazy and
 * onFragmentStopLazy paired so each fires once per transition. Visibility hints and resume/pause
 * both drive the lazy callbacks, but only once the view exists and its content is initialized.
 */
package app.home.operation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 功能: 懒加载 Fragment 基类; 对用户可见时才调用 onCreateViewLazy 创建内容,
 * 之后可见/不可见切换时回调 onResumeLazy/onPauseLazy 与 onFragmentStartLazy/onFragmentStopLazy
 */

public class BaseFragment2 extends Fragment {

    private LayoutInflater inflater;
    private FrameLayout rootView;
    private View contentView;
    private Bundle savedState;
    private boolean initialized;
    private boolean started;

    /**
     * Final so subclasses build content only through onCreateViewLazy; flags are reset because the
     * fragment may be getting a fresh view after onDestroyView.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        this.rootView = new FrameLayout(inflater.getContext());
        this.contentView = null;
        this.initialized = false;
        if (getUserVisibleHint()) {
            initLazy();
        }
        return rootView;
    }

    private void initLazy() {
        initialized = true;
        onCreateViewLazy(savedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints can arrive before onCreateView; in that case the visibility check there runs the
        // lazy creation instead.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser && !initialized) {
            initLazy();
            // Start and resume callbacks fire here only if the fragment is already resumed;
            // otherwise onResume delivers them.
            if (isResumed()) {
                startLazy();
                onResumeLazy();
            }
        } else if (initialized && isResumed()) {
            if (isVisibleToUser) {
                startLazy();
                onResumeLazy();
            } else {
                onPauseLazy();
                stopLazy();
            }
        }
    }

    private void startLazy() {
        if (!started) {
            started = true;
            onFragmentStartLazy();
        }
    }

    private void stopLazy() {
        if (started) {
            started = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility hint gates the callbacks, so a resumed but hidden fragment gets no lazy
        // resume.
        if (initialized && getUserVisibleHint()) {
            startLazy();
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (initialized && getUserVisibleHint()) {
            onPauseLazy();
            stopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (initialized) {
            onDestroyViewLazy();
        }
        // Cleared so a later onCreateView rebuilds the content lazily.
        initialized = false;
        rootView = null;
        contentView = null;
    }

    public void setContentView(int layoutResID) {
        // Needs onCreateView to have run first; passing the root without attaching applies the
        // layout's own params.
        setContentView(inflater.inflate(layoutResID, rootView, false));
    }

    public void setContentView(View view) {
        rootView.removeAllViews();
        rootView.addView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Returns null until setContentView has been called, so lookups in onCreateViewLazy must come
     * after it.
     */
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getApplicationContext() {
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }

    public void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void onResumeLazy() {
    }

    public void onPauseLazy() {
    }

    public void onFragmentStartLazy() {
    }

    public void onFragmentStopLazy() {
    }

    public void onDestroyViewLazy() {
    }

}
