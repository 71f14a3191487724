/*
 * Shows saved detection history as rows of result name and time. initWidget reads the
 * RECORD_RESULT preference string, splits it into records, turns each into a name and time pair
 * with getSingleData, and binds the pairs to a RecyclerView through a BaseQuickAdapter.
 */
package com.nornemex.mvp.view.history;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornemex.Constant;
import com.nornemex.R;
import com.nornemex.base.BaseActivity;
import com.nornemex.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

    @Override
    protected void initWidget() {
        recyclerView = findViewById(R.id.history_rv);
        findViewById(R.id.backBtn).setOnClickListener(view -> finish());

        List<Pair<String,String>> list = new ArrayList<>();
        String record = SharedPreferencesUtil.getInstance().getString(Constant.RECORD_RESULT);
        // Records are comma-separated, each type_millis; for example "0_1000,1_2000" gives two
        // rows, while a single record has no comma and takes the next branch.
        if (!TextUtils.isEmpty(record) && record.contains(",")) {
            String[] split = record.split(",");
            for (String s : split) {
                list.add(getSingleData(s));
            }
        } else if(!TextUtils.isEmpty(record)){
            list.add(getSingleData(record));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter quickAdapter = new BaseQuickAdapter<Pair<String,String>, BaseViewHolder>(R.layout.ss_history_rv_item,list) {
            @Override
            protected void convert(BaseViewHolder helper, Pair<String, String> item) {
                helper.setText(R.id.item_title,item.first);
                helper.setText(R.id.item_time,item.second);
            }
        };
        recyclerView.setAdapter(quickAdapter);
    }

    private Pair<String, String> getSingleData(String singleResult) {
        String[] parts = singleResult.split("_");
        // parts[0] is the type code and parts[1] epoch milliseconds; a record without an
        // underscore or with non-numeric parts throws out of initWidget.
        int type = Integer.parseInt(parts[0]);
        long millis = Long.parseLong(parts[1]);
        // Any code other than BLUE_YELLOW (0) is shown as the red-green name, so "1_5000" gives
        // the red-green label with the time formatted from 5000 ms.
        String typeName = type == Constant.BLUE_YELLOW ? "蓝黄色盲" : "红绿色弱";
        String time = df.format(new Date(millis));

        return new Pair<>(typeName,time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ss_activity_history;
    }


}
