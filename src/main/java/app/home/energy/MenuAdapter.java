/*
 * Binds a single home-screen card from a MenuBean. It collects the enabled children of the root
 * whose code is 20050000 and shows the optional menu rows and dividers that match three known
 * child codes. It then fills the user's pet name, account, work order total and news count, and
 * wires a click listener to each of eight clickable rows. Each listener class reads the adapter's
 * listener and menu through static accessors when clicked, so it sees the latest menu. setMenu
 * stores a new menu and rebinds position 0, and the ItemActionListener also receives action 0x0A
 * with the avatar view on every bind.
 */
package app.home.energy;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.widget.shapeimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemActionListener;
import app.config.AdapterHost;
import app.config.UserInfo;
import app.util.LogUtil;
import mivania.libdialog.R;

public class MenuAdapter extends DelegateAdapter.Adapter<MenuAdapter.MenuViewHolder> implements AdapterHost {
    /**
     * Shared with the MenuActionListener classes through getListener; while null, both clicks and
     * the 0x0A bind callback are skipped.
     */
    public ItemActionListener listener;
    public MenuBean menu = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    /**
     * Refreshed to the bound holder's avatar view on each bind; null until the first bind.
     */
    public CircularImageView avatar = null;

    /**
     * Stores context, layout helper and menu; the listener is attached later through setListener,
     * and a null menu makes binding a no-op until setMenu supplies one.
     */
    public MenuAdapter(Context context, LayoutHelper layoutHelper, int viewType, MenuBean menu) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.menu = menu;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching so RecyclerView can add the card itself.
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_menu_item5, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // With no menu the bind returns before touching any view, so a recycled holder keeps its
        // previous contents.
        if (menu == null || holder == null) {
            return;
        }
        avatar = MenuViewHolder.getAvatar(holder);
        // The adapter position, not the bind argument, is captured by every click listener and by
        // the 0x0A callback.
        int index = holder.getAdapterPosition();
        // This unit string is appended after both the work order total and the news count.
        String unit = context.getString(R.string.second_2);

        String name = "";

        List<MainFragmentBean> dataList = new ArrayList<>();
        List<MenuBean.Child> esoList = new ArrayList<>();
        List<MenuBean> roots = menu == null ? null : menu.root;
        int size = roots == null ? 0 : roots.size();
        if (size > 0) {
            // Scans every root; if several have code 20050000, the last one's children win, and a
            // null second list leaves esoList null, which the size check below treats as empty.
            for (MenuBean bean : roots) {
                if (bean != null) {
                    if (bean.code == 20050000) {
                        esoList = bean.second;
                    }
                }
            }
        }
        int esoListSize = esoList == null ? 0 : esoList.size();
        if (esoListSize > 0) {
            for (MenuBean.Child child : esoList) {
                if (child != null) {
                    long code = child.code;
                    long enable = child.enable;
                    long parent = child.parent;
                    String nickName = child.nickName;
                    // A child is kept only when its code is one of three known values, its parent
                    // is 20050000 and enable is exactly 1. For example, a child with code
                    // 20050300, parent 20050000 and enable 0 is dropped, so its row stays hidden.
                    if (code == 20050100 && parent == 20050000 && enable == 1) {
                        dataList.add(new MainFragmentBean(code, nickName, R.mipmap.ic_efficiency_analysis, 0, 0));
                    } else if (code == 20050200 && parent == 20050000 && enable == 1) {
                        dataList.add(new MainFragmentBean(code, nickName, R.mipmap.ic_gear_settings, 0, 0));
                    } else if (code == 20050300 && parent == 20050000 && enable == 1) {
                        dataList.add(new MainFragmentBean(code, nickName, R.mipmap.ic_host_settings, 0, 0));
                    }
                }
            }
        }
        // Without this reset, a recycled holder or a menu update that disables a child would keep
        // the row and divider shown by the previous bind.
        MenuViewHolder.getMenuItem2(holder).setVisibility(View.GONE);
        MenuViewHolder.getMenuItem4(holder).setVisibility(View.GONE);
        MenuViewHolder.getMenuItem3(holder).setVisibility(View.GONE);
        MenuViewHolder.getDivider1(holder).setVisibility(View.GONE);
        MenuViewHolder.getDivider2(holder).setVisibility(View.GONE);
        MenuViewHolder.getDivider3(holder).setVisibility(View.GONE);
        int itemCount = dataList.size();
        if (itemCount > 0) {
            for (MainFragmentBean b : dataList) {
                if (b != null) {
                    long code = b.getCode();
                    String nickName = b.getName();
                    // 20050100 maps to menuItem2/label1, 20050200 to menuItem4/label2, and
                    // 20050300 to menuItem3/label3. Items are hidden before this loop on every
                    // bind and only made visible here. A duplicate code overwrites the label with
                    // the later nickname.
                    if (code == 20050100) {
                        MenuViewHolder.getMenuItem2(holder).setVisibility(View.VISIBLE);
                        MenuViewHolder.getDivider1(holder).setVisibility(View.VISIBLE);
                        holder.label1.setText(String.valueOf(nickName));
                    } else if (code == 20050200) {
                        MenuViewHolder.getMenuItem4(holder).setVisibility(View.VISIBLE);
                        MenuViewHolder.getDivider2(holder).setVisibility(View.VISIBLE);
                        holder.label2.setText(String.valueOf(nickName));
                    } else if (code == 20050300) {
                        MenuViewHolder.getMenuItem3(holder).setVisibility(View.VISIBLE);
                        MenuViewHolder.getDivider3(holder).setVisibility(View.VISIBLE);
                        holder.label3.setText(String.valueOf(nickName));
                    }
                }
            }
        }
        // Pet name falls back to empty when the user bean or its name is missing.
        UserBean userBean = menu == null ? null : menu.mUserBean;
        name = userBean == null ? "" : userBean.getPetName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        holder.petNameView.setText(String.valueOf(name));
        LogUtil.logInfo(LogUtil.callerTag(), "--打印名称-->name=" + name);
        // The account number comes from the UserInfo singleton rather than from the menu.
        holder.accountView.setText(context.getString(R.string.phone) + " : " + UserInfo.getInstance().getUserName());
        WorkOrderAmountBean b = menu == null ? null : menu.mWorkOrderAmountBean;
        // The total is openNum + pendingNum + approvingNum + fixedNum, or 0 without a bean. With
        // 2, 1, 0 and 3 the text is "6", end is 1, and after the unit is appended only the digit
        // gets the color and 1.6x size spans.
        String text = String.valueOf(b == null ? 0 : (b.openNum + b.pendingNum + b.approvingNum + b.fixedNum));
        int start = 0;
        int end = TextUtils.isEmpty(text) ? 0 : text.length();
        text = text + "" + unit;
        SpannableString spannableStringBuilder = new SpannableString(text);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00A9DD")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.6f), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.amountView.setText(spannableStringBuilder);

        // The news count uses the same scheme: digits colored and enlarged, unit plain; a missing
        // user bean shows 0.
        text = String.valueOf(userBean == null ? 0 : userBean.getNewsNum());
        start = 0;
        end = TextUtils.isEmpty(text) ? 0 : text.length();
        text = text + "" + unit;
        spannableStringBuilder = new SpannableString(text);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5553CE")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.6f), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.newsView.setText(spannableStringBuilder);

        // Action codes by row: menuItem1 0x01, menuItem2 0x02, menuItem4 0x03, menuItem3 0x04,
        // menuItem5 0x05, menuItem6 0x06, extra1 0x07, extra2 0x08. New listeners replace the old
        // ones on every bind, so each carries this bind's holder and index.
        MenuViewHolder.getMenuItem1(holder).setOnClickListener(new MenuActionListener1(this, holder, index));
        MenuViewHolder.getMenuItem2(holder).setOnClickListener(new MenuActionListener2(this, holder, index));
        MenuViewHolder.getMenuItem4(holder).setOnClickListener(new MenuActionListener3(this, holder, index));
        MenuViewHolder.getMenuItem3(holder).setOnClickListener(new MenuActionListener4(this, holder, index));
        MenuViewHolder.getMenuItem5(holder).setOnClickListener(new MenuActionListener5(this, holder, index));
        MenuViewHolder.getMenuItem6(holder).setOnClickListener(new MenuActionListener6(this, holder, index));
        MenuViewHolder.getExtra1(holder).setOnClickListener(new MenuActionListener7(this, holder, index));
        MenuViewHolder.getExtra2(holder).setOnClickListener(new MenuActionListener8(this, holder, index));
        // Fired on every bind rather than on a click, passing the avatar view, the position and
        // the current menu.
        if (listener != null) {
            listener.onItemAction(0x0A, MenuViewHolder.getAvatar(holder), index, menu);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the menu before notifying. If the notification throws, for instance when RecyclerView
     * rejects it while computing a layout, the exception is only printed, and the new menu is used
     * at the next bind.
     */
    public void setMenu(MenuBean menu) {
        this.menu = menu;
        try {
            notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both methods are aliases that behave exactly like setMenu.
     */
    public void updateData(MenuBean menu) { setMenu(menu); }
    public void setMenuBean(MenuBean menu) { setMenu(menu); }

    /**
     * Static accessors the MenuActionListener classes use to read the current menu and listener at
     * click time.
     */
    public static MenuBean getMenu(MenuAdapter adapter) {
        return adapter.menu;
    }

    public static ItemActionListener getListener(MenuAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Caches the card's views once at creation; label1, label2 and label3 are the views with ids
     * efficiency_label, host_label and gear_label that onBindViewHolder fills from child
     * nicknames.
     */
    protected static class MenuViewHolder extends RecyclerView.ViewHolder {
        public BarChart chart = null;
        public TextView label1 = null;
        public TextView label2 = null;
        public TextView label3 = null;
        public TextView accountView = null;
        public TextView petNameView = null;
        public TextView amountView = null;
        public TextView newsView = null;
        public CircularImageView avatar = null;
        public RelativeLayout menuItem1 = null;
        public RelativeLayout menuItem2 = null;
        public RelativeLayout menuItem3 = null;
        public RelativeLayout menuItem4 = null;
        public RelativeLayout menuItem5 = null;
        public RelativeLayout menuItem6 = null;
        public LinearLayout extra1 = null;
        public LinearLayout extra2 = null;
        public View divider1 = null;
        public View divider2 = null;
        public View divider3 = null;

        public MenuViewHolder(View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.user_account);
            petNameView = itemView.findViewById(R.id.user_pet_name);
            amountView = itemView.findViewById(R.id.work_order_amount);
            newsView = itemView.findViewById(R.id.message_news);
            label1 = itemView.findViewById(R.id.efficiency_label);
            label2 = itemView.findViewById(R.id.host_label);
            label3 = itemView.findViewById(R.id.gear_label);
            avatar = itemView.findViewById(R.id.user_avatar);
            menuItem1 = itemView.findViewById(R.id.menu_item_1);
            menuItem2 = itemView.findViewById(R.id.menu_item_2);
            menuItem3 = itemView.findViewById(R.id.menu_item_3);
            menuItem4 = itemView.findViewById(R.id.menu_item_4);
            menuItem5 = itemView.findViewById(R.id.menu_item_5);
            menuItem6 = itemView.findViewById(R.id.menu_item_6);
            extra1 = itemView.findViewById(R.id.extra_item_1);
            extra2 = itemView.findViewById(R.id.extra_item_2);
            divider1 = itemView.findViewById(R.id.divider_1);
            divider2 = itemView.findViewById(R.id.divider_2);
            divider3 = itemView.findViewById(R.id.divider_3);
            // The optional rows and their dividers start hidden, so a card shows them only after a
            // bind finds the matching enabled child.
            menuItem2.setVisibility(View.GONE);
            menuItem4.setVisibility(View.GONE);
            menuItem3.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
        }

        /**
         * Static getters used by both the adapter and the listener classes; each returns the view
         * cached in the constructor.
         */
        public static CircularImageView getAvatar(MenuViewHolder holder) {
            return holder.avatar;
        }

        public static RelativeLayout getMenuItem2(MenuViewHolder holder) {
            return holder.menuItem2;
        }

        public static RelativeLayout getMenuItem5(MenuViewHolder holder) {
            return holder.menuItem5;
        }

        public static RelativeLayout getMenuItem6(MenuViewHolder holder) {
            return holder.menuItem6;
        }

        public static LinearLayout getExtra1(MenuViewHolder holder) {
            return holder.extra1;
        }

        public static LinearLayout getExtra2(MenuViewHolder holder) {
            return holder.extra2;
        }

        public static View getDivider1(MenuViewHolder holder) {
            return holder.divider1;
        }

        public static RelativeLayout getMenuItem4(MenuViewHolder holder) {
            return holder.menuItem4;
        }

        public static View getDivider2(MenuViewHolder holder) {
            return holder.divider2;
        }

        public static RelativeLayout getMenuItem3(MenuViewHolder holder) {
            return holder.menuItem3;
        }

        public static View getDivider3(MenuViewHolder holder) {
            return holder.divider3;
        }

        public static RelativeLayout getMenuItem1(MenuViewHolder holder) {
            return holder.menuItem1;
        }
    }
}
