/*
 * Hosts the three main tabs (detection, tips, mine) in a ViewPager driven by a bottom
 * MagicIndicator bar. initWidget first creates the fragments and pager adapter, then builds the
 * navigator, whose title views swap selected and unselected tab images and jump to their page on
 * click. ViewPagerHelper.bind keeps the tab selection in step with page swipes. The fragment
 * order, the fixed tab count of three and the switch cases in the title listener must all line up.
 */
package com.nornemex.mvp.view.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nornemex.R;
import com.nornemex.base.BaseActivity;
import com.nornemex.base.BaseFragmentAdapter;
import com.nornemex.mvp.view.main.fragment.DetectionFragment;
import com.nornemex.mvp.view.main.fragment.MineFragment;
import com.nornemex.mvp.view.main.fragment.TipFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MainActivity extends BaseActivity {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    private DetectionFragment detectionFragment;
    private TipFragment tipFragment;
    private MineFragment mineFragment;
    /**
     * Built once; the null check in initFragments stops a repeat call from creating duplicate
     * fragments.
     */
    private List<Fragment> mFragments;

    @Override
    protected void initWidget() {
        mViewPager = findViewById(R.id.view_pager);
        mMagicIndicator = findViewById(R.id.magic_indicator);

        // initFragments runs first so the pager already has its adapter when the indicator is
        // built and bound to it.
        initFragments();
        initMagicIndicator();
    }

    private void initFragments() {
        // Only fills the list when absent; the adapter below is set on every call and reuses the
        // same fragment instances.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            detectionFragment = new DetectionFragment();
            tipFragment = new TipFragment();
            mineFragment = new MineFragment();

            mFragments.add(detectionFragment);
            mFragments.add(tipFragment);
            mFragments.add(mineFragment);
        }

        mViewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager()).setList(mFragments));
        // A limit of 4 covers all three pages, so every page is created up front and none is torn
        // down when switching tabs.
        mViewPager.setOffscreenPageLimit(4);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the bar width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at three to match mFragments; adding a page means raising this and adding
                // switch cases in onSelected and onDeselected.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated with a null parent, so layout params declared on the tab layout's root
                // are not applied.
                View contentView = LayoutInflater.from(context).inflate(R.layout.ss_main_bottom_tab_layout, null);
                ImageView bottomIv = contentView.findViewById(R.id.main_tab_iv);
                // main_tab_tv is an ImageView, so the tab label is shown as an image resource
                // rather than text.
                ImageView bottomTv = contentView.findViewById(R.id.main_tab_tv);
                commonPagerTitleView.setContentView(contentView);
                // The navigator calls this as pages change, and each tab swaps its own icon and
                // label images.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int tabIndex, int tabCount) {
                        // The tab index matches the fragment order set in initFragments.
                        switch (tabIndex) {
                            case 0:
                                bottomIv.setImageResource(R.mipmap.ss_bottom_tab_detection_selected);
                                bottomTv.setImageResource(R.mipmap.ss_bottom_tab_tv_detection_selected);
                                break;
                            case 1:
                                bottomIv.setImageResource(R.mipmap.ss_bottom_tab_tip_selected);
                                bottomTv.setImageResource(R.mipmap.ss_bottom_tab_tv_tip_selected);
                                break;
                            case 2:
                                bottomIv.setImageResource(R.mipmap.ss_bottom_tab_mine_selected);
                                bottomTv.setImageResource(R.mipmap.ss_bottom_tab_tv_mine_selected);
                                break;
                        }
                    }

                    @Override
                    public void onDeselected(int tabIndex, int tabCount) {
                        // Mirrors onSelected with the unselected images; an index outside 0 to 2
                        // changes nothing.
                        switch (tabIndex) {
                            case 0:
                                bottomIv.setImageResource(R.mipmap.ss_bottom_tab_detection_unselected);
                                bottomTv.setImageResource(R.mipmap.ss_bottom_tab_tv_detection_unselected);
                                break;
                            case 1:
                                bottomIv.setImageResource(R.mipmap.ss_bottom_tab_tip_unselected);
                                bottomTv.setImageResource(R.mipmap.ss_bottom_tab_tv_tip_unselected);
                                break;
                            case 2:
                                bottomIv.setImageResource(R.mipmap.ss_bottom_tab_mine_unselected);
                                bottomTv.setImageResource(R.mipmap.ss_bottom_tab_tv_mine_unselected);
                                break;
                        }
                    }

                    // Scroll progress callbacks are left empty, so images switch at once instead
                    // of following the swipe.
                    @Override
                    public void onLeave(int tabIndex, int tabCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int tabIndex, int tabCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(v -> {
                    // Passing false jumps straight to the page without animation; the bound
                    // indicator then updates the selected tab.
                    mViewPager.setCurrentItem(index, false);
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn under the tabs; the image swaps alone mark the
                // selection.
                return null;
            }

        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards page scroll and selection events to the navigator; without it, swipes would
        // change pages but leave the tab images unchanged.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
