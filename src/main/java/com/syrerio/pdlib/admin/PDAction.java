/*
 * Represents one action, built either from a value returned by native code or by id after create.
 * It records the action group it was created in or listed from, when the caller knows it. create
 * and list are static and pass the context's memPointer, while getDescription, getType and
 * getNativeId pass the action's own memPointer.
 */
package com.syrerio.pdlib.admin;

public class PDAction extends PDObject {

	String actionGroup = null;

	PDAction(PDContext context, int action_pointer, String actionGroup) {
		// memPointer is set first because getNativeId reads the id through it.
		this.memPointer = action_pointer;
		this.context = context;
		this.id = getNativeId();
		this.actionGroup = actionGroup;
	}

	private PDAction(PDContext context, String id) throws PDException {
		super(context, id);
		actionGroup = actionGroup;
	}

	private static native void create(int memPointer, String id, String description, String type, String actionGroup)
		throws PDException;

	public static PDAction create(PDContext context, String id, String description, String type) throws PDException {
		// With no group, the native call receives null and the returned action's group stays null.
		create(context.memPointer, id, description, type, null);
		PDAction action = new PDAction(context, id);
		return action;
	}

	public static PDAction create(PDContext context, String id, String description, String type, String actionGroup)
		throws PDException {
		create(context.memPointer, id, description, type, actionGroup);
		PDAction action = new PDAction(context, id);
		// The id-based constructor takes no group, so the group is recorded here after
		// construction.
		action.actionGroup = actionGroup;
		return action;
	}

	public void delete() throws PDException {
		delete(context.memPointer, id);
		return;
	}

	private native void delete(int memPointer, String id) throws PDException;

	public String getActionGroup() {
		return actionGroup;
	}

	public String getDescription() {
		return getDescription(memPointer);
	}

	private native String getDescription(int memPointer);

	public String getNativeId() {
		return getNativeId(memPointer);
	}

	private native String getNativeId(int memPointer);

	public String getType() {
		return getType(memPointer);
	}

	private native String getType(int memPointer);

	private static native int[] list(int memPointer) throws PDException;

	public static PDAction[] list(PDContext context) throws PDException {
		int[] action_pointers = list(context.memPointer);
		PDAction[] actions = new PDAction[action_pointers.length];
		for (int i = 0; i < action_pointers.length; i++) {
			// Listing gives no group information, so every action comes back with a null group
			// even when it belongs to one.
			actions[i] = new PDAction(context, action_pointers[i], null);
		}
		return actions;

	}

}
