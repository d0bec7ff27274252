/*
 * Shows body text clipped to three lines with an ellipsis, plus a button that toggles between
 * three and fifty lines. init inflates the binding and wires the toggle. setExpandableText sets
 * the text and then decides whether the button is needed, while the two button-text setters store
 * the labels that the toggle swaps in.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrelor.express.databinding.ExpandableTextViewBinding;

public class ExpandableTextView extends RelativeLayout {

    private ExpandableTextViewBinding binding;
    /**
     * These are the line limits for the expanded and collapsed states; the toggle compares against
     * MAX_EXPANDABLE_LINES to tell which state is current.
     */
    private final int MAX_EXPANDABLE_LINES = 50;
    private final int MIN_COLLAPSED_LINES = 3;

    private String buttonExpandedText;
    private String buttonCollapsedText;
    /**
     * Tracks the state so the label setters know which label is currently showing.
     */
    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void hideButtonIfTextNotLongEnough() {
        // getLayout is null before the text has been laid out, and in that case the button
        // visibility is left as it was.
        if (binding.expandableTextViewText.getLayout() != null) {
            // Text shorter than three lines, say two, hides the button; three or more lines show
            // it.
            if (binding.expandableTextViewText.getLayout().getLineCount() < MIN_COLLAPSED_LINES) {
                binding.expandableTextViewButton.setVisibility(View.GONE);
            } else {
                binding.expandableTextViewButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void init(Context context) {
        binding = ExpandableTextViewBinding.inflate(LayoutInflater.from(context), this);
        binding.expandableTextViewText.setMaxLines(MIN_COLLAPSED_LINES);
        binding.expandableTextViewText.setEllipsize(TextUtils.TruncateAt.END);
        binding.expandableTextViewText.setHorizontallyScrolling(false);
        // Toggle between the collapsed and expanded line limits.
        binding.expandableTextViewButton.setOnClickListener(v -> {
            // The state is read from the current max lines rather than the expanded flag, so any
            // value other than 50 counts as collapsed and expands.
            if (binding.expandableTextViewText.getMaxLines() == MAX_EXPANDABLE_LINES) {
                binding.expandableTextViewText.setMaxLines(MIN_COLLAPSED_LINES);
                binding.expandableTextViewButton.setText(buttonCollapsedText);
                expanded = false;
            } else {
                expanded = true;
                binding.expandableTextViewText.setMaxLines(MAX_EXPANDABLE_LINES);
                binding.expandableTextViewButton.setText(buttonExpandedText);
            }
        });
    }

    public void setBodyOnClickListener(OnClickListener listener) {
        binding.expandableTextViewText.setOnClickListener(listener);
    }

    public void setExpandableButtonCollapsedText(String buttonCollapsedText) {
        this.buttonCollapsedText = buttonCollapsedText;
        // The label is applied at once only when collapsed; otherwise it is kept for the next
        // collapse.
        if (!expanded) {
            binding.expandableTextViewButton.setText(buttonCollapsedText);
        }
    }

    public void setExpandableButtonExpandedText(String buttonExpandedText) {
        this.buttonExpandedText = buttonExpandedText;
        // Likewise, the expanded label is shown immediately only while expanded.
        if (expanded) {
            binding.expandableTextViewButton.setText(buttonExpandedText);
        }
    }

    public void setExpandableText(String text) {
        binding.expandableTextViewText.setText(text);
        hideButtonIfTextNotLongEnough();
    }
}
