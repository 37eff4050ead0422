/*
 * LinearLayout that coordinates MenuItemView children so that checking one unchecks the one
 * checked before and records the new id. A hierarchy listener set in the constructor gives each
 * added item an id and attaches the shared itemCheckListener. MenuItemView.setChecked reaches this
 * group through that listener's owner field. checkUpdating is raised while a prior item is
 * unchecked so that item's own setChecked skips the group logic.
 */
package com.talderix.baselib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.picker.ChildClickListener;
import app.picker.CheckedChangeNotifier;

/**
 * 组件：菜单项容器<br>
 */

public class MenuGroup extends LinearLayout {

    public OnCheckedChangeListener checkedChangeListener;
    public View.OnClickListener itemClickListener;
    public boolean checkUpdating=false;
    /**
     * Id of the checked child; -1, equal to View.NO_ID, means no selection.
     */
    public int checkedId=-1;
    public MenuGroup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        super.setOnHierarchyChangeListener(new ChildHierarchyListener());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if(child instanceof RadioButton) {
            RadioButton rb=(RadioButton) child;
            // A RadioButton added already checked takes over the selection: the prior MenuItemView
            // is unchecked with checkUpdating raised, then its id is stored.
            if(rb.isChecked()){
                checkUpdating=true;
                if(checkedId!=-1){
                    View v=findViewById(checkedId);
                    if(v instanceof MenuItemView){
                        ((MenuItemView) v).setChecked(false);
                    }
                }
                checkUpdating=false;
                setCheckedId(rb.getId());
            }
        }
        super.addView(child, index, params);
    }

    void setCheckedId(int checkedId){
        // Selecting the same id again sends no second notification.
        if(this.checkedId==checkedId)return;
        this.checkedId=checkedId;
        if (checkedChangeListener != null) {//监听选择变更
            // The notification is posted 50ms later on the calling thread's Looper instead of
            // running inline.
            new Handler(Looper.myLooper()).postDelayed(new CheckedChangeNotifier(this),50);
        }
    }
    public int getCheckedId(){
        return checkedId;
    }
    public void setOnCheckedChangeListener(OnCheckedChangeListener changeListener){
        checkedChangeListener=changeListener;
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        itemClickListener=listener;
    }

    public interface OnCheckedChangeListener {
    }

    public class GroupItemListener implements MenuItemView.ItemCheckListener{
        //所属容器
        final MenuGroup owner = MenuGroup.this;
    }
    /***
     * 监听容器中条目
     */
    public class ChildHierarchyListener implements OnHierarchyChangeListener{
        //所属容器
        public final MenuGroup menuGroup = MenuGroup.this;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if(parent == MenuGroup.this && child instanceof MenuItemView) {//获取到ID，添加点击事件
                // Selection is stored and looked up by id, and an item left at NO_ID (-1) could
                // not be told apart from no selection.
                if(child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());
                }
                ((MenuItemView) child).setOnCheckedChangeListener(itemCheckListener);
                child.setOnClickListener(new ChildClickListener(this));
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if(parent == MenuGroup.this && child instanceof MenuItemView) {
                ((MenuItemView) child).setOnCheckedChangeListener(null);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * hierarchy listener hands it to children.
     */
    public final MenuItemView.ItemCheckListener itemCheckListener = new GroupItemListener();
}
