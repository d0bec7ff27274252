/*
 * Static helpers for form screens: collapsing and expanding views, handling editor actions,
 * keeping a currency field and a percent field in step, and showing or clearing field errors.
 * Height collapse is driven frame by frame from an animator's update listener, while the other
 * collapse helpers let an AutoTransition animate a visibility change. The linked fields attach
 * each converter only while its source field has focus.
 */
package com.galrelor.express.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Supplier;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.CurrencyEditText;
import com.galrelor.express.ui.views.PercentEditText;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public class ExpressViewUtils {
    public static final int COLLAPSING_DETAILS_ANIM_MAX_DURATION = 700;
    /**
     * Duration in milliseconds is the height change in pixels divided by this rate and is capped
     * at COLLAPSING_DETAILS_ANIM_MAX_DURATION: 315 px takes 50 ms, and 6300 px would take 1000 ms
     * but is capped at 700.
     */
    public static final double COLLAPSING_DETAILS_ANIM_RATE_DP = 6.3;
    public static final int ANIM_DURATION_SHORT_MS = 200;
    public static final int ANIM_DURATION_LONG_MS = 400;

    public static void animateCollapsingDetailsView(ViewGroup parent, final View view, boolean collapse) {
        animateCollapsingDetailsView(parent, view, collapse, COLLAPSING_DETAILS_ANIM_RATE_DP, COLLAPSING_DETAILS_ANIM_MAX_DURATION);
    }

    public static void animateCollapsingDetailsView(ViewGroup parent, final View view, boolean collapse, double rateDp, int maxDuration) {
        // Stops any running height animation so its listener no longer writes heights.
        view.animate().cancel();

        if (view.getVisibility() != View.VISIBLE) {
            // The view stays VISIBLE even after a collapse finishes; only its height reaches 0.
            view.setVisibility(View.VISIBLE);
        }

        if (!collapse && view.getMeasuredHeight() <= 0) {
            // Measures at the parent's exact width with unbounded height to get the view's natural
            // height before expanding.
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }

        int startHeight = view.getHeight();
        // Collapsing uses the current height so the view ends at 0. Expanding gives a negative
        // delta that grows the view: from 0 to 300 px the delta is -300, half-way the height is
        // 150, and the duration is (int)(300 / 6.3) = 47 ms.
        final float deltaHeight = collapse ? view.getHeight() : (view.getHeight() - view.getMeasuredHeight());

        int animationDuration = Math.min(((int) Math.abs(deltaHeight / rateDp)), maxDuration);
        // No view property is animated; the animator only supplies the fraction, and the listener
        // sets a fixed pixel height each frame, which remains on the layout params afterwards.
        view.animate()
                .setDuration(animationDuration)
                .setUpdateListener(animation -> {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int newHeight = (int) (startHeight - (deltaHeight * animation.getAnimatedFraction()));
                    layoutParams.height = newHeight;
                    view.setLayoutParams(layoutParams);
                }).start();
    }

    public static void animateCollapsingView(View view, boolean collapse, int duration) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // The transition must begin before the visibility change so the change is captured and
        // animated; ordering 0 runs the transition's parts together.
        TransitionManager.beginDelayedTransition(parent, new AutoTransition()
                .setOrdering(0)
                .setDuration(duration));
        view.setVisibility(collapse ? View.GONE : View.VISIBLE);
    }

    public static void animateShortCollapsingView(View view, boolean collapse) {
        animateCollapsingView(view, collapse, 200);
    }

    public static void animateLongCollapsingView(View view, boolean collapse) {
        animateCollapsingView(view, collapse, 400);
    }

    public static void animateCollapsingViews(ViewGroup parent, List<View> views, boolean collapse, int duration) {
        // One transition covers all views, so they animate in step.
        TransitionManager.beginDelayedTransition(parent, new AutoTransition()
                .setOrdering(0)
                .setDuration(duration));
        for (View view : views)
            view.setVisibility(collapse ? View.GONE : View.VISIBLE);
    }

    public static void attachSafeEditTextActionListener(EditText editText, TaskCallback listener, int imeActionId) {
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == imeActionId) {
                listener.onTaskComplete();
                return true;
            }
            // Any first key-down event the editor passes in also fires the listener; key-ups and
            // repeats return false so a held key fires once.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                listener.onTaskComplete();
                return true;
            }
            return false;
        });
    }

    // Bind two text views, and set/format values when the focus is changed.
    public static void bindEditTexts(final CurrencyEditText currencyText, final PercentEditText percentText, Supplier provider) {
        final TextWatcher percentWatcher;
        final TextWatcher currencyWatcher;

        // Attached to percentText while it has focus, this rewrites currencyText from the typed
        // percent. provider.get() must return a BigDecimal or the cast throws.
        currencyWatcher = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currencyText.setText(NumberUtils.convertPercentStringToAmountString(s.toString(), (BigDecimal) provider.get()));
            }
        };
        // Attached to currencyText while it has focus, this rewrites percentText from the typed
        // amount.
        percentWatcher = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                percentText.setText(NumberUtils.convertAmountStringToPercentString(s.toString(), (BigDecimal) provider.get()));
            }
        };

        // Because each converter is attached only while its source field has focus, text set
        // programmatically on the other field does not convert back and loop.
        currencyText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                currencyText.addTextChangedListener(percentWatcher);
            } else {
                currencyText.removeTextChangedListener(percentWatcher);
            }
        });

        percentText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                percentText.addTextChangedListener(currencyWatcher);
            } else {
                percentText.removeTextChangedListener(currencyWatcher);
            }
        });
    }

    public static void hideTextViewError(TextInputLayout errorLayout, EditText editText) {
        errorLayout.setError(null);
        // Clears every compound drawable, including any not set by showTextViewError.
        editText.setCompoundDrawables(null, null, null, null);
    }

    public static void setEditTextViewOnce(EditText editText, TextWatcher textWatcher, CharSequence sequence) {
        // Removing the watcher first keeps this setText from triggering it; it is added back
        // afterwards.
        editText.removeTextChangedListener(textWatcher);
        editText.setText(sequence);
        editText.addTextChangedListener(textWatcher);
    }

    public static void showTextViewError(Context context, TextInputLayout errorLayout, EditText editText, String errorMessage) {
        errorLayout.setError(errorMessage);
        Drawable errorIcon = ContextCompat.getDrawable(context, R.drawable.mbicon_error_field_red_dot);
        // The icon goes at the end with its intrinsic bounds, and the other compound drawables are
        // cleared.
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, errorIcon, null);
    }
}
