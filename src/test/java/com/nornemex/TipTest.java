/*
 * Checks the tip tab: tips are parsed on a background thread from the eyeshield.json asset, listed
 * with a title and an icon, and each opens a detail screen. A second test swaps the application
 * context's assets for a temporary package that holds a chosen eyeshield.json, or none, and reads
 * the toast shown for unreadable or empty data.
 */
package com.nornemex;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornemex.mvp.view.main.MainActivity;
import com.nornemex.mvp.view.tip.TipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TipTest extends AppTestCase {

    /** Lets the parsing thread finish and the main thread take its result. */
    private static void settle(RecyclerView list) throws InterruptedException {
        // The loop ends when rows or a toast appear, or after five seconds; sleeping lets the
        // worker run, and idling the looper delivers what it handed to the main thread.
        long deadline = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getItemCount() == 0 && ShadowToast.shownToastCount() == 0
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void tipTabListsTheTipsAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, 1);
        RecyclerView list = main.findViewById(R.id.tip_recyclerView);
        settle(list);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("适时休息", text(first, R.id.item_title));
        assertEquals(R.mipmap.ss_tip_rest,
                shadowOf(((ImageView) first.findViewById(R.id.item_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("保持距离", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.item_title));

        // The tap goes through the adapter's item click listener, which starts TipActivity.
        first.performClick();
        TipActivity tip = startNext(main, TipActivity.class);
        assertEquals("适时休息", text(tip.getWindow().getDecorView(), R.id.tip_name));
        assertTrue(text(tip.getWindow().getDecorView(), R.id.tip_content).startsWith("连续用眼"));
        tip.findViewById(R.id.backBtn).performClick();
        assertTrue(tip.isFinishing());
    }

    /** The app with eyeshield.json holding the given text, or with no such asset for null. */
    private static String toastWithTips(String json) throws Exception {
        File apk = File.createTempFile("assets", ".apk");
        // A zip with entries under assets/ is laid out like an APK, so AssetManager can open it as
        // an asset path.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // For null, the single entry gets another name, so eyeshield.json is missing entirely.
            zip.putNextEntry(new ZipEntry(json == null ? "assets/other.json" : "assets/eyeshield.json"));
            // String.valueOf(null) is "null", but it is written only into the other file and so
            // never reaches the parser.
            zip.write(String.valueOf(json).getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        Field context = AppApplication.class.getDeclaredField("context");
        context.setAccessible(true);
        Context app = AppApplication.getContext();
        // Only getAssets is overridden, and everything else still goes to the real application
        // context; the swap takes effect only if the tip reader obtains its assets through
        // AppApplication.getContext.
        context.set(null, new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        try {
            ShadowToast.reset();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = main.findViewById(R.id.tip_recyclerView);
            settle(list);
            // A failed parse must leave the list empty, which is why settle also stops on a toast.
            assertEquals(0, list.getAdapter().getItemCount());
            return ShadowToast.getTextOfLatestToast();
        } finally {
            // The real context is put back even when an assertion fails, so later tests see the
            // bundled assets.
            context.set(null, app);
        }
    }

    @Test
    public void unreadableOrEmptyTipsToastTheirMessage() throws Exception {
        // A missing or empty file fails as unreadable JSON, while valid JSON holding no tips, such
        // as [] or null, gives the data message.
        assertEquals("json文件解析失败", toastWithTips(null));
        assertEquals("json文件解析失败", toastWithTips(""));
        assertEquals("数据解析失败", toastWithTips("[]"));
        assertEquals("数据解析失败", toastWithTips("null"));
    }
}
