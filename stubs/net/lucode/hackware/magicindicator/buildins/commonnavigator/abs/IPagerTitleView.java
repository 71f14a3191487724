package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for the tab indicator library's title view: told when its page is selected or not.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    /**
     * The library also declares onLeave and onEnter.
     */
    void onDeselected(int index, int totalCount);
}
