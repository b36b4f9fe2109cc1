// Stand-in for swipe_lib's SwipeLayoutManager: keeps the one open SwipeLayout so others can close it.
package com.jm.swipe_lib;

public final class SwipeLayoutManager {
    private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    private SwipeLayout openLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return INSTANCE;
    }

    void setOpenLayout(SwipeLayout layout) {
        if (openLayout != null && openLayout != layout) {
            openLayout.close();
        }
        openLayout = layout;
    }

    /** Closes the open layout's menu at once. */
    public void quickClose() {
        if (openLayout != null) {
            openLayout.close();
            openLayout = null;
        }
    }
}
