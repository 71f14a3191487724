/*
 * Runs a nine-question picture quiz. The questions are shuffled in initWidget and shown one at a
 * time by nextQuestion, which questionIndex drives. Tapping any of the three answers moves on to
 * the next question. After the last question, it opens SubjectResultActivity and finishes.
 */
package com.nornemex.mvp.view.subject;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornemex.R;
import com.nornemex.base.BaseActivity;
import com.nornemex.bean.SubjectBean;
import com.nornemex.widget.LightDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubjectActivity extends BaseActivity {

    private TextView title;
    private TextView answer1Tv;
    private TextView answer2Tv;
    private TextView answer3Tv;
    private ImageView questionIv;
    private ProgressBar progressBar;
    private int questionIndex = 0;
    /**
     * The instance initializer fills this list at construction, before initWidget shuffles it.
     */
    private final List<SubjectBean> subjectBeans = new ArrayList<>();

    {
        subjectBeans.add(new SubjectBean(R.mipmap.ss_question_1, "足球", "圆", "看不清", "圆"));
        subjectBeans.add(new SubjectBean(R.mipmap.ss_question_2, "鸡", "羊", "看不清", "羊"));
        subjectBeans.add(new SubjectBean(R.mipmap.ss_question_3, "杯", "壶", "看不清", "杯"));
        subjectBeans.add(new SubjectBean(R.mipmap.ss_question_4, "圆形/三角形", "圆形/棱锥", "看不清", "圆形/三角形"));
        subjectBeans.add(new SubjectBean(R.mipmap.ss_question_5, "60", "66", "看不清", "60"));
        subjectBeans.add(new SubjectBean(R.mipmap.ss_question_6, "812", "012", "看不清", "812"));
        subjectBeans.add(new SubjectBean(R.mipmap.ss_question_7, "老虎", "狗", "看不清", "狗"));
        subjectBeans.add(new SubjectBean(R.mipmap.ss_question_8, "眼镜", "圆/圆", "看不清", "圆/圆"));
        subjectBeans.add(new SubjectBean(R.mipmap.ss_question_9, "899", "820", "看不清", "820"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ss_activity_subject;
    }

    @Override
    protected void initWidget() {
        title = findViewById(R.id.subject_title);
        answer1Tv = findViewById(R.id.answer1_tv);
        answer2Tv = findViewById(R.id.answer2_tv);
        answer3Tv = findViewById(R.id.answer3_tv);
        questionIv = findViewById(R.id.subject_iv);
        progressBar = findViewById(R.id.subject_progress_bar);
        // The bar is only a display of progress, so it takes no input or focus.
        progressBar.setEnabled(false);
        progressBar.setClickable(false);
        progressBar.setFocusable(false);
        // Tapping the dialog's agree action only dismisses it, and the quiz behind is already
        // loaded.
        LightDialog lightDialog = new LightDialog(this);
        lightDialog.setOnClickAgreeListener(() -> {
            if (lightDialog.isShowing()) {
                lightDialog.dismiss();
            }
        });
        if (!lightDialog.isShowing()) {
            lightDialog.show();
        }
        findViewById(R.id.backBtn).setOnClickListener(v -> this.finish());
        answer1Tv.setOnClickListener(clickQuestion);
        answer2Tv.setOnClickListener(clickQuestion);
        answer3Tv.setOnClickListener(clickQuestion);
        // The question order is shuffled on every launch, including the launch from the result
        // screen's retry button.
        Collections.shuffle(subjectBeans);
        nextQuestion();
    }

    /**
     * This field is initialized at construction, so it is already non-null when initWidget assigns
     * it to the three answers.
     */
    View.OnClickListener clickQuestion = v -> {
        nextQuestion();
    };

    private void nextQuestion() {
        // Trace with 9 questions: initWidget shows index 0 and sets questionIndex to 1. Each of
        // the next 8 taps shows one more question, and the 9th tap finds the index at 9 and opens
        // the result.
        if (questionIndex >= subjectBeans.size()) {
            Intent intent = new Intent(SubjectActivity.this, SubjectResultActivity.class);
            startActivity(intent);
            SubjectActivity.this.finish();
        } else {
            SubjectBean subjectBean = subjectBeans.get(questionIndex);
            // The title is 1-based, so index 0 shows as question 1.
            title.setText("第" + (questionIndex + 1) + "道题");
            questionIv.setImageResource(subjectBean.questionResId);
            answer1Tv.setText(subjectBean.answer1);
            answer2Tv.setText(subjectBean.answer2);
            answer3Tv.setText(subjectBean.answer3);
            // Progress is set before the increment, so the bar shows 0 on the first question and 8
            // on the ninth.
            progressBar.setProgress(questionIndex);
            questionIndex++;
        }
    }

}
