package net.selrofen.glancevideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/********************************************************************************************************************
 * This class is a TextureView that can be adjusted to a specified aspect ratio.
 *
*******************************************************************************************************************/

public class AutoFitTextureView extends TextureView
{
    /////////
    // Fields
    /////////
    private int mRatioWidth = 0;
    /**
     * A zero in either ratio field means no ratio is enforced and the measured spec size is used
     * as is.
     */
    private int mRatioHeight = 0;


    /////////////////////////////
    // Lifecycle / Initialization
    /////////////////////////////

    /***************************************************************************************
     * Constructor that will call AutoFitTextureView(Context context, AttributeSet attrs)
     * with attrs value null.
     *
     * @param context Interface to global information about an application environment.
     **************************************************************************************/
    public AutoFitTextureView(Context context)
    {
        this(context, null);
    }


    /******************************************************************************************************
     * Constructor that will call AutoFitTextureView(Context context, AttributeSet attrs, int defStyle)
     * with defStyle value zero.
     *
     * @param context Interface to global information about an application environment.
     * @param attrs   A collection of attributes described as non-empty key-value pairs.
     *****************************************************************************************************/
    public AutoFitTextureView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**********************************************************************
     * This public constructor that correctly calls super() with the
     * appropriate arguments.
     *
     * @param context Interface to global information about an application environment.
     * @param attrs   A collection of attributes described as non-empty key-value pairs.
     * @param defStyle  An attribute in a theme containing a reference to a style resource
     *                  that supplies default values.
     *********************************************************************/
    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    //////////////////
    // Override Methods
    /////////////////

    /*****************************************************************************************
     * Measures the view so that it keeps the configured aspect ratio. If the view is
     * relatively taller than the ratio, the width is derived from the height. Otherwise the
     * height is derived from the width, and when that height exceeds the available height
     * the view is shifted up so that it stays vertically centered.
     *
     * @param widthMeasureSpec A Measure Specification that is used by Views to control the
     *                         way they lay out their child views.
     * @param heightMeasureSpec A Measure Specification that is used by Views to control the
     *                          way they lay out their child views.
     *****************************************************************************************/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The superclass measure runs first; each branch below then overrides it with
        // setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Float division, so a zero spec height gives Infinity or NaN rather than an exception;
        // both fail the equality test.
        if ((0 == mRatioWidth) || (0 == mRatioHeight) ||
            (width / (float) height) == ((float) mRatioWidth / (float) mRatioHeight) ) {                            //preserve ratio already in place
            setMeasuredDimension(width, height);
        }
        else if ((width / (float) height) < ((float) mRatioWidth / (float) mRatioHeight) ) {                        //scale to view height
            // Example: ratio 16:9 in a 1000x1000 spec gives width 1777, which is wider than the
            // available width.
            width = (int) (height * ((float) mRatioWidth / (float) mRatioHeight));
            setMeasuredDimension(width, height);
        }
        else  {                                                                                                  //scale to view width and set y coordinate
            // Example: ratio 4:3 in a 1000x600 spec gives h = 1000 * 0.75 = 750, which is taller
            // than the 600 available.
            float h = width * (1.0f / ((float) mRatioWidth / (float) mRatioHeight));

            setMeasuredDimension(width, (int)h);
            if (h > height) {
                // Continuing the example: (600 - 750) / 2 = -75, shifting the view up to keep it
                // vertically centered. Other branches leave any earlier Y offset in place.
                setY( (height - h) / 2);
            }
        }
    }


    ///////////////
    // Public Methods
    ///////////////

    /******************************************************************************************
     * Scale the Android View so that it is at the desired aspect ratio.
     *
     * @param width Width of the view
     * @param height Height of the view
     *****************************************************************************************/
    public void setAspectRatio(int width, int height)
    {
        // Zero is accepted and switches the ratio off; only negative sizes are rejected.
        if (width < 0 || height < 0)
        {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        // Triggers a new onMeasure so the new ratio takes effect.
        requestLayout();
    }

} //class end
