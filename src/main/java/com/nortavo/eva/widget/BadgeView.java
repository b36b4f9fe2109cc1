/*
 * Attaches a TextView badge to a target view and positions it with FrameLayout gravity and
 * margins. setTargetView detaches the badge from any previous parent, picks or builds a host
 * container, adds the badge at wrap-content size and then calls applyLayout. setBadgeGravity and
 * setBadgeMargin store their values and reapply them through the same method.
 */
package com.nortavo.eva.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标: 一个贴在目标视图上的文字标记, 按 gravity 和外边距放置
 */
public class BadgeView extends TextView {

    public int badgeGravity = Gravity.RIGHT | Gravity.TOP;
    /**
     * Margins in left, top, right, bottom order, all 0 by default.
     */
    public int[] badgeMargin = new int[4];

    public BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        // Before the badge is attached its layout params are null, so applyLayout changes nothing
        // yet. The stored value takes effect when setTargetView adds the badge.
        applyLayout();
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        badgeMargin = new int[]{left, top, right, bottom};
        applyLayout();
    }

    /**
     * A container target holds the badge itself and drops badges added to it before, so a rebind
     * does not pile them up. Any other view is wrapped in a FrameLayout that takes its place.
     */
    public void setTargetView(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewGroup host;
        if (target instanceof ViewGroup) {
            host = (ViewGroup) target;
            // Runs backwards because removeViewAt shifts the later children down.
            for (int i = host.getChildCount() - 1; i >= 0; i--) {
                if (host.getChildAt(i) instanceof BadgeView) {
                    host.removeViewAt(i);
                }
            }
        } else if (target.getParent() instanceof FrameLayout) {
            host = (ViewGroup) target.getParent();
        } else {
            ViewGroup parent = (ViewGroup) target.getParent();
            FrameLayout frame = new FrameLayout(getContext());
            // With no parent, the frame is built around the target but is not put into any
            // hierarchy.
            if (parent != null) {
                int index = parent.indexOfChild(target);
                parent.removeView(target);
                parent.addView(frame, index, target.getLayoutParams());
            }
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            host = frame;
        }
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        applyLayout();
    }

    private void applyLayout() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A container that is not a FrameLayout may convert the params on addView, and then only
        // the margins or gravity that its param type supports are applied.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(badgeMargin[0], badgeMargin[1], badgeMargin[2], badgeMargin[3]);
        }
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = badgeGravity;
        }
        if (params != null) {
            setLayoutParams(params);
        }
    }
}
