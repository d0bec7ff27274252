/*
 * Stores a user's first and last name, a primitive long id and a free-form user type string,
 * through plain accessors with no validation.
 */
package com.galrelor.android.api.sales.model.pos;

public class User {
    private String FirstName;

    /**
     * Unlike StaffUser's Long id this can never be null, so an id never set reads as 0.
     */
    private long Id;

    private String LastName;

    private String UserType;

    public User() {

    }

    public String getFirstName() {
        return FirstName;
    }

    public long getId() {
        return Id;
    }

    public String getLastName() {
        return LastName;
    }

    public String getUserType() {
        return UserType;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
