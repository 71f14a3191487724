/*
 * Shows the detection tab and opens SubjectActivity, where the quiz runs, when the user taps its
 * button.
 */
package com.nornemex.mvp.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.nornemex.R;
import com.nornemex.base.BaseFragment;
import com.nornemex.mvp.view.subject.SubjectActivity;

public class DetectionFragment extends BaseFragment {

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Each tap starts a new SubjectActivity, so repeated taps can stack several quiz screens.
        root.findViewById(R.id.detection_btn).setOnClickListener(v ->{
            startActivity(new Intent(getContext(), SubjectActivity.class));
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.ss_fragment_detaction;
    }

}
