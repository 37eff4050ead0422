/*
 * Dialog that lists text options and reports a tap through AreaItemClickListener. F1 and F2 keys
 * are turned into up and down moves through the list. The caller sets items, callback and
 * selectedIndex before the view is created, because onCreateView reads them once to build the
 * adapter.
 */
package app.picker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rensanix.noticewithbeidou.R;

import java.util.ArrayList;
import java.util.List;

import app.base.fragment.DismissFixDialogFragment;
import app.ui.options.OptionAdapter;
import app.util.KeyInjector;

public class PickedListDialog extends DismissFixDialogFragment
        implements DialogInterface.OnKeyListener
{
    public OptionAdapter adapter;
    public List<String> items;
    public PickedCallback callback;
    public int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Primary_NoTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View content = inflater.inflate(R.layout.pop_picked_list, container,
                false);
        ListView contentOptions = content.findViewById(R.id.lst_options);
        contentOptions.setScrollbarFadingEnabled(false);
        // A null item list becomes an empty one, so the adapter always gets a list.
        items = null == items ? new ArrayList<>() : items;
        contentOptions.setAdapter(
                adapter = new OptionAdapter(getContext(), items,
                        selectedIndex)
        );
        // That listener casts the callback, so any callback set here has to suit it.
        contentOptions.setOnItemClickListener(new AreaItemClickListener(this));
        adapter.notifyDataSetChanged();
        getDialog().setOnKeyListener(this);
        return content;
    }

    /**
     * On key down, F2 injects a down arrow and F1 an up arrow, and both are consumed. Other keys,
     * and every key release, return false.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_F2:
                    KeyInjector.getInstance().sendKey(KeyEvent.KEYCODE_DPAD_DOWN);
                    break;
                case KeyEvent.KEYCODE_F1:
                    KeyInjector.getInstance().sendKey(KeyEvent.KEYCODE_DPAD_UP);
                    break;
                default:
                    return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Empty marker type; users cast it to a concrete callback.
     */
    public interface PickedCallback
    {
    }
}
