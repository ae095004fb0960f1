/*
 * Stand-in for the admin API's PDAclEntry: one entry of an ACL of the stand-in policy server (stubs/),
 * holding its permission string ("Tcm[group]xy": primary actions, then [action group] sections).
 */
package com.syrerio.pd.jadmin;

public class PDAclEntry {
    /** Set again by PDAcl when the entry is stored, without its empty sections. */
    String permission;

    PDAclEntry(String permission) {
        this.permission = permission == null ? "" : permission;
    }

    public String getPermission() {
        return permission;
    }
}
