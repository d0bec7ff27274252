/*
 * Lets the user view and edit one package in the cart. The package id comes from the launch intent
 * or saved state, and a ContractDetailsViewDomain, reused across configuration changes, supplies
 * the PackageDetailsViewModel that is bound to the layout. onCreate builds the unpaid schedule
 * list, the item rows and the commission picker, then wires the date, prorate, pricing, add and
 * remove controls. Edits go into the view model and are uploaded or flushed through the view
 * domain, whose event-queue messages come back through handleMessage as snackbars, pricing
 * animations, setResult or finish.
 */
package com.galrelor.express.ui.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.galrelor.android.api.sales.model.pos.catalog.ItemOptionItem;
import com.galrelor.android.api.sales.model.pos.packages.CartCatalogPackage;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.arch.eventqueue.Message;
import com.galrelor.express.databinding.ActivityContractDetailsBinding;
import com.galrelor.express.ui.adapters.UnpaidScheduleItemAdapter;
import com.galrelor.express.ui.dialogs.ExpressDatePickerDialog;
import com.galrelor.express.ui.dialogs.ItemOptionItemDialog;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.viewdomain.ContractDetailsViewDomain;
import com.galrelor.express.ui.viewmodels.ContractItemVM;
import com.galrelor.express.ui.viewmodels.PackageDetailsViewModel;
import com.galrelor.express.ui.viewmodels.UnpaidScheduleItemViewModel;
import com.galrelor.express.ui.views.ContractItemListItemView;
import com.galrelor.express.util.ExpressViewUtils;
import com.galrelor.express.util.cart.ContractUtils;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.util.CartUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements EventQueue.Callback so the view domain can report outcomes. Every branch of
 * handleMessage wraps its UI work in runOnUiThread, so a message does not need to arrive on the
 * main thread.
 */
public class PackageDetailsActivity extends BaseActivity implements EventQueue.Callback{
    /**
     * This key is used both as the intent extra and as the saved-state bundle entry that onCreate
     * reads. onCreate throws if neither source holds it.
     */
    public static final String ARG_PACKAGE_ID = "package_id";
    /**
     * The title is read only in onPostCreate, where it sets the screen title. It falls back to an
     * empty string when absent.
     */
    public static final String ARG_PACKAGE_TITLE = "package_title";

    private ActivityContractDetailsBinding binding;
    private PackageDetailsViewModel viewModel;

    /**
     * Owns the view model and the event queue. onRetainNonConfigInstance returns it, so the same
     * instance and its pending edits outlive a configuration change.
     */
    private ContractDetailsViewDomain viewDomain;

    private String packageId;

    /**
     * Builds the launch intent this activity expects. Without the package id extra (and no saved
     * state), onCreate throws IllegalStateException.
     */
    public static Intent newIntent(Context context, String packageId, String packageTitle) {
        Intent intent = new Intent(context, PackageDetailsActivity.class);
        intent.putExtra(ARG_PACKAGE_ID, packageId);
        intent.putExtra(ARG_PACKAGE_TITLE, packageTitle);
        return intent;
    }

    /**
     * Joins recipient names with ", " in list order: [A, B, C] gives "A, B, C". A null or empty
     * list yields the localized "none" string rather than an empty string.
     */
    private String getCommissionRecipientString(List<ItemOptionItem> recipients) {
        if (recipients != null && recipients.size() > 0) {
            StringBuilder commissionRecipientsBuilder = new StringBuilder();
            commissionRecipientsBuilder.append(recipients.get(0).getName());
            for (int i = 1; i < recipients.size(); i++) {
                commissionRecipientsBuilder.append(", ");
                commissionRecipientsBuilder.append(recipients.get(i).getName());
            }
            return commissionRecipientsBuilder.toString();
        } else {
            return getString(R.string.none);
        }
    }

    /**
     * Each call creates a new row bound to the i-th one-time or recurring view model, and i must
     * be below that list's size. The row is not attached anywhere, so callers must add it
     * themselves.
     */
    private ContractItemListItemView getContractListItemView(int i, boolean isOneTime) {
        ContractItemListItemView contractItemListItemView = new ContractItemListItemView(this);
        List<ContractItemVM> contractItems = isOneTime ? viewModel.getOneTimeVMs() : viewModel.getRecurringVMs();
        contractItemListItemView.setViewModel(contractItems.get(i));
        return contractItemListItemView;
    }

    private void setAddButtonEnabled(boolean enabled) {
        binding.addButton.setEnabled(enabled);
    }

    /**
     * Runs only when commission is visible. It turns the package's stored selected values into
     * option objects, pushes them and their joined names to the view model, and makes the
     * container open a selection dialog.
     */
    private void setCommissionViews() {

        if (viewModel.isCommissionVisible()) {

            CartCatalogPackage cartCatalogPackage = viewModel.getCartPackage().getCatalogPackage();
            Integer[] selectedCommissionRecipientsValues = POSUtils.getSelectedCommissionRecipients(cartCatalogPackage);
            ItemOptionItem[] allCommissionRecipients = POSUtils.getCommissionRecipients(cartCatalogPackage);

            List<ItemOptionItem> selectedCommissionRecipients = null;

            // If either array is null the selection stays null, which getCommissionRecipientString
            // renders as "none".
            if (selectedCommissionRecipientsValues != null && allCommissionRecipients != null) {
                selectedCommissionRecipients = new ArrayList<>();
                // Matching compares each option's string value with the selected integer's decimal
                // form, so selected 7 matches an option valued "7". The outer loop keeps the
                // result in option-list order, and a value selected twice adds its option twice.
                for (ItemOptionItem itemOptionItem : allCommissionRecipients) {
                    for (Integer selectedCommissionRecipientValue : selectedCommissionRecipientsValues) {
                        if (itemOptionItem.getValue().equals(String.valueOf(selectedCommissionRecipientValue))) {
                            selectedCommissionRecipients.add(itemOptionItem);
                        }
                    }
                }
            }

            String commissionRecipientsString = getCommissionRecipientString(selectedCommissionRecipients);

            viewModel.setSelectedCommissionRecipients(selectedCommissionRecipients, commissionRecipientsString);

            binding.commisionContainer.setOnClickListener(v -> {
                // The package is re-read at click time, so the dialog starts from the current
                // selection, including earlier dialog choices, not the values captured during
                // setup.
                CartCatalogPackage currentCatalogPackage = viewModel.getCartPackage().getCatalogPackage();

                Integer[] selectedRecipients = POSUtils.getSelectedCommissionRecipients(currentCatalogPackage);

                ItemOptionItemDialog.newInstance(POSUtils.getCommissionRecipients(currentCatalogPackage),
                        1, selectedRecipients, (itemOptionItems) -> {
                    // The dialog's choice replaces the view model's selection along with its
                    // freshly joined display string.
                    String commissionRecipients = getCommissionRecipientString(itemOptionItems);
                    viewModel.setSelectedCommissionRecipients(itemOptionItems, commissionRecipients);
                }).show(getSupportFragmentManager(), "CommissionRecipientsDialog");
            });
        }
    }

    /**
     * Fetches the cart's schedule items attached to this package. When any exist, it marks the
     * view model as reconciling and shows them in a vertically divided list. Otherwise it hides
     * the list.
     */
    private void setUnpaidScheduleItemViews() {
        ArrayList<CartScheduleItem> cartScheduleItems = CartUtils.getScheduleItemsAttached(viewModel.getCart(), viewModel.getCartPackage());

        // The result is dereferenced directly, so getScheduleItemsAttached must return a list,
        // possibly empty, rather than null.
        if (!cartScheduleItems.isEmpty()) {
            viewModel.isReconciling.set(true);
            ArrayList<UnpaidScheduleItemViewModel> unpaidScheduleItemViewModels = new ArrayList<>();
            for (CartScheduleItem cartScheduleItem : cartScheduleItems) {
                unpaidScheduleItemViewModels.add(new UnpaidScheduleItemViewModel(cartScheduleItem.getScheduleItem()));
            }
            UnpaidScheduleItemAdapter adapter = new UnpaidScheduleItemAdapter();
            adapter.setUnpaidScheduleItemViewModels(unpaidScheduleItemViewModels);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.scheduleItemsList.getContext(), DividerItemDecoration.VERTICAL);
            binding.scheduleItemsList.addItemDecoration(dividerItemDecoration);
            binding.scheduleItemsList.setAdapter(adapter);
        } else {
            binding.scheduleItemsList.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one row per recurring item and per one-time item, except one-time items whose catalog
     * item carries a "ProrateItem" template. It hides the prorate section when there are no
     * recurring items, and it attaches the view domain's notes watcher.
     */
    private void setupContractItemViews() {

        int numOneTimeVMs = viewModel.getOneTimeVMs().size();
        int numRecurringVMs = viewModel.getRecurringVMs().size();

        for (int i = 0; i < numOneTimeVMs; i++) {
            ContractItemListItemView contractItemView = getContractListItemView(i, true);
            // The sale item is cast to ExpressCatalogItem, so any other type throws
            // ClassCastException here. A null template lookup means the item is shown.
            if (CartItemUtil.getTemplate(ExpressCatalogItem.class.cast(contractItemView.getViewModel().getCartItem().getISaleItem()).getCatalogItem().getTemplates(), "ProrateItem") == null) {
                binding.oneTimeItemsList.addView(contractItemView);
            }
        }

        for (int i = 0; i < numRecurringVMs; i++) {
            ContractItemListItemView contractItemView = getContractListItemView(i, false);
            binding.recurringItemsList.addView(contractItemView);
        }

        if (numRecurringVMs == 0) {
            binding.prorateContainer.setVisibility(View.GONE);
        } else {
            // A separate row is built only to read the first recurring view model's
            // free-first-payment flag. This row is not added to the layout.
            ContractItemListItemView firstRecurringItemView = getContractListItemView(0, false);
            if (firstRecurringItemView.getViewModel().isFirstPaymentFree()) {
                binding.recurringItemsLabel.setText(getString(R.string.recurring_first_payment_free));
            }
        }
        binding.notesEditText.addTextChangedListener(viewDomain.getNotesTextWatcher());
    }

    /**
     * Reuses the retained view domain when one exists, so the view model and its edits carry over
     * a configuration change. Otherwise it creates one for packageId, which must already be set.
     * Registering here pairs with unregister in onDestroy.
     */
    private void setupViewDomain() {
        if (getLastRetainNonConfigInstance() != null) {
            viewDomain = (ContractDetailsViewDomain) getLastRetainNonConfigInstance();
        } else {
            viewDomain = new ContractDetailsViewDomain(packageId);
        }
        viewModel = viewDomain.getViewModel();
        viewDomain.eventQueue.register(this);
    }

    /**
     * Collects the discount subview of every row in both lists, skipping rows that return null. It
     * then animates them all collapsing or expanding together within the pricing details.
     */
    public void animateDiscountViews(boolean collapsing) {

        // The capacity is presized to the total row count, which is the most discount views there
        // can be.
        List<View> discountViewsToAnimate = new ArrayList<>(binding.oneTimeItemsList.getChildCount() + binding.recurringItemsList.getChildCount());
        for (int i = 0; i < binding.oneTimeItemsList.getChildCount(); i++) {
            // The cast relies on every child of these lists being a ContractItemListItemView, as
            // setupContractItemViews adds them.
            final View itemView = ((ContractItemListItemView) binding.oneTimeItemsList.getChildAt(i)).getDiscountViewToAnimate();
            if (itemView != null) {
                discountViewsToAnimate.add(itemView);
            }
        }
        for (int i = 0; i < binding.recurringItemsList.getChildCount(); i++) {
            final View child = ((ContractItemListItemView) binding.recurringItemsList.getChildAt(i)).getDiscountViewToAnimate();
            if (child != null) {
                discountViewsToAnimate.add(child);
            }
        }

        ExpressViewUtils.animateCollapsingViews(binding.pricingDetails, discountViewsToAnimate, collapsing, 200);
    }

    /**
     * Matches rows in both lists whose cart item id equals cartItemId, ignoring case, and toggles
     * each match's gift card error view. If several rows match, all of them animate, and the rest
     * are untouched.
     */
    public void animateGiftCardViews(boolean collapsing, String cartItemId) {
        for (int i = 0; i < binding.oneTimeItemsList.getChildCount(); i++) {
            ContractItemListItemView childView = (ContractItemListItemView) binding.oneTimeItemsList.getChildAt(i);
            if (childView.getViewModel().getCartItem().getID().equalsIgnoreCase(cartItemId)) {
                ((ContractItemListItemView) binding.oneTimeItemsList.getChildAt(i)).animateGiftCardErrorView(collapsing);
            }
        }
        for (int i = 0; i < binding.recurringItemsList.getChildCount(); i++) {
            final ContractItemListItemView childView = (ContractItemListItemView) binding.recurringItemsList.getChildAt(i);
            if (childView.getViewModel().getCartItem().getID().equalsIgnoreCase(cartItemId)) {
                ((ContractItemListItemView) binding.recurringItemsList.getChildAt(i)).animateGiftCardErrorView(collapsing);
            }
        }
    }

    /**
     * Dispatches on message.what, and codes not listed fall through and do nothing.
     */
    @Override
    public void handleMessage(@NotNull Message message) {
        switch (message.what) {
            case ContractDetailsViewDomain.MESSAGE_SHOW_SNACKBAR:
                runOnUiThread(() -> {
                    String errMessage = getString(R.string.server_error_dialog_message);
                    // The first String found among the message objects becomes the snackbar text.
                    // If none is present, the generic server error string is shown.
                    for (Object object : message.objects) {
                        if (object instanceof String) {
                            errMessage = (String) object;
                            break;
                        }
                    }
                    SnackbarUtils.showSnackbar(PackageDetailsActivity.this, errMessage);
                });
                break;
            case ContractDetailsViewDomain.MESSAGE_GIFT_CARD_ERROR:
                runOnUiThread(() -> {
                    // Expects the cart item id at objects[0]. A null id skips opening the pricing,
                    // but the loading indicator is still cleared.
                    String cartItemId = (String) message.objects[0];
                    if (cartItemId != null) {
                        showPricing(cartItemId);
                    }
                    viewModel.loadingVisible.set(false);
                });
                break;
            case ContractDetailsViewDomain.MESSAGE_FINISH:
                runOnUiThread(this::finish);
                break;
            case ContractDetailsViewDomain.MESSAGE_AMOUNT_DISCOUNT_INVALID:
                runOnUiThread(() -> SnackbarUtils.showSnackbar(this, getString(R.string.discount_may_not_exceed_item_price)));
                break;
            case ContractDetailsViewDomain.MESSAGE_PERCENT_DISCOUNT_INVALID:
                runOnUiThread(() -> SnackbarUtils.showSnackbar(this, getString(R.string.discount_may_not_exceed_100)));
                break;
            case ContractDetailsViewDomain.MESSAGE_SET_RESULT:
                runOnUiThread(() -> {
                    Object[] messages = message.objects;
                    // Nothing is set when the message carries no objects. Otherwise the first
                    // object must be an Integer result code, because it is unboxed by the cast.
                    if (messages.length > 0) {
                        setResult((int) messages[0]);
                    }
                });
                break;
        }

    }

    /**
     * Focus moves to the add button first, taking it away from any field being edited, before the
     * view domain flushes changes to the cart and finishes.
     */
    public void onAddButtonClicked() {
        binding.addButton.requestFocusFromTouch();
        viewDomain.flushChangesToCartAndFinish();
    }

    @Override
    public void onBackPressed() {
        // After a date edit, the package's original contract template is restored and the view
        // domain updates the contract and finishes, instead of the default back handling.
        if (viewModel.hasDateBeenEdited()) {
            final CartCatalogPackage cartCatalogPackage = viewModel.getCartPackage().getCatalogPackage();
            cartCatalogPackage.setContractTemplate(viewDomain.getOriginalContractTemplate());
            viewDomain.updateContractAndFinish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Switching on sets the prorate date to today and switching off clears it. Either way the
     * visibility is recorded, the details animate, and the change is uploaded.
     */
    public void onCheckProrate(boolean isChecked) {
        ExpressViewUtils.animateCollapsingDetailsView(binding.prorateContainer, binding.prorateDetails, !isChecked);
        viewModel.setProrateDetailsVisible(isChecked);
        if(!isChecked) {
            viewModel.editProrateDate(null);
        } else {
            final Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, matching the month that DatePicker listeners pass to
            // editProrateDate in onClickProrateDate.
            viewModel.editProrateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        }
        viewDomain.uploadPackageChanges();
    }

    public void onClickPricing() {
        // The animation receives the old visibility, so true collapses open details and false
        // expands them, while the view model stores the flipped value.
        boolean isVisible = viewModel.isPricingDetailsVisible();
        viewModel.setPricingDetailsVisible(!isVisible);
        ExpressViewUtils.animateCollapsingDetailsView(binding.pricingContainer, binding.pricingDetails, isVisible);
    }

    public void onClickProrateDate() {
        // The picker starts at the prorate date, or at the start date when no prorate date is set.
        // Nothing opens without a contract template.
        Calendar cal = viewModel.getProrateDateCal() != null ? viewModel.getProrateDateCal() : viewModel.getStartDateCal();
        if (viewModel.getContractTemplate() != null) {
            final DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, day) -> {
                viewModel.editProrateDate(year, month, day);
                viewDomain.uploadPackageChanges();
            };

            DatePickerDialog dialog = new DatePickerDialog(this, listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            BehaviorLogger.logScreenView("Retail", "Contract Details: Change Pro-rate Date Dialog Viewed");
            dialog.show();
        }
    }

    /**
     * Acts only when both a start date and a contract template exist. The picked date is stored in
     * the view model and uploaded.
     */
    public void onClickStartDate() {
        Calendar cal = viewModel.getStartDateCal();

        if (cal != null && viewModel.getContractTemplate() != null) {
            String type = viewModel.getContractTemplate().getStartType();
            // Restrict the picker to the contract's possible start dates.
            if (!(type.equals("PurchaseDate") || type.equals("SpecificDate"))) {
                ExpressDatePickerDialog dialog = new ExpressDatePickerDialog(this, (datePicker, year, month, day) -> {
                    BehaviorLogger.logInteraction("Retail", "Contract Details: Start Date Changed");
                    viewModel.editStartDate(year, month, day);
                    viewDomain.uploadPackageChanges();
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
                dialog.getDatePicker().setDates(ContractUtils.getPossibleStartDates(viewModel.contractTemplate));
                BehaviorLogger.logScreenView("Retail", "Contract Details: Change Start Date Dialog Viewed");
                dialog.show();
            } else if (type.equals("PurchaseDate")) {
                // Regular date picker
                final DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, day) -> {
                    viewModel.editStartDate(year, month, day);
                    viewDomain.uploadPackageChanges();
                };

                DatePickerDialog dialog = new DatePickerDialog(this, listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
                BehaviorLogger.logScreenView("Retail", "Contract Details: Change Start Date Dialog Viewed");
                dialog.show();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The view domain must be set up before the list builders, because they read viewModel.
        // The binding receives the view model last, after all views are populated.
        super.onCreate(savedInstanceState);
        // Inflating through data binding without a parent and then setting its root as the content
        // makes the binding fields refer to the displayed views.
        binding = DataBindingUtil.inflate(getLayoutInflater(),
            R.layout.activity_contract_details, null, false);
        setContentView(binding.getRoot());

        // The intent extra takes precedence over saved state. When neither supplies the id, this
        // throws IllegalStateException.
        if (getIntent().hasExtra(ARG_PACKAGE_ID)) {
            packageId = getIntent().getStringExtra(ARG_PACKAGE_ID);
        } else if (savedInstanceState != null) {
            packageId = savedInstanceState.getString(ARG_PACKAGE_ID);
        } else {
            throw new IllegalStateException("PackageId is required in " + getClass().getName());
        }
        setupViewDomain();

        setUnpaidScheduleItemViews();
        setupContractItemViews();
        setCommissionViews();

        binding.startDate.setOnClickListener(view -> onClickStartDate());
        binding.prorateDate.setOnClickListener(view -> onClickProrateDate());
        binding.removeFromCartButton.setOnClickListener(view -> onRemoveFromCartButton());
        binding.addButton.setOnClickListener(view -> onAddButtonClicked());
        binding.pricingLabel.setOnClickListener(view -> onClickPricing());
        binding.prorateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckProrate(isChecked));

        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.contract_details_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewDomain.eventQueue.unregister();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions are ignored while the add button is disabled, as it is during removal. The
        // method returns true in every case, so the selection is always consumed.
        if (binding.addButton.isEnabled()) {
            switch (item.getItemId()) {
                case R.id.add_item_item:
                    binding.addButton.requestFocusFromTouch();
                    // Does the same as onAddButtonClicked: it takes focus from the edited field
                    // and then flushes and finishes.
                    viewDomain.flushChangesToCartAndFinish();
                    return true;
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        }
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title comes from the intent extra, then from saved state, and is an empty string
        // otherwise.
        if (getIntent().hasExtra(ARG_PACKAGE_TITLE)) {
            setTitle(getIntent().getStringExtra(ARG_PACKAGE_TITLE));
        } else if (savedInstanceState != null) {
            setTitle(savedInstanceState.getString(ARG_PACKAGE_TITLE));
        } else {
            setTitle("");
        }
    }

    /**
     * Shows loading and disables the add button before requesting removal. Disabling the button
     * also blocks menu actions in onOptionsItemSelected until the outcome arrives through
     * handleMessage.
     */
    public void onRemoveFromCartButton() {
        viewModel.loadingVisible.set(true);
        setAddButtonEnabled(false);
        viewDomain.removeItem();
    }

    /**
     * Returns the view domain so that setupViewDomain can reclaim it after a configuration change.
     */
    @Override
    public Object onRetainNonConfigInstance() {
        return viewDomain;
    }

    /**
     * Expands the pricing details, animated within the scroll layout, only if they are closed. It
     * then opens the gift card error view of the row matching cartItemId.
     */
    public void showPricing(String cartItemId) {
        boolean isVisible = viewModel.isPricingDetailsVisible();
        if (!isVisible) {
            viewModel.setPricingDetailsVisible(!isVisible);
            ExpressViewUtils.animateCollapsingDetailsView(binding.scrollLayout, binding.pricingDetails, isVisible);
        }
        animateGiftCardViews(false, cartItemId);
    }
}
