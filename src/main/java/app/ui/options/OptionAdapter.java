/*
 * Supplies option strings to an AdapterView, inflating one row layout per item and coloring the
 * row at selectedIndex with the highlight color.
 */
package app.ui.options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rensanix.noticewithbeidou.R;

import java.util.List;

public class OptionAdapter extends BaseAdapter {
    public Context context;
    public List<String> options;
    /**
     * Only compared with row positions; a value outside 0..size-1, such as -1, leaves every row in
     * the primary color.
     */
    public int selectedIndex;

    public OptionAdapter(Context context, List<String> options, int selectedIndex) {

        this.context = context;
        this.selectedIndex = selectedIndex;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns 0 for every position, not the option string.
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled view carries its ViewHolder in the tag, so findViewById runs only when a row
        // is first inflated.
        if(view==null){
            viewHolder=new ViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.item_dialog_option,viewGroup,false);
            viewHolder.optionText=view.findViewById(R.id.tv_option);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        viewHolder.optionText.setText(options.get(i));
        // 选中项高亮显示
        if(i==selectedIndex){
            viewHolder.optionText.setTextColor(context.getResources().getColor(R.color.color_highlight));
        }else {
            viewHolder.optionText.setTextColor(context.getResources().getColor(R.color.colorTextPrimary));
        }

        return view;
    }
    private class ViewHolder{
        public TextView optionText;
    }
}
