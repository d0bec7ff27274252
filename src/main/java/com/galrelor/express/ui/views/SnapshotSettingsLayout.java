/*
 * Frame holding four checkboxes for snapshot settings: accrual basis, cash basis, month to date
 * and rolling 30. Each getter and setter passes straight through to its own checkbox. Nothing here
 * links the boxes to each other, so any exclusive choice between them is up to the caller.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galrelor.express.databinding.ViewSnapshotSettingsFrameBinding;

public class SnapshotSettingsLayout extends FrameLayout {

    private ViewSnapshotSettingsFrameBinding binding;

    public SnapshotSettingsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SnapshotSettingsLayout(Context context) {
        super(context);
        init(context);
    }

    public SnapshotSettingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Attaches the inflated layout to this frame, then checks accrual basis by default. The
        // other three boxes start in whatever state the layout gives them.
        binding = ViewSnapshotSettingsFrameBinding.inflate(inflater, this, true);
        binding.accrualBasisCheckbox.setChecked(true);
    }

    public boolean getAccrualChecked() {
        return binding.accrualBasisCheckbox.isChecked();

    }

    public boolean getCashChecked() {
        return binding.cashBasisCheckbox.isChecked();

    }

    public boolean getMonthToDateChecked() {
        return binding.monthToDateCheckbox.isChecked();
    }

    public boolean getRolling30Checked() {
        return binding.rolling30Checkbox.isChecked();

    }

    public void setAccrualChecked(boolean checked) {
        binding.accrualBasisCheckbox.setChecked(checked);
    }

    public void setCashChecked(boolean checked) {
        binding.cashBasisCheckbox.setChecked(checked);
    }

    public void setMonthToDateChecked(boolean checked) {
        binding.monthToDateCheckbox.setChecked(checked);
    }

    public void setRolling30Checked(boolean checked) {
        binding.rolling30Checkbox.setChecked(checked);
    }

}
