/*
 * Describes one automatic email type by its integer code and three flags, and is serializable with
 * a fixed serialVersionUID of 1.
 */
package com.galrelor.mbbizsdk.models.soap;

import java.io.Serializable;

public class AutoEmailSetting implements Serializable {

    // ---- Field Declarations ------------------------------------------------------------------------------
    private static final long serialVersionUID = 1L;

    /**
     * The fields are public and writable directly; enabled is the one flag given a setter here,
     * while the others are written through the public fields.
     */
    public int emailType;
    public boolean enabled;
    public boolean alwaysSend;
    public boolean sendInStudioMode;

    // ---- Public Methods ----------------------------------------------------------------------------------
    public int getEmailType() {
        return emailType;
    }

    public boolean isAlwaysSend() {
        return alwaysSend;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSendInStudioMode() {
        return sendInStudioMode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    @Override
    public String toString() {
        return "AutoEmailSetting(emailType=" + emailType +
                ", enabled=" + enabled +
                ", alwaysSend=" + alwaysSend +
                ", sendInStudioMode=" + sendInStudioMode + ")";
    }
}
