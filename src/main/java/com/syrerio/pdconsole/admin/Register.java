/*
 * Checks the administrator id, password and LDAP DN, builds a PDContext from them and a file URL
 * made from the jrteHost and jrteProps options, and publishes all of it through static fields read
 * by the static getters. Because the fields are static, each successful construction or
 * createContext call replaces what every caller sees. The getters return null until a construction
 * succeeds, and createContext builds its first context with whatever url an earlier construction
 * left.
 */
package com.syrerio.pdconsole.admin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMOptions;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Holds the administrator credentials and PDContext in static fields, so each successful
 * construction replaces what every caller of the static getters sees.
 */
public class Register
{
    private final String Register__sourceCodeID = "$Id: @(#)84  1.4 src/pd_web_console/register/java/base/Register.java, pd.web_console, am610, 080214a 04/02/24 09:26:16 @(#) $";
    
    static PDContext    context = null;
    static URL          url = null;
    static String       id = null;
    static String       password = null;
    static String       ldapdn = null;

    public Register ( String id, String password, String ldapdn )
        throws ConsoleException
    {
        // Checks run in the order id, password, DN, so when several are empty only the first
        // failing key is reported.
        if ( id == null || id.length() == 0 )
        {
            throw new ConsoleException("idNull");
        }
        if ( password == null || password.length() == 0 )
        {
            throw new ConsoleException("passwordNull");
        }
        if ( ldapdn == null || ldapdn.length() == 0 )
        {
            throw new ConsoleException("ldapdnNull");
        }

        try
        {
            // Both options come from the amconf bundle with a null default, so a missing key or
            // missing bundle ends in jrtePropsNull.
            String jrteProps = WPMOptions.getOption("jrteProps", null);
            String jrteHost = WPMOptions.getOption("jrteHost", null);
            if ( jrteProps == null || jrteHost == null )
            {
                // This is thrown inside the try but neither catch matches it, so it reaches the
                // caller unchanged.
                throw new ConsoleException("jrtePropsNull");
            }
            this.url = new URL( "file", jrteHost, jrteProps );
            context = new PDContext( id, password.toCharArray(), url );
        }
        catch (MalformedURLException e)
        {
            throw new ConsoleException(e);
        }
        catch (PDException e)
        {
            // The wrapped message is built by ConsoleException.getExceptionMsg from the PD
            // messages.
            throw new ConsoleException(e);
        }

        // These fields are set only once the context is built, so a failed login leaves the
        // earlier values.
        this.id = id;
        this.password = password;
        this.ldapdn = ldapdn;
    }

    public static String getAdmin()
    {
        return id;
    }
    public static String getPassword()
    {
        return password;
    }
    public static PDContext getContext()
    {
        return context;
    }
    
    public static String getDN()
    {
        return ldapdn;
    }

    public static Register createContext ( String id, String password, String ldapdn )
        throws ConsoleException
    {
        if ( id == null || id.length() == 0 )
        {
            throw new ConsoleException("idNull");
        }
        if ( password == null || password.length() == 0 )
        {
            throw new ConsoleException("passwordNull");
        }
        if ( ldapdn == null || ldapdn.length() == 0 )
        {
            throw new ConsoleException("ldapdnNull");
        }
        try 
        {
            // The constructor called below reads the options again and replaces both url and
            // context.
            context = new PDContext( id, password.toCharArray(), url );
        }
        catch (PDException e)
        {
            throw new ConsoleException(e);
        }
        return new Register( id, password, ldapdn );
    }
}
