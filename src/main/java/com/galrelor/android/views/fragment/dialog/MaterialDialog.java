/*
 * Builds a dialog fragment with a title, a message, up to two buttons and optional custom content,
 * set up through chained setters before it is shown. The setters only store values. onViewCreated
 * finds the views, restores saved state, then runs setupViews, setupButtons and setupContent, and
 * the horizontal button layout if it was requested, in that order. Text given by resource id is
 * resolved only when the matching string field is empty. The resolved strings are written back to
 * the fields so onSaveInstanceState can save them. Spans on the title and message survive
 * recreation as parallel arrays in nested Bundles.
 */
package com.galrelor.android.views.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.ParcelableSpan;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.galrelor.android.views.R;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * T is the concrete subclass type, so the setters inherited by a subclass declared as
 * MaterialDialog<Sub> return Sub without casts.
 */
@Deprecated
@SuppressWarnings("unchecked")
public class MaterialDialog<T extends MaterialDialog> extends MBDialogFragment {
    /**
     * 16 ms is about one frame at 60 frames per second, so the default delayedDismiss waits six
     * frames, which is 96 ms.
     */
    private static final long IDEAL_FRAME_TIME_MS = 16L;
    protected static final String INTERNAL_TAG = "MaterialDialog";
    /**
     * Keys are prefixed with MaterialDialog's simple name, not the runtime class, so every
     * subclass writes the same keys.
     */
    private static final String SIS_TAG = MaterialDialog.class.getSimpleName() + ".SIS_TAG";

    private static final String SIS_TITLE = MaterialDialog.class.getSimpleName() + ".SIS_TITLE";
    private static final String SIS_MESSAGE = MaterialDialog.class.getSimpleName() + ".SIS_MESSAGE";
    private static final String SIS_POSITIVE_BUTTON_TEXT = MaterialDialog.class.getSimpleName() + ".SIS_POSITIVE_BUTTON_TEXT";
    private static final String SIS_NEGATIVE_BUTTON_TEXT = MaterialDialog.class.getSimpleName() + ".SIS_NEGATIVE_BUTTON_TEXT";
    private static final String SIS_HORIZONTAL_STYLE = MaterialDialog.class.getSimpleName() + ".SIS_HORIZONTAL_STYLE";
    private static final String SIS_CANCEL_ON_TOUCH_OUTSIDE_TAG = MaterialDialog.class.getSimpleName() + ".SIS_CANCEL_ON_TOUCH_OUTSIDE";
    private static final String SIS_VISIBILITY = MaterialDialog.class.getSimpleName() + ".SIS_VISIBILITY";

    /**
     * These keys are only used inside the nested Bundles built by persistSpannableString, so the
     * title and message Bundles can reuse them without clashing.
     */
    private static final String SIS_SPAN_OBJECTS = MaterialDialog.class.getSimpleName() + ".SIS_SPAN_OBJECTS";
    private static final String SIS_SPAN_FLAGS = MaterialDialog.class.getSimpleName() + ".SIS_SPAN_FLAGS";
    private static final String SIS_SPAN_END = MaterialDialog.class.getSimpleName() + ".SIS_SPAN_END";
    private static final String SIS_SPAN_START = MaterialDialog.class.getSimpleName() + ".SIS_SPAN_START";
    private static final String SIS_SPAN_TITLE = MaterialDialog.class.getSimpleName() + ".SIS_SPAN_TITLE";
    private static final String SIS_SPAN_MESSAGE = MaterialDialog.class.getSimpleName() + ".SIS_SPAN_MESSAGE";

    /**
     * A layout id inflated into contentLayout by setupContent. Zero means no layout, and then a
     * view passed to content(View) is used.
     */
    private int contentRes;

    protected View contentView;

    protected LinearLayout layoutButtons;

    protected FrameLayout contentLayout;

    protected Space titleSpace;

    protected Space messageSpace;

    protected Space buttonSpace;

    private boolean cancelOnTouchOutside;

    private boolean horizontalStyle;

    private String tag;

    @Nullable
    private String title;

    /**
     * When non-null, setupViews shows this instead of the plain title, so the spans are kept.
     */
    private SpannableString titleSpannable;
    private int titleRes;

    @Nullable
    private String message;

    private int messageRes;
    private SpannableString messageSpannable;

    @Nullable
    private String positiveButtonText;

    @Nullable
    private String negativeButtonText;

    private int positiveButtonTextRes;
    private int negativeButtonTextRes;

    @Nullable
    private DialogButtonListener positiveButtonListener;

    @Nullable
    private DialogButtonListener negativeButtonListener;

    protected TextView positiveView;

    protected TextView negativeView;

    protected TextView messageView;

    protected TextView titleView;

    /**
     * Applied to the content frame in setupContent. The default 0 equals View.VISIBLE.
     */
    protected int visibility;

    /**
     * Receives the dialog as its own subclass type and the clicked view. Once a listener is set,
     * the button no longer dismisses the dialog, so the listener must do it.
     */
    public interface DialogButtonListener<T extends MaterialDialog> {
        void onClick(T instance, View view);
    }

    /**
     * Stores both forms. The plain string feeds the resource fallback check and saved state, and
     * the spanned form is what gets displayed.
     */
    public T title(@NotNull SpannableString spannableString) {
        title = spannableString.toString();
        titleSpannable = spannableString;
        return getThis();
    }

    public T message(@NotNull SpannableString spannableString) {
        message = spannableString.toString();
        messageSpannable = spannableString;
        return getThis();
    }

    /**
     * Resolved in setupViews only if the title string is still empty at that point.
     */
    public T title(int titleRes) {
        this.titleRes = titleRes;
        return getThis();
    }

    public T message(int messageRes) {
        this.messageRes = messageRes;
        return getThis();
    }

    public T content(int contentRes) {
        this.contentRes = contentRes;
        return getThis();
    }

    protected T content(View contentView) {
        this.contentView = contentView;
        return getThis();
    }

    public void delayedDismiss() {
        delayedDismiss(TimeUnit.MILLISECONDS, IDEAL_FRAME_TIME_MS * 6);
    }

    /**
     * Posts dismiss() on the main thread after the delay, converted to milliseconds, so the call
     * itself may come from any thread.
     */
    public void delayedDismiss(TimeUnit timeUnit, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, timeUnit.toMillis(delay));
    }

    public T horizontalStyle(boolean isHorizontalStyle) {
        this.horizontalStyle = isHorizontalStyle;
        return getThis();
    }

    public T fragmentTag(String tag) {
        this.tag = tag;
        return getThis();
    }

    /**
     * A spannable title set earlier is not cleared, so it is still displayed in place of this
     * string.
     */
    public T title(String title) {
        this.title = title;
        return getThis();
    }

    public T message(String message) {
        this.message = message;
        return getThis();
    }

    public T positiveButton(int positiveButtonTextRes) {
        this.positiveButtonTextRes = positiveButtonTextRes;
        return getThis();
    }

    public T negativeButton(int negativeButtonTextRes) {
        this.negativeButtonTextRes = negativeButtonTextRes;
        return getThis();
    }

    public T positiveButton(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return getThis();
    }

    public T negativeButton(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
        return getThis();
    }

    /**
     * Read only in onCreateDialog, so it takes effect only if set before the dialog is created.
     */
    public T cancelOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
        return getThis();
    }

    /**
     * Rebuilds the spans written by persistSpannableString onto text, and returns null if bundle
     * is null. Missing arrays become empty, and the loop indexes all four arrays by the span
     * count, so they must have equal lengths, as persist writes them. For example, one span saved
     * as starts [0], ends [4], flags [f] is reapplied by setSpan(span, 0, 4, f).
     */
    @Nullable
    private SpannableString deserializeSpannableString(Bundle bundle, String text) {
        SpannableString spannableString = null;
        if (bundle != null) {
            spannableString = new SpannableString(text);
            Parcelable[] spanParcelables = bundle.getParcelableArray(SIS_SPAN_OBJECTS);
            // getParcelableArray returns Parcelable[], so it is copied into a ParcelableSpan[] to
            // match what setSpan receives.
            ParcelableSpan[] spanObjectParcelArray = spanParcelables == null ? null : Arrays.copyOf(spanParcelables, spanParcelables.length, ParcelableSpan[].class);
            if (spanObjectParcelArray == null) spanObjectParcelArray = new ParcelableSpan[0];
            int[] spanStartArray = bundle.getIntArray(SIS_SPAN_START);
            if (spanStartArray == null) spanStartArray = new int[0];
            int[] spanEndArray = bundle.getIntArray(SIS_SPAN_END);
            if (spanEndArray == null) spanEndArray = new int[0];
            int[] spanFlagArray = bundle.getIntArray(SIS_SPAN_FLAGS);
            if (spanFlagArray == null) spanFlagArray = new int[0];

            for (int i = 0; i < spanObjectParcelArray.length; i++)
                spannableString.setSpan(spanObjectParcelArray[i], spanStartArray[i], spanEndArray[i], spanFlagArray[i]);
        }
        return spannableString;
    }

    /**
     * Only spans implementing ParcelableSpan are collected, because only those can go into a
     * Bundle. Any other span is left out of saved state. Returns null for null input.
     */
    @Nullable
    private Bundle persistSpannableString(SpannableString spannableString) {
        Bundle state = null;
        if (spannableString != null) {
            state = new Bundle();
            ParcelableSpan[] spanObjectParcelArray = spannableString.getSpans(0, spannableString.length(), ParcelableSpan.class);
            int[] spanStartArray = new int[spanObjectParcelArray.length];
            int[] spanEndArray = new int[spanObjectParcelArray.length];
            int[] spanFlagArray = new int[spanObjectParcelArray.length];

            for (int i = 0; i < spanObjectParcelArray.length; i++) {
                spanStartArray[i] = spannableString.getSpanStart(spanObjectParcelArray[i]);
                spanEndArray[i] = spannableString.getSpanEnd(spanObjectParcelArray[i]);
                spanFlagArray[i] = spannableString.getSpanFlags(spanObjectParcelArray[i]);
            }

            state.putParcelableArray(SIS_SPAN_OBJECTS, spanObjectParcelArray);
            state.putIntArray(SIS_SPAN_START, spanStartArray);
            state.putIntArray(SIS_SPAN_END, spanEndArray);
            state.putIntArray(SIS_SPAN_FLAGS, spanFlagArray);
        }
        return state;
    }

    /**
     * The listener fields are read at click time, not when the click listener is installed, so a
     * later change still applies. With null views, before onViewCreated, nothing is installed, and
     * onViewCreated calls this again.
     */
    private void setupButtons() {
        if (positiveView != null) {
            positiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveButtonListener != null) {
                        positiveButtonListener.onClick(MaterialDialog.this.getThis(), v);
                    } else {
                        delayedDismiss();
                    }
                }
            });
        }
        if (negativeView != null) {
            negativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeButtonListener != null) {
                        negativeButtonListener.onClick(MaterialDialog.this.getThis(), v);
                    } else {
                        delayedDismiss();
                    }
                }
            });
        }
    }

    /**
     * The content is inflated with contentLayout as the parent only to get its LayoutParams,
     * without attaching it. The view is then added explicitly below.
     */
    private void setupContent() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        if (contentRes != 0) {
            contentView = layoutInflater.inflate(contentRes, contentLayout, false);
        }

        // With content, the frame takes the visibility field; without content, it is always GONE.
        contentLayout.setVisibility(contentView == null ? View.GONE : visibility);

        // A view can have only one parent, so addView would throw if it were still attached
        // elsewhere. A view already inside contentLayout is skipped, so a second call does not add
        // it twice.
        if (contentView != null && (contentView.getParent() == null || contentLayout != contentView.getParent())) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }

            // A view created in code has no LayoutParams, so it gets full width and wraps its
            // content height.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            contentView.setLayoutParams(layoutParams);

            contentLayout.addView(contentView);
        }

        // The space shows exactly when the content frame shows.
        messageSpace.setVisibility(contentLayout.getVisibility());
    }

    /**
     * Lays the buttons out in a row. Positive and negative views are used directly, so both must
     * exist in the layout.
     */
    private T setupHorizontalButtonStyle() {
        int buttonCount = layoutButtons.getChildCount();

        layoutButtons.setOrientation(LinearLayout.HORIZONTAL);

        // Reverses the child order by removing each child from last to first and appending it. For
        // [a,b,c]: i=2 gives [a,b,c], i=1 gives [a,c,b], i=0 gives [c,b,a].
        for (int i = buttonCount - 1; i >= 0; i--) {
            View view = layoutButtons.getChildAt(i);
            layoutButtons.removeViewAt(i);
            layoutButtons.addView(view);
        }

        // The spacer gets a fixed width from resources, and both buttons shrink to their text
        // width.
        final LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(getResources()
                .getDimensionPixelSize(R.dimen.material_dialog_button_space), ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonSpace.setLayoutParams(spaceParams);

        LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams) positiveView.getLayoutParams();
        positiveParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        positiveView.setLayoutParams(positiveParams);
        positiveView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams) negativeView.getLayoutParams();
        negativeParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        negativeView.setLayoutParams(negativeParams);
        negativeView.setGravity(Gravity.CENTER);

        layoutButtons.invalidate();

        return getThis();
    }

    /**
     * For each text, the resource is used only when the string is empty and the id is non-zero.
     * Null text hides the view, but an empty string with no resource leaves it visible. For
     * example, title null with titleRes set resolves the string and shows the title.
     */
    private void setupViews() {
        String text = null;

        text = TextUtils.isEmpty(title) && titleRes != 0 ? getString(titleRes) : title;
        titleView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        titleView.setText(titleSpannable != null ? titleSpannable : text);
        // Reading back from the view stores the displayed text, whether it came from a spannable
        // or a resource. Saved state then holds the final string, and an empty one becomes null.
        text = titleView.getText().toString();
        title = TextUtils.isEmpty(text) ? null : text;

        text = TextUtils.isEmpty(message) && messageRes != 0 ? getString(messageRes) : message;
        messageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        // The title spacer shows only when both title and message are visible.
        titleSpace.setVisibility(messageView.getVisibility() == View.VISIBLE && titleView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        messageView.setText(messageSpannable != null ? messageSpannable : text);
        text = messageView.getText().toString();
        message = TextUtils.isEmpty(text) ? null : text;

        text = TextUtils.isEmpty(positiveButtonText) && positiveButtonTextRes != 0 ? getString(positiveButtonTextRes) : positiveButtonText;
        positiveView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        positiveView.setText(text);
        // Button text is stored exactly as resolved, so an empty string stays empty rather than
        // becoming null.
        positiveButtonText = text;


        text = TextUtils.isEmpty(negativeButtonText) && negativeButtonTextRes != 0 ? getString(negativeButtonTextRes) : negativeButtonText;
        negativeView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        negativeView.setText(text);
        negativeButtonText = text;
        // The spacer needs both buttons visible, and the whole row hides only when neither button
        // is visible.
        buttonSpace.setVisibility(positiveView.getVisibility() == View.VISIBLE && negativeView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        layoutButtons.setVisibility(positiveView.getVisibility() == View.VISIBLE || negativeView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public String getFragmentTag() {
        return tag;
    }

    /**
     * The unchecked cast is correct only when T is the runtime class of this dialog.
     */
    public T getThis() {
        return (T) this;
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A saved flag overrides the value from the builder, and the builder value is the fallback
        // when the key is absent.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (savedInstanceState != null) {
            cancelOnTouchOutside = savedInstanceState.getBoolean(SIS_CANCEL_ON_TOUCH_OUTSIDE_TAG, cancelOnTouchOutside);
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_material_dialog, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Strings are saved only when non-empty, and resource ids are not saved, so after
        // recreation the resolved strings are all that remain. Listeners and content views are not
        // saved either.
        super.onSaveInstanceState(outState);

        outState.putString(SIS_TAG, tag);

        if (!TextUtils.isEmpty(title)) {
            outState.putString(SIS_TITLE, title);
        }

        if (!TextUtils.isEmpty(message)) {
            outState.putString(SIS_MESSAGE, message);
        }

        if (!TextUtils.isEmpty(positiveButtonText)) {
            outState.putString(SIS_POSITIVE_BUTTON_TEXT, positiveButtonText);
        }

        if (!TextUtils.isEmpty(negativeButtonText)) {
            outState.putString(SIS_NEGATIVE_BUTTON_TEXT, negativeButtonText);
        }

        outState.putBoolean(SIS_HORIZONTAL_STYLE, horizontalStyle);
        outState.putInt(SIS_VISIBILITY, visibility);
        outState.putBoolean(SIS_CANCEL_ON_TOUCH_OUTSIDE_TAG, cancelOnTouchOutside);

        if (titleSpannable != null) {
            outState.putBundle(SIS_SPAN_TITLE, persistSpannableString(titleSpannable));
        }

        if (messageSpannable != null) {
            outState.putBundle(SIS_SPAN_MESSAGE, persistSpannableString(messageSpannable));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is built in onCreateDialog, so the style applies to it.
        setStyle(STYLE_NO_TITLE, R.style.MBMaterialDialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view references must be assigned before the setup calls below, which use them
        // without null checks, except setupButtons.
        messageView = (TextView) view.findViewById(R.id.text_message);
        titleView = (TextView) view.findViewById(R.id.text_header);
        contentLayout = (FrameLayout) view.findViewById(R.id.content);
        layoutButtons = (LinearLayout) view.findViewById(R.id.layout_buttons);
        positiveView = (TextView) view.findViewById(R.id.button_positive);
        negativeView = (TextView) view.findViewById(R.id.button_negative);
        titleSpace = (Space) view.findViewById(R.id.header_space);
        messageSpace = (Space) view.findViewById(R.id.message_space);
        buttonSpace = (Space) view.findViewById(R.id.button_space);

        // Restoring first lets the setup steps display the restored fields.
        restoreSavedInstanceState(savedInstanceState);

        setupViews();
        setupButtons();
        setupContent();

        if (horizontalStyle) {
            setupHorizontalButtonStyle();
        }
    }

    /**
     * With a saved state, the fields are overwritten outright, and absent keys become null, false
     * or 0. Spannables are rebuilt on the restored plain strings, so the saved span ranges apply
     * to the same text they were saved with.
     */
    protected void restoreSavedInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            tag = savedInstanceState.getString(SIS_TAG);
            title = savedInstanceState.getString(SIS_TITLE);

            if (savedInstanceState.containsKey(SIS_SPAN_TITLE)) {
                titleSpannable = deserializeSpannableString(savedInstanceState.getBundle(SIS_SPAN_TITLE), title);
            }

            message = savedInstanceState.getString(SIS_MESSAGE);

            if (savedInstanceState.containsKey(SIS_SPAN_MESSAGE)) {
                messageSpannable = deserializeSpannableString(savedInstanceState.getBundle(SIS_SPAN_MESSAGE), message);
            }

            positiveButtonText = savedInstanceState.getString(SIS_POSITIVE_BUTTON_TEXT);
            negativeButtonText = savedInstanceState.getString(SIS_NEGATIVE_BUTTON_TEXT);
            horizontalStyle = savedInstanceState.getBoolean(SIS_HORIZONTAL_STYLE);
            visibility = savedInstanceState.getInt(SIS_VISIBILITY);
            cancelOnTouchOutside = savedInstanceState.getBoolean(SIS_CANCEL_ON_TOUCH_OUTSIDE_TAG);
        }
    }

    /**
     * Reinstalling the click listeners makes the change work before or after the view exists. The
     * listener is not part of saved state, so it must be set again after recreation.
     */
    public void setNegativeButtonListener(@Nullable DialogButtonListener buttonListener) {
        negativeButtonListener = buttonListener;
        setupButtons();
    }

    public void setPositiveButtonListener(@Nullable DialogButtonListener buttonListener) {
        positiveButtonListener = buttonListener;
        setupButtons();
    }

    /**
     * Uses the tag from fragmentTag, which may be null.
     */
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, getFragmentTag());
    }

    /**
     * Affects only the content frame, not the title, message or buttons.
     */
    public T visbility(int visibility) {
        this.visibility = visibility;
        return getThis();
    }
}
