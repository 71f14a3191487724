/*
 * Shows one EyeShieldBean taken from the launching intent's "data" extra: initData stores it in a
 * field and initWidget copies its name and content into the two text views, so initData must have
 * run before initWidget reads the field.
 */
package com.nornemex.mvp.view.tip;

import android.os.Bundle;
import android.widget.TextView;

import com.nornemex.R;
import com.nornemex.base.BaseActivity;
import com.nornemex.bean.EyeShieldBean;

public class TipActivity  extends BaseActivity {
    private TextView nameTv, contentTv;
    private EyeShieldBean eyeShieldBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            eyeShieldBean = getIntent().getParcelableExtra("data");
        }
    }

    @Override
    protected void initWidget() {
        nameTv = findViewById(R.id.tip_name);
        contentTv = findViewById(R.id.tip_content);
        findViewById(R.id.backBtn).setOnClickListener(view -> finish());
        // With no extra, both text views keep their layout text, but the back button is still
        // wired to close the screen.
        if (eyeShieldBean != null) {
            nameTv.setText(eyeShieldBean.name);
            contentTv.setText(eyeShieldBean.content);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ss_activity_tip;
    }
}
