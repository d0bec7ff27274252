/*
 * Reads key-value settings from a bundled raw properties resource and caches them in a static map.
 * OAuth lookups are built on top of that cache, each with its own static field. The class also
 * turns a Volley error body into an array of API error objects. It also converts lists of payment
 * rules, programs and class types into maps keyed by id.
 */
package com.galrelor.mbbizsdk.util;

import android.content.res.Resources;

import appcontext.AppContextProvider;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.MBApiErrorResponse;
import com.galrelor.android.util.SafeGson;
import com.galrelor.express.R;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Program;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class Utilities {
    /**
     * Shared cache of every property read from the config resource; it is filled in full on the
     * first miss and never cleared.
     */
    private static HashMap<String, String> _configValues;

    /**
     * Per-key caches for the OAuth getters; a null or empty value counts as not loaded, so an
     * empty setting is read again on each call.
     */
    private static String oauthClientID, oauthSecret, oauthSSOClientID, oauthSSOSecret, oauthScope,
            devOauthClientID, devOauthSecret;

    public static String getConfigValue(String key) {
        if (_configValues == null) {
            _configValues = new HashMap<String, String>();
        }

        // On a miss the whole file is reloaded, so a key absent from the file causes a fresh
        // resource read on every lookup.
        if (_configValues.containsKey(key)) {
            return _configValues.get(key);
        } else {
            InputStream propertyStream = null;

            try {
                propertyStream = appcontext.AppContextProvider.getContext().getResources().openRawResource(R.raw.config);

                Properties properties = new Properties();
                properties.load(propertyStream);

                Enumeration keys = properties.keys();
                String propertyKey;
                while (keys.hasMoreElements()) {
                    propertyKey = (String) keys.nextElement();
                    _configValues.put(propertyKey, properties.getProperty(propertyKey));
                }

                // Reads from the freshly loaded properties rather than the map, giving null when
                // the key is not in the file.
                return properties.getProperty(key);
            } catch (Resources.NotFoundException exception) {
                Lumber.e(new BreadcrumbError(exception, "Did not find raw config resource"));
            } catch (IOException exception) {
                Lumber.e(new BreadcrumbError(exception, "Failed to open microlog property file"));
            } finally {
                if (propertyStream != null) {
                    try {
                        propertyStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            // Reached only after a logged missing-resource or read failure.
            return null;
        }
    }

    /**
     * Throws NumberFormatException when the value is missing or not a decimal integer, for example
     * "12a".
     */
    public static int getConfigInt(String key) {
        return Integer.parseInt(getConfigValue(key));
    }

    /**
     * Returns null unless the error carries a response body that parses into a non-empty array.
     */
    public static MBApiErrorResponse[] getMBApiErrorResponse(VolleyError error) {
        MBApiErrorResponse[] mbResponse = null;
        if(error != null) {
            NetworkResponse networkResponse = error.networkResponse;
            if(networkResponse != null && networkResponse.data != null) {
                // The body bytes are decoded with the platform default charset.
                String strErrorResponse = new String(networkResponse.data);
                mbResponse = SafeGson.fromJson(strErrorResponse, MBApiErrorResponse[].class);

                if (mbResponse != null && mbResponse.length > 0) {
                    return mbResponse;
                }
            }
        }
        return null;
    }

    /**
     * Both the production and dev IDs are loaded before choosing, so one call fills both caches.
     */
    public static String getOauthClientId(boolean isDev) {
        if (oauthClientID == null || oauthClientID.isEmpty()) {
            oauthClientID = getConfigValue("api.oauthClientID");
        }

        if (devOauthClientID == null || devOauthClientID.isEmpty()) {
            devOauthClientID = getConfigValue("api.devOauthClientID");
        }

        try {
            if (isDev) {
                return devOauthClientID;
            } else {
                return oauthClientID;
            }
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * Loaded from api.oauthSSOClientID on first use, then served from the field.
     */
    public static String getOauthSSOClientId() {
        if (oauthSSOClientID == null || oauthSSOClientID.isEmpty()) {
            oauthSSOClientID = getConfigValue("api.oauthSSOClientID");
        }

        return oauthSSOClientID;
    }

    public static String getOauthSSOSecret() {
        if (oauthSSOSecret == null || oauthSSOSecret.isEmpty()) {
            oauthSSOSecret = getConfigValue("api.oauthSSOSecret");
        }

        return oauthSSOSecret;
    }

    public static String getOauthScope() {
        if (oauthScope == null || oauthScope.isEmpty()) {
            oauthScope = getConfigValue("api.oauthScope");
        }

        return oauthScope;
    }

    /**
     * Loads both secrets like getOauthClientId, then returns the dev one when isDev is true.
     */
    public static String getOauthSecret(boolean isDev) {
        if (oauthSecret == null || oauthSecret.isEmpty()) {
            oauthSecret = getConfigValue("api.oauthSecret");
        }

        if (devOauthSecret == null || devOauthSecret.isEmpty()) {
            devOauthSecret = getConfigValue("api.devOauthSecret");
        }

        try {
            if (isDev) {
                return devOauthSecret;
            } else {
                return oauthSecret;
            }
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * Keys each rule by getId(); a later rule with the same id replaces an earlier one, and a null
     * list throws NullPointerException.
     */
    public static HashMap<Integer, PaymentMethodTypeRules> mapPaymentMethodTypeRulesToHashMap(List<PaymentMethodTypeRules> paymentMethodTypeRules){
        HashMap<Integer, PaymentMethodTypeRules> paymentMethodTypeRulesHashMap = new HashMap<Integer, PaymentMethodTypeRules>();

        for(PaymentMethodTypeRules ruleType:paymentMethodTypeRules){
           paymentMethodTypeRulesHashMap.put(ruleType.getId(),ruleType);
        }
        return paymentMethodTypeRulesHashMap;
    }

    /**
     * Same keying as the payment rules map: a duplicate id keeps the last program.
     */
    public static HashMap<Integer, Program> mapProgramsToHashMap(List<Program> programs){
        HashMap<Integer, Program> programHashMap = new HashMap<Integer, Program>();

        for(Program program:programs){
            programHashMap.put(program.getId(),program);
        }
        return programHashMap;
    }

    /**
     * Builds an id-to-ClassType map; a duplicate id keeps the last entry.
     */
    public static HashMap<Integer, ClassType> mapSessionTypesToHashMap(List<ClassType> sessionTypes){
        HashMap<Integer, ClassType> sessionTypesHashMap = new HashMap<Integer, ClassType>();
        for(ClassType classType: sessionTypes){
            sessionTypesHashMap.put(classType.getId(),classType);
        }
        return sessionTypesHashMap;
    }
}
