/*
 * Turns a list of mobile-provider XML nodes into MobileProvider objects, one per node in list
 * order, reading ProviderID, ProviderName, ProviderAddress and Active from each.
 */
package com.galrelor.mbbizsdk.api.parsers;

import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.MobileProvider;

import java.util.ArrayList;
import java.util.List;

public class MobileProviderParser
{
    private static final String PROVIDER_TAG_ID = "ProviderID";
    private static final String PROVIDER_TAG_NAME = "ProviderName";
    private static final String PROVIDER_TAG_ADDRESS = "ProviderAddress";
    private static final String PROVIDER_TAG_ACTIVE = "Active";

    public static ArrayList<MobileProvider> mobileProviderFromXml(List<XmlNode> nodelist)
    {
        ArrayList<MobileProvider> providers = new ArrayList<>();

        // Every node is converted with no filtering, so duplicate IDs yield duplicate providers
        // and an empty list yields an empty result.
        for (XmlNode node : nodelist)
        {
            int id = node.getInt(PROVIDER_TAG_ID);
            String name = node.getString(PROVIDER_TAG_NAME);
            String address = node.getString(PROVIDER_TAG_ADDRESS);
            boolean active = node.getBoolean(PROVIDER_TAG_ACTIVE);

            MobileProvider newProvider = new MobileProvider(id, name, address, active);
            providers.add(newProvider);
        }

        return providers;
    }
}
