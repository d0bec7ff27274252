/*
 * List row for entering a gift card number, optionally re-entering it, and either requesting a
 * generated id or checking the balance. Text watchers write the typed text into the bound
 * ListRowViewModel and hide stale balance or error output. Both buttons show loading, hide the
 * keyboard and hand the view model to the listener. setVM must run before any typing and
 * setListener before any click, because these handlers dereference both.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.galrelor.express.databinding.ViewGiftcardIdEntryListrowBinding;
import com.galrelor.express.ui.interfaces.GiftCardIDListItemInterface;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.express.util.Utilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GiftCardIdListRow extends FrameLayout {
    private ViewGiftcardIdEntryListrowBinding binding;
    private GiftCardIDListItemInterface listener;

    public GiftCardIdListRow(@NotNull Context context) {
        super(context);
        init(context);
    }

    public GiftCardIdListRow(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftCardIdListRow(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public GiftCardIdListRow(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflates with attachToParent true, so the layout becomes a child of this FrameLayout.
        binding = ViewGiftcardIdEntryListrowBinding.inflate(LayoutInflater.from(context), this, true);
        // Full width, content height; a parent may still replace these layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        binding.giftCardNumberEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Stored as a plain String, which no binding observes.
                binding.getVm().cardNumber = editable.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit invalidates the shown balance and error, and the balance button is
                // enabled only while the field is non-empty. For example, clearing the field
                // disables the button.
                binding.getVm().cardBalanceVisible.set(false);
                binding.getVm().showError.set(false);
                binding.getVm().cardBalanceButtonEnabled.set(s.length() != 0);
            }
        });

        binding.reenterGiftCardNumberEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                binding.getVm().cardNumberReentry = editable.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the first field, the re-entry field does not affect whether the balance
                // button is enabled.
                binding.getVm().cardBalanceVisible.set(false);
                binding.getVm().showError.set(false);
            }
        });

        binding.generateIdButton.setOnClickListener(view -> {
            // Loading is turned on before the callback and is not turned off here.
            binding.getVm().showLoading.set(true);
            Utilities.hideSoftKeyboard(GiftCardIdListRow.this);
            listener.onGenerateIdButtonClicked(binding.getVm());
        });

        binding.getCardBalanceButton.setOnClickListener(view -> {
            binding.getVm().showLoading.set(true);
            Utilities.hideSoftKeyboard(GiftCardIdListRow.this);
            listener.onBalanceButtonClicked(binding.getVm());
        });
    }

    public void setListener(GiftCardIDListItemInterface listener) {
        this.listener = listener;
    }

    public void setVM(ListRowViewModel vm) {
        binding.setVm(vm);
        // Applies the new view model's values immediately rather than on the next frame.
        binding.executePendingBindings();
    }

    /**
     * Observable fields drive the layout's bindings. The plain String fields and tag are only read
     * and written by code, so changing them does not update any view.
     */
    public static class ListRowViewModel {

        public final ObservableField<String> cardBalanceText = new ObservableField<>();

        public final ObservableField<String> errorText = new ObservableField<>();

        public final ObservableBoolean showLoading = new ObservableBoolean();
        public final ObservableBoolean showError = new ObservableBoolean();
        public final ObservableBoolean reentryVisible = new ObservableBoolean();
        public final ObservableBoolean generateIdVisible = new ObservableBoolean();
        public final ObservableBoolean cardBalanceVisible = new ObservableBoolean();
        public final ObservableBoolean cardBalanceButtonEnabled = new ObservableBoolean();

        public String cardNumber;
        public String cardNumberReentry;
        public String giftCardName;
        public Object tag;
    }
}
