/*
 * Shows a labeled text row with an image on the left and one on the right, each of which can take
 * its own click listener. Drawable and label values come from XML attributes, which
 * parseAttributes reads into fields before init inflates the binding and applies them. The order
 * matters: init reads those fields, so they must be filled first.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.galrelor.express.R;
import com.galrelor.express.databinding.TakeExternalActionTextViewBinding;

/**
 * Labeled text view with optional left and right drawables that can take click listeners
 */
public class TakeExternalActionTextView extends RelativeLayout {
    /**
     * Both drawable ids hold 0 when the attribute is absent; init treats 0 as "no drawable".
     */
    private int drawableIdLeft;
    private int drawableIdRight;
    private String labelStrId;
    private TakeExternalActionTextViewBinding binding;


    /**
     * No attributes are parsed here, so both drawable ids stay 0 and labelStrId stays null. The
     * left image ends up hidden.
     */
    public TakeExternalActionTextView(Context context) {
        super(context);
        init(context);
    }

    //We need the attributes
    public TakeExternalActionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init(context);
    }

    public TakeExternalActionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        init(context);
    }

    /**
     * The left image is set to GONE when it has no drawable. The right image keeps its visibility
     * and only gets a drawable when one was given.
     */
    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = TakeExternalActionTextViewBinding.inflate(inflater, this);

        if (drawableIdLeft != 0) {
            binding.externalActionDrawableLeft.setImageDrawable(ContextCompat.getDrawable(context, drawableIdLeft));
        } else binding.externalActionDrawableLeft.setVisibility(GONE);


        if(drawableIdRight!=0) {
            binding.externalActionDrawableRight.setImageDrawable(ContextCompat.getDrawable(context, drawableIdRight));
        }
        binding.externalActionLabeledTextView.label.setText(labelStrId);
    }

    protected void parseAttributes(Context context, AttributeSet attrs) {

        // The hint attribute is not read. The finally block recycles the TypedArray even if a read
        // throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TakeExternalActionTextView);
        try {
            drawableIdLeft = a.getResourceId(R.styleable.TakeExternalActionTextView_externalActionDrawableLeft, 0);
            drawableIdRight = a.getResourceId(R.styleable.TakeExternalActionTextView_externalActionDrawableRight,0);
            labelStrId = a.getString(R.styleable.TakeExternalActionTextView_externalActionLabel);
        } finally {
            a.recycle();
        }
    }

    /**
     * Passes the enabled state down to both images as well, since disabling only this container
     * would not change its children.
     */
    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        binding.externalActionDrawableLeft.setEnabled(enabled);
        binding.externalActionDrawableRight.setEnabled(enabled);
    }

    public void setInnertext(String text){
        binding.externalActionLabeledTextView.setInnertext(text);
    }

    /**
     * The flag picks the side: true attaches the listener to the left image, false to the right
     * one. This overload does not touch the container's own click listener.
     */
    public void setOnClickListener(View.OnClickListener listener, boolean left){
        if(left){
            binding.externalActionDrawableLeft.setOnClickListener(listener);
        }
        else{
            binding.externalActionDrawableRight.setOnClickListener(listener);
        }
    }
}
