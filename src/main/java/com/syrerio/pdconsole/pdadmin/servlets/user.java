/*
 * Takes each user-administration request of the console, reads its "method" parameter and passes
 * it to one private handler, after doGet has checked the login and chosen a resource bundle for
 * the request's locale; POST requests go down the same path. Each handler works through beans
 * obtained from static getBean calls (user, search, membership, group-picker, credential, policy
 * and password-change beans), then either forwards to a JSP or sends a MsgBean page whose buttons
 * link back into this servlet through the URL constants. Several actions take two requests: a
 * first step shows a confirmation or form and stores what was chosen, in a bean or in the session
 * attribute "creds", and the matching "apply" step reads that choice back instead of taking it
 * from its own request. Some handlers finish by calling another handler directly with the same
 * request, so the second one sees the same parameters, such as the same "id".
 */
package com.syrerio.pdconsole.pdadmin.servlets;

import com.syrerio.pd.jadmin.PDSSOCred;
import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.LoginBean;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.common.beans.UserCareBean;
import com.syrerio.pdconsole.common.servlets.auth;
import com.syrerio.pdconsole.hgl.HglTabs;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;
import com.syrerio.pdconsole.pdadmin.beans.GSOCredCreateBean;
import com.syrerio.pdconsole.pdadmin.beans.PolicyBean;
import com.syrerio.pdconsole.pdadmin.beans.UserAddToGroupsBean;
import com.syrerio.pdconsole.pdadmin.beans.UserCredsBean;
import com.syrerio.pdconsole.pdadmin.beans.UserMembershipBean;
import com.syrerio.pdconsole.pdadmin.beans.UserPDBean;
import com.syrerio.pdconsole.pdadmin.beans.UserSearchBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
   Servlet to process User requests.
*/
public class user extends HttpServlet
{
   private final String sourceCodeID
   = "$Id: @(#)45  1.33 src/pd_web_console/pdadmin/java/servlets/user.java, pd.web_console, am610, 110120a 10/09/16 08:57:13 @(#) $";

   /**
    * Relative links back into this servlet, all sharing the "user?method=" prefix. The constants
    * that end in "id=" or "delreg=" must have a value appended, and ids go through encodeParam
    * first; for example, PROPS + encodeParam("jo smith") gives "user?method=props&id=jo%20smith".
    */
   static String BASE = "user?method=";
   public static String SEARCH        = BASE + "search";
   public static String CREATE        = BASE + "create";
   public static String IMPORT        = BASE + "import";
   /**
    * PROPS is the link used only when a modify fails. NEWPROPS, which also carries new=true, is
    * the link the error, cancel and success pages of the other handlers use to get back to a
    * user's properties.
    */
   public static String PROPS         = BASE + "props&id=";
   public static String NEWPROPS      = BASE + "props&new=true&id=";
   public static String ADDTOGROUP    = BASE + "addgroup&id=";
   /**
    * Here the appended value is "true" or "false", not an id. The selected user ids travel in the
    * search bean, not in this link.
    */
   public static String DELETELIST    = BASE + "deletelistapply&delreg=";
   /**
    * The two delete links put delreg before the id, so the id can be appended as the last value;
    * handleDeleteApply treats only the exact text "true" as a request to delete the registry entry
    * too.
    */
   public static String DELETE_REG    = BASE + "deleteapply&delreg=true&id=";
   public static String DELETE_NOREG  = BASE + "deleteapply&delreg=false&id=";
   public static String GROUPS        = BASE + "groups&id=";
   public static String GROUPSREMOVE  = BASE + "removegroupsapply&id=";
   public static String CREDS         = BASE + "creds&id=";
   public static String CREDCREATE    = BASE + "credcreate&id=";
   public static String CREDSDELETE   = BASE + "credsdeleteapply&id=";
   public static String PWD           = BASE + "usercare";
   public static String POLICY        = BASE + "policy&id=";
   public static String ACLS          = BASE + "acls&id=";

   /**
    * Tab indexes passed to HglTabs.setOpen to choose which tab of the user pages is shown. The ACL
    * view uses the literal index 4, which has no constant here.
    */
   private static int GENERAL_TAB            = 0;
   private static int GROUPS_TAB             = 1;
   private static int CREDS_TAB              = 2;
   private static int POLICY_TAB             = 3;

/**
   Encode a value for use as a URL query parameter.
*/
   private static String encodeParam(String value)
   {
      // String.valueOf turns a null value into the text "null", so a missing id still yields a
      // link instead of a NullPointerException. Trace for "a b+c": URLEncoder gives "a+b%2Bc",
      // because a literal plus is encoded as %2B first, so the replace that follows changes only
      // the plus that came from the space, giving "a%20b%2Bc".
      String text = String.valueOf(value);
      try
      {
         // Every Java platform supports UTF-8, so the fallback below returns the text unencoded
         // only in theory. A space goes out as "%20", not "+": MsgBean passes the link through
         // HglUtil.encode, which leaves a value holding '%' alone but would encode a '+' again.
         return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
      }
      catch (UnsupportedEncodingException e)
      {
         // Hands back the text exactly as given, with nothing encoded.
         return text;
      }
   }

/**
   Handle GET requests.
*/
   public void doGet(HttpServletRequest req,
                     HttpServletResponse resp)
   {

      // The request encoding has to be set before any parameter is read, or the servlet container
      // decodes parameters with its own default. A failure here is ignored, and parameters are
      // then read with whatever encoding is in effect.
      try
      {
         req.setCharacterEncoding("UTF-8");
      }
      catch (Exception e)
      {
      }
      // Set before any handler writes, so the JSPs and message pages all go out as UTF-8 HTML.
      resp.setContentType("text/html;charset=UTF-8");

      // A null context ends the request at once, before any handler runs, and nothing further is
      // written by this method.
      PDContext ctx = auth.checkLogin(this, req, resp);
      if (ctx == null)
         return;
      // This one bundle is passed to every handler, and every message title and text they build is
      // looked up in it.
      ResourceBundle bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale());
      String method = req.getParameter("method");

      // A request with no method gets an error page whose only button leads to the user search.
      if (method == null)
      {
         MsgBean msg = new MsgBean(bundle, "", "ERROR: user method == null");
         msg.addButton("backPB", SEARCH);
         msg.send(this, req, resp);
         return;
      }

      try
      {
         // Method names are compared without regard to case, so "Search" and "SEARCH" both reach
         // handleSearch. The first match in the chain wins, and anything else falls to the
         // unknown-method branch below.
         if (method.equalsIgnoreCase("search"))
            handleSearch(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("searchapply"))
            handleSearchApply(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("props"))
            handleProps(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("modify"))
            handleModify(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("create"))
            handleCreate(this, req, resp, ctx, bundle);

      	else if (method.equalsIgnoreCase("selectgroups"))
            handleSelectGroups(this, req, resp, ctx, bundle);

      	else if (method.equalsIgnoreCase("selectgroupsdone"))
            handleSelectGroupsDone(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("createapply"))
            handleCreateApply(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("import"))
            handleImport(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("importapply"))
            handleImportApply(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("groups"))
            handleGroups(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("delete"))
            handleDelete(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("deleteapply"))
            handleDeleteApply(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("deletelist"))
            handleDeleteList(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("deletelistapply"))
            handleDeleteListApply(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("addgroup"))
            handleAddToGroup(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("groupsearchapply"))
            handleGroupSearchApply(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("addtogroupsapply"))
            handleAddToGroupsApply(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("removegroups"))
            handleRemoveFromGroups(this, req, resp, ctx, bundle);

         else if  (method.equalsIgnoreCase("removegroupsapply"))
            handleRemoveFromGroupsApply(this, req, resp, ctx, bundle);

         else if  (method.equalsIgnoreCase("creds"))
            handleGSOCreds(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("credcreate"))
            handleGSOCredCreate(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("credcreateapply"))
            handleGSOCredCreateApply(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("credsdelete"))
            handleGSOCredsDelete(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("credsdeleteapply"))
            handleGSOCredsDeleteApply(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("policy"))
            handleUserPolicy(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("setpolicy"))
            handleUserSetPolicy(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("usercare"))
            handleUserCare(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("setpwd"))
            handleUserCareApply(this, req, resp, ctx, bundle);

         else if (method.equalsIgnoreCase("acls"))
            handleShowAcls(this, req, resp, ctx, bundle);

         else
         {
            // The unknown name came from the request, so it is passed through encodeHtml before
            // being placed in the page, which makes it show as text and not as markup.
            MsgBean msg = new MsgBean(bundle, "", "ERROR: user method unknown: " + HglUtil.encodeHtml(method));
            msg.addButton("backPB", SEARCH);
            msg.send(this, req, resp);
            return;
         }
      }
      catch (ClassNotFoundException e)
      {
        // Only ClassNotFoundException is caught at this level. The code treats it as a lost
        // session, with an info message and a button to pdwelcome.jsp rather than the search page.
        // The other checked exceptions are caught inside the handlers.
        System.out.println("Class not found in session : " + e.getMessage());
        MsgBean msg = new MsgBean(bundle, "", ResourceFile.getString(bundle, "sessionExpireMsg"),MsgBean.INFO);
        msg.addButton("backPB", "pdwelcome.jsp");
        msg.send(this, req, resp);
        return;
      }
   }


/**
   Handle POST requests.  Simply defer to doGet.
*/
   public void doPost(HttpServletRequest req,
                      HttpServletResponse resp)
   {
      // Form posts and links are handled the same way, so a form may use either verb.
      doGet(req, resp);
   }


/**
   Handle Search request.
*/
   private void handleSearch(HttpServlet servlet,
                             HttpServletRequest req,
                             HttpServletResponse resp,
                             PDContext ctx,
                             ResourceBundle bundle)
   {
      // The list inside the search bean reads its own parameters from the request before the
      // search page renders. If that fails, an error page replaces the forward.
      UserSearchBean search = UserSearchBean.getBean(req, bundle);
      try
      {
         search.getList().handleRequest(req);
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "userSearchTitle", e);
         msg.addButton("backPB", SEARCH);
         msg.send(this, req, resp);
         return;
      }
      WPMUtil.forward(this, req, resp, "/user/userSearch.jsp");
   }


/**
   Handle Search Apply request.
*/
   private void handleSearchApply(HttpServlet servlet,
                                  HttpServletRequest req,
                                  HttpServletResponse resp,
                                  PDContext ctx,
                                  ResourceBundle bundle)
   {
      // Missing, empty and wildcard filters get different treatment below.
      String filter = req.getParameter("filter");
      try
      {
         // A non-empty filter without '*' is taken as an exact user id, and that user's properties
         // page opens directly. For example, "jsmith" loads the user jsmith, while "js*", an empty
         // filter or no filter at all runs a search limited by the "max" parameter.
         if (filter != null && filter.length() > 0 && filter.indexOf("*") == -1)
         {
            UserPDBean userBean = UserPDBean.getBean(ctx, req, filter, bundle);
            WPMUtil.forward(this, req, resp, "/user/userProp.jsp");
         }
         else
         {
            UserSearchBean search = UserSearchBean.getBean(req, bundle);
            search.search(ctx, filter, req.getParameter("max"));
            WPMUtil.forward(this, req, resp, "/user/userSearch.jsp");
         }
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "userSearchTitle", e);
         msg.addButton("backPB", SEARCH);
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle Props request.
*/
   private void handleProps(HttpServlet servlet,
                            HttpServletRequest req,
                            HttpServletResponse resp,
                            PDContext ctx,
                            ResourceBundle bundle)
   {
      String id = req.getParameter("id");

      try
      {
         // The bean is built from the id in the request using the login context, and the general
         // tab is opened before the properties page is shown. Any failure leads back to the search
         // page, because there may be no user to go back to.
         UserPDBean userBean = UserPDBean.getBean(ctx, req, id, bundle);
         HglTabs tabs = userBean.getTabs();
         tabs.setOpen(GENERAL_TAB);
         WPMUtil.forward(this, req, resp, "/user/userProp.jsp");
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "userPropTitle", e);
         msg.addButton("backPB", SEARCH);
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle Modify request.
*/
   private void handleModify(HttpServlet servlet,
                             HttpServletRequest req,
                             HttpServletResponse resp,
                             PDContext ctx,
                             ResourceBundle bundle)
      throws ClassNotFoundException
   {
      // The form fields go into the session's user bean first, and then a single modify call
      // writes them all.
      String id = req.getParameter("id");
      String pwd = req.getParameter("pwd");
      String vpwd = req.getParameter("vpwd");
      UserPDBean userBean = UserPDBean.getBean(req);

      try
      {
         userBean.setPassword(pwd, vpwd);
         userBean.setDescription(req.getParameter("description"));
         userBean.setAccountValid(req.getParameter("accountvalid"));
         userBean.setPasswordValid(req.getParameter("pwdvalid"));
         userBean.setGSOUser(req.getParameter("isgsouser"));
         userBean.modify(ctx);
         // Once modify succeeds, the password pair is reset on the bean. On failure the catch
         // below returns before this line runs.
         userBean.setPassword(null, null);
      }
      catch (Exception e) // modify failed. Go back to props using existing state
      {
         MsgBean msg = new MsgBean(bundle, "userPropTitle", e);
         // The back button goes to PROPS with the same id, so the user is loaded again for the
         // next attempt.
         msg.addButton("backPB", PROPS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
      // After a successful change, the same request runs through handleProps, so its "id" selects
      // the user again and the general tab is reopened.
      handleProps(servlet, req, resp, ctx, bundle);
   }


/**
   Handle Create request.
*/
   private void handleCreate(HttpServlet servlet,
                             HttpServletRequest req,
                             HttpServletResponse resp,
                             PDContext ctx,
                             ResourceBundle bundle)
   {
      // Prepares the user bean for an empty properties form, passing false where handleImport
      // passes true. The same JSP serves both creating and editing.
      UserPDBean.getBean(req, false, bundle);
      WPMUtil.forward(this, req, resp, "/user/userProp.jsp");
   }


/** Handle Create Apply request */
   private void handleCreateApply(HttpServlet servlet,
                                  HttpServletRequest req,
                                  HttpServletResponse resp,
                                  PDContext ctx,
                                  ResourceBundle bundle)
      throws ClassNotFoundException
   {
      UserPDBean userBean = UserPDBean.getBean(req);
      // Copies the submitted form into the bean before create. If create fails, the back button
      // returns to CREATE.
      userBean.loadRequestInfo(req);
      MsgBean msg;
      try
      {
         UserPDBean.create(ctx, userBean);
         msg = new MsgBean(bundle, "createUserTitle", "userCreatedMsg", MsgBean.SUCCESS);
         // On success the page links the new user's name to that user's properties, and offers
         // buttons to create another user or return to the search.
         msg.addLink(userBean.getId(), NEWPROPS + encodeParam(userBean.getId()), true);
         msg.addButton("createAnotherPB", CREATE);
         msg.addButton("donePB", SEARCH);
         msg.send(this, req, resp);
         return;
      }
      catch (Exception e)
      {
         msg = new MsgBean(bundle, "createUserTitle", e);
         msg.addButton("backPB", CREATE);
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle Select Groups request.
*/
   private void handleSelectGroups(HttpServlet servlet,
                                   HttpServletRequest req,
                                   HttpServletResponse resp,
                                   PDContext ctx,
                                   ResourceBundle bundle)
      throws ClassNotFoundException
   {
      String id = req.getParameter("id");

      try
      {
         // The create form's current input is stored in the user bean before the group picker
         // opens. The picker bean is then tied to this request, and the create-mode picker page is
         // shown.
         UserPDBean userBean = UserPDBean.getBean(req);
         userBean.loadRequestState(req);
         UserAddToGroupsBean bean = userBean.getAddToGroupsBean(req);
         bean.setRequestBean(req);
         WPMUtil.forward(this, req, resp, "/user/addToGroupsCreate.jsp");
      }
      catch (Exception e)
      {
         // Any failure while preparing the picker leads back to the add-to-group page for the same
         // id.
         MsgBean msg = new MsgBean(bundle, "addUserToGroupTitle", e);
         msg.addButton("backPB", ADDTOGROUP + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle Select Groups Done request.
*/
   private void handleSelectGroupsDone(HttpServlet servlet,
                                       HttpServletRequest req,
                                       HttpServletResponse resp,
                                       PDContext ctx,
                                       ResourceBundle bundle)
      throws ClassNotFoundException
   {
      UserPDBean userBean = UserPDBean.getBean(req, false, bundle);
      UserAddToGroupsBean bean = userBean.getAddToGroupsBean(req);
      // The same "currentList" values go into both the picker bean and the user bean, so the
      // picker and the create form agree on the chosen groups. This handler has no try block, so
      // an exception from the beans is not turned into a message page here.
      bean.setGroups(req.getParameterValues("currentList"));
      userBean.setGroups(req.getParameterValues("currentList"));
      WPMUtil.forward(this, req, resp, "/user/userProp.jsp");
   }



/**
   Handle Import request.
*/
   private void handleImport(HttpServlet servlet,
                             HttpServletRequest req,
                             HttpServletResponse resp,
                             PDContext ctx,
                             ResourceBundle bundle)
   {
      // The import flag sends the shared properties JSP into import mode. Unlike create, this
      // handler sets that flag explicitly.
      UserPDBean userBean = UserPDBean.getBean(req, true, bundle);
      userBean.setImport(true);
      WPMUtil.forward(this, req, resp, "/user/userProp.jsp");
   }


/**
   Handle Import Apply request.
*/
   private void handleImportApply(HttpServlet servlet,
                                  HttpServletRequest req,
                                  HttpServletResponse resp,
                                  PDContext ctx,
                                  ResourceBundle bundle)
      throws ClassNotFoundException
   {
      UserPDBean userBean = UserPDBean.getBean(req);
      // Each field is read one by one instead of through loadRequestInfo. The "ldapdn" parameter
      // becomes the registry UID, and no password or description is taken from the form.
      userBean.setId(req.getParameter("id"));
      userBean.setRegUID(req.getParameter("ldapdn"));
      userBean.setAccountValid(req.getParameter("accountvalid"));
      userBean.setPasswordValid(req.getParameter("pwdvalid"));
      userBean.setGSOUser(req.getParameter("isgsouser"));
      MsgBean msg;

      try
      {
         // The success page links to the imported user and offers another import. A failure leads
         // back to the import form.
         UserPDBean.importUser(ctx, userBean);
         msg = new MsgBean(bundle, "importUserTitle", "userImportedMsg", MsgBean.SUCCESS);
         msg.addLink(userBean.getId(), NEWPROPS + encodeParam(userBean.getId()), true);
         msg.addButton("importAnotherPB", IMPORT);
         msg.addButton("donePB", SEARCH);
         msg.send(this, req, resp);
         return;
      }
      catch (Exception e) // import failed. Go back to import using existing state
      {
         msg = new MsgBean(bundle, "importUserTitle", e);
         msg.addButton("backPB", IMPORT);
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle Group membership request.
*/
   private void handleGroups(HttpServlet servlet,
                             HttpServletRequest req,
                             HttpServletResponse resp,
                             PDContext ctx,
                             ResourceBundle bundle)
      throws ClassNotFoundException
   {
      String id = req.getParameter("id");
      UserPDBean userBean = UserPDBean.getBean(req);

      try
      {
         // Opens the groups tab and ties the membership bean to this request before the group list
         // page renders. A failure leads back to the user's properties.
         HglTabs tabs = userBean.getTabs();
         tabs.setOpen(GROUPS_TAB);
         UserMembershipBean bean = userBean.getMembersBean();
         bean.setRequestBean(req);
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "userPropTitle", e);
         msg.addButton("backPB", NEWPROPS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
      WPMUtil.forward(this, req, resp, "/user/groupList.jsp");
   }


/**
   Handle Delete request.
*/
   private void handleDelete(HttpServlet servlet,
                             HttpServletRequest req,
                             HttpServletResponse resp,
                             PDContext ctx,
                             ResourceBundle bundle)
   {
      String id = req.getParameter("id");

      // A question page with three ways out: delete the user only, delete the user together with
      // the registry entry, or cancel back to the properties. The delreg value for each choice is
      // built into its link.
      MsgBean msg = new MsgBean(bundle, "deleteUserTitle", "deleteUserConfirm",
                                MsgBean.QUESTION, req, servlet.getServletContext());
      msg.addButton("deleteUserPB", DELETE_NOREG + encodeParam(id));
      msg.addButton("deleteUserWithRegPB", DELETE_REG + encodeParam(id), true);
      msg.addButton("cancelPB", NEWPROPS + encodeParam(id));
      msg.setHelpPage("deleteUserHelpPage");
      msg.send(this, req, resp);
   }


/**
   Handle Delete Apply request.
*/
   private void handleDeleteApply(HttpServlet servlet,
                                  HttpServletRequest req,
                                  HttpServletResponse resp,
                                  PDContext ctx,
                                  ResourceBundle bundle)
   {
      String id = req.getParameter("id");

      String delreg = req.getParameter("delreg");
      // The comparison is exact and case-sensitive, so "True", a missing parameter or any other
      // value deletes only the user and keeps the registry entry.
      boolean delete_reg_entry = (delreg != null && delreg.equals("true"));

      try
      {
         PDMessages msgs = new PDMessages();
         PDUser.deleteUser(ctx, id, delete_reg_entry, msgs);
         // The deleted id is also taken out of the search bean's results, so the search page no
         // longer lists that user.
         UserSearchBean search = UserSearchBean.getBean(req, bundle);
         if (search != null)
            search.remove(id);
         MsgBean msg = new MsgBean(bundle, "deleteUserTitle", "userDeletedMsg", MsgBean.SUCCESS);
         msg.addButton("backPB", SEARCH);
         msg.send(this, req, resp);
         return;
      }
      catch (Exception e)
      {
         // A failed delete leads back to the user's properties, since the user still exists.
         MsgBean msg = new MsgBean(bundle, "deleteUserTitle", e);
         msg.addButton("backPB", NEWPROPS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle Delete List request.
*/
   private void handleDeleteList(HttpServlet servlet,
                                 HttpServletRequest req,
                                 HttpServletResponse resp,
                                 PDContext ctx,
                                 ResourceBundle bundle)
   {
      // "selected" holds the ids checked on the search page. If none are checked, the user is
      // asked to choose some.
      String userids[] = req.getParameterValues("selected");
      if (userids == null || userids.length == 0)
      {
         MsgBean msg = new MsgBean(bundle, "deleteUserListTitle", "selectDeleteUser");
         msg.addButton("backPB", SEARCH);
         msg.send(this, req, resp);
         return;
      }
      else
      {
         UserSearchBean search = UserSearchBean.getBean(req, bundle);
         // The selection is stored in the search bean's list because the confirmation links carry
         // only delreg. handleDeleteListApply reads the ids back from this list.
         search.getList().setSelected(userids);

         MsgBean msg = new MsgBean(bundle, "deleteUserListTitle", "deleteUserListConfirm",
                                   MsgBean.QUESTION, req, servlet.getServletContext());
         msg.addButton("deleteUsersPB", DELETELIST + "false");
         msg.addButton("deleteUsersWithRegPB", DELETELIST + "true", true);
         msg.addButton("cancelPB", SEARCH);
         msg.setHelpPage("deleteUserHelpPage");
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle Delete List Apply request.
*/
   private void handleDeleteListApply(HttpServlet servlet,
                                      HttpServletRequest req,
                                      HttpServletResponse resp,
                                      PDContext ctx,
                                      ResourceBundle bundle)
   {
      // Reads the ids stored by handleDeleteList. If nothing is stored, the search page is simply
      // shown again.
      UserSearchBean search = UserSearchBean.getBean(req, bundle);
      String userids[] = search.getList().getSelected();
      if (userids == null || userids.length == 0)
      {
         handleSearch(this, req, resp, ctx, bundle);
         return;
      }

      String delreg = req.getParameter("delreg");
      boolean delete_reg_entry = (delreg != null && delreg.equals("true"));

      // Declared outside the try block so the catch can name the user whose deletion failed.
      String name = null;
      try
      {
         PDMessages msgs = new PDMessages();
         // Users are deleted in list order, and the first failure stops the loop. For [a, b, c]
         // with b failing, a is already deleted and removed from the results, c is never tried,
         // and the error page names b.
         for (int i = 0; i < userids.length; i++)
         {
            name = userids[i];
            PDUser.deleteUser(ctx, name, delete_reg_entry, msgs);
            search.remove(name);
         }
         // After every deletion succeeds, the search page is rendered again with the trimmed
         // results.
         handleSearch(this, req, resp, ctx, bundle);
         return;
      }
      catch (Exception e)
      {
         // The failure is wrapped so the user's name can be attached to it, which makes it appear
         // in the error page.
         ConsoleException ce = new ConsoleException(e);
         ce.setName(name);
         MsgBean msg = new MsgBean(bundle, "deleteUserListTitle", ce);
         msg.addButton("backPB", SEARCH);
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle Add To Group request.
*/
   private void handleAddToGroup(HttpServlet servlet,
                                 HttpServletRequest req,
                                 HttpServletResponse resp,
                                 PDContext ctx,
                                 ResourceBundle bundle)
      throws ClassNotFoundException
   {
      // Ties the picker bean to this request and shows the page for adding an existing user to
      // groups.
      UserPDBean userBean = UserPDBean.getBean(req);
      UserAddToGroupsBean bean = userBean.getAddToGroupsBean(req);
      bean.setRequestBean(req);
      WPMUtil.forward(this, req, resp, "/user/addToGroup.jsp");
   }


/**
   Handle Group Search Apply request.
*/
   private void handleGroupSearchApply(HttpServlet servlet,
                                       HttpServletRequest req,
                                       HttpServletResponse resp,
                                       PDContext ctx,
                                       ResourceBundle bundle)
      throws ClassNotFoundException
   {
      UserPDBean userBean = UserPDBean.getBean(req);
      String id = req.getParameter("id");
      String filter = req.getParameter("filter");
      String max = req.getParameter("max");
      // getSession with no argument creates a session if there is none, before the beans are used.
      req.getSession();
      UserAddToGroupsBean bean = userBean.getAddToGroupsBean(req);
      bean.setRequestBean(req);

      try
      {
         // The search is always given a null list of current groups.
         ArrayList current = null;
         // Clears the picker bean before running the group search with the request's filter and
         // max.
         bean.clear();
         bean.search(ctx, filter, max, current);
         // In create mode, the groups already chosen in "currentList" are stored in both beans and
         // the create-mode picker returns. Otherwise the add-to-group page for an existing user is
         // shown.
         if (bean.isCreate())
         {
            bean.setGroups(req.getParameterValues("currentList"));
            userBean.setGroups(req.getParameterValues("currentList"));
            WPMUtil.forward(this, req, resp, "/user/addToGroupsCreate.jsp");
         }
         else
            WPMUtil.forward(this, req, resp, "/user/addToGroup.jsp");
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "addUserToGroupTitle", e);
         msg.addButton("backPB", ADDTOGROUP + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle Add To Groups Apply request.
*/
   private void handleAddToGroupsApply(HttpServlet servlet,
                                       HttpServletRequest req,
                                       HttpServletResponse resp,
                                       PDContext ctx,
                                       ResourceBundle bundle)
      throws ClassNotFoundException
   {
      String id = req.getParameter("id");
      // The id arrives HTML-encoded from the form, so it is decoded before use and later
      // URL-encoded again for the back links.
      if (id != null)
         id = HglUtil.decodeHtml(id);

      try
      {
         String groups[] = req.getParameterValues("grouplist");
         // If no group was chosen, a prompt is shown and no change is made.
         if (groups == null || groups.length == 0)
         {
            MsgBean msg = new MsgBean(bundle, "addUserToGroupTitle", "selectAddGroups");
            msg.addButton("backPB", ADDTOGROUP + encodeParam(id));
            msg.send(this, req, resp);
            return;
         }

         UserPDBean userBean = UserPDBean.getBean(req);
         UserAddToGroupsBean bean = userBean.getAddToGroupsBean(req);
         bean.setRequestBean(req);
         // The success message is stored in the picker bean rather than sent, and the user bean is
         // reloaded so its memberships include the new groups. handleAddToGroup then renders the
         // picker page with the same request.
         bean.addToGroups(ctx, groups);
         bean.setMsgBean(new MsgBean(bundle, "addUserToGroupTitle", "addUserToGroupsSuccess", MsgBean.SUCCESS));
         userBean.load(ctx);
         handleAddToGroup(servlet, req, resp, ctx, bundle);
      }
      catch (Exception e)
      {
         // Any failure, including one during the reload, leads back to the add-to-group page for
         // the same id.
         MsgBean msg = new MsgBean(bundle, "addUserToGroupTitle", e);
         msg.addButton("backPB", ADDTOGROUP + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle Remove From Groups request.
*/
   private void handleRemoveFromGroups(HttpServlet servlet,
                                       HttpServletRequest req,
                                       HttpServletResponse resp,
                                       PDContext ctx,
                                       ResourceBundle bundle)
      throws ClassNotFoundException
   {
      UserPDBean userBean = UserPDBean.getBean(req);
      String id = req.getParameter("id");
      if (id != null)
         id = HglUtil.decodeHtml(id);
      // "groups" holds the memberships ticked on the group list. If none are ticked, a prompt
      // leads back to the group list.
      String groups[] = req.getParameterValues("groups");

      if (groups == null || groups.length == 0)
      {
         MsgBean msg = new MsgBean(bundle, "removeGroupsTitle", "selectRemoveGroups");
         msg.addButton("backPB", GROUPS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }

      try
      {
         UserMembershipBean bean = userBean.getMembersBean();
         // Stores the ticked groups in the membership bean, because the confirmation's remove link
         // carries only the user id. Only PDException is caught here.
         bean.setSelectedGroups(groups);
      }
      catch (PDException e)
      {
         MsgBean msg = new MsgBean(bundle, "removeGroupsTitle", e);
         msg.addButton("backPB", GROUPS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }

      // The remove button leads to removegroupsapply, and cancel returns to the group list without
      // any change.
      MsgBean msg = new MsgBean(bundle, "removeGroupsTitle", "removeGroupsConfirm",
                                MsgBean.QUESTION, req, servlet.getServletContext());
      msg.addButton("removePB", GROUPSREMOVE + encodeParam(id));
      msg.addButton("cancelPB", GROUPS + encodeParam(id));
      msg.send(this, req, resp);
   }


/**
   Handle Remove From Groups Apply request.
*/
   private void handleRemoveFromGroupsApply(HttpServlet servlet,
                                            HttpServletRequest req,
                                            HttpServletResponse resp,
                                            PDContext ctx,
                                            ResourceBundle bundle)
      throws ClassNotFoundException
   {
      UserPDBean userBean = UserPDBean.getBean(req);

      try
      {
         UserMembershipBean bean = userBean.getMembersBean();
         // removeFromGroups gets no group list here; the groups reach it only through
         // setSelectedGroups in the earlier removegroups step. Afterwards the user is reloaded and
         // the groups tab is shown again.
         bean.removeFromGroups(ctx);
         userBean.load(ctx);
         handleGroups(servlet, req, resp, ctx, bundle);
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "removeGroupsTitle", e);
         String id = req.getParameter("id");
         msg.addButton("backPB", NEWPROPS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle GSO Creds request.
*/
   private void handleGSOCreds(HttpServlet servlet,
                               HttpServletRequest req,
                               HttpServletResponse resp,
                               PDContext ctx,
                               ResourceBundle bundle)
      throws ClassNotFoundException
   {
      String id = req.getParameter("id");
      UserPDBean userBean = UserPDBean.getBean(req);

      // The credentials tab is only for users whose GSO flag is set. Other users get a message
      // instead of a credential lookup.
      if (!userBean.isGSOUser())
      {
         MsgBean msg = new MsgBean(bundle, "userPropTitle", "notGSOUserMsg");
         msg.addButton("backPB", NEWPROPS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }

      try
      {
         // Builds the credentials bean for this user and opens the credentials tab. A failure
         // leads back to the properties page.
         UserCredsBean.getBean(ctx, req, userBean, bundle);
         HglTabs tabs = userBean.getTabs();
         tabs.setOpen(CREDS_TAB);
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "userPropTitle", e);
         msg.addButton("backPB", NEWPROPS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
      WPMUtil.forward(this, req, resp, "/user/gsoCreds.jsp");
   }


/**
   Handle GSO Cred Create request.
*/
   private void handleGSOCredCreate(HttpServlet servlet,
                                    HttpServletRequest req,
                                    HttpServletResponse resp,
                                    PDContext ctx,
                                    ResourceBundle bundle)
   {
      String id = req.getParameter("id");
      // Builds or fetches the credential-create bean for this id before the creation form is
      // shown.
      GSOCredCreateBean bean = GSOCredCreateBean.getBean(req, id, bundle);
      WPMUtil.forward(this, req, resp, "/user/gsoCredCreate.jsp");
   }


/**
   Handle GSO Cred Create Apply request.
*/
   private void handleGSOCredCreateApply(HttpServlet servlet,
                                         HttpServletRequest req,
                                         HttpServletResponse resp,
                                         PDContext ctx,
                                         ResourceBundle bundle)
      throws ClassNotFoundException
   {
      String id = req.getParameter("id");
      GSOCredCreateBean cred = GSOCredCreateBean.getBean(req, id, bundle);
      // Without a bean there is nothing to apply, so the empty creation form is shown instead.
      if (cred == null)
      {
         handleGSOCredCreate(servlet, req, resp, ctx, bundle);
         return;
      }

      cred.setType(req.getParameter("gsotype"));
      cred.setGSOId(req.getParameter("gsoid"));
      cred.setSSOId(req.getParameter("ssouserid"));
      // The password and its repeat go in together, and no check between them is made in this
      // method.
      cred.setPwd(req.getParameter("pwd"), req.getParameter("vpwd"));
      try
      {
         // A failure leads back to the creation form for the same id. A success falls through to
         // the credentials list.
         GSOCredCreateBean.create(ctx, cred);
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "credCreateTitle", e);
         msg.addButton("backPB", CREDCREATE + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
      handleGSOCreds(servlet, req, resp, ctx, bundle);
   }


/**
   Handle GSO Creds Delete request.
*/
   private void handleGSOCredsDelete(HttpServlet servlet,
                                     HttpServletRequest req,
                                     HttpServletResponse resp,
                                     PDContext ctx,
                                     ResourceBundle bundle)
   {
      String id = req.getParameter("id");
      // "creds" holds the credentials ticked on the list page. If none are ticked, a prompt leads
      // back to the list.
      String[] creds = req.getParameterValues("creds");

      if (creds == null || creds.length == 0)
      {
         MsgBean msg = new MsgBean(bundle, "deleteCredsTitle", "selectDeleteCreds");
         msg.addButton("backPB", CREDS + encodeParam(id));
         msg.send(this, req, resp);
      }
      else
      {
         // The ticked credentials are kept in the session because the delete link carries only the
         // user id. handleGSOCredsDeleteApply reads them from this attribute.
         req.getSession().setAttribute("creds", creds);
         MsgBean msg = new MsgBean(bundle, "deleteCredsTitle", "deleteCredsConfirm",
                                   MsgBean.QUESTION, req, servlet.getServletContext());
         msg.addButton("deletePB", CREDSDELETE + encodeParam(id));
         msg.addButton("cancelPB", CREDS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
   }


/**
   Handle GSO Creds Delete Apply request.
*/
   private void handleGSOCredsDeleteApply(HttpServlet servlet,
                                          HttpServletRequest req,
                                          HttpServletResponse resp,
                                          PDContext ctx,
                                          ResourceBundle bundle)
      throws ClassNotFoundException
   {
      String id = req.getParameter("id");
      // The credentials chosen in the credsdelete step, read back from the session.
      String[] creds = (String[])req.getSession().getAttribute("creds");

      if (creds == null || creds.length == 0)
      {
         MsgBean msg = new MsgBean(bundle, "deleteCredsTitle", "selectDeleteCreds");
         msg.addButton("backPB", CREDS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }

      // The attribute is removed before any deletion, so repeating the request finds nothing and
      // only shows the prompt again.
      req.getSession().removeAttribute("creds");

      UserPDBean userBean = UserPDBean.getBean(req);

      try
      {
         for (int i = 0; i < creds.length; i++)
         {
            // Each stored entry is split by UserCredsBean into two parts. An entry it cannot
            // split, which yields null, is skipped without notice.
            String[] info = UserCredsBean.decodeGSOInfo(creds[i]);
            if (info != null)
            {
               PDMessages msgs = new PDMessages();
               // Both parts of the entry are passed along with the user id. The first failure
               // stops the loop, and any credentials already deleted stay deleted.
               PDSSOCred.deleteSSOCred(ctx, info[0], info[1], id, msgs);
            }
         }
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "deleteCredsTitle", e);
         msg.addButton("backPB", CREDS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
      // After the deletions, the credentials list is rebuilt and shown.
      handleGSOCreds(servlet, req, resp, ctx, bundle);
   }


/**
   Handle User Policy request.
*/
   private void handleUserPolicy(HttpServlet servlet,
                                 HttpServletRequest req,
                                 HttpServletResponse resp,
                                 PDContext ctx,
                                 ResourceBundle bundle)
      throws ClassNotFoundException
   {
      UserPDBean userBean = UserPDBean.getBean(req);
      String id = req.getParameter("id");

      try
      {
         // The policy bean is fetched with the login context and stored in the session under
         // "policybean" before userPolicy.jsp is shown. The policy tab is opened at the same time.
         PolicyBean policy = userBean.getPolicyBean(ctx);
         req.getSession().setAttribute("policybean", policy);
         HglTabs tabs = userBean.getTabs();
         tabs.setOpen(POLICY_TAB);
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "userPropTitle", e);
         msg.addButton("backPB", NEWPROPS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
      WPMUtil.forward(this, req, resp, "/user/userPolicy.jsp");
   }


/**
   Handle requests for user policy tab
   to read values and make change to
   the policy (failure message etc.).
   Then use handleUserPolicy to bring
   back to the main policy tab
*/
   private void handleUserSetPolicy(HttpServlet servlet,
                                    HttpServletRequest req,
                                    HttpServletResponse resp,
                                    PDContext ctx,
                                    ResourceBundle bundle)
      throws ClassNotFoundException
   {
      UserPDBean userBean = UserPDBean.getBean(req);
      String id = req.getParameter("id");

      try
      {
         PolicyBean policy = userBean.getPolicyBean(ctx);
         // Applies the request's policy values and reads the policy, without keeping the result.
         // handleUserPolicy then fetches the bean again and shows the tab.
         policy.modify(req);
         policy.getPolicy();
         handleUserPolicy(servlet, req, resp, ctx, bundle);
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "userPropTitle", e);
         // A failure leads back to the policy tab for the same id.
         msg.addButton("backPB", POLICY + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }

   }

   /**
      Handle Show User ACLs request.
   */
   private void handleShowAcls(HttpServlet servlet,
                               HttpServletRequest req,
                               HttpServletResponse resp,
                               PDContext ctx,
                               ResourceBundle bundle)
   {
      String id = req.getParameter("id");
      try
      {
         UserPDBean userBean = UserPDBean.getBean(req);
         // Without a user bean, the properties handler loads the user from the request's id
         // instead.
         if (userBean == null)
         {
            handleProps(servlet, req, resp, ctx, bundle);
            return;
         }
         HglTabs tabs = userBean.getTabs();
         // Opens tab 4, loads the user's ACL list with the login context and lets that list read
         // its request parameters. The user bean is then stored in the session under
         // "aclmembersbean" before the shared common/aclMembership.jsp is shown.
         tabs.setOpen(4);
         userBean.loadAclList(req, ctx);
         userBean.getAclList().handleRequest(req);
         req.getSession().setAttribute("aclmembersbean", userBean);
         WPMUtil.forward(this, req, resp, "/common/aclMembership.jsp");
      }
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "groupPropTitle", e);
         msg.addButton("backPB", ACLS + encodeParam(id));
         msg.send(this, req, resp);
         return;
      }
   }

/**
   Handle User Care  request.
*/
   private void handleUserCare(HttpServlet servlet,
                               HttpServletRequest req,
                               HttpServletResponse resp,
                               PDContext ctx,
                               ResourceBundle bundle)
   {
      // Makes sure a session exists before the login bean is looked up.
      req.getSession();
      LoginBean loginbean = LoginBean.getLoginBean(req, resp);
      // The id comes from the login bean, not from a request parameter, so this form always works
      // on the logged-in user's own account.
      UserCareBean.getBean(req, loginbean.getId(), bundle);
      WPMUtil.forward(this, req, resp, "/userCare.jsp");
   }


/**
   Handle User Care Apply request.
*/
   private void handleUserCareApply(HttpServlet servlet,
                                    HttpServletRequest req,
                                    HttpServletResponse resp,
                                    PDContext ctx,
                                    ResourceBundle bundle)
   {
      LoginBean loginbean = LoginBean.getLoginBean(req, resp);
      UserCareBean userBean = UserCareBean.getBean(req, loginbean.getId(), bundle);
      // Without a bean there is nothing to apply, so the form is shown again.
      if (userBean == null)
      {
         handleUserCare(servlet, req, resp, ctx, bundle);
         return;
      }

      userBean.setCurrentPwd(req.getParameter("oldpassword"));
      // The current password and the new pair are stored on the bean, and apply is the call that
      // acts on them.
      userBean.setNewPwd(req.getParameter("password"), req.getParameter("verifypwd"));

      try
      {
         // apply uses the login context's locale rather than the request's locale. The bean is
         // cleared only after apply succeeds, and then a success page is shown.
         userBean.apply(ctx, ctx.getLocale());
         userBean.clear();
      }
      catch (Exception e)
      {
         // On failure the back button returns to the password form, and the bean keeps the values
         // entered.
         MsgBean msg = new MsgBean(bundle, "userCareTitle", e);
         msg.addButton("backPB", PWD);
         msg.send(this, req, resp);
         return;
      }

      MsgBean msg = new MsgBean(bundle, "userCareTitle", "pwdChangedMsg", MsgBean.SUCCESS);
      msg.addButton("backPB", PWD);
      msg.send(this, req, resp);
   }
}
