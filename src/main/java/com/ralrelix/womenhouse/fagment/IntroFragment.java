/*
 * Shows a single block of intro text taken from the "intro" argument, using the view binding to
 * reach the TextView and releasing it when the view is destroyed.
 */
package com.ralrelix.womenhouse.fagment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;

public class IntroFragment extends Fragment {
    TextView txtIntro;
    Unbinder unbinder;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_text, null);
        unbinder = ButterKnife.bind(this, view);
        // Expects arguments to be set; a missing "intro" key shows empty text.
        String intro = getArguments().getString("intro", "");
        txtIntro.setText(intro);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
