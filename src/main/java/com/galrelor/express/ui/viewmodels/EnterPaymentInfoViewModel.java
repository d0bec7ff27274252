/*
 * Coordinates the payment entry screen by delegating to per-type sub view models chosen by
 * paymentType: credit card plus billing, bank account (ACH), or gift card. setViewModels must be
 * called before checkValidations or onNext, which use those models. The cleared-validation flags
 * record which sections have passed. The clearedValidations* methods set these flags and enable
 * Next once every section the payment type needs has passed, while checkValidations recomputes
 * them from each model's isValid. onNext disables Next, runs checkValidations and passes any
 * resulting item to the fragment's withPayment.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

import com.galrelor.android.util.TaskCallback;
import com.galrelor.cardpresent.config.Configuration;
import com.galrelor.cardpresent.interfaces.ConnectionStatus;
import com.galrelor.cardpresent.interfaces.DeviceType;
import com.galrelor.express.ui.fragments.EnterPaymentInfoFragment;
import com.galrelor.express.ui.views.EnterBillingInfoView;
import com.galrelor.express.ui.views.EnterPaymentACHInfoView;
import com.galrelor.express.ui.views.EnterPaymentCCInfoView;
import com.galrelor.express.ui.views.EnterPaymentGiftCardInfoView;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class EnterPaymentInfoViewModel extends BaseObservable {
	public final ExpressPaymentMethod.PaymentType paymentType;
	private EnterPaymentInfoFragment view;

	private boolean clearedValidationsACH;
	private boolean clearedValidationsGiftCard;

	/**
	 * The two flags combined for card payments are AtomicBoolean and their setters are
	 * synchronized; the ACH and gift card flags are plain booleans.
	 */
	private AtomicBoolean clearedValidationsCC;
	private AtomicBoolean clearedValidationsBilling;

	private AbstractPaymentInfoViewModel<EnterPaymentGiftCardInfoView> giftCardModel;
	private AbstractPaymentInfoViewModel<EnterPaymentCCInfoView> creditCardModel;
	private AbstractPaymentInfoViewModel<EnterBillingInfoView> billingModel;
	private AbstractPaymentInfoViewModel<EnterPaymentACHInfoView> achModel;

	/**
	 * Raw-typed MutableLiveData carrying a Boolean; postValue delivers it to observers on the main
	 * thread rather than immediately.
	 */
	public MutableLiveData shouldShowConnectReader = new MutableLiveData();

	public EnterPaymentInfoViewModel(EnterPaymentInfoFragment view, ExpressPaymentMethod.PaymentType paymentType) {
		super();
		this.view = view;
		this.paymentType = paymentType;

		clearedValidationsCC = new AtomicBoolean(false);
		clearedValidationsBilling = new AtomicBoolean(false);

		// The reader prompt is shown only when Stripe processing is on, no Bluetooth reader is
		// connected, and the last accessed cart has a non-zero amount remaining. For example, a
		// connected Bluetooth reader or a cart with zero remaining leaves it false.
		boolean showReader = false;
		if (SDKMBOConfigProvider.getInstance().isStripePaymentProcessing()) {
			if (Configuration.Companion.getInstance().getConnectionStatus() != ConnectionStatus.CONNECTED
					|| Configuration.Companion.getInstance().getDeviceType() != DeviceType.BLUETOOTH) {
				if (SDKCartManagerProvider.getCartManager().getLastAccessedCart() != null
						&& SDKCartManagerProvider.getCartManager().getLastAccessedCart().getAmountRemaining() != null
						&& SDKCartManagerProvider.getCartManager().getLastAccessedCart().getAmountRemaining().signum() != 0) {
					showReader = true;
				}
			}
		}
		shouldShowConnectReader.postValue(showReader);
	}

	public void setViewModels(AbstractPaymentInfoViewModel<EnterPaymentGiftCardInfoView> giftCardModel,
							  AbstractPaymentInfoViewModel<EnterPaymentCCInfoView> creditCardModel,
							  AbstractPaymentInfoViewModel<EnterBillingInfoView> billingModel,
							  AbstractPaymentInfoViewModel<EnterPaymentACHInfoView> achModel) {
		this.giftCardModel = giftCardModel;
		this.creditCardModel = creditCardModel;
		this.billingModel = billingModel;
		this.achModel = achModel;
	}

	/**
	 * Copies only the billing address and zip from the second item into the first and returns the
	 * first, so the card item carries the billing fields.
	 */
	private ExpressPaymentMethod mergePaymentItems(ExpressPaymentMethod paymentItem1, ExpressPaymentMethod paymentItem2) {
		paymentItem1.setBillingAddress(paymentItem2.getBillingAddress());
		paymentItem1.setBillingZip(paymentItem2.getBillingZip());
		return paymentItem1;
	}

	/**
	 * Payment types other than the three listed never count as cleared, so the clearedValidations*
	 * methods never enable Next for them.
	 */
	public boolean allValidationsCleared() {
		boolean allValidationsCleared = false;
		switch (paymentType) {
			case KEYED_CREDIT_CARD:
				allValidationsCleared = clearedValidationsCC.get() && clearedValidationsBilling.get();
				break;
			case KEYED_BANK_ACCOUNT:
				allValidationsCleared = clearedValidationsACH;
				break;
			case GIFT_CARD:
				allValidationsCleared = clearedValidationsGiftCard;
				break;
		}

		return allValidationsCleared;
	}

	public void checkValidations(TaskCallback<ExpressPaymentMethod> onNextClickedCallback) {
		// a case whose validations fail completes with no payment item
		switch (paymentType) {
			case KEYED_CREDIT_CARD:
				clearedValidationsCC.set(creditCardModel.isValid());
				clearedValidationsBilling.set(billingModel.isValid());
				if (clearedValidationsCC.get() && clearedValidationsBilling.get()) {
					// The two extractions may complete in either order or on different threads.
					// The lock makes storing one result and checking for the other a single step,
					// so when both results are non-null, exactly one callback sees both and
					// forwards the merged item.
					final Object lock = new Object();
					AtomicReference<ExpressPaymentMethod> creditCardResult = new AtomicReference<>(null);
					AtomicReference<ExpressPaymentMethod> billingResult = new AtomicReference<>(null);

					creditCardModel.extractPaymentItem(new TaskCallback<ExpressPaymentMethod>() {
						@Override
						public void onTaskComplete(ExpressPaymentMethod paymentItem) {
							boolean bothFound = false;
							synchronized (lock) {
								creditCardResult.set(paymentItem);
								bothFound = billingResult.get() != null;
							}
							if (bothFound) {
								onNextClickedCallback
										.onTaskComplete(mergePaymentItems(creditCardResult.get(), billingResult.get()));
							}
						}
					});

					billingModel.extractPaymentItem(new TaskCallback<ExpressPaymentMethod>() {
						@Override
						public void onTaskComplete(ExpressPaymentMethod paymentItem) {
							boolean bothFound = false;
							synchronized (lock) {
								billingResult.set(paymentItem);
								bothFound = creditCardResult.get() != null;
							}
							if (bothFound) {
								onNextClickedCallback
										.onTaskComplete(mergePaymentItems(creditCardResult.get(), billingResult.get()));
							}
						}
					});
				} else {
					onNextClickedCallback.onTaskComplete();
				}
				break;
			case KEYED_BANK_ACCOUNT:
				clearedValidationsACH = achModel.isValid();
				if (clearedValidationsACH) {
					achModel.extractPaymentItem(onNextClickedCallback);
				} else {
					onNextClickedCallback.onTaskComplete();
				}
				break;
			case GIFT_CARD:
				clearedValidationsGiftCard = giftCardModel.isValid();
				if (clearedValidationsGiftCard) {
					giftCardModel.extractPaymentItem(onNextClickedCallback);
				} else {
					onNextClickedCallback.onTaskComplete();
				}
				break;
			// Reached for payment types not listed. It completes with no payment item.
			default:
				onNextClickedCallback.onTaskComplete();
				break;
		}
	}

	/**
	 * Each of these setters enables Next only if the combination for the current payment type is
	 * now cleared. For KEYED_CREDIT_CARD, clearedValidationsCC alone leaves Next disabled until
	 * clearedValidationsBilling is also called.
	 */
	public void clearedValidationsACH() {
		clearedValidationsACH = true;
		if (allValidationsCleared()) {
			view.enableNext(true);
		}
	}

	public synchronized void clearedValidationsBilling() {
		clearedValidationsBilling.set(true);
		if (allValidationsCleared()) {
			view.enableNext(true);
		}
	}

	public synchronized void clearedValidationsCC() {
		clearedValidationsCC.set(true);
		if (allValidationsCleared()) {
			view.enableNext(true);
		}
	}

	public void clearedValidationsGiftCard() {
		clearedValidationsGiftCard = true;
		if (allValidationsCleared()) {
			view.enableNext(true);
		}
	}

	/**
	 * Next is disabled first and is not re-enabled here; only the clearedValidations* methods turn
	 * it back on. A null item from failed validation leaves the screen as it is.
	 */
	public void onNext() {

		this.view.enableNext(false);

		checkValidations(new TaskCallback<ExpressPaymentMethod>() {
			@Override
			public void onTaskComplete(ExpressPaymentMethod paymentItem) {
				if (paymentItem != null) {
					view.withPayment(paymentItem);
				}
			}
		});
	}
}
