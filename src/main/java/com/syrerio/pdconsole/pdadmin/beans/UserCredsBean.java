/*
 * Loads the single sign-on credentials of one user for the credentials tab of the user properties
 * page. The constructor fetches the list at once through PDSSOCred. getBean builds a fresh bean on
 * each call and stores it in the session. encodeGSOInfo and decodeGSOInfo pack a credential name
 * and type into one string and split it back.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDSSOCred;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.common.beans.UserBean;
import com.syrerio.pdconsole.hgl.HglTabs;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 Bean for credentials tab of the user_props page.
 */

public class UserCredsBean 
extends BaseBean
{ 

  private final String UserCredsBean_java_sourceCodeID = "$Id: @(#)75  1.5 src/pd_web_console/pdadmin/java/beans/UserCredsBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:20 @(#) $";
  
  private String userid = null;
  private ArrayList creds = null;

  private HglTabs tabs = null;

  public UserCredsBean( PDContext ctx, String userid, 
                        HglTabs tabs, ResourceBundle b ) 
      throws PDException
  { 
    super( b );

    this.userid = userid;
    this.tabs = tabs;

    // A PDException from the listing leaves the constructor, so no bean exists for a user whose
    // credentials cannot be read; messages go to a throwaway PDMessages.
    creds = PDSSOCred.listAndShowSSOCreds( ctx, userid, new PDMessages() );

  } 

  public String getId() { return userid; }
  public ArrayList getCreds() { return creds; }
  public HglTabs getTabs() { return tabs; }


  // encode and decode GSO info as "gso :: type"
  public static String encodeGSOInfo( String gso, String type ) {
      return gso + " :: " + type;
  }
  /**
   * Splits at the first " :: ", e.g. "web :: resource" gives ["web", "resource"]; returns null
   * when the separator is missing or starts the string.
   */
  public static String[] decodeGSOInfo( String cred_info ) {
    String[] info = null;
    int index = cred_info.indexOf( " :: " );
    if( index > 0 ) {
      info = new String[2];
      info[0] = cred_info.substring( 0, index );
      info[1] = cred_info.substring( index+4 );
    }
    return info;
  }


  /** 
   returns bean containing credentials info
   */
  public static UserCredsBean getBean( PDContext ctx, HttpServletRequest req,
                                       UserBean userbean, ResourceBundle bundle )
      throws PDException
  {
    UserCredsBean bean = null;

    // check for new view request parameter
    String newpage = req.getParameter("new");
    boolean refresh = (newpage != null && newpage.equalsIgnoreCase("true"));

    // bean starts null here, so this branch runs on every call whatever the new parameter says.
    if( bean == null || refresh ) {
      bean = new UserCredsBean( ctx, userbean.getId(), 
                                userbean.getTabs(), bundle );

      //set session bean
      req.getSession().setAttribute("usercredsbean",bean);
    }

    return bean;
  }  


 }//end UserCredsBean class
