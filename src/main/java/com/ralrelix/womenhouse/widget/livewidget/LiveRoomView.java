/*
 * Live-room overlay. It inflates its layout, finds the camera controller inside it and forwards
 * the streaming setup and every stream state or error callback to that controller. It acts as a
 * stream-state listener only by delegation.
 */
package com.ralrelix.womenhouse.widget.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralrelix.womenhouse.R;
import com.selvalio.ulive.UEasyStreaming;
import com.selvalio.ulive.UStreamStateListener;
import com.selvalio.ulive.UStreamingProfile;

/**
 * 直播间浮层：推流控制面板与美颜面板，接收推流状态
 */
public class LiveRoomView extends FrameLayout implements UStreamStateListener {

    private CameraControllerView cameraControllerView;

    public LiveRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_live_room, this);
        // The layout must contain a CameraControllerView with this id. Otherwise the field is null
        // and every forwarded call throws NullPointerException.
        cameraControllerView = findViewById(R.id.camera_controller);
    }

    public void setStreaming(UEasyStreaming easyStreaming, UStreamingProfile profile) {
        cameraControllerView.setStreaming(easyStreaming, profile);
    }

    @Override
    public void onStateChanged(State state, Object obj) {
        cameraControllerView.onStateChanged(state, obj);
    }

    @Override
    public void onStreamError(Error error, Object obj) {
        cameraControllerView.onStreamError(error, obj);
    }
}
