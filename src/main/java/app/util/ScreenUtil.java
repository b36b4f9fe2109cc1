/*
 * Changes how one Activity's window draws its status and navigation bars, and reads the bar
 * heights. Translucency is a plain window flag. Bar colours need API 21 and
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Immersive layout and light status-bar icons are bits in the
 * decor view's system-UI visibility, and setUiFlag changes them while other bits keep their state.
 * Heights are looked up by name among the platform's "android" dimension resources.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 功能: 状态栏/导航栏的颜色、透明、沉浸与高度
 */

public class ScreenUtil {

    private final Activity activity;

    public ScreenUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * On API 21 and later, a colour set by setStatusBarColor does not show while this flag is set,
     * so pass false before relying on a colour.
     */
    public void setStatusBarTranslucent(boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS first is what makes the window paint the
            // bar in the given colour; below API 21 the whole call does nothing.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public void setNavigationBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    /** 内容延伸到状态栏与导航栏之下 */
    public void setImmersive(boolean immersive) {
        // These three bits only change layout: content is laid out behind both bars while the bars
        // stay visible; false clears exactly these three bits.
        setUiFlag(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, immersive);
    }

    /** 浅色状态栏 (深色图标), API 23 起有效 */
    public void setLightStatusBar(boolean light) {
        // Below API 23 the request is dropped without error.
        if (Build.VERSION.SDK_INT >= 23) {
            setUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        }
    }

    private void setUiFlag(int flag, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Read-modify-write keeps unrelated bits: if LIGHT_STATUS_BAR is set and
        // setImmersive(false) runs, only the three layout bits are cleared and the light bar
        // stays.
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    public Bar getStatusBar() {
        return new Bar(dimen("status_bar_height"));
    }
    public Bar getDisplayInfo() { return getStatusBar(); }

    public int getNavigationBarHeight() {
        return dimen("navigation_bar_height");
    }

    private int dimen(String name) {
        // getIdentifier returns 0 for an unknown name, so a missing dimen gives height 0 instead
        // of an exception.
        int id = activity.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Immutable holder for one height in pixels; getStatusBarHeight returns the same value as
     * getHeight.
     */
    public static class Bar {
        private final int height;

        Bar(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
        public int getStatusBarHeight() { return getHeight(); }
    }

}
