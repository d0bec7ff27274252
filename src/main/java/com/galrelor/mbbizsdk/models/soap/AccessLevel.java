/*
 * Defines integer access levels and a test that ranks both owner and admin as owner-level.
 */
package com.galrelor.mbbizsdk.models.soap;

public class AccessLevel {

    // ---- Field Declarations ------------------------------------------------------------------------------

    public static final int INVALID = -1;
    public static final int STAFF = 1;
    public static final int OWNER = 2;
    public static final int ADMIN = 3;

    // ---- Public Static Methods ---------------------------------------------------------------------------

    public static boolean isOwner(int accessLevel) {
        // Returns true for 2 or 3, while STAFF (1), INVALID (-1) and any other number give false.
        return (accessLevel == OWNER || accessLevel == ADMIN);
    }
}
