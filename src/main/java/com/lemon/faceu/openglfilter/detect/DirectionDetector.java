/*
 * Turns the device's orientation angle into one of four direction codes and passes every raw angle
 * to an optional listener. start and stop enable or disable the sensor listener and ignore
 * repeated calls, and start resets the code to 1. getDirection returns the latest code, or always
 * 1 when the detector was built with fixedOrientation.
 */
package com.lemon.faceu.openglfilter.detect;

import android.content.Context;
import android.view.OrientationEventListener;

import com.lemon.faceu.openglfilter.common.FilterCore;

public class DirectionDetector {
    static final String TAG = "DirectionDetector";

    public interface DirectionListener {
        void onAngleChanged(int angle);
    }
    boolean fixedOrientation = false;
    boolean started = false;
    int direction = 1;
    OrientationListener orientationListener;
    DirectionListener listener;

    public DirectionDetector(boolean fixedOrientation) {
        orientationListener = new OrientationListener(FilterCore.getContext());
        this.fixedOrientation = fixedOrientation;
    }

    public void start() {
        if(started) {
            return;
        }

        started = true;
        direction = 1;
        orientationListener.enable();
    }

    public void stop(){
        if(!started) {
            return;
        }

        started = false;
        orientationListener.disable();
    }

    public void setListener(DirectionListener listener) {
        this.listener = listener;
    }

    public int getDirection() {
        if(fixedOrientation) {
            direction = 1;
        }
        return direction;
    }

    class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context){
            super(context);
        }

        @Override
        public void onOrientationChanged(int angle) {
            // map the device angle to one of four directions
            if ((angle >= 0 & angle <= 45) || (315 <= angle && angle < 360)){
                direction = 1;
            } else if (45 <= angle & angle <=135){
                direction = 2;
            } else if (135 <= angle & angle <= 225) {
                direction = 3;
            } else if (angle != ORIENTATION_UNKNOWN) {
                direction = 0;
            }

            if (listener != null) {
                listener.onAngleChanged(angle);
            }
        }
    }
}
