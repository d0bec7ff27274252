/*
 * Validates keyed credit card input from a card entry view and turns it into a KEYED_CREDIT_CARD
 * payment item. countValidationErrors runs the name, number, expiration and CVV checks in that
 * order. It asks the view to show an error for each check that fails and returns how many failed.
 * The number and CVV checks first strip non-digit characters from the entered number, so spaces or
 * dashes don't affect validation or the stored number. extractPaymentItem fills the item from the
 * view and completes the callback synchronously.
 */
package com.galrelor.express.ui.viewmodels;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.ui.views.EnterPaymentCCInfoView;
import com.galrelor.express.util.cart.PaymentsUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.SiteSettings;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.text.ParseException;
import java.util.Calendar;

public class EnterCCViewModel extends AbstractPaymentInfoViewModel<EnterPaymentCCInfoView> {
	private static final int NON_AMEX_CVV_LEN = 3;
	private static final int AMEX_CVV_LEN = 4;

	/**
	 * The expiry year may be at most this many years past the current year.
	 */
	private static final int VALID_YEARS_IN_THE_FUTURE = 20;

	/**
	 * The CVV check reads site settings through this on every call, so it sees the provider's site
	 * at that moment.
	 */
	public IMBOConfig config;
	public SiteSettings siteSettings;

	public EnterCCViewModel(EnterPaymentCCInfoView view) {
		super(view);

		config = SDKMBOConfigProvider.getInstance();
	}

	/**
	 * Always passes, so the name never adds to the error count.
	 */
	private boolean validateCardHolderName() {
		// validate a name?
		return true;
	}

	private boolean validateCardNumberInfo() {
		String cardNumber = view.getEnteredCardNumber();
		cardNumber = NumberUtils.removeNonNumberCharacters(cardNumber);
		return PaymentsUtils.validCC(cardNumber);
	}

	private boolean validateCvvInfo() {
		boolean requireCvv2 = config.getSite().getSiteSettings().doesRequireCVV2InBusinessMode();

		CharSequence typedCvv = view.getEnteredCvv();
		String cardNumber = NumberUtils.removeNonNumberCharacters(view.getEnteredCardNumber());

		// Passes when the CVV is empty and the site does not require CVV2, or when its length fits
		// the card brand: 4 for Amex, 3 otherwise. For example, a 3-digit CVV on an Amex number
		// fails even when CVV2 is optional, because only an empty field counts as omitted.
		return ((!requireCvv2 && typedCvv.length() == 0) || //valid because is optional
				(PaymentsUtils.isAmex(cardNumber) ? typedCvv.length() == AMEX_CVV_LEN : typedCvv.length() == NON_AMEX_CVV_LEN));
	}

	private boolean validateExpirationInfo() {
		try {
			Calendar expiration = view.getEnteredExpiration();

			Calendar now = Calendar.getInstance();
			// Passes only for an expiry strictly after now and no later than the limit year: in
			// year Y, an expiry in Y+20 passes but Y+21 fails. An unparsable entry falls through
			// to the false below.
			return expiration.after(now) && expiration.get(Calendar.YEAR) <= now.get(Calendar.YEAR) + EnterCCViewModel.VALID_YEARS_IN_THE_FUTURE;
		} catch (ParseException ignored) {
		}

		return false;
	}

	@Override
	protected int countValidationErrors() {
		int errors = 0;

		if (!validateCardHolderName()) {
			view.showUserNameError();
			errors++;
		}

		if (!validateCardNumberInfo()) {
			view.showCardNumberError();
			errors++;
		}

		if (!validateExpirationInfo()) {
			view.showExpirationDateError();
			errors++;
		}

		if (!validateCvvInfo()) {
			view.showCvvError();
			errors++;
		}

		return errors;
	}

	@Override
	public void extractPaymentItem(TaskCallback<ExpressPaymentMethod> callback) {
		PaymentMethod paymentMethod = new PaymentMethod();
		paymentMethod.setType(ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD.value);
		paymentMethod.setName(ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD.value);
		ExpressPaymentMethod paymentInfo = new ExpressPaymentMethod(paymentMethod);

		String cardNumber = view.getEnteredCardNumber();
		cardNumber = NumberUtils.removeNonNumberCharacters(cardNumber);

		paymentInfo.setPaymentOwnerName(view.getEnteredCardHolder());
		paymentInfo.setPaymentType(ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD);
		paymentInfo.setCardNumber(cardNumber);
		paymentInfo.setCardType(PaymentsUtils.getCardType(cardNumber));
		paymentInfo.setCardCVV(view.getEnteredCvv());
		try {
			Calendar enteredExpiration = view.getEnteredExpiration();
			// Calendar.MONTH is zero-based, so one is added: a January expiry (0) is stored as
			// "1". If parsing fails, month and year stay unset but the item is still delivered.
			paymentInfo.setCardExpMonth("" + (enteredExpiration.get(Calendar.MONTH) + 1));
			paymentInfo.setCardExpYear("" + (enteredExpiration.get(Calendar.YEAR)));
		} catch (ParseException ignored) {
		}
		callback.onTaskComplete(paymentInfo);
	}
}
