/*
 * Reports a click to MenuAdapter's listener as action 0x08 with the holder's extra2 view, the
 * bind-time position and the menu current at click time; nothing happens when no listener is set.
 */
package app.home.energy;

import android.view.View;

public class MenuActionListener8 implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final MenuAdapter.MenuViewHolder holder;
    public final int position;

    public MenuActionListener8(MenuAdapter adapter, MenuAdapter.MenuViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MenuAdapter.getListener(adapter) != null) {
            MenuAdapter.getListener(adapter).onItemAction(0x08, MenuAdapter.MenuViewHolder.getExtra2(holder), position, MenuAdapter.getMenu(adapter));
        }
    }
}
