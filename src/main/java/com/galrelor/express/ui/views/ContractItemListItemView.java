/*
 * Edits one contract line in a sale: base price, discount as a percent or an amount, and gift card
 * number, all bound through a ContractItemVM. Text watchers mark fields as edited and keep the
 * percent and amount discount values in sync. They act only for the field that has focus, so
 * values written by data binding are ignored. setCatalogItem, or setViewModel when a cart item is
 * present, installs the listeners; setCartItem alone does not. Losing focus on either discount
 * field caps the percent at 100.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galrelor.express.databinding.ViewSaleitemContractListItemBinding;
import com.galrelor.express.ui.viewmodels.ContractItemVM;
import com.galrelor.express.util.ExpressViewUtils;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

public class ContractItemListItemView extends LinearLayout {

	/**
	 * Replaced by setViewModel. The watchers read this field when they run, so they always use the
	 * newest model.
	 */
	private ContractItemVM viewModel;
	private ViewSaleitemContractListItemBinding viewBinding;

	/**
	 * Each watcher is created once; the null checks in setupListeners keep repeated calls from
	 * attaching a second copy.
	 */
	private TextWatcher discountPercentTW;
	private TextWatcher discountAmountTW;
	private TextWatcher giftcardTW;
	private TextWatcher basePriceLabelTW;

	public ContractItemListItemView(Context context) {
		super(context);
		initView();
	}

	public ContractItemListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ContractItemListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ContractItemListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	private void initView() {
		viewBinding = ViewSaleitemContractListItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
		viewModel = new ContractItemVM();
		viewBinding.setViewModel(viewModel);
	}

	private void setupListeners() {
		viewBinding.discountPercentText.setOnFocusChangeListener(discountOnFocusListener);
		viewBinding.discountAmountText.setOnFocusChangeListener(discountOnFocusListener);

		if (basePriceLabelTW == null) {
			basePriceLabelTW = new TextWatcherAdapter() {

				@Override
				public void afterTextChanged(Editable editable) {
					// Only a change typed by the user, while the field has focus, marks the price
					// as edited.
					if (viewBinding.basePriceLabel.hasFocus()) {
						viewModel.setPriceEdited(true);
					}
				}
			};
			viewBinding.basePriceLabel.addTextChangedListener(basePriceLabelTW);
		}
		if (discountPercentTW == null) {
			discountPercentTW = new TextWatcherAdapter() {
				@Override
				public void afterTextChanged(Editable editable) {
					if (viewBinding.discountPercentText.hasFocus()) {
						// detach from these views because we want to manually manage live
						// syncing of values through code
						viewBinding.discountPercentText.removeTextChangedListener(this);
						viewModel.updateAmountValue();
						viewModel.setDiscountChangedIsPercent(true);
						viewBinding.executePendingBindings();
						viewBinding.discountPercentText.addTextChangedListener(this);
					}
				}
			};

			viewBinding.discountPercentText.addTextChangedListener(discountPercentTW);
		}

		if (discountAmountTW == null) {
			discountAmountTW = new TextWatcherAdapter() {
				@Override
				public void afterTextChanged(Editable editable) {
					if (viewBinding.discountAmountText.hasFocus()) {
						// detach from these views because we want to manually manage live
						// syncing of values through code
						viewBinding.discountAmountText.removeTextChangedListener(this);
						viewModel.updatePercentValue();
						viewModel.setDiscountChangedIsPercent(false);
						viewBinding.executePendingBindings();
						viewBinding.discountAmountText.addTextChangedListener(this);
					}
				}
			};

			viewBinding.discountAmountText.addTextChangedListener(discountAmountTW);
		}

		if (giftcardTW == null) {
			giftcardTW = new TextWatcherAdapter() {
				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
					// Calls the collapse animation with false when text appears while the re-enter
					// field is gone, and with true when the text is cleared while the field is
					// visible. Other states are left alone, so repeated keystrokes do not restart
					// the animation.
					if (charSequence.length() > 0 && viewBinding.reenterGiftCardNumber.getVisibility() == GONE) {
						animateReEnterGiftCardView(false);
					} else if (charSequence.length() == 0 && viewBinding.reenterGiftCardNumber.getVisibility() == VISIBLE) {
						animateReEnterGiftCardView(true);
					}

					// The edited flag is only ever set here, never cleared, so emptying the field
					// leaves it true.
					if (charSequence.length() > 0) {
						viewModel.setGiftCardEdited(true);
					}
				}
			};
			viewBinding.giftCardNumber.addTextChangedListener(giftcardTW);
		}
	}

    /**
     * Deposits and first-payment-free items never animate the discount section.
     */
    public void animateDiscountView(boolean enter) {
        if (!viewModel.isDeposit() && !viewModel.isFirstPaymentFree()) {
            ExpressViewUtils.animateShortCollapsingView(viewBinding.discountContainer, enter);
        }
    }

    public void animateGiftCardErrorView(final boolean enter) {
		ExpressViewUtils.animateShortCollapsingView(viewBinding.giftCardNumberError, enter);
	}

    public void animateReEnterGiftCardView(final boolean enter) {
		ExpressViewUtils.animateShortCollapsingView(viewBinding.reenterGiftCardNumber, enter);
	}

	/**
	 * Returns null for deposits and first-payment-free items, so callers must handle null.
	 */
	@Nullable
	public View getDiscountViewToAnimate() {
        if (!viewModel.isDeposit() && !viewModel.isFirstPaymentFree()) {
            return viewBinding.discountContainer;
        } else {
            return null;
        }
	}

	public ContractItemVM getViewModel() {
		return viewModel;
	}

	/**
	 * Does not install the listeners, unlike setCatalogItem.
	 */
	public void setCartItem(ExpressCartItem cartItem) {
		viewModel.setCartItem(cartItem);
		viewBinding.setViewModel(viewModel);
	}

	public void setCatalogItem(ExpressCatalogItem item) {
		viewModel.setCatalogItem(item);
		setupListeners();
		viewBinding.executePendingBindings();
	}

	/**
	 * Listeners are installed only when the new model already has a cart item.
	 */
	public void setViewModel(ContractItemVM viewModel) {
		this.viewModel = viewModel;
		viewBinding.setViewModel(viewModel);
		if (this.viewModel.getCartItem() != null) {
			setupListeners();
		}
		viewBinding.executePendingBindings();
	}

	/**
	 * Validation runs when either discount field loses focus.
	 */
	private OnFocusChangeListener discountOnFocusListener = (view, b) -> {
        if (!b) {
            validateDiscountFields();
        }
    };

	private final static BigDecimal MAX_PERCENT = new BigDecimal(100);

	/**
	 * Parses the percent text and compares it to MAX_PERCENT. For example, a parsed 150 is above
	 * 100, so the text is rewritten from the formatter's 1.0 value and the amount is recomputed.
	 * Values up to 100 are left as they are.
	 */
	public void validateDiscountFields() {
		BigDecimal discountPercentValue = NumberUtils.convertPercentStringToBigDecimal(viewModel.discountPercentText.get());

		// cap the discount at 100%
		if (discountPercentValue.compareTo(MAX_PERCENT) > 0) {
			viewModel.discountPercentText.set(NumberUtils.convertValueToPercentFormat(1.0));
			viewModel.updateAmountValue();
			viewBinding.executePendingBindings();
		}
	}
}
