/*
 * Builds an OData orderby string by collecting field names, each with an optional direction, and
 * joining them with commas in insertion order. Both appendValue forms skip null names and return
 * this for chaining.
 */
package com.galrelor.android.api.sales.model.pos;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ODataOrderBy {

    private List<SortValueType> values = new ArrayList<>();

    public ODataOrderBy appendValue(String value, SortType type) {
        if (value != null) {
            values.add(new SortValueType(value, type));
        }
        return this;
    }

    /**
     * When appending a value without a sort type, the OData OrderBy for that value will use the default sort type
     */
    public ODataOrderBy appendValue(String value) {
        if (value != null) {
            values.add(new SortValueType(value));
        }
        return this;
    }

    public String build() {
        List<String> sortValues = new ArrayList<>();
        for (SortValueType value : values) {
            sortValues.add(value.toString());
        }
        // Example: appendValue("Name", ASC) then appendValue("Price") gives "Name asc,Price"; with
        // nothing appended the result is an empty string.
        return TextUtils.join(",", sortValues);
    }

    public enum SortType {
        ASC("asc"), DESC("desc");

        final String typeString;

        SortType(String typeString) {
            this.typeString = typeString;
        }
    }

    /**
     * A non-static inner class, so each instance also keeps a reference to the ODataOrderBy that
     * created it.
     */
    private class SortValueType {

        @NonNull
        public String value;

        @Nullable
        public SortType type;

        public SortValueType(@NonNull String value, @Nullable SortType type) {
            this.value = value;
            this.type = type;
        }

        public SortValueType(@NonNull String value) {
            this(value, null);
        }

        @Override
        public String toString() {
            // A null type renders the bare field name with no trailing space.
            return value + (type == null ? "" : " " + type.typeString);
        }
    }
}
