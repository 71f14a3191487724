/*
 * Checks that the history screen, opened from the Mine tab, lists each stored record entry as a
 * type name and a GMT+8 time, in stored order, and that its back button closes it.
 */
package com.nornemex;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nornemex.mvp.view.history.HistoryActivity;
import com.nornemex.mvp.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HistoryActivityTest extends AppTestCase {

    private static List<String> rows(HistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.history_rv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // this relies on every row fitting on the screen.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.item_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_time)).getText());
        }
        return rows;
    }

    private static HistoryActivity historyOf(String record) {
        // commit writes synchronously, so the record is in place before the activity is built.
        preferences().edit().putString(Constant.RECORD_RESULT, record).commit();
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    @Test
    public void mineHistoryListsEveryStoredEntryInOrder() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is fixed so the formatted times are stable; GMT+8 shows epoch 0 as
        // 08:00.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            // Entries are type_millis separated by commas; as the expected rows show, type 0 reads
            // 蓝黄色盲 while 1 and 2 both read 红绿色弱, and 86399000 ms is 23:59:59 UTC, shown as
            // 07:59:59 on the next day.
            preferences().edit().putString(Constant.RECORD_RESULT, "1_0,0_1700000000000,2_86399000").commit();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.mine_history).performClick();
            HistoryActivity history = startNext(main, HistoryActivity.class);
            assertEquals(Arrays.asList("红绿色弱 1970-01-01 08:00:00", "蓝黄色盲 2023-11-15 06:13:20",
                    "红绿色弱 1970-01-02 07:59:59"), rows(history));
            history.findViewById(R.id.backBtn).performClick();
            assertTrue(history.isFinishing());

            assertEquals(Collections.singletonList("蓝黄色盲 1970-01-01 08:00:01"), rows(historyOf("0_1000")));
            // An empty record gives no rows at all, not one blank row.
            assertEquals(Collections.emptyList(), rows(historyOf("")));
        } finally {
            // Restored so that later tests see the JVM's own default zone.
            TimeZone.setDefault(zone);
        }
    }
}
