/*
 * Holds the main screen's views, with the DrawerLayout itself as the root, so getRoot returns the
 * drawer. Two FrameLayouts hold the list and the filter, and five MenuItemViews sit beside the
 * MenuGroup and the toolbar.
 */
package app.binding;

import android.widget.FrameLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.talderix.baselib.widget.MenuGroup;
import com.talderix.baselib.widget.MenuItemView;
import com.talderix.baselib.widget.ToolBar;

/**
 * The main screen (activity_main): the drawer, the list and filter frames, the type menu and the
 * toolbar.
 */
public final class MainDrawerBinding implements ViewBinding {
    public final DrawerLayout drawer;
    public final FrameLayout contentLayout;
    public final FrameLayout filterLayout;
    public final MenuGroup menuGroup;
    public final MenuItemView menuAll;
    public final MenuItemView menuChannel;
    public final MenuItemView menuControl;
    public final MenuItemView menuHydrometeorology;
    public final MenuItemView menuSecurity;
    public final ToolBar toolbar;

    /**
     * The ten arguments come in field order. The five MenuItemViews run together as all, channel,
     * control, hydrometeorology, security, the same order SubscriptCountUpdater.items uses, and
     * swapping two of them still compiles.
     */
    public MainDrawerBinding(DrawerLayout drawer, FrameLayout contentLayout, FrameLayout filterLayout, MenuGroup menuGroup, MenuItemView menuAll, MenuItemView menuChannel, MenuItemView menuControl, MenuItemView menuHydrometeorology, MenuItemView menuSecurity, ToolBar toolbar) {
        this.drawer = drawer;
        this.contentLayout = contentLayout;
        this.filterLayout = filterLayout;
        this.menuGroup = menuGroup;
        this.menuAll = menuAll;
        this.menuChannel = menuChannel;
        this.menuControl = menuControl;
        this.menuHydrometeorology = menuHydrometeorology;
        this.menuSecurity = menuSecurity;
        this.toolbar = toolbar;
    }

    @Override
    public DrawerLayout getRoot() {
        return drawer;
    }
}
