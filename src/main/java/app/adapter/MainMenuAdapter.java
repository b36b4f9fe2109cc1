/*
 * Binds main-menu tiles in a RecyclerView, setting each tile's label, icon and background, then a
 * message badge whose style follows the mode fixed at construction. In mode 2 every bind restarts
 * a looping scale, fade and wobble on the alert icon. The icon's view tag holds its current
 * animator, so rebinding a recycled view cancels the old one first. Running animators are also
 * kept in a list. cancelAnimation or release stops them all, and is the way to end them when the
 * menu is torn down.
 */
package app.adapter;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.nortavo.eva.entity.MainFragmentBean;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class MainMenuAdapter extends SimpleAdapter<MainFragmentBean> {

    /**
     * Holds the animator from the most recent shakeBadge call. cancelAnimation stops every
     * animator started by shakeBadge.
     */
    public ObjectAnimator animator = null;
    /**
     * Animators started by shakeBadge, minus any later replaced through a view tag. The list is
     * emptied by cancelAnimation.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>();
    /**
     * A mode other than 1, 2 or 3 matches no case, so the badge views keep whatever state the
     * recycled view had.
     */
    public int mode = 0;

    public MainMenuAdapter(@NonNull Context context, @NonNull RecyclerView recyclerView, @LayoutRes int layoutResId, @NonNull List<MainFragmentBean> list,int mode) {
        super(context, recyclerView, layoutResId, list);
        this.mode = mode;
    }

    @Override
    public void convert(@NonNull ViewHolder viewHolder, @NonNull MainFragmentBean dataBean, @IntRange(from = 0) int position) {
        TextView tvMainMenu = viewHolder.getView(R.id.tvMainMenu);
        TextView tvMsgCount = viewHolder.getView(R.id.tvMsgCount);
        ImageView ivMainIcon = viewHolder.getView(R.id.ivMainIcon);
        ImageView ivMainMsgAlert = viewHolder.getView(R.id.ivMainMsgAlert);
        LinearLayout llMainMenuItemBg = viewHolder.getView(R.id.llMainMenuItemBg);
        tvMainMenu.setText(dataBean.getName());
        ivMainIcon.setImageResource(dataBean.getIconId());
        llMainMenuItemBg.setBackgroundResource(dataBean.getBackgroundId());

        int msgCount = dataBean.getMessageCount();
        tvMainMenu.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        tvMainMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // 1: count badge, 2: shaking alert icon, 3: no badge
        switch (mode) {
            case 1:
                // A count of zero or below hides the badge. Any other count is shown as is,
                // without the 99+ cap used for the code 20020400 tile.
                if (msgCount < 1) {
                    tvMsgCount.setVisibility(View.GONE);
                } else {
                    tvMsgCount.setText(String.valueOf(dataBean.getMessageCount()));
                    tvMsgCount.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                tvMainMenu.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                tvMainMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // The count view is styled as a red dot with transparent text, but it is hidden a
                // few lines down, so only the alert icon is seen.
                tvMsgCount.setBackgroundResource(R.drawable.circle_red_bg);
                tvMsgCount.setText("");
                tvMsgCount.setTextColor(mContext.getResources().getColor(R.color.transparent));
                if (msgCount > 0) {
                    ivMainMsgAlert.setVisibility(View.VISIBLE);
                } else {
                    ivMainMsgAlert.setVisibility(View.GONE);
                }
                tvMsgCount.setVisibility(View.GONE);
                // This runs even when the icon was just hidden. shakeBadge then cancels the icon's
                // old animator and starts none, which is how a recycled view stops shaking.
                shakeBadge(ivMainMsgAlert, 1.0f);
                break;
            case 3:
                ivMainMsgAlert.setVisibility(View.GONE);
                tvMsgCount.setVisibility(View.GONE);
                break;
        }
        // The tile with code 20020400 overrides whatever the mode switch did. The alert icon is
        // hidden, and a blue count badge appears only for counts above zero, capped at "99+". For
        // example, 150 displays as "99+" and 42 as "42".
        if (dataBean.getCode() == 20020400L) {
            ivMainMsgAlert.setVisibility(View.GONE);
            int count = dataBean.getMessageCount();
            if(count > 0) {
                tvMsgCount.setVisibility(View.VISIBLE);
            }else{
                tvMsgCount.setVisibility(View.GONE);
            }
            tvMsgCount.setBackgroundResource(R.drawable.circle_blue_bg);
            // The ternary mixes a String and an int, so its result is an Object, which
            // String.valueOf turns into text.
            tvMsgCount.setText(String.valueOf(count > 99 ? "99+" : count));
            tvMsgCount.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * Loops a scale, fade and wobble on iv. rotationScale multiplies only the rotation amplitude. A null
     * or hidden view gets no animator, and the field keeps its previous value.
     */
    public final void shakeBadge(ImageView iv, float rotationScale) {
        if (iv == null) {
            return;
        }
        // The animator for this view is stored as a keyed tag, so a later bind of the same
        // recycled view can find and cancel it before starting another.
        Object previous = iv.getTag(R.id.ivMainMsgAlert);
        if (previous instanceof ObjectAnimator) {
            ((ObjectAnimator) previous).cancel();
            animators.remove(previous);
            iv.setTag(R.id.ivMainMsgAlert, null);
        }

        int visibility = iv.getVisibility();
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            return;
        }

        // All four tracks share keyframe fractions from 0 to 1 in steps of 0.1 over one cycle. The
        // scale dips to 0.9, grows to 1.1 and holds there, then returns to 1.0.
        PropertyValuesHolder valueHolderA0 = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f),
                Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1.0f, 1.0f)
        );
        PropertyValuesHolder valueHolderAX = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f),
                Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1.0f, 1.0f)
        );
        // Alpha dips to 0.6 in mid-cycle and is fully opaque again by 0.9.
        PropertyValuesHolder valueHolderB0 = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.1f, 1.0f),
                Keyframe.ofFloat(0.2f, 0.8f),
                Keyframe.ofFloat(0.3f, 0.8f),
                Keyframe.ofFloat(0.4f, 0.6f),
                Keyframe.ofFloat(0.5f, 0.6f),
                Keyframe.ofFloat(0.6f, 0.6f),
                Keyframe.ofFloat(0.7f, 0.8f),
                Keyframe.ofFloat(0.8f, 0.8f),
                Keyframe.ofFloat(0.9f, 1.0f),
                Keyframe.ofFloat(1.0f, 1.0f)
        );
        // Rotation alternates between -3 and +3 degrees times rotationScale, starting and ending at 0.
        // With rotationScale 1.0 the swing is 6 degrees peak to peak.
        PropertyValuesHolder valueHolderC0 = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.1f, -3.0f * rotationScale),
                Keyframe.ofFloat(0.2f, -3.0f * rotationScale),
                Keyframe.ofFloat(0.3f, 3.0f * rotationScale),
                Keyframe.ofFloat(0.4f, -3.0f * rotationScale),
                Keyframe.ofFloat(0.5f, 3.0f * rotationScale),
                Keyframe.ofFloat(0.6f, -3.0f * rotationScale),
                Keyframe.ofFloat(0.7f, 3.0f * rotationScale),
                Keyframe.ofFloat(0.8f, -3.0f * rotationScale),
                Keyframe.ofFloat(0.9f, 3.0f * rotationScale),
                Keyframe.ofFloat(1.0f, 0.0f)
        );

        animator = ObjectAnimator.ofPropertyValuesHolder(iv
                , valueHolderA0
                , valueHolderAX
                , valueHolderB0
                , valueHolderC0
        );

        animator.setDuration(1500L);
        // At 1500 ms per cycle, 2880000 repeats last 4,320,000 seconds, about 50 days, so in
        // practice the loop ends only through cancel.
        animator.setRepeatCount(2880000);
        // RESTART replays from fraction 0. Scale, alpha and rotation each have matching first and
        // last keyframes, so each loop joins the next without a jump.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animators.add(animator);
        iv.setTag(R.id.ivMainMsgAlert, animator);
        animator.start();
    }

    public void cancelAnimation() {
        // The latest animator is normally also in the list, and cancelling it a second time has no
        // further effect.
        if (animator != null) {
            animator.cancel();
        }
        for (ObjectAnimator shakeAnimator : animators) {
            shakeAnimator.cancel();
        }
        // Clearing drops the list's references, but view tags still point at the cancelled
        // animators until those views are rebound.
        animators.clear();
    }

    public void release() { cancelAnimation(); }
}
