/*
 * Handles panning and tap detection for a TouchImageView by reading and writing its public fields
 * directly. Each event first goes to the view's scale detector. A drag then translates the view's
 * matrix while mode is 1. After every event, the matrix is applied and the view is redrawn.
 */
package d.n.a.touch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.zero.invoice.customView.TouchImageView;

public class TouchListener implements View.OnTouchListener {

    public final TouchImageView imageView;

    public TouchListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event, including the ones the switch below ignores.
        imageView.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());

        // mode: 0 = idle, 1 = dragging
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN: {
                imageView.lastPoint.set(curr);
                // startPoint keeps the down position for the tap test on ACTION_UP, while
                // lastPoint follows each drag step.
                imageView.startPoint.set(imageView.lastPoint);
                imageView.mode = 1;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (imageView.mode == 1) {
                    float deltaX = curr.x - imageView.lastPoint.x;
                    float deltaY = curr.y - imageView.lastPoint.y;
                    // No drag along an axis on which the scaled image fits inside the view
                    float fixTransX = imageView.originalWidth * imageView.scale <= imageView.viewWidth ? 0.0F : deltaX;
                    float fixTransY = imageView.originalHeight * imageView.scale <= imageView.viewHeight ? 0.0F : deltaY;
                    imageView.matrix.postTranslate(fixTransX, fixTransY);
                    imageView.fixTranslation();
                    imageView.lastPoint.set(curr.x, curr.y);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                imageView.mode = 0;
                int xDiff = (int) Math.abs(curr.x - imageView.startPoint.x);
                int yDiff = (int) Math.abs(curr.y - imageView.startPoint.y);
                // A lift counts as a click only if it stays under 3 pixels from the down point on
                // both axes. For example, a 2.9 px move truncates to 2 and still counts.
                if (xDiff < 3 && yDiff < 3) {
                    imageView.performClick();
                }
                break;
            }

            // Lifting one finger of a multi-finger gesture stops dragging, and panning resumes
            // only after a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                imageView.mode = 0;
                break;
        }

        imageView.setImageMatrix(imageView.matrix);
        imageView.invalidate();

        // Returning true consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
