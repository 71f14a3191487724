/*
 * Loads eye-shield tips from the eyeshield.json asset off the main thread and hands the parsed
 * list or an error message to the view on the main thread. getEyeShieldList builds an RxJava chain
 * and keeps its subscription so onDestroy can dispose it, which stops callbacks to a view that has
 * gone away.
 */
package com.nornemex.mvp.presenter;

import android.text.TextUtils;

import com.nornemex.bean.EyeShieldBean;
import com.nornemex.model.AssetsJsonFileUtils;
import com.nornemex.mvp.TipContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TipPresenter implements TipContract.Presenter {
    private TipContract.View mView;

    public TipPresenter(TipContract.View view) {
        this.mView = view;
    }

    private Disposable getEyeShieldListDisposable;

    @Override
    public void getEyeShieldList() {
        // Reading the asset (getJson) and the map step (Gson parsing) both run on the new thread.
        getEyeShieldListDisposable = Observable.fromCallable(() -> AssetsJsonFileUtils.getJson("eyeshield.json"))
                .map(json -> {
                    // An empty string here means getJson failed to read the asset.
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        // Gson builds an ArrayList for a List type, which the assignment to
                        // ArrayList relies on.
                        ArrayList<EyeShieldBean> list = gson.fromJson(json, new TypeToken<List<EyeShieldBean>>() {
                        }.getType());

                        // A parse that gives null or a JSON array with no items counts as a
                        // failure.
                        if (list == null || list.size() <= 0) {
                            // Throwing inside map sends the exception to the subscribe error
                            // callback, where its message becomes the view's failure text.
                            throw new IllegalArgumentException("数据解析失败");
                        }else {
                            return list;
                        }
                    } else {
                        throw new IllegalArgumentException("json文件解析失败");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(mView::getEyeShieldListSuccess, e -> {
                    // An error with a null or empty message gives the view no callback at all.
                    String errorMsg = e.getMessage();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        mView.getEyeShieldListFail(errorMsg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The field is null until getEyeShieldList runs, and a second call replaces it, so only
        // the latest subscription is disposed here.
        if (getEyeShieldListDisposable != null && !getEyeShieldListDisposable.isDisposed()) {
            getEyeShieldListDisposable.dispose();
        }
    }
}
