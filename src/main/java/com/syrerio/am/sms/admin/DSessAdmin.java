package com.syrerio.am.sms.admin;

/**
 *
 *	This interface defines the two functions to be implemented by
 *	the Session Management Server.
 *
 */
public interface DSessAdmin extends java.rmi.Remote
	{

/**
 * Both methods are remote calls, so any network failure reaches callers as RemoteException.
 */
public com.syrerio.am.sms.admin.AttributeList		getVersion(com.syrerio.am.sms.admin.AttributeList in) throws java.rmi.RemoteException;

public com.syrerio.am.sms.admin.DSessExecuteResponse	execute(java.lang.String module, AttributeList in) throws java.rmi.RemoteException;

} // EOF DSessAdmin.java
