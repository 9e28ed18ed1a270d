/*
 * Callback for screenshot results, plus a Runnable that bundles a listener and a bitmap so the
 * callback can run later on whichever thread executes it.
 */
package com.selvalio.ulive;

import android.graphics.Bitmap;

/**
 * <p>
 * ScreenShot结果回调接口
 * </p>
 */
public interface UScreenShotListener {

    /**
     * 截图结果
     * @param bmp
     *            返回的图片
     */
    void onScreenShotResult(final Bitmap bmp);

    final class ScreenShotResultRunnable implements Runnable {
        private UScreenShotListener listener;
        private Bitmap bitmap;

        public ScreenShotResultRunnable(UScreenShotListener listener, Bitmap bitmap) {
            this.listener = listener;
            this.bitmap = bitmap;
        }

        @Override
        public final void run() {
            // A null listener makes run do nothing; the bitmap is passed through even when it is
            // null.
            if (listener != null) {
                listener.onScreenShotResult(bitmap);
            }
        }
    }
}
