/*
 * Keeps a count of validation errors for a payment entry form and tells registered callbacks when
 * the user's edits clear the last error. Subclasses supply countValidationErrors, and isValid
 * stores that count. Each edit to a field that showed an error lowers the count and hides that
 * field's error through the view. Callbacks fire only when the count reaches zero through such an
 * edit, or on reset.
 */
package com.galrelor.express.ui.viewmodels;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.ui.views.EnterPaymentInfoView;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractPaymentInfoViewModel<T extends EnterPaymentInfoView> {
    protected int errors = 0;
    protected T view;
    private List<TaskCallback<Void>> onClearedValidations;

    public AbstractPaymentInfoViewModel(T view) {
        this.view = view;
        onClearedValidations = new LinkedList<>();
        this.errors = 0;
    }

    protected abstract int countValidationErrors();
    public abstract void extractPaymentItem(TaskCallback<ExpressPaymentMethod> onCompleteCallback);

    private void clearedValidations() {
        for (TaskCallback<Void> callback : onClearedValidations) {
            callback.onTaskComplete();
        }
    }

    public void addOnClearedValidations(TaskCallback<Void> onClearedValidations) {
        this.onClearedValidations.add(onClearedValidations);
    }

    public boolean isValid() {
        // The stored count is the baseline that onValueChanged counts down from.
        errors = countValidationErrors();

        return errors == 0;
    }

    public void onTextChanged(TextInputLayout view) {
        onValueChanged(view, view.getError() != null);
    }

    /**
     * For example, isValid finds 2 errors, and the user edits both erroring fields: the count goes
     * 2 to 1 with no callback, then 1 to 0 and the callbacks fire.
     */
    protected void onValueChanged(View view, boolean hadErrorBeforeUserInput) {
        if (hadErrorBeforeUserInput) {
            // Decrement the error count if we have any
            errors--;
        }

        // Remove the error text display and related fields.
        if (view instanceof TextInputLayout) {
            this.view.hideError((TextInputLayout) view);
        }

        // An edit to a field that had no error never triggers the callbacks, even when the count
        // is already zero.
        if (hadErrorBeforeUserInput && errors == 0) {
            clearedValidations();
        }
    }

    /**
     * Zeroes the count and notifies every callback without checking whether any errors existed.
     */
    protected void reset() {
        errors = 0;
        clearedValidations();
    }
}
