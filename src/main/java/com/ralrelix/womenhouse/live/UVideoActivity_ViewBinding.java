/*
 * Finds UVideoActivity's video view by id when ButterKnife binds the activity, and sets the field
 * back to null on unbind.
 */
package com.ralrelix.womenhouse.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvalio.uvod.widget.UVideoView;
import com.ralrelix.womenhouse.R;

public class UVideoActivity_ViewBinding implements Unbinder {
    private UVideoActivity target;

    public UVideoActivity_ViewBinding(UVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UVideoActivity_ViewBinding(UVideoActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a UVideoView.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", UVideoView.class);
    }

    @Override
    public void unbind() {
        UVideoActivity target = this.target;
        // A second unbind throws here, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
    }
}
