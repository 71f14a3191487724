/*
 * Base for the Robolectric tests: before each test it clears the SharedPreferencesUtil singleton
 * by reflection, and it offers helpers to read the app's preferences, to find and tap the home
 * screen's bottom tabs, and to start the activity that another one asked for. The tab helpers rely
 * on a fixed view tree: indicator, then navigator, then a row holding one title view per page.
 */
package com.nornemex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;
import android.view.ViewGroup;

import com.nornemex.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a fresh app: the preferences singleton, which outlives one test's application,
 * is dropped first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void dropPreferencesSingleton() throws Exception {
        // The field is private and static, so reflection is the only way in; passing null as the
        // target works because the field is static.
        Field instance = SharedPreferencesUtil.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static SharedPreferences preferences() {
        // Reads and writes go straight to the platform file named Constant.APP_SHARD_NAME; mode 0
        // is MODE_PRIVATE.
        return AppApplication.getContext().getSharedPreferences(Constant.APP_SHARD_NAME, 0);
    }

    /** The tabs of the home screen's bottom bar. */
    protected static ViewGroup tabsOf(Activity main) {
        // The indicator's first child is the navigator, whose first child is the row of tab views,
        // one per page.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) main.findViewById(R.id.magic_indicator)).getChildAt(0);
        return (ViewGroup) navigator.getChildAt(0);
    }

    protected static void tapTab(Activity main, int index) {
        tabsOf(main).getChildAt(index).performClick();
    }

    /** Starts the activity that the given one asked for last, as Android would: through a parcel. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a parcel and reading it back makes the test fail on extras that
        // could not cross a process boundary.
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        // The position must be rewound before reading, or createFromParcel would start at the end
        // of the data.
        parcel.setDataPosition(0);
        Intent next = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        // Idling the main looper runs the work the new activity posted, so it has settled before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
