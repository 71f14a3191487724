/*
 * Compound settings row that reads a title and an icon from its XML attributes, inflates
 * mine_setting_item and adds it as its only child.
 */
package com.nornemex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornemex.R;

public class MineSettingItemView extends FrameLayout {

    public MineSettingItemView(Context context) {
        // A code-built instance passes null attributes, so the title is null and the default icon
        // is used.
        this(context,null);
    }

    public MineSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta =context.obtainStyledAttributes(attrs, R.styleable.MineSettingItemView);
        // Indexes 1 and 0 are positions in the R.styleable.MineSettingItemView array, so they
        // depend on the order of its attributes. An unset title comes back null.
        String title = ta.getString(1);
        // Without an icon attribute the row falls back to ss_mine_feedback.
        int icon = ta.getResourceId(0,R.mipmap.ss_mine_feedback);

        ta.recycle();

        View view = View.inflate(context,R.layout.mine_setting_item,null);

        ((ImageView)view.findViewById(R.id.item_icon)).setImageResource(icon);
        ((TextView)view.findViewById(R.id.item_title)).setText(title);

        addView(view);

    }
}
