/*
 * Wraps EventInternal with a String-based API. Arguments are converted to GlanceString on the way
 * in and back with toStr on the way out, and toString renders the event for logs.
 */
package net.selrofen.android;

import androidx.annotation.NonNull;

public class Event
        extends EventInternal {
    /**
     * Get value
     *
     * @param attributeName name
     * @return value
     */
    public String GetValue(String attributeName) {
        return super.GetValue(new GlanceString(attributeName)).toStr();
    }

    /**
     * Set Message
     *
     * @param Message
     */
    public void setMessage(String Message) {
        super.setMessage(new GlanceString(Message));
    }

    protected Event(long handle, boolean owned) {
        // Passes the handle and ownership flag straight to EventInternal; only this package and
        // subclasses can construct an Event.
        super(handle, owned);
    }

    /**
     * Get Event Attribute
     *
     * @param eventCode
     * @return String
     */
    public String GetAttributeString(int eventCode) {
        return super.GetAttribute(eventCode).toStr();
    }

    /**
     * Get event code
     */
    public EventCode getCode() {
        return super.getCode();
    }

    /**
     * Get Message
     *
     * @return String
     * @see EventInternal#getMessage()
     */
    public String getMessageString() {
        return super.getMessage().toStr();
    }

    /**
     * Get Type
     *
     * @return EventType
     */
    public EventType getType() {
        return super.getType();
    }

    /**
     * Set code
     *
     * @param code
     */
    public void setCode(EventCode code) {
        super.setCode(code);
    }

    /**
     * Set type
     */
    public void setType(EventType type) {
        super.setType(type);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Event{");
        sb.append("code=").append(getCode());
        sb.append(" type=").append(getType());
        // Attribute names and values are added only in builds with DEBUG_LOGS set; other builds
        // print just code and type.
        if (BuildConfig.DEBUG_LOGS) {
            sb.append(" attributes=[");
            String param;
            final int maxParams = 100;
            for (int i = 0; i < maxParams; ++i) {
                param = GetAttributeString(i);
                // A blank name ends the scan, so at most 100 attributes, and usually fewer, are
                // listed.
                if (param.isBlank())
                    break;

                sb.append(param).append(':');
                sb.append(GetValue(param)).append(",");
            }
            // remove any trailing comma
            int len = sb.length();
            // When no attribute was appended, the last character is '[' and nothing is removed,
            // giving attributes=[]. With a:1 and b:2 the output is Event{code=C type=T
            // attributes=[a:1,b:2]}.
            if (',' == sb.charAt(len - 1))
                sb.delete(len - 1, len);
            sb.append("]");
        }
        sb.append("}");
        return sb.toString();
    }
}
