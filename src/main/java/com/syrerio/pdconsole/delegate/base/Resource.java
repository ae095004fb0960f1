package com.syrerio.pdconsole.delegate.base;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntryGroup;
import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyGroupName;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.hgl.AttrValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Represents an application in the delegate management model.
 *
 * An application generally maps to required component of a product or solution
 * that exposes end-user functions.  The application is protected by an object
 * space instance in the Tivoli Access Manager Policy Server.  The application
 * object contains object and acl attribute that define the resource of the application
 * and the specified permissions to be granted to the end-user role.
 *
 * The protected application is represented in the Policy Server as a
 * special group and an object to protect.  An end-user role is mapped
 * to the associated group for the application.  The permissions associated
 * with the relationship among the role, resource, and application are
 * defined in the ACL and in object space attributes.
 *
 * The application class provides methods to manipulate the policy
 * required to define and persist the point-in-time characteristics
 * that comprise the role.
 */
public class Resource
{
  private final String Resource_java_sourceCodeID = "$Id: @(#)44  1.24 src/pd_web_console/delegate/java/base/Resource.java, pd.web_console, am610, 080214a 06/11/06 13:23:14 @(#) $";

  /**
   * The full path to the Application Group object space
   * NOTE: The path must include a '/' prefix
   */
  static final String MGMT_GROUPS = "/Management/Groups"; //$NON-NLS-1$
  /**
   * The full path to the Applications object space
   * NOTE: The suffix must include a '/' prefix
   */
  static final String APPS_DIR = "/Roles"; //$NON-NLS-1$

  /**
   * The string appended to product-id to create the group-id
   */
  static final String ROLE_SUFFIX = "-R"; //$NON-NLS-1$


  /**
   * Flags whether to show application-related stuff in
   * right side of the App (used by EnterpriseUI)
   */
  public static boolean SHOW_APP_STUFF = true;

  /**
   * Name of an application
   */
  String role_id;

  /**
   * Application Group object
   */
  PDGroup group;

  /**
   * Application object maps to a group
   */
  PDProtObject object = null;


  PDContext ctx;


  /**
   * Constructor for an app definition given an existing id.
   *
   * @param ctx context (existing) to the PD Policy Server
   * @param role_id application (product) identifier
   * @exception ConsoleException if unable to construct the app
   *      most likely reason is an invalid role_id
   */
  public Resource(PDContext ctx, String role_id) throws ConsoleException
  {
    try
    {
      PDMessages msgs = new PDMessages();
      // The group name is resolved from role_id plus the "-R" suffix, the same way create() names
      // it. A lookup failure is wrapped in a ConsoleException.
      String grpName = DelegateDomain.getGroupName(role_id+ROLE_SUFFIX, null, ctx);
      this.group = new PDGroup(ctx, grpName, msgs);
      this.role_id = role_id;
      this.ctx = ctx;
    }
    catch(PDException e)
    {
      throw new ConsoleException(e);
    }
  }

  /**
   * Private constructor of an app definition given an existing group.
   * Called by create().
   */
  private Resource(PDContext ctx, PDGroup group, String role_id)
  {
    this.group = group;
    this.role_id = role_id;
    this.ctx = ctx;
  }


  /**
   * Adds an object permission to the app.
   *
   * @param objperm object-id/permission-list definition
   * @exception ConsoleException if unable to add the permission
   */
  public void addObjectPerm(AttrValue objperm, String userId, boolean modDomains)
                            throws ConsoleException
  {
    String obj = objperm.attrname;
    String perms = objperm.value;

    // An empty or missing object id is a silent no-op.
    if (obj == null || obj.length() == 0)
    {
      return;
    }

    // A null permission list is stored as an empty string, so both the attribute and the ACL entry
    // get a defined value.
    if (perms == null)
    {
      perms = ""; //$NON-NLS-1$
    }

    String id = obj;

    boolean createdAcl = false;
    String aclid = null;
    PDProtObject po = null;

    try
    {
      PDMessages msgs = new PDMessages();
      // Building the protected object comes before any change, so a bad object id fails here with
      // nothing written yet.
      po = new PDProtObject(ctx, obj, (PDAttrs)
                            null, (PDAttrs) null, msgs);
      id = role_id;

      // The attribute is written before the ACL entry, which is why the rollback below deletes
      // this same object/perms value.
      getObject().setAttributeValue(ctx, obj, perms, msgs);

      PDAcl acl = po.getAcl();

      aclid = makeAclName(obj);

      // No ACL is attached yet, so a new one is created, seeded with the iv-admin group, and
      // attached. createdAcl records this so a later failure can detach and delete it.
      if (acl == null)
      {
        try
        {
        String desc = obj;
        PDAcl.createAcl(ctx, aclid, desc,
                        null, // original_properties
                        null, // audit_level
                        null, // owner
                        null, // asn_policy
                        (PDAttrs) null, msgs);
        createdAcl = true;

        acl = new PDAcl(ctx, aclid, msgs);


        // Grant group, ivadmin, all permissions.
        String grpName = DelegateDomain.getGroupName("iv-admin", null, ctx);
        PDAclEntryGroup entry =
          new PDAclEntryGroup(ctx, grpName,
                              "TcmdbsvaNWA", //$NON-NLS-1$
                              msgs);
        acl.setPDAclEntryGroup(ctx, entry, msgs);

        // Remove user from acl.
        acl.removePDAclEntryUser(ctx, userId, msgs);

        // Attach acl to object.
        PDProtObject.attachAcl(ctx, obj, aclid, msgs);

        createdAcl = true;
        }
        catch (PDException pde)
        {
          // Roll back the attribute and any acl created above.
          getObject().deleteAttributeValue(ctx, obj, perms, msgs);
          if (createdAcl)
            PDAcl.deleteAcl(ctx, aclid, msgs);
          throw pde;
        }
      }

      if (acl != null)
      {
        try
        {
          // Create application perms on object.
          PDAclEntryGroup entry =
            new PDAclEntryGroup(ctx, group.getId(), perms, msgs);

          acl.setPDAclEntryGroup(ctx, entry, msgs);
        }
        catch (PDException pde)
        {
          // Roll back the attribute and any acl created above.
          getObject().deleteAttributeValue(ctx, obj, perms, msgs);

          // An ACL that existed before this call is left attached; only one created here is
          // undone.
          if (createdAcl)
          {
            po.detachAcl(ctx, msgs);
            PDAcl.deleteAcl(ctx, aclid, msgs);
          }

          throw pde;
        }

        // Domain ACL entries are only added after the app's own entry is in place.
        if (modDomains)
          addToDomains(acl, perms);
      }
    }
    catch(PDException e)
    {
      throw new ConsoleException(e);
    }
  }


  /**
   * Removes an object permission from the app.
   *
   * @param objperm object-id/permission-list definition
   * @exception ConsoleException if unable to remove the permission
   */
  public void removeObjectPerm(AttrValue objperm) throws ConsoleException
  {
    try
    {
      PDMessages msgs = new PDMessages();
      // The attribute value is removed before the ACL entry. A failure in the ACL step leaves the
      // attribute already gone.
      getObject().deleteAttributeValue(ctx, objperm.attrname,
                                       objperm.value, msgs);

      // Remove the app from acl of obj.
      PDProtObject po = new PDProtObject(ctx, objperm.attrname,
                                         (PDAttrs) null, (PDAttrs) null, msgs);
      // If the object has no ACL, only the attribute is removed.
      PDAcl acl = po.getAcl();
      if (acl != null)
      {
        acl.removePDAclEntryGroup(ctx, group.getId(), msgs);
        removeFromDomains(acl, objperm.value);
      }
    }
    catch(PDException e)
    {
      throw new ConsoleException(e);
    }
  }


  /**
   * Returns the object-ids/permission-list available to this app.
   *
   * @return object-ids/permission-list available to this app.
   * @exception ConsoleException if unable to get the permissions
   */
  public Collection getObjectPerms() throws ConsoleException
  {
    ArrayList attrs = null;
    try
    {
      attrs = getObject().getAttributeNames();
    }
    catch(PDException e)
    {
      throw new ConsoleException(e);
    }

    ArrayList list = new ArrayList();

    try
    {
      // Each attribute name on the app object is an object id, and each of its values is a
      // permission list. One AttrValue is produced per value, and null lists give an empty result.
      for(int i=0; attrs != null && i<attrs.size(); i++)
      {
        String attr = (String) attrs.get(i);
        // Reads the field directly; the getObject() call above has already filled it.
        ArrayList vals = object.getAttributeValues(attr);
        for(int j=0; vals != null && j<vals.size(); j++)
        {
          list.add(new AttrValue(attr, (String) vals.get(j)));
        }
      }
      return list;
    }
    catch(PDException e)
    {
      throw new ConsoleException(e);
    }
  }


  /**
   * Returns the name of this defined app.
   *
   * @return the name of this defined app
   */
  public String getAppName()
  {
    return role_id;
  }


  /**
   * Returns the description of this defined app.
   *
   * @return the description of this defined app
   */
  public String getDescription()
  {
    // Any lookup failure yields an empty string rather than an exception.
    try
    {
      return group.getDescription();
    }
    catch(PDException e)
        {}

    return ""; //$NON-NLS-1$
  }


  /**
   * Sets the description for this defined app.
   *
   * @param desc description for this defined app
   * @exception ConsoleException if unable to set the description
   */
  public void setDescription(String desc) throws ConsoleException
  {
    try
    {
      PDMessages msgs = new PDMessages();
      group.setDescription(ctx, desc, msgs);
    }
    catch(PDException e)
    {
      throw new ConsoleException(e);
    }
  }


  /**
   * Returns the DN registry name for the group representing
   * this defined app.
   *
   * @return the DN registry name for the group representing
   *      this defined app
   */
  public String getDN()
  {
    // Returns an empty string if the registry name cannot be read.
    try
    {
      return group.getRgyName();
    }
    catch(PDException e)
      {}

    return ""; //$NON-NLS-1$
  }


  /**
   * Deletes this defined application from the PD Policy Server.
   *
   * @exception ConsoleException if unable to delete the app
   */
  public void delete() throws ConsoleException
  {
    try
    {
      PDMessages msgs = new PDMessages();
      PDGroup.deleteGroup(ctx, group.getId(), true, msgs);
    }
    catch(PDException e)
    {
      throw new ConsoleException(e);
    }
  }


  /**
   * Checks if the user can delete this app.
   *
   * @param user user
   * @return true if the user can delete this app
   */
  public boolean canDelete(ConsoleUser user)
  {
    // Only PD administrators may delete an app.
    return user.isPDAdmin();
  }


  /**
   * Creates an defined app in the PD Policy Server.
   *
   * @param ctx context (existing) to the PD Policy Server
   * @param role_id name of the app to create
   * @param dn DN registry name for the
   *      group representing the defined app
   * @return a defined appplication given an existing id
   * @exception ConsoleException if unable to create the app
   */
  public static Resource create(PDContext ctx, String role_id, String dn)
  throws ConsoleException
  {
    // Runs before anything touches the registry, so an invalid id never creates a group.
    validateName(role_id);

    // Create the application group.
    PDGroup group = null;

    try
    {
      // The group id is role_id plus "-R", e.g. "Payroll" becomes "Payroll-R".
      String id = role_id + ROLE_SUFFIX;

      String cn = role_id;

      PDMessages msgs = new PDMessages();
      int reg_type = PDUser.getUserRgy(ctx, msgs);
      String fullDn = DelegateDomain.getRegistryName(id, dn, reg_type);
      PDRgyGroupName rgyname = new PDRgyGroupName(fullDn);

      id = DelegateDomain.getGroupName(id, dn, ctx);

      // The group goes into the /Roles container; getApps lists it from /Management/Groups/Roles.
      PDGroup.createGroup(ctx, id, rgyname, "", APPS_DIR, msgs); //$NON-NLS-1$

      group = new PDGroup(ctx, id, msgs);
    }
    catch(PDException e)
    {
      throw new ConsoleException(e);
    }

    return new Resource(ctx, group, role_id);
  }


  /**
   * Lists all defined apps in the PD Policy Server.
   *
   * @param ctx context (existing) to the PD Policy Server
   * @return all defined apps
   * @exception ConsoleException if unable to list the apps
   */
  public static ArrayList getApps(PDContext ctx) throws ConsoleException
  {
    ArrayList apps = null;
    try
    {
      PDMessages msgs = new PDMessages();
      // Maps each group entry back to its role id by cutting at the first "-R" and keeping what
      // follows the last '/'. For example, ".../Payroll-R" gives "Payroll". Entries without "-R"
      // are returned unchanged.
      apps = PDProtObject.listProtObjects(ctx, MGMT_GROUPS + APPS_DIR,
                                          (PDAttrs) null,
                                          (PDAttrs) null,
                                          msgs);

      if (apps != null && apps.size() > 0)
      {
        String role_suffix = ROLE_SUFFIX;
        int suffix_len = ROLE_SUFFIX.length();
        for (int i=0;i<apps.size(); i++)
        {
          String tmp = (String)apps.get(i);
          int index = tmp.indexOf(role_suffix);
          if (index != -1)
          {
              tmp = tmp.substring(0, index);

              // Keep only the last path component of hierarchical group names.
              index = tmp.lastIndexOf("/");
              if (index != -1)
              {
                  tmp = tmp.substring(index+1);
              }
              apps.set(i,tmp);
          }
        }
      }

      return apps;
    }
    catch(PDException e)
    {
      throw new ConsoleException(e);
    }
  }

  /**
   * Returns the app object for this defined app.
   *
   * @return the app object for this defined app
   */
  private PDProtObject getObject() throws PDException
  {
    // Resolved lazily and cached for the life of this instance at /Management/Groups/Roles/<group
    // name>.
    if(object == null)
    {
      PDMessages msgs = new PDMessages();
      String roleName = DelegateDomain.getGroupName(role_id + ROLE_SUFFIX, null, ctx);

      String id = MGMT_GROUPS + APPS_DIR + "/" + roleName; //$NON-NLS-1$

      object = new PDProtObject(ctx, id, (PDAttrs) null, (PDAttrs) null, msgs);
    }

    return object;
  }


  /**
   * Derives an ACL name from role_id and the last path component of objname, then maps every ASCII
   * character other than letters, digits, '-' and '_' to '-'. Characters at or above 128 are kept
   * as they are. For example, role_id "Payroll" and "/WebSEAL/host/app.html" give
   * "Payroll-app-html".
   */
  private String makeAclName(String objname)
  {
    int i = objname.lastIndexOf("/");
    String aclid = role_id;
    if(i >= 0)
    {
      aclid += ("-"+objname.substring(i+1));
    }
    else
    {
      aclid += ("-"+objname);
    }

    StringBuffer tmpName = new StringBuffer();
    for(i=0;i<aclid.length();i++)
    {
        char ch = aclid.charAt(i);
        if(ch >= 128)
            tmpName.append(ch);
        else if(Character.isLetterOrDigit(ch) || ch == '-' || ch == '_')
            tmpName.append(ch);
        else
            tmpName.append('-');
    }

    aclid = tmpName.toString();

    // If an acl with this name already exists, append a suffix.
    try
    {
      // Opening the ACL succeeds only if the name is already taken. In that case the int 2 is
      // appended as the text "2", so "Payroll-app-html" becomes "Payroll-app-html2". A PDException
      // here means the name is free and is left unchanged.
      PDMessages msgs = new PDMessages();
      PDAcl acl = new PDAcl(ctx, aclid, msgs);
      aclid += 2;
    }
    catch(PDException e)
        {}

    return aclid;
  }


  /**
   * Validates the the app ID is syntactically valid.
   *
   * The ID:
   *      - can contain A-Z
   *      - can contain a-z
   *      - can contain 0-9
   *      - can not contain a space
   *      - can contain _
   *
   * @param role_id application name/id
   * @exception ConsoleException if the ID is not valid
   */
  private static void validateName(String role_id) throws ConsoleException
  {
    // Null and empty ids are rejected. Character.isLetterOrDigit also admits non-ASCII letters and
    // digits. Because '-' is rejected, the "-R" suffix cannot occur inside an id.
    if(role_id == null || role_id.length() == 0)
    {
      throw new ConsoleException("roleIdInvalid");
    }

    for(int i=0; i<role_id.length(); i++)
    {
      char ch = role_id.charAt(i);
      if(ch != '_' && !Character.isLetterOrDigit(ch))
      {
        throw new ConsoleException("roleIdInvalid");
      }
    }
  }

  private void addToDomains(PDAcl acl, String perms) throws ConsoleException
  {
    Collection ents = DelegateDomain.getEnterprises(ctx);
    Iterator iter = ents.iterator();
    while(iter.hasNext())
    {
        String id = (String) iter.next();
        DelegateDomain domain = new DelegateDomain(ctx, id);
        addToDomains(acl, domain, perms);
    }
  }

  /**
   * Recurses only through domains that have this role assigned; a domain without it stops the
   * descent for its whole subtree. Subdomains are handled before this domain's own entry. A
   * subdomain's id is fullpath + '/' + its id.
   */
  private void addToDomains(PDAcl acl, DelegateDomain domain, String perms)
      throws ConsoleException
  {
    ArrayList roles = domain.getAssignedApps();
    boolean found = false;
    for(int i=0; roles != null && i<roles.size(); i++)
    {
        if(roles.get(i).equals(role_id))
        {
            found = true;
            break;
        }
    }
    if(!found)
        return;

    Collection domains = domain.getSubDomains();
    Iterator iter = domains.iterator();
    String path = domain.fullpath+'/';
    while(iter.hasNext())
    {
        String id = (String) iter.next();
        DelegateDomain subdomain = new DelegateDomain(ctx, path+id);
        addToDomains(acl, subdomain, perms);
    }

    DomainRole dr = new DomainRole(ctx, role_id, domain.fullname);
    try
    {
      // The domain role group's entry is only set where the role is activated in this domain.
      if(dr.isActivated())
      {
          PDMessages msgs = new PDMessages();
          PDAclEntryGroup entry =
              new PDAclEntryGroup(ctx, dr.group_id, perms, msgs);
          acl.setPDAclEntryGroup(ctx, entry, msgs);
      }
    }
    catch(PDException e)
    {
       throw new ConsoleException(e);
    }
  }

  private void removeFromDomains(PDAcl acl, String perms)
      throws ConsoleException
  {
    Collection ents = DelegateDomain.getEnterprises(ctx);
    Iterator iter = ents.iterator();
    while(iter.hasNext())
    {
        String id = (String) iter.next();
        DelegateDomain domain = new DelegateDomain(ctx, id);
        removeFromDomains(acl, domain, perms);
    }
  }

  /**
   * Mirrors addToDomains, walking the same assigned-role tree and removing the DomainRole's group
   * entry.
   */
  private void removeFromDomains(PDAcl acl, DelegateDomain domain, String perms)
      throws ConsoleException
  {
    ArrayList roles = domain.getAssignedApps();
    boolean found = false;
    for(int i=0; roles != null && i<roles.size(); i++)
    {
        if(roles.get(i).equals(role_id))
        {
            found = true;
            break;
        }
    }
    if(!found)
        return;

    Collection domains = domain.getSubDomains();
    Iterator iter = domains.iterator();
    String path = domain.fullpath+'/';
    while(iter.hasNext())
    {
        String id = (String) iter.next();
        DelegateDomain subDomain = new DelegateDomain(ctx, path+id);
        removeFromDomains(acl, subDomain, perms);
    }

    DomainRole dr = new DomainRole(ctx, role_id, domain.fullname);
    try
    {
      if(dr.isActivated())
      {
          PDMessages msgs = new PDMessages();
          acl.removePDAclEntryGroup(ctx, dr.group_id, msgs);
      }
    }
    catch(PDException e)
    {
       throw new ConsoleException(e);
    }

  }

}
