/*
 * Opens an administration session by logging in through native code and keeps the result in
 * memPointer, which the other classes pass to their native calls. The native library is loaded
 * once per JVM before any login. The session is released either by delete or, if delete was never
 * called, by finalize; the deleted flag keeps the release to a single native call.
 */
package com.syrerio.pdlib.admin;

public class PDContext extends PDObject {

	public void finalize() {
		// Frees the session only when delete never ran, so the session is not released twice.
		if ((memPointer != -1) && (!deleted))
			delete(memPointer);
		super.finalize();
	}

	public PDContext(String user, String pwd) throws PDException {
		super();
		// The library must be loaded before login, because login is itself a native method.
		loadLib();
		id = user;
		memPointer = login(user, pwd);
		return;
	}

	public PDContext(
		String keyfile,
		String stashfile,
		String passwd,
		String user,
		String pwd,
		String serverDN,
		String host,
		int tcp_port)
		throws PDException {
		super();
		loadLib();
		id = user;
		memPointer = login(keyfile, stashfile, passwd, user, pwd, serverDN, host, tcp_port);
	}

	public void delete() {
		if ((memPointer != -1) && (!deleted)) {
			delete(memPointer);
			deleted = true;
		}
	}

	private native void delete(int memPointer);

	public String getDescription() {
		String desc = "";
		return desc;
	}

	public int getRegistryType() {
		return getRegistryType(memPointer);
	}

	private static native int getRegistryType(int memPointer);

	private static synchronized void loadLib() {
		if (!libLoaded) {
			libLoaded = true;
			String os = System.getProperty("os.name");
			if ((os.indexOf("Solaris") != -1) || (os.indexOf("SunOS") != -1)) {
				System.loadLibrary("pdloader");
				System.loadLibrary("pdlib");
			} else {
				System.loadLibrary("pdlib");
			}
		}
	}

	private native int login(String user, String pwd) throws PDException;

	private native int login(String keyfile, String stashfile, String passwd, String user, String pwd, String serverDN,
		String host, int tcp_port) throws PDException;

	private boolean deleted = false;
	private static boolean libLoaded = false;

	// Registry types
	public static final int DCE = 0;
	public static final int LDAP = 1;
	public static final int ACTIVEDIRECTORY = 2;
	public static final int DOMINO = 3;

}
