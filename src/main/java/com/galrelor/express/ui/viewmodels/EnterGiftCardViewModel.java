/*
 * Drives gift card entry: it checks the entered number and its optional confirmation, then looks
 * up the card's balance through the cart repository. A GIFT_CARD payment item is yielded only when
 * that balance is positive. giftCardBalance caches the last fetched balance, and onTextChanged
 * clears it on any edit, so extractPaymentItem either reuses a balance for the current number or
 * fetches a fresh one. checkGiftCardBalance is the user-triggered lookup that displays the result.
 * extractPaymentItem reports failures by flagging the view, incrementing the inherited errors
 * counter and completing the callback with no item.
 */
package com.galrelor.express.ui.viewmodels;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.ui.views.EnterPaymentGiftCardInfoView;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.repositories.SubscriberCartRepository;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.math.BigDecimal;

public class EnterGiftCardViewModel extends AbstractPaymentInfoViewModel<EnterPaymentGiftCardInfoView> {
	public final boolean requiresNumberConfirmation;

	public EnterGiftCardViewModel(EnterPaymentGiftCardInfoView view) {
		super(view);

		// Read once at construction. When true, the reentry field must match exactly; when false,
		// it may also be left empty.
		this.requiresNumberConfirmation = SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isRequireConfirmationOfGiftCardExternalIds();

		// Registers a callback with the base class that re-enables the check-balance action.
		addOnClearedValidations(new TaskCallback<Void>() {
			@Override
			public void onTaskComplete(Void tasks) {
				view.enableCheckBalance(true);
			}
		});
	}

	private SubscriberCartRepository cartRepository = SubscriberCartRepository.getInstance();

	public BigDecimal giftCardBalance;

	private void fetchGiftCardBalance(SDKUtilities.CompletionListener<Float> balanceListener) {
		// On success the balance is stored in giftCardBalance before the listener is told, unless
		// the number was edited meanwhile. A response with no balance is passed on as null.
		String cardNumber = getGiftCard().getGiftCardNumber();
		// The request is asynchronous; an error goes straight to the caller's listener with
		// nothing cached.
		cartRepository.getGiftCardPaymentMethod(cardNumber, new SDKUtilities.CompletionListener<PaymentMethod>() {
			@Override
			public void onData(PaymentMethod data) {
				onBalanceMethodLoaded(data);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				balanceListener.onErrorResponse(error);
			}

			public void onBalanceMethodLoaded(PaymentMethod paymentMethod) {
				BigDecimal balance = paymentMethod.getBalance();
				if (cardNumber.equals(view.getEnteredCardNumber())) {
					giftCardBalance = balance;
				}
				balanceListener.onData(balance == null ? null : balance.floatValue());
			}
		});
	}

	/**
	 * Builds a fresh item on each call from the current field text, so the number matches what is
	 * typed at the moment of the call.
	 */
	private ExpressPaymentMethod getGiftCard() {
		ExpressPaymentMethod.PaymentType type = ExpressPaymentMethod.PaymentType.GIFT_CARD;
		ExpressPaymentMethod paymentInfo = new ExpressPaymentMethod(type);
		paymentInfo.getPaymentMethod().setType(type.value);
		paymentInfo.getPaymentMethod().setName(type.value);

		paymentInfo.setGiftCardNumber(view.getEnteredCardNumber());
		return paymentInfo;
	}

	private boolean validateCardNumber() {
		return view.getEnteredCardNumber().length() > 0;
	}

	private boolean validateReentryInfo() {
		String cardNumber = view.getEnteredCardNumber();
		String reenteredNumber = view.getReenteredCardNumber();

		// With confirmation optional, an empty reentry passes; any non-empty reentry must equal
		// the number exactly, so "1234" against "1234 " fails.
		return ((!requiresNumberConfirmation && reenteredNumber.length() == 0) || //valid because is optional
				cardNumber.equals(reenteredNumber));
	}

	/**
	 * Hides the keyboard, then shows either the balance or, on a network error or null balance, an
	 * invalid-card snackbar. The fetched balance is cached, so a later extractPaymentItem can
	 * reuse it without another request.
	 */
	public void checkGiftCardBalance() {
		this.view.hideKeyboard();
		fetchGiftCardBalance(new SDKUtilities.CompletionListener<Float>() {
			@Override
			public void onData(Float balance) {
				onBalanceChecked(balance);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				view.showInvalidGiftCardSnackbar();
			}

			public void onBalanceChecked(Float balance) {
				if (balance != null) {
					view.showGiftCardBalance(balance);
				} else {
					view.showInvalidGiftCardSnackbar();
				}
			}
		});
	}

	@Override
	public int countValidationErrors() {
		int errors = 0;

		if (!validateCardNumber()) {
			view.showInvalidGiftCard();
			errors++;
		}

		if (!validateReentryInfo()) {
			view.showInvalidReentry();
			errors++;
		}

		return errors;
	}

	@Override
	public void extractPaymentItem(TaskCallback<ExpressPaymentMethod> callback) {
		// Handles a network failure: the card is treated as invalid, the inherited error count
		// rises, and the callback completes with no item.
		Runnable showInvalid = () -> {
			errors++;
			view.showInvalidGiftCardSnackbar();
			view.showInvalidGiftCard();
			callback.onTaskComplete();
		};
		TaskCallback<Float> balanceCallback = new TaskCallback<Float>() {
			@Override
			public void onTaskComplete(Float balance) {
				// if balance is null, then there's an error retrieving it, the formula/payment
				// will be blocked
				if (balance != null && balance > 0.0f) {
					callback.onTaskComplete(getGiftCard());
				} else {
					// A zero or negative balance blocks payment with the no-balance message; a
					// null balance blocks it with the invalid-card message.
					errors++;
					if (balance == null) {
						view.showInvalidGiftCardSnackbar();
					} else {
						view.showGiftCardNoBalanceSnackbar();
					}
					view.showInvalidGiftCard();
					callback.onTaskComplete();
				}
			}
		};

		// A balance cached for the unchanged number is reused without a request; for example, a
		// cached 25.00 reaches the callback as 25.0f and yields the item.
		if (giftCardBalance != null) {
			balanceCallback.onTaskComplete(giftCardBalance.floatValue());
		} else {
			fetchGiftCardBalance(new SDKUtilities.CompletionListener<Float>() {
				@Override
				public void onData(Float data) {
					balanceCallback.onTaskComplete(data);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					showInvalid.run();
				}
			});
		}
	}

	@Override
	public void onTextChanged(TextInputLayout et) {
		super.onTextChanged(et);
		// Any edit drops the cached balance, so the next extraction refetches it for the new
		// number.
		giftCardBalance = null;
		view.hideGiftCardBalance();
		// Check balance is offered only when the number is non-empty and the reentry check passes.
		view.enableCheckBalance(validateCardNumber() && validateReentryInfo());
	}
}
