/*
 * Renders one client service row: expiration text, name, remaining-of-total count, a refund tag,
 * an active or inactive status icon, and, when permitted, an activate button. setService fills the
 * bound layout from a ClientService and attaches the button handler. That handler opens a
 * single-choice dialog, and the chosen option becomes a new expiration date that is sent to the
 * client data repository. initView runs from every constructor, so the context, option labels,
 * binding and repository are all set before setService or a click can use them.
 */
package com.galrelor.express.ui.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewClientServiceListItemBinding;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.data.ClientDataRepository;
import com.galrelor.mbbizsdk.models.soap.ClientService;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ClientServiceListItemView extends FrameLayout {

	/**
	 * Dialog option labels. Their indices 0 to 3 are the values the switch in the click handler
	 * matches on, so their order must not change.
	 */
	private CharSequence[] mItems;
	/**
	 * Captured once when the view is created and used for every expired-versus-upcoming comparison
	 * in setService.
	 */
	private Calendar now = Calendar.getInstance();

	private ViewClientServiceListItemBinding binding;

	private ClientDataRepository mClientDataRepository;

	Context context;

	public ClientServiceListItemView(Context context) {
		super(context);
		initView(context);
	}

	public ClientServiceListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ClientServiceListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public ClientServiceListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	/**
	 * Builds the activate button handler for one service id. Index 0 matches no case, so
	 * futureDate stays at the current moment. Index 1 adds one month to it and index 2 adds one
	 * year, both through Calendar.add. Index 3 opens a date picker seeded with today's date and
	 * sends the picked date from that picker's callback instead.
	 */
	private View.OnClickListener assignActivateOnClickListener(final String id) {
		return view -> {
            AlertDialog.Builder dialogs = new AlertDialog.Builder(context);
            dialogs.setTitle(context.getString(R.string.update_expiration_date));
            dialogs.setSingleChoiceItems(mItems, -1, (dialog, which) -> {
                Calendar futureDate = Calendar.getInstance();
                switch (which) {
                    case 3:
                        int month = futureDate.get(Calendar.MONTH);
                        int day = futureDate.get(Calendar.DAY_OF_MONTH);
                        int year = futureDate.get(Calendar.YEAR);
                        // The picker reports a zero-based month, which is what GregorianCalendar
                        // expects, so the values pass through unchanged.
                        DatePickerDialog.OnDateSetListener d = (picker, pickedYear, pickedMonth, pickedDay) -> sendUpdateRequest(id, new GregorianCalendar(pickedYear, pickedMonth, pickedDay));
                        new DatePickerDialog(context, d, year, month, day).show();
                        break;
                    /**
                     * expires 1 year date
                     */
                    case 2:
                        futureDate.add(Calendar.YEAR, 1);
                        break;
                    /**
                     * expires 1 month date
                     */
                    case 1:
                        futureDate.add(Calendar.MONTH, 1);
                        break;
                }
                // don't call sendUpdateRequest within month, day, year callback or we'll update the date twice, second time with the current date
                if (which != 3) {
                    sendUpdateRequest(id, futureDate);
                }
                // Dismissing here closes the choice list for every option; for index 3 the date
                // picker has already been shown as its own dialog.
                dialog.dismiss();
            });
            dialogs.create().show();
        };
	}

	private void sendUpdateRequest(String id, Calendar futureDate) {
		mClientDataRepository.requestAlertForUpdateClientService(id, futureDate);
	}

	/**
	 * Public, and called by every constructor. It also sets the context field that the click
	 * handler and setService read.
	 */
	public void initView(Context context) {
		this.context = context;
		mItems = new CharSequence[]{
				context.getString(R.string.expires_today),
				context.getString(R.string.expires_one_month),
				context.getString(R.string.expires_one_year),
				context.getString(R.string.set_expiration_date)
		};
		// Inflates the row layout and attaches it as this FrameLayout's child.
		binding = ViewClientServiceListItemBinding.inflate(LayoutInflater.from(context), this, true);
		mClientDataRepository = MBSDK.repositories.getClientDataRepository();
	}

	/**
	 * Rebinds every shown field, so a reused view shows nothing from a previous service. A null
	 * expiration date leaves the date text empty, and a null name sets empty text.
	 */
	public void setService(ClientService service) {
		String expirationDate = "";
		if (service.getExpirationDate() != null) {
			String expirationDateString = DateFormatKt.toViewDate(service.getExpirationDate().getTime(), "MM/dd/yy");
			// An expiration before the moment this view was created is labelled as expired;
			// anything else is labelled as an upcoming expiry.
			if (service.getExpirationDate().before(now)) {
				expirationDate = context.getString(R.string.expired_on_date, expirationDateString);
			} else {
				expirationDate = context.getString(R.string.expires_on, expirationDateString);
			}
		}
		Utilities.setTextPreventingClip(binding.clientSeriesListExpirationDate, expirationDate);

		if (service.getName() != null) {
			binding.clientSeriesListSeriesName.setText(service.getName());
		} else {
			binding.clientSeriesListSeriesName.setText("");
		}

		String remainingCount = service.getRemaining() + " / " + service.getCount();
		// Counts above 1000 are shown as the uppercased unlimited label instead of remaining /
		// count. For example, 5 remaining of 10 shows "5 / 10", while a count of 1001 shows the
		// label.
		if (service.getCount() > 1000) {
			remainingCount = context.getString(R.string.unlimited).toUpperCase();
		}

		binding.clientSeriesListRemainingCount.setText(remainingCount);

		boolean allowedToEditClientSeriesDurationOrReassignPayment = SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToEditClientSeriesDurationOrReassignPayment;

		// The button appears only for a service that is not current, still has uses left, has an
		// expiration date already passed and is not refunded, and only when the staff permission
		// allows editing series duration.
		if (!service.isCurrent() && service.getRemaining() > 0 && service.getExpirationDate() != null && service.getExpirationDate().before(now) && !service.isRefunded() && allowedToEditClientSeriesDurationOrReassignPayment) {
			binding.clientSeriesListActivateButton.setVisibility(View.VISIBLE);
			binding.clientSeriesListActivateButton.setOnClickListener(assignActivateOnClickListener(service.getId()));
		} else {
			binding.clientSeriesListActivateButton.setVisibility(View.GONE);
		}

		binding.clientSeriesListRefundTag.setVisibility((service.isRefunded() ? View.VISIBLE : View.GONE));

		// Exactly one of the two status icons is visible at a time.
		if (service.isCurrent()) {
			binding.clientServiceListItemStatusIconActive.setVisibility(View.VISIBLE);
			binding.clientServiceListItemStatusIconInactive.setVisibility(View.GONE);
		} else {
			binding.clientServiceListItemStatusIconActive.setVisibility(View.GONE);
			binding.clientServiceListItemStatusIconInactive.setVisibility(View.VISIBLE);
		}
	}
}
