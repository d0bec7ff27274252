/*
 * Keeps the add-client form's views and an AddClientViewModel in step in both directions. Each
 * view-model observable reaches onFieldChange under its own local id, which sets one bit in
 * mDirtyFlags; setViewModel sets bit 50 and invalidateAll sets bit 51. executeBindings takes and
 * clears those bits, re-reads only the marked fields, re-registers their observers, and pushes the
 * values into text boxes, spinners, checkboxes, error labels and visibilities. In the other
 * direction, the InverseBindingListener fields are attached on a bit-51 pass and copy each user
 * edit back into the matching view-model field, which marks that field dirty again. The included
 * loading overlay and toolbar bindings are invalidated, given the lifecycle owner and bound
 * together with this one.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.galrelor.express.R;
import com.galrelor.express.feature.clients.add.viewmodel.AddClientViewModel;
import com.galrelor.express.ui.misc.SpinnerBindingAdapterKt;
import com.galrelor.express.ui.misc.ValidationBindingAdapters;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Binds a 59-slot view table whose slot 0 is the root layout. The typed view fields it uses are
 * handed to ActivityAddClientBinding by the private constructor. rootLayout and birthdateContainer
 * are kept in this class because only tag and visibility work touches them.
 */
public class ActivityAddClientBindingImpl extends ActivityAddClientBinding  {

    /**
     * Describes the layouts included under the root. mapBindings uses it to put the loading
     * overlay binding at slot 54 and the toolbar binding at slot 55, and the constructor casts
     * those slots to ViewLoadingOverlayBinding and ViewToolbarBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots, so that mapBindings still
     * finds those views and stores them in the table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 59 matches the slot count the public constructor asks mapBindings for. The bound views
        // sit at slots up to 53, the two includes at 54 and 55, and the three id-only views at 56
        // to 58.
        sIncludes = new ViewDataBinding.IncludedLayouts(59);
        // The first argument is the slot of the view the includes sit under, here the root at slot
        // 0. Names, target slots and layout resources are matched by position across the three
        // arrays, so the first entry of each belongs together and so does the second.
        sIncludes.setIncludes(0,
            new String[] {"view_loading_overlay", "view_toolbar"},
            new int[] {54, 55},
            new int[] { R.layout.view_loading_overlay,
                R.layout.view_toolbar});
        // The three birthdate underline views get slots 56, 57 and 58. The constructor passes them
        // to the superclass as plain View fields, and no binding expression touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.birthdateMonthLine, 56);
        sViewsWithIds.put(R.id.birthdateDayLine, 57);
        sViewsWithIds.put(R.id.birthdateYearLine, 58);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Wraps the three birthdate spinners. executeBindings shows or hides it as one unit with
     * birthDateVisibility, together with birthdateLabel.
     */
    @NonNull
    private final RelativeLayout birthdateContainer;
    /**
     * Runs when the address1 text changes, through the text watcher that the bit-51 block of
     * executeBindings attaches, and copies the text into viewModel.address1. Setting that field
     * notifies onChangeViewModelAddress1, which marks bit 23, so the next pass writes the same
     * text back. TextViewBindingAdapter.setText skips text equal to what the view shows, and that
     * ends the round trip.
     */
    private InverseBindingListener address1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address1.get()
            //         is viewModel.address1.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(address1);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            // Stays null when no view model is bound; in that case the edit is dropped and only
            // the view keeps the text.
            androidx.databinding.ObservableField<String> viewModelAddress1 = null;
            if (viewModel != null) {
                // viewModel.address1
                viewModelAddress1 = viewModel.getAddress1();

                // The view model may return a null field. This check prevents a
                // NullPointerException and leaves the typed value only in the view.
                if (viewModelAddress1 != null) {
                    viewModelAddress1.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path as address1, but for the second address line. Text from address2 goes into
     * viewModel.address2, and the change notification marks bit 30 (0x40000000L). The rebind then
     * writes the text back only if it differs from what the view already shows.
     */
    private InverseBindingListener address2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address2.get()
            //         is viewModel.address2.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(address2);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelAddress2 = null;
            if (viewModel != null) {
                // viewModel.address2
                viewModelAddress2 = viewModel.getAddress2();

                if (viewModelAddress2 != null) {
                    viewModelAddress2.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Attached as the item-selected callback of birthdateDaySpinner. It stores the selected index,
     * not the item text, in viewModel.dayPosition. The notification that follows marks bit 15, and
     * the rebind calls setSelectedItemPosition, which leaves the spinner alone when it already
     * sits at that index.
     */
    private InverseBindingListener birthdateDaySpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dayPosition.get()
            //         is viewModel.dayPosition.set((int) callbackArg_0)
            int callbackArg_0 = birthdateDaySpinner.getSelectedItemPosition();
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableInt viewModelDayPosition = null;
            // Without a bound view model the chosen day index is not recorded anywhere.
            if (viewModel != null) {
                // viewModel.dayPosition
                viewModelDayPosition = viewModel.getDayPosition();

                if (viewModelDayPosition != null) {
                    viewModelDayPosition.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores the month spinner's selected index in viewModel.monthPosition, and the change then
     * marks bit 2. The month entries come from the month_names string array set in the bit-51
     * block, not from the view model. So the stored value is a position in that array, for example
     * 0 for its first entry.
     */
    private InverseBindingListener birthdateMonthSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.monthPosition.get()
            //         is viewModel.monthPosition.set((int) callbackArg_0)
            int callbackArg_0 = birthdateMonthSpinner.getSelectedItemPosition();
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableInt viewModelMonthPosition = null;
            if (viewModel != null) {
                // viewModel.monthPosition
                viewModelMonthPosition = viewModel.getMonthPosition();

                if (viewModelMonthPosition != null) {
                    viewModelMonthPosition.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes the year spinner's index into viewModel.yearPosition, marking bit 7. The entries that
     * index counts into come from viewModel.yearObjects (bit 32). If that array is replaced, the
     * same stored index selects whatever entry now sits at that position.
     */
    private InverseBindingListener birthdateYearSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.yearPosition.get()
            //         is viewModel.yearPosition.set((int) callbackArg_0)
            int callbackArg_0 = birthdateYearSpinner.getSelectedItemPosition();
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableInt viewModelYearPosition = null;
            if (viewModel != null) {
                // viewModel.yearPosition
                viewModelYearPosition = viewModel.getYearPosition();

                if (viewModelYearPosition != null) {
                    viewModelYearPosition.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the city text into viewModel.city. The change marks bit 27 (0x8000000L), and the next
     * pass writes it back into city only if it differs.
     */
    private InverseBindingListener cityandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.city.get()
            //         is viewModel.city.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(city);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelCity = null;
            if (viewModel != null) {
                // viewModel.city
                viewModelCity = viewModel.getCity();

                if (viewModelCity != null) {
                    viewModelCity.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores countrySpinner's selected index in viewModel.countryPosition, marking bit 17. The
     * entries it indexes come from viewModel.countryObjects (bit 18).
     */
    private InverseBindingListener countrySpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.countryPosition.get()
            //         is viewModel.countryPosition.set((int) callbackArg_0)
            int callbackArg_0 = countrySpinner.getSelectedItemPosition();
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableInt viewModelCountryPosition = null;
            if (viewModel != null) {
                // viewModel.countryPosition
                viewModelCountryPosition = viewModel.getCountryPosition();

                if (viewModelCountryPosition != null) {
                    viewModelCountryPosition.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the email text into viewModel.email. The change marks bit 5 (0x20L), whose rebind
     * writes the value back only when it differs from the view.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelEmail = null;
            if (viewModel != null) {
                // viewModel.email
                viewModelEmail = viewModel.getEmail();

                if (viewModelEmail != null) {
                    viewModelEmail.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Attached through CompoundButtonBindingAdapter.setListeners in the bit-51 block; it copies
     * the checkbox's checked state into viewModel.emailOptIn. The rebind that follows, through bit
     * 48, calls setChecked, which leaves the box alone when its state already matches.
     */
    private InverseBindingListener emailOptInandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailOptIn.get()
            //         is viewModel.emailOptIn.set((boolean) callbackArg_0)
            boolean callbackArg_0 = emailOptIn.isChecked();
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableBoolean viewModelEmailOptIn = null;
            if (viewModel != null) {
                // viewModel.emailOptIn
                viewModelEmailOptIn = viewModel.getEmailOptIn();

                if (viewModelEmailOptIn != null) {
                    viewModelEmailOptIn.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the emergency contact email text into viewModel.emergencyContactEmail, which marks
     * bit 21 (0x200000L) for the next pass.
     */
    private InverseBindingListener emergencyContactEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emergencyContactEmail.get()
            //         is viewModel.emergencyContactEmail.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emergencyContactEmail);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelEmergencyContactEmail = null;
            if (viewModel != null) {
                // viewModel.emergencyContactEmail
                viewModelEmergencyContactEmail = viewModel.getEmergencyContactEmail();

                if (viewModelEmergencyContactEmail != null) {
                    viewModelEmergencyContactEmail.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the emergency contact name text into viewModel.emergencyContactName, which marks bit
     * 44 (0x100000000000L).
     */
    private InverseBindingListener emergencyContactNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emergencyContactName.get()
            //         is viewModel.emergencyContactName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emergencyContactName);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelEmergencyContactName = null;
            if (viewModel != null) {
                // viewModel.emergencyContactName
                viewModelEmergencyContactName = viewModel.getEmergencyContactName();

                if (viewModelEmergencyContactName != null) {
                    viewModelEmergencyContactName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the emergency contact phone text into viewModel.emergencyContactPhone, which marks
     * bit 19 (0x80000L).
     */
    private InverseBindingListener emergencyContactPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emergencyContactPhone.get()
            //         is viewModel.emergencyContactPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emergencyContactPhone);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelEmergencyContactPhone = null;
            if (viewModel != null) {
                // viewModel.emergencyContactPhone
                viewModelEmergencyContactPhone = viewModel.getEmergencyContactPhone();

                if (viewModelEmergencyContactPhone != null) {
                    viewModelEmergencyContactPhone.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the emergency contact relation text into viewModel.emergencyContactRelation, which
     * marks bit 41 (0x20000000000L).
     */
    private InverseBindingListener emergencyContactRelationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emergencyContactRelation.get()
            //         is viewModel.emergencyContactRelation.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emergencyContactRelation);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelEmergencyContactRelation = null;
            if (viewModel != null) {
                // viewModel.emergencyContactRelation
                viewModelEmergencyContactRelation = viewModel.getEmergencyContactRelation();

                if (viewModelEmergencyContactRelation != null) {
                    viewModelEmergencyContactRelation.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the first name text into viewModel.firstName, which marks bit 34 (0x400000000L).
     * Validation state lives apart from this value, in firstNameErrorEnabled at bit 29.
     */
    private InverseBindingListener firstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.get()
            //         is viewModel.firstName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstName);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelFirstName = null;
            if (viewModel != null) {
                // viewModel.firstName
                viewModelFirstName = viewModel.getFirstName();

                if (viewModelFirstName != null) {
                    viewModelFirstName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores the gender spinner's selected index in viewModel.genderPosition, marking bit 42. Its
     * entries come from viewModel.genderObjects at bit 3, so the index counts into that array.
     */
    private InverseBindingListener genderandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.genderPosition.get()
            //         is viewModel.genderPosition.set((int) callbackArg_0)
            int callbackArg_0 = gender.getSelectedItemPosition();
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableInt viewModelGenderPosition = null;
            if (viewModel != null) {
                // viewModel.genderPosition
                viewModelGenderPosition = viewModel.getGenderPosition();

                if (viewModelGenderPosition != null) {
                    viewModelGenderPosition.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the home phone text into viewModel.homePhone, which marks bit 14 (0x4000L).
     */
    private InverseBindingListener homePhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.homePhone.get()
            //         is viewModel.homePhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(homePhone);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelHomePhone = null;
            if (viewModel != null) {
                // viewModel.homePhone
                viewModelHomePhone = viewModel.getHomePhone();

                if (viewModelHomePhone != null) {
                    viewModelHomePhone.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the last name text into viewModel.lastName, which marks bit 12 (0x1000L).
     */
    private InverseBindingListener lastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.get()
            //         is viewModel.lastName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(lastName);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelLastName = null;
            if (viewModel != null) {
                // viewModel.lastName
                viewModelLastName = viewModel.getLastName();

                if (viewModelLastName != null) {
                    viewModelLastName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the middle name text into viewModel.middleName, which marks bit 47 (0x800000000000L).
     */
    private InverseBindingListener middleNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.middleName.get()
            //         is viewModel.middleName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(middleName);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelMiddleName = null;
            if (viewModel != null) {
                // viewModel.middleName
                viewModelMiddleName = viewModel.getMiddleName();

                if (viewModelMiddleName != null) {
                    viewModelMiddleName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the mobile phone text into viewModel.mobilePhone, which marks bit 45
     * (0x200000000000L).
     */
    private InverseBindingListener mobilePhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobilePhone.get()
            //         is viewModel.mobilePhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mobilePhone);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelMobilePhone = null;
            if (viewModel != null) {
                // viewModel.mobilePhone
                viewModelMobilePhone = viewModel.getMobilePhone();

                if (viewModelMobilePhone != null) {
                    viewModelMobilePhone.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * The newsletterPromotionsCheckbox view feeds the view-model field promotionOptIn, so the two
     * names differ. The checked state is copied across, and the resulting bit 13 (0x2000L) makes
     * the next pass set the box to match.
     */
    private InverseBindingListener newsletterPromotionsCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.promotionOptIn.get()
            //         is viewModel.promotionOptIn.set((boolean) callbackArg_0)
            boolean callbackArg_0 = newsletterPromotionsCheckbox.isChecked();
            // localize variables for thread safety
            androidx.databinding.ObservableBoolean viewModelPromotionOptIn = null;
            AddClientViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.promotionOptIn
                viewModelPromotionOptIn = viewModel.getPromotionOptIn();

                if (viewModelPromotionOptIn != null) {
                    viewModelPromotionOptIn.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores referredBySpinner's selected index in viewModel.referredByPosition, marking bit 0.
     * The entries come from getClientReferralTypes, which executeBindings reads only on bit 50 or
     * 51. A changed index therefore never reloads that list.
     */
    private InverseBindingListener referredBySpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.referredByPosition.get()
            //         is viewModel.referredByPosition.set((int) callbackArg_0)
            int callbackArg_0 = referredBySpinner.getSelectedItemPosition();
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableInt viewModelReferredByPosition = null;
            if (viewModel != null) {
                // viewModel.referredByPosition
                viewModelReferredByPosition = viewModel.getReferredByPosition();
                if (viewModelReferredByPosition != null) {
                    viewModelReferredByPosition.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores stateSpinner's selected index in viewModel.statePosition, marking bit 16. Its entries
     * come from viewModel.stateObjects at bit 40.
     */
    private InverseBindingListener stateSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.statePosition.get()
            //         is viewModel.statePosition.set((int) callbackArg_0)
            int callbackArg_0 = stateSpinner.getSelectedItemPosition();
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableInt viewModelStatePosition = null;
            if (viewModel != null) {
                // viewModel.statePosition
                viewModelStatePosition = viewModel.getStatePosition();

                if (viewModelStatePosition != null) {
                    viewModelStatePosition.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the work extension text into viewModel.workExtension, which marks bit 46
     * (0x400000000000L).
     */
    private InverseBindingListener workExtensionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.workExtension.get()
            //         is viewModel.workExtension.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(workExtension);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelWorkExtension = null;
            if (viewModel != null) {
                // viewModel.workExtension
                viewModelWorkExtension = viewModel.getWorkExtension();

                if (viewModelWorkExtension != null) {
                    viewModelWorkExtension.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the work phone text into viewModel.workPhone, which marks bit 22 (0x400000L).
     */
    private InverseBindingListener workPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.workPhone.get()
            //         is viewModel.workPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(workPhone);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelWorkPhone = null;
            if (viewModel != null) {
                // viewModel.workPhone
                viewModelWorkPhone = viewModel.getWorkPhone();

                if (viewModelWorkPhone != null) {
                    viewModelWorkPhone.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * The zip view feeds the view-model field postalCode, so the two names differ. The text is
     * copied across and bit 8 (0x100L) is marked, so the next pass writes it back to zip only when
     * it differs.
     */
    private InverseBindingListener zipandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.postalCode.get()
            //         is viewModel.postalCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(zip);
            // localize variables for thread safety
            AddClientViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<String> viewModelPostalCode = null;
            if (viewModel != null) {
                // viewModel.postalCode
                viewModelPostalCode = viewModel.getPostalCode();

                if (viewModelPostalCode != null) {
                    viewModelPostalCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pending-change bits read by executeBindings. Bit n, that is 1L << n, for n from 0 to 49
     * matches local id n in onFieldChange; bit 50 marks a new view model and bit 51 a full rebind,
     * as in the flag list at the end of the class. Apart from this initializer, every read and
     * write of it happens inside synchronized(this). The -1 start value is replaced by
     * invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * A second bit word. The code here clears it in invalidateAll and executeBindings and tests it
     * in hasPendingBindings; its -1 start value is cleared by the constructor's call to
     * invalidateAll.
     */
    private long mDirtyFlags_1 = -1L;
    
    /**
     * Public entry point. mapBindings walks the inflated root with sIncludes and sViewsWithIds and
     * returns a 59-slot array, which the private constructor unpacks.
     */
    public ActivityAddClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. Slots cast to a binding class in the super call hold the
     * included layouts; the other slots hold views.
     */
    private ActivityAddClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 50 is the count of local observable ids, 0 to 49, which matches the cases in
        // onFieldChange and the ids given to updateRegistration. The remaining arguments follow
        // ActivityAddClientBinding's parameter order, so changing one slot index here would put
        // the wrong view into that field.
        super(bindingComponent, root, 50
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (com.galrelor.express.databinding.ViewToolbarBinding) bindings[55]
            , (android.view.View) bindings[57]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[56]
            , (android.widget.Spinner) bindings[12]
            , (android.view.View) bindings[58]
            , (android.widget.Spinner) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[41]
            , (android.widget.Spinner) bindings[40]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.CheckBox) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[45]
            , (android.widget.TextView) bindings[42]
            , (com.google.android.material.textfield.TextInputEditText) bindings[44]
            , (com.google.android.material.textfield.TextInputLayout) bindings[43]
            , (com.google.android.material.textfield.TextInputEditText) bindings[48]
            , (com.google.android.material.textfield.TextInputLayout) bindings[47]
            , (com.google.android.material.textfield.TextInputEditText) bindings[50]
            , (com.google.android.material.textfield.TextInputLayout) bindings[49]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[54]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.Spinner) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[36]
            , (android.widget.Spinner) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[38]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            );
        // Clears the tag that mapBindings used to find this view, and the following lines do the
        // same for the other bound views. The three id-only underline views keep theirs.
        this.address1.setTag(null);
        this.address1Float.setTag(null);
        this.address2.setTag(null);
        this.address2Float.setTag(null);
        this.addressLabel.setTag(null);
        // Links the toolbar binding to this one, so that its rebind requests are routed through
        // this binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
        // all forward to it explicitly.
        setContainedBinding(this.appToolbar);
        this.birthdateDaySpinner.setTag(null);
        this.birthdateLabel.setTag(null);
        this.birthdateMonthSpinner.setTag(null);
        this.birthdateYearSpinner.setTag(null);
        this.city.setTag(null);
        this.cityFloat.setTag(null);
        this.countryLabel.setTag(null);
        this.countryLine.setTag(null);
        this.countrySpinner.setTag(null);
        this.email.setTag(null);
        this.emailFloat.setTag(null);
        this.emailOptIn.setTag(null);
        this.emergencyContactEmail.setTag(null);
        this.emergencyContactEmailFloat.setTag(null);
        this.emergencyContactLabel.setTag(null);
        this.emergencyContactName.setTag(null);
        this.emergencyContactNameFloat.setTag(null);
        this.emergencyContactPhone.setTag(null);
        this.emergencyContactPhoneFloat.setTag(null);
        this.emergencyContactRelation.setTag(null);
        this.emergencyContactRelationFloat.setTag(null);
        this.firstName.setTag(null);
        this.firstNameFloat.setTag(null);
        this.gender.setTag(null);
        this.genderLabel.setTag(null);
        this.genderLine.setTag(null);
        this.homePhone.setTag(null);
        this.homePhoneFloat.setTag(null);
        this.lastName.setTag(null);
        this.lastNameFloat.setTag(null);
        // Same link for the loading overlay binding, which this class likewise invalidates,
        // queries and binds together with itself.
        setContainedBinding(this.loadingLayout);
        // Slot 0 is the inflated root. It is cast to RelativeLayout, so the layout's root must
        // stay that type or this cast fails.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 11 is the birthdate container, whose visibility follows birthDateVisibility.
        this.birthdateContainer = (android.widget.RelativeLayout) bindings[11];
        this.birthdateContainer.setTag(null);
        this.middleName.setTag(null);
        this.middleNamefloat.setTag(null);
        this.mobilePhone.setTag(null);
        this.mobilePhoneFloat.setTag(null);
        this.newsletterPromotionsCheckbox.setTag(null);
        this.referredBySpinner.setTag(null);
        this.referredbyLabel.setTag(null);
        this.referredbyLine.setTag(null);
        this.stateLabel.setTag(null);
        this.stateLine.setTag(null);
        this.stateSpinner.setTag(null);
        this.workExtension.setTag(null);
        this.workExtensionFloat.setTag(null);
        this.workPhone.setTag(null);
        this.workPhoneFloat.setTag(null);
        this.zip.setTag(null);
        this.zipFloat.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks bit 51, so the first executeBindings reads every field and attaches every input
        // listener.
        invalidateAll();
    }

    /**
     * Forces a complete rebind. It replaces the pending bits with bit 51 alone, which every field
     * mask in executeBindings includes, then invalidates both included layouts and schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000000000000L is 1L << 51. Bit 51 is also the only bit that enters the
                // listener-attaching block, so every invalidateAll repeats those attachments.
                mDirtyFlags = 0x8000000000000L;
                // The second word is cleared instead of set, so hasPendingBindings sees the
                // pending work through the first word.
                mDirtyFlags_1 = 0x0L;
        }
        // The included bindings keep their own dirty state, which these words do not cover, so
        // they are invalidated separately.
        loadingLayout.invalidateAll();
        appToolbar.invalidateAll();
        // Schedules executeBindings rather than running it at once, so several changes before the
        // next frame are handled in one pass.
        requestRebind();
    }

    /**
     * Reports whether a bind is outstanding here or in either include. The words are read under
     * the same lock the writers use, and the includes are asked afterwards, outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        // An include can have pending work while both words here are zero, for example after only
        // its own state changed.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Setter for callers that only know variable ids. Id 57, the same id setViewModel passes to
     * notifyPropertyChanged, is routed to setViewModel; any other id returns false, so the caller
     * can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            // A value that is not an AddClientViewModel throws ClassCastException here. Null
            // passes the cast and leaves the form with no view model.
            setViewModel((com.galrelor.express.feature.clients.add.viewmodel.AddClientViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model before marking bit 50, so the pass this triggers reads the new
     * one. Every field mask of the form 0xc... contains bit 50, so all fields are re-read and
     * re-registered. The listener block, which needs bit 51, is not run again.
     */
    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.clients.add.viewmodel.AddClientViewModel ViewModel) {
        // mViewModel is written outside the lock. The inverse listeners and executeBindings each
        // copy it into a local before use, so a single pass sees one view model throughout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4000000000000L is 1L << 50.
            mDirtyFlags |= 0x4000000000000L;
        }
        // Tells observers of this binding's property 57 that the view model changed.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both includes, so they observe with the same lifecycle owner as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
        appToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change notification to the handler for the local id under which the observable was
     * registered. The id is the first argument of the matching updateRegistration call; for
     * example, viewModel.email is registered as 5 and comes back here as case 5. Ids outside 0 to
     * 49 return false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReferredByPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelBirthdayErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMonthPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelGenderObjects((androidx.databinding.ObservableField<String[]>) object, fieldId);
            case 4 :
                return onChangeViewModelDayObjects((androidx.databinding.ObservableField<String[]>) object, fieldId);
            case 5 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelAddressErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelYearPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelPostalCode((androidx.databinding.ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelReferredByErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelWorkPhoneErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelLastNameErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelLastName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelPromotionOptIn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelHomePhone((androidx.databinding.ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeViewModelDayPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeViewModelStatePosition((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeViewModelCountryPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeViewModelCountryObjects((androidx.databinding.ObservableField<String[]>) object, fieldId);
            case 19 :
                return onChangeViewModelEmergencyContactPhone((androidx.databinding.ObservableField<String>) object, fieldId);
            case 20 :
                return onChangeViewModelStateErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeViewModelEmergencyContactEmail((androidx.databinding.ObservableField<String>) object, fieldId);
            case 22 :
                return onChangeViewModelWorkPhone((androidx.databinding.ObservableField<String>) object, fieldId);
            case 23 :
                return onChangeViewModelAddress1((androidx.databinding.ObservableField<String>) object, fieldId);
            case 24 :
                return onChangeViewModelEmergencyContactPhoneErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 25 :
                return onChangeViewModelMobilePhoneErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 26 :
                return onChangeViewModelPostalCodeInputType((androidx.databinding.ObservableInt) object, fieldId);
            case 27 :
                return onChangeViewModelCity((androidx.databinding.ObservableField<String>) object, fieldId);
            case 28 :
                return onChangeViewModelEmergencyContactEmailErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 29 :
                return onChangeViewModelFirstNameErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 30 :
                return onChangeViewModelAddress2((androidx.databinding.ObservableField<String>) object, fieldId);
            case 31 :
                // Ids 31 and 38 belong to the two included bindings, not to view-model fields.
                // Their bits are left out of the 0xfffbf7fffffffL test in executeBindings.
                return onChangeLoadingLayout((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
            case 32 :
                return onChangeViewModelYearObjects((androidx.databinding.ObservableField<String[]>) object, fieldId);
            case 33 :
                return onChangeViewModelEmergencyContactNameErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 34 :
                return onChangeViewModelFirstName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 35 :
                return onChangeViewModelEmergencyContactRelationErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 36 :
                return onChangeViewModelCityErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 37 :
                return onChangeViewModelPostalCodeErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 38 :
                return onChangeAppToolbar((com.galrelor.express.databinding.ViewToolbarBinding) object, fieldId);
            case 39 :
                return onChangeViewModelEmailErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 40 :
                return onChangeViewModelStateObjects((androidx.databinding.ObservableField<String[]>) object, fieldId);
            case 41 :
                return onChangeViewModelEmergencyContactRelation((androidx.databinding.ObservableField<String>) object, fieldId);
            case 42 :
                return onChangeViewModelGenderPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 43 :
                return onChangeViewModelMiddleNameErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 44 :
                return onChangeViewModelEmergencyContactName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 45 :
                return onChangeViewModelMobilePhone((androidx.databinding.ObservableField<String>) object, fieldId);
            case 46 :
                return onChangeViewModelWorkExtension((androidx.databinding.ObservableField<String>) object, fieldId);
            case 47 :
                return onChangeViewModelMiddleName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 48 :
                return onChangeViewModelEmailOptIn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 49 :
                return onChangeViewModelHomePhoneErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Reached only for an id with no case, and reports no change.
        return false;
    }
    /**
     * Handler for local id 0, viewModel.referredByPosition. Observable fields report a whole-value
     * change with fieldId 0, so only that sets bit 0 (0x1L) and returns true, which lets the base
     * class request a rebind. The next pass re-reads the position and selects it in
     * referredBySpinner. Any other fieldId returns false and leaves the bits alone.
     */
    private boolean onChangeViewModelReferredByPosition(androidx.databinding.ObservableInt ViewModelReferredByPosition, int fieldId) {
        if (fieldId == 0) {
            // Uses the same lock as executeBindings, which reads and clears this word under it. A
            // bit set here either falls into the running pass's snapshot or stays for the next
            // one.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1: birthdayErrorEnabled sets bit 1 (0x2L). The rebind calls
     * ValidationBindingAdapters.error on the month spinner with the birth_date_is_required message
     * and the new flag.
     */
    private boolean onChangeViewModelBirthdayErrorEnabled(androidx.databinding.ObservableBoolean ViewModelBirthdayErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2: monthPosition sets bit 2 (0x4L), after which the month spinner is moved to the
     * stored index. A pick in that spinner also arrives here, through its inverse listener.
     */
    private boolean onChangeViewModelMonthPosition(androidx.databinding.ObservableInt ViewModelMonthPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3: genderObjects sets bit 3 (0x8L), and the gender spinner's entries are rebuilt
     * from the new array. The selected index is tracked separately by genderPosition at bit 42.
     */
    private boolean onChangeViewModelGenderObjects(androidx.databinding.ObservableField<String[]> ViewModelGenderObjects, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4: dayObjects sets bit 4 (0x10L) and rebuilds the day spinner's entries. The chosen
     * day index is tracked separately by bit 15.
     */
    private boolean onChangeViewModelDayObjects(androidx.databinding.ObservableField<String[]> ViewModelDayObjects, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5: email sets bit 5 (0x20L). The next pass writes the value into the email field,
     * and it skips the write when the field already shows that text.
     */
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6: addressErrorEnabled sets bit 6 (0x40L). Its message and error state are applied
     * to address1Float only.
     */
    private boolean onChangeViewModelAddressErrorEnabled(androidx.databinding.ObservableBoolean ViewModelAddressErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7: yearPosition sets bit 7 (0x80L). The year spinner is then moved to that index,
     * which counts into the array from yearObjects.
     */
    private boolean onChangeViewModelYearPosition(androidx.databinding.ObservableInt ViewModelYearPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8: postalCode sets bit 8 (0x100L). The value is written into the view named zip,
     * the same view its inverse listener reads from.
     */
    private boolean onChangeViewModelPostalCode(androidx.databinding.ObservableField<String> ViewModelPostalCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9: referredByErrorEnabled sets bit 9 (0x200L). The flag and the
     * referred_by_is_required message go to ValidationBindingAdapters.error for referredBySpinner.
     */
    private boolean onChangeViewModelReferredByErrorEnabled(androidx.databinding.ObservableBoolean ViewModelReferredByErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10: workPhoneErrorEnabled sets bit 10 (0x400L), which drives setError and
     * setErrorEnabled on workPhoneFloat.
     */
    private boolean onChangeViewModelWorkPhoneErrorEnabled(androidx.databinding.ObservableBoolean ViewModelWorkPhoneErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11: lastNameErrorEnabled sets bit 11 (0x800L). On the next pass a true value shows
     * last_name_is_required on lastNameFloat, and false clears it.
     */
    private boolean onChangeViewModelLastNameErrorEnabled(androidx.databinding.ObservableBoolean ViewModelLastNameErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12: lastName sets bit 12 (0x1000L), and the rebind copies it into the lastName
     * field.
     */
    private boolean onChangeViewModelLastName(androidx.databinding.ObservableField<String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13: promotionOptIn sets bit 13 (0x2000L), after which the newsletter promotions
     * checkbox is set to match.
     */
    private boolean onChangeViewModelPromotionOptIn(androidx.databinding.ObservableBoolean ViewModelPromotionOptIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14: homePhone sets bit 14 (0x4000L), and the value is written to the homePhone
     * field.
     */
    private boolean onChangeViewModelHomePhone(androidx.databinding.ObservableField<String> ViewModelHomePhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15: dayPosition sets bit 15 (0x8000L). Both a set from code and a pick in the day
     * spinner, through its inverse listener, arrive here.
     */
    private boolean onChangeViewModelDayPosition(androidx.databinding.ObservableInt ViewModelDayPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16: statePosition sets bit 16 (0x10000L), which moves stateSpinner to the new
     * index.
     */
    private boolean onChangeViewModelStatePosition(androidx.databinding.ObservableInt ViewModelStatePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 17: countryPosition sets bit 17 (0x20000L), which moves countrySpinner to the new
     * index.
     */
    private boolean onChangeViewModelCountryPosition(androidx.databinding.ObservableInt ViewModelCountryPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 18: countryObjects sets bit 18 (0x40000L), which rebuilds countrySpinner's entries
     * from the new array.
     */
    private boolean onChangeViewModelCountryObjects(androidx.databinding.ObservableField<String[]> ViewModelCountryObjects, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 19: emergencyContactPhone sets bit 19 (0x80000L), and the value is written to the
     * matching text box.
     */
    private boolean onChangeViewModelEmergencyContactPhone(androidx.databinding.ObservableField<String> ViewModelEmergencyContactPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 20: stateErrorEnabled sets bit 20 (0x100000L). The state_is_required message and
     * the flag go to ValidationBindingAdapters.error for stateSpinner.
     */
    private boolean onChangeViewModelStateErrorEnabled(androidx.databinding.ObservableBoolean ViewModelStateErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 21: emergencyContactEmail sets bit 21 (0x200000L), and the text box is updated on
     * the next pass.
     */
    private boolean onChangeViewModelEmergencyContactEmail(androidx.databinding.ObservableField<String> ViewModelEmergencyContactEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 22: workPhone sets bit 22 (0x400000L), and the work phone text box is updated on
     * the next pass.
     */
    private boolean onChangeViewModelWorkPhone(androidx.databinding.ObservableField<String> ViewModelWorkPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 23: address1 sets bit 23 (0x800000L = 1L << 23). Typing in address1 also lands
     * here, through address1androidTextAttrChanged.
     */
    private boolean onChangeViewModelAddress1(androidx.databinding.ObservableField<String> ViewModelAddress1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 24: emergencyContactPhoneErrorEnabled sets bit 24 (0x1000000L), which drives the
     * error on emergencyContactPhoneFloat.
     */
    private boolean onChangeViewModelEmergencyContactPhoneErrorEnabled(androidx.databinding.ObservableBoolean ViewModelEmergencyContactPhoneErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 25: mobilePhoneErrorEnabled sets bit 25 (0x2000000L), which drives the error on
     * mobilePhoneFloat.
     */
    private boolean onChangeViewModelMobilePhoneErrorEnabled(androidx.databinding.ObservableBoolean ViewModelMobilePhoneErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 26: postalCodeInputType sets bit 26 (0x4000000L). The new type reaches zip only
     * when getBuildSdkInt() is 3 or higher.
     */
    private boolean onChangeViewModelPostalCodeInputType(androidx.databinding.ObservableInt ViewModelPostalCodeInputType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 27: city sets bit 27 (0x8000000L), and the value is copied into the city field.
     */
    private boolean onChangeViewModelCity(androidx.databinding.ObservableField<String> ViewModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 28: emergencyContactEmailErrorEnabled sets bit 28 (0x10000000L). The message shown
     * for it is invalid_email_address.
     */
    private boolean onChangeViewModelEmergencyContactEmailErrorEnabled(androidx.databinding.ObservableBoolean ViewModelEmergencyContactEmailErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 29: firstNameErrorEnabled sets bit 29 (0x20000000L), which drives the error on
     * firstNameFloat.
     */
    private boolean onChangeViewModelFirstNameErrorEnabled(androidx.databinding.ObservableBoolean ViewModelFirstNameErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 30: address2 sets bit 30 (0x40000000L), and the value is copied into the address2
     * field.
     */
    private boolean onChangeViewModelAddress2(androidx.databinding.ObservableField<String> ViewModelAddress2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 31 belongs to the loading overlay binding, not to a view-model field. Bit 31
     * (0x80000000L) is outside the 0xfffbf7fffffffL test in executeBindings, so setting it alone
     * causes no view-model reads.
     */
    private boolean onChangeLoadingLayout(com.galrelor.express.databinding.ViewLoadingOverlayBinding LoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 32: yearObjects sets bit 32 (0x100000000L), which rebuilds the year spinner's
     * entries.
     */
    private boolean onChangeViewModelYearObjects(androidx.databinding.ObservableField<String[]> ViewModelYearObjects, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 33: emergencyContactNameErrorEnabled sets bit 33 (0x200000000L), which drives the
     * error on emergencyContactNameFloat.
     */
    private boolean onChangeViewModelEmergencyContactNameErrorEnabled(androidx.databinding.ObservableBoolean ViewModelEmergencyContactNameErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 34: firstName sets bit 34 (0x400000000L), and the value is copied into the
     * firstName field.
     */
    private boolean onChangeViewModelFirstName(androidx.databinding.ObservableField<String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 35: emergencyContactRelationErrorEnabled sets bit 35 (0x800000000L), which drives
     * the error on emergencyContactRelationFloat.
     */
    private boolean onChangeViewModelEmergencyContactRelationErrorEnabled(androidx.databinding.ObservableBoolean ViewModelEmergencyContactRelationErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 36: cityErrorEnabled sets bit 36 (0x1000000000L), which drives the error on
     * cityFloat.
     */
    private boolean onChangeViewModelCityErrorEnabled(androidx.databinding.ObservableBoolean ViewModelCityErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 37: postalCodeErrorEnabled sets bit 37 (0x2000000000L). Its error is shown on
     * zipFloat, the layout around zip.
     */
    private boolean onChangeViewModelPostalCodeErrorEnabled(androidx.databinding.ObservableBoolean ViewModelPostalCodeErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 38 belongs to the toolbar binding. Like bit 31, bit 38 (0x4000000000L) is outside
     * the test that gates view-model reads in executeBindings.
     */
    private boolean onChangeAppToolbar(com.galrelor.express.databinding.ViewToolbarBinding AppToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 39: emailErrorEnabled sets bit 39 (0x8000000000L), which drives the
     * email_is_required error on emailFloat.
     */
    private boolean onChangeViewModelEmailErrorEnabled(androidx.databinding.ObservableBoolean ViewModelEmailErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 40: stateObjects sets bit 40 (0x10000000000L), which rebuilds stateSpinner's
     * entries.
     */
    private boolean onChangeViewModelStateObjects(androidx.databinding.ObservableField<String[]> ViewModelStateObjects, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 41: emergencyContactRelation sets bit 41 (0x20000000000L), and the value is copied
     * into its text box.
     */
    private boolean onChangeViewModelEmergencyContactRelation(androidx.databinding.ObservableField<String> ViewModelEmergencyContactRelation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 42: genderPosition sets bit 42 (0x40000000000L), which moves the gender spinner to
     * that index.
     */
    private boolean onChangeViewModelGenderPosition(androidx.databinding.ObservableInt ViewModelGenderPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 43: middleNameErrorEnabled sets bit 43 (0x80000000000L), which drives the error on
     * the view named middleNamefloat.
     */
    private boolean onChangeViewModelMiddleNameErrorEnabled(androidx.databinding.ObservableBoolean ViewModelMiddleNameErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 44: emergencyContactName sets bit 44 (0x100000000000L), and the value is copied
     * into its text box.
     */
    private boolean onChangeViewModelEmergencyContactName(androidx.databinding.ObservableField<String> ViewModelEmergencyContactName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 45: mobilePhone sets bit 45 (0x200000000000L), and the value is copied into the
     * mobilePhone field.
     */
    private boolean onChangeViewModelMobilePhone(androidx.databinding.ObservableField<String> ViewModelMobilePhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 46: workExtension sets bit 46 (0x400000000000L), and the value is copied into the
     * workExtension field.
     */
    private boolean onChangeViewModelWorkExtension(androidx.databinding.ObservableField<String> ViewModelWorkExtension, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 47: middleName sets bit 47 (0x800000000000L), and the value is copied into the
     * middleName field.
     */
    private boolean onChangeViewModelMiddleName(androidx.databinding.ObservableField<String> ViewModelMiddleName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 48: emailOptIn sets bit 48 (0x1000000000000L). Its masks in executeBindings read
     * 0xd000000000000L, which is this bit together with bits 50 and 51.
     */
    private boolean onChangeViewModelEmailOptIn(androidx.databinding.ObservableBoolean ViewModelEmailOptIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 49, the highest field id: homePhoneErrorEnabled sets bit 49 (0x2000000000000L). Its
     * masks read 0xe000000000000L, which is this bit together with bits 50 and 51.
     */
    private boolean onChangeViewModelHomePhoneErrorEnabled(androidx.databinding.ObservableBoolean ViewModelHomePhoneErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First, for each dirty field, it fetches the observable from the view
     * model, re-registers it under its local id and reads its value into a local. Second, it
     * writes into the views only those locals whose bits were dirty, then runs the includes'
     * bindings. Each field uses the same mask in both phases, so a local not read in this pass is
     * never written to a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and zeroes both words in one locked step. A notification that
        // arrives while the views are updating sets a fresh bit and causes another pass, so it is
        // not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // The whole pass uses this one reference. A setViewModel during the pass takes effect in
        // the next pass, which its bit 50 schedules.
        AddClientViewModel viewModel = mViewModel;
        // Start values for every bound value. With no view model the form binds null text,
        // position 0, unchecked boxes and no errors, and the required-flags block turns every
        // optional section to GONE.
        int viewModelReferredByPositionGet = 0;
        String[] viewModelClientReferralTypes = null;
        int homePhoneVisibility = 0;
        int birthDateVisibility = 0;
        int stateVisibility = 0;
        int workPhoneVisibility = 0;
        int addressVisibility = 0;
        int cityVisibility = 0;
        int middleNameVisibility = 0;
        int emergencyContactVisibility = 0;
        int genderVisibility = 0;
        int postalCodeVisibility = 0;
        int referredByVisibility = 0;
        boolean viewModelBirthdayErrorEnabledGet = false;
        int viewModelMonthPositionGet = 0;
        String[] viewModelGenderObjectsGet = null;
        String[] viewModelDayObjectsGet = null;
        String viewModelEmailGet = null;
        boolean viewModelAddressErrorEnabledGet = false;
        String address1Error = null;
        int viewModelYearPositionGet = 0;
        String viewModelPostalCodeGet = null;
        boolean viewModelReferredByErrorEnabledGet = false;
        boolean viewModelWorkPhoneErrorEnabledGet = false;
        String workPhoneError = null;
        boolean viewModelLastNameErrorEnabledGet = false;
        String lastNameError = null;
        String viewModelLastNameGet = null;
        boolean viewModelPromotionOptInGet = false;
        String viewModelHomePhoneGet = null;
        int viewModelDayPositionGet = 0;
        int viewModelStatePositionGet = 0;
        int viewModelCountryPositionGet = 0;
        String[] viewModelCountryObjectsGet = null;
        String viewModelEmergencyContactPhoneGet = null;
        boolean viewModelStateErrorEnabledGet = false;
        String viewModelEmergencyContactEmailGet = null;
        String viewModelWorkPhoneGet = null;
        String viewModelAddress1Get = null;
        boolean viewModelEmergencyContactPhoneErrorEnabledGet = false;
        String emergencyContactPhoneError = null;
        boolean viewModelMobilePhoneErrorEnabledGet = false;
        String mobilePhoneError = null;
        int viewModelPostalCodeInputTypeGet = 0;
        String viewModelCityGet = null;
        boolean viewModelEmergencyContactEmailErrorEnabledGet = false;
        String emergencyContactEmailError = null;
        boolean viewModelFirstNameErrorEnabledGet = false;
        String firstNameError = null;
        String viewModelAddress2Get = null;
        String[] viewModelYearObjectsGet = null;
        boolean viewModelEmergencyContactNameErrorEnabledGet = false;
        String emergencyContactNameError = null;
        String viewModelFirstNameGet = null;
        boolean viewModelEmergencyContactRelationErrorEnabledGet = false;
        String emergencyContactRelationError = null;
        boolean viewModelCityErrorEnabledGet = false;
        String cityError = null;
        boolean viewModelPostalCodeErrorEnabledGet = false;
        String postalCodeError = null;
        boolean viewModelEmailErrorEnabledGet = false;
        String emailError = null;
        String[] viewModelStateObjectsGet = null;
        String viewModelEmergencyContactRelationGet = null;
        int viewModelGenderPositionGet = 0;
        boolean viewModelMiddleNameErrorEnabledGet = false;
        String middleNameError = null;
        String viewModelEmergencyContactNameGet = null;
        String viewModelMobilePhoneGet = null;
        String viewModelWorkExtensionGet = null;
        String viewModelMiddleNameGet = null;
        boolean viewModelEmailOptInGet = false;
        boolean viewModelHomePhoneErrorEnabledGet = false;
        String homePhoneError = null;

        // 0xfffbf7fffffffL covers bits 0 to 51 except 31 and 38, the two include bits. For
        // example, a pass caused only by the overlay has dirtyFlags 0x80000000L, so this test
        // gives 0 and every view-model read is skipped.
        if ((dirtyFlags & 0xfffbf7fffffffL) != 0) {

                // Each field mask is the field's own bit plus bits 50 and 51 (0xc000000000000L). A
                // field is therefore re-read when it changed, when the view model was replaced, or
                // on a full rebind. Here 0xc000000000001L is bit 0, referredByPosition.
                if ((dirtyFlags & 0xc000000000001L) != 0) {
                        ObservableInt viewModelReferredByPosition = null;
                        if (viewModel != null) {
                            // read viewModel.referredByPosition
                            viewModelReferredByPosition = viewModel.getReferredByPosition();
                        }
                        // Points local id 0 at the current observable and drops the registration
                        // on any earlier one. A null observable only unregisters, so a replaced
                        // view model stops triggering this binding.
                        updateRegistration(0, viewModelReferredByPosition);

                        // With a null observable the position stays 0, and referredBySpinner is
                        // moved to its first entry.
                        if (viewModelReferredByPosition != null) {
                            // read viewModel.referredByPosition.get()
                            viewModelReferredByPositionGet = viewModelReferredByPosition.get();
                        }
                }
                // The required flags and referral types come from plain getters that are never
                // registered. They are read only on bit 50 or 51, so a later change to them alone
                // reaches the views only after setViewModel or invalidateAll.
                if ((dirtyFlags & 0xc000000000000L) != 0) {
                        boolean viewModelHomePhoneRequired = false;
                        boolean viewModelBirthDateRequired = false;
                        boolean viewModelStateRequired = false;
                        boolean viewModelWorkPhoneRequired = false;
                        boolean viewModelAddressRequired = false;
                        boolean viewModelCityRequired = false;
                        boolean viewModelMiddleNameRequired = false;
                        boolean viewModelEmergencyContactRequired = false;
                        boolean viewModelGenderRequired = false;
                        boolean viewModelPostalCodeRequired = false;
                        boolean viewModelReferredByRequired = false;
                        // With no view model every required flag stays false, so each optional
                        // section below becomes GONE.
                        if (viewModel != null) {
                            viewModelHomePhoneRequired = viewModel.getHomePhoneRequired();
                            viewModelBirthDateRequired = viewModel.getBirthDateRequired();
                            viewModelStateRequired = viewModel.getStateRequired();
                            viewModelWorkPhoneRequired = viewModel.getWorkPhoneRequired();
                            viewModelAddressRequired = viewModel.getAddressRequired();
                            viewModelCityRequired = viewModel.getCityRequired();
                            // The referral types array is read here rather than in a block of its
                            // own. It is applied in the visibility step, together with
                            // referredByVisibility.
                            viewModelClientReferralTypes = viewModel.getClientReferralTypes();
                            viewModelMiddleNameRequired = viewModel.getMiddleNameRequired();
                            viewModelEmergencyContactRequired = viewModel.getEmergencyContactRequired();
                            viewModelGenderRequired = viewModel.getGenderRequired();
                            viewModelPostalCodeRequired = viewModel.getPostalCodeRequired();
                            viewModelReferredByRequired = viewModel.getReferredByRequired();
                        }
                        dirtyFlags |= viewModelAddressRequired ? 0x800000000000000L : 0x400000000000000L;

                        // optional fields are only shown when the studio requires them
                        homePhoneVisibility = viewModelHomePhoneRequired ? View.VISIBLE : View.GONE;
                        birthDateVisibility = viewModelBirthDateRequired ? View.VISIBLE : View.GONE;
                        stateVisibility = viewModelStateRequired ? View.VISIBLE : View.GONE;
                        workPhoneVisibility = viewModelWorkPhoneRequired ? View.VISIBLE : View.GONE;
                        // One visibility value covers both address lines and the address label in
                        // the apply step.
                        addressVisibility = viewModelAddressRequired ? View.VISIBLE : View.GONE;
                        cityVisibility = viewModelCityRequired ? View.VISIBLE : View.GONE;
                        middleNameVisibility = viewModelMiddleNameRequired ? View.VISIBLE : View.GONE;
                        emergencyContactVisibility = viewModelEmergencyContactRequired ? View.VISIBLE : View.GONE;
                        genderVisibility = viewModelGenderRequired ? View.VISIBLE : View.GONE;
                        postalCodeVisibility = viewModelPostalCodeRequired ? View.VISIBLE : View.GONE;
                        referredByVisibility = viewModelReferredByRequired ? View.VISIBLE : View.GONE;
                }
                // Only the flag is read here. The message is loaded in the apply step and passed
                // with the flag to ValidationBindingAdapters.error.
                if ((dirtyFlags & 0xc000000000002L) != 0) {
                        ObservableBoolean viewModelBirthdayErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.birthdayErrorEnabled
                            viewModelBirthdayErrorEnabled = viewModel.getBirthdayErrorEnabled();
                        }
                        // Id 1 holds birthdayErrorEnabled, and its changes come back through case
                        // 1 of onFieldChange.
                        updateRegistration(1, viewModelBirthdayErrorEnabled);

                        if (viewModelBirthdayErrorEnabled != null) {
                            // read viewModel.birthdayErrorEnabled.get()
                            viewModelBirthdayErrorEnabledGet = viewModelBirthdayErrorEnabled.get();
                        }
                }
                if ((dirtyFlags & 0xc000000000004L) != 0) {
                        ObservableInt viewModelMonthPosition = null;
                        if (viewModel != null) {
                            // read viewModel.monthPosition
                            viewModelMonthPosition = viewModel.getMonthPosition();
                        }
                        updateRegistration(2, viewModelMonthPosition);

                        if (viewModelMonthPosition != null) {
                            // read viewModel.monthPosition.get()
                            viewModelMonthPositionGet = viewModelMonthPosition.get();
                        }
                }
                if ((dirtyFlags & 0xc000000000008L) != 0) {
                        ObservableField<String[]> viewModelGenderObjects = null;
                        if (viewModel != null) {
                            // read viewModel.genderObjects
                            viewModelGenderObjects = viewModel.getGenderObjects();
                        }
                        updateRegistration(3, viewModelGenderObjects);

                        if (viewModelGenderObjects != null) {
                            // read viewModel.genderObjects.get()
                            viewModelGenderObjectsGet = viewModelGenderObjects.get();
                        }
                }
                if ((dirtyFlags & 0xc000000000010L) != 0) {
                        ObservableField<String[]> viewModelDayObjects = null;
                        if (viewModel != null) {
                            // read viewModel.dayObjects
                            viewModelDayObjects = viewModel.getDayObjects();
                        }
                        updateRegistration(4, viewModelDayObjects);

                        if (viewModelDayObjects != null) {
                            // read viewModel.dayObjects.get()
                            viewModelDayObjectsGet = viewModelDayObjects.get();
                        }
                }
                if ((dirtyFlags & 0xc000000000020L) != 0) {
                        ObservableField<String> viewModelEmail = null;
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        updateRegistration(5, viewModelEmail);

                        if (viewModelEmail != null) {
                            // read viewModel.email.get()
                            viewModelEmailGet = viewModelEmail.get();
                        }
                }
                // Reads the address error flag, then derives the message for the first address
                // line from it.
                if ((dirtyFlags & 0xc000000000040L) != 0) {
                        ObservableBoolean viewModelAddressErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.addressErrorEnabled
                            viewModelAddressErrorEnabled = viewModel.getAddressErrorEnabled();
                        }
                        updateRegistration(6, viewModelAddressErrorEnabled);

                        if (viewModelAddressErrorEnabled != null) {
                            // read viewModel.addressErrorEnabled.get()
                            viewModelAddressErrorEnabledGet = viewModelAddressErrorEnabled.get();
                        }

                        // The message is loaded only when the flag is true; otherwise the value is
                        // null. Only address1Float receives it, and address2Float has no error
                        // binding in this class.
                        address1Error = ((viewModelAddressErrorEnabledGet) ? (address1Float.getResources().getString(R.string.address_line_one_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc000000000080L) != 0) {
                        ObservableInt viewModelYearPosition = null;
                        if (viewModel != null) {
                            // read viewModel.yearPosition
                            viewModelYearPosition = viewModel.getYearPosition();
                        }
                        updateRegistration(7, viewModelYearPosition);

                        if (viewModelYearPosition != null) {
                            // read viewModel.yearPosition.get()
                            viewModelYearPositionGet = viewModelYearPosition.get();
                        }
                }
                if ((dirtyFlags & 0xc000000000100L) != 0) {
                        ObservableField<String> viewModelPostalCode = null;
                        if (viewModel != null) {
                            // read viewModel.postalCode
                            viewModelPostalCode = viewModel.getPostalCode();
                        }
                        updateRegistration(8, viewModelPostalCode);

                        if (viewModelPostalCode != null) {
                            // read viewModel.postalCode.get()
                            viewModelPostalCodeGet = viewModelPostalCode.get();
                        }
                }
                if ((dirtyFlags & 0xc000000000200L) != 0) {
                        ObservableBoolean viewModelReferredByErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.referredByErrorEnabled
                            viewModelReferredByErrorEnabled = viewModel.getReferredByErrorEnabled();
                        }
                        updateRegistration(9, viewModelReferredByErrorEnabled);

                        if (viewModelReferredByErrorEnabled != null) {
                            // read viewModel.referredByErrorEnabled.get()
                            viewModelReferredByErrorEnabledGet = viewModelReferredByErrorEnabled.get();
                        }
                }
                if ((dirtyFlags & 0xc000000000400L) != 0) {
                        ObservableBoolean viewModelWorkPhoneErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.workPhoneErrorEnabled
                            viewModelWorkPhoneErrorEnabled = viewModel.getWorkPhoneErrorEnabled();
                        }
                        updateRegistration(10, viewModelWorkPhoneErrorEnabled);

                        if (viewModelWorkPhoneErrorEnabled != null) {
                            // read viewModel.workPhoneErrorEnabled.get()
                            viewModelWorkPhoneErrorEnabledGet = viewModelWorkPhoneErrorEnabled.get();
                        }

                        // Loaded from workPhoneFloat's resources when the flag is true; otherwise
                        // the value is null, which clears the error in the apply step.
                        workPhoneError = ((viewModelWorkPhoneErrorEnabledGet) ? (workPhoneFloat.getResources().getString(R.string.work_name_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc000000000800L) != 0) {
                        ObservableBoolean viewModelLastNameErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.lastNameErrorEnabled
                            viewModelLastNameErrorEnabled = viewModel.getLastNameErrorEnabled();
                        }
                        updateRegistration(11, viewModelLastNameErrorEnabled);

                        if (viewModelLastNameErrorEnabled != null) {
                            // read viewModel.lastNameErrorEnabled.get()
                            viewModelLastNameErrorEnabledGet = viewModelLastNameErrorEnabled.get();
                        }

                        // Example: lastNameErrorEnabled true gives last_name_is_required from
                        // lastNameFloat's resources; false gives null, which the apply step passes
                        // to setError.
                        lastNameError = ((viewModelLastNameErrorEnabledGet) ? (lastNameFloat.getResources().getString(R.string.last_name_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc000000001000L) != 0) {
                        ObservableField<String> viewModelLastName = null;
                        if (viewModel != null) {
                            // read viewModel.lastName
                            viewModelLastName = viewModel.getLastName();
                        }
                        updateRegistration(12, viewModelLastName);

                        if (viewModelLastName != null) {
                            // read viewModel.lastName.get()
                            viewModelLastNameGet = viewModelLastName.get();
                        }
                }
                if ((dirtyFlags & 0xc000000002000L) != 0) {
                        ObservableBoolean viewModelPromotionOptIn = null;
                        if (viewModel != null) {
                            // read viewModel.promotionOptIn
                            viewModelPromotionOptIn = viewModel.getPromotionOptIn();
                        }
                        updateRegistration(13, viewModelPromotionOptIn);

                        if (viewModelPromotionOptIn != null) {
                            // read viewModel.promotionOptIn.get()
                            viewModelPromotionOptInGet = viewModelPromotionOptIn.get();
                        }
                }
                if ((dirtyFlags & 0xc000000004000L) != 0) {
                        ObservableField<String> viewModelHomePhone = null;
                        if (viewModel != null) {
                            // read viewModel.homePhone
                            viewModelHomePhone = viewModel.getHomePhone();
                        }
                        updateRegistration(14, viewModelHomePhone);

                        if (viewModelHomePhone != null) {
                            // read viewModel.homePhone.get()
                            viewModelHomePhoneGet = viewModelHomePhone.get();
                        }
                }
                if ((dirtyFlags & 0xc000000008000L) != 0) {
                        ObservableInt viewModelDayPosition = null;
                        if (viewModel != null) {
                            // read viewModel.dayPosition
                            viewModelDayPosition = viewModel.getDayPosition();
                        }
                        updateRegistration(15, viewModelDayPosition);

                        if (viewModelDayPosition != null) {
                            // read viewModel.dayPosition.get()
                            viewModelDayPositionGet = viewModelDayPosition.get();
                        }
                }
                if ((dirtyFlags & 0xc000000010000L) != 0) {
                        ObservableInt viewModelStatePosition = null;
                        if (viewModel != null) {
                            // read viewModel.statePosition
                            viewModelStatePosition = viewModel.getStatePosition();
                        }
                        updateRegistration(16, viewModelStatePosition);

                        if (viewModelStatePosition != null) {
                            // read viewModel.statePosition.get()
                            viewModelStatePositionGet = viewModelStatePosition.get();
                        }
                }
                if ((dirtyFlags & 0xc000000020000L) != 0) {
                        ObservableInt viewModelCountryPosition = null;
                        if (viewModel != null) {
                            // read viewModel.countryPosition
                            viewModelCountryPosition = viewModel.getCountryPosition();
                        }
                        updateRegistration(17, viewModelCountryPosition);

                        if (viewModelCountryPosition != null) {
                            // read viewModel.countryPosition.get()
                            viewModelCountryPositionGet = viewModelCountryPosition.get();
                        }
                }
                if ((dirtyFlags & 0xc000000040000L) != 0) {
                        ObservableField<String[]> viewModelCountryObjects = null;
                        if (viewModel != null) {
                            // read viewModel.countryObjects
                            viewModelCountryObjects = viewModel.getCountryObjects();
                        }
                        updateRegistration(18, viewModelCountryObjects);

                        if (viewModelCountryObjects != null) {
                            // read viewModel.countryObjects.get()
                            viewModelCountryObjectsGet = viewModelCountryObjects.get();
                        }
                }
                if ((dirtyFlags & 0xc000000080000L) != 0) {
                        ObservableField<String> viewModelEmergencyContactPhone = null;
                        if (viewModel != null) {
                            // read viewModel.emergencyContactPhone
                            viewModelEmergencyContactPhone = viewModel.getEmergencyContactPhone();
                        }
                        updateRegistration(19, viewModelEmergencyContactPhone);

                        if (viewModelEmergencyContactPhone != null) {
                            // read viewModel.emergencyContactPhone.get()
                            viewModelEmergencyContactPhoneGet = viewModelEmergencyContactPhone.get();
                        }
                }
                if ((dirtyFlags & 0xc000000100000L) != 0) {
                        ObservableBoolean viewModelStateErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.stateErrorEnabled
                            viewModelStateErrorEnabled = viewModel.getStateErrorEnabled();
                        }
                        updateRegistration(20, viewModelStateErrorEnabled);

                        if (viewModelStateErrorEnabled != null) {
                            // read viewModel.stateErrorEnabled.get()
                            viewModelStateErrorEnabledGet = viewModelStateErrorEnabled.get();
                        }
                }
                if ((dirtyFlags & 0xc000000200000L) != 0) {
                        ObservableField<String> viewModelEmergencyContactEmail = null;
                        if (viewModel != null) {
                            // read viewModel.emergencyContactEmail
                            viewModelEmergencyContactEmail = viewModel.getEmergencyContactEmail();
                        }
                        updateRegistration(21, viewModelEmergencyContactEmail);

                        if (viewModelEmergencyContactEmail != null) {
                            // read viewModel.emergencyContactEmail.get()
                            viewModelEmergencyContactEmailGet = viewModelEmergencyContactEmail.get();
                        }
                }
                if ((dirtyFlags & 0xc000000400000L) != 0) {
                        ObservableField<String> viewModelWorkPhone = null;
                        if (viewModel != null) {
                            // read viewModel.workPhone
                            viewModelWorkPhone = viewModel.getWorkPhone();
                        }
                        updateRegistration(22, viewModelWorkPhone);

                        if (viewModelWorkPhone != null) {
                            // read viewModel.workPhone.get()
                            viewModelWorkPhoneGet = viewModelWorkPhone.get();
                        }
                }
                if ((dirtyFlags & 0xc000000800000L) != 0) {
                        ObservableField<String> viewModelAddress1 = null;
                        if (viewModel != null) {
                            // read viewModel.address1
                            viewModelAddress1 = viewModel.getAddress1();
                        }
                        updateRegistration(23, viewModelAddress1);

                        if (viewModelAddress1 != null) {
                            // read viewModel.address1.get()
                            viewModelAddress1Get = viewModelAddress1.get();
                        }
                }
                if ((dirtyFlags & 0xc000001000000L) != 0) {
                        ObservableBoolean viewModelEmergencyContactPhoneErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.emergencyContactPhoneErrorEnabled
                            viewModelEmergencyContactPhoneErrorEnabled = viewModel.getEmergencyContactPhoneErrorEnabled();
                        }
                        updateRegistration(24, viewModelEmergencyContactPhoneErrorEnabled);

                        if (viewModelEmergencyContactPhoneErrorEnabled != null) {
                            // read viewModel.emergencyContactPhoneErrorEnabled.get()
                            viewModelEmergencyContactPhoneErrorEnabledGet = viewModelEmergencyContactPhoneErrorEnabled.get();
                        }

                        emergencyContactPhoneError = ((viewModelEmergencyContactPhoneErrorEnabledGet) ? (emergencyContactPhoneFloat.getResources().getString(R.string.emergency_contact_phone_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc000002000000L) != 0) {
                        ObservableBoolean viewModelMobilePhoneErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.mobilePhoneErrorEnabled
                            viewModelMobilePhoneErrorEnabled = viewModel.getMobilePhoneErrorEnabled();
                        }
                        updateRegistration(25, viewModelMobilePhoneErrorEnabled);

                        if (viewModelMobilePhoneErrorEnabled != null) {
                            // read viewModel.mobilePhoneErrorEnabled.get()
                            viewModelMobilePhoneErrorEnabledGet = viewModelMobilePhoneErrorEnabled.get();
                        }
                        dirtyFlags |= viewModelMobilePhoneErrorEnabledGet ? 0x8000000000000000L : 0x4000000000000000L;

                        mobilePhoneError = ((viewModelMobilePhoneErrorEnabledGet) ? (mobilePhoneFloat.getResources().getString(R.string.mobile_phone_is_required)) : (null));
                }
                // Reads the postal code input type as an int. With no view model it stays 0, and
                // that 0 is what setInputType receives.
                if ((dirtyFlags & 0xc000004000000L) != 0) {
                        ObservableInt viewModelPostalCodeInputType = null;
                        if (viewModel != null) {
                            // read viewModel.postalCodeInputType
                            viewModelPostalCodeInputType = viewModel.getPostalCodeInputType();
                        }
                        updateRegistration(26, viewModelPostalCodeInputType);

                        if (viewModelPostalCodeInputType != null) {
                            // read viewModel.postalCodeInputType.get()
                            viewModelPostalCodeInputTypeGet = viewModelPostalCodeInputType.get();
                        }
                }
                if ((dirtyFlags & 0xc000008000000L) != 0) {
                        ObservableField<String> viewModelCity = null;
                        if (viewModel != null) {
                            // read viewModel.city
                            viewModelCity = viewModel.getCity();
                        }
                        updateRegistration(27, viewModelCity);

                        if (viewModelCity != null) {
                            // read viewModel.city.get()
                            viewModelCityGet = viewModelCity.get();
                        }
                }
                if ((dirtyFlags & 0xc000010000000L) != 0) {
                        ObservableBoolean viewModelEmergencyContactEmailErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.emergencyContactEmailErrorEnabled
                            viewModelEmergencyContactEmailErrorEnabled = viewModel.getEmergencyContactEmailErrorEnabled();
                        }
                        updateRegistration(28, viewModelEmergencyContactEmailErrorEnabled);

                        if (viewModelEmergencyContactEmailErrorEnabled != null) {
                            // read viewModel.emergencyContactEmailErrorEnabled.get()
                            viewModelEmergencyContactEmailErrorEnabledGet = viewModelEmergencyContactEmailErrorEnabled.get();
                        }

                        // This field's error message is invalid_email_address, while the other
                        // fields use messages named for a required value.
                        emergencyContactEmailError = ((viewModelEmergencyContactEmailErrorEnabledGet) ? (emergencyContactEmailFloat.getResources().getString(R.string.invalid_email_address)) : (null));
                }
                if ((dirtyFlags & 0xc000020000000L) != 0) {
                        ObservableBoolean viewModelFirstNameErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.firstNameErrorEnabled
                            viewModelFirstNameErrorEnabled = viewModel.getFirstNameErrorEnabled();
                        }
                        updateRegistration(29, viewModelFirstNameErrorEnabled);

                        if (viewModelFirstNameErrorEnabled != null) {
                            // read viewModel.firstNameErrorEnabled.get()
                            viewModelFirstNameErrorEnabledGet = viewModelFirstNameErrorEnabled.get();
                        }

                        firstNameError = ((viewModelFirstNameErrorEnabledGet) ? (firstNameFloat.getResources().getString(R.string.first_name_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc000040000000L) != 0) {
                        ObservableField<String> viewModelAddress2 = null;
                        if (viewModel != null) {
                            // read viewModel.address2
                            viewModelAddress2 = viewModel.getAddress2();
                        }
                        updateRegistration(30, viewModelAddress2);

                        if (viewModelAddress2 != null) {
                            // read viewModel.address2.get()
                            viewModelAddress2Get = viewModelAddress2.get();
                        }
                }
                if ((dirtyFlags & 0xc000100000000L) != 0) {
                        ObservableField<String[]> viewModelYearObjects = null;
                        if (viewModel != null) {
                            // read viewModel.yearObjects
                            viewModelYearObjects = viewModel.getYearObjects();
                        }
                        // Local id 32 follows 30 because 31 belongs to the loading overlay
                        // binding.
                        updateRegistration(32, viewModelYearObjects);

                        if (viewModelYearObjects != null) {
                            // read viewModel.yearObjects.get()
                            viewModelYearObjectsGet = viewModelYearObjects.get();
                        }
                }
                if ((dirtyFlags & 0xc000200000000L) != 0) {
                        ObservableBoolean viewModelEmergencyContactNameErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.emergencyContactNameErrorEnabled
                            viewModelEmergencyContactNameErrorEnabled = viewModel.getEmergencyContactNameErrorEnabled();
                        }
                        updateRegistration(33, viewModelEmergencyContactNameErrorEnabled);

                        if (viewModelEmergencyContactNameErrorEnabled != null) {
                            // read viewModel.emergencyContactNameErrorEnabled.get()
                            viewModelEmergencyContactNameErrorEnabledGet = viewModelEmergencyContactNameErrorEnabled.get();
                        }
                        dirtyFlags |= viewModelEmergencyContactNameErrorEnabledGet ? 0x200000000000000L : 0x100000000000000L;

                        emergencyContactNameError = ((viewModelEmergencyContactNameErrorEnabledGet) ? (emergencyContactNameFloat.getResources().getString(R.string.emergency_contact_name_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc000400000000L) != 0) {
                        ObservableField<String> viewModelFirstName = null;
                        if (viewModel != null) {
                            // read viewModel.firstName
                            viewModelFirstName = viewModel.getFirstName();
                        }
                        updateRegistration(34, viewModelFirstName);

                        if (viewModelFirstName != null) {
                            // read viewModel.firstName.get()
                            viewModelFirstNameGet = viewModelFirstName.get();
                        }
                }
                if ((dirtyFlags & 0xc000800000000L) != 0) {
                        ObservableBoolean viewModelEmergencyContactRelationErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.emergencyContactRelationErrorEnabled
                            viewModelEmergencyContactRelationErrorEnabled = viewModel.getEmergencyContactRelationErrorEnabled();
                        }
                        updateRegistration(35, viewModelEmergencyContactRelationErrorEnabled);

                        if (viewModelEmergencyContactRelationErrorEnabled != null) {
                            // read viewModel.emergencyContactRelationErrorEnabled.get()
                            viewModelEmergencyContactRelationErrorEnabledGet = viewModelEmergencyContactRelationErrorEnabled.get();
                        }

                        emergencyContactRelationError = ((viewModelEmergencyContactRelationErrorEnabledGet) ? (emergencyContactRelationFloat.getResources().getString(R.string.emergency_contact_relation_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc001000000000L) != 0) {
                        ObservableBoolean viewModelCityErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.cityErrorEnabled
                            viewModelCityErrorEnabled = viewModel.getCityErrorEnabled();
                        }
                        updateRegistration(36, viewModelCityErrorEnabled);

                        if (viewModelCityErrorEnabled != null) {
                            // read viewModel.cityErrorEnabled.get()
                            viewModelCityErrorEnabledGet = viewModelCityErrorEnabled.get();
                        }
                        dirtyFlags |= viewModelCityErrorEnabledGet ? 0x20000000000000L : 0x10000000000000L;

                        cityError = ((viewModelCityErrorEnabledGet) ? (cityFloat.getResources().getString(R.string.city_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc002000000000L) != 0) {
                        ObservableBoolean viewModelPostalCodeErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.postalCodeErrorEnabled
                            viewModelPostalCodeErrorEnabled = viewModel.getPostalCodeErrorEnabled();
                        }
                        updateRegistration(37, viewModelPostalCodeErrorEnabled);

                        if (viewModelPostalCodeErrorEnabled != null) {
                            // read viewModel.postalCodeErrorEnabled.get()
                            viewModelPostalCodeErrorEnabledGet = viewModelPostalCodeErrorEnabled.get();
                        }

                        // The postal code error is shown on zipFloat, the layout around the zip
                        // field.
                        postalCodeError = ((viewModelPostalCodeErrorEnabledGet) ? (zipFloat.getResources().getString(R.string.postal_code_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc008000000000L) != 0) {
                        ObservableBoolean viewModelEmailErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.emailErrorEnabled
                            viewModelEmailErrorEnabled = viewModel.getEmailErrorEnabled();
                        }
                        // Id 39 follows 37 because 38 belongs to the toolbar binding.
                        updateRegistration(39, viewModelEmailErrorEnabled);

                        if (viewModelEmailErrorEnabled != null) {
                            // read viewModel.emailErrorEnabled.get()
                            viewModelEmailErrorEnabledGet = viewModelEmailErrorEnabled.get();
                        }
                        dirtyFlags |= viewModelEmailErrorEnabledGet ? 0x2000000000000000L : 0x1000000000000000L;

                        emailError = ((viewModelEmailErrorEnabledGet) ? (emailFloat.getResources().getString(R.string.email_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc010000000000L) != 0) {
                        ObservableField<String[]> viewModelStateObjects = null;
                        if (viewModel != null) {
                            // read viewModel.stateObjects
                            viewModelStateObjects = viewModel.getStateObjects();
                        }
                        updateRegistration(40, viewModelStateObjects);

                        if (viewModelStateObjects != null) {
                            // read viewModel.stateObjects.get()
                            viewModelStateObjectsGet = viewModelStateObjects.get();
                        }
                }
                if ((dirtyFlags & 0xc020000000000L) != 0) {
                        ObservableField<String> viewModelEmergencyContactRelation = null;
                        if (viewModel != null) {
                            // read viewModel.emergencyContactRelation
                            viewModelEmergencyContactRelation = viewModel.getEmergencyContactRelation();
                        }
                        updateRegistration(41, viewModelEmergencyContactRelation);

                        if (viewModelEmergencyContactRelation != null) {
                            // read viewModel.emergencyContactRelation.get()
                            viewModelEmergencyContactRelationGet = viewModelEmergencyContactRelation.get();
                        }
                }
                if ((dirtyFlags & 0xc040000000000L) != 0) {
                        ObservableInt viewModelGenderPosition = null;
                        if (viewModel != null) {
                            // read viewModel.genderPosition
                            viewModelGenderPosition = viewModel.getGenderPosition();
                        }
                        updateRegistration(42, viewModelGenderPosition);

                        if (viewModelGenderPosition != null) {
                            // read viewModel.genderPosition.get()
                            viewModelGenderPositionGet = viewModelGenderPosition.get();
                        }
                }
                if ((dirtyFlags & 0xc080000000000L) != 0) {
                        ObservableBoolean viewModelMiddleNameErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.middleNameErrorEnabled
                            viewModelMiddleNameErrorEnabled = viewModel.getMiddleNameErrorEnabled();
                        }
                        updateRegistration(43, viewModelMiddleNameErrorEnabled);

                        if (viewModelMiddleNameErrorEnabled != null) {
                            // read viewModel.middleNameErrorEnabled.get()
                            viewModelMiddleNameErrorEnabledGet = viewModelMiddleNameErrorEnabled.get();
                        }
                        dirtyFlags |= viewModelMiddleNameErrorEnabledGet ? 0x80000000000000L : 0x40000000000000L;

                        middleNameError = ((viewModelMiddleNameErrorEnabledGet) ? (middleNamefloat.getResources().getString(R.string.middle_name_is_required)) : (null));
                }
                if ((dirtyFlags & 0xc100000000000L) != 0) {
                        ObservableField<String> viewModelEmergencyContactName = null;
                        if (viewModel != null) {
                            // read viewModel.emergencyContactName
                            viewModelEmergencyContactName = viewModel.getEmergencyContactName();
                        }
                        updateRegistration(44, viewModelEmergencyContactName);

                        if (viewModelEmergencyContactName != null) {
                            // read viewModel.emergencyContactName.get()
                            viewModelEmergencyContactNameGet = viewModelEmergencyContactName.get();
                        }
                }
                if ((dirtyFlags & 0xc200000000000L) != 0) {
                        ObservableField<String> viewModelMobilePhone = null;
                        if (viewModel != null) {
                            // read viewModel.mobilePhone
                            viewModelMobilePhone = viewModel.getMobilePhone();
                        }
                        updateRegistration(45, viewModelMobilePhone);

                        if (viewModelMobilePhone != null) {
                            // read viewModel.mobilePhone.get()
                            viewModelMobilePhoneGet = viewModelMobilePhone.get();
                        }
                }
                if ((dirtyFlags & 0xc400000000000L) != 0) {
                        ObservableField<String> viewModelWorkExtension = null;
                        if (viewModel != null) {
                            // read viewModel.workExtension
                            viewModelWorkExtension = viewModel.getWorkExtension();
                        }
                        updateRegistration(46, viewModelWorkExtension);

                        if (viewModelWorkExtension != null) {
                            // read viewModel.workExtension.get()
                            viewModelWorkExtensionGet = viewModelWorkExtension.get();
                        }
                }
                if ((dirtyFlags & 0xc800000000000L) != 0) {
                        ObservableField<String> viewModelMiddleName = null;
                        if (viewModel != null) {
                            // read viewModel.middleName
                            viewModelMiddleName = viewModel.getMiddleName();
                        }
                        updateRegistration(47, viewModelMiddleName);

                        if (viewModelMiddleName != null) {
                            // read viewModel.middleName.get()
                            viewModelMiddleNameGet = viewModelMiddleName.get();
                        }
                }
                // Mask 0xd000000000000L is bit 48 plus bits 50 and 51. At these high bits the
                // field's own bit shares the leading hex digit with them.
                if ((dirtyFlags & 0xd000000000000L) != 0) {
                        ObservableBoolean viewModelEmailOptIn = null;
                        if (viewModel != null) {
                            // read viewModel.emailOptIn
                            viewModelEmailOptIn = viewModel.getEmailOptIn();
                        }
                        updateRegistration(48, viewModelEmailOptIn);

                        if (viewModelEmailOptIn != null) {
                            // read viewModel.emailOptIn.get()
                            viewModelEmailOptInGet = viewModelEmailOptIn.get();
                        }
                }
                // Mask 0xe000000000000L combines bit 49 with bits 50 and 51.
                if ((dirtyFlags & 0xe000000000000L) != 0) {
                        ObservableBoolean viewModelHomePhoneErrorEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.homePhoneErrorEnabled
                            viewModelHomePhoneErrorEnabled = viewModel.getHomePhoneErrorEnabled();
                        }
                        updateRegistration(49, viewModelHomePhoneErrorEnabled);

                        if (viewModelHomePhoneErrorEnabled != null) {
                            // read viewModel.homePhoneErrorEnabled.get()
                            viewModelHomePhoneErrorEnabledGet = viewModelHomePhoneErrorEnabled.get();
                        }

                        homePhoneError = ((viewModelHomePhoneErrorEnabledGet) ? (homePhoneFloat.getResources().getString(R.string.home_phone_is_required)) : (null));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc000000800000L) != 0) {
            // base address1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address1, viewModelAddress1Get);
        }
        // Bit 51 comes only from invalidateAll, including the call in the constructor. This block
        // attaches every text watcher, item-selected listener and checked listener that feeds the
        // inverse listeners, and it sets the fixed month list and gender label. A setViewModel
        // alone, which sets bit 50, does not repeat it.
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            // base address1
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.address1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, address1androidTextAttrChanged);
            // base address2
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.address2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, address2androidTextAttrChanged);
            // base birthdateDaySpinner
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.birthdateDaySpinner, null, null, birthdateDaySpinnerandroidSelectedItemPositionAttrChanged);
            // base birthdateMonthSpinner
            Spinner birthdateMonthSpinner = this.birthdateMonthSpinner;
            // The month spinner takes its entries from the month_names string array, not from the
            // view model, so monthPosition counts into that array.
            SpinnerBindingAdapterKt.setSpinnerDropDownResource(birthdateMonthSpinner,
                    birthdateMonthSpinner.getResources().getStringArray(R.array.month_names),
                    R.layout.view_simple_spinner_dropdown_item);
            // The month listener is attached after the entries are set, in the same block.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.birthdateMonthSpinner, null, null, birthdateMonthSpinnerandroidSelectedItemPositionAttrChanged);
            // base birthdateYearSpinner
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.birthdateYearSpinner, null, null, birthdateYearSpinnerandroidSelectedItemPositionAttrChanged);
            // base city
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.city, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityandroidTextAttrChanged);
            // base countrySpinner
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, null, null, countrySpinnerandroidSelectedItemPositionAttrChanged);
            // base email
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            // base emailOptIn
            CompoundButtonBindingAdapter.setListeners(this.emailOptIn, null, emailOptInandroidCheckedAttrChanged);
            // base emergencyContactEmail
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emergencyContactEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emergencyContactEmailandroidTextAttrChanged);
            // base emergencyContactName
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emergencyContactName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emergencyContactNameandroidTextAttrChanged);
            // base emergencyContactPhone
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emergencyContactPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emergencyContactPhoneandroidTextAttrChanged);
            // base emergencyContactRelation
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emergencyContactRelation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emergencyContactRelationandroidTextAttrChanged);
            // base firstName
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameandroidTextAttrChanged);
            // base gender
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.gender, null, null, genderandroidSelectedItemPositionAttrChanged);
            // base genderLabel
            TextView genderLabel = this.genderLabel;
            // The gender label's text is a string resource set once on the bit-51 pass; only its
            // visibility changes later.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(genderLabel, genderLabel.getResources().getString(R.string.gender));
            // base homePhone
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.homePhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, homePhoneandroidTextAttrChanged);
            // base lastName
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameandroidTextAttrChanged);
            // base middleName
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.middleName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, middleNameandroidTextAttrChanged);
            // base mobilePhone
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobilePhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobilePhoneandroidTextAttrChanged);
            // base newsletterPromotionsCheckbox
            CompoundButtonBindingAdapter.setListeners(this.newsletterPromotionsCheckbox, null, newsletterPromotionsCheckboxandroidCheckedAttrChanged);
            // base referredBySpinner
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.referredBySpinner, null, null, referredBySpinnerandroidSelectedItemPositionAttrChanged);
            // base stateSpinner
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.stateSpinner, null, null, stateSpinnerandroidSelectedItemPositionAttrChanged);
            // base workExtension
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.workExtension, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, workExtensionandroidTextAttrChanged);
            // base workPhone
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.workPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, workPhoneandroidTextAttrChanged);
            // base zip
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(zip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipandroidTextAttrChanged);
        }
        // Runs on bits 50 and 51 only, with the visibilities computed from the required flags. A
        // hidden field keeps its text, selection and listeners; only its visibility changes.
        if ((dirtyFlags & 0xc000000000000L) != 0) {
            this.address1Float.setVisibility(addressVisibility);
            this.address2Float.setVisibility(addressVisibility);
            this.addressLabel.setVisibility(addressVisibility);
            this.birthdateLabel.setVisibility(birthDateVisibility);
            this.cityFloat.setVisibility(cityVisibility);
            this.countryLabel.setVisibility(stateVisibility);
            this.countryLine.setVisibility(stateVisibility);
            this.countrySpinner.setVisibility(stateVisibility);
            this.emergencyContactEmailFloat.setVisibility(emergencyContactVisibility);
            this.emergencyContactLabel.setVisibility(emergencyContactVisibility);
            this.emergencyContactNameFloat.setVisibility(emergencyContactVisibility);
            this.emergencyContactPhoneFloat.setVisibility(emergencyContactVisibility);
            this.emergencyContactRelationFloat.setVisibility(emergencyContactVisibility);
            this.gender.setVisibility(genderVisibility);
            this.genderLabel.setVisibility(genderVisibility);
            this.genderLine.setVisibility(genderVisibility);
            this.homePhoneFloat.setVisibility(homePhoneVisibility);
            // The birthdate container and birthdateLabel share birthDateVisibility, so the three
            // spinners hide and show together.
            this.birthdateContainer.setVisibility(birthDateVisibility);
            this.middleNamefloat.setVisibility(middleNameVisibility);
            this.referredBySpinner.setVisibility(referredByVisibility);
            // Rebuilds the referral spinner's entries from viewModelClientReferralTypes, which is
            // null when no view model is bound.
            SpinnerBindingAdapterKt.setSpinnerAdapter(this.referredBySpinner, viewModelClientReferralTypes,
                    R.layout.view_simple_spinner_dropdown_item);
            this.referredbyLabel.setVisibility(referredByVisibility);
            this.referredbyLine.setVisibility(referredByVisibility);
            this.stateLabel.setVisibility(stateVisibility);
            this.stateLine.setVisibility(stateVisibility);
            this.stateSpinner.setVisibility(stateVisibility);
            this.workExtensionFloat.setVisibility(workPhoneVisibility);
            this.workPhoneFloat.setVisibility(workPhoneVisibility);
            this.zipFloat.setVisibility(postalCodeVisibility);
        }
        // setError gets null when the flag is false, and setErrorEnabled(false) then removes the
        // error area. With the flag true, both the message and the area show.
        if ((dirtyFlags & 0xc000000000040L) != 0) {
            // base address1Float
            this.address1Float.setError(address1Error);
            this.address1Float.setErrorEnabled(viewModelAddressErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc000040000000L) != 0) {
            // base address2
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address2, viewModelAddress2Get);
        }
        // Selects the day index. setSelectedItemPosition leaves the spinner alone when it already
        // sits at that index, so the inverse listener is not re-triggered for an unchanged value.
        if ((dirtyFlags & 0xc000000008000L) != 0) {
            // base birthdateDaySpinner
            AdapterViewBindingAdapter.setSelectedItemPosition(this.birthdateDaySpinner, viewModelDayPositionGet);
        }
        // Rebuilds the day spinner's entries from dayObjects through
        // SpinnerBindingAdapterKt.setSpinnerAdapter, using the shared dropdown item layout.
        if ((dirtyFlags & 0xc000000000010L) != 0) {
            SpinnerBindingAdapterKt.setSpinnerAdapter(this.birthdateDaySpinner, viewModelDayObjectsGet,
                    R.layout.view_simple_spinner_dropdown_item);
        }
        if ((dirtyFlags & 0xc000000000004L) != 0) {
            // base birthdateMonthSpinner
            AdapterViewBindingAdapter.setSelectedItemPosition(this.birthdateMonthSpinner, viewModelMonthPositionGet);
        }
        // The birthdate error is attached to the month spinner only; the day and year spinners
        // have no error binding in this class.
        if ((dirtyFlags & 0xc000000000002L) != 0) {
            Spinner birthdateMonthSpinner = this.birthdateMonthSpinner;
            ValidationBindingAdapters.error(birthdateMonthSpinner,
                    birthdateMonthSpinner.getResources().getString(R.string.birth_date_is_required), viewModelBirthdayErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc000000000080L) != 0) {
            // base birthdateYearSpinner
            AdapterViewBindingAdapter.setSelectedItemPosition(this.birthdateYearSpinner, viewModelYearPositionGet);
        }
        // Rebuilds the year spinner's entries from yearObjects with the shared dropdown item
        // layout.
        if ((dirtyFlags & 0xc000100000000L) != 0) {
            SpinnerBindingAdapterKt.setSpinnerAdapter(this.birthdateYearSpinner, viewModelYearObjectsGet,
                    R.layout.view_simple_spinner_dropdown_item);
        }
        if ((dirtyFlags & 0xc000008000000L) != 0) {
            // base city
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, viewModelCityGet);
        }
        if ((dirtyFlags & 0xc001000000000L) != 0) {
            // base cityFloat
            this.cityFloat.setError(cityError);
            this.cityFloat.setErrorEnabled(viewModelCityErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc000000020000L) != 0) {
            // base countrySpinner
            AdapterViewBindingAdapter.setSelectedItemPosition(this.countrySpinner, viewModelCountryPositionGet);
        }
        // Rebuilds countrySpinner's entries from countryObjects.
        if ((dirtyFlags & 0xc000000040000L) != 0) {
            SpinnerBindingAdapterKt.setSpinnerAdapter(this.countrySpinner, viewModelCountryObjectsGet,
                    R.layout.view_simple_spinner_dropdown_item);
        }
        if ((dirtyFlags & 0xc000000000020L) != 0) {
            // base email
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGet);
        }
        if ((dirtyFlags & 0xc008000000000L) != 0) {
            // base emailFloat
            this.emailFloat.setError(emailError);
            this.emailFloat.setErrorEnabled(viewModelEmailErrorEnabledGet);
        }
        // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state differs, so
        // an unchanged value does not re-fire emailOptIn's checked listener.
        if ((dirtyFlags & 0xd000000000000L) != 0) {
            // base emailOptIn
            CompoundButtonBindingAdapter.setChecked(this.emailOptIn, viewModelEmailOptInGet);
        }
        if ((dirtyFlags & 0xc000000200000L) != 0) {
            // base emergencyContactEmail
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyContactEmail, viewModelEmergencyContactEmailGet);
        }
        if ((dirtyFlags & 0xc000010000000L) != 0) {
            // base emergencyContactEmailFloat
            this.emergencyContactEmailFloat.setError(emergencyContactEmailError);
            this.emergencyContactEmailFloat.setErrorEnabled(viewModelEmergencyContactEmailErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc100000000000L) != 0) {
            // base emergencyContactName
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyContactName, viewModelEmergencyContactNameGet);
        }
        if ((dirtyFlags & 0xc000200000000L) != 0) {
            // base emergencyContactNameFloat
            this.emergencyContactNameFloat.setError(emergencyContactNameError);
            this.emergencyContactNameFloat.setErrorEnabled(viewModelEmergencyContactNameErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc000000080000L) != 0) {
            // base emergencyContactPhone
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyContactPhone, viewModelEmergencyContactPhoneGet);
        }
        if ((dirtyFlags & 0xc000001000000L) != 0) {
            // base emergencyContactPhoneFloat
            this.emergencyContactPhoneFloat.setError(emergencyContactPhoneError);
            this.emergencyContactPhoneFloat.setErrorEnabled(viewModelEmergencyContactPhoneErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc020000000000L) != 0) {
            // base emergencyContactRelation
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyContactRelation, viewModelEmergencyContactRelationGet);
        }
        if ((dirtyFlags & 0xc000800000000L) != 0) {
            // base emergencyContactRelationFloat
            this.emergencyContactRelationFloat.setError(emergencyContactRelationError);
            this.emergencyContactRelationFloat.setErrorEnabled(viewModelEmergencyContactRelationErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc000400000000L) != 0) {
            // base firstName
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, viewModelFirstNameGet);
        }
        if ((dirtyFlags & 0xc000020000000L) != 0) {
            // base firstNameFloat
            this.firstNameFloat.setError(firstNameError);
            this.firstNameFloat.setErrorEnabled(viewModelFirstNameErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc040000000000L) != 0) {
            // base gender
            AdapterViewBindingAdapter.setSelectedItemPosition(this.gender, viewModelGenderPositionGet);
        }
        // Rebuilds the gender spinner's entries from genderObjects.
        if ((dirtyFlags & 0xc000000000008L) != 0) {
            SpinnerBindingAdapterKt.setSpinnerAdapter(this.gender, viewModelGenderObjectsGet, R.layout.view_simple_spinner_dropdown_item);
        }
        if ((dirtyFlags & 0xc000000004000L) != 0) {
            // base homePhone
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePhone, viewModelHomePhoneGet);
        }
        // The home phone error uses mask 0xe000000000000L, matching the block that computed
        // homePhoneError.
        if ((dirtyFlags & 0xe000000000000L) != 0) {
            // base homePhoneFloat
            this.homePhoneFloat.setError(homePhoneError);
            this.homePhoneFloat.setErrorEnabled(viewModelHomePhoneErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc000000001000L) != 0) {
            // base lastName
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, viewModelLastNameGet);
        }
        if ((dirtyFlags & 0xc000000000800L) != 0) {
            // base lastNameFloat
            this.lastNameFloat.setError(lastNameError);
            this.lastNameFloat.setErrorEnabled(viewModelLastNameErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc800000000000L) != 0) {
            // base middleName
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.middleName, viewModelMiddleNameGet);
        }
        if ((dirtyFlags & 0xc080000000000L) != 0) {
            // base middleNamefloat
            this.middleNamefloat.setError(middleNameError);
            this.middleNamefloat.setErrorEnabled(viewModelMiddleNameErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc200000000000L) != 0) {
            // base mobilePhone
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobilePhone, viewModelMobilePhoneGet);
        }
        if ((dirtyFlags & 0xc000002000000L) != 0) {
            // base mobilePhoneFloat
            this.mobilePhoneFloat.setError(mobilePhoneError);
            this.mobilePhoneFloat.setErrorEnabled(viewModelMobilePhoneErrorEnabledGet);
        }
        // Sets the newsletter promotions checkbox from promotionOptIn, again without firing when
        // its state already matches.
        if ((dirtyFlags & 0xc000000002000L) != 0) {
            // base newsletterPromotionsCheckbox
            CompoundButtonBindingAdapter.setChecked(this.newsletterPromotionsCheckbox, viewModelPromotionOptInGet);
        }
        // Moves referredBySpinner to the stored index. Its entries are set in the visibility step,
        // which runs only on bits 50 and 51.
        if ((dirtyFlags & 0xc000000000001L) != 0) {
            // base referredBySpinner
            AdapterViewBindingAdapter.setSelectedItemPosition(this.referredBySpinner, viewModelReferredByPositionGet);
        }
        // Passes the referred_by_is_required message and the current flag to
        // ValidationBindingAdapters.error for referredBySpinner.
        if ((dirtyFlags & 0xc000000000200L) != 0) {
            Spinner referredBySpinner = this.referredBySpinner;
            ValidationBindingAdapters.error(referredBySpinner,
                    referredBySpinner.getResources().getString(R.string.referred_by_is_required), viewModelReferredByErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc000000010000L) != 0) {
            // base stateSpinner
            AdapterViewBindingAdapter.setSelectedItemPosition(this.stateSpinner, viewModelStatePositionGet);
        }
        // Rebuilds stateSpinner's entries from stateObjects.
        if ((dirtyFlags & 0xc010000000000L) != 0) {
            SpinnerBindingAdapterKt.setSpinnerAdapter(this.stateSpinner, viewModelStateObjectsGet,
                    R.layout.view_simple_spinner_dropdown_item);
        }
        // Passes the state_is_required message and the current flag to
        // ValidationBindingAdapters.error for stateSpinner.
        if ((dirtyFlags & 0xc000000100000L) != 0) {
            Spinner stateSpinner = this.stateSpinner;
            ValidationBindingAdapters.error(stateSpinner,
                    stateSpinner.getResources().getString(R.string.state_is_required), viewModelStateErrorEnabledGet);
        }
        if ((dirtyFlags & 0xc400000000000L) != 0) {
            // base workExtension
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workExtension, viewModelWorkExtensionGet);
        }
        if ((dirtyFlags & 0xc000000400000L) != 0) {
            // base workPhone
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workPhone, viewModelWorkPhoneGet);
        }
        if ((dirtyFlags & 0xc000000000400L) != 0) {
            // base workPhoneFloat
            this.workPhoneFloat.setError(workPhoneError);
            this.workPhoneFloat.setErrorEnabled(viewModelWorkPhoneErrorEnabledGet);
        }
        // The input type is applied only when getBuildSdkInt() reports 3 or higher; with a lower
        // value, zip keeps its existing input type.
        if ((dirtyFlags & 0xc000004000000L) != 0 && getBuildSdkInt() >= 3) {
            // base zip
            this.zip.setInputType(viewModelPostalCodeInputTypeGet);
        }
        // Runs after the input type step, so a pass that changes both sets the type first and the
        // postal code text second.
        if ((dirtyFlags & 0xc000000000100L) != 0) {
            // base zip
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zip, viewModelPostalCodeGet);
        }
        // Applies the postal code error to zipFloat in the same way as the other error layouts.
        if ((dirtyFlags & 0xc002000000000L) != 0) {
            // base zipFloat
            this.zipFloat.setError(postalCodeError);
            this.zipFloat.setErrorEnabled(viewModelPostalCodeErrorEnabledGet);
        }
        // Runs any pending bindings of the two includes after this binding's own views are
        // updated. Their own dirty state decides whether they do any work.
        executeBindingsOn(loadingLayout);
        // The toolbar is bound last, after the overlay.
        executeBindingsOn(appToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.referredByPosition
        flag 1 (0x2L): viewModel.birthdayErrorEnabled
        flag 2 (0x4L): viewModel.monthPosition
        flag 3 (0x8L): viewModel.genderObjects
        flag 4 (0x10L): viewModel.dayObjects
        flag 5 (0x20L): viewModel.email
        flag 6 (0x40L): viewModel.addressErrorEnabled
        flag 7 (0x80L): viewModel.yearPosition
        flag 8 (0x100L): viewModel.postalCode
        flag 9 (0x200L): viewModel.referredByErrorEnabled
        flag 10 (0x400L): viewModel.workPhoneErrorEnabled
        flag 11 (0x800L): viewModel.lastNameErrorEnabled
        flag 12 (0x1000L): viewModel.lastName
        flag 13 (0x2000L): viewModel.promotionOptIn
        flag 14 (0x4000L): viewModel.homePhone
        flag 15 (0x8000L): viewModel.dayPosition
        flag 16 (0x10000L): viewModel.statePosition
        flag 17 (0x20000L): viewModel.countryPosition
        flag 18 (0x40000L): viewModel.countryObjects
        flag 19 (0x80000L): viewModel.emergencyContactPhone
        flag 20 (0x100000L): viewModel.stateErrorEnabled
        flag 21 (0x200000L): viewModel.emergencyContactEmail
        flag 22 (0x400000L): viewModel.workPhone
        flag 23 (0x800000L): viewModel.address1
        flag 24 (0x1000000L): viewModel.emergencyContactPhoneErrorEnabled
        flag 25 (0x2000000L): viewModel.mobilePhoneErrorEnabled
        flag 26 (0x4000000L): viewModel.postalCodeInputType
        flag 27 (0x8000000L): viewModel.city
        flag 28 (0x10000000L): viewModel.emergencyContactEmailErrorEnabled
        flag 29 (0x20000000L): viewModel.firstNameErrorEnabled
        flag 30 (0x40000000L): viewModel.address2
        flag 31 (0x80000000L): loadingLayout
        flag 32 (0x100000000L): viewModel.yearObjects
        flag 33 (0x200000000L): viewModel.emergencyContactNameErrorEnabled
        flag 34 (0x400000000L): viewModel.firstName
        flag 35 (0x800000000L): viewModel.emergencyContactRelationErrorEnabled
        flag 36 (0x1000000000L): viewModel.cityErrorEnabled
        flag 37 (0x2000000000L): viewModel.postalCodeErrorEnabled
        flag 38 (0x4000000000L): appToolbar
        flag 39 (0x8000000000L): viewModel.emailErrorEnabled
        flag 40 (0x10000000000L): viewModel.stateObjects
        flag 41 (0x20000000000L): viewModel.emergencyContactRelation
        flag 42 (0x40000000000L): viewModel.genderPosition
        flag 43 (0x80000000000L): viewModel.middleNameErrorEnabled
        flag 44 (0x100000000000L): viewModel.emergencyContactName
        flag 45 (0x200000000000L): viewModel.mobilePhone
        flag 46 (0x400000000000L): viewModel.workExtension
        flag 47 (0x800000000000L): viewModel.middleName
        flag 48 (0x1000000000000L): viewModel.emailOptIn
        flag 49 (0x2000000000000L): viewModel.homePhoneErrorEnabled
        flag 50 (0x4000000000000L): viewModel
        flag 51 (null)
    flag mapping end*/
}
