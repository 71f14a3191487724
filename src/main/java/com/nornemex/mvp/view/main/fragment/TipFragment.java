/*
 * Shows the tips tab as a list of EyeShieldBean items. TipPresenter fetches the list and reports
 * back through the TipContract.View callbacks, and the adapter is replaced with the data on
 * success. Tapping an item opens TipActivity with that bean.
 */
package com.nornemex.mvp.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornemex.AppApplication;
import com.nornemex.R;
import com.nornemex.base.BaseFragment;
import com.nornemex.bean.EyeShieldBean;
import com.nornemex.mvp.TipContract;
import com.nornemex.mvp.presenter.TipPresenter;
import com.nornemex.mvp.view.tip.TipActivity;

import java.util.ArrayList;

public class TipFragment extends BaseFragment implements TipContract.View {

    private RecyclerView recyclerView;
    private TipPresenter tipPresenter;
    private BaseQuickAdapter<EyeShieldBean, BaseViewHolder> mAdapter;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The presenter gets this fragment as its view, so its results arrive in
        // getEyeShieldListSuccess or getEyeShieldListFail.
        tipPresenter = new TipPresenter(this);
        recyclerView = root.findViewById(R.id.tip_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<EyeShieldBean, BaseViewHolder>(R.layout.ss_tip_rv_item) {
            @Override
            protected void convert(BaseViewHolder helper, EyeShieldBean item) {
                helper.setText(R.id.item_title, item.name);
                // The icon is looked up by the name in item.picture among the app's mipmap
                // resources. getIdentifier returns 0 when no such name exists.
                helper.setImageResource(R.id.item_icon, TipFragment.this.getResources().getIdentifier(item.picture, "mipmap", AppApplication.getContext().getPackageName()));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (getContext() != null) {
                // The position is read from the adapter's current data, which is the list last
                // passed to setNewData.
                EyeShieldBean itemBean = mAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), TipActivity.class);
                // The bean travels as the "data" extra, so TipActivity has to read it back under
                // the same key.
                intent.putExtra("data", itemBean);
                getContext().startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The request runs only after the adapter is attached, so a success callback always finds
        // mAdapter set.
        tipPresenter.getEyeShieldList();
    }

    @Override
    public void getEyeShieldListSuccess(ArrayList<EyeShieldBean> data) {
        // setNewData replaces the whole list rather than appending to it.
        mAdapter.setNewData(data);
    }

    @Override
    public void getEyeShieldListFail(String msg) {
        Toast.makeText(AppApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initWidget having created tipPresenter earlier in the fragment's life.
        tipPresenter.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.ss_fragment_tip;
    }
}
