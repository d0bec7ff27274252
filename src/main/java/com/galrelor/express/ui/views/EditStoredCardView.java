/*
 * Edits a stored payment card. Construction inflates the bound layout, wires two same-as-profile
 * checkboxes and fills the expiration year and month spinners. setStoredCardInfoVM then binds a
 * StoredCardInfoVM, shows its last four digits and expiry, resolves a two-letter country code,
 * builds the billing state spinner and attaches the view model's focus watchers. Spinner and
 * checkbox listeners write choices back into the bound view model, and getStoredCardInfo maps it
 * into a new StoredCardInfo. The address checkbox relies on the state list, adapter and country
 * helper that setStoredCardInfoVM creates, so that call must come first.
 */
package com.galrelor.express.ui.views;

import platform.StringArrays;

import android.content.Context;
import android.location.Address;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.databinding.EditStoredCardGenericBinding;
import com.galrelor.express.ui.mappers.StoredCardInfoMapper;
import com.galrelor.express.ui.viewmodels.StoredCardInfoVM;
import com.galrelor.express.util.CountryUtil;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EditStoredCardView extends LinearLayout {

    /**
     * Kept for building the spinner adapters and for looking up the country arrays in
     * setStoredCardInfoVM.
     */
    private Context context;
    protected EditStoredCardGenericBinding dataBinding;
    /**
     * The profile name and address are read only when a same-as-profile checkbox is checked, so
     * their setters must be called before the user checks it.
     */
    private String currentProfileName;
    private Address currentProfileAddress;

    private ArrayAdapter<String> expirationMonthSpinnerArrayAdapter;
    /**
     * Backing list of the month adapter. updateExpirationMonthSpinner refills this same object in
     * place, so the adapter, which wraps it, sees the new entries.
     */
    private List<String> expirationMonthValues;

    // Billing info
    private ArrayAdapter<String> billingStateAdapter;
    /**
     * Assigned only in setStoredCardInfoVM, like the state list and state adapter.
     */
    private CountryUtil countryUtilHelper;
    /**
     * The same list object the state adapter wraps; updateBillingStateSpinner clears and refills
     * it rather than replacing it.
     */
    private List<String> billingStateList;
    /**
     * Set by requestFocusOnView and read on attach; nothing clears it.
     */
    private boolean focusRequested;

    /**
     * Every constructor ends in initView, so the layout, the checkbox listeners and the expiration
     * spinners exist before any setter runs.
     */
    public EditStoredCardView(Context context) {
        super(context);
        initView(context);
    }

    public EditStoredCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EditStoredCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditStoredCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void copyProfileAddressToBilling(boolean isChecked) {
        if (isChecked) {

            dataBinding.editClientProfileBillingAddress.setText(currentProfileAddress.getAddressLine(0));
            dataBinding.editClientProfileBillingAddress.requestFocus();

            dataBinding.editClientProfileBillingCity.setText(currentProfileAddress.getLocality());
            dataBinding.editClientProfileBillingCity.requestFocus();

            // Converts the profile's state code to a name and selects it in the state list for the
            // profile's country.
            updateBillingStateSpinner(currentProfileAddress.getCountryCode(), currentProfileAddress.getAdminArea());
            dataBinding.editClientProfileBillingState.requestFocus();

            dataBinding.editClientProfileBillingPostalCode.setText(currentProfileAddress.getPostalCode());
            dataBinding.editClientProfileBillingPostalCode.requestFocus();

            updatePostalCodeInputType(currentProfileAddress.getCountryCode());

        } else {
            dataBinding.editClientProfileBillingAddress.setText(dataBinding.getStoredCard() == null ? "" : dataBinding.getStoredCard().address.getAddressLine(0));
            dataBinding.editClientProfileBillingAddress.requestFocus();

            dataBinding.editClientProfileBillingCity.setText(dataBinding.getStoredCard() == null ? "" : dataBinding.getStoredCard().address.getLocality());
            dataBinding.editClientProfileBillingCity.requestFocus();

            if (dataBinding.getStoredCard() != null && dataBinding.getStoredCard().address != null) {
                String countryCode = dataBinding.getStoredCard().address.getCountryCode();
                updateBillingStateSpinner(countryCode, dataBinding.getStoredCard().address.getAdminArea());
                dataBinding.editClientProfileBillingState.requestFocus();
                updatePostalCodeInputType(countryCode);
            }

            dataBinding.editClientProfileBillingPostalCode.setText(dataBinding.getStoredCard() == null ? "" : dataBinding.getStoredCard().address.getPostalCode());
            dataBinding.editClientProfileBillingPostalCode.requestFocus();
        }
    }

    /**
     * Handles the holder name the same way: the profile name when checked, and the card's
     * cardHolder value (or blank with no card) when unchecked, followed by focus so the name
     * watcher can react.
     */
    private void copyProfileNameToBilling(boolean isChecked) {
        if (isChecked) {
            dataBinding.editClientProfileBillingName.setText(currentProfileName);
            dataBinding.editClientProfileBillingName.requestFocus();
        } else {
            dataBinding.editClientProfileBillingName.setText(dataBinding.getStoredCard() == null ? "" : dataBinding.getStoredCard().cardHolder.get());
            dataBinding.editClientProfileBillingName.requestFocus();
        }
    }

    /**
     * The binding must exist before the setup calls, which reach every view through it. No card is
     * bound yet, so both expiration spinners start on "--".
     */
    private void initView(Context context) {
        this.context = context;
        dataBinding = EditStoredCardGenericBinding.inflate(LayoutInflater.from(context), this, true);
        setupCheckboxes();
        setupExpirationSpinners();
    }

    /**
     * Selects the card's month by exact string match against the adapter. For example, "07" is
     * found at position 7 (after "--"), while "7" is not found and falls back to position 0, "--".
     * No card or an empty month also selects 0.
     */
    private void setExpirationMonthSpinner() {

        if (dataBinding.getStoredCard() != null && !Strings.isNullOrEmpty(dataBinding.getStoredCard().expirationMonth.get())) {

            ArrayAdapter arrayAdapter = (ArrayAdapter) dataBinding.editClientProfileExpirationMonth.getAdapter();

            int spinnerPosition = arrayAdapter.getPosition(dataBinding.getStoredCard().expirationMonth.get());
            if (spinnerPosition >= 0) {
                dataBinding.editClientProfileExpirationMonth.setSelection(spinnerPosition);
            } else {
                dataBinding.editClientProfileExpirationMonth.setSelection(0);
            }
        } else {
            dataBinding.editClientProfileExpirationMonth.setSelection(0);
        }

    }

    /**
     * Parses the year and looks up its decimal string, so "030" parses to 30 and is searched as
     * "30". A value not in the list, a non-numeric value, no card or an empty year all select
     * position 0, "--". The true argument asks the spinner to animate the change.
     */
    private void setExpirationYearSpinner() {

        if (dataBinding.getStoredCard() != null && !Strings.isNullOrEmpty(dataBinding.getStoredCard().expirationYear.get())) {
            int yearValue;

            try {
                yearValue = Integer.parseInt(dataBinding.getStoredCard().expirationYear.get());

                ArrayAdapter arrayAdapter = (ArrayAdapter) dataBinding.editClientProfileExpirationYear.getAdapter();

                int spinnerPosition = arrayAdapter.getPosition(Integer.toString(yearValue));
                if (spinnerPosition >= 0) {
                    dataBinding.editClientProfileExpirationYear.setSelection(spinnerPosition, true);
                } else {
                    dataBinding.editClientProfileExpirationYear.setSelection(0, true);
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                dataBinding.editClientProfileExpirationYear.setSelection(0, true);
            }
        } else {
            dataBinding.editClientProfileExpirationYear.setSelection(0, true);
        }

    }

    /**
     * Both checkboxes act on every change, so unchecking restores the card's values instead of
     * keeping the copied ones.
     */
    private void setupCheckboxes() {
        dataBinding.editClientProfileSameBillingInfoCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> copyProfileAddressToBilling(isChecked));

        dataBinding.editClientProfileSameBillingNameCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> copyProfileNameToBilling(isChecked));
    }

    /**
     * Year entries are "--" plus 20 years starting at the current year Y (Y to Y+19), 21 in all,
     * so position 0 always means none chosen. The adapter is set before setExpirationYearSpinner,
     * which reads it, and the listener is attached after that initial selection.
     */
    private void setupExpirationSpinners() {

        final List<String> expirationYearValues = new ArrayList<>();
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        expirationYearValues.add("--");
        for (int i = currentYear; i < (currentYear + 20); i++) { // Get 20 years starting from the current year
            expirationYearValues.add(Integer.toString(i));
        }

        final ArrayAdapter<String> expirationYearSpinnerArrayAdapter = new ArrayAdapter<>(context, R.layout.view_simple_spinner_item, expirationYearValues);
        expirationYearSpinnerArrayAdapter.setDropDownViewResource(R.layout.view_simple_spinner_dropdown_item);
        dataBinding.editClientProfileExpirationYear.setAdapter(expirationYearSpinnerArrayAdapter);
        setExpirationYearSpinner();
        dataBinding.editClientProfileExpirationYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // If the user selects "--", then set the expiration year to an empty string
                    dataBinding.getStoredCard().expirationYear.set("");
                    updateExpirationMonthSpinner(-1);
                } else {
                    // Save off the selected expiration year
                    dataBinding.getStoredCard().expirationYear.set(dataBinding.editClientProfileExpirationYear.getItemAtPosition(position).toString());
                    // Parsing cannot fail here, because every entry past position 0 was built with
                    // Integer.toString. The month list is rebuilt and the card's stored month is
                    // reselected.
                    updateExpirationMonthSpinner(Integer.parseInt(dataBinding.editClientProfileExpirationYear.getItemAtPosition(position).toString()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The month adapter starts with an empty list; updateExpirationMonthSpinner fills it with
        // 13 entries and selects the stored month.
        expirationMonthValues = new ArrayList<>();
        expirationMonthSpinnerArrayAdapter = new ArrayAdapter<>(context, R.layout.view_simple_spinner_item, expirationMonthValues);
        expirationMonthSpinnerArrayAdapter.setDropDownViewResource(R.layout.view_simple_spinner_dropdown_item);
        dataBinding.editClientProfileExpirationMonth.setAdapter(expirationMonthSpinnerArrayAdapter);
        updateExpirationMonthSpinner(currentYear);
        dataBinding.editClientProfileExpirationMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "--" and stores an empty month; any other position stores the
                // two-digit text, for example "03".
                if (position == 0) {
                    dataBinding.getStoredCard().expirationMonth.set("");
                } else {
                    dataBinding.getStoredCard().expirationMonth.set(dataBinding.editClientProfileExpirationMonth.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Dereferences the bound card, so it runs only from setStoredCardInfoVM after binding. Each
     * billing field and the card-number field get the view model's watcher as their focus
     * listener, and the card-number watcher is also handed the EditText itself.
     */
    private void setupFieldWatchersAndValidation() {
        dataBinding.editClientProfileBillingName.setOnFocusChangeListener(dataBinding.getStoredCard().billingNameWatcher);
        dataBinding.editClientProfileBillingAddress.setOnFocusChangeListener(dataBinding.getStoredCard().billingAddressWatcher);
        dataBinding.editClientProfileBillingCity.setOnFocusChangeListener(dataBinding.getStoredCard().billingCityWatcher);
        dataBinding.editClientProfileBillingPostalCode.setOnFocusChangeListener(dataBinding.getStoredCard().billingPostalCodeWatcher);
        dataBinding.editClientProfileCcNumber.setOnFocusChangeListener(dataBinding.getStoredCard().ccNumberWatcher);

        dataBinding.getStoredCard().ccNumberWatcher.editText = dataBinding.editClientProfileCcNumber;
    }

    /**
     * With an empty country code the list becomes empty, and with an empty state code the name
     * searched for is "". The code is converted to a name for that country because the spinner
     * lists names.
     */
    private void updateBillingStateSpinner(String countryCode, String stateCode) {
        List<String> billingStateNames = new ArrayList<>();
        if (!Strings.isNullOrEmpty(countryCode)) {
            billingStateNames = countryUtilHelper.getStatesAndProvincesIncludingNone(countryCode);
        }

        String currentStateName = "";
        if (!Strings.isNullOrEmpty(stateCode)) {
            currentStateName = countryUtilHelper.getStateNameFromCode(stateCode, countryCode);
        }

        // Refilling the adapter's own list and notifying the adapter updates the spinner; a new
        // list assigned to the field would not reach the adapter.
        billingStateList.clear();
        billingStateList.addAll(billingStateNames);
        billingStateAdapter.notifyDataSetChanged();

        int index = CountryUtil.getIndexOf(currentStateName, billingStateNames);
        dataBinding.editClientProfileBillingState.getSpinner().setSelection(index);
    }

    /**
     * Always rebuilds the same 13 entries: "--", then "01" to "12", with months below 10
     * zero-padded. It then reselects the card's month, so a rebuild keeps the choice.
     */
    private void updateExpirationMonthSpinner(int selectedYearValue) {

        if (expirationMonthValues.size() > 0) {
            expirationMonthValues.clear();
        }

        expirationMonthValues.add("--");
        for (int i = 1; i <= 12; i++) {
            String month = String.valueOf(i);
            if (i < 10) {
                month = "0" + month;
            }

            expirationMonthValues.add(month);
        }

        expirationMonthSpinnerArrayAdapter.notifyDataSetChanged();
        setExpirationMonthSpinner();
    }

    /**
     * countryCode must be non-null because equals is called on it; Locale.US.getCountry() is "US".
     */
    private void updatePostalCodeInputType(String countryCode) {
        // if the user's country is the US, change the text input to number-only.
        if (countryCode.equals(Locale.US.getCountry()))
            dataBinding.editClientProfileBillingPostalCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        else
            dataBinding.editClientProfileBillingPostalCode.setInputType(InputType.TYPE_CLASS_TEXT);

    }

    /**
     * Returns only the card-number field's error, not errors on the billing fields.
     */
    public CharSequence getError() {
        return dataBinding.editClientProfileCcNumber.getError();
    }

    /**
     * Builds a new StoredCardInfo on each call from the bound view model, which the listeners keep
     * current.
     */
    public StoredCardInfo getStoredCardInfo() {
        StoredCardInfo storedCardInfo = new StoredCardInfo();

        StoredCardInfoMapper.map(dataBinding.getStoredCard(), storedCardInfo);

        return storedCardInfo;
    }

    public StoredCardInfoVM getStoredCardVM() {
        return dataBinding.getStoredCard();
    }

    /**
     * Focus waits until attach; requestFocusOnView only sets the flag. Because the flag stays set,
     * every later attach also focuses the billing name.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (focusRequested) {
            dataBinding.editClientProfileBillingName.requestFocus();
        }

    }

    public void requestFocusOnView() {
        focusRequested = true;
    }

    public void setCurrentProfileAddress(Address currentProfileAddress) {
        this.currentProfileAddress = currentProfileAddress;
    }

    public void setCurrentProfileName(String currentProfileName) {
        this.currentProfileName = currentProfileName;
    }

    /**
     * The card is bound first so that the expiry setters and spinner selections read it.
     * setupFieldWatchersAndValidation comes last because it dereferences the bound card.
     */
    public void setStoredCardInfoVM(final StoredCardInfoVM storedCardInfoVM) {

        dataBinding.setStoredCard(storedCardInfoVM);

        final String ccNumber = storedCardInfoVM.getCcNumber();
        final String ccExpiresDate = storedCardInfoVM.getCCExpiresDate();
        // The expiry is split on "/", giving the month first and the year second. With no "/"
        // there is a single part, so the stored month and year are left as they were and the card
        // preview shows "--  --".
        final String[] ccExpires = ccExpiresDate.split("/");
        if (ccExpires.length > 1) {
            dataBinding.getStoredCard().expirationMonth.set(ccExpires[0] == null ? "" : ccExpires[0]);
            dataBinding.getStoredCard().expirationYear.set(ccExpires[1] == null ? "" : ccExpires[1]);
        }

        setExpirationYearSpinner();
        setExpirationMonthSpinner();

        // Uses the placeholder from resources unless a number is present; otherwise shows the last
        // four characters, for example indexes 12 to 15 of a 16-character number.
        String lastFour = getResources().getString(R.string.hidden_last_four);
        if (!Strings.isNullOrEmpty(ccNumber)) {
            lastFour = ccNumber.substring(ccNumber.length() - 4);
        }
        dataBinding.editClientProfileCreditCard.setLastFour(lastFour);

        if (ccExpires.length > 1)
            dataBinding.editClientProfileCreditCard.setExpDate(ccExpires[0] + "  " + ccExpires[1]);
        else
            dataBinding.editClientProfileCreditCard.setExpDate("--  --");

        countryUtilHelper = CountryUtil.getInstance();

        // An empty code falls back to the site's configured country. A value longer than two
        // characters is treated as a country name: it is found in R.array.countries, and the same
        // index in R.array.countries_abbreviated gives its code. Any other value is used as given.
        String countryCode;
        if (Strings.isNullOrEmpty(storedCardInfoVM.getCountryCode())) {
            countryCode = SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().getCountry();
        } else if (storedCardInfoVM.getCountryCode().length() > 2) {
            int index = StringArrays.findStringIndex(context, storedCardInfoVM.getCountryCode(), R.array.countries);
            countryCode = getResources().getStringArray(R.array.countries_abbreviated)[index];
        } else {
            countryCode = storedCardInfoVM.getCountryCode();
        }

        updatePostalCodeInputType(countryCode);

        // Builds the state list for the resolved country; the new adapter wraps this exact list,
        // which updateBillingStateSpinner later refills.
        billingStateList = countryUtilHelper.getStatesAndProvincesIncludingNone(countryCode);
        billingStateAdapter = new ArrayAdapter<>(context, R.layout.view_simple_spinner_item, billingStateList);
        billingStateAdapter.setDropDownViewResource(R.layout.view_simple_spinner_dropdown_item);
        dataBinding.editClientProfileBillingState.getSpinner().setAdapter(billingStateAdapter);

        updateBillingStateSpinner(countryCode, storedCardInfoVM.getAdminArea());
        dataBinding.editClientProfileBillingState.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the admin area. Any other position maps the chosen state name
                // back to its code using the view model's own country code, stores that code on
                // the card address, then closes the helper's database.
                if (position == 0) {
                    storedCardInfoVM.setAdminArea("");
                } else {
                    CountryUtil cu = CountryUtil.getInstance();

                    String stateCode = cu.getStateCodeFromName(
                            dataBinding.editClientProfileBillingState.getSpinner().getItemAtPosition(position).toString(),
                            storedCardInfoVM.getCountryCode());

                    storedCardInfoVM.address.setAdminArea(stateCode);
                    cu.closeDatabase();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Shows the bound holder name on the card preview.
        dataBinding.editClientProfileCreditCard.setFullName(dataBinding.getStoredCard().cardHolder.get());

        setupFieldWatchersAndValidation();

    }
}
