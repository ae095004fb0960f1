/*
 * Keeps the state of the groups tab for creating or modifying a user: the user or group being
 * handled, the group search result and the widgets that show it. The creation constructor builds a
 * dual list whose available side search fills. The modification constructor leaves that list null,
 * so search builds a sorted single-select list instead. Both paths drop groups the user already
 * belongs to, and addToGroups then adds the user to the chosen groups one by one. The instance
 * reaches the page as a request attribute through setRequestBean and getRequestBean.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglDualList;
import com.syrerio.pdconsole.hgl.HglSelect;
import com.syrerio.pdconsole.hgl.HglTabs;
import com.syrerio.pdconsole.hgl.HglUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 Bean for the groups tab for the create user page.
 Write method: search
 */
public class UserAddToGroupsBean
extends GroupSearchBean
{ 

  private final String UserAddToGroupsBean_java_sourceCodeID = 
            "$Id: @(#)54  1.12 src/pd_web_console/pdadmin/java/beans/UserAddToGroupsBean.java, pd.web_console, am610, 080214a 05/09/10 12:25:52 @(#) $";
  
  String userid = null;
  String groupid = null;
  /**
   * Starts true so an untouched form shows no error; setGroupId and clear keep it in step with
   * groupid.
   */
  boolean groupid_valid = true;

  boolean create = false;
  HglSelect grouplist = null;
  HglDualList groupduallist = null;
  /**
   * Set only by a search in create mode; until then getDualGroupList returns null even though the
   * dual list exists.
   */
  boolean showDualList = false;
  HglTabs tabs = null;

  private MsgBean msgbean = null; //for add to group operation

  /**
   creation constructor
   */
  public UserAddToGroupsBean( HglTabs tabs, ResourceBundle bundle ) {
    super( bundle );
    create = true;
    this.tabs = tabs;

    // Only the creation path builds the dual list, so setGroups does nothing on a bean made by the
    // modification constructor.
    groupduallist = new HglDualList();
    groupduallist.setAddPB( getString( "addToListPBLabel" ) );
    groupduallist.setRemovePB( getString( "removeFromListPBLabel" ) );
    groupduallist.setCurrentListLabel( getString( "userMembershipLabel" ) );
  }  

  /**
   modification constructor
   */
  public UserAddToGroupsBean( String userid, ResourceBundle bundle ) {
    super( bundle );
    this.userid = userid;
    this.groupid = "";
  }  


  /**
   returns error conditions if action fails
   */
  public void search( PDContext ctx, String filter, 
                      String max, ArrayList current_groups ) 
      throws IllegalArgumentException, PDException
  {

    // Cleared first so a failed or empty search leaves no list from an earlier call.
    grouplist = null;
    ArrayList groups = searchOnly( ctx, filter, max );

    int size = 0;
    ArrayList options = null;
    if( groups != null && groups.size() > 0 ) {

      // remove current groups user is in from available list
      if( current_groups != null ) {
        // Drops names the user already has, e.g. found [a, b, c] with current [b] leaves [a, c];
        // remove drops only the first equal entry.
        for (int i = 0; i < current_groups.size(); i++) {
          String name = (String) current_groups.get( i );
          int index = groups.indexOf( name );
          if( index >= 0 )
            groups.remove( name );
        }
      }

      if( !create ) {
        /* create the list of groups */      
        size = groups.size();
        // Sorting comes after the removal, so both the count in the label and the options cover
        // only groups the user can still join.
        Collections.sort( groups );
        options = new ArrayList( size );
        for (int i = 0; i < size; i++) {
          String name = (String) groups.get( i );
          options.add( new AttrValue( name, name ) );
        }

        /* create HglSelect list */
        grouplist = new HglSelect( getParamString( "groupSearchResultsLabel",
                      Integer.toString( size ) ), "grouplist", options, 
                      15, 0, true, 0 );
      }
      else {
        showDualList = true;
        // The unsorted remainder goes to the dual list's available side, and its label carries the
        // count of remaining groups.
        groupduallist.setAvailableList( (String[])groups.toArray( new String[0] ) );
        int num = (groups != null) ? groups.size() : 0;
        groupduallist.setAvailableListLabel( getParamString( "createUserSearchGroupsLabel", 
                                               Integer.toString( num ) ) );
      }

    }
  } 
 

  /**
   clear values
   */
  @Override
  public void clear() {
    super.clear(true);
    groupid = "";
    groupid_valid = true;
  } 


  /**
   add user to given group
   */
  public void addToGroups( PDContext ctx, String[] groups )
      throws ConsoleException
  { 
    // Each group is added in turn with a one-element member list holding this userid. The first
    // PDException stops the loop, so groups earlier in the array keep the user. The
    // ConsoleException carries the decoded name of the group that failed.
    if( groups == null )
      return;

    ArrayList list = new ArrayList( 1 );
    list.add( userid );

    PDMessages msgs = new PDMessages();
    String group = null;

    try {
      for( int i = 0; i < groups.length; i++ ) {
        group = HglUtil.decodeHtml( groups[ i ] );
        PDGroup.addMembers( ctx, groups[ i ], list, msgs );
      }
    } 
    catch (PDException e) {
      ConsoleException ce = new ConsoleException( e );
      ce.setName( group );
      throw ce;
    }

  } 


  public String getId() { return userid; }

  public void setGroupId( String gid ) {
    groupid = gid;
    // Null or empty marks the id invalid; anything else, e.g. "admins", marks it valid.
    groupid_valid = (groupid != null && groupid.length() > 0);
  }
  public String getGroupId() { return groupid; }
  public boolean isGroupIdValid() { return groupid_valid; }

  public HglSelect getGroupList() { return grouplist; }
  public HglDualList getDualGroupList() { 
    return (showDualList ? groupduallist : null); 
  }

  /**
   * Rebuilds the current-members side from the given names, each used as both value and label;
   * null leaves that side empty.
   */
  public void setGroups( String[] groups ) {
    if( groupduallist != null ) {
      HglSelect currentlist = groupduallist.getCurrentList();
      currentlist.setOptions( null );
      if( groups != null ) {
        ArrayList list = new ArrayList( groups.length );
        for( int i = 0; i < groups.length; i++ )
          list.add( new AttrValue( groups[i], groups[i] ) );
        currentlist.setOptions( list );
      }
    }
  }

  public MsgBean getMsgBean() {
    // Returns the stored message and clears it, so a second call before setMsgBean returns null.
    MsgBean tmp = msgbean; msgbean = null;
    return tmp;
  }

  public void setMsgBean( MsgBean msg ) {
    msgbean = msg;
  }
  public boolean isCreate() { return create; }

  public HglTabs getTabs() { return tabs; }

  /** 
   returns bean for showing detailed user properties
   */
  public static UserAddToGroupsBean getRequestBean( HttpServletRequest req ) {

    //get request bean
    UserAddToGroupsBean tmp = (UserAddToGroupsBean)req.getAttribute("useraddtogroupsbean");
    // Null unless setRequestBean ran earlier in this request.
    return tmp;
  }  

  public void setRequestBean( HttpServletRequest req ) {
    req.setAttribute("useraddtogroupsbean",this);
  }

}//end UserAddToGroupsBean class
