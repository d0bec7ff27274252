/*
 * Holds a stored payment card's display fields and billing address for data binding, filled either
 * through StoredCardInfoMapper or by the text watchers as the user types. Observable fields carry
 * the card data while an Address object carries billing details; setters that change the address
 * notify observers by property id. Expiry checks parse the month and year strings and compare them
 * against a given calendar, which drives the expired and about-to-expire texts.
 */
package com.galrelor.express.ui.viewmodels;

import android.location.Address;

import androidx.databinding.BaseObservable;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.ui.mappers.ClientMapper;
import com.galrelor.express.ui.mappers.StoredCardInfoMapper;
import com.galrelor.express.util.MBObservableField;
import com.galrelor.express.util.cart.PaymentsUtils;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;

import appcontext.AppContextProvider;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class StoredCardInfoVM extends BaseObservable {

    public final MBObservableField<String> lastFour = new MBObservableField<>();
    public final MBObservableField<String> cardHolder = new MBObservableField<>();
    public final MBObservableField<String> expirationMonth = new MBObservableField<>();
    public final MBObservableField<String> expirationYear = new MBObservableField<>();
    public final MBObservableField<String> cardType = new MBObservableField<>();
    /**
     * Billing address; only address line index 0 is read or written here.
     */
    public final Address address = new Address(Locale.getDefault());

    /**
     * Each watcher writes only when the text differs from the current value. The name and city
     * watchers expect that value to be non-null, since equals is called on it.
     */
    public ClientVM.TextValidator billingNameWatcher = new ClientVM.TextValidator() {
        @Override
        public void validate(String text) {
            if (!cardHolder.get().equals(text))
                cardHolder.set(text);
        }

    };

    public ClientVM.TextValidator billingCityWatcher = new ClientVM.TextValidator() {
        @Override
        public void validate(String text) {
            if (!address.getLocality().equals(text))
                address.setLocality(text);
        }
    };

    public ClientVM.TextValidator billingAddressWatcher = new ClientVM.TextValidator() {
        @Override
        public void validate(String text) {
            // Guava's Objects.equal tolerates null on both sides, so the address and postal code
            // watchers work on an empty address.
            if (!Objects.equal(address.getAddressLine(0), text))
                address.setAddressLine(0, text);
        }
    };

    public ClientVM.TextValidator billingPostalCodeWatcher = new ClientVM.TextValidator() {
        @Override
        public void validate(String text) {
            if (!Objects.equal(address.getPostalCode(), text))
                address.setPostalCode(text);
        }
    };

    /**
     * Empty input clears lastFour. Otherwise, when the text differs from lastFour, a basic check
     * marks the field with an error if it fails; then unmasked text that passes the basic check
     * gets full validation and, if valid, is written to lastFour. lastFour must hold a non-null
     * value before non-empty text arrives, since equals is called on it.
     */
    public ClientVM.TextValidator ccNumberWatcher = new ClientVM.TextValidator() {
        @Override
        public void validate(String text) {
            if (text.isEmpty()) {
                lastFour.set("");
                return;
            }

            if (!lastFour.get().equals(text)) {
                if (null != editText) {
                    boolean basicCC = PaymentsUtils.basicCCNumberValidation(text);
                    if (!basicCC) {
                        editText.setError("Bad cc number detected");
                    }
                }

                // a masked number comes from a stored card and is not validated again
                if (!text.contains("**** **** **** ") && PaymentsUtils.basicCCNumberValidation(text)) {
                    boolean ccValid = PaymentsUtils.validCC(text);

                    if (!ccValid) {
                        if (editText != null) {
                            editText.setError("Card number not valid or type not accepted ");
                        }
                    } else {
                        // Holds the text exactly as entered.
                        lastFour.set(text);
                    }
                }
            }
        }
    };

    public StoredCardInfoVM() {}

    public StoredCardInfoVM(StoredCardInfo storedCardInfo) {
        map(storedCardInfo);
    }

    /**
     * Returns false when month or year is missing; non-numeric values throw NumberFormatException.
     * The parsed month goes straight into GregorianCalendar, which counts months from zero, so an
     * expiry month of "05" builds a date at midnight in the sixth month on the given calendar's
     * day of month, and the card counts as expired from the start of the month after the printed
     * one.
     */
    public boolean doesStoredCardExpireBefore(Calendar currentTime) {
        if (Strings.isNullOrEmpty(expirationMonth.get()) || Strings.isNullOrEmpty(expirationYear.get())) return false;
        int month = Integer.parseInt(expirationMonth.get());
        int year = Integer.parseInt(expirationYear.get());
        GregorianCalendar expirationCal = new GregorianCalendar(year, month, currentTime.get(Calendar.DAY_OF_MONTH));

        return expirationCal.before(currentTime);
    }

    /**
     * Compares number, expiry, holder and address; cardType is not part of the comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StoredCardInfoVM)) return false;
        StoredCardInfoVM that = (StoredCardInfoVM)obj;
        return this.lastFour.equals(that.lastFour)
                && this.expirationYear.equals(that.expirationYear)
                && this.expirationMonth.equals(that.expirationMonth)
                && this.cardHolder.equals(that.cardHolder)
                && (ClientMapper.addressesAreTheSame(this.address, that.address));
    }

    public String getAddressLine() {
        return address.getAddressLine(0);
    }

    public String getAdminArea() {
        return address.getAdminArea();
    }

    public String getCCExpiresDate() {
        return expirationMonth.get() + "/" + expirationYear.get();
    }

    /**
     * Chooses the expired or expires wording from isStoredCardExpired; both show month and year as
     * stored, joined by a slash.
     */
    public String getCcExpiresText() {
        if (isStoredCardExpired()) {
            return AppContextProvider.get().getString(R.string.expired_on_date, expirationMonth.get() + "/" + expirationYear.get());
        } else {
            return AppContextProvider.get().getString(R.string.expires) + " " + expirationMonth.get() + "/" + expirationYear.get();
        }
    }

    /**
     * Empty unless lastFour has text; then the card type, when non-null, is followed by " ****"
     * and lastFour, so a null type and lastFour "1234" give " ****1234".
     */
    public String getCcInfo() {
        String ccString = "";
        if (!Strings.isNullOrEmpty(lastFour.get())) {
            if (cardType.get() != null) {
                ccString += cardType.get();
            }
            ccString += " ****" + lastFour.get();
        }
        return ccString;
    }

    /**
     * Produces the masked form that ccNumberWatcher recognises by its prefix and does not
     * revalidate.
     */
    public String getCcNumber() {
        return Strings.isNullOrEmpty(lastFour.get()) ? "" : "**** **** **** " + lastFour.get();
    }

    public String getCountryCode() {
        return address.getCountryCode();
    }

    public boolean getHasCc() {
        return !Strings.isNullOrEmpty(lastFour.get());
    }

    /**
     * Looks three months past now, so a card whose computed expiry falls within that window
     * reports true.
     */
    public boolean getIsStoredCardGonnaExpire() {
        Calendar threeMonthsFromToday = Calendar.getInstance();
        threeMonthsFromToday.add(Calendar.MONTH, 3);
        return doesStoredCardExpireBefore(threeMonthsFromToday);
    }

    public String getLocality() {
        return address.getLocality();
    }

    public String getPostalCode() {
        return address.getPostalCode();
    }

    public boolean isStoredCardExpired() {
        return doesStoredCardExpireBefore(Calendar.getInstance());
    }
    public void map(StoredCardInfo storedCardInfo) {
        StoredCardInfoMapper.map(storedCardInfo, this);
    }

    /**
     * Each address setter writes the Address and then notifies observers with a fixed property id,
     * so bound views refresh after the value is in place.
     */
    public void setAddressLine(String addressLine) {
        address.setAddressLine(0, addressLine);
        notifyPropertyChanged(1);
    }

    public void setAdminArea(String adminArea) {
        address.setAdminArea(adminArea);
        notifyPropertyChanged(4);
    }

    public void setCountryCode(String countryCode) {
        address.setCountryCode(countryCode);
        notifyPropertyChanged(12);
    }

    public void setLocality(String locality) {
        address.setLocality(locality);
        notifyPropertyChanged(33);
    }

    public void setPostalCode(String postalCode) {
        address.setPostalCode(postalCode);
        notifyPropertyChanged(45);
    }
}
