package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDSSOResource;
import com.syrerio.pd.jadmin.PDSSOResourceGroup;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

/**
 * This bean provides access to data for the SSO resource group create/properties page in the management console.
 */

public class GSOGroupBean
   extends BaseBean
{
private final String BANNERID =
      "$Id: @(#)31  1.6 src/pd_web_console/pdadmin/java/beans/GSOGroupBean.java, pd.web_console, am610, 080214a 04/02/24 09:26:34 @(#) $";

   /**
    * Set only by the properties constructor. It stays null when creating a new group.
    */
   PDSSOResourceGroup group = null;

   private String id    = null,
                  desc  = null;

   /**
    * TreeSets keep names sorted and without duplicates. members stays null, not empty, when there
    * are none.
    */
   private TreeSet members = null,
                   availGSO = null;
   private boolean id_valid  = true,
                   create    = true;


   /**
    * Constructs a new instance for creating a GSO resource group.
    *
    * @param bundle     ResourceBundle used to access required resource strings.
    */
   public GSOGroupBean(ResourceBundle bundle)
   { 
      super(bundle);

      id   = "";
      desc = "";
   }

   
   /**
    * Constructs a new instance for viewing the properties of a GSO resource group.
    *
    * @param ctx        Current session context.
    * @param gsogroup   Name of GSO resource group.
    * @param bundle     The resource bundle used to access required resource strings.
    */
   public GSOGroupBean(PDContext ctx, String gsogroup, ResourceBundle bundle)
      throws PDException
   {
      super(bundle);

      // Get data for specified GSO group
      PDMessages msgs = new PDMessages();
      group = new PDSSOResourceGroup(ctx, gsogroup, msgs);

      // Get data from group that we will need
      id   = gsogroup;
      desc = group.getDescription();
      create = false;

      // Save the list of initial members
      ArrayList gso = group.getSSOResources();
      if(gso != null && gso.size() > 0)
          members = new TreeSet(gso);
   }
   

   /**
    * Creates a GSO resource group.
    *
    * @param ctx     Current session context.
    * @param bean    The GSOGroupBean object containing the data for creating the GSO resource group.
    *
    * @exception IllegalArgumentException    The GSO resource group name is missing.
    * @exception PDException
    */
   public static void create(PDContext ctx, GSOGroupBean bean)
      throws IllegalArgumentException, PDException
   {
      bean.validate();

      // Create new SSO resource group
      PDMessages msgs = new PDMessages();
      // The group is created first and then each member is added in sorted order. If an add
      // throws, the group already exists with the earlier members.
      PDSSOResourceGroup.createSSOResourceGroup(ctx, bean.id, bean.desc, msgs);

      // Add GSO resources (if any)
      if(bean.members != null) {
          Iterator iter = bean.members.iterator();
          while(iter.hasNext())
          {
             String gso = (String)iter.next();
             PDSSOResourceGroup.addSSOResource(ctx,bean.id, gso, msgs);
          }
      }
   }


   public void setId(String id) {
      this.id = id;
      // The id is stored even when it is null. id_valid is false for both null and "".
      id_valid = (id != null) && (id.length() > 0);
   }

   public String getId() {
      return id;
   }

   public boolean isIdValid() {
      return id_valid;
   }

   public void setDescription(String d) {
      desc = d;
   }

   public String getDescription() {
      return desc;
   }

   
   public void setMembers(String[] gso) {
      // A null or empty array leaves the current members unchanged. Only clear() resets them.
      if(gso != null && gso.length > 0) {
          members = new TreeSet();
          for(int i=0; i<gso.length; i++)
              members.add(gso[i]);
      }
   }

   public TreeSet getMembers() {
      return members;
   }


   /**
    * When members is non-null, availGSO holds only resources not already in it. If the listing is
    * null or empty, availGSO keeps its previous value.
    */
   public void loadAvailableGSO(PDContext ctx)
      throws PDException
   {
      PDMessages msgs = new PDMessages();
      ArrayList allgso = PDSSOResource.listSSOResources(ctx, msgs);
      if(allgso != null && allgso.size() > 0)
      {
          availGSO = new TreeSet();
          for(int i=0; i<allgso.size(); i++)
          {
              // if first time in (i.e. create), add all gso
              // else only gso not already in members list
              if(members==null || !members.contains((String)allgso.get(i)))      
              availGSO.add(allgso.get(i));
          }
      }
   }

   public TreeSet getAvailableGSO() {
      return availGSO;
   }

   public boolean isMember(String gso)
   {
       boolean b = false;
       if(members!=null && gso!=null)
           b = members.contains(gso);
       return b;
   }
   
   
   public boolean isCreate() {
      return create;
   }

   public void setCreate(boolean s) { create = s; }

   /**
    * create is not reset here, so a cleared bean keeps its create/properties mode.
    */
   public void clear() {
      id = "";
      desc = "";
      members = null;
      availGSO = null;
      id_valid = true;
   }

   public String getTitle()
   {
      return ( (create) ? getString("gsoGroupCreateTitle") : getString("gsoGroupPropTitle") );
   }

   public String getHelpPage()
   {
      return ( (create) ? getString("gsoGroupCreateHelpPage", null) : getString("gsoGroupPropHelpPage", null));
   }

   public String getButtonName()
   {
      return ( (create) ? getString("doCreatePB") : getString("applyPB") );
   }

   
   /**
    * Returns the GSOGroupBean for the current request.
    */
   public static GSOGroupBean getBean(HttpServletRequest req) {
      final String attrname = "gsogroupbean";
      return (GSOGroupBean)req.getSession().getAttribute(attrname);
   }


   private static boolean inList(String id, String[] list) {
       if(list == null) return false;
       for(int i=0; i<list.length; i++)
           if(id.equals(list[i])) return true;
       return false;
   }
   
   
   private void validate()
      throws IllegalArgumentException
   {
      String msg = "";
      // Only the name is required. The description may be empty or null.
      if(!id_valid || id == null || id.length() == 0)
         msg = getString("noGSOGroupNameMsg");
      if(msg.length() > 0)
         throw new IllegalArgumentException(msg);
   }
}
