/*
 * Holds the grant type, refresh token and scope for a token refresh request. The constructor sets
 * the grant type to REFRESH_GRANT_TYPE and takes the other two values from the caller. Every field
 * has a getter and a setter, so setGrantType can still replace the grant type afterwards.
 */
package com.galrelor.android.util.api.model;

public class TokenRefreshModel {

    public static final String REFRESH_GRANT_TYPE = "refresh_token";

    private String grant_type;
    private String refresh_token;
    private String scope;

    public TokenRefreshModel(String refreshToken, String scope) {
        this.grant_type = REFRESH_GRANT_TYPE;
        this.refresh_token = refreshToken;
        this.scope = scope;
    }

    public String getGrantType() {
        return grant_type;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public void setGrantType(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setRefreshToken(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
