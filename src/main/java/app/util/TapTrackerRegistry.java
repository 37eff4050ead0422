/*
 * Holds a mutable list of TapDebouncer instances, starting empty.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class TapTrackerRegistry {
    public List<TapDebouncer> tapTrackers = new ArrayList<TapDebouncer>();
}
