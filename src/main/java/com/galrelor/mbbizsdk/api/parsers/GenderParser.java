/*
 * Turns a list of gender XML nodes into GenderOption objects, reading ID, Name, IsActive and
 * IsSystem from each node.
 */
package com.galrelor.mbbizsdk.api.parsers;

import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.GenderOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses GenderOption objects
 */
public class GenderParser
{
    private static final String GENDER_TAG_ID = "ID";
    private static final String GENDER_TAG_NAME = "Name";
    private static final String GENDER_TAG_IS_ACTIVE = "IsActive";
    private static final String GENDER_TAG_IS_SYSTEM = "IsSystem";

    public static ArrayList<GenderOption> genderOptionsFromXml(List<XmlNode> nodeList)
    {
        ArrayList<GenderOption> genderOptions = new ArrayList<>();

        // Produces one option per node, in list order. An empty list gives an empty result, and no
        // node is skipped or deduplicated.
        for (XmlNode node : nodeList)
        {
            int id = node.getInt(GENDER_TAG_ID);
            String name = node.getString(GENDER_TAG_NAME);
            boolean isActive = node.getBoolean(GENDER_TAG_IS_ACTIVE);
            boolean isSystem = node.getBoolean(GENDER_TAG_IS_SYSTEM);
            GenderOption newOption = new GenderOption(id, name, isActive, isSystem);
            genderOptions.add(newOption);
        }

        return genderOptions;
    }
}
