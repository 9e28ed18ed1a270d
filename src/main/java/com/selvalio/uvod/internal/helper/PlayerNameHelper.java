package com.selvalio.uvod.internal.helper;

import android.content.Context;

/**
 * Display names of the player-name, aspect-ratio and render values of the profile and views.
 */
public class PlayerNameHelper {

    private static final String[] ASPECT_RATIOS = {"Fit parent", "Fill parent", "Wrap content", "Match parent", "16:9", "4:3"};

    private static final String[] RENDERS = {"None", "SurfaceView", "TextureView"};

    public static String getPlayerName(Context context, int player) {
        return getPlayerText(context, player);
    }

    /**
     * 1 is the Android MediaPlayer, any other value the ijk player (as UMediaPlayer builds them).
     */
    public static String getPlayerText(Context context, int player) {
        return player == 1 ? "AndroidMediaPlayer" : "IjkMediaPlayer";
    }

    public static String getAspectRatioText(Context context, int aspectRatio) {
        return aspectRatio >= 0 && aspectRatio < ASPECT_RATIOS.length ? ASPECT_RATIOS[aspectRatio] : "Unknown";
    }

    public static String getRenderText(Context context, int render) {
        return render >= 0 && render < RENDERS.length ? RENDERS[render] : "Unknown";
    }
}
