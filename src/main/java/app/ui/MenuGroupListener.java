package app.ui;

import com.rensanix.noticewithbeidou.ui.MainActivity;
import com.talderix.baselib.widget.MenuGroup;

/**
 * The type menu's listener; CheckedChangeNotifier hands the checked item to its host.
 */
public final class MenuGroupListener implements MenuGroup.OnCheckedChangeListener {
    /**
     * The activity that receives the checked item.
     */
    public final MainActivity host;

    public MenuGroupListener(MainActivity host) {
        this.host = host;
    }
}
