/*
 * Tells taps from drags on the flowing text view and sends taps that land inside a link span to
 * `listener`. It reads the link rectangles from the `spans` list that `SpanBuilder` fills. The
 * movement state lives in fields, so one instance follows one gesture at a time.
 */
package flowtext;

import android.view.MotionEvent;
import android.view.View;

import listeners.LinkClickListener;
import spanmodel.LinkSpan;

public class FlowTouchListener implements View.OnTouchListener{
    /**
     * Holds the distance from the down point at the latest move, not the largest one, so moving
     * back near the start counts as a tap again.
     */
    public double moveDistance = 0;
    public float downX;
    public float downY;
    public float currentX;
    public final SpanBuilder spanBuilder;
    public LinkClickListener listener;

    public FlowTouchListener(SpanBuilder spanBuilder) {
        this.spanBuilder = spanBuilder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        double distance;
        // A touch that moved less than this counts as a tap
        final int MOVE_TOLERANCE = 10;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            moveDistance = 0;
            downX = event.getX();
            downY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            currentX = event.getX();
            float currentY = event.getY();
            // Straight-line distance from the down point; moving 6 px across and 8 px down gives
            // 10, which is not below the tolerance, so the gesture is treated as a drag.
            distance = Math.sqrt(Math.pow(downX - currentX, 2) + Math.pow(downY - currentY, 2));
            moveDistance = distance;
        }

        // A drag returns false, leaving the event unconsumed; a tap consumes every event until the
        // finger lifts.
        if (moveDistance < MOVE_TOLERANCE) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float touchX = event.getX();
                float touchY = event.getY();
                boolean handled = false;
                for (LinkSpan span : spanBuilder.spans) {
                    final float x = span.x;
                    final float y = span.y;
                    final float w = span.width;
                    final float h = span.height;

                    // Bounds are strict, so a touch exactly on a span's edge does not count, and
                    // the first span that matches wins.
                    if (touchX > x && touchX < (x + w) && touchY > y && touchY < (y + h)) {
                        String url = span.url;
                        if (listener != null) {
                            listener.onLinkClick(url);
                        }
                        handled = true;
                        break;
                    }

                }
                // On lift, the event is consumed only when a link span was hit, even if no
                // listener is set.
                return handled;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

}
