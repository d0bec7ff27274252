/*
 * Keeps login sessions in an ORMLite table and answers questions about the currently selected one.
 * initialize must run first to obtain the shared database helper; setSelectedSession then derives
 * the session id by encrypting the joined site and staff ids, and the per-session getters,
 * saveLoginInformation and clearToken() act on the row with that id. Reads catch failures and
 * return an empty string, zero, false, null or an empty list, so a caller cannot tell a missing
 * row from an error. The token-clearing methods rewrite token fields in place and keep the rows.
 */
package com.galrelor.mbbizsdk.database.sql.dbs;

import platform.AesHexCipher;

import android.content.Context;

import com.google.common.base.Strings;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.database.sql.NonSiteSpecificDatabaseHelper;
import com.galrelor.mbbizsdk.database.sql.models.SessionModel;
import com.galrelor.mbbizsdk.util.Utilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class SessionDB {

    /**
     * Null until initialize runs; every database call goes through it.
     */
    private static NonSiteSpecificDatabaseHelper dbHelper;
    /**
     * Encrypted id the per-session getters read; before setSelectedSession runs it is null and
     * those getters fall back to their defaults.
     */
    private static String selectedSessionId;

    /**
     * Key for encrypt() and decrypt(); changing it changes every derived session id. A setting
     * (session.encryptionSeed in the raw config), kept out of the source; AES takes 16, 24 or 32 bytes.
     */
    private static String encryptionSeed() {
        return Utilities.getConfigValue("session.encryptionSeed");
    }

    public static void initialize(Context context) {
        dbHelper = NonSiteSpecificDatabaseHelper.getInstance(context);
    }

    /**
     * Newest lastLogin first (orderBy with ascending false); on any failure, including a null
     * dbHelper, the empty list built beforehand is returned.
     */
    public static List<SessionModel> getAllSessions() {
        List<SessionModel> sessionModels  = new ArrayList<>();

        try {
            QueryBuilder<SessionModel, String> queryBuilder = dbHelper.getSessionDao().queryBuilder();
            queryBuilder.orderBy("lastLogin", false);

            sessionModels = queryBuilder.query();
        } catch (Exception e) {
            Timber.d(e);
        }

        return sessionModels;
    }

    /**
     * Keeps only rows flagged isValidLogin and takes the first of the newest-first list, so the
     * result is the valid session with the latest lastLogin, or null when none exists or the query
     * fails; rows reset by clearToken or clearAllTokens drop out because those set isValidLogin to
     * false.
     */
    public static SessionModel getLastUsedValidSession() {
        SessionModel lastUsedValidSession = null;

        try {
            QueryBuilder<SessionModel, String> queryBuilder = dbHelper.getSessionDao().queryBuilder();
            queryBuilder.orderBy("lastLogin", false);
            queryBuilder
                    .where()
                    .eq("isValidLogin", true);
            lastUsedValidSession = CollectionsKt.firstOrNull(queryBuilder.query());
        } catch (Exception e) {
            Timber.d(e);
        }

        return lastUsedValidSession;
    }

    /**
     * Looks up the id as given, without encrypting it, so pass a value from getSessionId; returns
     * null when no row matches or the query fails.
     */
    public static SessionModel getSessionFromId(String sessionId) {
        SessionModel session = null;

        try {
            session = dbHelper.getSessionDao().queryForId(sessionId);
        } catch (SQLException e) {
            Timber.d(e);
        } catch (NullPointerException e) {
            Timber.d(e);
        }

        return session;
    }

    /**
     * Joins the ids with an underscore before encrypting, e.g. site 123 and staff 45 give the
     * plain text 123_45; a null id joins as the text null, and a failed encryption yields the
     * empty string.
     */
    public static String getSessionId(String siteId, String staffId) {
        String id = siteId + "_" + staffId;
        return encrypt(id);
    }

    /**
     * Must precede the per-session getters, saveLoginInformation and clearToken() for them to act
     * on this site and staff pair.
     */
    public static void setSelectedSession(String siteId, String staffId) {
        selectedSessionId = getSessionId(siteId, staffId);
    }

    /**
     * Reads loginName from the selected row; if the row is missing, reading its field throws
     * NullPointerException, which the catch turns into the empty string. The getters below follow
     * the same pattern with their own defaults.
     */
    @Deprecated
    public static String getLoginName() {
        String loginName = "";

        try {
            SessionModel session = dbHelper.getSessionDao().queryForId(selectedSessionId);
            loginName = session.loginName;
        } catch (Exception e) {
            Timber.d(e);
        }

        return loginName;
    }

    public static String getOauthToken() {
        String oauth = "";

        try {
            SessionModel session = dbHelper.getSessionDao().queryForId(selectedSessionId);
            oauth = session.accessToken;
        } catch (Exception e) {
            Timber.d(e);
        }

        return oauth;
    }

    public static String getRefreshToken() {
        String refreshToken = "";

        try {
            SessionModel session = dbHelper.getSessionDao().queryForId(selectedSessionId);
            refreshToken = session.refreshToken;
        } catch (Exception e) {
            Timber.d(e);
        }

        return refreshToken;
    }

    public static long getTokenTimeout() {
        long timeout = 0;

        try {
            SessionModel session = dbHelper.getSessionDao().queryForId(selectedSessionId);
            timeout = session.tokenTimeout;
        } catch (Exception e) {
            Timber.d(e);
        }

        return timeout;
    }

    public static boolean getIsValidLogin() {
        boolean isValidLogin = false;

        try {
            SessionModel session = dbHelper.getSessionDao().queryForId(selectedSessionId);
            isValidLogin = session.isValidLogin;
        } catch (Exception e) {
            Timber.d(e);
        }

        return isValidLogin;
    }

    public static String getSiteID() {
        String siteID = "";

        try {
            SessionModel session = dbHelper.getSessionDao().queryForId(selectedSessionId);
            siteID = session.siteID;
        } catch (Exception e) {
            Timber.d(e);
        }

        return siteID;
    }

    public static String getStaffID() {
        String staffID = "";

        try {
            SessionModel session = dbHelper.getSessionDao().queryForId(selectedSessionId);
            staffID = session.staffID;
        } catch (Exception e) {
            Timber.d(e);
        }

        return staffID;
    }

    /**
     * Reads the same staffID field as getStaffID.
     */
    public static String getLoginStaffId() {
        String loginId = "";

        try {
            SessionModel session = dbHelper.getSessionDao().queryForId(selectedSessionId);
            loginId = session.staffID;
        } catch (Exception e) {
            Timber.d(e);
        }

        return loginId;
    }

    /**
     * Deletes by an id rebuilt from the model's site and staff ids, which matches the stored key
     * only when those ids are the pair that was passed to setSelectedSession when the row was
     * saved.
     */
    public static void removeSession(SessionModel session) {
        String sessionId = getSessionId(session.siteID, session.staffID);
        try {
            dbHelper.getSessionDao().deleteById(sessionId);
        } catch (Exception e) {
            Lumber.e(new BreadcrumbError(e));
        }

    }

    /**
     * The location id lives in the extra column, so it is whatever saveLoginInformation received
     * as extra.
     */
    public static String getLocationID() {
        String locationID = "";
        try {
            SessionModel session = dbHelper.getSessionDao().queryForId(selectedSessionId);
            locationID = session.extra;
        } catch (Exception e) {
            Timber.d(e);
        }
        return locationID;
    }

    /**
     * Writes a whole row under selectedSessionId, inserting or replacing by id so repeated logins
     * for one pair keep a single row; nothing is written when accessToken, refreshToken or siteID
     * is null or empty, though staffID and the rest may be.
     */
    public static void saveLoginInformation(String accessToken,
                                            String refreshToken, long tokenTimeout,
                                            String siteID, String staffID, String extra,
                                            boolean isValidLogin, String firstName, String lastName,
                                            String imageUrl, String thumbNail, String webSessionID) {

        try {

            if (Strings.isNullOrEmpty(accessToken) || Strings.isNullOrEmpty(refreshToken) || Strings.isNullOrEmpty(siteID)) {
                return;
            }

            // The row is rebuilt from scratch, so the stored loginName is read first and carried
            // over; every other field takes the new argument values.
            SessionModel session = dbHelper.getSessionDao().queryForId(selectedSessionId);
            String previousLoginName = null;
            if (session != null) {
                previousLoginName = session.loginName;
            }
            session = new SessionModel(selectedSessionId, previousLoginName, accessToken, refreshToken,
                    tokenTimeout, siteID, staffID, extra, isValidLogin, firstName, lastName, imageUrl,
                    thumbNail, webSessionID);


            dbHelper.getSessionDao().createOrUpdate(session);
        } catch (Exception e) {
            Lumber.e(new BreadcrumbError(e));
        }
    }

    public static void clearToken() {
        clearToken(selectedSessionId);
    }

    /**
     * Blanks both tokens, zeroes the timeout and clears isValidLogin for the row with this id,
     * leaving the row and its profile fields in place; an unknown id updates nothing.
     */
    public static void clearToken(String sessionId) {
        try {
            UpdateBuilder<SessionModel, String> updateBuilder = dbHelper.getSessionDao().updateBuilder();
            updateBuilder.updateColumnValue("accessToken", "");
            updateBuilder.updateColumnValue("refreshToken", "");
            updateBuilder.updateColumnValue("tokenTimeout", 0L);
            updateBuilder.updateColumnValue("isValidLogin", false);
            updateBuilder.where().eq("id", sessionId);
            updateBuilder.update();
        } catch (SQLException | NullPointerException e) {
            Lumber.e(new BreadcrumbError(e));
        }
    }

    /**
     * Same resets as clearToken, but with no where clause, so every session row is affected.
     */
    public static void clearAllTokens() {
        try {
            UpdateBuilder<SessionModel, String> updateBuilder = dbHelper.getSessionDao().updateBuilder();
            updateBuilder.updateColumnValue("accessToken", "");
            updateBuilder.updateColumnValue("refreshToken", "");
            updateBuilder.updateColumnValue("tokenTimeout", 0L);
            updateBuilder.updateColumnValue("isValidLogin", false);
            updateBuilder.update();
        } catch (SQLException | NullPointerException e) {
            Lumber.e(new BreadcrumbError(e));
        }
    }

    /**
     * Unlike clearToken, leaves the access token and isValidLogin as they are: the refresh token
     * becomes a fixed non-empty placeholder and tokenTimeout becomes the current time in
     * milliseconds.
     */
    public static void expireTokenAndClearRefreshToken(String sessionId) {
        try {
            UpdateBuilder<SessionModel, String> updateBuilder = dbHelper.getSessionDao().updateBuilder();
            updateBuilder.updateColumnValue("refreshToken", "garbage");
            updateBuilder.updateColumnValue("tokenTimeout", System.currentTimeMillis());
            updateBuilder.where().eq("id", sessionId);
            updateBuilder.update();
        } catch (SQLException | NullPointerException e) {
            Lumber.e(new BreadcrumbError(e));
        }
    }

    /**
     * Returns AES hex cipher text of the input under the configured seed, or the empty string when
     * the input is null or empty or the cipher throws.
     */
    private static String encrypt(String password) {
        try {
            if (!Strings.isNullOrEmpty(password)) {
                return AesHexCipher.encryptString(encryptionSeed(), password);
            }
        } catch (Exception e) {
            Timber.d("Crypto not available, skipping login/password");
        }
        return "";
    }

    /**
     * Inverse of encrypt under the same seed, with the same empty-string fallback.
     */
    private static String decrypt(String encryptedPassword) {
        try {
            if (!Strings.isNullOrEmpty(encryptedPassword)) {
                return AesHexCipher.decryptString(encryptionSeed(), encryptedPassword);
            }
        } catch (Exception e) {
            Timber.d("Crypto not available, skipping login/password");
        }
        return "";
    }
}
