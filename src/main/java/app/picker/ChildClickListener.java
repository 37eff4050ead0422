/*
 * Forwards a child view's click to the owning menu group's item click listener.
 */
package app.picker;

import android.view.View;

import com.talderix.baselib.widget.MenuGroup;

public final class ChildClickListener implements View.OnClickListener
{
    public final MenuGroup.ChildHierarchyListener hierarchyListener;

    public ChildClickListener(MenuGroup.ChildHierarchyListener menuChildListener)
    {
        hierarchyListener = menuChildListener;
    }

    @Override
    public final void onClick(View v)
    {
        // The listener is read on each click, so one set later still receives clicks, and a null
        // one makes the click do nothing.
        View.OnClickListener listener
                = hierarchyListener.menuGroup.itemClickListener;
        if(listener != null)
        {
            listener.onClick(v);
        }
    }
}
