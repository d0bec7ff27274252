package com.galrelor.express.ui.views;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

/**
 * Tooltips shown on long press. A negative timeout keeps the platform tooltip and its own timing;
 * otherwise a popup above the view shows the text and hides after the timeout.
 */
public final class TooltipHelper {

    private TooltipHelper() {
    }

    public static void setTooltipText(View view, CharSequence tooltipText, long timeout, TimeUnit timeUnit) {
        if (timeout < 0) {
            androidx.appcompat.widget.TooltipCompat.setTooltipText(view, tooltipText);
            return;
        }
        final long timeoutMillis = timeUnit.toMillis(timeout);
        view.setOnLongClickListener(v -> {
            TextView text = new TextView(v.getContext());
            text.setText(tooltipText);
            PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.showAsDropDown(v, 0, -v.getHeight() * 2, Gravity.CENTER_HORIZONTAL);
            v.postDelayed(popup::dismiss, timeoutMillis);
            return true;
        });
    }
}
