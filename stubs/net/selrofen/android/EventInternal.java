/*
 * Stand-in for the screen-share SDK's missing EventInternal (SWIG wrapper of a native core event): code, type,
 * message and named attribute values, read from the record the stand-in JNI (GlanceLibraryJNI) allocated.
 */
package net.selrofen.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventInternal {
    /** An event as the native core raises it. */
    static final class Record {
        EventCode code = EventCode.EventNone;
        EventType type = EventType.EventTypeNone;
        String message = "";
        final Map<String, String> attributes = new LinkedHashMap<>();
    }

    private final Record record;

    protected EventInternal(long cPtr, boolean cMemoryOwn) {
        Record r = GlanceLibraryJNI.at(cPtr);
        if (cMemoryOwn) {
            GlanceLibraryJNI.free(cPtr);
        }
        record = r == null ? new Record() : r;
    }

    /** The attribute's value, empty when the event has none of that name. */
    public GlanceString GetValue(GlanceString attributeName) {
        String value = record.attributes.get(attributeName.toStr());
        return new GlanceString(value == null ? "" : value);
    }

    /** The name of the index-th attribute, empty past the last. */
    public GlanceString GetAttribute(int index) {
        ArrayList<String> names = new ArrayList<>(record.attributes.keySet());
        return new GlanceString(index >= 0 && index < names.size() ? names.get(index) : "");
    }

    public EventCode getCode() {
        return record.code;
    }

    public void setCode(EventCode code) {
        record.code = code;
    }

    public EventType getType() {
        return record.type;
    }

    public void setType(EventType type) {
        record.type = type;
    }

    public GlanceString getMessage() {
        return new GlanceString(record.message);
    }

    public void setMessage(GlanceString message) {
        record.message = message.toStr();
    }
}
