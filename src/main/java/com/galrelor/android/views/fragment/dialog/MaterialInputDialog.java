/*
 * Uses the dialog's content area for a text input, inflated from a fixed layout whose root view is
 * used as an EditText. Hint and input type are stored by setters, applied after the parent has set
 * up its views, and saved across recreation. Text changes go to an optional listener through a
 * single TextWatcher, which is attached when the view exists.
 */
package com.galrelor.android.views.fragment.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.galrelor.android.views.R;

import org.jetbrains.annotations.Nullable;

@Deprecated
public final class MaterialInputDialog extends MaterialDialog<MaterialInputDialog> {

    /**
     * Keys are prefixed with the parent's INTERNAL_TAG so they stay apart from the parent's keys.
     */
    private static final String SIS_HINT = INTERNAL_TAG + ".SIS_HINT";
    private static final String SIS_INPUT_TYPE = INTERNAL_TAG + ".SIS_INPUT_TYPE";
    private TextWatcher inputTextWatcher;
    private EditText inputView;
    @Nullable
    private OnInputChangedListener onInputChangedListener;
    private int hintRes;
    private int inputType;
    @Nullable
    private String hint;

    public MaterialInputDialog hint(int hintRes) {
        this.hintRes = hintRes;
        return this;
    }

    public MaterialInputDialog hint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * Separate from the parent's private setupViews. It resolves the hint by the same rule: the
     * resource is used only when the string is empty and the id is non-zero.
     */
    private void setupViews() {
        String text = null;
        text = TextUtils.isEmpty(hint) && hintRes != 0 ? getString(hintRes) : hint;
        inputView.setHint(text);
        hint = text;
    }

    @Nullable
    public String getValue() {
        return inputView != null ? inputView.getText().toString() : null;
    }

    public MaterialInputDialog inputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    /**
     * Before the view exists, only the listener is stored and onViewCreated attaches the watcher
     * later. Afterwards, the old watcher is removed so only one forwards changes, and it reads the
     * field at each change, so passing null silences it.
     */
    public void onInputChangedListener(@Nullable OnInputChangedListener onInputChangedListener) {
        this.onInputChangedListener = onInputChangedListener;

        if (inputView != null) {
            if (inputTextWatcher != null) {
                inputView.removeTextChangedListener(inputTextWatcher);
            }
            inputTextWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (onInputChangedListener != null) {
                        onInputChangedListener.onInputChanged(s.toString());
                    }
                }
            };

            inputView.addTextChangedListener(inputTextWatcher);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SIS_HINT, hint);
        outState.putInt(SIS_INPUT_TYPE, inputType);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must precede super.onViewCreated so the parent's setupContent inflates this layout into
        // contentView.
        content(R.layout.fragment_material_dialog_input);
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the layout's root view to be an EditText.
        inputView = (EditText) contentView;

        setupViews();

        // Attaches the watcher for a listener that was set before the view existed.
        if (inputTextWatcher == null && onInputChangedListener != null) {
            onInputChangedListener(onInputChangedListener);
        }

        if (inputType != 0) {
            inputView.setInputType(inputType);
        }

        // The default visibility 0 equals View.VISIBLE, so by default the input takes focus and
        // the soft keyboard opens.
        if (visibility == View.VISIBLE) {
            inputView.requestFocus();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    protected void restoreSavedInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.restoreSavedInstanceState(savedInstanceState);
            hint = savedInstanceState.getString(SIS_HINT);
            inputType = savedInstanceState.getInt(SIS_INPUT_TYPE);
        }
    }

    /**
     * Does nothing before the view exists. Afterwards, the new text also reaches any attached
     * change listener.
     */
    public void setValue(String text) {
        if (inputView != null) {
            inputView.setText(text);
        }
    }

    public interface OnInputChangedListener {
        void onInputChanged(String value);
    }
}
