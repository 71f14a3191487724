/*
 * Consent dialog that cannot be cancelled. It shows a notice in which two document titles are red
 * and clickable, and each opens its URL through an ACTION_VIEW intent. Agree calls the optional
 * listener and then dismisses the dialog. Disagree kills the app's process. The two ClickableSpan
 * fields are field initializers, so they exist before onCreate attaches them.
 */
package com.nornemex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.nornemex.Constant;
import com.nornemex.R;

public class PrivacyDialog extends AppCompatDialog {
    private TextView content;
    private TextView unAgreeBtn;
    private TextView agreeBtn;

    private OnClickAgreeListener onClickAgreeListener;

    public void setOnClickAgreeListener(OnClickAgreeListener onClickAgreeListener) {
        this.onClickAgreeListener = onClickAgreeListener;
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ss_dialog_privacy);
        content = findViewById(R.id.privacy_content);
        unAgreeBtn = findViewById(R.id.privacy_unagree);
        agreeBtn = findViewById(R.id.privacy_agree);

        // Without LinkMovementMethod the ClickableSpans would never receive taps and the text
        // would be static.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = new SpannableString("为保证正常使用，需要获取部分权限并同意相关《用户协议》和《隐私政策》。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。");
        // The offsets are end-exclusive character indexes into the literal. 21–27 covers the first
        // bracketed title (the user agreement) and 28–34 covers the second (the privacy policy),
        // both including their 《》 brackets. Any change to the sentence needs these four ranges
        // recomputed.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F53E3E")), 21, 27,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(agreementClickableSpan, 21, 27, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F53E3E")), 28, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privacyClickableSpan, 28, 34, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(spannableString);

        agreeBtn.setOnClickListener(v -> {
            if (onClickAgreeListener != null) {
                onClickAgreeListener.onClickAgreeBtn();
            }
            this.dismiss();
        });

        unAgreeBtn.setOnClickListener(v -> {
            // Ends the process at once without finishing activities, so no lifecycle callbacks
            // run.
            android.os.Process.killProcess(android.os.Process.myPid());
        });
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Both spans are built when the dialog is constructed, and getContext is only called when a
     * link is tapped.
     */
    ClickableSpan privacyClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            jumpToSystemWeb(getContext(), Constant.PRIVACY_URL);
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Removes the default link underline. The link colour painted here covers the
            // ForegroundColorSpan, so the layout sets textColorLink to the same red.
            ds.setUnderlineText(false);
        }
    };
    ClickableSpan agreementClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            jumpToSystemWeb(getContext(), Constant.AGREEMENT_URL);
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for that URI, using the dialog's context.
     */
    private void jumpToSystemWeb(Context context, String urlPath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlPath));
        context.startActivity(intent);
    }

    public interface OnClickAgreeListener {
        void onClickAgreeBtn();
    }
}
