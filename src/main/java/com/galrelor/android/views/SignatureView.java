/*
 * Records a finger-drawn stroke into an off-screen bitmap and copies that bitmap to the screen in
 * onDraw. onTouchEvent turns each down, move (with its historical samples) and up or cancel event
 * into a Point and passes it to addPoint. addPoint keeps the last three accepted points in a NONE,
 * POINT, LINE, BEZIER state machine. Once three points exist, each new point draws a cubic Bezier
 * from the previous curve's end as a run of dots, and the dots get thinner as the smoothed speed
 * rises. Point objects come from and return to freeList. clearPoints ends each gesture by
 * resetting this state, and clearSignature also wipes the bitmap.
 */
package com.galrelor.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galrelor.android.util.TaskCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * The signature view is a view that the user can draw into.  The internal rendering strategy consists of Bezier curves, and therefore
 * manages the receipt of event data from motion events internally.  As the user draws in the view, they will get a callback that signals that
 * the view is being drawn into.
 */
public class SignatureView extends View
{
    private static final float DEFAULT_MIN_STROKE_WIDTH = 3;
    private static final float DEFAULT_MAX_STROKE_WIDTH = 9;
    /**
     * Speeds are in pixels per millisecond because point times come from MotionEvent event times,
     * and any speed at or above this cap draws the minimum width.
     */
    private static final float DEFAULT_MAX_VELOCITY = 7;
    /**
     * Weight given to the previous speed in addPoint's smoothing: with 0.8, each new curve's speed
     * is 20% measured and 80% carried over.
     */
    private static final float DEFAULT_VELOCITY_FILTER_WEIGHT = 0.8f;
    /**
     * Fraction of the way from each end point toward the middle point at which
     * calculateControlPoints places a control point.
     */
    private static final float DEFAULT_SMOOTHING_RATIO = 0.75f;

    /**
     * Points flow through this structure as the user draws.
     */
    public static class Point
    {
        public Point(float x, float y, long time)
        {
            this.x = x;
            this.y = y;
            this.time = time;
        }

        public Point()
        {
            // Default constructor, to allow for optimized cycling of previous points
        }

        float x;
        float y;
        long time;

        /**
         * Returns this so a pooled point can be filled and used in one expression, as in
         * getFreePoint().setFrom(...).
         */
        private Point setFrom(Point other)
        {
            this.x = other.x;
            this.y = other.y;
            this.time = other.time;
            return this;
        }

        private Point setFrom(float x, float y, long time)
        {
            this.x = x;
            this.y = y;
            this.time = time;
            return this;
        }

        public float distanceTo(Point point)
        {
            float dX = this.x - point.x;
            float dY = this.y - point.y;

            return (float) Math.sqrt((dX * dX) + (dY * dY));
        }

        /**
         * Distance divided by elapsed time, e.g. 10 px over 5 ms gives 2; callers clamp the result
         * into the range 0 to maxVelocity.
         */
        public float velocityFrom(Point start)
        {
            return distanceTo(start) / (time - start.time);
        }

        /**
         * Writes into the caller's target instead of allocating, and gives the result the later of
         * the two timestamps.
         */
        public static Point midpoint(Point point1, Point point2, Point target)
        {
            return target.setFrom((point1.x + point2.x) / 2.0f, (point1.y + point2.y) / 2.0f,
                          Math.max(point1.time, point2.time));
        }

        @NonNull
        @Override
        public String toString()
        {
            return String.format(Locale.US, "Point{ x=%f, y=%f, time=%d'}", x, y, time);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NONE, POINT, LINE, BEZIER})
    public @interface PointStatus {}
    /**
     * Each value also equals how many slots of collectedPoints are filled, which getLastPoint
     * relies on when it indexes with status minus one.
     */
    public static final int NONE                      = 0,
                            POINT                     = 1,
                            LINE                      = 2,
                            BEZIER                    = 3;

    /**
     * Bounds of the touch samples in the current event, padded by halfStrokeWidth so only that
     * area is invalidated.
     */
    private final RectF         dirtyRect       = new RectF();
    /**
     * Sliding window of the last three accepted points, oldest first.
     */
    private final Point[]       collectedPoints = new Point[3];
    /**
     * Stands in as the last point while nothing is collected; its time of 0 lets any later event
     * time pass the ordering check in addPoint.
     */
    private final Point emptyPoint = new Point(0, 0, 0);

    /**
     * End of the previous drawn curve; the next curve starts here so the segments join.
     */
    private Point connectingPoint;
    /**
     * Held only during one Bezier step and returned to the pool right after drawing.
     */
    private Point control1;
    private Point control2;

    private Paint  paint;
    private Canvas drawCanvas;
    private Bitmap canvasBitmap;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private int currentPointStatus;

    private float lastTouchX;
    private float lastTouchY;
    /**
     * Padding for partial invalidation; setMaxStrokeWidth keeps it at half of maxStrokeWidth.
     */
    private float halfStrokeWidth = DEFAULT_MAX_STROKE_WIDTH / 2.0f;
    /**
     * Carried from curve to curve so each curve's width starts where the previous one ended; both
     * are zeroed at the end of every gesture.
     */
    private float lastVelocity;
    private float lastWidth;

    private float      minStrokeWidth = DEFAULT_MIN_STROKE_WIDTH;
    private float      maxStrokeWidth = DEFAULT_MAX_STROKE_WIDTH;
    private float      maxVelocity    = DEFAULT_MAX_VELOCITY;
    private float      velocityFilter = DEFAULT_VELOCITY_FILTER_WEIGHT;
    private float      smoothingRatio = DEFAULT_SMOOTHING_RATIO;
    private TaskCallback<MotionEvent> signatureStartedCallback;

    /**
     * Set on the first move event, not on down, so a bare tap draws a dot but leaves hasSignature
     * false.
     */
    private boolean    signatureStarted;
    /**
     * Spare Point objects reused to avoid allocating on every touch sample.
     */
    private LinkedList<Point> freeList;

    /*************************
     * Constructors          *
     *************************/
    public SignatureView(Context context)
    {
        super(context);
        // With no attributes the stroke color stays the black default.
        init(null);
    }

    public SignatureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /*************************
     * Initialization        *
     *************************/
    /**
     * Initializes the signature view, scanning for a custom color attribute.
     * @param attrs     The attribute set provided by the constructor that can indicate a signature view color.
     */
    public void init(AttributeSet attrs)
    {
        int paintColor = ContextCompat.getColor(getContext(), android.R.color.black);

        if (attrs != null)
        {
            // The TypedArray is recycled in finally so it is released even if reading the color
            // throws.
            TypedArray a =
                    getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SignatureView, 0, 0);

            try
            {
                paintColor = a.getColor(R.styleable.SignatureView_foregroundColor, paintColor);
            }
            finally
            {
                a.recycle();
            }
        }

        // drawBezier and drawPoint set the width for each dot, so the starting width here only
        // matters until the first draw.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(minStrokeWidth);
        paint.setColor(paintColor);

        freeList = new LinkedList<>();
    }

    /*************************
     * Rendering             *
     *************************/
    @Override
    protected void onDraw(Canvas canvas)
    {
        // Strokes are already rendered into canvasBitmap during touch handling, so drawing only
        // copies the bitmap.
        canvas.drawBitmap(canvasBitmap, 0, 0, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new blank bitmap replaces the old one, so strokes drawn before a resize are dropped.
        // bitmapConfig is read here, so setBitmapConfig must be called before sizing to take
        // effect.
        canvasBitmap = Bitmap.createBitmap(w, h, bitmapConfig);
        drawCanvas = new Canvas(canvasBitmap);
    }

    /*************************
     * Public API            *
     *************************/
    public boolean hasSignature()
    {
        return signatureStarted;
    }

    public void clearSignature()
    {
        signatureStarted = false;
        // CLEAR mode erases every pixel to transparent. It needs drawCanvas, which exists only
        // after a size change or a drawn stroke; before then there is nothing to erase.
        if (drawCanvas != null)
        {
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        clearPoints();
        // Invalidates the whole view, because the erase covers the whole bitmap.
        invalidate();
    }

    public void setForegroundColor(@ColorInt int newColor)
    {
        // Changes the paint for later strokes only; strokes already drawn are pixels in the
        // bitmap.
        paint.setColor(newColor);
        invalidate();
    }

    public void setMinStrokeWidth(float width)
    {
        // Read by strokeWidth; if this exceeds maxStrokeWidth, the width grows with speed instead
        // of shrinking.
        minStrokeWidth = width;
    }

    public float getMinStrokeWidth()
    {
        return minStrokeWidth;
    }

    public void setMaxStrokeWidth(float width)
    {
        maxStrokeWidth = width;
        halfStrokeWidth = width / 2.0f;
    }

    public void setSignatureStartedCallback(@NotNull TaskCallback<MotionEvent> signatureStartedCallback) {
        // Called once per signature, on the first move event; clearSignature resets the flag so it
        // can fire again.
        this.signatureStartedCallback = signatureStartedCallback;
    }

    public float getMaxStrokeWidth()
    {
        return maxStrokeWidth;
    }

    public void setMaxVelocity(float maxVelocity)
    {
        // strokeWidth maps speeds from 0 up to this cap linearly onto widths from maxStrokeWidth
        // down to minStrokeWidth.
        this.maxVelocity = maxVelocity;
    }

    public float getMaxVelocity()
    {
        return maxVelocity;
    }

    public void setVelocityFilter(float velocityFilter)
    {
        // 0 uses only the newly measured speed, and 1 keeps the previous speed unchanged.
        this.velocityFilter = velocityFilter;
    }

    public float getVelocityFilter()
    {
        return velocityFilter;
    }

    public void setSmoothingRatio(float smoothingRatio)
    {
        // At 1 both control points sit on the middle point, giving sharper corners; at 0 they sit
        // on the end points.
        this.smoothingRatio = smoothingRatio;
    }

    public float getSmoothingRatio()
    {
        return smoothingRatio;
    }

    public void setBitmapConfig(@NotNull Bitmap.Config config) {
        // Only read when a bitmap is created, in onSizeChanged or checkCanvas.
        this.bitmapConfig = config;
    }

    public Bitmap.Config getBitmapConfig() {
        return this.bitmapConfig;
    }

    /*************************
     * Touch handling        *
     *************************/
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x         = event.getX();
        float y         = event.getY();

        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scroll containers from taking over the gesture while
                // drawing; ACTION_UP and ACTION_CANCEL release it.
                getParent().requestDisallowInterceptTouchEvent(true);

                // The first point moves the state machine from NONE to POINT, so nothing is drawn
                // yet.
                addPoint(getFreePoint().setFrom(x, y, event.getEventTime()));

                // lastTouchX and lastTouchY are set first so resetDirtyRect collapses the
                // rectangle onto this single point.
                lastTouchX = x;
                lastTouchY = y;

                resetDirtyRect(x, y);

                // Returns before the invalidate at the end because a down event draws nothing.
                return true;

            case MotionEvent.ACTION_MOVE:
                // The first move of a gesture marks the signature as started and fires the
                // callback only that once.
                if (!signatureStarted) {
                    if (signatureStartedCallback != null) {
                        signatureStartedCallback.onTaskComplete(event);
                    }
                    signatureStarted = true;
                }

                int size = event.getHistorySize();

                /*
                    The signature view uses Bezier curves to represent the signature the user draws.
                    As such, it is important that we feed it all historical data points as well as
                    the most recent data point.
                 */
                for (int i = 0; i < size; i++)
                {
                    // Historical samples run oldest first, so feeding them before the current
                    // position keeps timestamps increasing for addPoint.
                    float itemX = event.getHistoricalX(i);
                    float itemY = event.getHistoricalY(i);

                    expandDirtyRect(itemX, itemY);
                    addPoint(getFreePoint().setFrom(itemX, itemY, event.getHistoricalEventTime(i)));
                }

                expandDirtyRect(x, y);
                addPoint(getFreePoint().setFrom(x, y, event.getEventTime()));

                break;

            // ACTION_UP falls through and is handled the same way as ACTION_CANCEL.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);

                expandDirtyRect(x, y);
                // The final point may complete one more Bezier curve inside addPoint.
                addPoint(getFreePoint().setFrom(x, y, event.getEventTime()));

                // LINE here means only two points were accepted, so no curve was drawn; a
                // max-width dot marks the second point, as on a tap. If the up point was rejected
                // for having no later time, the status stays POINT and nothing is drawn.
                if (currentPointStatus == LINE)
                {
                    checkCanvas();
                    drawPoint(drawCanvas, paint, collectedPoints[1]);
                }

                clearPoints();

                break;

            default:
                // Other actions, such as a second finger going down, are not consumed.
                return false;
        }

        // Padding by half the max width covers thick dots at the edges. Example: left 100 and half
        // width 4.5 give 95.5, which the int cast truncates to 95.
        invalidate((int) (dirtyRect.left - halfStrokeWidth), (int) (dirtyRect.top - halfStrokeWidth),
                   (int) (dirtyRect.right + halfStrokeWidth), (int) (dirtyRect.bottom + halfStrokeWidth));
        lastTouchX = x;
        lastTouchY = y;

        return true;
    }

    /*************************
     * Implementation helpers*
     *************************/

    /**
     * Cleans up state.
     */
    private void clearPoints()
    {
        // The array slots still reference these objects after they return to the pool, but with
        // status NONE they are not read until updateWithPoint refills them.
        addFreePoints(control1, control2, connectingPoint, collectedPoints[0], collectedPoints[1],
                      collectedPoints[2]);
        connectingPoint = null;

        lastTouchX = lastTouchY = 0;
        // The LINE step recomputes lastVelocity and lastWidth before any curve, so the next
        // gesture does not start from zero width.
        lastVelocity = lastWidth = 0;
        paint.setStrokeWidth(minStrokeWidth);
        currentPointStatus = NONE;
    }

    /************************************************************************************************
     * Bezier-specific code
     ***********************************************************************************************/

    /**************************
     * Drawing state machine  *
     *************************/
    private void addPoint(Point newPoint)
    {
        // Drops points that are not strictly later than the newest collected point, such as an up
        // event with the same time as the final move.
        if (getLastPoint().time >= newPoint.time)
        {
            return;
        }

        // The window advances before the switch, so the switch sees the status that includes
        // newPoint.
        updateWithPoint(newPoint);

        switch (currentPointStatus)
        {
            case NONE:
            case POINT:
                // Not enough points collected yet to draw anything
                break;

            case LINE:
                // The speed between the first two points, clamped to the range 0 to maxVelocity,
                // seeds the smoothing and the starting width; nothing is drawn yet.
                lastVelocity = Math.min(Math.max(collectedPoints[1].velocityFrom(collectedPoints[0]), 0), maxVelocity);
                lastWidth = strokeWidth(lastVelocity);
                break;

            case BEZIER:
                // The first curve of a gesture starts at the oldest point, and each later curve
                // starts at the previous curve's end.
                Point start = connectingPoint == null ? collectedPoints[0] : connectingPoint;
                Point end = collectedPoints[2];

                calculateControlPoints(start, collectedPoints[1], end);

                // The curve stops halfway between control2 and the newest point rather than at the
                // newest point, and the next curve continues from there. Example: control2 (10,0)
                // and end (20,0) give (15,0).
                Point curve_end = Point.midpoint(control2, end, getFreePoint());

                float velocity = curve_end.velocityFrom(start);
                velocity = Math.min(Math.max(velocity, 0), maxVelocity);
                // Example: with a filter of 0.8, a new speed of 5 and a last speed of 2 give 0.2*5
                // + 0.8*2 = 2.6.
                velocity = ((1 - velocityFilter) * velocity) + (velocityFilter * lastVelocity);
                float nextWidth = strokeWidth(velocity);

                // Strokes can arrive before onSizeChanged has created a bitmap.
                checkCanvas();

                drawBezier(drawCanvas, paint, lastWidth, nextWidth, start, control1, control2, curve_end);

                // A pooled copy of curve_end becomes the start of the next curve.
                connectingPoint = getFreePoint().setFrom(curve_end);

                addFreePoints(control1, control2);

                lastVelocity = velocity;
                lastWidth = nextWidth;
                break;
        }
    }

    private void calculateControlPoints(Point start, Point intermediate, Point end)
    {
        // Example: with ratio 0.75, a start x of 0, a middle x of 8 and an end x of 16 put
        // control1 at x 6 and control2 at x 10.
        control1 = getFreePoint().setFrom(intermediate.x * smoothingRatio + (1 - smoothingRatio) * start.x,
                                          intermediate.y * smoothingRatio + (1 - smoothingRatio) * start.y,
                                          Math.max(start.time, intermediate.time));

        control2 = getFreePoint().setFrom(intermediate.x * smoothingRatio + (1 - smoothingRatio) * end.x,
                                          intermediate.y * smoothingRatio + (1 - smoothingRatio) * end.y,
                                          Math.max(intermediate.time, end.time));
    }

    private void checkCanvas()
    {
        if (canvasBitmap == null)
        {
            // Uses the current view size; Bitmap.createBitmap throws IllegalArgumentException if
            // either dimension is 0.
            canvasBitmap = Bitmap.createBitmap(getWidth(), getHeight(), bitmapConfig);
            drawCanvas = new Canvas(canvasBitmap);
        }
    }

    private float strokeWidth(float velocity)
    {
        // Example with min 3, max 9 and maxVelocity 7: speed 0 gives 9, speed 3.5 gives 9 - 6*0.5
        // = 6, and speed 7 or more gives 3.
        return maxStrokeWidth - (maxStrokeWidth - minStrokeWidth) * Math.min(velocity / maxVelocity, 1);
    }

    /**
     * Resets the visible region of the signature canvas based on the addition of the specified point.
     * lastTouchX and lastTouchY describe the last visited point of the signature view.
     * @param x     The x component of the data for this touch event.
     * @param y     The y component of the data for this touch event.
     */
    private void resetDirtyRect(float x, float y)
    {
        // Expands onto the last touch and the new point; on a down event both are the same, so the
        // rectangle has zero size.
        dirtyRect.left = Math.min(lastTouchX, x);
        dirtyRect.right = Math.max(lastTouchX, x);
        dirtyRect.top = Math.min(lastTouchY, y);
        dirtyRect.bottom = Math.max(lastTouchY, y);
    }

    /**
     * Expands the visible region of the signature canvas based on the addition of the specified point.
     * @param proposedX     The x component of the data for this touch event.
     * @param proposedY     The y component of the data for this touch event.
     */
    private void expandDirtyRect(float proposedX, float proposedY)
    {
        // A rectangle with left at or below right cannot have a value that is both below left and
        // above right, so else-if checks enough.
        if (proposedX < dirtyRect.left)
        {
            dirtyRect.left = proposedX;
        }
        else
        if (proposedX > dirtyRect.right)
        {
            dirtyRect.right = proposedX;
        }

        if (proposedY < dirtyRect.top)
        {
            dirtyRect.top = proposedY;
        }
        else
        if (proposedY > dirtyRect.bottom)
        {
            dirtyRect.bottom = proposedY;
        }
    }

    private void addFreePoints(Point... points)
    {
        if (points != null)
        {
            for (Point point : points)
            {
                // Null entries are skipped, for example control points before the first curve. The
                // contains check stops one object being pooled twice and later handed to two
                // owners.
                if (point != null && !freeList.contains(point))
                {
                    freeList.add(point);
                }
            }
        }
    }

    private Point getFreePoint()
    {
        if (freeList.size() > 0)
        {
            // Takes from the head of the list; a newly created point holds zeros until setFrom
            // fills it.
            return freeList.pop();
        }

        return new Point();
    }

    private Point getLastPoint()
    {
        // Because the status equals the point count, status minus one indexes the newest point,
        // e.g. BEZIER (3) reads slot 2.
        return currentPointStatus == 0 ? emptyPoint : collectedPoints[currentPointStatus - 1];
    }

    private void updateWithPoint(Point newPoint)
    {
        switch (currentPointStatus)
        {
        case NONE:
            // The values are copied into a pooled point instead of storing newPoint itself.
            collectedPoints[0] = getFreePoint().setFrom(newPoint);
            currentPointStatus = POINT;
            break;

        case POINT:
            collectedPoints[1] = getFreePoint().setFrom(newPoint);
            currentPointStatus = LINE;
            break;

        case LINE:
            collectedPoints[2] = getFreePoint().setFrom(newPoint);
            currentPointStatus = BEZIER;
            break;

        case BEZIER:
            // Shifts the window by copying values, oldest slot first so no value is overwritten
            // before it moves; the slot objects stay in place and newPoint goes back to the pool.
            collectedPoints[0].setFrom(collectedPoints[1]);
            collectedPoints[1].setFrom(collectedPoints[2]);
            collectedPoints[2].setFrom(newPoint);
            addFreePoints(newPoint);
            break;
        }
    }

    /**************************
     * Drawing                *
     *************************/
    private void drawLine(Canvas canvas, Paint paint, Point lastPoint, Point newPoint)
    {
        canvas.drawLine(lastPoint.x, lastPoint.y, newPoint.x, newPoint.y, paint);
    }

    private void drawPoint(Canvas canvas, Paint paint, Point point)
    {
        // Leaves the paint at max width until clearPoints resets it.
        paint.setStrokeWidth(maxStrokeWidth);
        canvas.drawPoint(point.x, point.y, paint);
    }

    private void drawBezier(Canvas canvas, Paint paint, float lastWidth, float nextWidth, Point point1, Point point2,
                            Point point3, Point point4)
    {
        float width;
        float deltaWidth = nextWidth - lastWidth;

        // t advances by 0.01 while it stays below 1, so the curve is not sampled at exactly t = 1.
        for (float t = 0.0f; t < 1.0f; t += 0.01f)
        {
            // These hold t squared, t cubed, 1 - t, (1 - t) squared and (1 - t) cubed, giving the
            // cubic Bernstein weights for the four points.
            float tt = t * t;

            float ttt = tt * t;
            float u = 1.0f - t;
            float uu = u * u;
            float uuu = uu * u;

            // Cubic Bezier sum: at t = 0 it is exactly point1, and as t nears 1 it nears point4.
            float x = point1.x * uuu;

            x += 3.0f * uu * t * point2.x;
            x += 3.0f * u * tt * point3.x;
            x += ttt * point4.x;

            float y = point1.y * uuu;

            y += 3.0f * uu * t * point2.y;
            y += 3.0f * u * tt * point3.y;
            y += ttt * point4.y;

            // The width moves linearly along the curve, e.g. from 6 to 4 it is 5 at t = 0.5.
            width = lastWidth + t * deltaWidth;
            paint.setStrokeWidth(width);
            canvas.drawPoint(x, y, paint);
        }
    }
}
