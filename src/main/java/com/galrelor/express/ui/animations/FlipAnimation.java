/*
 * Flips a view about its vertical centre line: the angle runs from 0 to 180 degrees with progress,
 * less 180 from halfway, so the view turns edge-on and then back to face front. initialize creates
 * the Camera and pivot, so it must run before applyTransformation.
 */
package com.galrelor.express.ui.animations;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation
{
    private float centerX;
    private float centerY;
    private Camera camera;

    public FlipAnimation(int duration)
    {
        this.setDuration(duration);
        this.setFillAfter(false);
        this.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float percentageComplete, Transformation transformation)
    {
        // Math.PI cancels out, so the angle is progress times 180; progress 0.25 gives 45 degrees.
        float rotateYAngle = (float) (percentageComplete * Math.PI * 180 / Math.PI);

        // From halfway the angle jumps from 90 to -90 and climbs back to 0; progress 0.75 gives
        // 135 - 180 = -45.
        if (percentageComplete >= 0.5f)
        {
            rotateYAngle -= 180f;
        }

        Matrix matrix = transformation.getMatrix();

        camera.save();

        camera.translate(0.0f, 0.0f, Math.abs(rotateYAngle) * 2);

        camera.getMatrix(matrix);
        camera.rotateY(rotateYAngle);
        // This second call overwrites the first, so the matrix holds both the depth move and the
        // rotation.
        camera.getMatrix(matrix);

        camera.restore();

        // Shifting the centre to the origin before and back after makes the view turn about its
        // centre instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);

        centerX = (width / 2);
        centerY = (height / 2);

        camera = new Camera();
    }
}
