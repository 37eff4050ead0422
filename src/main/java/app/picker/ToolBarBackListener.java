/*
 * Makes a toolbar's back button act as the hosting activity's back press.
 */
package app.picker;

import android.app.Activity;
import android.view.View;

import com.talderix.baselib.widget.ToolBar;

public final class ToolBarBackListener implements View.OnClickListener
{
    public final ToolBar toolBar;
    public ToolBarBackListener(ToolBar toolBar)
    {
        this.toolBar = toolBar;
    }

    @Override
    public final void onClick(View v)
    {
        // When the context is not directly an Activity, such as a wrapper, the tap does nothing.
        if (toolBar.getContext() instanceof Activity)
        {
            ((Activity)toolBar.getContext()).onBackPressed();
        }
    }
}
