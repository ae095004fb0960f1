/*
 * Loads the amconf resource bundle once, when the class loads, and answers string and boolean
 * option lookups from it. A missing bundle or key yields the caller's default. Loading also copies
 * the debug option into ConsoleException.debug.
 */
package com.syrerio.pdconsole.common.base;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class WPMOptions
{
    private final String WPMOptions_java_sourceCodeID = "$Id: @(#)04  1.7 src/pd_web_console/common/java/base/WPMOptions.java, pd.web_console, am610, 080214a 05/03/29 13:54:36 @(#) $";

    private static ResourceBundle bundle = null;
    private static String fileName = "amconf";

    //--------------------------------------------------------------------------
    // Open the options file
    //--------------------------------------------------------------------------
    static
    {
        try
        {
            bundle = ResourceBundle.getBundle(fileName);
            // The default true leaves debugging on when the key is absent.
            ConsoleException.debug = getOption("debug", true);
        }
        catch ( MissingResourceException e )
        {
            // After this failure bundle stays null, so every lookup returns its default.
            System.out.println("PD WPM - Policy Director path file not found: "
                               + fileName );
        }
    }

    private WPMOptions()
    {
    }

    public static String getOption ( String key, String def )
    {
        String value = null;
        try
        {
            if ( bundle != null )
                value = bundle.getString( key );
        } 
        catch ( MissingResourceException e ) 
        {
        }
        return (value == null ? def : value); 
    }

    public static boolean getOption ( String key, boolean def )
    {
        String value = null;
        try
        {
            if ( bundle != null )
                value = bundle.getString( key );
        } 
        catch ( MissingResourceException e ) 
        {
        }
        // Only "true" or "enable", in any letter case, count as true; any other present value,
        // such as "yes", gives false.
        return (value == null ? def : 
                            (value.equalsIgnoreCase("true") || 
                             value.equalsIgnoreCase("enable"))); 
    }
}
