/*
 * Runnable that passes a menu group's checked id to the host's filterByType. It reads the id when
 * it runs, not when it is created.
 */
package app.picker;

import com.talderix.baselib.widget.MenuGroup;

import app.ui.MenuGroupListener;

public final class CheckedChangeNotifier implements Runnable
{
    public final MenuGroup menu;

    public CheckedChangeNotifier(MenuGroup menuGroup)
    {
        menu = menuGroup;
    }

    @Override
    public final void run()
    {
        MenuGroup menuGroup = menu;
        // The listener must be a MenuGroupListener, since its host is reached through a cast.
        MenuGroup.OnCheckedChangeListener checkedChangeListener
                = menuGroup.checkedChangeListener;
        int id = menuGroup.checkedId;
        ((MenuGroupListener) checkedChangeListener).host.filterByType(menuGroup,
                id);
    }
}
