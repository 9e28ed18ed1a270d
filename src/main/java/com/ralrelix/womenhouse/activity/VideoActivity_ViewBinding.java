/*
 * Connects VideoActivity's video view, preview image and stop overlay. The video view and the
 * overlay each get a debounced click listener that routes to the activity's onViewClicked.
 * unbind() reverses this: it clears the fields and listeners once and throws on a second call.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class VideoActivity_ViewBinding implements Unbinder {
	private VideoActivity target;
	private View videoView;
	private View rlStopView;

	public VideoActivity_ViewBinding(VideoActivity target) {
		// Searches the window's decor view, so setContentView has to run before this constructor.
		this(target, target.getWindow().getDecorView());
	}

	public VideoActivity_ViewBinding(final VideoActivity target, View source) {
		this.target = target;

		View view;
		// Throws IllegalStateException if the id is missing or the view is not a VideoView, so
		// layout mismatches surface at bind time.
		view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
		target.video = Utils.castView(view, R.id.video, "field 'video'", VideoView.class);
		videoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_stop, "field 'rlStop' and method 'onViewClicked'");
		target.rlStop = Utils.castView(view, R.id.rl_stop, "field 'rlStop'", RelativeLayout.class);
		rlStopView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		VideoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first turns any repeated unbind() into an exception rather than a double
		// clear.
		this.target = null;

		target.video = null;
		target.imgVideo = null;
		target.rlStop = null;

		// Detaching the listeners drops their references to the activity held in the final target.
		videoView.setOnClickListener(null);
		videoView = null;
		rlStopView.setOnClickListener(null);
		rlStopView = null;
	}
}
