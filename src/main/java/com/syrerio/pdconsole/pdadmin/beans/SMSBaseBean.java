/*
 * Reads a retry count and a comma-separated list of server locations from WPMOptions, builds a
 * DSessAdminClient from them, and fills shared static attribute and command name strings from
 * DSessAdminClientConstants. Subclasses call m_dsessAPI with those strings. They turn numeric
 * result codes or caught throwables into exceptions through makeException. They render timestamps
 * given in seconds in the bundle's locale through parseTimeString, which delegates to parseTime.
 * If either option is missing, the constructor only prints a message, so m_urls and m_dsessAPI
 * stay null for that instance.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.am.sms.admin.DSessAdminClient;
import com.syrerio.am.sms.admin.DSessAdminClientConstants;
import com.syrerio.pd.jras.PDMsgService;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessage;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.WPMOptions;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
  * SMS Bean
  *
  */
public class SMSBaseBean extends BaseBean {
   private final String SMSBaseBean_java_sourceCodeID =
      "$Id: @(#)85  1.8 src/pd_web_console/pdadmin/java/beans/" +
      "SMSBaseBean.java, pd.web_console, am610, 080214a 05/05/25 01:01:27 @(#) $";

   /**
    * Result codes from the session admin client; makeException picks a message for several of
    * them, and any code that no branch matches gets the general failure message.
    */
   protected static final int dsess_ok = 952467756;
   protected static final int dsess_client_not_authorized = 952467759;
   protected static final int dsess_invalid_parameter = 952467778;
   protected static final int dsess_replica_set_not_found = 952467762;
   protected static final int dsess_realm_not_found = 952467781;
   protected static final int dsess_capability_not_supported = 952467780;
   protected static final int dsess_general_failure = 952467771;

   /**
     * BASE ATTRIBUTES
     */
   protected static String USERNAME_ATTR = null;
   /**
    * These attribute names are static and shared by every instance; each stays null until some
    * instance builds its client and calls initializeStrings.
    */
   protected static String REGISTRYNAME_ATTR = null;
   protected static String REALM_ATTR = null;
   protected static String DATACLASS_ATTR = null;
   protected static String DATAINST_ATTR = null;
   protected static String DATAVALUE_ATTR = null;
   protected static String MAXRESULTS_ATTR = null;
   protected static String SESSNAME_ATTR = null;
   protected static String SESSCREATE_ATTR = null;
   protected static String NUMRESULTS_ATTR = null;
   protected static String SESSID_ATTR = null;
   protected static String REPLICASET_ATTR = null;
   protected static String REPLICA_ATTR = null;
   protected static String JOINED_ATTR = null;
   protected static String KEYID_ATTR = null;
   protected static String KEYCREATE_ATTR = null;
   protected static String KEYEXPIRE_ATTR = null;

   /**
     * BASE COMMANDS
     */
   protected static String SEARCH_DC_VALUE = null;
   /**
    * Data class and instance pairs for search, terminate and refresh; terminate and refresh are
    * given the same pair of constants.
    */
   protected static String SEARCH_DI_VALUE = null;
   protected static String TERM_DC_VALUE = null;
   protected static String TERM_DI_VALUE = null;
   protected static String REFRESH_DC_VALUE = null;
   protected static String REFRESH_DI_VALUE = null;

   /**
    * Command names, filled by initializeStrings in the same way as the attributes.
    */
   protected static String REPLICA_COMMAND = null;
   protected static String CLUSTER_COMMAND = null;
   protected static String SEARCH_COMMAND = null;
   protected static String TERMINATE_COMMAND = null;
   protected static String KEYGEN_COMMAND = null;
   protected static String REFRESH_COMMAND = null;

   /***********************************************
   *
   *   Options strings that are pulled from the WPMOptions class
   *
   ***********************************************/
   protected static String SMSRETRIES_OPTION = "sms-retries";
   /**
    * Keys looked up with WPMOptions.getOption, where an empty string is the default when no value
    * is set.
    */
   protected static String SMSLOCATION_OPTION = "sms-location";

   /**
    * Retry count kept when the option is negative or not a number.
    */
   protected int m_retries = 3;
   /**
    * Built only when both options are non-empty; null otherwise.
    */
   protected ArrayList m_urls = null;

   /**
    * Raw option text as read, before any validation.
    */
   private String m_smsLocation;
   private String m_smsRetries;

   /**
    * Null when an option is missing or the client constructor threw.
    */
   protected DSessAdminClient m_dsessAPI;

   public SMSBaseBean( ResourceBundle bundle ) {
      super( bundle );

      String maxRetries = WPMOptions.getOption(SMSRETRIES_OPTION, "");
      String urls = WPMOptions.getOption(SMSLOCATION_OPTION, "");
      m_smsRetries = maxRetries;
      m_smsLocation = urls;

      boolean validRetries = true;

      // The retries option is checked first, so when both options are missing only the retries
      // message is printed.
      if (maxRetries == null || maxRetries.equals("") ) {
          String errMsg = getParamString("smsConfigErrorMsg", SMSRETRIES_OPTION);
          System.out.println(errMsg);
      } else if ( urls == null || urls.equals("") ) {
          String errMsg = getParamString("smsConfigErrorMsg", SMSLOCATION_OPTION);
          System.out.println(errMsg);
      } else {
          // For example "5" sets m_retries to 5, while "-1" or "abc" leaves it at 3, and the
          // message then reports both the given text and the 3 actually used.
          try {
              int nRetries = Integer.parseInt( maxRetries );
              if ( nRetries < 0 ) {
                  validRetries = false;
              } else {
                  m_retries = nRetries;
              }
          } catch ( NumberFormatException e ) {
              validRetries = false;
          }
          if ( !validRetries ) {
              String errMsg = ResourceFile.getParamString(bundle, "smsRetriesConfigErrorMsg",
                    maxRetries, Integer.toString(m_retries));
              System.out.println(errMsg);
          }
          // StringTokenizer skips empty tokens, so "a,,b" gives two locations, but it does not
          // trim spaces: "a, b" yields " b".
          m_urls = new ArrayList();
          StringTokenizer tok = new StringTokenizer( urls, "," );
          while ( tok.hasMoreTokens() ) {
              String url = (String)tok.nextToken();
              m_urls.add(url);
          }
          // initializeStrings runs only after the client is built; if construction throws, the
          // trace is printed and the static strings are not filled by this instance.
          try {
              m_dsessAPI = new DSessAdminClient( m_retries, m_urls );
              initializeStrings();
          } catch( Exception e ) {
              e.printStackTrace();
          }
      }
   }

    /**
     * Allocate the String attributes
     */
   private void initializeStrings() {
        // Each field is assigned only while it is still null, so the first instance that reaches
        // here sets them and later instances leave them unchanged.
        if ( USERNAME_ATTR == null ) {
            USERNAME_ATTR = DSessAdminClientConstants.userNameAttr;
        }
        if ( REGISTRYNAME_ATTR == null ) {
            REGISTRYNAME_ATTR = DSessAdminClientConstants.registryNameAttr;
        }
        if ( REALM_ATTR == null ) {
            REALM_ATTR = DSessAdminClientConstants.sessionRealmAttr;
        }
        if ( DATACLASS_ATTR == null ) {
            DATACLASS_ATTR = DSessAdminClientConstants.sessionDataClassAttr;
        }
        if ( DATAINST_ATTR == null ) {
            DATAINST_ATTR = DSessAdminClientConstants.sessionDataInstanceAttr;
        }
        if ( DATAVALUE_ATTR == null ) {
            DATAVALUE_ATTR = DSessAdminClientConstants.sessionDataValueAttr;
        }
        if ( MAXRESULTS_ATTR == null ) {
            MAXRESULTS_ATTR = DSessAdminClientConstants.maxResultsAttr;
        }
        if ( SESSNAME_ATTR == null ) {
            SESSNAME_ATTR = DSessAdminClientConstants.sessionNameAttr;
        }
        if ( SESSCREATE_ATTR == null ) {
            SESSCREATE_ATTR = DSessAdminClientConstants.sessionCreationAttr;
        }
        if ( NUMRESULTS_ATTR == null ) {
            NUMRESULTS_ATTR = DSessAdminClientConstants.numResultsAttr;
        }
        if ( SESSID_ATTR == null ) {
            SESSID_ATTR = DSessAdminClientConstants.sessionIndexAttr;
        }
        if ( REPLICASET_ATTR == null ) {
            REPLICASET_ATTR = DSessAdminClientConstants.replicaSetAttr;
        }
        if ( REPLICA_ATTR == null ) {
            REPLICA_ATTR = DSessAdminClientConstants.replicaAttr;
        }
        if ( JOINED_ATTR == null ) {
            JOINED_ATTR = DSessAdminClientConstants.joinedAttr;
        }
        if ( KEYID_ATTR == null ) {
            KEYID_ATTR = DSessAdminClientConstants.keyIdAttr;
        }
        if ( KEYCREATE_ATTR == null ) {
            KEYCREATE_ATTR = DSessAdminClientConstants.keyCreationTimeAttr;
        }
        if ( KEYEXPIRE_ATTR == null ) {
            KEYEXPIRE_ATTR = DSessAdminClientConstants.keyExpiryTimeAttr;
        }
        if ( SEARCH_DC_VALUE == null ) {
            SEARCH_DC_VALUE = DSessAdminClientConstants.primaryListClass;
        }
        if ( SEARCH_DI_VALUE == null ) {
            SEARCH_DI_VALUE = DSessAdminClientConstants.primaryListInstance;
        }
        if ( TERM_DC_VALUE == null ) {
            TERM_DC_VALUE = DSessAdminClientConstants.sessionIndexClass;
        }
        if ( TERM_DI_VALUE == null ) {
            TERM_DI_VALUE = DSessAdminClientConstants.sessionIndexInstance;
        }
        // Refresh uses the same class and instance constants as terminate.
        if ( REFRESH_DC_VALUE == null ) {
            REFRESH_DC_VALUE = DSessAdminClientConstants.sessionIndexClass;
        }
        if ( REFRESH_DI_VALUE == null ) {
            REFRESH_DI_VALUE = DSessAdminClientConstants.sessionIndexInstance;
        }
        if ( REPLICA_COMMAND == null ) {
            REPLICA_COMMAND = DSessAdminClientConstants.getReplicaSetInfoCmd;
        }
        if ( CLUSTER_COMMAND == null ) {
            CLUSTER_COMMAND = DSessAdminClientConstants.getClusterInfoCmd;
        }
        if ( SEARCH_COMMAND == null ) {
            SEARCH_COMMAND = DSessAdminClientConstants.listSessionsCmd;
        }
        if ( TERMINATE_COMMAND == null ) {
            TERMINATE_COMMAND = DSessAdminClientConstants.terminateSessionsCmd;
        }
        if ( KEYGEN_COMMAND == null ) {
            KEYGEN_COMMAND = DSessAdminClientConstants.generateNewKeyCmd;
        }
        if ( REFRESH_COMMAND == null ) {
            REFRESH_COMMAND = DSessAdminClientConstants.refreshSessionsCmd;
        }
    }

    /**
      * Create and return an exception based on the result value.
      */
   protected Exception makeException( int result, PDContext ctx ) {
      Exception e = null;
      // Only this branch reads ctx, whose locale selects the text looked up for the code; it
      // returns a PDException rather than an SMSException.
      if ( result == dsess_client_not_authorized ) {
         int code = 0x1005B41A;

         PDMessages msgs = new PDMessages();
         msgs.add( new PDMessage(code, PDMsgService.getString(code, ctx.getLocale()), 2L ));
         e = new PDException( msgs );
         return e;
      }
      // dsess_general_failure and any unlisted code fall to the default branch.
      switch( result ) {
         case dsess_replica_set_not_found:
            e = new SMSException( getString("smsReplicaSetNotFoundMsg") );
            break;
         case dsess_invalid_parameter:
            e = new SMSException( getString("smsInvalidParameterMsg") );
            break;
         case dsess_realm_not_found:
            e = new SMSException( getString("smsRealmNotFoundMsg") );
            break;
         case dsess_capability_not_supported:
            e = new SMSException( getString("smsCapabilityNotSupportedMsg") );
            break;
         default:
            e = new SMSException( getString("smsGeneralFailureMsg") );
      }
      return e;
    }

    /**
     * Wraps a caught throwable under the general failure message; SMSException.getMessage then
     * appends the cause's text.
     */
    protected Exception makeException( Throwable cause ) {
        Exception e = new SMSException( getString("smsGeneralFailureMsg"), cause );
        return e;
    }

    /**
     * Take a string representation of a Timestamp in "second" format
     * and return the string representation in the locale's format.
     * @return null is returned if the time cannot be parsed.
     * @param time A timestamp in 'second' format
     * @return Human-readable string timestamp.
     */
    protected String parseTimeString ( String time )
    {
        String retVal = "";

        try {
            // The input counts seconds since the epoch, so "60" becomes 60000 ms. A null, empty or
            // non-numeric input makes parseLong throw NumberFormatException, and null is returned
            // instead of the initial empty string.
            long longTime = Long.parseLong( time );

            // Convert to milliseconds
            longTime *= 1000;

            Date dateTime = new Date();
            dateTime.setTime( longTime );
            Calendar cal = Calendar.getInstance();
            cal.setTime( dateTime );

            retVal = parseTime( cal );
        } catch ( NumberFormatException e )
        {
            retVal = null;
        }
        return retVal;
    }

    /**
     * Get the string describing this Calendar time according to the
     * rules defined by the current locale.
     * @param cal The date/time to parse
     * @return the locale-aware string version
     */
    protected String parseTime( Calendar cal )
    {
        // Long date and long time styles in the resource bundle's locale, so the output language
        // follows the bundle rather than the JVM default.
        DateFormat df = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.LONG,
                        bundle.getLocale() );
        String retVal = df.format( cal.getTime() );

        return retVal;
    }
}
