/*
 * Composite view that shows a label next to a text value, with a placeholder text shown in place
 * of the value whenever the value is null or empty. The attribute constructors read the label,
 * innerText and emptyText XML attributes into fields before init inflates the binding and copies
 * those fields into its views. The setters update both the field and the bound view, so they rely
 * on init having created the binding.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.galrelor.express.databinding.ViewLabledTextBinding;

public class LabeledTextView extends RelativeLayout {
    public TextView label;
    protected String labelText;
    protected String innerText;
    protected String emptyText;
    private ViewLabledTextBinding binding;

    public LabeledTextView(Context context) {
        super(context);
        init(context);
    }

    public LabeledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be parsed before init, because init copies labelText, emptyText and
        // innerText into the inflated views.
        parseAttributes(context, attrs);
        init(context);
    }

    public LabeledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
        init(context);
    }

    public TextView getInnerTextView() {
        return binding.textString;
    }

    public void init(Context context) {
        // In layout-editor preview nothing is inflated, so binding and label stay null.
        if (isInEditMode()) {
            return;
        }

        // Passing this as the parent places the inflated children inside this RelativeLayout.
        binding = ViewLabledTextBinding.inflate(LayoutInflater.from(context), this);
        label = binding.textLabel;

        label.setText(labelText);

        // A null emptyText leaves whatever placeholder text the layout itself defines.
        if (emptyText != null) {
            binding.emptyTextLabel.setText(emptyText);
        }

        // Routed through setInnertext so the value-or-placeholder visibility rule also applies to
        // the initial value.
        setInnertext(innerText);
    }

    protected void parseAttributes(Context context, AttributeSet attrs) {

        // Attribute names are compared in lower case, so label, Label and LABEL all match.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).toLowerCase().equals("label")) {
                labelText = attrs.getAttributeValue(i);
                // A value starting with "@" is a resource reference: its id is resolved to the
                // string, and an id of 0 becomes an empty label. A literal such as "Name" is kept
                // as written.
                if (labelText.startsWith("@")) {
                    int stringId = attrs.getAttributeResourceValue(i, 0);
                    if (stringId != 0) {
                        labelText = context.getString(stringId);
                    } else {
                        labelText = "";
                    }
                }
            }

            if (attrs.getAttributeName(i).toLowerCase().equals("innertext")) {
                innerText = attrs.getAttributeValue(i);
                if (innerText.startsWith("@")) {
                    int stringId = attrs.getAttributeResourceValue(i, 0);
                    if (stringId != 0) {
                        innerText = context.getString(stringId);
                    } else {
                        innerText = "";
                    }
                }
            }

            if (attrs.getAttributeName(i).toLowerCase().equals("emptytext")) {
                emptyText = attrs.getAttributeValue(i);
                if (emptyText.startsWith("@")) {
                    int stringId = attrs.getAttributeResourceValue(i, 0);
                    if (stringId != 0) {
                        emptyText = context.getString(stringId);
                    } else {
                        emptyText = "";
                    }
                }
            }
        }
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        binding.emptyTextLabel.setText(emptyText);
    }

    /**
     * Exactly one of the value and the placeholder is visible: null or "" hides the value and
     * shows the placeholder, while "abc" does the reverse.
     */
    public void setInnertext(String innerText) {
        this.innerText = innerText;
        binding.textString.setText(this.innerText);
        binding.textString.setVisibility(Strings.isNullOrEmpty(this.innerText) ? GONE : VISIBLE);
        binding.emptyTextLabel.setVisibility(Strings.isNullOrEmpty(this.innerText) ? VISIBLE : GONE);
    }

    public void setLabel(String labelText) {
        this.labelText = labelText;
        binding.textLabel.setText(labelText);
    }
}
