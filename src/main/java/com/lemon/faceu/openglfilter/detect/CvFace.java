/*
 * Holds a fixed-size array of tracked points and derives three per-frame flags from them: eyebrows
 * raised, mouth open and blink. The caller writes new coordinates into the PointF objects from
 * getFacePoints and then calls onPointsChanged, which recomputes all three flags; the is* getters
 * only read the stored results. The eyebrow check keeps the previous frame's ratio, and each eye
 * has its own BlinkDetector holding about a second of timestamped samples, so results depend on
 * calling onPointsChanged once per frame.
 */
package com.lemon.faceu.openglfilter.detect;

import android.graphics.PointF;
import android.os.SystemClock;

import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;

import java.util.LinkedList;
import java.util.Queue;

public class CvFace {
    PointF []facePoints = null;
    boolean eyebrowsUp, mouthOpen, blink;
    double eyebrowRatio;
    BlinkDetector leftBlinkDetector = new BlinkDetector(), rightBlinkDetector = new BlinkDetector();

    /**
     * Point objects are created once and reused, so callers update them in place and the array
     * reference stays the same.
     */
    public CvFace(int pointNum) {
        facePoints = new PointF[pointNum];
        for (int i = 0; i < facePoints.length; ++i) {
            facePoints[i] = new PointF(0, 0);
        }

        reset();
    }

    public CvFace() {
        // The update methods read indices up to 93, so the point count must be larger than that.
        this(106);
    }

    public PointF[] getFacePoints() {
        return facePoints;
    }

    public void onPointsChanged() {
        updateEyebrowUp();
        updateMouthOpen();
        updateBlink();
    }

    void reset() {
        eyebrowsUp = false;
        eyebrowRatio = 0;
        mouthOpen = false;
        blink = false;
    }

    public void updateEyebrowUp() {
        eyebrowsUp = false;

        // Distance from point 43 to the midpoint of points 36 and 39, divided by the distance from
        // point 43 to point 46; dividing makes the value independent of the face's size in the
        // image.
        double ratio = Math.sqrt(Math.pow((0.5*(facePoints[39].x + facePoints[36].x)-facePoints[43].x), 2)
                + Math.pow((0.5*(facePoints[39].y + facePoints[36].y)-facePoints[43].y), 2))/
                Math.sqrt(Math.pow((facePoints[46].x-facePoints[43].x),2) + Math.pow((facePoints[46].y-facePoints[43].y), 2));
        // A stored ratio of zero, as after reset or on the first call, skips the test. Otherwise
        // the flag is set only on a jump of over 15% from the previous frame, e.g. 0.40 to 0.47
        // gives 0.175.
        if (eyebrowRatio != 0) {
            double change = (ratio - eyebrowRatio) / eyebrowRatio;
            if (change > 0.15) {
                eyebrowsUp = true;
            }
        }
        eyebrowRatio = ratio;
    }

    public void updateMouthOpen() {
        // The mouth counts as open when the 93–87 span exceeds 80% of the 90–84 span, e.g. 20
        // against 0.8 × 24 = 19.2.
        mouthOpen = (getPointDistance(93, 87) > getPointDistance(90, 84) * 0.8);
    }

    double getPointDistance(int index1, int index2) {
        return Math.sqrt(Math.pow(facePoints[index1].x- facePoints[index2].x, 2)
                + Math.pow(facePoints[index1].y- facePoints[index2].y, 2));
    }

    void updateBlink() {
        leftBlinkDetector.update(facePoints[72], facePoints[73], facePoints[52], facePoints[55]);
        rightBlinkDetector.update(facePoints[75], facePoints[76], facePoints[58], facePoints[61]);
        blink = (leftBlinkDetector.isBlinking() || rightBlinkDetector.isBlinking()) ;
    }

    public boolean isEyebrowsUp() {
        return eyebrowsUp;
    }

    public boolean isMouthOpen() {
        return mouthOpen;
    }

    public boolean isBlink() {
        return blink;
    }

    public boolean isKiss() {
        return false;
    }

    public static class RatioSample {
        public double ratio;
        public long timestamp;
    }

    static class BlinkDetector {
        Queue<RatioSample> samples = new LinkedList<>();
        boolean blinked;

        public BlinkDetector() {
            reset();
        }

        public void reset() {
            samples.clear();
            blinked = false;
        }

        public void update(PointF topLeft, PointF bottomRight, PointF left, PointF right) {
            double width = OpenGlUtils.distance(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
            double height = OpenGlUtils.distance(left.x, left.y, right.x, right.y);

            RatioSample sample = new RatioSample();
            sample.ratio = width / height;
            sample.timestamp = SystemClock.uptimeMillis();

            // keep only the samples of the last second
            while (samples.size() > 0) {
                if (sample.timestamp - samples.peek().timestamp > 1000) {
                    samples.poll();
                } else {
                    break;
                }
            }
            samples.add(sample);

            double max = 0;
            long maxTimestamp = 0;
            for(RatioSample s : samples) {
                if (max < s.ratio) {
                    max = s.ratio;
                    maxTimestamp = s.timestamp;
                }
            }

            // smallest ratio seen after the maximum
            double min = 10;
            for(RatioSample s : samples) {
                if (s.timestamp > maxTimestamp) {
                    if (min > s.ratio) {
                        min = s.ratio;
                    }
                }
            }

            // True when the ratio fell below two thirds of the window's peak after that peak, e.g.
            // max 3.0 and a later min of 1.8 gives 1.67. If the peak is the newest sample, min
            // stays 10, so blinked then needs a peak above 15.
            blinked = max / min > 1.5;
        }

        public boolean isBlinking() {
            return blinked;
        }
    }
}
