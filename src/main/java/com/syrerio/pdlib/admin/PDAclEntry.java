/*
 * Holds one ACL entry's type, name, action string and owning ACL id, in the form produced by
 * PDAcl.getEntries and passed back to PDAcl.setEntry and removeEntry.
 */
package com.syrerio.pdlib.admin;

// Convenience class which simply stores the simple attributes of an ACL entry;
// receives all data in the constructor.
public class PDAclEntry extends PDObject {

	protected int entryType = 0;
	protected String entryName = null;
	protected String permStr = null;
	String acl = null;

	public PDAclEntry(int eType, String name, String perms, String aclId) {
		// Passes a null context to the parent. The name is null for the ANYOTHER and UNAUTH
		// entries that PDAcl.getEntries builds.
		super(null, name);
		entryType = eType;
		entryName = name;
		permStr = perms;
		acl = aclId;
	}

	/**
	 * True only for two USER entries or two GROUP entries with equal ids; two ANYOTHER or two
	 * UNAUTH entries still compare false.
	 */
	public boolean equalsType(PDAclEntry entry) {
		if (getType() == entry.getType()) {
			if ((getType() == PDAclEntry.USER) || (getType() == PDAclEntry.GROUP)) {
				return getEntryId().equals(entry.getEntryId());
			}
		}
		return false;
	}

	public void finalize() {
		return;
	}

	public String getAcl() {
		return acl;
	}

	public String getActions() {
		return permStr;
	}

	public String getDescription() {
		String desc = "";
		return desc;
	}

	public String getEntryId() {
		return entryName;
	}

	public int getType() {
		return entryType;
	}

	public void setActions(String perms) {
		permStr = perms;
		return;
	}

	// acl entry types
	public static final int USER = 1;
	public static final int GROUP = 2;
	public static final int ANYOTHER = 3;
	public static final int UNAUTH = 4;

}
