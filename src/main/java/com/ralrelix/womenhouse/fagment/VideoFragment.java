/*
 * Shows the video screen by inflating the fragment_video layout with no further setup.
 */
package com.ralrelix.womenhouse.fagment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelix.womenhouse.R;

/**
 * 视屏
 */
public class VideoFragment extends BaseFragment {


    private TextView textView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing container with false borrows its layout params without attaching; the fragment
        // manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        return view;
    }


}
