/*
 * Binds PublishDemo's live room and camera views from a root view, and later clears both fields.
 */
package com.ralrelix.womenhouse.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.widget.livewidget.LiveCameraView;
import com.ralrelix.womenhouse.widget.livewidget.LiveRoomView;

public class PublishDemo_ViewBinding implements Unbinder {
    private PublishDemo target;

    public PublishDemo_ViewBinding(PublishDemo target) {
        // With no root given, the activity's window decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PublishDemo_ViewBinding(PublishDemo target, View source) {
        this.target = target;


        target.liveRoomView = Utils.findRequiredViewAsType(source, R.id.liveroom, "field 'liveRoomView'", LiveRoomView.class);
        target.liveCameraView = Utils.findRequiredViewAsType(source, R.id.livecamera, "field 'liveCameraView'", LiveCameraView.class);

    }

    @Override
    public void unbind() {
        PublishDemo target = this.target;
        // Because target is cleared before the fields, a second unbind fails here rather than
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveRoomView = null;
        target.liveCameraView = null;

    }
}
