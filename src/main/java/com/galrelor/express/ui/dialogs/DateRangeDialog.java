/*
 * Shows a small dialog that explains two date range choices. Both constructors call init, which
 * removes the title bar, inflates the card layout, and sets a title plus two paragraphs. Each
 * paragraph pairs a bold label with its explanation. The dialog closes from its close button or
 * from a tap outside.
 */
package com.galrelor.express.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galrelor.express.R;

public class DateRangeDialog extends Dialog {

    private TextView rollingText, monthText, title;
    private Button closeButton;
    private Context mContext;



    public DateRangeDialog(Context context) {
        super(context);
        mContext = context;
        // mContext must be assigned before init, because init reads strings through it.
        init();
    }

    public DateRangeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    private void init() {
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.view_date_range_card);
        rollingText = findViewById(R.id.text2);
        monthText = findViewById(R.id.text3);
        closeButton = findViewById(R.id.closeButton);
        title = findViewById(R.id.title);
        title.setText(mContext.getString(R.string.date_range));

        // Only the label sits inside the bold tags. The string resources are concatenated into
        // HTML without escaping, so any markup they contain is rendered too.
        String rollingString = "<b>" + mContext.getString(R.string.rolling_30_days) + "</b>" + " - " + mContext.getString(R.string.rolling_30_days_dialog_text);
        rollingText.setText(Html.fromHtml(rollingString));

        String monthString = "<b>" + mContext.getString(R.string.month_to_date) + "</b>" + " - " + mContext.getString(R.string.month_to_date_dialog_text);
        monthText.setText(Html.fromHtml(monthString));

        closeButton.setOnClickListener(v -> close());




    }

    private void close() {
        dismiss();
    }


}
