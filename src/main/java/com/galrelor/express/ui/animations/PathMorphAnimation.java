/*
 * Builds a one-shot frame animation that morphs one closed Path into another. The constructor
 * samples both paths into point lists at even arc-length steps and sorts both by angle about one
 * shared centre. It then pairs each start point with an end point, beginning at the one nearest
 * the first start point, and prerenders every frame through the drawable factory. start() posts
 * the finish Runnable to run once the summed frame time has passed. The resolutions are static, so
 * a change reaches every instance built afterwards and none already built.
 */
package com.galrelor.express.ui.animations;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;

import com.galrelor.express.ui.interfaces.MorphDrawableFactory;
import com.galrelor.express.ui.misc.MorphAnimationPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PathMorphAnimation extends AnimationDrawable {
    private Handler mAnimationHandler;

    private ArrayList<Point> mStartPoints = new ArrayList<Point>();
    private ArrayList<Point> mEndPoints = new ArrayList<Point>();
    private ArrayList<Point> mCurrentPoints = new ArrayList<Point>();

    private static int mResolution = 30; // Increasing this value for a shape with many, sharp edges (like a 12-point star) will improve fidelity.

    private static int mFrameResolution = 30; // Increase for smoother transition, decrease for a step-wise sort of animation

    private MorphDrawableFactory mDrawableFactory;
    private Runnable mOnFinish;

    public PathMorphAnimation(Path startPath, Path endPath, long duration, MorphDrawableFactory drawableFactory, Runnable finishRunnable) {
        mMeasure = new PathMeasure();
        float[] coordinates = {0f, 0f};

        mMeasure.setPath(startPath, true);
        mDrawableFactory = drawableFactory;
        mOnFinish = finishRunnable;

        //Setup of start sequence
        float increment = mMeasure.getLength() / mResolution;
        // Samples a point every length/mResolution units; at 30 and a length of 300 that is every
        // 10 units, but float steps may add one point, so the two lists need not be the same size.
        for (float i = 0; i < mMeasure.getLength(); i += increment) {
            mMeasure.getPosTan(i, coordinates, null);
            // Coordinates are truncated to int, so sub-pixel detail is dropped.
            mStartPoints.add(new Point((int) coordinates[0], (int) coordinates[1]));
        }

        //Setup of end sequence
        mMeasure.setPath(endPath, true);
        increment = mMeasure.getLength() / mResolution;
        for (float i = 0; i < mMeasure.getLength(); i += increment) {
            mMeasure.getPosTan(i, coordinates, null);
            mEndPoints.add(new Point((int) coordinates[0], (int) coordinates[1]));
        }

        // The larger extents become the PathShape's standard size.
        mWidth = Math.max(getWidth(mStartPoints), getWidth(mEndPoints));
        mHeight = Math.max(getHeight(mStartPoints), getHeight(mEndPoints));

        // Sorting must precede picking the end start index, because that index points into the
        // sorted end list.
        sortPoints();

        //Get the starting point for the second list
        mEndStartLocation = getEndListStartPoint();

        //Setup frame time and frame count
        mFrameCount = PathMorphAnimation.mFrameResolution;
        // Integer division: 1000 ms over 30 frames gives 33 ms a frame, or 990 ms in all.
        mFrameTime = duration / (long) PathMorphAnimation.mFrameResolution;

        setOneShot(true);
        for (int i = 0; i < mFrameCount; i++) {
            // Every frame is built here, so the factory is called once per frame during
            // construction.
            addFrame(createFrame(i), (int) mFrameTime);
        }
    }

    private int mWidth;
    private int mHeight;

    private int mWidthOffset;
    private int mHeightOffset;

    private PathMeasure mMeasure;
    private int mFrameCount;
    private long mFrameTime;

    private int mStartX = 0;
    private int mStartY = 0;
    private int mEndX = 0;
    private int mEndY = 0;
    private int mCurrentX = 0;
    private int mCurrentY = 0;
    private int mEndStartLocation;

    /**
     * Frame k moves each start point k/(mFrameCount - 1) of the way toward its paired end point.
     */
    private Drawable createFrame(int frameNumber) {
        mCurrentPoints.clear();

        // Start point i pairs with end point (mEndStartLocation + i) wrapped to the end list size;
        // with 30 end points and a start location of 28, start point 3 pairs with end point 1.
        int endList_WhereToDraw = mEndStartLocation;

        for (int i = 0; i < mStartPoints.size(); i++) {
            mStartX = mStartPoints.get(i).x;
            mStartY = mStartPoints.get(i).y;
            mEndX = mEndPoints.get(endList_WhereToDraw).x;
            mEndY = mEndPoints.get(endList_WhereToDraw).y;

            //Find the "distance" to move
            mCurrentX = (int) (mStartX + ((((double) mEndX - mStartX) / (double) Math.max(1, mFrameCount - 1)) * (double) frameNumber));
            mCurrentY = (int) (mStartY + ((((double) mEndY - mStartY) / (double) Math.max(1, mFrameCount - 1)) * (double) frameNumber));

            //Create points for each point in the starting list divided by framecount.

            mCurrentPoints.add(new Point(mCurrentX, mCurrentY));

            endList_WhereToDraw++;
            if (endList_WhereToDraw >= mEndPoints.size())
                endList_WhereToDraw = 0;
        }

        MorphAnimationPath path = new MorphAnimationPath();
        path.build(mCurrentPoints);

        // PathShape scales the path from the mWidth by mHeight box to the drawable's bounds.
        return mDrawableFactory.makeDrawable(new PathShape(path, mWidth, mHeight));
    }

    /**
     * Picks the end point nearest the first start point, taking a point only when both its x and y
     * gaps beat the best so far; with none under 10000 on both axes it returns index 0.
     */
    private int getEndListStartPoint() {

        int nextStart = 0;
        int currentX = 10000;
        int currentY = 10000;

        for (int i = 0; i < mEndPoints.size(); i++) {
            int checkX = Math.abs(mEndPoints.get(i).x - mStartPoints.get(0).x);
            int checkY = Math.abs(mEndPoints.get(i).y - mStartPoints.get(0).y);

            if (checkX < currentX && checkY < currentY) {
                currentX = checkX;
                currentY = checkY;
                nextStart = i;
            }
        }

        return nextStart;
    }

    /**
     * Returns the y spread of the points; points at y 20 and 70 give 50.
     */
    private int getHeight(ArrayList<Point> points) {
        int min_y = 10000;
        int max_y = 0;

        for (Point p : points) {
            if (p.y < min_y)
                min_y = p.y;
            if (p.y > max_y)
                max_y = p.y;
        }

        return max_y - min_y;
    }

    private int getWidth(ArrayList<Point> points) {
        int min_x = 10000;
        int max_x = 0;

        for (Point p : points) {
            if (p.x < min_x)
                min_x = p.x;
            if (p.x > max_x)
                max_x = p.x;
        }

        return max_x - min_x;
    }

    /**
     * Orders points by decreasing atan2 angle about the centre, from π down to -π, so both lists
     * start at the same bearing and run the same way round.
     */
    public class ClockwiseComparator implements Comparator<Point> {

        private Point center;

        public ClockwiseComparator(Point point) {
            center = point;
        }

        @Override
        public int compare(Point pointA, Point pointB) {
            double angleA = Math.atan2((pointA.y - center.y), (pointA.x - center.x));
            double angleB = Math.atan2((pointB.y - center.y), (pointB.x - center.x));

            if (angleA < angleB) {
                return 1;
            } else if (angleA > angleB) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    private void sortPoints() {

        //Find center point

        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        // Both lists are sorted about the centre of their combined bounding box, so matching
        // bearings line up; x from 0 to 100 and y from 20 to 60 give (50, 40).
        ArrayList<Point> allPoints = new ArrayList<Point>(mStartPoints);
        allPoints.addAll(mEndPoints);
        for (Point p : allPoints) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        Point centerPoint = new Point((minX + maxX) / 2, (minY + maxY) / 2);
        ClockwiseComparator clockwiseComparator = new ClockwiseComparator(centerPoint);

        Collections.sort(mStartPoints, clockwiseComparator);
        Collections.sort(mEndPoints, clockwiseComparator);
    }

    /**
     * @return the frame resolution
     */
    public int getFrameResolution() {
        return mFrameResolution;
    }

    /**
     * @return the resolution
     */
    public int getResolution() {
        return mResolution;
    }

    /**
     * @param frameResolution set the number of frames in the animation. Higher value makes for smoother transitions. Duration / FrameResolution results in MS per frame
     */
    public void setFrameResolution(int frameResolution) {
        // Static: changes the frame count of every instance built afterwards, not this one, whose
        // frames already exist.
        PathMorphAnimation.mFrameResolution = frameResolution;
    }

    /**
     * @param resolution set the number of points in the frame
     */
    public void setResolution(int resolution) {
        // Static, like the frame resolution, and read only when a later instance is constructed.
        PathMorphAnimation.mResolution = resolution;
    }

    @Override
    public void start() {
        super.start();
        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one.
        mAnimationHandler = new Handler();
        mAnimationHandler.postDelayed(mOnFinish, mFrameTime * mFrameCount);
    }
}
