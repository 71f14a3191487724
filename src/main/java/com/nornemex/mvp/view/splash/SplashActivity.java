/*
 * Decides at launch whether the privacy dialog is needed. The answer comes from the AGREE_PRIVACY
 * flag in shared preferences. Once the user agrees, or has agreed before, it opens MainActivity
 * and closes itself.
 */
package com.nornemex.mvp.view.splash;

import android.content.Intent;

import com.nornemex.Constant;
import com.nornemex.R;
import com.nornemex.base.BaseActivity;
import com.nornemex.mvp.view.main.MainActivity;
import com.nornemex.utils.SharedPreferencesUtil;
import com.nornemex.widget.PrivacyDialog;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initWidget() {
        // The flag defaults to false, so a first install always shows the dialog.
        boolean isAgree = SharedPreferencesUtil.getInstance().getBoolean(Constant.AGREE_PRIVACY, false);
        if (!isAgree) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.setOnClickAgreeListener(() -> {
                SharedPreferencesUtil.getInstance().putBoolean(Constant.AGREE_PRIVACY, true);
                jumpToMain();
            });
            // If the user never agrees, nothing else happens and the splash screen stays open.
            if (!privacyDialog.isShowing()) {
                privacyDialog.show();
            }
        } else {
            jumpToMain();
        }
    }

    private void jumpToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing here removes the splash from the back stack, so pressing back in MainActivity
        // does not return to it.
        this.finish();
    }

}
