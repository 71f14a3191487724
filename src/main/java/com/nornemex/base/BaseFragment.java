/*
 * Lets a subclass name a layout, which is inflated without being attached and handed to initWidget
 * through root before the view is returned.
 */
package com.nornemex.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayout into root, then runs initWidget.
 */
public abstract class BaseFragment extends Fragment {
    protected View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; root stays null until onCreateView has run.
        root = inflater.inflate(getLayout(), container, false);
        initWidget(savedInstanceState);
        return root;
    }

    protected abstract int getLayout();

    protected void initWidget(Bundle savedInstanceState) {
    }
}
