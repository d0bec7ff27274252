/*
 * Row of contact actions for one client: call, text, email and a buy action, each a container
 * whose frame, button and label are enabled or disabled together. Phone and email values arrive
 * through setClient or the individual setters, and device support for calls, SMS and email is read
 * once at construction. The email action is re-evaluated inside setEmail, but the call and text
 * actions are only re-evaluated in setupActionsAndImages, so callers that use the phone setters
 * directly must call that method afterwards. The buy container is left to the host, which enables
 * it and supplies its click listener.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ClientActionBarBinding;
import com.galrelor.express.ui.viewmodels.ClientVM;
import com.galrelor.express.util.Utilities;

import java.util.ArrayList;

public class ClientActionBar extends LinearLayout {
    private ClientActionBarBinding binding;
    /**
     * Contact values, all null until setClient or a setter supplies them, so the first pass in
     * init leaves call, text and email disabled.
     */
    private String mMobileNumber,mWorkNumber, mHomeNumber, mEmailAddress;
    /**
     * Read once in init and never refreshed; each one gates its matching action whatever the
     * client data holds.
     */
    private boolean mHasPhoneCapabilities,mHasSmsCapabilities,mHasEmailCapabilities;

    public ClientActionBar(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ClientActionBar(Context context) {
        super(context);
        init(context);
    }

    public ClientActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {

        // Inflating must come first because every setter and enable helper below touches the
        // binding.
        binding = ClientActionBarBinding.inflate(LayoutInflater.from(context), this);

        // Capabilities have to be read before setEmail and setupActionsAndImages run, since both
        // check them.
        mHasPhoneCapabilities = Utilities.hasPhoneCapabilities(context);
        mHasSmsCapabilities = Utilities.hasSmsCapabilities(context);
        mHasEmailCapabilities = Utilities.hasEmailCapabilities(context);

        setMobilePhone(mMobileNumber);
        setHomePhone(mHomeNumber);
        setWorkPhone(mWorkNumber);
        setEmail(mEmailAddress);

        setupActionsAndImages();
    }

    public void setBuyContainerEnabled(boolean enabled){
        binding.clientActionBuy.setEnabled(enabled);
        binding.clientActionBarBuyButton.setEnabled(enabled);
        binding.clientActionBarBuyText.setEnabled(enabled);
    }

    private void setCallContainerEnabled(boolean enabled){
        binding.clientActionCall.setEnabled(enabled);
        binding.clientActionBarCallButton.setEnabled(enabled);
        binding.clientActionBarCallText.setEnabled(enabled);
    }

    private void setMessageContainerEnabled(boolean enabled){
        binding.clientActionMessage.setEnabled(enabled);
        binding.clientActionBarMessageButton.setEnabled(enabled);
        binding.clientActionBarMessageText.setEnabled(enabled);
    }

    private void setEmailContainerEnabled(boolean enabled){

        binding.clientActionEmail.setEnabled(enabled);
        binding.clientActionBarEmailButton.setEnabled(enabled);
        binding.clientActionBarEmailText.setEnabled(enabled);
    }

    /**
     * Shows a list dialog for choosing one of the present numbers.
     * @param mobile Mobile number
     * @param home Home number
     * @param work Work number
     * @param isPhone Is this a phone call or a text?
     */
    private void buildListAlertDialogForMultiplePhoneNumbers(String mobile, String home, String work, boolean isPhone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.select_number);

        // Items are added in the fixed order mobile, home, work, skipping empty numbers, so list
        // positions shift when an earlier number is missing.
        ArrayList<String> listAlertItems = new ArrayList<>();

        boolean mobileExists = !Strings.isNullOrEmpty(mobile);
        boolean homeExists = !Strings.isNullOrEmpty(home);
        boolean workExists = !Strings.isNullOrEmpty(work);

        if (mobileExists) listAlertItems.add(getContext().getString(R.string.mobile_number_choice, mobile));
        if (homeExists) listAlertItems.add(getContext().getString(R.string.home_number_choice, home));
        if (workExists) listAlertItems.add(getContext().getString(R.string.work_number_choice, work));


        // Passing -1 as the checked item means no entry is pre-selected when the dialog opens.
        builder.setSingleChoiceItems(listAlertItems.toArray(new CharSequence[listAlertItems.size()]),
                -1,
                (dialog, which) -> {
                    String number="";
                    // Maps the tapped position back to a number using the same skip rules as the
                    // list. Example: mobile empty, home and work present gives [home, work];
                    // position 1 fails the mobile-and-home test and falls through to work.
                    // Position 2 only exists when all three are present, so it is always work.
                    switch (which){
                        case 0:
                            if (mobileExists) {
                                number = mobile;
                            } else if (homeExists) {
                                number = home;
                            } else if (workExists) {
                                number = work;
                            }
                            break;
                        case 1:
                            if (mobileExists && homeExists) {
                                number = home;
                            } else if (workExists) {
                                number = work;
                            }
                            break;
                        case 2:
                            number = work;
                            break;
                    }
                    // The chosen number is dialed for a call and used as the SMS target otherwise.
                    if (isPhone) {
                        Utilities.startPhoneDialIntent(getContext(), number);
                    } else {
                        Utilities.startSmsIntent(getContext(), number);
                    }

                    // Dismissing after the intent starts means one tap both acts and closes the
                    // list.
                    dialog.dismiss();
                });
        builder.create().show();

    }

    /**
     * Copies the four contact values out of the view model, then refreshes the call and text
     * actions; setEmail has already refreshed the email action.
     */
    public void setClient(ClientVM client){
        this.setHomePhone(client.homePhone.get());
        this.setMobilePhone(client.mobilePhone.get());
        this.setWorkPhone(client.workPhone.get());
        this.setEmail(client.email.get());

        setupActionsAndImages();
    }

    public void setMobilePhone(String number){
        mMobileNumber = number;

    }

    public void setWorkPhone(String number){
        mWorkNumber = number;

    }

    public void setHomePhone(String number){
        mHomeNumber = number;

    }

    public void setEmail(String email){
        mEmailAddress = email;
        // Email is enabled only with a non-empty address on an email-capable device; the listener
        // reads the field at click time, so it always uses the latest address.
        if (!Strings.isNullOrEmpty(mEmailAddress) && mHasEmailCapabilities) {
            setEmailContainerEnabled(true);
            binding.clientActionEmail.setOnClickListener(view -> {
                Utilities.startSendEmailIntent(getContext(), mEmailAddress);
            });
        }else{
            setEmailContainerEnabled(false);
        }
    }

    public void setupActionsAndImages() {

        // Call is enabled when at least one of the three numbers is non-empty and the device can
        // place calls.
        if ((!(Strings.isNullOrEmpty(mMobileNumber) && Strings.isNullOrEmpty(mWorkNumber) && Strings.isNullOrEmpty(mHomeNumber))) && mHasPhoneCapabilities) {

            setCallContainerEnabled(true);

            binding.clientActionCall.setOnClickListener(view -> {
                // With exactly one number it dials directly; with two or three it asks through the
                // list dialog, which therefore never opens with fewer than two entries.
                String singleNumber = onlyOneNumberPresent();
                if (singleNumber != null) {
                    Utilities.startPhoneDialIntent(getContext(), singleNumber);
                }else{
                    buildListAlertDialogForMultiplePhoneNumbers(mMobileNumber, mHomeNumber, mWorkNumber,true);
                }
            });
        } else {
            setCallContainerEnabled(false);
        }

        // Texting only ever uses the mobile number; home and work numbers never enable it.
        if (!Strings.isNullOrEmpty(mMobileNumber) && mHasSmsCapabilities) {
            setMessageContainerEnabled(true);
            binding.clientActionMessage.setOnClickListener(view -> {
                Utilities.startSmsIntent(getContext(), mMobileNumber);
            });
        }else{
            setMessageContainerEnabled(false);
        }


    }

    /**
     * Returns the sole non-empty number when exactly one of mobile, work and home is set,
     * otherwise null. For example, mobile and home both set gives null, and so do all three empty.
     */
    private String onlyOneNumberPresent() {
        if(!Strings.isNullOrEmpty(mMobileNumber) && Strings.isNullOrEmpty(mWorkNumber) && Strings.isNullOrEmpty(mHomeNumber)){
            return mMobileNumber;
        }
        if(Strings.isNullOrEmpty(mMobileNumber) && !Strings.isNullOrEmpty(mWorkNumber) && Strings.isNullOrEmpty(mHomeNumber)){
            return mWorkNumber;
        }
        if(Strings.isNullOrEmpty(mMobileNumber) && Strings.isNullOrEmpty(mWorkNumber) && !Strings.isNullOrEmpty(mHomeNumber)){
            return mHomeNumber;
        }
        return null;
    }

    /**
     * The buy container gets its click handling only from the host; this view attaches no listener
     * of its own to it.
     */
    public void setRetailOnClickListener(OnClickListener listener) {
        binding.clientActionBuy.setOnClickListener(listener);
    }

}
