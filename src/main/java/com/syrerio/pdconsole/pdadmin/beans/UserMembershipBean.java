/*
 * Holds a user's group memberships for the membership tab in one of two modes. In create mode no
 * user or groups exist yet; in modify mode the id and group list come from a PDUser. The page
 * passes chosen names to setSelectedGroups and then calls removeFromGroups, which removes the user
 * from each in turn. The bean reaches the page as a request attribute, and the mode picks the
 * title and help page resources.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.HglTabs;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 Bean for membership tab of the user_props and create user pages.
 Write method: removeFromGroups
 */
public class UserMembershipBean
extends BaseBean
{ 

  private final String UserMembershipBean_java_sourceCodeID = 
            "$Id: @(#)77  1.6 src/pd_web_console/pdadmin/java/beans/UserMembershipBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:21 @(#) $";
  
  private String userid = null;
  private ArrayList groups = null;

  private boolean create;
  private HglTabs tabs = null;

  /**
   * Set by setSelectedGroups and read by removeFromGroups; null means nothing to remove.
   */
  String[] selected_groups = null;

  /**
   creation constructor
   */
  public UserMembershipBean( HglTabs tabs, ResourceBundle b ) {
    super( b );
    create = true;
    this.tabs = tabs;
  }  

  /**
   modification constructor
   returns error conditions if action fails
   */
  public UserMembershipBean( PDUser user, HglTabs tabs, ResourceBundle b ) 
      throws PDException
  { 
    super( b );
    this.tabs = tabs;

    create = false;

    // get groups for user
    if( !create ) {
      // A PDException from reading the groups leaves the constructor, so no half-filled bean is
      // returned.
      userid = user.getId();
      groups = user.getGroups();
    }

  } 

  public void setSelectedGroups( String[] groups ) {
    selected_groups = groups;
  }

  /**
   remove user from given groups
   */
  public void removeFromGroups( PDContext ctx )
    throws ConsoleException
  { 
    // Stops at the first failing group: groups earlier in the array have already lost the user,
    // and the exception names the group that failed.
    if( selected_groups == null )
      return;

    PDMessages msgs = new PDMessages();
    ArrayList list = new ArrayList( 1 );
    list.add( userid );

    String name = null;
    try {
      for( int i = 0; i < selected_groups.length; i++ ) {
        name = selected_groups[ i ];
        PDGroup.removeMembers( ctx, name, list, msgs );
      }
    }
    catch (PDException e) {
      ConsoleException ce = new ConsoleException( e );
      ce.setName( name );
      throw ce;
    }

  } 

  public static UserMembershipBean getBean( HttpServletRequest req ) {
    // Null unless setRequestBean ran earlier in the same request.
    return (UserMembershipBean)req.getAttribute("usermembershipbean");
  }  

  public void setRequestBean( HttpServletRequest req ) {
    req.setAttribute("usermembershipbean", this);
  }

  public String getId() { return userid; }
  public ArrayList getGroups() { return groups; }
  public HglTabs getTabs() { return tabs; }
  public boolean isCreate() { return create; }
  public String getTitle() {
    return (create ? getString( "createUserTitle" ) 
                   : getString( "userPropTitle" ));
  }
  public String getHelpPage() {
    return (create ? getString( "userCreateHelpPage", null )
                   : getString( "userPropGroupsHelpPage", null ));
  }

}//end UserMembershipBean class
