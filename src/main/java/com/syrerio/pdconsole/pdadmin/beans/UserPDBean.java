/*
 * Extends the shared user bean with what the create, import and properties pages need: page title,
 * help page, tab bar, and lazily built beans for group membership, adding to groups, policy and
 * ACL membership. One bean is kept in the session under "userpdbean". The getBean factories
 * replace it when the requested mode or user differs from the stored one, or when the new
 * parameter is true. The properties constructor builds tab links carrying the URL-encoded user id,
 * and load drops the cached membership bean so it is rebuilt from reloaded data.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMOptions;
import com.syrerio.pdconsole.common.beans.UserBean;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglTabs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 Bean holding user information for the create, import and
 user properties pages.
 */
public class UserPDBean
extends UserBean
{

  private final String UserPDBean_java_sourceCodeID = "$Id: @(#)50  1.13 src/pd_web_console/pdadmin/java/beans/UserPDBean.java, pd.web_console, am610, 100519a 09/11/17 19:56:58 @(#) $";

  UserMembershipBean membersbean = null;
  UserAddToGroupsBean addtogroupsbean = null;
  PolicyBean policybean = null;

  // ACLs the user is a member of
  private HglList aclMembershipList = null;
  private AclBean acl_bean = null;

  public UserPDBean( boolean isImport, ResourceBundle bundle, Locale locale ) {
    super( bundle, locale );

    // isCreate and isImport are set as opposites, so a bean from this constructor is in exactly
    // one of the two modes.
    isCreate = !isImport;
    this.isImport = isImport;

    if( isCreate ) {
      setTitle( "createUserTitle" );
      setHelpPage( "userCreateHelpPage" );
    }
    else {
      setTitle( "importUserTitle" );
      setHelpPage( "userImportHelpPage" );
    }
  }

  public UserPDBean( PDContext ctx, String id,
                     ResourceBundle bundle, Locale locale )
      throws ConsoleException
  {
    super( ctx, id, bundle, locale );

    // Marks properties mode, which the getBean factories test to decide whether a stored bean can
    // be reused.
    isCreate = false;

    // set tabs
    String[] labels;
    String[] links;
    String encId = encodeId( id );

    boolean showAclMembership = false;
    // When this option is true a fifth tab for ACL membership is added; labels and links must stay
    // the same length and order.
    if( WPMOptions.getOption( "aclMembership", true ) ) {
      showAclMembership = true;
    }

    if( showAclMembership ) {
      labels = new String[] { getString( "generalLink" ),
                              getString( "groupsLink" ),
                              getString( "gsoCredsLink" ),
                              getString( "policyLink" ),
                              getString( "aclMembershipLink" )
      };

      links = new String[] { "user?method=props&id="+encId,
                             "user?method=groups&id="+encId,
                             "user?method=creds&id="+encId,
                             "user?method=policy&id="+encId,
                             "user?method=acls&id="+encId
      };

    }
    else {
      labels = new String[] { getString( "generalLink" ),
                              getString( "groupsLink" ),
                              getString( "gsoCredsLink" ),
                              getString( "policyLink" )
      };

      links = new String[] { "user?method=props&id="+encId,
                             "user?method=groups&id="+encId,
                             "user?method=creds&id="+encId,
                             "user?method=policy&id="+encId 
      };

    }

    setTabs( new HglTabs( labels, links, 0 ) );


    setTitle( "userPropTitle" );
    setHelpPage( "userPropHelpPage" );

  }

  /**
   * URLEncoder turns spaces into '+', which is then replaced by %20, e.g. "john doe" becomes
   * "john%20doe". UTF-8 is a charset every Java platform supports, so the checked exception is
   * rethrown unchecked.
   */
  private static String encodeId( String value ) {
    try {
      return URLEncoder.encode( value, "UTF-8" ).replace( "+", "%20" );
    }
    catch( UnsupportedEncodingException e ) {
      throw new IllegalStateException( e );
    }
  }

  /**
   * Built from this bean's id and tabs on the first call and reused afterwards; a PDException
   * leaves it null, so the next call tries again.
   */
  public PolicyBean getPolicyBean( PDContext ctx )
      throws PDException
  {
    // implement lazy instantiation
    if( policybean == null )
      policybean = new PolicyBean( ctx, id, tabs, bundle );
    return policybean;
  }


  public UserMembershipBean getMembersBean()
      throws PDException
  {
    // implement lazy instantiation
    if( membersbean == null ) {
      // The mode at the first call decides which constructor runs; in properties mode the
      // membership bean reads groups from the loaded user.
      if( isCreate )
        membersbean = new UserMembershipBean( tabs, bundle );
      else
        membersbean = new UserMembershipBean( user, tabs, bundle );
    }
    return membersbean;
  }

  public UserAddToGroupsBean getAddToGroupsBean( HttpServletRequest req )
  {
    // implement lazy instantiation
    String page = req.getParameter( "new" );
    // Here only the exact lowercase "true" forces a new bean, while the getBean factories accept
    // any case.
    boolean refresh = (page != null && page.equals( "true" ));
    if( refresh )
      addtogroupsbean = null;

    if( addtogroupsbean == null )
    {
      if( isCreate )
        addtogroupsbean = new UserAddToGroupsBean( tabs, bundle );
      else
        addtogroupsbean = new UserAddToGroupsBean( id, bundle );
    }
    return addtogroupsbean;
  }

  public String getTabString() {
    return (tabs != null ? tabs.toString() : "");
  }

  public String getTabString( String textDirection ) {
    return (tabs != null ? tabs.toString( textDirection ) : "");
  }

  public void loadAclList( HttpServletRequest req, PDContext ctx ) throws PDException {
    boolean load = false;

    // The ACL bean and the list are each created once. Later calls keep the first result even if
    // the user's ACLs change, until a new UserPDBean replaces this one.
    if(acl_bean == null)
      acl_bean = new AclBean(bundle);
    
    // only run the search if the list hasn't been loaded yet
    if(aclMembershipList == null) {
      aclMembershipList = acl_bean.getAclMemberList(this.id, false, user, ctx, bundle);  
    }

  }

  public HglList getAclList() {
    return aclMembershipList;
  }

  @Override
  public void load( PDContext ctx ) throws PDException {
    super.load( ctx );
    // Dropping the membership bean makes the next getMembersBean call build it again from the
    // reloaded user.
    membersbean = null;
  }

  public void loadRequestState( HttpServletRequest req ) {
    // The validity flags are saved before loadRequestInfo and restored after it, so flags set by
    // an earlier validation survive reading the new request values.
    boolean id_valid_tmp       = id_valid;
    boolean pwd_field_valid_tmp  = pwd_field_valid;
    boolean vpwd_field_valid_tmp = vpwd_field_valid;
    boolean pwds_match_tmp     = pwds_match;
    boolean first_valid_tmp    = first_valid;
    boolean last_valid_tmp     = last_valid;
    boolean reguid_valid_tmp   = reguid_valid;

    loadRequestInfo( req );

    // handle user selections and keep invalidated fields invalid
    id_valid       = id_valid_tmp;
    pwd_field_valid  = pwd_field_valid_tmp;
    vpwd_field_valid = vpwd_field_valid_tmp;
    pwds_match     = pwds_match_tmp;
    first_valid    = first_valid_tmp;
    last_valid     = last_valid_tmp;
    reguid_valid   = reguid_valid_tmp;
  }

  public static UserPDBean getBean( HttpServletRequest req )
      throws ClassNotFoundException
  {
    //get session bean
    UserPDBean bean = (UserPDBean)req.getSession().getAttribute( "userpdbean" );
    // Unlike the other factories this one never builds a bean; callers must handle the exception
    // when the session holds none.
    if( bean == null )
      throw new ClassNotFoundException( "UserPBBean" );
    return bean;
  }


  /**
    returns UserPDBean containing user information
   */
  public static UserPDBean getBean( PDContext ctx, HttpServletRequest req, 
                                    String id, ResourceBundle bundle ) 
        throws ConsoleException
  {
    //get session bean
    UserPDBean bean = (UserPDBean)req.getSession().getAttribute("userpdbean");

    // check for new view request parameter
    String newpage = req.getParameter( "new" );
    boolean refresh = (newpage != null && newpage.equalsIgnoreCase( "true" ));

    // An empty id returns null without touching the session, even when refresh is requested.
    if( id == null || id.length() == 0 ) {
      System.out.println( "UserPDBean.getBean() : id == null" );
      return null;
    }

    // create new bean if:
    //  (1) doesn't currently exist
    //  (2) is create/import master_user bean
    //  (3) request id is different than bean id
    //  (4) we're refreshing the page
    if( bean == null || bean.isCreate() || bean.isImport() 
            || !id.equals(bean.getId()) || refresh ) 
    {

      // For example, a stored bean for "alice" is replaced when the request asks for "bob". The
      // new bean overwrites the session entry, discarding any cached sub-beans.
      bean = new UserPDBean( ctx, id, bundle, req.getLocale() );

      // save in session bean
      req.getSession().setAttribute( "userpdbean", bean );
    }

    return bean;
  }


  /**
    returns UserPDBean containing user information
   */
  public static UserPDBean getBean( HttpServletRequest req, 
                                    boolean isImport, ResourceBundle bundle ) 
  {
    //get session bean
    UserPDBean bean = (UserPDBean)req.getSession().getAttribute("userpdbean");

    // check for new view request parameter
    String newpage = req.getParameter( "new" );
    boolean refresh = (newpage != null && newpage.equalsIgnoreCase( "true" ));

    // create new bean if:
    //  (1) doesn't currently exist
    //  (2) is create user tab and current bean is not
    //  (3) is import user tab and current bean is not
    //  (4) we're refreshing the page
    if( bean == null || refresh 
        || (!isImport && !bean.isCreate())
        || (isImport && !bean.isImport())  ) 
    {
      // A properties-mode bean has isCreate false, so a create request always replaces it;
      // switching between create and import also builds a new bean.
      bean = new UserPDBean( isImport, bundle, req.getLocale() );

      // save in session bean
      req.getSession().setAttribute( "userpdbean", bean );
    }

    return bean;
  }

}// end UserPDBean class
