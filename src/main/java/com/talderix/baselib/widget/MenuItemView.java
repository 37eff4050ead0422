/*
 * Menu entry with a title, an optional icon, a count badge and a divider, inflated from
 * layout_menu_item and configured from styled attributes. It implements Checkable. A click only
 * ever checks it. setChecked updates the drawable state, and through the listener a MenuGroup
 * attaches it also unchecks the group's previous item and reports its own id to the group.
 */
package com.talderix.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensanix.noticewithbeidou.R;

import app.base.StyleIds;

/**
 * 组件：菜单项<br>
 * 类说明  可设置标题 图标 分组角标等  支持分组管理选择状态
 */

public class MenuItemView extends ConstraintLayout implements Checkable {
    /**
     * Merged into the drawable state while checked, so state_checked selectors in backgrounds
     * apply.
     */
    public static int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    public TextView titleView;
    public ImageView iconView;
    public TextView subscriptView;
    public View dividerView;
    public boolean checked=false;
    public MenuItemView.ItemCheckListener checkedChangeListener;

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_menu_item, this, true);
        titleView = findViewById(R.id.tv_name);
        iconView = findViewById(R.id.img_icon);
        subscriptView = findViewById(R.id.tv_subscript);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleIds.attrsMixed);
        // Attribute indices as read here: 0 icon, 1 title, 2 icon size, 3 divider flag, 4 text
        // size.
        String text=ta.getString(1);//标题
        if(text!=null)titleView.setText(text);
        // Defaults to 24sp when unset; the attribute value is in pixels, so it is set as pixels.
        float textSize=ta.getDimension(4,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,24,context.getResources().getDisplayMetrics()));//文字大小
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        int resId=ta.getResourceId(0,0);//图标
        if(resId!=0){
            iconView.setImageResource(resId);
            // The default 48 is in pixels; a set attribute comes back converted to pixels, e.g.
            // 24dp at density 2 gives 48.
            int iconSize=(int) ta.getDimension(2,48);//图标大小
            ViewGroup.LayoutParams params=iconView.getLayoutParams();
            params.width=iconSize;
            params.height=iconSize;
            iconView.setLayoutParams(params);
        }else {
            iconView.setVisibility(GONE);
        }
        boolean showDivider=ta.getBoolean(3,true);//是否显示分割线
        dividerView=findViewById(R.id.divider);
        dividerView.setVisibility(showDivider?VISIBLE:GONE);
        ta.recycle();
    }

    public ImageView getIconView(){
        return iconView;
    }
    public void setOnCheckedChangeListener(ItemCheckListener checkedListener){
        checkedChangeListener=checkedListener;
    }

    public void setShowDivider(boolean showDivider){
        dividerView.setVisibility(showDivider?VISIBLE:GONE);
    }

    public void setSubscriptCount(int count){
        subscriptView.setVisibility(count>0?VISIBLE:GONE);
        // E.g. 5 shows "5" and 150 shows "99+"; zero or a negative count hides the badge, though
        // its text is still set.
        subscriptView.setText(count>99?"99+":String.valueOf(count));
    }

    public void setText(int res){
        titleView.setText(res);
    }

    public void setText(String res){
        titleView.setText(res);
    }

    @Override
    public void setChecked(boolean b) {
        if(checked!=b) {
            checked=b;
            refreshDrawableState();
            if(null!=checkedChangeListener){
                // The listener must be a MenuGroup.GroupItemListener because its owner is used
                // directly; any other type fails here with ClassCastException.
                MenuGroup.GroupItemListener listener=(MenuGroup.GroupItemListener) checkedChangeListener;
                // Example: B is checked while A holds the stored id; B raises checkUpdating and
                // unchecks A, whose own setChecked sees the flag and skips this block, then B's id
                // is stored.
                if(!listener.owner.checkUpdating){
                    listener.owner.checkUpdating=true;
                    if(listener.owner.checkedId!=-1){
                        // Clears the previous selection, unless that is this item itself;
                        // unchecking leaves the stored id unchanged.
                        View v=listener.owner.findViewById(listener.owner.checkedId);
                        if(v instanceof MenuItemView && v!=this){
                            ((MenuItemView) v).setChecked(false);
                        }
                    }
                    listener.owner.checkUpdating=false;
                    if(b){
                        listener.owner.setCheckedId(getId());
                    }
                }
            }
        }

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Only an unchecked item changes, so clicking a checked item leaves it checked, as with a
        // radio button.
        if(!isChecked()){
            setChecked(!checked);
        }
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace+1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public interface ItemCheckListener{
    }
}
