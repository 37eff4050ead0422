package app.ui;

import com.rensanix.noticewithbeidou.ui.MainActivity;
import com.talderix.baselib.widget.MenuItemView;

import app.binding.MainDrawerBinding;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * Puts the unread counts from SubscriptCountTask on the menu items.
 */
public final class SubscriptCountUpdater implements Consumer<Map<Integer, Integer>> {
    public final MainActivity activity;

    public SubscriptCountUpdater(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Lists the five menu items in one fixed order, which SubscriptCountTask also walks when it
     * builds the counts.
     */
    static MenuItemView[] items(MainDrawerBinding binding) {
        return new MenuItemView[] {binding.menuAll, binding.menuChannel, binding.menuControl, binding.menuHydrometeorology, binding.menuSecurity};
    }

    @Override
    public void accept(Map<Integer, Integer> counts) {
        for (MenuItemView item : items(activity.binding)) {
            // counts.get returns null for an id the map lacks; the map built by SubscriptCountTask
            // has an entry for each of these five ids.
            item.setSubscriptCount(counts.get(item.getId()));
        }
    }
}
