/*
 * Stand-in for the admin API's PDRgyUserName: a user's registry name (DN) and, for a new entry, its names.
 */
package com.syrerio.pd.jutil;

public class PDRgyUserName {
    private final String dn;
    private final String firstName;
    private final String lastName;

    public PDRgyUserName(String dn) throws PDException {
        this(dn, null, null);
    }

    public PDRgyUserName(String dn, String firstName, String lastName) throws PDException {
        if (dn == null || dn.trim().length() == 0) {
            throw new PDException(0x14c01247, "The registry name is not valid.");
        }
        this.dn = dn.trim();
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getName() {
        return dn;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
