/*
 * Validates and packages the billing address and postal code entered in a billing view. Each check
 * passes when the site settings do not demand that AVS field or when the view's field is
 * non-empty. countValidationErrors runs both checks, flags each failure on the view and returns
 * the count. extractPaymentItem builds an item holding only the address and zip and hands it to
 * the callback at once.
 */
package com.galrelor.express.ui.viewmodels;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.ui.views.EnterBillingInfoView;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.SiteSettings;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

public class EnterBillingViewModel extends AbstractPaymentInfoViewModel<EnterBillingInfoView> {
	public EnterBillingViewModel(EnterBillingInfoView view) {
		super(view);
	}

	/**
	 * Fetched from the config provider's current site when the instance is built, not at each
	 * validation.
	 */
	private SiteSettings siteSettings = SDKMBOConfigProvider.getInstance().getSite().getSiteSettings();


	private boolean validateAddressInfo() {
		// With the AVS address requirement off, an empty address passes; with it on, only a
		// non-empty address passes.
		return !siteSettings.doesRequireAVSAddress() || view.getAddress().length() > 0;
	}

	private boolean validatePostalCodeInfo() {
		return !siteSettings.doesRequireAVSZip() || view.getPostalCode().length() > 0;
	}

	@Override
	protected int countValidationErrors() {
		int errors = 0;
		if (!validateAddressInfo()) {
			view.showAddressError();
			errors++;
		}

		if (!validatePostalCodeInfo()) {
			view.showPostalCodeError();
			errors++;
		}

		return errors;
	}

	@Override
	public void extractPaymentItem(TaskCallback<ExpressPaymentMethod> callback) {
		PaymentMethod paymentMethod = new PaymentMethod();
		// Type and name are UNDEFINED because this item carries only billing fields, which
		// mergePaymentItems copies onto the card item.
		paymentMethod.setType(ExpressPaymentMethod.PaymentType.UNDEFINED.value);
		paymentMethod.setName(ExpressPaymentMethod.PaymentType.UNDEFINED.value);
		ExpressPaymentMethod paymentInfo = new ExpressPaymentMethod(paymentMethod);

		paymentInfo.setBillingAddress(view.getAddress());
		paymentInfo.setBillingZip(view.getPostalCode());

		callback.onTaskComplete(paymentInfo);
	}
}
