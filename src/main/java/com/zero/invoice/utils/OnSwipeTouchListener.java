/*
 * Turns touch events into left and right swipe callbacks. Subclasses override onSwipeLeft and
 * onSwipeRight and register the object as a view's touch listener. onTouch records the touched
 * view in vTouch and feeds every event to the GestureDetector, whose GestureListener calls back on
 * a clear horizontal fling.
 */
package com.zero.invoice.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector = new GestureDetector(new GestureListener());

    public View vTouch;

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning true claims the gesture at its down event, which the detector needs in
            // order to deliver the later fling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The literals equal the two threshold constants: the move must be more horizontal
                // than vertical, exceed 100 px and exceed 100 px/s. For example dx -150, dy 40 and
                // velocityX -800 call onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                    if (diffX > 0.0f) {
                        OnSwipeTouchListener.this.onSwipeRight();
                    } else {
                        OnSwipeTouchListener.this.onSwipeLeft();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    public GestureDetector getGestureDetector() {
        return this.gestureDetector;
    }

    /**
     * No-op by default; subclasses override it to react to a leftward swipe.
     */
    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The view is stored before the event is processed, so a swipe callback can read vTouch to
        // know which view was swiped.
        this.vTouch = view;
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
