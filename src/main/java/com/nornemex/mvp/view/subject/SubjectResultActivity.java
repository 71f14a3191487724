/*
 * Shows a quiz result and stores it in shared preferences. One of two DetectionResultBean entries
 * is chosen by shuffling, and the screen's background, icon, name and text are set from it. The
 * choice is then appended to the RECORD_RESULT history string.
 */
package com.nornemex.mvp.view.subject;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornemex.Constant;
import com.nornemex.R;
import com.nornemex.base.BaseActivity;
import com.nornemex.bean.DetectionResultBean;
import com.nornemex.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SubjectResultActivity extends BaseActivity {

    private ConstraintLayout rootView;
    private ImageView iconIv;
    private TextView nameTv;
    private TextView resultTv;
    private ImageView retryBtn;
    /**
     * Filled with two entries at construction, and initWidget only ever reads entry 0 after
     * shuffling.
     */
    private final List<DetectionResultBean> detectionResultBeans = new ArrayList<>();

    {
        detectionResultBeans.add(new DetectionResultBean(R.mipmap.ss_yellow_green_icon, R.mipmap.ss_yellow_green_bg, "蓝黄色盲", "蓝黄色混淆不清，对红、绿色可辨，较少见。患有蓝黄色盲的人难以辨认蓝色和黄色。蓝黄色盲包括蓝色盲，第三色盲)和蓝色弱(第三色弱)。蓝黄色盲是色盲中的一种。", Constant.BLUE_YELLOW));
        detectionResultBeans.add(new DetectionResultBean(R.mipmap.ss_red_green_icon, R.mipmap.ss_red_green_bg, "红绿色弱", "红绿色弱较多见，患者对红、绿色感受力差，照明不良时，颜色浅，其辨色能力近于红绿色盲；但物质色深、鲜明且照明度佳时，其辨色能力接近正常。", Constant.RED_GREEN));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ss_activity_subject_result;
    }

    @Override
    protected void initWidget() {
        rootView = findViewById(R.id.subject_result_bg);
        iconIv = findViewById(R.id.result_icon);
        nameTv = findViewById(R.id.result_name);
        resultTv = findViewById(R.id.result_content);
        retryBtn = findViewById(R.id.result_retry_btn);
        TextView tipsTv = findViewById(R.id.result_tips);
        findViewById(R.id.backBtn).setOnClickListener(v -> SubjectResultActivity.this.finish());
        SpannableString ss = new SpannableString("由于手机屏幕颜色显示效果存在差别，可能会对测试结果的准确性造成干扰，测试结果仅供参考");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F34A4A"));
        // The string is 42 characters long, and 34 to 42 covers its final 8-character clause. An
        // end past 42 would make setSpan throw IndexOutOfBoundsException.
        ss.setSpan(foregroundColorSpan, 34, 42, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tipsTv.setText(ss);

        // Retry starts a fresh SubjectActivity and finishes this screen, so the two do not pile up
        // on the back stack.
        retryBtn.setOnClickListener(v -> {
            startActivity(new Intent(SubjectResultActivity.this, SubjectActivity.class));
            SubjectResultActivity.this.finish();
        });

        // Shuffling and taking the first entry picks either result with equal chance.
        Collections.shuffle(detectionResultBeans);
        DetectionResultBean detectionResultBean = detectionResultBeans.get(0);

        rootView.setBackgroundResource(detectionResultBean.bgResId);
        iconIv.setImageResource(detectionResultBean.iconResId);
        nameTv.setText(detectionResultBean.name);
        resultTv.setText(detectionResultBean.result);
        // Records are joined with commas, and an empty stored value gets no leading comma.
        String recordResult = SharedPreferencesUtil.getInstance().getString(Constant.RECORD_RESULT);
        StringBuilder sb = new StringBuilder(recordResult);
        if (!TextUtils.isEmpty(recordResult)) {
            sb.append(",");
        }
        // Each record is "type_millis". For example, a stored "A_100" and a new type B at 200 ms
        // become "A_100,B_200".
        sb.append(detectionResultBean.type).append("_").append(new Date().getTime());
        SharedPreferencesUtil.getInstance().putString(Constant.RECORD_RESULT, sb.toString());
    }

}
