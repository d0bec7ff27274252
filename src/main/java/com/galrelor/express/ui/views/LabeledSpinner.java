/*
 * RelativeLayout pairing a label TextView with a spinner inflated from LabeledSpinnerBinding. The
 * attribute constructors parse spinner options and label text first, so init can install an
 * adapter and set the label right after inflating. The one-argument constructor skips parsing.
 * Callers can change the label, prompt or adapter later.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.galrelor.express.R;
import com.galrelor.express.databinding.LabeledSpinnerBinding;

import timber.log.Timber;

public class LabeledSpinner extends RelativeLayout {
    private LabeledSpinnerBinding binding;
    private CharSequence[] spinnerOptions;
    private String labelText;
    /**
     * The same spinner that getSpinner returns, exposed directly.
     */
    public Spinner spinner;

    public LabeledSpinner(Context context) {
        super(context);
        init(context);
    }

    public LabeledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init(context);
    }

    public LabeledSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        init(context);
    }

    public AppCompatSpinner getSpinner() {
        return binding.labeledSpinnerSpinner;
    }

    public TextView getTextView() {
        return binding.labeledSpinnerLabeledText;
    }

    /**
     * Inflates this LabeledSpinner's view hierarchy and sets up the spinner options and label.
     */
    public void init(Context context) {
        // Passing this as the parent attaches the inflated views to this layout.
        binding = LabeledSpinnerBinding.inflate(LayoutInflater.from(context), this);
        spinner = binding.labeledSpinnerSpinner;

        // With no options the spinner is left without an adapter until setSpinnerAdapter supplies
        // one.
        if (spinnerOptions != null && spinnerOptions.length != 0) {
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(context, R.layout.view_simple_spinner_item, spinnerOptions);
			adapter.setDropDownViewResource(R.layout.view_simple_spinner_dropdown_item);
            binding.labeledSpinnerSpinner.setAdapter(adapter);
        }

        binding.labeledSpinnerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selection is only logged; it has no other effect here.
                Timber.d("ITEM SELECTED: %s", parent.getItemAtPosition(position).toString());
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (labelText != null) {
            setLabel(labelText);
        }
    }

    /**
     * Matches each index against fixed LabeledSpinner styleable positions: 2 fills the options and
     * 1 the label, and any other index is ignored.
     */
    protected void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabeledSpinner);
        final int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
            final int attr = array.getIndex(i);
            switch (attr) {
                case 2:
                    spinnerOptions = array.getTextArray(attr);
                    break;
                case 1:
                    // Concatenating with the empty string turns the returned CharSequence into a
                    // String.
                    labelText = "" + array.getText(attr);
                    break;
            }
        }
        // Recycled after the loop; the array must not be read after this.
        array.recycle();
    }

    public void setLabel(String label) {
        binding.labeledSpinnerLabeledText.setText(label);
    }

    public void setLabeledSpinnerPrompt(String prompt) {
        binding.labeledSpinnerSpinner.setPrompt(prompt);
    }

    /**
     * Replaces any adapter built from the XML options.
     */
    public void setSpinnerAdapter(ArrayAdapter adapter) {
        binding.labeledSpinnerSpinner.setAdapter(adapter);
    }
}
