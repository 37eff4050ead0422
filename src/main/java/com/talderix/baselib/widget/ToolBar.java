/*
 * Custom toolbar view that inflates the layout_toolbar layout into itself, paints a drawable
 * background, gives the back icon to ToolBarBackListener and shows a title read from its XML
 * attributes. setTitle later replaces that title by resource id or by string.
 */
package com.talderix.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensanix.noticewithbeidou.R;

import app.base.StyleIds;
import app.picker.ToolBarBackListener;

public class ToolBar extends LinearLayout {
    public TextView titleView;
    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attaching to this LinearLayout puts the layout's children inside it, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this, true);
        setBackground(getResources().getDrawable(R.drawable.shape_toolbar_background, null));
        // The back icon's click behaviour comes from ToolBarBackListener, given this toolbar.
        findViewById(R.id.iv_back).setOnClickListener(new ToolBarBackListener(this));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleIds.attrsSingle);
        // Only index 0 of attrsSingle is read; an absent attribute gives null, which is shown as
        // empty text.
        String title = typedArray.getString(0);
        titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText(title == null ? "" : title);
        typedArray.recycle();

    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
