/*
 * Linear layout that inflates a body-text layout into itself and exposes only setText for that
 * text. Every constructor stores the context and calls init, so mBodyText is set before setText
 * can be used.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelor.express.R;

public class MaterialDialogBodyTextView extends LinearLayout {
    private Context mContext;
    private TextView mBodyText;

    public MaterialDialogBodyTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public MaterialDialogBodyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    public MaterialDialogBodyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public MaterialDialogBodyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // attachToRoot true adds the inflated children to this layout, so findViewById can then
        // find bodyText among them.
        LayoutInflater.from(mContext).inflate(R.layout.view_material_dialog_subtext, this, true);

        mBodyText = findViewById(R.id.bodyText);
    }

    public void setText(String text) {
        mBodyText.setText(text);
    }
}
