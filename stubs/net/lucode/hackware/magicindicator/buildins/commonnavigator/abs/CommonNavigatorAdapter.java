package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for the tab indicator library's adapter: the number of tabs and each tab's title view.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Lacks the library's notifyDataSetChanged and getTitleWeight.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
