/*
 * Static helpers for views: animating a progress bar up to its maximum with an end callback,
 * converting dp to pixels, formatting currency amounts, and testing whether a TextView currently
 * shows an ellipsis. SimpleExpandableTextView uses the ellipsis test to decide its expanded state.
 */
package com.galrelor.android.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.Layout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrelor.android.util.TaskCallback;

import java.text.NumberFormat;
import java.util.Locale;

public class ViewUtil
{
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public static void animateProgressBar(final int duration, final ProgressBar progressBar,
                                          final TaskCallback<Void> animationEndCallback)
    {
        // Adapts the TaskCallback overload to an animator listener and passes it null;
        // onAnimationEnd also runs after a cancel, so the callback fires then too.
        ViewUtil.animateProgressBar(duration, progressBar, new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animator)
            {
                super.onAnimationEnd(animator);

                animationEndCallback.onTaskComplete(null);
            }
        });
    }

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public static void animateProgressBar(final int duration, final ProgressBar progressBar,
                                          Animator.AnimatorListener animationEndCallback)
    {
        // Animates up to the bar's maximum. With no bar it targets 100 and the animator still
        // runs, so the end listener still fires after the duration.
        ValueAnimator _animator = ValueAnimator.ofInt(progressBar == null ? 100 : progressBar.getMax());

        _animator.setDuration(duration);

        if (progressBar != null)
        {
            _animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator)
                {
                    progressBar.setProgress((Integer) valueAnimator.getAnimatedValue());
                }
            });
        }

        _animator.addListener(animationEndCallback);

        _animator.start();
    }

    public static int dpToPx(Context context, int dp)
    {
        // Scales by screen density and rounds to the nearest pixel, e.g. 12 dp at density 2.0
        // gives 24.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
    public static String getFormattedCurrency(double number, Locale locale)
    {
        return getFormattedCurrency(number, locale, false);
    }

    public static String getFormattedCurrency(double number, Locale locale, boolean forceDecimalPlaces) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance(locale);
        formatter.setMaximumFractionDigits(2);
        // Whole amounts drop the decimals unless forceDecimalPlaces is set, e.g. 5.0 formats
        // without cents and 5.5 with two digits in a US locale.
        if(number % 1 == 0 && !forceDecimalPlaces)
        {
            formatter.setMinimumFractionDigits(0);
        }
        else
        {
            formatter.setMinimumFractionDigits(2);
        }
        return formatter.format(number);
    }

    public static boolean isEllipsized(TextView textView) {

        Layout layout = textView.getLayout();

        // Any line with ellipsized characters counts, not only the last line.
        if (layout != null) {
            int lines = layout.getLineCount();
            for (int i = 0; i < lines; i++) {
                if (layout.getEllipsisCount(i) > 0) {
                    return true;
                }
            }

            return false;
        }

        // A view with no layout yet, before it is measured, is treated as ellipsized.
        return true;
    }
}
