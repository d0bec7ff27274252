/*
 * ORMLite entity for the session table, holding one session's login tokens together with site,
 * location and staff details, keyed by id. Each field is persisted under its own name, and the
 * *_COLUMN constants repeat those names for use in queries.
 */
package com.galrelor.mbbizsdk.database.sql.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "session")
public class SessionModel
{
    public static final String ID_COLUMN = "id";
    public static final String ACCESS_TOKEN_COLUMN = "accessToken";
    public static final String REFRESH_TOKEN_COLUMN = "refreshToken";
    public static final String TOKEN_TIMEOUT_COLUMN = "tokenTimeout";
    public static final String IS_VALID_LOGIN_COLUMN = "isValidLogin";
    public static final String TOKEN_EXPIRES_IN_COLUMN = "tokenTimeout";
    public static final String SITE_ID_COLUMN = "siteID";
    public static final String LAST_LOGIN_COLUMN = "lastLogin";
    public static final String STAFF_ID_COLUMN = "staffID";
    public static final String SITE_NAME_COLUMN = "siteName";
    public static final String STAFF_NAME_COLUMN = "staffName";
    public static final String LOGIN_NAME_COLUMN = "loginName";
    public static final String EXTRA_COLUMN = "extra";

    /**
     * Primary key, so this value identifies the row for ORMLite lookups and updates by id.
     */
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    @Deprecated
    public String loginName;
    @DatabaseField
    public String accessToken;
    @DatabaseField
    public String refreshToken;
    @DatabaseField
    public long tokenTimeout;
    @DatabaseField
    public boolean isValidLogin;
    @DatabaseField
    public long lastLogin;

    @DatabaseField
    public String siteID;
    @DatabaseField
    public String siteName;
    @DatabaseField
    public String sitePhotoURL;
    @DatabaseField
    public String locationName;
    @DatabaseField
    public String staffID;
    @DatabaseField
    public String staffName;
    @DatabaseField
    public String photoURL;
    @DatabaseField
    public String extra;

    /**
     * ORMLite needs a no-argument constructor to create instances for the rows it reads.
     */
    public SessionModel()
    {
        //ormlite's work
    }


    /**
     * Short form: siteName, sitePhotoURL, locationName and the staff and photo fields stay null,
     * lastLogin stays 0, and extra gets a fixed value.
     */
    public SessionModel(String id, String loginName, String accessToken, String refreshToken, long tokenTimeout, String siteID, boolean isValidLogin) {
        this.loginName = loginName;
        this.siteID = siteID;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenTimeout = tokenTimeout;
        this.isValidLogin = isValidLogin;
        this.extra = "123";
        this.id = id;

    }

    /**
     * Full form; unlike the short constructor, it stamps lastLogin with the current time in
     * milliseconds.
     */
    public SessionModel(String id, String loginName, String accessToken, String refreshToken, long tokenTimeout, String siteID, String siteName, String sitePhotoURL, boolean isValidLogin, String staffID, String staffName, String photoURL, String extra, String locationName) {
        this.id = id;
        this.loginName = loginName;

        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenTimeout = tokenTimeout;
        this.isValidLogin = isValidLogin;

        this.siteID = siteID;
        this.siteName = siteName;
        this.sitePhotoURL = sitePhotoURL;
        this.extra = extra;
        this.locationName = locationName;

        this.staffID = staffID;
        this.staffName = staffName;
        this.photoURL = photoURL;
        this.lastLogin = System.currentTimeMillis();

    }
}
