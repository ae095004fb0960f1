package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.common.beans.UserNodeBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglListListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

/**
 Bean for searching users and listing the results.
 Write method: search
 */
public class UserSearchBean
  extends BaseBean
  implements HglListListener
{ 

  private final String UserSearchBean_java_sourceCodeID = "$Id: @(#)37  1.14 src/pd_web_console/pdadmin/java/beans/UserSearchBean.java, pd.web_console, am610, 080214a 07/08/23 15:28:10 @(#) $";

  private String filter = null;
  private String max = null;
  /**
   * Stays 0 until a max parses. A parse failure leaves the last parsed value.
   */
  private int intmax = 0;

  // cache context from search
  private PDContext ctx = null;

  //search options
  private HglList list = null;
  private boolean filter_valid = true;
  private boolean max_valid = true;
  private boolean showresults = false;

  /**
   constructor
   */
  public UserSearchBean( String reg_type, ResourceBundle b )
  {
    super( b );

    /* create HglList */
    list = new HglList( b, "user", this );

    String firstName = null;
    String lastName = null;
    // A null registry type leaves both name headers null. Unknown types get the LDAP labels.
    if( reg_type != null ) {
      if( reg_type.equals("LDAP") ) {
        firstName = getString( "ldapcnLabel" );
        lastName = getString( "ldapsnLabel" );
      }
      else if( reg_type != null && reg_type.equals("AD") ){
    	  firstName = getString( "givenNameLabel" );
          lastName = getString( "ldapsnLabel" );
      }
      else if( reg_type.equals("DOMINO") ) {
        firstName = getString( "firstNameLabel" );
        lastName = getString( "lastNameLabel" );
      }
      else {
        firstName = getString( "ldapcnLabel" );
        lastName = getString( "ldapsnLabel" );
      }
    }

    // Header order sets the column order of the list.
    HglList.Header[] headers = new HglList.Header[] {
        new HglList.Header( getString( "selectLabel" ), true ),
        new HglList.Header( getString("userIdLabel"), true ),
        new HglList.Header( firstName, false ),
        new HglList.Header( lastName, false ),
        new HglList.Header( getString("pwdValidLabel"), false ),
        new HglList.Header( getString("acctValidLabel"), false )
    };
    list.setHeaders( headers );

    list.addButton( new HglButton( getString("createPB"),
                         "location='user?method=create&new=true'" ) );

    AttrValue[] inputs = new AttrValue[] {
      new AttrValue( "method", "deletelist" )
    };
    list.addSelectedButton( new HglButton( getString("deletePB"),
                            null, inputs ) );

    // extra parameters passed with list requests
    AttrValue[] attrs = new AttrValue[] {
      new AttrValue( "method", "search" )
    };
    list.setExtraParams( attrs );

    // Sets the defaults "*" and "100" without clearing results.
    clear();
  }


  /**
   Performs the search, adding all found users to the user list.
   Returns error conditions if the search fails.
   */
  public void search( PDContext ctx, String filter, String max )
      throws IllegalArgumentException, PDException, Exception
  {
    // searchOnly throws on invalid input before the list is cleared, so earlier results stay
    // listed.
    ArrayList userlist = searchOnly( ctx, filter, max );

    /* reset list */
    list.clear();

    /* put returned information in list */
    if( userlist != null && userlist.size() > 0 ) {

      String url = "user?method=props&new=true&id=";
      String trueStr = getString( "trueStr" );
      String falseStr = getString( "falseStr" );

      // sort usernames for accurate pagination of results
      TreeSet newlist = new TreeSet();
      for( int i = 0; i < userlist.size(); i++ ) {
        String id = (String)userlist.get( i );
        UserNodeBean user = new UserNodeBean( id, url+java.net.URLEncoder.encode( id, "UTF-8" ).replace( "+", "%20" ),
                                              trueStr, falseStr );
        newlist.add( user );
      }

      // don't show details unless user requests it
      // showEntries() is called by list paging functions
      list.setList( newlist );
    }
  }

  protected ArrayList searchOnly( PDContext ctx, String filter, String max )
      throws IllegalArgumentException, PDException
  {
    // Stored before validation, so even a rejected search replaces the cached context.
    this.ctx = ctx;

    /* clear out old info */
    clear( true );

    /* set parameters */
    setFilter( filter );
    setMax( max );

    /* validate form */
    validate();

    /* make search call */
    PDMessages msgs = new PDMessages();
    ArrayList users = PDUser.listUsers( ctx, filter, intmax, false, msgs );

    // Only reached after listUsers returns, so failed searches leave results hidden.
    showresults = true;
    return users;
  }

  public HglList getList() { return list; }
  public boolean showResults() { return showresults; }
  public void remove( String user ) {
    if( list != null )
      list.remove( user );
  }
  public void clear() {
    clear(false);
  }
  public void clear( boolean full ) {

    /* if filter isn't set by preference, return to default */
    if( filter == null || filter.length() == 0 || full )
      filter = "*";
    filter_valid = true;

    /* if max isn't set by preference, return to default */
    if( max == null || max.length() == 0 || full )
      max = "100";
    max_valid = true;

    /* if specified, reset results */
    if( full ) {
      intmax = 0;
      showresults = false;
    }
  }

  /**
   should be called whenever the user info should be shown
   from the shown entries
   */
  public void showEntries( Iterator iter, int num ) throws Exception {
    if( list.getShowDetails() ) {
      int i = 0;
      // Loads at most num entries from the iterator's current position. For example, num 2 loads
      // two even if more remain.
      while ( iter.hasNext() && i++ < num )
        ((UserNodeBean)iter.next()).loadInfo( ctx );
    }
  }

  
  /* tests done on filter
     1. check that filter is non-empty value (valid)
  */
  public void setFilter( String tfilter ) {
    filter = tfilter;
    filter_valid = (filter != null && filter.length() > 0);
  }
  public String getFilter() { return filter; }
  public boolean isFilterValid() { return filter_valid; }

  /* tests done on max
     1. check that max is a positive integer
        to eventually call jadmin with
  */
  public void setMax( String tmax ) {
    max = tmax;
    try {
      // Integer.parseInt throws NumberFormatException for null and non-numbers. "0" and negatives
      // parse but are invalid.
      intmax = Integer.parseInt( max );
      max_valid = (intmax > 0);
    } catch (NumberFormatException e) {
      max_valid = false;
    }
  }
  public String getMax() { return max; }
  public boolean isMaxValid() { return max_valid; }



  /** 
   returns bean containing user information
   */
  public static UserSearchBean getBean( HttpServletRequest req, 
                                        ResourceBundle bundle ) 
  {
    UserSearchBean bean = 
      (UserSearchBean)req.getSession().getAttribute("usersearchbean");

    // check for new view request parameter
    String newpage = req.getParameter( "new" );
    boolean refresh = (newpage != null && newpage.equalsIgnoreCase( "true" ));

    // create new bean if doesn't currently exist
    if( bean == null ) {
      String reg_type = (String)req.getSession().
                                    getAttribute( "registryType" );
      bean = new UserSearchBean( reg_type, bundle );

      // save in session bean
      req.getSession().setAttribute( "usersearchbean", bean );
    } else if( refresh ) {
      // A refresh keeps the bean but fully resets its search settings and results.
      bean.clear( true );
    }

    return bean;
  }


  /** 
   validate browser options 
  */
  private void validate() throws IllegalArgumentException {
    String msg = "";
    if( !filter_valid ) msg = getString( "searchFilterMsg" );
    // Messages are joined with "<br>". If only max is invalid, the message starts with "<br>".
    if( !max_valid ) msg += ("<br>"+getString( "searchMaxMsg" ));
    if( msg.length() > 0 )
      throw new IllegalArgumentException( msg );
  }

 }//end UserSearchBean class
