/*
 * Shows a text line with an optional leading drawable next to a small action button. XML
 * attributes are read into fields by parseAttributes, then init inflates the binding and copies
 * those fields onto the views. The public setters change the text and button after construction.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrelor.express.R;
import com.galrelor.express.databinding.TextViewWithMinorActionButtonBinding;

public class TextViewWithMinorActionButton extends RelativeLayout{

    private Intent intent;
    private int drawableResId;
    private String innerText;
    private String buttonText;
    private TextViewWithMinorActionButtonBinding binding;


    public TextViewWithMinorActionButton(Context context) {
        super(context);
        init(context);
    }

    //We need the attributes
    public TextViewWithMinorActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init(context);
    }

    public TextViewWithMinorActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        init(context);
    }

    /**
     * Runs after parseAttributes in the attribute constructors, so innerText and buttonText are
     * already filled in. In the context-only constructor both are null.
     */
    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = TextViewWithMinorActionButtonBinding.inflate(inflater, this);

        binding.textMinorActionButton.setText(innerText);
        binding.buttonMinorActionButton.setText(buttonText);

        // A resource id of 0 means no attribute was given. Otherwise the drawable goes on the left
        // side of the text, with 6 px of padding between it and the text.
        if(drawableResId!=0){
            binding.textMinorActionButton.setCompoundDrawablesWithIntrinsicBounds(drawableResId,0,0,0);
            binding.textMinorActionButton.setCompoundDrawablePadding(6);
        }

    }

    protected void parseAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithMinorActionButton);
        // attribute indexes: 0 = button text, 1 = drawable resource, 2 = inner text
        for(int i = 0; i<a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    buttonText = a.getString(i);
                    break;
                case 1:
                    drawableResId = a.getResourceId(i, 0);
                    break;
                case 2:
                    innerText = a.getString(i);
                    break;
            }
        }
        // Recycled after the loop; a read that throws inside the loop would skip this call.
        a.recycle();
    }

    public void setActionButtonText(String text) {
        binding.buttonMinorActionButton.setText(text);
    }

    public void setButtonOnClickListener(View.OnClickListener listener){
        binding.buttonMinorActionButton.setOnClickListener(listener);
    }

    /**
     * Makes the text a single line that ends in an ellipsis when too long, instead of scrolling
     * sideways.
     */
    public void setSingleLineNonScrollEllipsis(){
        binding.textMinorActionButton.setEllipsize(TextUtils.TruncateAt.END);
        binding.textMinorActionButton.setHorizontallyScrolling(false);
        binding.textMinorActionButton.setSingleLine();
    }

    public void setTextViewText(String text){
        binding.textMinorActionButton.setText(text);
    }
}
