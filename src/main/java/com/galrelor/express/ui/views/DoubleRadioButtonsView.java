package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.galrelor.express.R;

/**
 * A view showing two radio buttons
 */
public class DoubleRadioButtonsView extends LinearLayout {

    private CompoundButton.OnCheckedChangeListener firstCheckChangeListener;
    /**
     * Taken from the inflated layout, which must hold RadioButton views with these ids; every
     * constructor runs init, so these are set after construction.
     */
    private RadioButton mRadioButtonOne;
    private RadioButton mRadioButtonTwo;
    private CompoundButton.OnCheckedChangeListener secondCheckChangedListener;

    public DoubleRadioButtonsView(Context context) {
        super(context);
        init(context);
    }

    public DoubleRadioButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoubleRadioButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public DoubleRadioButtonsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context)
                      .inflate(R.layout.view_double_radio_button, this, true);
        mRadioButtonOne = (RadioButton) findViewById(R.id.radio_button_one);
        mRadioButtonTwo = (RadioButton) findViewById(R.id.radio_button_two);
    }

    /**
     * Set the text of the first radio button
     *
     * @param text - the text of the radio button to display
     */
    public void setFirstButtonText(CharSequence text) {
        mRadioButtonOne.setText(text);
    }

    /**
     * Set a listener for the first radio button's check status
     *
     * @param onCheckedChangeListener - the CompoundButton.OnCheckedChangeListener to observe the check of the radio button
     */
    public void setFirstCheckChangedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // The listener goes straight onto the button and replaces any earlier one; null removes
        // it.
        mRadioButtonOne.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Set whether the first radio button is selected
     *
     * @param checked - whether the radio button should be selected
     */
    public void setFirstChecked(boolean checked) {
        // If the state actually changes, a listener already set on this button is called.
        mRadioButtonOne.setChecked(checked);
    }

    /**
     * Set the text of the second radio button
     *
     * @param text - the text of the radio button to display
     */
    public void setSecondButtonText(CharSequence text) {
        mRadioButtonTwo.setText(text);
    }

    /**
     * Set a listener for the second radio button's check status
     *
     * @param onCheckedChangeListener - the CompoundButton.OnCheckedChangeListener to observe the check of the radio button
     */
    public void setSecondCheckChangedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mRadioButtonTwo.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
