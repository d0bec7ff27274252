/*
 * Card view that inflates its alert layout into itself and colors the bar in that layout from an
 * XML attribute, or later from a resource passed to the setter.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;

import com.galrelor.express.R;
import com.galrelor.express.databinding.AlertCardBinding;

public class AlertCard extends CardView {
    private AlertCardBinding binding;

    public AlertCard(Context context) {
        super(context);
        init(context, null);
    }

    public AlertCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AlertCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init (Context context, AttributeSet attrs){
        // Passing this as the parent attaches the inflated layout directly to the card.
        binding = AlertCardBinding.inflate(LayoutInflater.from(context), this);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlertCard);
            // If the attribute is missing, the color falls back to 0, which is fully transparent.
            int alertCardColorBarColor = a.getColor(R.styleable.AlertCard_alertCardColorBarColor, 0);
            binding.alertCardColorBar.setBackgroundColor(alertCardColorBarColor);
            // The TypedArray is recycled only after the color is read.
            a.recycle();
        }
    }

    /**
     * The value goes to setBackgroundResource, so it must be a drawable or color resource ID
     * rather than a packed color like the one init reads.
     */
    public void setAlertCardHeaderColor(int alertCardColorBarColor){
        binding.alertCardColorBar.setBackgroundResource(alertCardColorBarColor);
    }
}
