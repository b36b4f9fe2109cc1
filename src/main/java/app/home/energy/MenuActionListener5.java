/*
 * Reports a click to MenuAdapter's listener as action 0x05, passing the holder's menuItem5 view,
 * the position captured at bind time and the menu read at click time; a null listener means no
 * call.
 */
package app.home.energy;

import android.view.View;

public class MenuActionListener5 implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final MenuAdapter.MenuViewHolder holder;
    public final int position;

    public MenuActionListener5(MenuAdapter adapter, MenuAdapter.MenuViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MenuAdapter.getListener(adapter) != null) {
            MenuAdapter.getListener(adapter).onItemAction(0x05, MenuAdapter.MenuViewHolder.getMenuItem5(holder), position, MenuAdapter.getMenu(adapter));
        }
    }
}
