/*
 * A dialog explaining cash versus accrual bases. Both constructors run the same setup, which
 * inflates the card layout, fills a title and two descriptions with bold labels from string
 * resources, and wires a close button; touching outside the card also dismisses it.
 */
package com.galrelor.express.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galrelor.express.R;

public class AccrualVsCashDialog extends Dialog {

    private Context mContext;

    private TextView cashText;

    private TextView accrualText;

    private Button closeButton;

    private TextView title;

    public AccrualVsCashDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public AccrualVsCashDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    private void close() {
        dismiss();
    }

    private void init() {
        // The no-title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.view_accrual_vs_cash_card);

        cashText = (TextView) findViewById(R.id.text2);
        accrualText = (TextView) findViewById(R.id.text3);
        closeButton = (Button) findViewById(R.id.closeButton);
        title = (TextView) findViewById(R.id.title);

        // The title joins three strings with single spaces: cash, versus and accrual, in that
        // order.
        title.setText(mContext.getString(R.string.cash) + ' ' + mContext.getString(R.string.versus) + ' ' + mContext.getString(R.string.accrual));

        // Each description is built as HTML in the form "<b>label</b> - text" and rendered with
        // Html.fromHtml, so only the label is bold.
        String cashDescription = "<b>" + mContext.getString(R.string.cash_basis) + "</b> - " + mContext.getString(R.string.cash_basis_dialog_text);
        cashText.setText(Html.fromHtml(cashDescription));

        String accrualDescription = "<b>" + mContext.getString(R.string.accrual_basis) + "</b> - " + mContext.getString(R.string.accrual_basis_dialog_text);
        accrualText.setText(Html.fromHtml(accrualDescription));

        closeButton.setOnClickListener(v -> AccrualVsCashDialog.this.close());
    }
}
