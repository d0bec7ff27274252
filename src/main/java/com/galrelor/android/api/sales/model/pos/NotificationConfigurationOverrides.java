package com.galrelor.android.api.sales.model.pos;

/**
 * EmailMode is an Integer behind Integer accessors, so it can be set to null.
 * SmsMode is a real Integer and can hold null.
 */
public class NotificationConfigurationOverrides {
    private String Email;
    private Integer EmailMode;
    private Integer SmsMode;
    private String SmsPhoneNumber;

    public String getEmail() {
        return Email;
    }

    public Integer getEmailMode() {
        return EmailMode;
    }

    public Integer getSmsMode() {
        return SmsMode;
    }

    public String getSmsPhoneNumber() {
        return SmsPhoneNumber;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setEmailMode(Integer emailMode) {
        EmailMode = emailMode;
    }

    public void setSmsMode(Integer smsMode) {
        SmsMode = smsMode;
    }

    public void setSmsPhoneNumber(String smsPhoneNumber) {
        SmsPhoneNumber = smsPhoneNumber;
    }
}
