package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for the tab indicator library's indicator type; this app draws none.
 */
public interface IPagerIndicator {
}
