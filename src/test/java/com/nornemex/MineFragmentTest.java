/*
 * Checks the Mine tab: its rows open their addresses through view intents, a row built from
 * attributes shows the icon given by settingIcon, and the account rows appear only on a vivo
 * build, each posting its toast after a delay.
 */
package com.nornemex;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornemex.mvp.view.main.MainActivity;
import com.nornemex.widget.MineSettingItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestCase {
    /**
     * The exit and cancel-account rows and their two dividers are hidden or shown together.
     */
    private static final int[] ACCOUNT_VIEWS = {R.id.mine_exit, R.id.mine_cancel, R.id.div3, R.id.div4};

    private static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, 2);
        return main;
    }

    @Test
    public void rowsOpenTheirAddresses() {
        MainActivity main = mine();
        assertEquals("意见反馈", ((TextView) main.findViewById(R.id.mine_feedback).findViewById(R.id.item_title)).getText().toString());
        int[] rows = {R.id.mine_feedback, R.id.mine_haoping, R.id.mine_user_agreement, R.id.mine_privacy};
        // The feedback row and the rating row share one address.
        String[] urls = {Constant.FEEDBACK_URL, Constant.FEEDBACK_URL, Constant.AGREEMENT_URL, Constant.PRIVACY_URL};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
        // With Robolectric's default build brand, these account views stay hidden.
        for (int id : ACCOUNT_VIEWS) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void rowShowsTheIconItsLayoutDeclares() {
        // The attribute set resolves @mipmap/ss_tip_food as layout inflation would, so the row is
        // built as if it were declared in XML.
        MineSettingItemView row = new MineSettingItemView(mine(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.settingIcon, "@mipmap/ss_tip_food").build());
        ImageView icon = row.findViewById(R.id.item_icon);
        assertEquals(R.mipmap.ss_tip_food, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void vivoShowsAccountRowsThatToastAfterHalfASecond() {
        // The mixed case shows that the brand check ignores case; Robolectric resets ShadowBuild
        // between tests.
        ShadowBuild.setBrand("ViVo");
        MainActivity main = mine();
        for (int id : ACCOUNT_VIEWS) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        int[] rows = {R.id.mine_exit, R.id.mine_cancel};
        String[] toasts = {"已退出登录", "此账号已注销"};
        for (int i = 0; i < rows.length; i++) {
            // The toast record is cleared so that the first row's toast cannot satisfy the second
            // row's checks.
            ShadowToast.reset();
            main.findViewById(rows[i]).performClick();
            // Advancing 499 ms and then 1 ms pins the delay at exactly 500 ms: no toast after the
            // first step, the toast after the second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
            assertNull(ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
