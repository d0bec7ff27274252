/*
 * Text binding helpers: one renders markup in which <hl> tags become bold, and the other turns
 * strikethrough on.
 */
package com.galrelor.express.ui.databinding;

import android.graphics.Paint;
import android.text.Html;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TextViewDataBindingAdapter {
    public static void setHighlightedText(@NotNull TextView textView, @Nullable String text) {
        // The regex keeps the optional slash, so "a <hl>b</hl>" becomes "a <b>b</b>" before HTML
        // parsing; a null text clears the view.
        textView.setText(text == null ? null : Html.fromHtml(text.replaceAll("<(/?)hl>", "<$1b>")));
    }

    public static void setStrikethrough(TextView textView, boolean isStrikethrough) {
        if (isStrikethrough) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
