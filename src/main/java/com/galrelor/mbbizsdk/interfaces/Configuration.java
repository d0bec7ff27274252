package com.galrelor.mbbizsdk.interfaces;

/**
 * Supplies configuration by key and OAuth credentials; the boolean chooses the dev or production
 * value.
 */
public interface Configuration {


    /**
     * A way to store key value pairs for various configuration settings
     */
    public String getConfigValue(String key);

    /**
     * Returns the OAuth secret for the dev or the production environment
     */
    public String getOauthSecret(boolean isDev);

    /**
     * Returns the OAuth client id for the dev or the production environment
     */
    public String getOauthClientId(boolean isDev);
}
