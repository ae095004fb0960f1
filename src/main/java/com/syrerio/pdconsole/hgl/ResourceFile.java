package com.syrerio.pdconsole.hgl;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceFile {
  private final String ResourceFile_java_sourceCodeID = "$Id: @(#)20  1.4 src/pd_web_console/hgl/ResourceFile.java, pd.web_console, am610, 080214a 04/10/12 14:54:56 @(#) $";

  private static boolean debug=true;

// ----------------------------------------------------------------------
  //
  // getBundle method
  //
 // ----------------------------------------------------------------------
  public static ResourceBundle getBundle( String file, Locale locale ) {
    return ResourceBundle.getBundle(file,locale);
  }

 // ----------------------------------------------------------------------
  //
  // getString methods
  //
  //
  /**
   * This is the function that is called for return a value.
   * 	- tries to get the value from the bundle
   * 	- if there are any errors then the try the default bundle
   * 	- if there is still no value then return the key
   * @param String key
   * @return String
   */
  public static String getString( ResourceBundle bundle, String key ) {
    return getString( bundle, key, key, false );
  }

  public static String getString( ResourceBundle bundle, String key, String def ) {
    return getString( bundle, key, def, false );
    }

  public static String getJsString( ResourceBundle bundle, String key ) {
    return getString( bundle, key, key, true );
    }

  public static String getString( ResourceBundle bundle, String key, String defaultVal, boolean javaScript) {
    String msg = null;
    try {
      msg = bundle.getString(key);
    } catch (MissingResourceException e) {
  	  ResourceBundle localBundle = ResourceBundle.getBundle("com.syrerio.pdconsole.res.wpmLocal");
  	  try {
  		  msg = localBundle.getString(key);
  	  }
  	  catch(MissingResourceException mre) {
  		 if (debug) System.out.println("MissingResourceException: "+key);
  		  // and don't panic
  	  }
    }

    try {
	// msg is null if it couldn't be found in the bundle
	    if (msg == null) {
	      return defaultVal;
	    } else if (!javaScript) {
	      return msg;
	    } else {
	      StringBuffer newmsg = new StringBuffer();
          byte[] bytes;
	      for (int i=0; i<msg.length(); i++) {
		if (msg.charAt(i)=='\'') {
		  bytes = msg.substring(i, i+1).getBytes("UTF-8");
		  for (int j=0; j<bytes.length; j++)
		    newmsg.append("\\").append(Integer.toOctalString((bytes[j] & 255) ));
		}
		else
		  newmsg.append(msg.charAt(i));
	      }
	      return newmsg.toString();
	    }
    } catch (java.io.UnsupportedEncodingException uee) {
      System.out.println("UnsupportedEncodingException: "+key);
    }

    return msg;

  }

  /**
   * returns the value for a given key from the resource bundle.
   * it puts the param in the spot of the %s parameter place holder
   * @param String key
   * @param String param
   * @return String
   */
  public static String getParamString( ResourceBundle bundle, String key, String param ) {
    String val = null;

    try {
      val = bundle.getString(key);
    } catch (MissingResourceException e) {
      System.out.println("MissingResourceException: "+key);
      return key;
    }
    if (val == null) {
      return key;
    }
    if (param == null) {
      return val;
    }

    int index = val.indexOf("%s");

    // no parameter place holder in the value
    if (index == -1) {
      System.out.println("The value for key: \""+key+"\" does not contain a parameter");
      return val;
    }

    // add param
    val = val.substring(0,index) + param + val.substring(index+2);

    return val;
  }

  /**
   * returns the value for a given key from the resource bundle.
   * it puts the param in the spot of the %s parameter place holder
   * @param String key
   * @param String param
   * @return String
   */
  public static String getParamString( ResourceBundle bundle, String key, String param, String param2 ) {
    String val = null;

    try {
      val = bundle.getString(key);
    } catch (MissingResourceException e) {
      System.out.println("MissingResourceException: "+key);
      return key;
    }
    if (val == null) {
      return key;
    }
    if (param == null) {
      return val;
    }

    int index = val.indexOf("%s");

    // no parameter place holder in the value
    if (index == -1) {
      System.out.println("The value for key: \""+key+"\" does not contain a parameter");
      return val;
    }

    // add param
    val = val.substring(0,index) + param + val.substring(index+2);

    if (param2 == null)
      return val;

    index = val.indexOf("%s",index+param.length());

    // no second parameter place holder in the value
    if (index == -1) {
      System.out.println("The value for key: \""+key+"\" does not contain a second parameter");
      return val;
    }

    // add param
    val = val.substring(0,index) + param2 + val.substring(index+2);

    return val;
  }
}
