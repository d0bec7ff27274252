/*
 * Represents one parsed XML element as a tree: its tag name, its text value and its child elements
 * grouped by tag name. The typed getters each look up a child tag, read the value of its first
 * element and convert it, returning a default or empty result instead of throwing when the tag is
 * absent or the text does not parse. Nested data is reached by chaining getTag or getArray down
 * the tree.
 */
package com.galrelor.mbbizsdk.api.xml;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.galrelor.mbbizsdk.api.requests.soap.SoapRequest;
import com.galrelor.mbbizsdk.models.soap.Gender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class XmlNode {

    // Each node has the following components:
    // name: <tagName>
    // value: value within tag
    // objects: all tags defined within this tag

    public String name, value;
    /**
     * Keys are child tag names; each list holds every child with that name, and the single-value
     * getters read only index 0.
     */
    public HashMap<String, ArrayList<XmlNode>> objects;

    public XmlNode () {
        objects = new HashMap<String, ArrayList<XmlNode>>();
    }

    public boolean getBoolean(String tagName, boolean def) {
            try {
                String val = objects.get(tagName).get(0).value;
                // Any value containing t, T or 1 counts as true, so "true" and "10" give true;
                // "no" matches neither branch and returns def.
                if (val.contains("t") || val.contains("T") || val.contains("1")) return true;
                else if (val.equalsIgnoreCase("false") || val.equals("0")) return false;
            } catch (NullPointerException e) {}
        return def;
    }
    public int getInt(String tagName) { return  getInt(tagName, 0); }
    public long getLong(String tagName) { return getLong(tagName, 0); }
    public int getInt(String tagName, int def) {
        int toReturn = def;
        try {
            // A missing tag raises NullPointerException and a null or non-numeric value raises
            // NumberFormatException; both leave def in place.
            toReturn = Integer.parseInt(objects.get(tagName).get(0).value);
        }catch (NullPointerException | NumberFormatException e){
        }


        return toReturn;
    }

    public long getLong(String tagName, long def) {
        long toReturn = def;
        try {
            toReturn = Long.parseLong(objects.get(tagName).get(0).value);
        }catch (NullPointerException | NumberFormatException e) {
        }
        return toReturn;
    }
    public boolean getBoolean(String tagName) {
        return getBoolean(tagName, false);
    }

    @Nullable public ArrayList<XmlNode> getArray(String tagName) {
        try {
            // HashMap.get returns null for an unknown tag rather than throwing, so the null comes
            // from here.
            return objects.get(tagName);
        } catch (NullPointerException e) {
        }
        return null;
    }

    /**
     * @return the parsed calendar, or null if the tag is missing or has no value
     */
    @Nullable public Calendar getCalendar(String tagName) {
        // Requires a present tag with non-null text before parsing is handed to
        // SoapRequest.calendarFromString.
        if (objects.containsKey(tagName) && objects.get(tagName).get(0).value != null) {
            return SoapRequest.calendarFromString(objects.get(tagName).get(0).value);
        }
        return null;
    }

    @ColorInt public int getColorInt(String tagName) {
        // A missing tag yields "", which Color.parseColor rejects by throwing
        // IllegalArgumentException.
        String color = getString(tagName).replace("#", "").trim();
        if (color.length() == 3) {
            // expand short form "abc" to "aabbcc"
            StringBuilder sb = new StringBuilder();
            sb.append(color.substring(0, 1)).append(color.substring(0, 1));
            sb.append(color.substring(1, 2)).append(color.substring(1, 2));
            sb.append(color.substring(2, 3)).append(color.substring(2, 3));
            // For example "#a1c" becomes "aa11cc"; values of other lengths are passed to
            // Color.parseColor unchanged.
            color = sb.toString();
        }


        return Color.parseColor("#" + color);
    }

    public float getFloat(String tagName) {
        // Unlike getInt and getLong, no caller-supplied default exists; 0.0f is returned on any
        // failure.
        float toReturn = 0.0f;
        try {
            toReturn = Float.parseFloat(objects.get(tagName).get(0).value);
        }catch (NullPointerException | NumberFormatException e) {
        }
        return toReturn;
    }

    /**
     * Used to parse the gender string
     * @param tagName tag holding the gender string; if parsing fails then return 0
     */
    public int getGender(String tagName) {
        int toReturn = Gender.NONE;
        try {
            toReturn = Gender.set(objects.get(tagName).get(0).value);
        } catch (NullPointerException | NumberFormatException e) {
        }
        return toReturn;
    }

    public String getString(String tagName) {
        try {
            String value = objects.get(tagName).get(0).value;
            // A present tag with null text reads as "", so callers never receive null.
            return value == null ? "" : value;
        } catch (NullPointerException e) {

            return "";
        }
    }

    @Nullable
    public XmlNode getTag(String tagName) {
        if (objects.get(tagName) != null) {
            return objects.get(tagName).get(0);
        }
        return null;
    }

    public boolean hasTag(String tagName) {
        // True whenever the tag name was recorded, without checking how many elements it holds.
        return objects.containsKey(tagName);
    }

    @Override
    public String toString() {
        StringBuilder sbKeys = new StringBuilder();
        Set<String> keys = objects.keySet();
        // Keys appear in HashMap iteration order, so two children a and b print as
        // "objectKeys={a,b}" or "{b,a}".
        for (String key : keys) {
            if (sbKeys.length() > 0) {
                sbKeys.append(",");
            }

            sbKeys.append(key);
        }

        return XmlNode.class.getSimpleName() + "[name=" + name + ", " + "value=" + value + ", " + "objectKeys={" + sbKeys + "}]";
    }
}
