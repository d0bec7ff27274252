/*
 * Builds one comma-joined string item by item and splits it back into an array or list. Commas are
 * stripped from each added item, so splitting on commas recovers the items.
 */
package com.galrelor.mbbizsdk.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Comma-separated list of strings
 */
public class CSVList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * String - comma delimited
     */
    private String mString;

    public CSVList(){
        mString = "";
    }

    public void add(String item){
        if (item == null){
            return;
        }

        // An empty string means no item yet, so the first item gets no leading comma. An empty
        // first item leaves the list empty. A later empty item adds a trailing comma that split
        // drops, so "a," gives ["a"].
        if (mString.length() > 0){
            mString += "," + item.replace(",", "");
        } else {
            mString += item.replace(",", "");
        }
    }

    public boolean isEmpty(){
        return mString.length() == 0;
    }

    public String[] toArray(){
        // Needed because splitting an empty string yields one empty element, not none.
        if (mString.length() == 0){
            return new String[0];
        }
        return mString.split(",");
    }

    public List<String> toList(){
        if (mString.length() == 0){
            return new ArrayList<String>();
        }

        List<String> listValues = new ArrayList<String>();
        Collections.addAll(listValues, mString.split(","));
        return listValues;
    }

    /**
     * The value is stored as given, with no comma stripping; it must not be null, because the
     * other methods call length() on it.
     */
    public void setString(String value){
        mString = value;
    }

    @Override
    public String toString() {
        return mString;
    }
}
