package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglSelect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * This bean provides data for the group add users page in the management console.
 */

public class GroupAddUsersBean
   extends UserSearchBean
{
   private final String BANNERID =
      "$Id: @(#)45  1.8 src/pd_web_console/pdadmin/java/beans/GroupAddUsersBean.java, pd.web_console, am610, 080214a 04/07/12 11:21:46 @(#) $";

   String groupid = null,
          userid = null;

   boolean userid_valid = true;

   private HglSelect userlist = null;

   private MsgBean msgbean = null;


   /**
    * Constructs a new instance.
    *
    * @param ctx        Current session context.
    * @param groupid    The name of the group to add users to.
    * @param reg_type   The registry type.
    * @param bundle     ResourceBundle used to access required resource strings.
    */
   public GroupAddUsersBean(PDContext ctx, String groupid, String reg_type, ResourceBundle bundle) {

      super(reg_type,bundle);

      this.groupid = groupid;
      userid = "";
   }


   /**
    * Searches for the specified users.
    */
   public void search(PDContext ctx, String filter, String max_size)
      throws IllegalArgumentException, PDException {

      // Cleared first so that a search that throws leaves no stale result list behind.
      userlist = null;

      ArrayList users = searchOnly(ctx, filter, max_size);

      // Make sure users are in ascending order
      Collections.sort(users);

      ArrayList options = new ArrayList(users.size());
      for(int i=0; i<users.size(); i++) {
         String name = (String)users.get(i);
         options.add(new AttrValue(name, name));
      }

      // The label carries the number of users found, e.g. "3" for three matches.
      userlist = new HglSelect(getParamString("userSearchResultsLabel",Integer.toString(users.size())),"userlist",options,15,0,true,0);
   }

   public void clear() {
      super.clear(true);
      userid = "";
      userid_valid = true;
   }

   public void remove(String id)
   {
      // Does nothing before the first successful search.
      if(userlist != null)
         userlist.remove(id);
   }


   public String getId() { return groupid; }
   

   public void setUserId(String id) {
      userid = id;
      userid_valid = (userid != null) && (userid.length() > 0);
   }

   public String getUserId() {
      return userid;
   }

   public boolean isUserIdValid() {
      return userid_valid;
   }

   public HglSelect getUserList() {
      return userlist;
   }


   
   /**
    * The message is handed out once: reading it clears it, so it appears on a single page render.
    */
   public MsgBean getMsgBean() {
       MsgBean tmp = msgbean;
       msgbean = null;
       return tmp;
   }

   public void setMsgBean(MsgBean msg) {
       msgbean = msg;
   }


   /**
    * Returns the GroupAddUsersBean for the current request.
    */
   public static GroupAddUsersBean getBean(HttpServletRequest req) {
      final String attrname = "groupaddusersbean";
      return (GroupAddUsersBean)req.getSession().getAttribute(attrname);
   }


   /**
    * Returns the GroupAddUsersBean for the current request.
    */
   public static GroupAddUsersBean getBean(PDContext ctx, HttpServletRequest req, String id, ResourceBundle bundle) {
      final String attrname = "groupaddusersbean";
      GroupAddUsersBean bean = getBean(req);
      String newpage = req.getParameter("new");
      boolean refresh = (newpage != null) && newpage.equalsIgnoreCase("true");
      // The registry type is read from the session only when a new bean is built, on first use or
      // when new=true.
      if(bean==null || refresh) {
         String reg_type = (String)req.getSession().getAttribute("registryType");
         bean = new GroupAddUsersBean(ctx,id,reg_type,bundle);
         req.getSession().setAttribute(attrname,bean); 
      }
      return bean;
   }

}
