/*
 * Holds typed references to the five views of the edit_text_spinner_combo layout. inflate adds the
 * layout's views to a required parent and hands that parent to bind. bind looks up each view by id
 * in a fixed order, then either returns a binding over all five or throws naming the first id it
 * could not find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class EditTextSpinnerComboBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Spinner editTextSpinner;

    @NonNull
    public final LinearLayout editTextSpinnerComboContainer;

    @NonNull
    public final ImageView editTextSpinnerDeleteView;

    @NonNull
    public final EditText editTextSpinnerOptionalEditText;

    @NonNull
    public final EditText editTextSpinnerText;

    /**
     * Private, so instances come only from bind, after every view was found non-null.
     */
    private EditTextSpinnerComboBinding(@NonNull View rootView,
                                        @NonNull Spinner editTextSpinner,
                                        @NonNull LinearLayout editTextSpinnerComboContainer,
                                        @NonNull ImageView editTextSpinnerDeleteView,
                                        @NonNull EditText editTextSpinnerOptionalEditText,
                                        @NonNull EditText editTextSpinnerText) {
        this.rootView = rootView;
        this.editTextSpinner = editTextSpinner;
        this.editTextSpinnerComboContainer = editTextSpinnerComboContainer;
        this.editTextSpinnerDeleteView = editTextSpinnerDeleteView;
        this.editTextSpinnerOptionalEditText = editTextSpinnerOptionalEditText;
        this.editTextSpinnerText = editTextSpinnerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextSpinnerComboBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // A parent is required because the two-argument inflate attaches the new views to it and
        // bind then searches it. The binding's root is therefore the parent itself, not a freshly
        // inflated view.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.edit_text_spinner_combo, parent);
        return bind(parent);
    }

    @NonNull
    public static EditTextSpinnerComboBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when a lookup returns null and the block is left,
        // id still names the view that was missing.
        missingId: {
            id = R.id.edit_text_spinner;
            Spinner editTextSpinner = ViewBindings.findChildViewById(rootView, id);
            if (editTextSpinner == null) {
                break missingId;
            }

            id = R.id.edit_text_spinner_combo_container;
            LinearLayout editTextSpinnerComboContainer = ViewBindings.findChildViewById(rootView, id);
            if (editTextSpinnerComboContainer == null) {
                break missingId;
            }

            id = R.id.edit_text_spinner_delete_view;
            ImageView editTextSpinnerDeleteView = ViewBindings.findChildViewById(rootView, id);
            if (editTextSpinnerDeleteView == null) {
                break missingId;
            }

            id = R.id.edit_text_spinner_optional_edit_text;
            EditText editTextSpinnerOptionalEditText = ViewBindings.findChildViewById(rootView, id);
            if (editTextSpinnerOptionalEditText == null) {
                break missingId;
            }

            id = R.id.edit_text_spinner_text;
            EditText editTextSpinnerText = ViewBindings.findChildViewById(rootView, id);
            if (editTextSpinnerText == null) {
                break missingId;
            }

            return new EditTextSpinnerComboBinding(rootView, editTextSpinner,
                    editTextSpinnerComboContainer, editTextSpinnerDeleteView,
                    editTextSpinnerOptionalEditText, editTextSpinnerText);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
