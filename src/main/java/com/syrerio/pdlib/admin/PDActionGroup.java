/*
 * Manages an action group by name. An instance keeps the group id and passes it, with the
 * context's memPointer, to the native calls that add, list, remove or delete actions; create and
 * list are static.
 */
package com.syrerio.pdlib.admin;

public class PDActionGroup extends PDObject {

	public PDActionGroup(PDContext ctx, String id) {
		super(ctx, id);
		return;
	}

	private static native void create(int memPointer, String id) throws PDException;

	public static PDActionGroup create(PDContext context, String id) throws PDException {
		create(context.memPointer, id);
		PDActionGroup group = new PDActionGroup(context, id);
		return group;
	}

	private static native void createAction(
		int memPointer,
		String groupId,
		String actionId,
		String description,
		String type)
		throws PDException;

	public void createAction(String actionId, String description, String type) throws PDException {
		// Adds the action inside this group. Unlike PDAction.create it returns nothing, so a
		// caller that wants a PDAction must fetch it through getMembers.
		createAction(context.memPointer, id, actionId, description, type);
		return;
	}

	public void delete() throws PDException {
		delete(context.memPointer, id);
		return;
	}

	private static native void delete(int memPointer, String id) throws PDException;

	public void finalize() {
		return;
	}

	public String getDescription() {
		String desc = "";
		return desc;
	}

	public PDAction[] getMembers() throws PDException {
		int[] action_pointers = getMembers(context.memPointer, id);
		PDAction[] actions = new PDAction[action_pointers.length];
		for (int i = 0; i < action_pointers.length; i++) {
			// Each member is tagged with this group's id, unlike PDAction.list, which leaves the
			// group null.
			actions[i] = new PDAction(context, action_pointers[i], id);
		}
		return actions;
	}

	private static native int[] getMembers(int memPointer, String id) throws PDException;

	private static native String[] list(int memPointer) throws PDException;

	public static PDActionGroup[] list(PDContext context) throws PDException {
		String[] names = list(context.memPointer);
		PDActionGroup[] groups = new PDActionGroup[names.length];
		for (int i = 0; i < names.length; i++) {
			// Only names come back from native code, so each group is wrapped by name rather than
			// from a native value, as PDAction objects are.
			groups[i] = new PDActionGroup(context, names[i]);
		}
		return groups;
	}

	private static native void removeAction(int memPointer, String groupId, String actionId) throws PDException;

	public void removeAction(String actionId) throws PDException {
		removeAction(context.memPointer, id, actionId);
		return;
	}

}
