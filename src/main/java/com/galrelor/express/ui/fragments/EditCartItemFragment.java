/*
 * Lets the user edit one cart item: quantity and metadata, a discount typed as an amount or a
 * percent, synced price and credit, commission recipients, duration type and activation date, plus
 * a list of unpaid schedule items while reconciling. The host supplies the item, the cart and the
 * EditCartItemViewModel through EditCartItemContract. onCreateView attaches the listeners before
 * filling the fields, so the initial discount text runs through the watchers. Saving is staged:
 * save() does one step per call, and the host must report each finished step through
 * setSavedQuantityAndMetadata and setSavedDiscount before a later call moves on to the discount
 * and finally closes the activity.
 */
package com.galrelor.express.ui.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOptionItem;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.databinding.EditCartItemFragmentGenericBinding;
import com.galrelor.express.ui.adapters.UnpaidScheduleItemAdapter;
import com.galrelor.express.ui.dialogs.ItemOptionItemDialog;
import com.galrelor.express.ui.viewmodels.EditCartItemViewModel;
import com.galrelor.express.ui.viewmodels.UnpaidScheduleItemViewModel;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.ExpressViewUtils;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogDiscountItem;
import com.galrelor.mbbizsdk.util.CartUtils;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class EditCartItemFragment extends ContractFragment<EditCartItemFragment.EditCartItemContract> {

    private EditCartItemFragmentGenericBinding binding;
    private EditCartItemViewModel viewModel;
    /**
     * Records which discount field was last written, by the user or by setDiscountViews.
     * getSelectedDiscount reads the matching field; null means no discount was entered, so none is
     * built.
     */
    private IDiscountItem.DiscountValueType lastDiscountValueTypeApplied;
    /**
     * Stage flags for save(). resetSaveState clears both when Done is tapped, and they become true
     * again only through their public setters.
     */
    private boolean savedDiscount;
    private boolean savedQuantityAndMetadata;
    /**
     * The discount already applied to this item in the cart, looked up in onCreateView. It seeds
     * the discount fields and lets getSelectedDiscount skip a value that has not changed.
     */
    private ExpressCatalogDiscountItem originalExpressCatalogDiscountItem;
    /**
     * Stays null when the item has no activation date, which makes showDatePickerDialog do
     * nothing.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Joins recipient names with ", " in list order, so names X and Y give "X, Y". A null or empty
     * list yields the localized "none" string instead.
     */
    private String getCommissionRecipientString(List<ItemOptionItem> selectedCommissionRecipients) {

        String commissionRecipientsString;

        if (selectedCommissionRecipients != null && selectedCommissionRecipients.size() > 0) {
            StringBuilder commissionRecipientsStringBuilder = new StringBuilder(selectedCommissionRecipients.get(0).getName());

            for (int i = 1; i < selectedCommissionRecipients.size(); i++)
                commissionRecipientsStringBuilder.append(", ").append(selectedCommissionRecipients.get(i).getName());

            commissionRecipientsString = commissionRecipientsStringBuilder.toString();
        } else commissionRecipientsString = getString(R.string.none);

        return commissionRecipientsString;

    }

    /**
     * Builds the discount to save from whichever field was edited last: the amount text as AMOUNT
     * or the percent text as PERCENTAGE. Returns null when neither field was applied, or when the
     * new value and type equal the original discount, so an unchanged discount is not submitted
     * again.
     */
    @Nullable
    private ExpressCatalogDiscountItem getSelectedDiscount() {
        ExpressCatalogDiscountItem newExpressItemDiscount = null;
        if (lastDiscountValueTypeApplied != null) {
            newExpressItemDiscount = new ExpressCatalogDiscountItem();
            if (CartUtils.isAmountDiscountValueType(lastDiscountValueTypeApplied)) {
                newExpressItemDiscount.setDiscountAmount(NumberUtils
                        .convertStringToBigDecimal(binding.discountAmountText.getText().toString()));
                newExpressItemDiscount.setValueType(IDiscountItem.DiscountValueType.AMOUNT);
            }
            else if (CartUtils.isPercentDiscountValueType(lastDiscountValueTypeApplied)) {
                newExpressItemDiscount.setDiscountAmount(NumberUtils
                        .convertPercentStringToBigDecimal(binding.discountPercentText.getText().toString()));
                newExpressItemDiscount.setValueType(IDiscountItem.DiscountValueType.PERCENTAGE);
            }
            // Check if the new value and type are the same as the old value
            if (originalExpressCatalogDiscountItem != null) {
                BigDecimal originalDiscountValue = originalExpressCatalogDiscountItem.getDiscountAmount();
                // Manual discounts keep their type in getValueType and others in
                // getDiscountValueType. setDiscountViews reads it the same way, so the two places
                // must change together.
                IDiscountItem.DiscountValueType originalDiscountValueType = originalExpressCatalogDiscountItem.getDiscountType()
                        .equals(IDiscountItem.DiscountType.MANUAL_DISCOUNT_TYPE) ?
                        originalExpressCatalogDiscountItem.getValueType() :
                        originalExpressCatalogDiscountItem.getDiscountValueType();
                // compareTo is used instead of equals because it ignores scale, so 10.00 and 10
                // count as the same value.
                if (originalDiscountValue.compareTo(newExpressItemDiscount.getDiscountAmount()) == 0 &&
                        originalDiscountValueType.equals(newExpressItemDiscount.getValueType())) {
                    newExpressItemDiscount = null;
                }
            }
        }
        return newExpressItemDiscount;
    }

    /**
     * The price and credit watchers each write into the other field. Each routes the write through
     * setEditTextViewOnce together with the target field's own watcher, so that a single edit can
     * be mirrored without setting off the opposite watcher again.
     */
    protected TextWatcher priceTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable price) {
            ExpressViewUtils.setEditTextViewOnce(binding.cartItemCreditEditText, creditTextWatcher, price);
        }
    };

    /**
     * The reverse direction of priceTextWatcher, copying credit edits into price. Like it, this
     * watcher is attached only when credit is shown and syncing is enabled.
     */
    protected TextWatcher creditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable credit) {
            ExpressViewUtils.setEditTextViewOnce(binding.cartItemPriceEditText, priceTextWatcher, credit);
        }
    };

    /**
     * Marks the amount as the applied discount and recomputes the percent text from it against the
     * price. The count is the session count for per-session pricing and the quantity otherwise, so
     * an item with 5 sessions and quantity 1 uses 5.
     */
    protected TextWatcher amountTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable amount) {
            lastDiscountValueTypeApplied = IDiscountItem.DiscountValueType.AMOUNT;
            int itemCount = binding.getViewModel().getCartItem().isPerSessionPricing() ?
                    binding.getViewModel().getSessionCountInt() :
                    binding.getViewModel().getQuantityInt();
            String newPercentText = NumberUtils.convertAmountStringToPercentString(binding.discountAmountText.getText().toString(),
                    binding.getViewModel().getPriceBigDecimal(),
                    itemCount);
            ExpressViewUtils.setEditTextViewOnce(binding.discountPercentText, percentTextWatcher, newPercentText);
        }
    };

    /**
     * The mirror of amountTextWatcher: it marks PERCENTAGE as applied and recomputes the amount
     * text from the percent, using the same count rule.
     */
    protected TextWatcher percentTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable percent) {
            lastDiscountValueTypeApplied = IDiscountItem.DiscountValueType.PERCENTAGE;
            int itemCount = binding.getViewModel().getCartItem().isPerSessionPricing() ?
                    binding.getViewModel().getSessionCountInt() :
                    binding.getViewModel().getQuantityInt();
            String newAmountText = NumberUtils.convertPercentStringToAmountString(binding.discountPercentText.getText().toString(),
                    binding.getViewModel().getPriceBigDecimal(), itemCount);
            ExpressViewUtils.setEditTextViewOnce(binding.discountAmountText, amountTextWatcher, newAmountText);
        }
    };

    /**
     * Loads an existing discount into the field that matches its value type with plain setText.
     * That call fires the field's watcher, which derives the other field and records the applied
     * type. The percent is shown as the raw stored value and the amount in currency format.
     */
    private void setDiscountViews() {
        IDiscountItem.DiscountValueType valueType = null;
        if (originalExpressCatalogDiscountItem != null) {
            BigDecimal itemDiscountValue = originalExpressCatalogDiscountItem.getDiscountAmount();

            valueType = originalExpressCatalogDiscountItem.getDiscountType().equals(IDiscountItem.DiscountType.MANUAL_DISCOUNT_TYPE) ?
                    originalExpressCatalogDiscountItem.getValueType() :
                    originalExpressCatalogDiscountItem.getDiscountValueType();

            if ( CartUtils.isPercentDiscountValueType(valueType) ) {
                lastDiscountValueTypeApplied = IDiscountItem.DiscountValueType.PERCENTAGE;
                binding.discountPercentText.setText(String.valueOf(itemDiscountValue));
            }
            else if ( CartUtils.isAmountDiscountValueType(valueType) ){
                lastDiscountValueTypeApplied = IDiscountItem.DiscountValueType.AMOUNT;
                binding.discountAmountText.setText(NumberUtils.convertValueToCurrencyFormat(itemDiscountValue));
            }
        } else {
            //Set initial value of fields
            ExpressViewUtils.setEditTextViewOnce(binding.discountPercentText, percentTextWatcher, String.valueOf(0));
            ExpressViewUtils.setEditTextViewOnce(binding.discountAmountText, amountTextWatcher, String.valueOf(0));
        }
    }

    /**
     * Rebuilds the selected recipients from the stored IDs by comparing each recipient's string
     * value with each ID turned into a string. The result keeps the order of the full recipient
     * list, and no stored IDs gives a null list shown as "none". Nothing happens unless the view
     * model reports commission as visible.
     */
    private void setCommissionViews() {
        if (viewModel.isCommissionVisible()) {
            Integer[] selectedRecipientIds = POSUtils.getSelectedCommissionRecipients(POSUtils.getTemplatedItem(getContract().getCartItem().getISaleItem()));
            List<ItemOptionItem> selectedRecipients = null;

            if (selectedRecipientIds != null) {
                selectedRecipients = new ArrayList<>();

                ItemOptionItem[] recipients = POSUtils.getCommissionRecipients(getContract().getCartItem().getISaleItem());

                for (ItemOptionItem recipient : recipients) {
                    for (Integer selectedRecipientId : selectedRecipientIds) {
                        if (recipient.getValue().equals(String.valueOf(selectedRecipientId))) {
                            selectedRecipients.add(recipient);
                        }
                    }
                }

            }

            viewModel.setSelectedCommissionRecipients(selectedRecipients, getCommissionRecipientString(selectedRecipients), true);
        }
    }

    /**
     * The spinner entries come from R.array.cart_item_duration_types, but the selected position is
     * the item's index in ExpressCartItem.DURATION_TYPES, so both lists must keep the same order.
     * If nothing matches, no position is set.
     */
    private void setDurationViews() {

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_item_thin_accent_down_arrow, getResources().getStringArray(R.array.cart_item_duration_types));
        spinnerAdapter.setDropDownViewResource(R.layout.view_simple_spinner_dropdown_item);
        binding.cartItemDurationTypeSpinner.setAdapter(spinnerAdapter);

        String cartItemDurationType = viewModel.getDurationTypeString();
        for (int i = 0; i < ExpressCartItem.DURATION_TYPES.length; i++) {
            if (ExpressCartItem.DURATION_TYPES[i].equals(cartItemDurationType)) {
                viewModel.setDurationTypePosition(i);
                break;
            }
        }
    }

    private void setListeners() {
        binding.discountPercentText.addTextChangedListener(percentTextWatcher);
        binding.discountAmountText.addTextChangedListener(amountTextWatcher);
        binding.discountPercentText.setOnFocusChangeListener(discountOnFocusListener);
        binding.discountAmountText.setOnFocusChangeListener(discountOnFocusListener);

        // Price and credit are kept equal only when credit is shown and syncing is enabled;
        // otherwise they are edited independently.
        if (binding.getViewModel().showCredit() && binding.getViewModel().isSyncPriceAndCreditEnabled()) {
            binding.cartItemPriceEditText.addTextChangedListener(priceTextWatcher);
            binding.cartItemCreditEditText.addTextChangedListener(creditTextWatcher);
        }

        binding.updateButton.setButtonText(getString(R.string.done));

        // Each Done tap clears both stage flags, so save() starts over from quantity and metadata.
        // The loading state shown here is not hidden anywhere in this class; setLoading is public
        // for the host.
        binding.updateButton.setOnClickListener(view -> {
            setLoading(true);
            resetSaveState();
            save();
        });

        // Removal is left to the view model. As with Done, the loading state stays on until
        // something outside this class clears it.
        binding.removeButton.setOnClickListener(view -> {
            BehaviorLogger.logInteraction("Retail", "Edit: Cart Item Remove Clicked");
            setLoading(true);
            viewModel.removeCartItem();
        });

        binding.commisionContainer.setOnClickListener(view -> {
            BehaviorLogger.logInteraction("Retail", "Edit: Change Commission Recipient Viewed");
            ITemplatedItem templatedItem = viewModel.getTemplatedItem();
            // The dialog opens with the item's currently stored selection. Its callback passes the
            // chosen list and its joined label to the view model with false, where
            // setCommissionViews passes true.
            ItemOptionItemDialog dialog = ItemOptionItemDialog.newInstance(POSUtils.getCommissionRecipients(templatedItem),
                                                                           1,
                                                                           POSUtils.getSelectedCommissionRecipients(templatedItem),
                                                                           itemOption -> {
                                                                               BehaviorLogger.logInteraction("Retail", "Edit: Change Commission Recipient Selected");

                                                                               String selectedRecipientsString = getCommissionRecipientString(itemOption);
                                                                               viewModel.setSelectedCommissionRecipients(itemOption, selectedRecipientsString, false);
                                                                           });
            dialog.show(getChildFragmentManager(), "CommissionRecipientsDialog");
        });

        binding.cartItemActiveLayout.setOnClickListener(view -> showDatePickerDialog());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Keeps this fragment instance, with its stage flags and original discount, across
        // configuration changes. The binding is still rebuilt on every onCreateView.
        setRetainInstance(true);

        binding = EditCartItemFragmentGenericBinding.inflate(inflater, container, false);

        viewModel = getContract().getEditCartItemViewModel();
        binding.setViewModel(viewModel);
        // Listeners must be attached before setDiscountViews, whose setText calls rely on the
        // watchers to fill the paired discount field and record the applied type.
        setListeners();

        originalExpressCatalogDiscountItem = CartUtils.findDiscountForCartItem(getContract().getCart(),
                getContract().getCartItem());
        setDiscountViews();
        setCommissionViews();
        setDurationViews();
        setUpDatePicker();
        if (viewModel.isReconciling()) setUnpaidScheduleItemViews();

        return binding.getRoot();
    }

    public void resetSaveState() {
        savedDiscount = false;
        savedQuantityAndMetadata  = false;
    }

    /**
     * Performs exactly one stage per call: quantity and metadata, then the discount, then
     * finishing the activity. After resetSaveState the next call always starts with quantity and
     * metadata, and a later stage is reached only once the host has set the matching flag and
     * called save() again.
     */
    public void save() {
        if (!savedQuantityAndMetadata) {
            viewModel.updateCartItemQuantityAndMetadata();
        } else if (!savedDiscount) {
            // The percent is clamped before the discount is built. If it is replaced, the
            // replacement's setText runs the percent watcher, which switches the applied type to
            // PERCENTAGE.
            validateDiscountFields();
            viewModel.updateCartItemDiscount(getSelectedDiscount());
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void setLoading(boolean loading) {
        // Turns the button's loading state and the loading layout on or off together.
        binding.updateButton.setButtonLoading(loading);
        binding.loadingLayout.loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setSavedDiscount(boolean savedDiscount) {
        this.savedDiscount = savedDiscount;
    }

    public void setSavedQuantityAndMetadata(boolean savedQuantityAndMetadata) {
        this.savedQuantityAndMetadata = savedQuantityAndMetadata;
    }

    /**
     * What the host must provide: the cart item being edited, the shared view model, and the cart
     * that is searched for the item's existing discount.
     */
    public interface EditCartItemContract {

        ICartItem getCartItem();
        EditCartItemViewModel getEditCartItemViewModel();
        ExpressCart getCart();

    }

    /**
     * Percent validation also runs whenever either discount field loses focus.
     */
    private View.OnFocusChangeListener discountOnFocusListener = (view, hasFocus) -> {
        if (!hasFocus) {
            validateDiscountFields();
        }
    };

    private BigDecimal maxPercent = new BigDecimal(100);

    /**
     * A percent above 100 is replaced with the text NumberUtils formats from 1.0; exactly 100
     * passes. Because this uses setText, the percent watcher then recomputes the amount and marks
     * PERCENTAGE as applied.
     */
    private void validateDiscountFields() {
        BigDecimal percent = NumberUtils.convertPercentStringToBigDecimal(binding.discountPercentText.getText().toString());
        if (percent.compareTo(maxPercent) > 0) {
            binding.discountPercentText.setText(NumberUtils.convertValueToPercentFormat(1.0));
        }
    }

    /**
     * Wraps each unpaid schedule item in its own row view model and shows the rows in a list
     * divided vertically. Only onCreateView calls this, and only while reconciling.
     */
    private void setUnpaidScheduleItemViews() {
        ArrayList<UnpaidScheduleItemViewModel> vms = new ArrayList<>();
        for (CartScheduleItem scheduleItem : viewModel.getUnpaids()) {
            vms.add(new UnpaidScheduleItemViewModel(scheduleItem.getScheduleItem()));
        }
        UnpaidScheduleItemAdapter adapter = new UnpaidScheduleItemAdapter();
        adapter.setUnpaidScheduleItemViewModels(vms);
        DividerItemDecoration divider = new DividerItemDecoration(binding.scheduleItemsList.getContext(), LinearLayoutManager.VERTICAL);
        binding.scheduleItemsList.addItemDecoration(divider);
        binding.scheduleItemsList.setAdapter(adapter);
    }

    /**
     * DatePickerDialog and Calendar both count months from zero, so the values pass through
     * unchanged. A picked date is stored as local midnight of that day and also written to the
     * activation text as MM/dd/yyyy.
     */
    private void setUpDatePicker() {
        if (viewModel.getCartItem().getActivationDate() != null) {
            Calendar dateToShow = new GregorianCalendar();
            dateToShow.setTime(viewModel.getCartItem().getActivationDate());
            datePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
                GregorianCalendar calendar = new GregorianCalendar(year, month, day);
                viewModel.setActivationDate(calendar.getTime());
                viewModel.activation.set(DateFormatKt.toViewDate(calendar.getTime(), "MM/dd/yyyy"));
            }, dateToShow.get(Calendar.YEAR), dateToShow.get(Calendar.MONTH), dateToShow.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void showDatePickerDialog() {
        if (datePickerDialog != null) datePickerDialog.show();
    }
}
