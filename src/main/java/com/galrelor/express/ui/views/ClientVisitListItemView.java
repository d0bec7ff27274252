/*
 * Renders one visit row: visit name, a date or time line, staff photo, location, and an unpaid
 * marker with an optional buy button. The mode chosen at construction decides whether the date
 * line shows a weekday and date or a clock time with the staff name. allowToMakeSale must be
 * called before setVisit, because setVisit reads that flag to decide whether the buy button
 * appears. A click on the buy button records the client as recent and starts the unpaid-reconcile
 * screen from the hosting Activity.
 */
package com.galrelor.express.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ClientVisitListItemBinding;
import com.galrelor.express.ui.activities.ReconcileUnpaidsActivity;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.LocationUtilities;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Visit;

public class ClientVisitListItemView extends FrameLayout {

	/**
	 * Mode values compared in setVisit. Any mode other than DATE_HEADERS_DATE_SUBTEXT formats a
	 * clock time, but only DATE_HEADERS_TIME_SUBTEXT appends the staff name.
	 */
	public static final String DATE_HEADERS_TIME_SUBTEXT = "date_headers_large";
	public static final String DATE_HEADERS_DATE_SUBTEXT = "date_headers_small";

	private boolean allowedToMakeSale;

	public ClientVisitListItemBinding binding;

	/**
	 * Defaults to the date format for every constructor except the one that takes a mode.
	 */
	private String mMode = DATE_HEADERS_DATE_SUBTEXT;

	Context context;

	/**
	 * The mode is stored before initView runs, though initView does not read it.
	 */
	public ClientVisitListItemView(Context context, String mode) {
		super(context);
		mMode = mode;
		initView(context);
	}

	public ClientVisitListItemView(Context context) {
		super(context);
		initView(context);
	}

	public ClientVisitListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ClientVisitListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public ClientVisitListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	public void allowToMakeSale(boolean allowed) {
		allowedToMakeSale = allowed;
	}

	public void initView(Context context) {
		this.context = context;
		binding = ClientVisitListItemBinding.inflate(LayoutInflater.from(context), this, true);
	}

	public void setVisit(final Visit visit) {
		String dateString;
		// Date mode produces the weekday and MM/dd/yyyy. Time mode produces hh:mm a, followed by
		// the with-staff text when a staff member is set.
		if (mMode.equals(DATE_HEADERS_DATE_SUBTEXT)) {
			dateString = DateFormatKt.toViewDate(visit.getStartDateTime().getTime(), "EEEE, MM/dd/yyyy");
		} else {
			dateString = DateFormatKt.toViewDate(visit.getStartDateTime().getTime(), "hh:mm a");
		}

		if (mMode.equals(DATE_HEADERS_TIME_SUBTEXT)) {
			if (visit.getStaff() != null) {
				dateString = dateString + " " + context.getString(R.string.with_staff, visit.getStaff().getName());
			}
		}

		binding.visitName.setText(visit.getName());

		String dateAndTime = dateString;

		Utilities.setTextPreventingClip(binding.visitDate, dateAndTime);

		UserPhotoController.setStaff(binding.userPhotoView, visit.staff);

		binding.visitLocationName.setText(visit.location.getName());
		binding.visitLocationLayout.setVisibility(LocationUtilities.showLocationInClientProfile() ? View.VISIBLE : View.GONE);

		if (visit.isUnpaid() && visit.getClassObject() != null) {
			if (allowedToMakeSale) {
				binding.buyButton.setVisibility(View.VISIBLE);
				binding.buyButton.setOnClickListener(v -> {
                    Client client = visit.getClient();

                    MBSDK.repositories.getClientDataRepository().addRecentClient(client);

                    // The view's context may be a wrapper, so it is unwrapped to find the Activity
                    // that can start a screen for a result. If no Activity is found, the click
                    // fails with IllegalStateException.
                    Context unwrapped = Utilities.unwrapToActivity(getContext());
                    if (!(unwrapped instanceof Activity)) {
                        throw new IllegalStateException("Can not find an Activity from context: " + unwrapped);
                    }
                    Activity activity = (Activity) unwrapped;
					Intent intent = ReconcileUnpaidsActivity.newIntent(activity,
							client,
							false,
							visit);
					// Starts the screen with request code 200, which the hosting Activity receives
					// in its result callback.
					activity.startActivityForResult(intent, 200);
				});
			} else {
				// The listener is cleared along with hiding the button, so a reused row keeps no
				// click handler from an earlier visit.
				binding.buyButton.setOnClickListener(null);
				binding.buyButton.setVisibility(View.GONE);
			}

			// The unpaid icon depends only on the visit being unpaid and having a class object,
			// not on the sale permission.
			binding.unpaidIcon.setVisibility(View.VISIBLE);
		} else {
			binding.buyButton.setOnClickListener(null);
			binding.buyButton.setVisibility(View.GONE);
			binding.unpaidIcon.setVisibility(View.GONE);
		}
	}
}
