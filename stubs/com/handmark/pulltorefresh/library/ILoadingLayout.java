// Stand-in for Android-PullToRefresh's ILoadingLayout (with the app fork's setTextHeaderSize).
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setTextHeaderSize(int unit, float size);
}
