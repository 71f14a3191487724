/*
 * Covers the launcher flow. On a first launch, the splash screen shows a non-cancelable privacy
 * dialog whose two linked titles open the agreement and privacy addresses. Agreeing stores the
 * consent flag, starts the home screen and finishes the splash, while declining kills the process.
 * Once consent is stored, launching skips the dialog.
 */
package com.nornemex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nornemex.mvp.view.main.MainActivity;
import com.nornemex.mvp.view.splash.SplashActivity;
import com.nornemex.widget.PrivacyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestCase {

    /** The manifest's launcher, started as the home screen would start it. */
    private static Activity launch() throws Exception {
        // The launcher intent comes from the manifest through the package manager, so this also
        // checks which activity the manifest marks as the launcher.
        Intent launcher = AppApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(AppApplication.getContext().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        assertEquals(SplashActivity.class, launcherClass);
        return Robolectric.buildActivity(launcherClass, launcher).setup().get();
    }

    private static void assertOpensLink(Activity splash, Spanned text, TextView view, String word, String url) {
        // indexOf finds the first occurrence, so the checks apply to the word's first appearance.
        int start = text.toString().indexOf(word);
        // The start and end checks below require the colour span to cover exactly the word, no
        // more and no less.
        ForegroundColorSpan[] colours = text.getSpans(start, start + word.length(), ForegroundColorSpan.class);
        assertEquals(Color.parseColor("#F53E3E"), colours[0].getForegroundColor());
        assertEquals(start, text.getSpanStart(colours[0]));
        assertEquals(start + word.length(), text.getSpanEnd(colours[0]));
        // The clickable span is invoked directly, since this test cannot aim a click at single
        // characters of the text.
        text.getSpans(start, start + word.length(), ClickableSpan.class)[0].onClick(view);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingOpensHome() throws Exception {
        Activity splash = launch();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so neither back nor an outside tap can dismiss the dialog without a
        // choice.
        assertFalse(shadowOf(dialog).isCancelable());

        TextView content = dialog.findViewById(R.id.privacy_content);
        Spanned text = (Spanned) content.getText();
        assertOpensLink(splash, text, content, "《用户协议》", Constant.AGREEMENT_URL);
        assertOpensLink(splash, text, content, "《隐私政策》", Constant.PRIVACY_URL);

        dialog.findViewById(R.id.privacy_agree).performClick();
        // The default of false makes this fail if the flag was never written.
        assertTrue(preferences().getBoolean(Constant.AGREE_PRIVACY, false));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningKillsOwnProcess() throws Exception {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_unagree).performClick();
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void laterLaunchGoesStraightHome() throws Exception {
        // Storing the flag first takes the path of a user who has already agreed.
        preferences().edit().putBoolean(Constant.AGREE_PRIVACY, true).commit();
        Activity splash = launch();
        // No dialog at all is shown on this path.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
