/*
 * Exercises the home screen: the pager holds the detection, tip and mine fragments in that order,
 * and tapping a bottom tab pages to it while swapping the icon and label images between their
 * selected and unselected mipmaps. A swipe pages only after setSlide(true).
 */
package com.nornemex;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nornemex.base.BaseFragmentAdapter;
import com.nornemex.mvp.view.main.MainActivity;
import com.nornemex.mvp.view.main.fragment.DetectionFragment;
import com.nornemex.mvp.view.main.fragment.MineFragment;
import com.nornemex.mvp.view.main.fragment.TipFragment;
import com.nornemex.widget.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {
    /**
     * Row i holds the icon and label images of tab i; the label is also an ImageView, checked
     * under main_tab_tv.
     */
    private static final int[][] SELECTED = {
            {R.mipmap.ss_bottom_tab_detection_selected, R.mipmap.ss_bottom_tab_tv_detection_selected},
            {R.mipmap.ss_bottom_tab_tip_selected, R.mipmap.ss_bottom_tab_tv_tip_selected},
            {R.mipmap.ss_bottom_tab_mine_selected, R.mipmap.ss_bottom_tab_tv_mine_selected}};
    private static final int[][] UNSELECTED = {
            {R.mipmap.ss_bottom_tab_detection_unselected, R.mipmap.ss_bottom_tab_tv_detection_unselected},
            {R.mipmap.ss_bottom_tab_tip_unselected, R.mipmap.ss_bottom_tab_tv_tip_unselected},
            {R.mipmap.ss_bottom_tab_mine_unselected, R.mipmap.ss_bottom_tab_tv_mine_unselected}};

    private static int imageOf(View tab, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so images are
        // compared by resource rather than by pixels.
        return shadowOf(((ImageView) tab.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertSelected(ViewGroup tabs, int selected) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every tab is checked each time, so a tab that stays selected after another one is
            // tapped also fails.
            int[] expected = i == selected ? SELECTED[i] : UNSELECTED[i];
            assertEquals(expected[0], imageOf(tabs.getChildAt(i), R.id.main_tab_iv));
            assertEquals(expected[1], imageOf(tabs.getChildAt(i), R.id.main_tab_tv));
        }
    }

    private static void swipeLeft(View pager) {
        long time = SystemClock.uptimeMillis();
        // The gesture moves from x=280 to x=30 in 50-pixel steps over 60 ms, a 250-pixel leftward
        // drag that a normal ViewPager takes as a move to the next page.
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 280, 200, 0));
        for (int step = 1; step <= 5; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 280 - step * 50, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 30, 200, 0));
    }

    @Test
    public void tappingATabShowsItsPageAndSwapsTheTabImages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        BaseFragmentAdapter adapter = (BaseFragmentAdapter) pager.getAdapter();
        assertTrue(adapter.getItem(0) instanceof DetectionFragment);
        assertTrue(adapter.getItem(1) instanceof TipFragment);
        assertTrue(adapter.getItem(2) instanceof MineFragment);
        ViewGroup tabs = tabsOf(main);
        assertEquals(3, tabs.getChildCount());
        assertSelected(tabs, 0);

        // The order 2, 1, 0 gives each tap a different previous tab and ends back at the starting
        // tab.
        for (int tab : new int[]{2, 1, 0}) {
            tapTab(main, tab);
            assertEquals(tab, pager.getCurrentItem());
            // FragmentPagerAdapter gives the current page's fragment the user-visible hint, so
            // this shows the pager really switched fragments.
            assertTrue(adapter.getItem(tab).getUserVisibleHint());
            assertSelected(tabs, tab);
        }
    }

    @Test
    public void pagerPagesOnASwipeOnlyWhenSlideIsOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoScrollViewPager pager = main.findViewById(R.id.view_pager);
        swipeLeft(pager);
        // With slide off, the pager must ignore the drag and stay on page 0.
        assertEquals(0, pager.getCurrentItem());
        pager.setSlide(true);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
    }
}
