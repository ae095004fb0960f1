/*
 * Stand-in for the admin API's PDRgyGroupName: a group's registry name (DN).
 */
package com.syrerio.pd.jutil;

public class PDRgyGroupName {
    private final String dn;

    public PDRgyGroupName(String dn) throws PDException {
        if (dn == null || dn.trim().length() == 0) {
            throw new PDException(0x14c01247, "The registry name is not valid.");
        }
        this.dn = dn.trim();
    }

    public String getName() {
        return dn;
    }
}
