package app.binding;

import android.widget.FrameLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.talderix.baselib.widget.MenuGroup;
import com.talderix.baselib.widget.MenuItemView;
import com.talderix.baselib.widget.ToolBar;

/**
 * The main screen (activity_main): the drawer, the list and filter frames, the type menu and the
 * toolbar; the menu items are all, channel, control, hydro-meteorology and security.
 */
public final class MainDrawerBinding implements ViewBinding {
    public final DrawerLayout drawer;
    public final FrameLayout contentLayout;
    public final FrameLayout filterLayout;
    public final MenuGroup menuGroup;
    public final MenuItemView menuHome;
    public final MenuItemView menuExit;
    public final MenuItemView menuAbout;
    public final MenuItemView menuSetting;
    public final MenuItemView menuMessage;
    public final ToolBar toolbar;

    public MainDrawerBinding(DrawerLayout drawer, FrameLayout contentLayout, FrameLayout filterLayout, MenuGroup menuGroup, MenuItemView menuHome, MenuItemView menuExit, MenuItemView menuAbout, MenuItemView menuSetting, MenuItemView menuMessage, ToolBar toolbar) {
        this.drawer = drawer;
        this.contentLayout = contentLayout;
        this.filterLayout = filterLayout;
        this.menuGroup = menuGroup;
        this.menuHome = menuHome;
        this.menuExit = menuExit;
        this.menuAbout = menuAbout;
        this.menuSetting = menuSetting;
        this.menuMessage = menuMessage;
        this.toolbar = toolbar;
    }

    @Override
    public DrawerLayout getRoot() {
        return drawer;
    }
}
