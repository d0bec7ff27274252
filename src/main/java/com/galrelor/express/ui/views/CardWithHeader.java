/*
 * Card view that puts a header layout at the top and moves the children declared inside it in XML
 * into that layout's content container. Constructors given an AttributeSet read the two optional
 * header strings first, so initialize() can apply them when it inflates the header binding. The
 * inflater adds the declared children after the constructor has run, and onFinishInflate() then
 * moves them under the header. In edit mode nothing is inflated and the binding stays null.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewCardWithHeaderBinding;

public class CardWithHeader extends CardView {

    private ViewCardWithHeaderBinding binding;
    protected String headerText;
    protected String headerTextRight;

    public CardWithHeader(Context context) {
        super(context);
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public CardWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be parsed before initialize(), which reads headerText and
        // headerTextRight only once, while inflating.
        parseAttributes(context, attrs);
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public CardWithHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    protected void initialize(Context context) {
        // Remove any existing children before inflating the header layout
        super.removeAllViews();

        binding = ViewCardWithHeaderBinding.inflate(LayoutInflater.from(context), this);

        if (headerText != null) {
            binding.headerText.setText(headerText);
        }
        if (headerTextRight != null) {
            binding.headerTextRight.setText(headerTextRight);
        }

        setCardBackgroundColor(getResources().getColor(R.color.colorSurface));

    }

    protected void moveChildViewsIntoContainer(ViewGroup container) {
        if (isInEditMode()) {
            return;
        }
        // index 0 is the inflated header layout; everything after it belongs in the container
        View viewToAdd;
        // Each removal shifts the remaining children down, so always taking index 1 moves them in
        // their declared order until getChildAt returns null.
        while ((viewToAdd = getChildAt(1)) != null) {
            // already inflated so move them to the proper container location
            removeView(viewToAdd);
            container.addView(viewToAdd);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (binding != null) {
            moveChildViewsIntoContainer(binding.containerLayout);
        }
    }

    protected void parseAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardWithHeader);
        final int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            final int attribute = typedArray.getIndex(i);
            switch (attribute) {
                // Index 0 of the styleable goes to the left header text, index 1 to the right one,
                // and any other index is ignored.
                case 0:
                    headerText = typedArray.getString(attribute);
                    break;

                case 1:
                    headerTextRight = typedArray.getString(attribute);
                    break;
            }
        }

        typedArray.recycle();
    }

    /**
     * Relies on initialize() having created the binding.
     */
    public void setTitle(String text) {
        binding.headerText.setText(text);
    }
}
