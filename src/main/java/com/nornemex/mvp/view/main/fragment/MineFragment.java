/*
 * Builds the "mine" tab, where each row either opens the history screen or hands a URL from
 * Constant to the system through jumpToSystemWeb. On devices whose brand contains "vivo", the
 * logout and account-cancel rows and their dividers are shown. Their clicks only post a toast on
 * the main thread 500 ms later. On every other brand those four views are removed from the layout.
 */
package com.nornemex.mvp.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nornemex.AppApplication;
import com.nornemex.Constant;
import com.nornemex.R;
import com.nornemex.base.BaseFragment;
import com.nornemex.mvp.view.history.HistoryActivity;
import com.nornemex.widget.MineSettingItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class MineFragment extends BaseFragment {

    private View div_cancel;
    private View div_exit;
    private MineSettingItemView cancelView;
    private MineSettingItemView exitView;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // These dividers change visibility together with the logout and cancel rows below, so no
        // divider is left standing without its row.
        div_cancel = root.findViewById(R.id.div3);
        div_exit = root.findViewById(R.id.div4);
        cancelView = root.findViewById(R.id.mine_cancel);
        exitView = root.findViewById(R.id.mine_exit);

        // The getContext() check skips the click if the fragment is no longer attached, where
        // starting an activity has no context.
        root.findViewById(R.id.mine_history).setOnClickListener(v -> {
            if (getContext() != null) {
                Intent intent = new Intent(getContext(), HistoryActivity.class);
                startActivity(intent);
            }
        });

        root.findViewById(R.id.mine_feedback).setOnClickListener(v -> {
            if (getContext() != null) {
                jumpToSystemWeb(getContext(), Constant.FEEDBACK_URL);
            }
        });

        // This row opens Constant.FEEDBACK_URL, the same page as the feedback row above.
        root.findViewById(R.id.mine_haoping).setOnClickListener(v -> {
            if (getContext() != null) {
                jumpToSystemWeb(getContext(), Constant.FEEDBACK_URL);
            }
        });
        root.findViewById(R.id.mine_user_agreement).setOnClickListener(v -> {
            if (getContext() != null) {
                jumpToSystemWeb(getContext(), Constant.AGREEMENT_URL);
            }
        });
        root.findViewById(R.id.mine_privacy).setOnClickListener(v -> {
            if (getContext() != null) {
                jumpToSystemWeb(getContext(), Constant.PRIVACY_URL);
            }
        });
        // The match ignores case, so brands reported as "VIVO" or "vivo" both qualify, as does any
        // brand that contains that substring.
        if (Build.BRAND.toLowerCase().contains("vivo")) {
            div_cancel.setVisibility(View.VISIBLE);
            div_exit.setVisibility(View.VISIBLE);
            exitView.setVisibility(View.VISIBLE);
            exitView.setOnClickListener(v -> {
                // The toast uses the application context, which stays valid even if the fragment
                // is detached during the 500 ms delay.
                AndroidSchedulers.mainThread().createWorker()
                        .schedule(() -> Toast.makeText(AppApplication.getContext(), "已退出登录", Toast.LENGTH_SHORT).show(), 500, TimeUnit.MILLISECONDS);
            });
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(v -> {
                AndroidSchedulers.mainThread().createWorker()
                        .schedule(() -> Toast.makeText(AppApplication.getContext(), "此账号已注销", Toast.LENGTH_SHORT).show(), 500, TimeUnit.MILLISECONDS);
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden rows also take no space in the layout.
            div_cancel.setVisibility(View.GONE);
            div_exit.setVisibility(View.GONE);
            exitView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an implicit ACTION_VIEW intent, so whichever installed app handles the URL's scheme
     * opens it. If none does, startActivity throws ActivityNotFoundException.
     */
    private void jumpToSystemWeb(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.ss_fragment_mine;
    }

}
