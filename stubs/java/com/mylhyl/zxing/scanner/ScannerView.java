/*
 * Stand-in for the zxing scanner library's ScannerView (no registry serves the library, and there
 * is no camera here): draws the laser frame, and decodes the frames it is given with zxing core
 * between onResume() (camera open) and onPause() (camera released). A frame that holds a code is
 * reported to the listener on the main thread; other frames are dropped, as a preview frame is.
 */
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

public class ScannerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frameBoundColor = 0xFF00FF00;
    private int laserColor = 0xFF00FF00;
    private int frameTopMargin;
    private boolean open;
    private OnScannerCompletionListener listener;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLaserFrameBoundColor(int color) {
        frameBoundColor = color;
    }

    public void setLaserFrameTopMargin(int dp) {
        frameTopMargin = (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setLaserColor(int color) {
        laserColor = color;
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        open = true;
    }

    public void onPause() {
        open = false;
    }

    /** A camera frame; returns whether it held a code. */
    public boolean decode(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        return decode(new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels), frame);
    }

    /** A camera frame as luminance (e.g. a PlanarYUVLuminanceSource over a preview buffer). */
    public boolean decode(LuminanceSource frame, final Bitmap barcode) {
        if (!open) {
            return false;
        }
        final Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(frame)));
        } catch (NotFoundException e) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.OnScannerCompletion(result, ResultParser.parseResult(result), barcode);
                }
            }
        });
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - side) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(frameBoundColor);
        canvas.drawRect(left, frameTopMargin, left + side, frameTopMargin + side, paint);
        paint.setColor(laserColor);
        canvas.drawLine(left, frameTopMargin + side / 2, left + side, frameTopMargin + side / 2, paint);
    }
}
