package com.galrelor.android.util.api.service.oauth;

import java.util.Calendar;

/**
 * Access token for OAuth services.
 *
 */

public class OAuthAccessToken {
    /**
     * Absolute expiry time, stamped from expires_in when the token is stored without one.
     */
    private Calendar expiration;
    /**
     * Lifetime in seconds; zero or negative means the token is treated as never needing a refresh.
     */
    private int expires_in;
    private String token_type;
    private String scope;
    private String access_token;
    private String refresh_token;
    private String user_id;

    public String getAccessToken()
    {
        return access_token;
    }
    public Calendar getExpiration()
    {
        return expiration;
    }
    public int getExpiresIn()
    {
        return expires_in;
    }
    public String getRefreshToken()
    {
        return refresh_token;
    }
    public String getScope()
    {
        return scope;
    }
    public String getTokenType()
    {
        return token_type;
    }
    public String getUserId()
    {
        return user_id;
    }

    /**
     * If the access token is within 10 minutes of its expiration or has already expired.
     * Tokens without a positive expires_in never need a refresh.
     */
    public boolean needsRefresh()
    {
        // Checked first, so a token with no lifetime is never refreshed, even with a null
        // expiration.
        if(expires_in <= 0)
            return false;

        Calendar tenMinutesFromNow = Calendar.getInstance();
        tenMinutesFromNow.add(Calendar.MINUTE, 10);
        // Example: expires_in 3600 stamped at 12:00 gives expiration 13:00, so refresh is needed
        // from 12:50 on. A null expiration with a positive lifetime always needs a refresh.
        return(expiration == null || expiration.before(tenMinutesFromNow));
    }

    public void setAccessToken(String access_token)
    {
        this.access_token = access_token;
    }
    public void setExpiration(Calendar expiration)
    {
        this.expiration = expiration;
    }
    public void setExpiresIn(int expires_in)
    {
        this.expires_in = expires_in;
    }
    public void setRefreshToken(String refresh_token)
    {
        this.refresh_token = refresh_token;
    }
    public void setScope(String scope)
    {
        this.scope = scope;
    }
    public void setTokenType(String token_type)
    {
        this.token_type = token_type;
    }
    public void setUserId(String user_id)
    {
        this.user_id = user_id;
    }

    /**
     * Sets the expiration Calendar date to now plus the expires_in property (in seconds)
     */
    public void timeStamp()
    {
        // Relative to the moment of the call, so this must run when the token is received, not
        // when it is loaded from storage.
        expiration = Calendar.getInstance();
        expiration.add(Calendar.SECOND, expires_in);
    }
}
