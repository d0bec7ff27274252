/*
 * Shows a radio button beside a title label. The constructor inflates the layout into this view.
 * setChecked drives the button through the binding, while setTitle looks the label up by id and
 * does nothing when no view with that id is found.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewServiceChildListItemBinding;

public class NestedRadioButtonListItem extends RelativeLayout {

    private ViewServiceChildListItemBinding binding;

    public NestedRadioButtonListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewServiceChildListItemBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public void setChecked(boolean checked) {
        binding.radioButton.setChecked(checked);
    }

    public void setTitle(String title) {
        TextView textView = (TextView) findViewById(R.id.sessionTypeLabel);
        if (textView != null) {
            textView.setText(title);
        }
    }

}
