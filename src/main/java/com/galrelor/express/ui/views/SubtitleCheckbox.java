/*
 * Wraps a CheckBox and a subtitle TextView, inflated from one layout, as a single RelativeLayout
 * whose setters forward to those two children. Every constructor calls init, so the child
 * references are set before any setter can run.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelor.express.R;

/**
 * Reusable subtitle checkbox
 */
public class SubtitleCheckbox extends RelativeLayout {

    private CheckBox checkBox;
    private TextView subtitle;

    public SubtitleCheckbox(Context context) {
        super(context);
        init(context);
    }

    public SubtitleCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubtitleCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SubtitleCheckbox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the layout with attachToRoot true, so its children become children of this view;
     * the findViewById lookups below depend on that.
     */
    private void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_subtitle_checkbox,this,true);

        checkBox = (CheckBox) findViewById(R.id.checkBox);
        subtitle = (TextView) findViewById(R.id.checkBoxSubtitle);
    }

    /**
     * Only the inner CheckBox gets the listener, so it fires for taps on the checkbox and for
     * setChecked calls.
     */
    public void setCheckChangedListener(CompoundButton.OnCheckedChangeListener listener){
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean checked){
        checkBox.setChecked(checked);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden subtitle takes no room in the layout.
     */
    public void setIsSubtitleVisible(boolean visible){
        if(visible) {
            subtitle.setVisibility(VISIBLE);
        } else {
            subtitle.setVisibility(GONE);
        }
    }

    public void setSubtitleText(String text){
        subtitle.setText(text);
    }

    public void setText(String text){
        checkBox.setText(text);
    }

}
