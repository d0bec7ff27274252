package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galrelor.express.R;

/**
 * A view showing two checkboxes
 */
public class DoubleCheckBoxView extends LinearLayout {

    /**
     * Both are taken from the inflated layout, which must hold SubtitleCheckbox views with these
     * ids.
     */
    private SubtitleCheckbox mCheckBoxOne;
    private SubtitleCheckbox mCheckBoxTwo;

    public DoubleCheckBoxView(Context context) {
        super(context);
        init(context);
    }

    public DoubleCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoubleCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public DoubleCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor runs this, with no edit-mode check, so both getters return the inflated
     * views right after construction.
     */
    private void init(Context context) {
        LayoutInflater.from(context)
                      .inflate(R.layout.view_double_checkbox, this, true);
        mCheckBoxOne = (SubtitleCheckbox) findViewById(R.id.checkbox_one);
        mCheckBoxTwo = (SubtitleCheckbox) findViewById(R.id.checkbox_two);
    }

    /**
     * Get a reference to the first checkbox
     *
     * @return SubtitleCheckbox
     */
    public SubtitleCheckbox getFirstCheckbox() {
        // The live view is returned, so changes made through it show immediately.
        return mCheckBoxOne;
    }

    /**
     * Get a reference to the second checkbox
     *
     * @return SubtitleCheckbox
     */
    public SubtitleCheckbox getSecondCheckbox() {
        return mCheckBoxTwo;
    }

    /**
     * Sets the subtitle for the first checkbox.
     *
     * @param subtitle - the string of text to display in the subtitle
     */
    public void setFirstSubtitle(String subtitle) {
        mCheckBoxOne.setSubtitleText(subtitle);
    }

    /**
     * Sets the title for the first checkbox. This title will appear as the main label of the checkbox.
     *
     * @param title - the string of the main title for the checkbox
     */
    public void setFirstTitle(String title) {
        mCheckBoxOne.setText(title);
    }

    /**
     * Sets the visibility for the second checkbox
     *
     * @param visible - true if the checkbox should be visible, false if it should be gone
     */
    public void setIsSecondCheckboxVisible(boolean visible) {
        // GONE also frees the space the checkbox took, so the first checkbox's layout can shift.
        mCheckBoxTwo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the subtitle for the second checkbox.
     *
     * @param subtitle - the string of text to display in the subtitle
     */
    public void setSecondSubtitle(String subtitle) {
        mCheckBoxTwo.setSubtitleText(subtitle);
    }

    /**
     * Sets the title for the second checkbox. This title will appear as the main label of the checkbox.
     *
     * @param title - the string of the main title for the checkbox
     */
    public void setSecondTitle(String title) {
        mCheckBoxTwo.setText(title);
    }
}
