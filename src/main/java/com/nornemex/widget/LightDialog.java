/*
 * Modal confirmation dialog with a single agree button, styled NormalDialog and inflated from
 * ss_dialog_light. A tap calls the optional listener, then dismisses the dialog. Back presses and
 * outside touches are disabled, so that button is the only way to close it.
 */
package com.nornemex.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.widget.TextView;

import com.nornemex.R;

public class LightDialog extends AppCompatDialog {
    private TextView agreeBtn;

    private OnClickAgreeListener onClickAgreeListener;

    /**
     * The listener is read only when the button is tapped, so it may be set before or after
     * show().
     */
    public void setOnClickAgreeListener(OnClickAgreeListener onClickAgreeListener) {
        this.onClickAgreeListener = onClickAgreeListener;
    }

    public LightDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ss_dialog_light);

        agreeBtn = findViewById(R.id.privacy_agree);

        agreeBtn.setOnClickListener(v -> {
            if (onClickAgreeListener != null) {
                onClickAgreeListener.onClickAgreeBtn();
            }
            this.dismiss();
        });

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public interface OnClickAgreeListener {
        void onClickAgreeBtn();
    }
}
