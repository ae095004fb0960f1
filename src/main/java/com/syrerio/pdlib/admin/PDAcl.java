/*
 * Exposes an access control list held by native code and lets callers read and change its entries.
 * Reads such as getUserEntries or getDescription pass the ACL's own memPointer, which comes from
 * the native get when the ACL is built by name, or is handed in through the package-private
 * constructor. Changes and deletes instead pass the context's memPointer together with the ACL's
 * id. getEntries gathers user, group, any-other and unauthenticated entries into PDAclEntry
 * values, and setEntry and removeEntry route a PDAclEntry back to the matching native call by its
 * type.
 */
package com.syrerio.pdlib.admin;

public class PDAcl extends PDObject {

	/**
	 * Builds a wrapper from a value already returned by native code. memPointer must be assigned
	 * before getNativeId runs, because the id is read back through it rather than passed in.
	 */
	PDAcl(PDContext ctx, int acl_pointer) {
		this.memPointer = acl_pointer;
		this.context = ctx;
		this.id = getNativeId();
	}

	public PDAcl(PDContext ctx, String id) throws PDException {
		super(ctx, id);
		// Looks the ACL up by name so that later read calls have a memPointer of their own; a
		// PDException here means the lookup failed and no object is returned.
		this.memPointer = PDAcl.get(ctx.memPointer, id);
	}

	private native void attach(int memPointer, String id, String aclId) throws PDException;

	public void attach(String po_id) throws PDException {
		// po_id fills the native call's id slot and this ACL's id fills aclId, the reverse of how
		// the other instance methods pass id.
		attach(context.memPointer, po_id, id);
		return;
	}

	private static native void create(int memPointer, String id) throws PDException;

	public static PDAcl create(PDContext context, String id) throws PDException {
		create(context.memPointer, id);
		PDAcl acl = new PDAcl(context, id);
		return acl;
	}

	public static PDAcl create(PDContext context, String id, String description) throws PDException {
		create(context.memPointer, id);
		// If setting the description fails, the ACL just created is deleted before the original
		// PDException is rethrown, so a failed call leaves no half-made ACL behind. If that delete
		// also throws, its exception is the one the caller sees.
		try {
			setDescription(context.memPointer, id, description);
		} catch (PDException e) {
			delete(context.memPointer, id);
			throw e;
		}
		PDAcl acl = new PDAcl(context, id);
		return acl;
	}

	public void delete() throws PDException {
		delete(context.memPointer, id);
		return;
	}

	private static native void delete(int memPointer, String id) throws PDException;

	private native void deleteAttr(int memPointer, String id, String name) throws PDException;

	public void deleteAttr(String name) throws PDException {
		deleteAttr(context.memPointer, id, name);
		return;
	}

	private native void deleteAttrValue(int memPointer, String id, String name, String value) throws PDException;

	public void deleteAttrValue(String name, String value) throws PDException {
		deleteAttrValue(context.memPointer, id, name, value);
		return;
	}

	private static native int get(int memPointer, String id) throws PDException;

	public String getAnyOtherActions() {
		return getAnyOtherActions(memPointer);
	}

	private native String getAnyOtherActions(int memPointer);

	private native String[] getAttrValues(int memPointer, String name);

	public String[] getAttrValues(String name) {
		return getAttrValues(memPointer, name);
	}

	private native String[] getAttrs(int memPointer);

	public String[] getAttrs() {
		return getAttrs(memPointer);
	}

	private native String getDescription(int memPointer);

	public String getDescription() {
		return getDescription(memPointer);
	}

	// get all entries from the ACL, ie user, groups, anyother and unauth entries.
	public PDAclEntry[] getEntries() {
		// user entries
		String[] users = getUserEntries();
		// Sizes the array exactly before filling it: each user and each group counts one, and the
		// any-other and unauthenticated entries count one only when their native lookup returns
		// non-null.
		int entries_count = users.length;
		// group entries
		String[] groups = getGroupEntries();
		entries_count += groups.length;
		// Any_Other entry
		String any_actions;
		any_actions = getAnyOtherActions(memPointer);
		if (any_actions != null)
			entries_count++;
		// Unauth entry
		String unauth_actions;
		unauth_actions = getUnAuthActions(memPointer);
		if (unauth_actions != null)
			entries_count++;

		// For example, 2 users, 1 group, an any-other entry and no unauthenticated entry give a
		// length of 4, filled in the order user, user, group, any-other. The count above and the
		// fills below must stay in step, or the array overflows or ends with null slots.
		PDAclEntry entries[] = new PDAclEntry[entries_count];
		int index, i;
		index = 0;
		// fill in users entries
		for (i = 0; i < users.length; i++) {
			String perms;
			// Each user's actions come from a separate native lookup, so the result costs one call
			// per entry on top of the list calls.
			perms = getUserActions(users[i]);
			entries[index++] = new PDAclEntry(PDAclEntry.USER, users[i], perms, this.id);
		}
		// fill in groups entries
		for (i = 0; i < groups.length; i++) {
			String perms;
			perms = getGroupActions(groups[i]);
			entries[index++] = new PDAclEntry(PDAclEntry.GROUP, groups[i], perms, this.id);
		}
		// fill in any_other entry if there
		if (any_actions != null)
			entries[index++] = new PDAclEntry(PDAclEntry.ANYOTHER, null, any_actions, this.id);
		// fill in unauth entry if there
		if (unauth_actions != null)
			entries[index++] = new PDAclEntry(PDAclEntry.UNAUTH, null, unauth_actions, this.id);

		return entries;

	}

	private native String getGroupActions(int memPointer, String group);

	public String getGroupActions(String group) {
		return getGroupActions(memPointer, group);
	}

	public String[] getGroupEntries() {
		return getGroupEntries(memPointer);
	}

	private native String[] getGroupEntries(int acl_pointer);

	public String getNativeId() {
		return getNativeId(memPointer);
	}

	private native String getNativeId(int memPointer);

	public String getUnAuthActions() {
		return getUnAuthActions(memPointer);
	}

	private native String getUnAuthActions(int memPointer);

	public String getUserActions(String user) {
		return getUserActions(memPointer, user);
	}

	private native String getUserActions(int memPointer, String user);

	public String[] getUserEntries() {
		return getUserEntries(memPointer);
	}

	private native String[] getUserEntries(int acl_pointer);

	private static native String[] list(int memPointer) throws PDException;

	public static String[] list(PDContext context) throws PDException {
		return list(context.memPointer);
	}

	public void removeAnyOtherEntry() throws PDException, PDMsgException {
		removeAnyOtherEntry(context.memPointer, id);
		return;
	}

	private native void removeAnyOtherEntry(int memPointer, String id) throws PDException, PDMsgException;

	public void removeEntry(PDAclEntry entry) throws PDException, PDMsgException {
		// Dispatches on the entry's type and uses its entry id only for user and group entries. A
		// type other than the four constants falls through, so nothing is removed and no exception
		// is thrown.
		if (entry.getType() == PDAclEntry.USER)
			removeUserEntry(entry.getEntryId());
		else if (entry.getType() == PDAclEntry.GROUP)
			removeGroupEntry(entry.getEntryId());
		else if (entry.getType() == PDAclEntry.ANYOTHER)
			removeAnyOtherEntry();
		else if (entry.getType() == PDAclEntry.UNAUTH)
			removeUnauthEntry();

		return;
	}

	private native void removeGroupEntry(int memPointer, String id, String group) throws PDException, PDMsgException;

	public void removeGroupEntry(String group) throws PDException, PDMsgException {
		removeGroupEntry(context.memPointer, id, group);
		return;
	}

	public void removeUnauthEntry() throws PDException, PDMsgException {
		removeUnauthEntry(context.memPointer, id);
		return;
	}

	private native void removeUnauthEntry(int memPointer, String id) throws PDException, PDMsgException;

	private native void removeUserEntry(int memPointer, String id, String user) throws PDException, PDMsgException;

	public void removeUserEntry(String user) throws PDException, PDMsgException {
		removeUserEntry(context.memPointer, id, user);
		return;
	}

	private native void setAnyOtherEntry(int memPointer, String id, String actions) throws PDException, PDMsgException;

	public void setAnyOtherEntry(String actions) throws PDException, PDMsgException {
		setAnyOtherEntry(context.memPointer, id, actions);
		return;
	}

	private native void setAttr(int memPointer, String id, String key, String value) throws PDException;

	public void setAttrValue(String key, String value) throws PDException {
		// The public name setAttrValue maps to the native setAttr.
		setAttr(context.memPointer, id, key, value);
		return;
	}

	private static native void setDescription(int memPointer, String id, String description) throws PDException;

	public void setDescription(String description) throws PDException {
		setDescription(context.memPointer, id, description);
		return;
	}

	public void setEntry(PDAclEntry entry) throws PDException, PDMsgException {

		// Uses the same type dispatch as removeEntry and passes the entry's actions string; an
		// unknown type leaves the ACL unchanged without any error.
		if (entry.getType() == PDAclEntry.USER)
			setUserEntry(entry.getEntryId(), entry.getActions());
		else if (entry.getType() == PDAclEntry.GROUP)
			setGroupEntry(entry.getEntryId(), entry.getActions());
		else if (entry.getType() == PDAclEntry.ANYOTHER)
			setAnyOtherEntry(entry.getActions());
		else if (entry.getType() == PDAclEntry.UNAUTH)
			setUnauthEntry(entry.getActions());

		return;

	}

	private native void setGroupEntry(int memPointer, String id, String group, String actions)
		throws PDException, PDMsgException;

	public void setGroupEntry(String group, String actions) throws PDException, PDMsgException {
		setGroupEntry(context.memPointer, id, group, actions);
		return;
	}

	private native void setUnAuthEntry(int memPointer, String id, String actions) throws PDException, PDMsgException;

	public void setUnauthEntry(String actions) throws PDException, PDMsgException {
		// The public name spells Unauth while the native method spells UnAuth. A native method's
		// name must match the library's symbol, so the two names are not interchangeable.
		setUnAuthEntry(context.memPointer, id, actions);
		return;
	}

	private native void setUserEntry(int memPointer, String id, String user, String actions)
		throws PDException, PDMsgException;

	public void setUserEntry(String user, String actions) throws PDException, PDMsgException {
		setUserEntry(context.memPointer, id, user, actions);
		return;
	}

}
