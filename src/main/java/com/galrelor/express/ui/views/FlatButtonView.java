/*
 * Borderless button that reads an optional color and an optional icon from XML. The color becomes
 * the text color and also tints the icon, which is placed at the start with 8 dp of padding. The
 * color is read before the icon so that setIcon can apply the tint.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galrelor.express.R;

public class FlatButtonView extends AppCompatButton {

    public final static int ICON_PADDING_DP = 8;
    private ColorStateList colorStateList;

    public FlatButtonView(Context context) {
        this(context, null);
    }

    public FlatButtonView(Context context, final AttributeSet attr) {
        // The theme's borderlessButtonStyle supplies the default look.
        this(context, attr, R.attr.borderlessButtonStyle);
    }

    public FlatButtonView(Context context,
                          final AttributeSet attrs,
                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attrsArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.FlatButtonView, defStyleAttr, 0);
        if(attrsArray.hasValue(R.styleable.FlatButtonView_flatButtonColor)){
            colorStateList = attrsArray.getColorStateList(R.styleable.FlatButtonView_flatButtonColor);
            if (colorStateList != null) {
                setTextColor(colorStateList);
            }
        }

        if(attrsArray.hasValue(R.styleable.FlatButtonView_flatButtonIcon)){
            setIcon(attrsArray.getDrawable(R.styleable.FlatButtonView_flatButtonIcon));
        }
        // The TypedArray is recycled only after both attributes are read; it must not be used
        // afterwards.
        attrsArray.recycle();
    }

    public void setIcon(Drawable drawable){
        // A null drawable leaves any existing icon in place.
        if(drawable != null) {
            // Wrapping and then mutating limits the tint to this instance rather than to other
            // users of the same drawable state.
            drawable = DrawableCompat.wrap(drawable);
            if(colorStateList != null)
                DrawableCompat.setTintList(drawable.mutate(), colorStateList);

            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // Converts 8 dp to pixels for the screen's density. For example, at density 2.0 the
            // padding is 16 px.
            setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    ICON_PADDING_DP, getResources().getDisplayMetrics()));
        }
    }
}
