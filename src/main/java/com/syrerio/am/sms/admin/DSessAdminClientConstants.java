/*
 * Holds the names of admin commands, roles and attributes as public static strings, which stay
 * null until initialize() fills them from a resource bundle for the default locale. initialize()
 * first picks the class loader that is passed to every bundle lookup, then calls getMessageText
 * once per field. getMessageText formats each int id as hex and uses that text as the bundle key.
 * If the bundle or the key is missing, the hex key itself becomes the value, so after initialize()
 * no field is left null on that path.
 */
package com.syrerio.am.sms.admin;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DSessAdminClientConstants {


   private final String DSessAdminClientConstants_java_sourceCodeID = "$Id: @(#)72  1.5 src/pd_web_console/sms/client/DSessAdminClientConstants.java, pd.web_console, am600, 050228a 05/02/23 01:07:37 @(#) $";

   // Message-bundle backed names, filled in by initialize()
   public static String primaryListClass;
   public static String primaryListInstance;
   public static String sessionIndexClass;
   public static String sessionIndexInstance;
   public static String getClusterInfoCmd;
   public static String getReplicaSetInfoCmd;
   public static String getTraceLevelCmd;
   public static String setTraceLevelCmd;
   public static String listSessionsCmd;
   public static String terminateSessionsCmd;
   public static String refreshSessionsCmd;
   public static String generateNewKeyCmd;
   public static String changeKeyRole;
   public static String delegatorRole;
   public static String getInfoRole;
   public static String listSessionsRole;
   public static String setTraceLevelRole;
   public static String terminateSessionsRole;
   public static String joinedAttr;
   public static String keyCreationTimeAttr;
   public static String keyExpiryTimeAttr;
   public static String keyIdAttr;
   public static String levelAttr;
   public static String maxResultsAttr;
   public static String numResultsAttr;
   public static String registryNameAttr;
   public static String replicaAttr;
   public static String replicaSetAttr;
   public static String returnedResultsAttr;
   public static String sessionCreationAttr;
   public static String sessionDataClassAttr;
   public static String sessionDataInstanceAttr;
   public static String sessionDataValueAttr;
   public static String sessionIndexAttr;
   public static String sessionNameAttr;
   public static String sessionRealmAttr;
   public static String userNameAttr;
   public static String userSessionAttr;
   public static String versionAttr;

   /**
    * Base name of the bundle, resolved through _loader in getMessageText.
    */
   private static final String _bundle = "com.syrerio.am.sms.nls.pdwsires";
   /**
    * Set only by setupClassLoader; getMessageText and getTestMessageText depend on initialize()
    * having set it first.
    */
   private static ClassLoader _loader;

   public static final String CLASSNAME = "com.syrerio.am.sms.admin.DSessAdminConstants";


/**  
 * Initializes the static fields in the DSessAdminClientConstants class 
 */                                                                   
public static void initialize() {

  // Must come before the lookups below, because each getMessageText call passes _loader to
  // ResourceBundle.getBundle.
  setupClassLoader();

   // Each field gets the bundle text stored under its id's hex key, or that key itself when the
   // entry is absent.
   primaryListClass     = DSessAdminClientConstants.getMessageText(0x38C5809E);
   primaryListInstance  = DSessAdminClientConstants.getMessageText(0x38C580A0);
   sessionIndexClass    = DSessAdminClientConstants.getMessageText(0x38C580A1);
   sessionIndexInstance = DSessAdminClientConstants.getMessageText(0x38C580A3);
   getClusterInfoCmd      = DSessAdminClientConstants.getMessageText(0x38C580A4);
   getReplicaSetInfoCmd   = DSessAdminClientConstants.getMessageText(0x38C580A5);
   getTraceLevelCmd       = DSessAdminClientConstants.getMessageText(0x38C580A6);
   setTraceLevelCmd       = DSessAdminClientConstants.getMessageText(0x38C580A7);
   listSessionsCmd        = DSessAdminClientConstants.getMessageText(0x38C580A8);
   terminateSessionsCmd   = DSessAdminClientConstants.getMessageText(0x38C580A9);
   refreshSessionsCmd     = DSessAdminClientConstants.getMessageText(0x38C580D1);
   generateNewKeyCmd      = DSessAdminClientConstants.getMessageText(0x38C580AA);

   // Role names come from the same bundle and the same fallback as the command names above.
   changeKeyRole             = DSessAdminClientConstants.getMessageText(0x38C580AC);
   delegatorRole             = DSessAdminClientConstants.getMessageText(0x38C580AD);
   getInfoRole               = DSessAdminClientConstants.getMessageText(0x38C580AE);
   listSessionsRole          = DSessAdminClientConstants.getMessageText(0x38C580AF);
   setTraceLevelRole         = DSessAdminClientConstants.getMessageText(0x38C580B0);
   terminateSessionsRole     = DSessAdminClientConstants.getMessageText(0x38C580B1);

   // Attribute names are looked up like the entries above; a later edit to the bundle changes them
   // only after initialize() is called again.
   joinedAttr                = DSessAdminClientConstants.getMessageText(0x38C580B4);
   keyCreationTimeAttr       = DSessAdminClientConstants.getMessageText(0x38C580B5);
   keyExpiryTimeAttr         = DSessAdminClientConstants.getMessageText(0x38C580B6);
   keyIdAttr                 = DSessAdminClientConstants.getMessageText(0x38C580B7);
   levelAttr                 = DSessAdminClientConstants.getMessageText(0x38C580B8);
   maxResultsAttr          = DSessAdminClientConstants.getMessageText(0x38C580B9);
   numResultsAttr          = DSessAdminClientConstants.getMessageText(0x38C580BA);
   registryNameAttr       = DSessAdminClientConstants.getMessageText(0x38C580C8);
   replicaAttr             = DSessAdminClientConstants.getMessageText(0x38C580BB);
   replicaSetAttr          = DSessAdminClientConstants.getMessageText(0x38C580BC);
   returnedResultsAttr     = DSessAdminClientConstants.getMessageText(0x38C580BD);
   sessionCreationAttr     = DSessAdminClientConstants.getMessageText(0x38C580BE);
   sessionDataClassAttr    = DSessAdminClientConstants.getMessageText(0x38C580BF);
   sessionDataInstanceAttr = DSessAdminClientConstants.getMessageText(0x38C580C0);
   sessionDataValueAttr    = DSessAdminClientConstants.getMessageText(0x38C580C1);
   sessionIndexAttr        = DSessAdminClientConstants.getMessageText(0x38C580C2);
   sessionNameAttr         = DSessAdminClientConstants.getMessageText(0x38C580C3);
   sessionRealmAttr        = DSessAdminClientConstants.getMessageText(0x38C580C4);
   userNameAttr            = DSessAdminClientConstants.getMessageText(0x38C580C5);
   userSessionAttr         = DSessAdminClientConstants.getMessageText(0x38C580C6);
   versionAttr             = DSessAdminClientConstants.getMessageText(0x38C580C7);

}

   /*****************************************************************************
   *
   * Sets _loader to this package's class loader, falling back to the
   * system class loader.
   *
   *****************************************************************************/ 
   private static void setupClassLoader()  {
      try {

         // Caches the Class object in dSessAdminClientConstantsClass, so a second initialize()
         // call skips Class.forName.
         Class clazz = (dSessAdminClientConstantsClass == null) ? 
            dSessAdminClientConstantsClass = loadClass("com.syrerio.am.sms.admin.DSessAdminClientConstants") : 
            dSessAdminClientConstantsClass;
         _loader = clazz.getClassLoader();

      } catch (Exception E) {
         // Other exceptions here fall back to the system class loader, so bundle lookups still
         // have a loader to use.
         _loader = ClassLoader.getSystemClassLoader();
      }
   }

   /*****************************************************************************
   *
   * Get the text for a given message id.
   *
   * @param message id
   *
   * @return message text
   *
   *****************************************************************************/ 

   private static String getMessageText(int msgID)  {
      String msg;
      
      try {
         
         // The bundle is requested on every call; ResourceBundle keeps its own cache, so repeat
         // lookups do not reload the file.
         ResourceBundle bndl = ResourceBundle.getBundle(_bundle, Locale.getDefault(),_loader);
         // Keys are lowercase hex with no prefix: for example 0x38C5809E becomes the key
         // "38c5809e".
         msg = bndl.getString(Integer.toHexString(msgID));
         
      } catch (MissingResourceException e) {
         // MissingResourceException covers both a missing bundle and a missing key; in either case
         // the caller gets the hex key text instead of null.
         msg = Integer.toHexString(msgID);
      }
      
      return msg;
   }

   /**
    * Public access to the same lookup, using the same key format and fallback as initialize().
    */
   public static String getTestMessageText(int msgID) {
      return getMessageText(msgID);
   }


   // utilities

   static Class dSessAdminClientConstantsClass;
   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, which is an Error, so it passes
    * through the catch (Exception) in setupClassLoader.
    */
   static Class loadClass(String className) 
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }


}
