package com.syrerio.pdconsole.admin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Class for reading in the options file.
 */
public class WPMOptions {

    /**
     * Properties object for storing options.
     */
    private static Properties props = new Properties();
    
    /**
     * Name of the resource bundle holding the path to the properties file.
     */
    private static String fileName= "amconf";

    /**
     * Loads the properties file whose path is given by the "amconf" key
     * of the resource bundle.
     */
    static {
	// Runs once, when the class loads. A missing bundle, missing key, missing file or read error
	// prints a message instead of throwing, and unloaded options fall back to the defaults passed
	// to getOption.
	ResourceBundle bundle = null;
	String value = null;
	    
    try {
    	bundle = ResourceBundle.getBundle(fileName);
    	
    	value = bundle.getString("amconf");
    	
    	File file = new File(value);

    	if ( file.exists() ) {	
    		try (FileInputStream in = new FileInputStream(file)) {
    			props.load( in );

    			/* Read in debug */
    			ConsoleException.debug = getOption("debug", true);
    		} catch (IOException ioe) {
    			System.out.println("PD WPM - Error loading properties file: " + value);
    		}
    	}
    	else
    	{
    	    	System.out.println("PD WPM - Property file not found: " + value);
    	}
    }
    catch (MissingResourceException mre) 
    {
    	System.out.println("PD WPM - Policy Director path file not found: " + fileName );
    }

    }

    /**
     * Private constructor so that the object cannot be instantiated by others.
     */
    private WPMOptions() {}

    /**
     * Returns the setting for the given option name. 
     *
     * @param key Name of the option to fetch
     * @param def Default value if key not found
     * @return Value of key setting, or default.
     */
    public static String getOption(String key, String def) {
	String s = props.getProperty(key);
	// Values are trimmed, so a present but blank value comes back as "" rather than def.
	if (s != null) s = s.trim();
	return (s == null ? def : s);
    }

    /**
     * Returns the setting for the given option name.
     *
     * @param key Name of the option to fetch
     * @param def Default value if key not found
     * @return Value of key setting, or default.
     */
    public static boolean getOption(String key, boolean def) {
    String s = props.getProperty(key);
    if (s != null) s = s.trim();
    // Only "true" or "enable", in any case, give true. Any other present value gives false,
    // whatever def is.
    return (s == null ? def :
        (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("enable")));
    }
}
