/*
 * MVP contract for the tips screen: the presenter loads the eye-shield list and reports either the
 * list or a failure message to the view.
 */
package com.nornemex.mvp;

import com.nornemex.bean.EyeShieldBean;

import java.util.ArrayList;

public class TipContract {

    public interface View{

        void getEyeShieldListSuccess(ArrayList<EyeShieldBean> list);

        void getEyeShieldListFail(String errorMsg);

    }

    public interface Presenter{

        void getEyeShieldList();

        void onDestroy();


    }
}
