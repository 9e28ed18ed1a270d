/*
 * Camera preview container. setStreaming sets the aspect ratio from the profile's capture
 * resolution and adds a full-size TextureView. That view's surface lifecycle then drives the
 * engine: preview starts when the surface is available, is resized on size changes and stops when
 * the surface is destroyed.
 */
package com.ralrelix.womenhouse.widget.livewidget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.selvalio.ulive.UEasyStreaming;
import com.selvalio.ulive.UStreamingProfile;
import com.selvalio.ulive.UVideoProfile;
import com.selvalio.ulive.widget.UAspectFrameLayout;

/**
 * 摄像头预览：TextureView就绪后交给推流引擎预览
 */
public class LiveCameraView extends UAspectFrameLayout implements TextureView.SurfaceTextureListener {

    private UEasyStreaming easyStreaming;

    public LiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStreaming(UEasyStreaming easyStreaming, UStreamingProfile profile) {
        this.easyStreaming = easyStreaming;
        UVideoProfile.Resolution resolution = profile.getVideoProfile().getResolution();
        // RATIO_AUTO leaves the layout ratio unchanged. Otherwise a 1280×720 capture gives
        // 1280/720 ≈ 1.78; the float cast avoids integer division, which would give 1.
        if (resolution != UVideoProfile.Resolution.RATIO_AUTO) {
            setAspectRatio((float) resolution.captureWidth / resolution.captureHeight);
        }
        // Calling setStreaming again stacks a second TextureView over the first.
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        easyStreaming.startPreview(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        easyStreaming.updatePreview(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself, and
        // stopPreview(true) drops the engine's reference to it.
        easyStreaming.stopPreview(true);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
