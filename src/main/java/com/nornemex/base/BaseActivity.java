/*
 * Lets subclasses supply only the layout id and widget setup, with initData seeing the saved state
 * before any widget is set up.
 */
package com.nornemex.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Sets the layout from getLayoutId, then runs initData and initWidget in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first so that initData and initWidget can already find views by
        // id.
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initWidget();
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected abstract void initWidget();
}
