/*
 * A placeholder for when there is no data, with an optional left drawable, an optional label and
 * an action button. Constructors that receive attributes read the drawable, label and hide flag
 * first; init then inflates the layout, and setupViews hides whatever was not supplied. Callers
 * can later show the button by passing a click listener, or change the label's visibility.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewEmptyDataBinding;

import org.jetbrains.annotations.Nullable;

public class EmptyView extends RelativeLayout {

    private ViewEmptyDataBinding binding;

    private int drawableIdLeft;
    private String labelString;
    private boolean hideLabel = false;

    /**
     * Without attributes the drawable id stays 0 and the label null, so setupViews hides both.
     */
    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttributes(context, attrs);
        init(context);
    }

    /**
     * A zero drawable id or an empty label hides that view, and hideLabel hides the label even
     * when text was given.
     */
    private void setupViews(Context context) {
        if (drawableIdLeft != 0) {
            binding.externalActionDrawableLeft.setImageDrawable(ContextCompat.getDrawable(context, drawableIdLeft));
        } else {
            binding.externalActionDrawableLeft.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(labelString)) {
            binding.textLabel.setText(labelString);
        } else {
            binding.textLabel.setVisibility(GONE);
        }

        if (hideLabel) {
            binding.textLabel.setVisibility(GONE);
        }

    }


    /**
     * Returns the label text even when the label is hidden.
     */
    public String getLabel() {
        return binding.textLabel.getText().toString();
    }

    /**
     * Inflates with this view as parent and then applies the parsed fields, so parseAttributes has
     * to run first.
     */
    public void init(Context context) {
        binding = ViewEmptyDataBinding.inflate(LayoutInflater.from(context), this);

        setupViews(context);
    }

    protected void parseAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.EmptyView);

        try {
            // recycle runs even when a read throws.
            drawableIdLeft = typedArray.getResourceId(R.styleable.EmptyView_emptyDrawableLeft, 0);
            labelString = typedArray.getString(R.styleable.EmptyView_emptyLabel);
            hideLabel = typedArray.getBoolean(R.styleable.EmptyView_emptyHideLabel, false);

        } finally {
            typedArray.recycle();
        }
    }

    /**
     * A null listener hides the button and clears its click handler; a non-null one shows the
     * button.
     */
    public void setAddButtonClickListener(@Nullable View.OnClickListener clickListener) {
        binding.viewEmptyDataActionButton.setVisibility(clickListener != null ? VISIBLE : GONE);
        binding.viewEmptyDataActionButton.setOnClickListener(clickListener);
    }

    public void setLabelVisibility(int visibility) {
        binding.textLabel.setVisibility(visibility);
    }
}
