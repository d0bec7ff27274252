/*
 * Full-screen dialog for entering a promo code and applying it to the cart last accessed through
 * the SDK cart manager. onCreateDialogView requires a Client in the arguments and an existing
 * cart, then wires the text field, the bottom button and the keyboard Done action to
 * addPromoToCart. addPromoToCart rejects empty text, puts the button in its loading state and
 * sends the code. On success the dialog closes. On failure loading ends, and the server's error
 * code decides between an inline field error and a snackbar. Typing in the field clears any inline
 * error.
 */
package com.galrelor.express.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.MBApiErrorResponse;
import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.views.RetailBottomButton;
import com.galrelor.express.util.ExpressViewUtils;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PromoCodeDialog extends FullscreenDialog {

    private static final String KEY_BUNDLE_CLIENT = "KEY_BUNDLE_CLIENT";
    private Client client;

    private RetailBottomButton retailBottomButton;
    private EditText promoEntryField;
    private TextInputLayout promoEntryLayout;

    public PromoCodeDialog() {
        // A retained instance survives configuration changes, so the completion listener of a
        // request still in flight keeps pointing at this fragment.
        setRetainInstance(true);
    }

    private void addPromoToCart() {
        String promoText = promoEntryField.getText().toString();
        // The emptiness check looks at the raw text, while the request below sends the trimmed
        // text, so input made only of spaces passes this check.
        if (Strings.isNullOrEmpty(promoText)) {
            ExpressViewUtils.showTextViewError(getContext(), promoEntryLayout, promoEntryField, getString(R.string.promo_entry_failed_message));
            return;
        }
        retailBottomButton.setButtonLoading(true);
        SDKUtilities.CompletionListener completionListener = new SDKUtilities.CompletionListener() {
            // This is not an SDK override; it is reached only through onData, which casts the
            // result to IDiscountItem.
            public void onPromoAdded(IDiscountItem promoItem) {
                BehaviorLogger.logInteraction("Retail", "Promo Code: Added Successfully");
                // dismissAllowingStateLoss lets the dialog close even if the result arrives after
                // the fragment's state has been saved.
                dismissAllowingStateLoss();
            }

            @Override
            public void onData(Object data) {
                onPromoAdded((IDiscountItem) data);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Loading ends before the attachment check, and when the fragment has no context
                // nothing further is shown.
                retailBottomButton.setButtonLoading(false);
                Context context = getContext();
                if(context == null){
                    return;
                }
                String errorMessage = getString(R.string.server_error_dialog_message);
                if (volleyError.networkResponse != null
                        && volleyError.networkResponse.data != null) {
                    // The response body is decoded with the platform default charset and parsed as
                    // an array of error objects; only the first entry is used.
                    MBApiErrorResponse[] response = SafeGson.fromJson(new String(volleyError.networkResponse.data), MBApiErrorResponse[].class);
                    if (response != null && response.length > 0) {
                        String code = response[0].getCode();
                        // Both known codes show an inline error under the field and return without
                        // a snackbar. Any other code shows its detail text. A missing or empty
                        // body keeps the generic server error message.
                        switch (code) {
                            case "CartInvalidDiscounts":
                                ExpressViewUtils.showTextViewError(context, promoEntryLayout, promoEntryField, getString(R.string.promo_entry_does_not_apply_message));
                                return;
                            case "NotFound":
                                ExpressViewUtils.showTextViewError(context, promoEntryLayout, promoEntryField, getString(R.string.promo_entry_failed_message));
                                return;
                            default:
                                errorMessage = response[0].getDetail();
                                break;
                        }
                    }
                }
                SnackbarUtils.showSnackbar(getView(), errorMessage);
            }
        };
        // The cart is looked up again when the request is sent, not taken from the Client held by
        // this dialog.
        SDKCartManagerProvider
                .getCartManager()
                .addPromo(SDKCartManagerProvider
                                .getCartManager()
                                .getLastAccessedCart(),
                        promoEntryField.getText().toString().trim(),
                        completionListener);
    }

    public static PromoCodeDialog newInstance(Client client) {
        PromoCodeDialog f = new PromoCodeDialog();
        // Supply bundle as arguments
        Bundle args = new Bundle();
        args.putSerializable(KEY_BUNDLE_CLIENT, client);
        f.setArguments(args);
        return f;
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        // ADJUST_RESIZE makes the window shrink above the soft keyboard instead of being covered
        // by it.
        if (window != null) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    @Nullable
    @Override
    protected View onCreateDialogView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getToolbar().setTitle(getString(R.string.promo_code_header));
        View view = inflater.inflate(R.layout.dialog_promo_code, container, false);
        // Callers must use newInstance with a non-null Client; a missing client or an
        // uninitialized cart fails fast here, while the view is being built.
        client = (Client) getArguments().getSerializable(KEY_BUNDLE_CLIENT);
        if (client == null) {
            throw new IllegalArgumentException("No client found to work with");
        }

        if (SDKCartManagerProvider.getCartManager().getLastAccessedCart() == null) {
            throw new IllegalArgumentException("Client cart not initialized");
        }

        promoEntryLayout = view.findViewById(R.id.promo_text_input_layout);
        promoEntryField = view.findViewById(R.id.promo_code_edit_field);
        // Any edit clears a previous inline error, so a message never outlives the text it refers
        // to.
        promoEntryField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ExpressViewUtils.hideTextViewError(promoEntryLayout, promoEntryField);
            }
        });
        retailBottomButton = view.findViewById(R.id.promo_code_entry_button);
        retailBottomButton.setButtonText(getString(R.string.add_promo_code));
        retailBottomButton.setOnClickListener(v -> addPromoToCart());
        // The keyboard's Done action submits the same way as the button and also hides the
        // keyboard.
        ExpressViewUtils.attachSafeEditTextActionListener(promoEntryField, new TaskCallback() {
            @Override
            public void onTaskComplete(Object response) {
                addPromoToCart();
                Utilities.hideSoftKeyboard(getView());
            }
        }, EditorInfo.IME_ACTION_DONE);
        return view;
    }
}
