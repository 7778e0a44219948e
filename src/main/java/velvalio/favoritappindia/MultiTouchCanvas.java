/*
 * Draws a live multi-touch display: each tracked pointer gets a full-width line, a full-height
 * line and two concentric circles at its position, with colors cycling through seven pairs by
 * pointer index. onTouchEvent copies pointer positions into a fixed pool of Point objects and
 * requests a redraw. onDraw paints them, then hands the pool and active count to an optional
 * StatusListener.
 */
package velvalio.favoritappindia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiTouchCanvas extends View {

    private Paint paint = new Paint();
    private StatusListener statusListener;
    private int[] innerColors = new int[]{Color.WHITE, 0xFFFF4040, 0xFF40FF40, 0xFF4040FF,
            0xFFFF40FF, 0xFFFFFF40, 0xFF40FFFF};
    private int[] lineColors = new int[]{0xFFA0A0A0, 0xFFA00000, 0xFF00A000, 0xFF0000A0, 0xFFA000A0,
            0xFFA0A000, 0xFF00A0A0};
    /**
     * Filled with 100 entries in init, so an event's pointer indices address it directly and touch
     * handling creates no Points.
     */
    private List<Point> touchPoints = new ArrayList<Point>();
    private int touchRadius;
    private int pointerCount;

    public MultiTouchCanvas(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        // A radius of 20 density-independent pixels; at density 2.0 that is 40 px, and the outer
        // ring in onDraw is 50 px.
        touchRadius = (int) (20 * getResources()
                .getDisplayMetrics().density);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3.0f);
        for (int i = 0; i < 100; ++i)
            touchPoints.add(new Point());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        for (int i = 0; i < pointerCount; ++i) {
            Point point = touchPoints.get(i);
            paint.setColor(lineColors[i % lineColors.length]);
            canvas.drawLine(0, point.y, getWidth(), point.y, paint);
            canvas.drawLine(point.x, 0, point.x, getHeight(), paint);
            canvas.drawCircle(point.x, point.y, touchRadius * 5.0f / 4.0f, paint);
            paint.setColor(innerColors[i % innerColors.length]);
            canvas.drawCircle(point.x, point.y, touchRadius, paint);
        }
        // The listener receives the whole pool; only the first count entries are meaningful.
        if (null != statusListener)
            statusListener.onPointsUpdated(touchPoints, pointerCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        int action = event.getActionMasked();
        int count = event.getPointerCount();
        // The count only grows within a gesture, so markers of lifted fingers stay at their last
        // positions until the next first-finger down resets it.
        if (count > pointerCount) pointerCount = count;
        for (int i = 0; i < count; ++i) {
            touchPoints.get(i).x = (int) event.getX(i);
            touchPoints.get(i).y = (int) event.getY(i);
        }
        if (MotionEvent.ACTION_DOWN == action) pointerCount = count;
        else if (MotionEvent.ACTION_POINTER_UP == action && index < count - 1) {
            Point head = touchPoints.get(index);
            touchPoints.get(count - 1).x = head.x;
            touchPoints.get(count - 1).y = head.y;
        }
        postInvalidate();
        return true;
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public interface StatusListener {
        void onPointsUpdated(final List<Point> points, final int count);
    }
}
