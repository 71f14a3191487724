/*
 * ViewPager whose swipe paging is switched by setSlide and starts switched off. While off,
 * onInterceptTouchEvent returns false, so children still get their touches, and onTouchEvent
 * swallows events without passing them to ViewPager, so no drag can change pages. Only touch
 * handling is gated.
 */
package com.nornemex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持是否可以滑动
 */

public class NoScrollViewPager extends ViewPager {
    // true if can scroll,false not.
    private boolean isSlide = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean isSlide){
        this.isSlide=isSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isSlide) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSlide) {
            return super.onTouchEvent(event);
        }
        // Returning true consumes the event, so it does not bubble up to parent views either.
        return true;
    }
}
