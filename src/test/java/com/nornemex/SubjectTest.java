/*
 * Drives the colour vision test. The detection button opens the question screen behind a
 * non-cancelable notice, and each of nine questions shows a distinct image with two answers plus
 * 看不清. The ninth answer finishes the screen and opens the result, which shows one of two outcomes,
 * appends it to the record as type_millis, and offers a retry that starts a new test.
 */
package com.nornemex;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornemex.mvp.view.main.MainActivity;
import com.nornemex.mvp.view.subject.SubjectActivity;
import com.nornemex.mvp.view.subject.SubjectResultActivity;
import com.nornemex.widget.LightDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubjectTest extends AppTestCase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detectionButtonRunsNineQuestionsThenOpensTheResult() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.detection_btn).performClick();
        SubjectActivity subject = startNext(main, SubjectActivity.class);
        // The notice uses the privacy_agree id for its confirm button.
        LightDialog notice = (LightDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertFalse(shadowOf(notice).isCancelable());
        notice.findViewById(R.id.privacy_agree).performClick();
        assertFalse(notice.isShowing());

        ImageView question = subject.findViewById(R.id.subject_iv);
        ProgressBar progress = subject.findViewById(R.id.subject_progress_bar);
        int[] answers = {R.id.answer1_tv, R.id.answer2_tv, R.id.answer3_tv};
        Set<Integer> images = new HashSet<>();
        // Each pass checks question n's title and progress n-1 and then answers; n % 3 picks
        // answers 2, 3 and 1 in turn, so every button, 看不清 included, is used three times.
        for (int n = 1; n <= 9; n++) {
            assertEquals("第" + n + "道题", text(subject, R.id.subject_title));
            assertEquals(n - 1, progress.getProgress());
            assertFalse(text(subject, R.id.answer1_tv).isEmpty());
            assertFalse(text(subject, R.id.answer2_tv).isEmpty());
            assertEquals("看不清", text(subject, R.id.answer3_tv));
            images.add(shadowOf(question.getDrawable()).getCreatedFromResId());
            // The screen must stay open until the ninth answer.
            assertFalse(subject.isFinishing());
            subject.findViewById(answers[n % 3]).performClick();
        }
        // The set holds resource ids, so nine entries means that no image repeats.
        assertEquals(9, images.size());
        assertTrue(subject.isFinishing());
        startNext(subject, SubjectResultActivity.class);

        // A second instance checks the back button apart from the question flow.
        SubjectActivity another = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        another.findViewById(R.id.backBtn).performClick();
        assertTrue(another.isFinishing());
    }

    @Test
    public void resultShowsOneOfTwoTypesAndAppendsItToTheRecord() {
        // Taken before the screen is built, so the stored timestamp can be no earlier than this.
        long before = System.currentTimeMillis();
        SubjectResultActivity first = Robolectric.buildActivity(SubjectResultActivity.class).setup().get();
        String record = preferences().getString(Constant.RECORD_RESULT, "");
        // A fresh run stores exactly one entry, of type 0 or 1; substring(2) skips the digit and
        // the underscore.
        assertTrue(record, record.matches("[01]_\\d+"));
        assertTrue(Long.parseLong(record.substring(2)) >= before);

        String name = text(first, R.id.result_name);
        // The test does not control which outcome appears, so the expected name and images are
        // chosen from the stored type.
        boolean blueYellow = record.startsWith(Constant.BLUE_YELLOW + "_");
        assertEquals(blueYellow ? "蓝黄色盲" : "红绿色弱", name);
        // The description opens with the first three characters of the name.
        assertTrue(text(first, R.id.result_content).startsWith(name.substring(0, 3)));
        assertEquals(blueYellow ? R.mipmap.ss_yellow_green_icon : R.mipmap.ss_red_green_icon,
                shadowOf(((ImageView) first.findViewById(R.id.result_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(blueYellow ? R.mipmap.ss_yellow_green_bg : R.mipmap.ss_red_green_bg,
                shadowOf(first.findViewById(R.id.subject_result_bg).getBackground()).getCreatedFromResId());

        Spanned tips = (Spanned) ((TextView) first.findViewById(R.id.result_tips)).getText();
        ForegroundColorSpan red = tips.getSpans(0, tips.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#F34A4A"), red.getForegroundColor());
        // The red span covers characters 34 to 42, the eight characters of 测试结果仅供参考.
        assertEquals(34, tips.getSpanStart(red));
        assertEquals(42, tips.getSpanEnd(red));
        assertEquals("测试结果仅供参考", tips.subSequence(34, 42).toString());

        first.findViewById(R.id.result_retry_btn).performClick();
        assertTrue(first.isFinishing());
        startNext(first, SubjectActivity.class);

        SubjectResultActivity second = Robolectric.buildActivity(SubjectResultActivity.class).setup().get();
        String appended = preferences().getString(Constant.RECORD_RESULT, "");
        // record serves as a regex; it holds only digits and an underscore, so it matches itself
        // literally.
        assertTrue(appended, appended.matches(record + ",[01]_\\d+"));
        second.findViewById(R.id.backBtn).performClick();
        assertTrue(second.isFinishing());
    }
}
