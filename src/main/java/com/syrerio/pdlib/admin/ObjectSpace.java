/*
 * Wraps object-space administration around native calls. The static create and list methods take a
 * PDContext and pass its memPointer value to native code. An ObjectSpace instance keeps the name
 * it was built with in the inherited id field and passes that name to delete.
 */
package com.syrerio.pdlib.admin;

public class ObjectSpace extends PDObject {

	public ObjectSpace(PDContext context, String oname) throws PDException {
		super(context, oname);
	}

	private static native void create(int memPointer, String oname, String description, int type) throws PDException;

	/**
	 * The native create runs first and throws PDException on failure, so a wrapper is returned
	 * only for an object space the native call accepted.
	 */
	public static ObjectSpace create(PDContext context, String oname, String description, int type) throws PDException {
		create(context.memPointer, oname, description, type);
		ObjectSpace ob_space = new ObjectSpace(context, oname);
		return ob_space;
	}

	public void delete() throws PDException {
		delete(context.memPointer, id);
		return;
	}

	private native void delete(int memPointer, String id) throws PDException;

	public String getDescription() {
		String desc = "";
		return desc;
	}

	private static native String[] list(int memPointer) throws PDException;

	public static String[] list(PDContext context) throws PDException {
		return list(context.memPointer);
	}

	// Object-Space type static public variables
	public static int IVADMIN_PROTOBJ_TYPE_UNKNOWN = 0;
	/**
	 * Type codes numbered 0 through 17; they are plain ints, so create takes any int and is not
	 * limited to these.
	 */
	public static int IVADMIN_PROTOBJ_TYPE__DOMAIN = 1;
	public static int IVADMIN_PROTOBJ_TYPE__FILE = 2;
	public static int IVADMIN_PROTOBJ_TYPE__PROGRAM = 3;
	public static int IVADMIN_PROTOBJ_TYPE__DIR = 4;
	public static int IVADMIN_PROTOBJ_TYPE__JNCT = 5;
	public static int IVADMIN_PROTOBJ_TYPE__WEBSEAL_SVR = 6;
	public static int IVADMIN_PROTOBJ_TYPE__NETSEAL_SVR = 7;
	public static int IVADMIN_PROTOBJ_TYPE__EXTERN_AUTH_SVR = 8;
	public static int IVADMIN_PROTOBJ_TYPE__HTTP_SVR = 9;
	public static int IVADMIN_PROTOBJ_TYPE__NON_EXIST_OBJ = 10;
	public static int IVADMIN_PROTOBJ_TYPE__CONTAINER = 11;
	public static int IVADMIN_PROTOBJ_TYPE__LEAF = 12;
	public static int IVADMIN_PROTOBJ_TYPE__PORT = 13;
	public static int IVADMIN_PROTOBJ_TYPE__APP_CONTAINER = 14;
	public static int IVADMIN_PROTOBJ_TYPE__APP_LEAF = 15;
	public static int IVADMIN_PROTOBJ_TYPE__MGMT_OBJ = 16;
	public static int IVADMIN_PROTOBJ_TYPE__NETSEAL_NET = 17;

}
