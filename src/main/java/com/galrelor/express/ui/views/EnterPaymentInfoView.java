/*
 * Shared base for the payment-entry forms, generic over the view model type that each subclass
 * creates and returns from getViewModel. It gives subclasses helpers for four jobs: appending
 * input filters, passing edits to a view model, and chaining focus from a text field into a
 * spinner and on to the next field while managing the soft keyboard. The fourth shows or clears a
 * field error as an icon at the end of the field plus the layout's error text. The error icon is
 * loaded once per view and reused for every field that shows an error.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.AbstractPaymentInfoViewModel;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.express.util.Utilities;

import org.jetbrains.annotations.Nullable;

public abstract class EnterPaymentInfoView<T extends AbstractPaymentInfoViewModel> extends RelativeLayout {

    /**
     * Loaded on first use by getErrorIcon and then cached, so the same Drawable object is set on
     * every field this view marks as invalid.
     */
    private Drawable errorIcon;

    public abstract T getViewModel();

    public EnterPaymentInfoView(Context context) {
        super(context);
    }

    public EnterPaymentInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterPaymentInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EnterPaymentInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Drawable getErrorIcon() {
        if (errorIcon == null) {
            errorIcon = ContextCompat.getDrawable(getContext(), R.drawable.mbicon_error_field_red_dot);
        }
        return errorIcon;
    }

    public void addFilter(TextView textView, InputFilter filter) {
        InputFilter[] currentFilters = textView.getFilters();
        // Both branches give one more than the current count. With two existing filters, a
        // three-slot array is built, the old filters are copied in order, and the new one goes
        // last.
        int newFilterSize = currentFilters.length == 0 ? 1 : currentFilters.length + 1;
        InputFilter[] newFilters = new InputFilter[newFilterSize];
        System.arraycopy(currentFilters, 0, newFilters, 0, currentFilters.length);
        newFilters[newFilterSize-1] = filter;

        textView.setFilters(newFilters);
    }

    /**
     * Call this after any OnItemSelectedListener is already on the spinner. That listener is
     * captured here and still runs first, but a listener set later would replace this chained one.
     */
    protected void focusChainAndHandleKeyboard( @Nullable EditText lastEditTextInSection,
                                     Spinner spinnerInSection,
                                      @Nullable EditText firstEditTextInNextSection){
        // Opening the spinner is posted to the main thread, so it runs after the editor action
        // returns and the keyboard has been asked to hide.
        Handler handler = new Handler(Looper.getMainLooper());
        AdapterView.OnItemSelectedListener previousSelectedListener = spinnerInSection.getOnItemSelectedListener();
        Runnable openSpinner = spinnerInSection::performClick;


        if (lastEditTextInSection!= null) {
            lastEditTextInSection.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    //make sure keyboard is hidden before spinner opens
                    v.clearFocus();
                    Utilities.hideSoftKeyboard(v);
                    handler.post(openSpinner);
                    // Returning true consumes Next, so the default focus move does not happen.
                    // Other actions return false and get their default handling.
                    return true;
                }

                return false;

            });
        }

        //make sure that if clicking back, we closed down the keyboard on the current view, even if we haven't selected an option
        spinnerInSection.setOnTouchListener((v, event) -> {
            // Returning false below lets the spinner handle the touch normally and open. On
            // release, this only clears focus from the parent's focused child and hides the
            // keyboard.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewGroup viewGroup = ((ViewGroup)v.getParent());
                View focusedView = viewGroup.getFocusedChild();

                if (focusedView != null) {
                    focusedView.clearFocus();
                }
                
                Utilities.hideSoftKeyboard(v);
            }
            return false;
        });

        //handle returning from spinner
        spinnerInSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (previousSelectedListener != null) {
                    previousSelectedListener.onItemSelected(parent, view, position, id);
                }

                // Both callbacks move focus and the keyboard to the next section's first field,
                // when one was given.
                if (firstEditTextInNextSection!= null) {
                    firstEditTextInNextSection.requestFocus();
                    Utilities.showSoftKeyboard(firstEditTextInNextSection);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (previousSelectedListener != null) {
                    previousSelectedListener.onNothingSelected(parent);
                }
                if (firstEditTextInNextSection!= null) {
                    firstEditTextInNextSection.requestFocus();
                    Utilities.showSoftKeyboard(firstEditTextInNextSection);
                }
            }
        });
    }

    public void hideError(TextInputLayout inputLayout) {

        if (inputLayout.getEditText() != null) {
            // Setting all four compound drawables to null removes every icon on the field, not
            // only the error dot.
            inputLayout.getEditText().setCompoundDrawablesWithIntrinsicBounds( null, null, null, null);
        }
        inputLayout.setError(null);
    }

    /**
     * sets up the text watchers so that when the user is editing, the viewModel will clear errors related to that layout.
     * @param inputLayout layout attached to the edit text that is being changed
     * @param viewModel PaymentInfo viewModel related to this PaymentInfoView
     */
    protected void notifyViewModelBeforeTextChanges(TextInputLayout inputLayout, AbstractPaymentInfoViewModel viewModel) {
        // Throws IllegalArgumentException if the layout, its EditText or the view model is null.
        if (inputLayout == null || inputLayout.getEditText() == null || viewModel == null) {
            throw new IllegalArgumentException();
        }


        inputLayout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                viewModel.onTextChanged(inputLayout);
            }
        });
    }

    //shows an error icon at the end of the editText and sets an error message
    public void showError(TextInputLayout inputLayout, int errorMessageId) {
        if (inputLayout.getEditText() != null) {
            inputLayout.getEditText().setCompoundDrawablesWithIntrinsicBounds( null, null, getErrorIcon(), null);
        }

        // An id of 0 or less skips setError, so only the icon is shown and any earlier error text
        // stays.
        if (errorMessageId > 0) {
            inputLayout.setError(getContext().getString(errorMessageId));
        }
    }
}
