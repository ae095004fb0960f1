/*
 * Keeps one process-wide login: it checks an id, password and ldapdn, opens a PDContext with the
 * id and password, and exposes these values through static getters.
 */
package com.syrerio.pdconsole.admin;

import com.syrerio.pdlib.admin.PDContext;
import com.syrerio.pdlib.admin.PDException;

/**
 * Login data lives in static fields shared by every caller. Each constructor call overwrites them
 * once the PDContext is created, so they keep the earlier login when this one fails.
 */
public class Register {
	
	static PDContext context = null;
	static String id = null;
	static String password = null;
	static String ldapdn = null;
	
	/**
	 * Each argument must be non-null and non-empty. A failed login is wrapped together with the
	 * id.
	 */
	public Register(String id, String password, String ldapdn) throws ConsoleException {
                  if (id == null || id.length() == 0)
			   throw(new ConsoleException("idNull"));
                  if (password == null || password.length() == 0)
			   throw(new ConsoleException("passwordNull"));
                  if (ldapdn == null || ldapdn.length() == 0)
			   throw(new ConsoleException("ldapdnNull"));
			   
		  try {
        		  Register.context = new PDContext(id, password);
		  }
		  catch (PDException e) {
			   throw(new ConsoleException(e, id));
		  }

		  Register.id = id;
		  Register.password = password;
		  Register.ldapdn = ldapdn;
	}
	
	/**
	 * Runs the same checks and login, wrapping a failure from its message only. The constructor
	 * then repeats both steps, so its context replaces the one made here.
	 */
	public static Register createContext(String id, String password, String ldapdn) 
		throws ConsoleException {
		if (id == null || id.length() == 0)
			throw(new ConsoleException("idNull"));
        if (password == null || password.length() == 0)
			throw(new ConsoleException("passwordNull"));
        if (ldapdn == null || ldapdn.length() == 0)
			throw(new ConsoleException("ldapdnNull"));
			
		try {
        	Register.context = new PDContext(id, password);
		}
		catch (PDException e) {
			throw(new ConsoleException(e.getMessage()));
		}						
		return (new Register(id, password, ldapdn));
	}
	
	public static String getAdmin() {
		
		return Register.id;
	}
	
	/**
	 * Null until a login has succeeded.
	 */
	public static PDContext getContext() {
		
		return Register.context;
	}
	
	public static String getDN() {
		
		return Register.ldapdn;
	}
	
	public static String getPassword() {
		
		return Register.password;
	}
}
