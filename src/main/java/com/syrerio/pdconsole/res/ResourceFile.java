package com.syrerio.pdconsole.res;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static helpers around ResourceBundle lookups. The getString forms never throw for a missing key;
 * they return a fallback value instead.
 */
public class ResourceFile {

    /** Calls getBundle method in ResourceBundle class
     * @param bundlename name of bundle to load
     * @param location  locale of bundle
     * @return ResourceBundle that matches the bundlename and the locale
     */
    public static ResourceBundle getBundle(String bundlename, Locale location) {
      	return ResourceBundle.getBundle(bundlename, location);
    }
     
    /** Calls getString method in ResourceBundle class for JavaScript,
     * returns value of messageKey
     * @param resource the resource bundle
     * @param messageKey key name of message to look for
     * @return the value of the message
     */
    public static String getJsString(ResourceBundle resource, String messageKey) {
     	// A missing key returns messageKey itself, without the apostrophe escaping.
     	return getString(resource, messageKey, messageKey, true);
    }

    /** Calls getString method in ResourceBundle class, returns value of messageKey
     * @param resource the resource bundle
     * @param messageKey key name of message to look for
     * @return the value of the message
     */
    public static String getString(ResourceBundle resource, String messageKey) {
      	// A missing key returns messageKey itself.
      	return getString(resource, messageKey, messageKey, false);
    }

    /** Calls getString method in ResourceBundle class, returns value of messageKey
     * @param resource the resource bundle
     * @param messageKey key name of message to look for
     * @param defaultVal the default value if messageKey does not exist
     * @return the value of the message, or defaultVal if messageKey does not exist
     */
    public static String getString(ResourceBundle resource, String messageKey, String defaultVal) {
      	return getString(resource, messageKey, defaultVal, false);
    }

    /** Calls getString method in ResourceBundle class, returns value of messageKey
     * @param resource the resource bundle
     * @param messageKey key name of message to look for
     * @param defaultVal the default value if messageKey does not exist
     * @param js true if this method is for JavaScript, false otherwise
     * @return String the value of the message, or defaultVal if messageKey does not exist
     */
    public static String getString(ResourceBundle resource, String messageKey, String defaultVal, boolean js) {
		String str = null;  
		try {
			// A null resource throws NullPointerException, which is not caught here.
			str = resource.getString(messageKey);
			if (!js) return str;
			// else create new string that has octal char for quote
			StringBuffer ret = new StringBuffer();
			byte[] dst;
			for(int i=0; i<str.length(); i++) {
				// Only the apostrophe is rewritten. Every other character, including backslash and
				// double quote, is copied as is.
				if (str.charAt(i) == '\'') {
					// The apostrophe is the single UTF-8 byte 0x27, so this appends "\47". That
					// octal escape reads back as an apostrophe inside a JavaScript string and
					// cannot end a single-quoted literal.
					dst = str.substring(i, i+1).getBytes("UTF-8");
					for (int j=0; j<dst.length; j++) {
						// The &0xFF mask keeps a byte above 0x7F from sign-extending into a long
						// negative octal string.
						ret.append("\\").append(Integer.toOctalString(dst[j]&0xFF));
					}	
				} else {
					ret.append(str.charAt(i));
				}
			}
        	return ret.toString();
		}
		catch (MissingResourceException e) {
	  		System.out.println("MissingResourceException: " + messageKey);
	    	return defaultVal;
		}
		catch (UnsupportedEncodingException e) {
	  		System.out.println("UnsupportedEncodingException: " + messageKey);
	    	// str already holds the raw value here, so the caller gets it unescaped.
	    	return str;
		}
	}
}
