/*
 * Serves the administration pages for access control lists (ACLs), their entries, attached objects
 * and extended attributes, and for action groups and their actions. Every GET or POST goes through
 * doGet, which checks the login, reads the "method" value and passes control to one handler. Most
 * operations take two requests: a first handler shows a form or a confirmation and stores ids or
 * beans in the HTTP session, then a matching "...apply" handler reads them back, makes the change
 * through the PDAcl, PDActionGroup and PDAction calls or the beans, and shows a MsgBean result
 * page or reloads a list or property page. Session keys such as "aclbean", "idlist", "aclidlist",
 * "entries", "attrlist", "actions" and "actiongroups" carry state between those paired requests.
 * The export handlers build an XML document of ACLs and hand it to sendAclString, which can
 * DES-encrypt and base64-encode it before writing it as a download.
 */
package com.syrerio.pdconsole.pdadmin.servlets;

import com.ibm.misc.BASE64Encoder;
import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAction;
import com.syrerio.pd.jadmin.PDActionGroup;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.HglListBean;
import com.syrerio.pdconsole.common.beans.LoginBean;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.common.servlets.auth;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglNode;
import com.syrerio.pdconsole.hgl.HglTabs;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;
import com.syrerio.pdconsole.pdadmin.beans.AclBean;
import com.syrerio.pdconsole.pdadmin.beans.AclEntryBean;
import com.syrerio.pdconsole.pdadmin.beans.ActionBean;
import com.syrerio.pdconsole.pdadmin.beans.ActionGroupBean;
import com.syrerio.pdconsole.pdadmin.beans.AttachBean;
import com.syrerio.pdconsole.pdadmin.beans.AttachListBean;
import com.syrerio.pdconsole.pdadmin.beans.AttrBean;
import com.syrerio.pdconsole.pdadmin.beans.AttrValueBean;
import com.syrerio.pdconsole.pdadmin.beans.ObjectAttr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  acl servlet
 */
public class acl extends HttpServlet 
{
   private final String sourceCodeID = "$Id: @(#)38  1.50 src/pd_web_console/pdadmin/java/servlets/acl.java, pd.web_console, am610, 110120a 10/09/16 08:53:59 @(#) $";
   /**
    * All navigation targets are built from this prefix; the MsgBean buttons and HglList links
    * below use them as relative URLs, so they resolve against this servlet's own path.
    */
   static String BASE = "acl?method=";
   static String ACLLIST = BASE + "list";
   static String ACLCREATE = BASE + "create";
   /**
    * The "&new=true" suffix is passed through as a query flag; handlers such as handleAttach,
    * handleEntryCreate and handleActionCreate treat new=true as "discard the bean kept in the
    * session and start over".
    */
   static String ACLCREATENEW = ACLCREATE + "&new=true";
   static String ACLCLONE = BASE + "clone";
   static String ACLIMPORT = BASE + "import";
   static String ACLIMPORTNEW = ACLIMPORT + "&new=true";
   /**
    * Constants ending in "id=" expect the caller to append the ACL name directly, for example
    * ACLPROPS + "sales" gives "acl?method=props&id=sales"; the name is not URL-encoded here.
    */
   static String ACLPROPS = BASE + "props&id=";
   static String ACLDELETE = BASE + "deleteapply&id=";
   static String ACLEXPORT = BASE + "exportapply&id=";
   
   /**
    * These two URLs carry no ids because the selected ACL names are already in the session
    * ("idlist" and "aclidlist"), stored by the preceding confirmation or export page request.
    */
   static String ACLLISTDELETE = BASE + "deletelistapply";
   static String ACLLISTEXPORT = BASE + "exportlistapply";
   
   /**
    * Entry and attach URLs also end in "id=" and take the ACL name, so the apply handler knows
    * which ACL the session data belongs to.
    */
   static String ACLENTRYCREATE = BASE + "entrycreate&id=";
   static String ACLENTRYDELETE = BASE + "entryremoveapply&id=";
   
   static String ATTACHED = BASE + "attachlist&id=";
   static String ATTACH = BASE + "attach&id=";
   static String DETACH = BASE + "detachapply&id=";
   
   static String ACTIONGROUPLIST = BASE + "actiongrouplist";
   static String ACTIONGROUPCREATE = BASE + "actiongroupcreate";
   /**
    * Action group URLs use a "groupid" parameter instead of "id"; the action group handlers read
    * only "groupid".
    */
   static String ACTIONGROUPPROPS = BASE + "actiongroupprops&groupid=";
   static String ACTIONGROUPLISTDELETE = BASE + "agdeletelistapply";
   static String ACTIONLISTDELETEAPPLY = BASE + "actiondeletelistapply&groupid=";
   static String ACTIONCREATE = BASE + "actioncreate";
   
   /**
    * The attribute URLs take the ACL name so a back button can return to the attribute pages of
    * the same ACL.
    */
   static String ATTRCREATE = BASE + "attrcreate&id=";
   static String ATTRLIST = BASE + "attrs&id=";
   static String ATTRDELETE = BASE + "attrdeleteapply&id=";


   /**
    * Entry point for every request; doPost also lands here, so GET and POST accept exactly the
    * same operations.
    */
   public void doGet(HttpServletRequest req, HttpServletResponse resp) 
   {
      // make UTF-8 support work
      try {
         // The encoding has to be set before any parameter is read, otherwise non-ASCII names
         // would be decoded with the container default; if setting it fails, the exception is
         // ignored and that default applies.
         req.setCharacterEncoding("UTF-8");
      }
      catch (Exception e5) 
      {
      }
      // Set up front so every HTML page produced by the handlers is declared as UTF-8;
      // sendAclString sets it again after adding its download header.
      resp.setContentType("text/html;charset=UTF-8");
      
      // the following line insures that the user is logged in
	  // if the user is not logged in, they will be forwarded to the
	  // logout servlet, which will send the user to the login page
      PDContext ctx = auth.checkLogin(this, req, resp);
      // A null context means checkLogin has already redirected the user to the logout path, so
      // nothing more may be written to the response.
      if(ctx == null)
      {
         return;
      }
      
      // get the resource file for the locale
      ResourceBundle bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale());

      // The raw body is read once here; when one is present, "method" and the import form fields
      // are taken from it with WPMUtil.getParameter, as happens for the file-upload form used by
      // import.
      String method = null;
      String body = null;
      try {
         // Any failure while reading the body is ignored; body stays null and the method falls
         // back to the normal request parameters.
         body = WPMUtil.readServletIS(req);
      } catch (Exception e) {
      }
      if (body == null) {
         method = req.getParameter("method");
      } else {
         method = WPMUtil.getParameter(req, body, "method");
      }
      // check for null
      if (method == null) {
         // A request without a method cannot be dispatched, so an error page with a button back to
         // the ACL list is shown instead.
         MsgBean msg = new MsgBean(bundle, "", "ERROR: acl method == null");
         msg.addButton("backPB", ACLLIST);
         msg.send(this, req, resp);
         return;
      }
      
      // Method names are matched without regard to case, so "LIST" and "list" both reach
      // handleList; each name maps to exactly one handler and anything unmatched falls to the
      // final else.
      if (method.equalsIgnoreCase("list")) {
         handleList(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("props")) {
         handleProps(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("modify")) {
         handleModify(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("create")) {
         handleCreate(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("createapply")) {
         handleCreateApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("clone")) {
         handleClone(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("cloneapply")) {
         handleCloneApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("import")) {
         handleImport(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("importapply")) {
         // Only importapply receives the body, because the uploaded file contents and its form
         // fields can be read only from it.
         handleImportApply(this, req, resp, ctx, bundle, body);
      } else if (method.equalsIgnoreCase("deletelist")) {
         handleDeleteList(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("deletelistapply")) {
         handleDeleteListApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("exportall")) {
         handleExportAll(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("exportlist")) {
         handleExportList(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("exportlistapply")) {
         handleExportListApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("delete")) {
         handleDelete(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("deleteapply")) {
         handleDeleteApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("export")) {
         handleExport(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("exportapply")) {
         handleExportApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("attachlist")) {
         handleAttachList(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("attach")) {
         handleAttach(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("attachapply")) {
         handleAttachApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("detach")) {
         handleDetach(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("detachapply")) {
         handleDetachApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("entrycreate")) {
         handleEntryCreate(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("entrycreateapply")) {
         handleEntryCreateApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("entryprops")) {
         handleEntryProps(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("entrymodify")) {
         handleEntryModify(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("entryremove")) {
         handleEntryDelete(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("entryremoveapply")) {
         handleEntryDeleteApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("actiongrouplist")) {
         handleActionGroupList(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("actiongroupcreate")) {
         handleActionGroupCreate(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("actiongroupcreateapply")) {
         handleActionGroupCreateApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("actiongroupprops")) {
         handleActionGroupProps(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("agdeletelist")) {
         handleActionGroupDeleteList(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("agdeletelistapply")) {
         handleActionGroupDeleteListApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("actioncreate")) {
         handleActionCreate(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("actioncreateapply")) {
         handleActionCreateApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("actiondeletelist")) {
         handleActionDeleteList(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("actiondeletelistapply")) {
         handleActionDeleteListApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("attrs")) {
         handleAttrList(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("attrselect")) {
         handleAttrSelect(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("attrcreate")) {
         handleAttrCreate(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("attrcreateapply")) {
         handleAttrCreateApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("attrdelete")) {
         handleAttrDelete(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("attrdeleteapply")) {
         handleAttrDeleteApply(this, req, resp, ctx, bundle);
      } else {
         // The unknown method name is HTML-escaped before it is put into the page, so markup sent
         // in the parameter is shown as text.
         MsgBean msg = new MsgBean(bundle, "", "ERROR: acl method unknown: " + HglUtil.encodeHtml(method));
         msg.addButton("backPB", ACLLIST);
         msg.send(this, req, resp);
      }
   }

   public void doPost(HttpServletRequest req, HttpServletResponse resp) 
   {
      // POST requests are handled exactly like GET requests.
      doGet(req, resp);	 
   }

   /**
    * Shows the sorted list of all ACL names, each linked to its property page; the list layout is
    * built once per session and reused, while the names are fetched from the server on each
    * ordinary visit.
    */
   private void handleList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
                        ResourceBundle bundle)
   {
      // the first time this handleList routine is called, 
      // the HglListBean (and HglList) will be set in the session to be
      // used with the HglList tag library.
      // handleList gathers the information that is to be displayed, 
      // and the tag library will take handle the formatting/display
      HglListBean bean = (HglListBean)req.getSession().getAttribute("acllistbean");
      // The bean, and with it the list's buttons and headers, survives in the session under
      // "acllistbean", so this setup runs only on the first visit in a session.
      if(bean == null)
      {
         // first time coming to this page
         // create list obj and bean

         HglList list = new HglList(bundle, "acl");
         bean = new HglListBean(bundle, list);
         req.getSession().setAttribute("acllistbean", bean);

         bean.setPageTitle(bean.getString("aclListTitle"));
         bean.setListMsg(bean.getString("allAclListMsg"));
         bean.setHelpPage(bean.getString("aclListHelpPage"));
         // set the buttons
         list.addButton(new HglButton(bean.getString("createPB"), "location='acl?method=create&new=true'"));
         // Selected-row buttons submit the checked rows as "selected" together with
         // method=deletelist or method=exportlist, which is what handleDeleteList and
         // handleExportList read.
         AttrValue inputs[] = { new AttrValue("method", "deletelist")}; 
         list.addSelectedButton(new HglButton(bean.getString("deletePB"), null, inputs));
         AttrValue exportInputs[] = { new AttrValue("method", "exportlist")}; 
         list.addSelectedButton(new HglButton(bean.getString("exportPB"), null, exportInputs));
         AttrValue inputs2[] = { new AttrValue("method", "list")}; 
         // The extra parameter keeps method=list on the list's own paging and sorting requests, so
         // those requests come back to this handler.
         list.setExtraParams(inputs2);
         
         list.setShowDetailsCheckbox(false);

         // set the headers
         HglList.Header headers[] = {
            new HglList.Header(bean.getString("selectLabel")),
            new HglList.Header(bean.getString("aclNameLabel")),
         };
         list.setHeaders(headers);

      }
      // get the list object from the bean
      HglList list = bean.getList();

      // Set the bean into the "request" so the list can be reconstructed
      // when the user hits <back> in the browser
      HglListBean.setRequestBean(req, bean);

      // try block is just to catch any exceptions that may occur
      try
      {
         // handleRequest - see if anything changed in WPM
         if(list.handleRequest(req) )
         {
            // refresh the list
            WPMUtil.forward(this, req, resp, "/hgllist.jsp");
            return;
         }
         
         // populate the list of acls to be displayed
         
         PDMessages msgs =  new PDMessages();
         // The ACL names are fetched again on every visit that is not just a paging or sorting
         // change, so additions and deletions made elsewhere appear.
         ArrayList acls = PDAcl.listAcls(ctx, msgs);

         // When the server returns null, setList is skipped and the list keeps whatever items it
         // held from an earlier visit.
         if (acls != null) {
            String url = ACLPROPS;
            HglNode items[] = new HglNode[acls.size()];
            String[] aclids = new String[acls.size()];
            for (int i=0; i<acls.size(); i++) {
               aclids[i] = (String)acls.get(i);
            }
            // Names are sorted with a Collator for the server's default locale, so the order
            // follows that locale's rules instead of raw character codes.
            Arrays.sort(aclids, Collator.getInstance());
            for(int i=0;i<aclids.length;i++)
            {
               String aclname = aclids[i];
               HglNode node = new HglNode(aclname);
               // Each row's link points to the property page, for example "sales" links to
               // "acl?method=props&id=sales".
               String tmp = HglLink.getLink(aclname, url + aclname, "wclHyperLink").toString();
               node.addColumn(aclname, tmp);
               items[i] = node;
            }

            list.setList(items);
         }

         WPMUtil.forward(this, req, resp, "/hgllist.jsp");
         return ;
      } 
      catch (Exception e)
      {
         // Any failure while listing shows an error page whose back button leads to the welcome
         // page, not to this list.
         MsgBean msg = new MsgBean(bundle, "aclListTitle", e);
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
      }
   }   

   /**
    * Loads the named ACL afresh from the server, opens its first tab and stores it as "aclbean";
    * the attach, attribute, entry and export handlers later read that session bean, and several
    * apply handlers call this method to redisplay the ACL, which relies on "id" still being in
    * their request.
    */
   private void handleProps(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
                        ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");
      try {
         AclBean aclBean = new AclBean(ctx, aclid, bundle);
         // Tab 0 is the general page; handleAttachList opens tab 1 and handleAttrList tab 2 on the
         // same tab set.
         aclBean.getTabs().setOpen(0);
         req.getSession().setAttribute("aclbean", aclBean);

         WPMUtil.forward(this, req, resp, "/acl/aclProp.jsp");
      } catch (Exception ace) {
         MsgBean msg = new MsgBean(bundle, "aclPropTitle", ace);
         msg.addButton("backPB", ACLLIST);
         msg.send(this, req, resp);
      }
      return;
   }
   
   /**
    * Saves a changed description; only the "description" parameter is applied to the bean before
    * modify.
    */
   private void handleModify(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
                        ResourceBundle bundle)
   {
      // save the acl information back to aclBean
      String id = req.getParameter("id");
      AclBean aclBean = null;
      try {
         aclBean = AclBean.getBean(ctx, req, id, bundle);
         aclBean.setDescription(req.getParameter("description"));

         // do the actual modify
         aclBean.modify();

         // forward to acl props page
         handleProps(srv, req, resp, ctx, bundle);
      } catch (Exception ace) {
         MsgBean msg = new MsgBean(bundle, "aclPropTitle", ace);
         // On failure the back button returns to the same ACL's property page.
         msg.addButton("backPB", ACLPROPS + id);
         msg.send(this, req, resp);
      }
      return;
   }
   
   /**
    * The returned bean is not used here; the call is made so the session holds a create bean for
    * the create page to bind to.
    */
   private void handleCreate(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      AclBean.getBean(req, false, bundle);
   
      WPMUtil.forward(this, req, resp, "/acl/aclCreate.jsp");
   }
   
   /**
    * Creates a new ACL from the "id" and "desc" form fields using the bean that handleCreate left
    * in the session.
    */
   private void handleCreateApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      AclBean aclBean = AclBean.getBean(req);
      String aclid = req.getParameter("id");
      String desc = req.getParameter("desc");
      try {
         aclBean.setId(aclid);
         aclBean.setDescription(desc);
         // The bean is filled inside the try block, so any failure here, including one from the
         // bean itself, ends on the create error page.
         AclBean.create(ctx, aclBean);

         // Clearing the session bean after success makes the next create form start empty.
         aclBean.clear();

         MsgBean msg = new MsgBean(bundle, "createAclTitle", "aclCreatedMsg", MsgBean.SUCCESS);
         msg.addLink(aclid, ACLPROPS + aclid, true);
         msg.addButton("createAnotherPB", ACLCREATENEW);
         msg.addButton("donePB", ACLLIST);
         msg.send(this, req, resp);
      } catch (Exception bex) {
         MsgBean msg = new MsgBean(bundle, "createAclTitle", bex);
         msg.addButton("backPB", ACLCREATE);
         msg.send(this, req, resp);
      }

      return; 
   }
   
   /**
    * Reuses the create page; the clone flag on the bean makes that page act as a clone form.
    */
   private void handleClone(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      AclBean aclBean = AclBean.getBean(req, false, bundle);
      aclBean.setClone(true);
      WPMUtil.forward(this, req, resp, "/acl/aclCreate.jsp");
   }
   
   /**
    * Creates a new ACL named by "id" as a copy of the ACL named by "cloneid", passing the
    * logged-in user's id along to AclBean.clone.
    */
   private void handleCloneApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      // Get AclBean from session
      AclBean aclBean = AclBean.getBean(req);

      LoginBean loginbean = LoginBean.getLoginBean(req);
      String wpmUser = null;
      // Without a login bean in the session the user id stays null and is passed to clone as null.
      if (loginbean != null) 
      {
         wpmUser = loginbean.getId();
      }   

      String cloneid = req.getParameter("cloneid");
      if (cloneid != null) {
         // The clone source name arrives HTML-encoded from the form and must be decoded before it
         // is used to load the ACL.
         cloneid = HglUtil.decodeHtml(cloneid);
      }
      String aclid = req.getParameter("id");
      String desc = req.getParameter("desc");
      AclBean cloneAcl = null;
      try {
         // The source ACL is read from the server at apply time, so its current entries and
         // settings are what get copied.
         cloneAcl = new AclBean(ctx, cloneid, bundle);
         aclBean.setId(aclid);
         aclBean.setDescription(desc);
         AclBean.clone(ctx, aclBean, cloneAcl, wpmUser);

         aclBean.clear();

         MsgBean msg = new MsgBean(bundle, "cloneAclTitle", "aclClonedMsg", MsgBean.SUCCESS);
         msg.addLink(aclid, ACLPROPS + aclid, true);
         msg.addButton("donePB", ACLLIST);
         msg.send(this, req, resp);
         return; 

      } catch (Exception cex) {
         // On failure the session "aclbean" is replaced by the source ACL's bean, or by null if
         // loading the source was what failed, before the error page is shown.
         req.getSession().setAttribute("aclbean", cloneAcl);
         MsgBean msg = new MsgBean(bundle, "cloneAclTitle", cex);
         msg.addButton("backPB", ACLCLONE);
         msg.send(this, req, resp);
         return;
      }
   }

   /**
    * Prepares a session bean for the import page and marks it as an import so the shared page
    * shows the import form.
    */
   private void handleImport(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      AclBean aclBean = AclBean.getBean(req, true, bundle);
      aclBean.setImport(true);
      WPMUtil.forward(this, req, resp, "/acl/aclImport.jsp");
   }

   /**
    * Imports ACLs from an uploaded file; file contents, "regcont", "creategrp" and "key" all come
    * from the raw body because the form is posted as an upload.
    */
   private void handleImportApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle, String body)
   {
      // Get AclBean from session
      AclBean aclBean = AclBean.getBean(req);

      LoginBean loginbean = LoginBean.getLoginBean(req);
      String wpmUser = null;
      if (loginbean != null) 
      {
         wpmUser = loginbean.getId();
      }   
      
      try {
         String importStr = WPMUtil.getFileContents(req, body);

         String regContainer = WPMUtil.getParameter(req, body, "regcont");
         String createGroups = WPMUtil.getParameter(req, body, "creategrp");
         String key = WPMUtil.getParameter(req, body, "key");
         aclBean.setId(importStr);
         aclBean.setRegCont(regContainer);
         aclBean.setKey(key);
         // The create-groups option is true only when the checkbox value is exactly "on"; an
         // absent field means false.
         aclBean.setCreateGroups((createGroups != null) && createGroups.equals("on"));

         // The result list is indexed by the ACL_CREATED, ACL_EXISTS and ACL_FAILED constants,
         // each slot holding a list of ACL names or null.
         ArrayList results = aclBean.importAcl(ctx, importStr, wpmUser); 

         ArrayList aclsImported = (ArrayList)results.get(AclBean.ACL_CREATED);
         ArrayList aclsExisted = (ArrayList)results.get(AclBean.ACL_EXISTS);
         ArrayList aclsFailed = (ArrayList)results.get(AclBean.ACL_FAILED);

         MsgBean msg = null;
         boolean aclSuccess = false;

         // The result page is built from whichever groups are non-empty: created and
         // already-existing names become links, failed names become plain text lines. For example,
         // two created and one failed give a success message with two links, then the failure
         // message and the failed name, with "import another" and "done" buttons.
         if ((aclsImported != null) && (aclsImported.size() > 0))
         {
            aclSuccess = true;
            msg = new MsgBean(bundle, "importAclTitle", "aclImportedMsg", MsgBean.SUCCESS);
            for (int i = 0; i < aclsImported.size(); i++) {
               String aclid = (String)aclsImported.get(i);
               msg.addLink(aclid, ACLPROPS + aclid, true);
            }
         }
         // Already existing ACLs count as success too, so a file whose ACLs all exist still offers
         // the "import another" and "done" buttons.
         if ((aclsExisted != null) && (aclsExisted.size() > 0))
         {
            aclSuccess = true;
            if (msg == null) 
            {
               msg = new MsgBean(bundle, "importAclTitle", "aclExistsMsg", MsgBean.SUCCESS);
            } 
            else 
            {
               msg.addMessage(ResourceFile.getString(bundle, "aclExistsMsg"));
            }
            for (int i = 0; i < aclsExisted.size(); i++) {
               String aclid = (String)aclsExisted.get(i);
               msg.addLink(aclid, ACLPROPS + aclid, true);
            }
         }
         // When nothing succeeded, the failure list starts an ERROR message, and only a back
         // button to the import page is offered.
         if ((aclsFailed != null) && (aclsFailed.size() > 0)) 
         {
            if (msg == null) 
            {
               msg = new MsgBean(bundle, "importAclTitle", "aclFailedMsg", MsgBean.ERROR);
            } 
            else 
            {
               msg.addMessage(ResourceFile.getString(bundle, "aclFailedMsg"));
            }
            for (int i = 0;i < aclsFailed.size(); i++) {
               String aclid = (String)aclsFailed.get(i);
               msg.addMessage(aclid);
            }
         }
         // An import that yields no names in any group shows an information message instead.
         if (msg == null)
         {
            msg = new MsgBean(bundle, "importAclTitle", "noAclsMsg", MsgBean.INFO);
         }
         if (aclSuccess) 
         {
            msg.addButton("importAnotherPB", ACLIMPORTNEW);
            msg.addButton("donePB", ACLLIST);
         } 
         else 
         {
            msg.addButton("backPB", ACLIMPORT);
         }      
         msg.send(this, req, resp);
         return; 

      } catch (Exception ex) {
         MsgBean msg = new MsgBean(bundle, "importAclTitle", ex);
         msg.addButton("backPB", ACLIMPORT);
         msg.send(this, req, resp);
         return;
      }
   }

   /**
    * Shows a yes/no confirmation for deleting one ACL; "delete" goes to deleteapply with the same
    * id, "cancel" returns to its property page.
    */
   private void handleDelete(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");
      MsgBean msg = new MsgBean(bundle, "deleteACLTitle", "deleteACLConfirm", MsgBean.QUESTION, req, srv.getServletContext());
      msg.addButton("deletePB", ACLDELETE + aclid);
      msg.addButton("cancelPB", ACLPROPS + aclid);
      msg.setHelpPage("deleteACLHelpPage");
      msg.send(this, req, resp);
   }

   /**
    * Deletes the single ACL named by "id"; success returns to the list, failure offers a way back
    * to that ACL's property page.
    */
   private void handleDeleteApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");
      try {
         PDMessages msgs = new PDMessages();
         PDAcl.deleteAcl(ctx, aclid, msgs);

         MsgBean msg = new MsgBean(bundle, "deleteACLTitle", "aclDeletedMsg", MsgBean.SUCCESS);
         msg.addButton("backPB", ACLLIST);
         msg.send(this, req, resp);
         return;
      } catch (Exception bex) {
         MsgBean msg = new MsgBean(bundle, "deleteACLTitle", bex);
         msg.addButton("backPB", ACLPROPS + aclid);
         msg.send(this, req, resp);
      }

      return;
   }
   
   /**
    * Confirmation step for deleting the ACLs checked on the list; with nothing checked, a message
    * asks the user to select some.
    */
   private void handleDeleteList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String[] aclids = req.getParameterValues("selected");
      if ((aclids == null) || (aclids.length == 0)) 
      {
         MsgBean msg = new MsgBean(bundle, "deleteACLListTitle", "selectDeleteACL");
         msg.addButton("backPB", ACLLIST);
         msg.send(this, req, resp);
         return; 
      }
      // store the ids of the acls to be deleted in the session so
      // the delete apply method can access them.      
      req.getSession().setAttribute("idlist", aclids);
      MsgBean msg = new MsgBean(bundle, "deleteACLListTitle", "deleteACLListConfirm", MsgBean.QUESTION, req, srv.getServletContext());
      msg.addButton("deletePB", ACLLISTDELETE);
      msg.addButton("cancelPB", ACLLIST);
      msg.setHelpPage("deleteACLHelpPage");
      msg.send(this, req, resp);
   }

   /**
    * Deletes every ACL named in the session "idlist", then shows the refreshed list; with no
    * stored list it just shows the list.
    */
   private void handleDeleteListApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String[] aclids = (String[])req.getSession().getAttribute("idlist");
      if ((aclids == null) || (aclids.length == 0)) 
      {
         handleList(this, req, resp, ctx, bundle);
         return; 
      }
      // we null out this session variable just in case the delete generates
      // an error - this handler may get called again if the user does
      // <back>, <refresh> on the browser.
      req.getSession().removeAttribute("idlist");
      
      String aclid = null;

      try {
         PDMessages msgs = new PDMessages();
         // ACLs are deleted one at a time in selection order; the first failure stops the loop,
         // and ACLs already deleted before it stay deleted.
         for (int i=0; i<aclids.length; i++) 
         {
            aclid = aclids[i];
            PDAcl.deleteAcl(ctx, aclid, msgs);
         }
         handleList(srv, req, resp, ctx, bundle);
      } catch (Exception bex) {
         ConsoleException ace = new ConsoleException(bex);
         // aclid still holds the name being deleted when the exception was thrown, so the error
         // page names the ACL that failed.
         ace.setName(aclid);
         MsgBean msg = new MsgBean(bundle, "deleteACLListTitle", ace);
         msg.addButton("backPB", ACLLIST);
         msg.send(this, req, resp);
      }

      return;
   }
   
   /**
    * Opens the export page for one ACL, storing its bean as "aclbean" for handleExportApply.
    */
   private void handleExport(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      // Any id list left by an earlier list or export-all request is dropped so that it cannot be
      // exported along with this single ACL.
      req.getSession().removeAttribute("aclidlist");
      String aclid = req.getParameter("id");
      try {
         AclBean aclBean = new AclBean(ctx, aclid, bundle);
         req.getSession().setAttribute("aclbean", aclBean);
         WPMUtil.forward(this, req, resp, "/acl/aclExport.jsp");
      } catch (Exception ex) {
         MsgBean msg = new MsgBean(bundle, "exportAclTitle", ex);
         msg.addButton("backPB", ACLPROPS + aclid);
         msg.send(this, req, resp);
      }
      return;
   }
                                 
   /**
    * Exports the ACL held in the session "aclbean", optionally encrypted with the key typed twice
    * on the export page.
    */
   private void handleExportApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      AclBean aclBean = (AclBean)req.getSession().getAttribute("aclbean");
      // Without a session bean, for example after the session timed out, the user is sent back to
      // the ACL list.
      if (aclBean == null)
      {
         handleList(srv, req, resp, ctx, bundle);
         return;
      }

      String aclid = aclBean.getId();
      String key = req.getParameter("key");
      String vkey = req.getParameter("vkey");
      String keyMsg = null;
      // The three key checks exclude each other, so at most one message is set: key "abc" with
      // empty vkey gives noVKeyMsg, empty key with vkey "abc" gives noKeyMsg, and "abcdefgh"
      // against "abcdefgx" gives noKeyMatch; both empty means an unencrypted export.
      if (((key != null) && (key.length() > 0)) &&
         ((vkey == null) || (vkey.length() == 0)))
      {
         keyMsg = ResourceFile.getString(bundle, "noVKeyMsg");
      }
      if (((vkey != null) && (vkey.length() > 0)) &&
         ((key == null) || (key.length() == 0)))
      {
         keyMsg = ResourceFile.getString(bundle, "noKeyMsg");
      }
      if (((key != null) && (key.length() > 0)) &&
         ((vkey != null) && (vkey.length() > 0)) &&
         (!key.equals(vkey)))
      {
         keyMsg = ResourceFile.getString(bundle, "noKeyMatch");
      }
      if (keyMsg != null)
      {
         MsgBean msg = new MsgBean(bundle, "exportAclTitle", keyMsg);
         msg.addButton("backPB", ACLPROPS + aclid);
         msg.send(this, req, resp);
         return; 
      }
      
      try {
         StringBuffer sb = new StringBuffer();
         // The single ACL's XML is wrapped in an "acls" root element and prefixed with
         // WPMUtil.XML_HEADER, the same layout the list export produces.
         sb.append("<acls>\n");
         sb.append(aclBean.exportAcl());
         sb.append("</acls>\n");
         String aclStr = WPMUtil.XML_HEADER + sb.toString();
         
         // encrypt aclStr
         sendAclString(req, resp, aclStr, key, bundle);
         
      } catch (Exception aex) {
         MsgBean msg = new MsgBean(bundle, "exportAclTitle", aex);
         msg.addButton("backPB", ACLPROPS + aclid);
         msg.send(this, req, resp);
      }

      return;
   }
   
   /**
    * Starts a multi-ACL export from the checked list rows, storing the first ACL's bean and the
    * whole selection for the export page.
    */
   private void handleExportList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      req.getSession().removeAttribute("aclidlist");
      String[] aclids = req.getParameterValues("selected");
      if ((aclids == null) || (aclids.length == 0)) 
      {
         MsgBean msg = new MsgBean(bundle, "exportACLListTitle", "selectExportACL");
         msg.addButton("backPB", ACLLIST);
         msg.send(this, req, resp);
         return; 
      }

      try
      {
         // Only the first selected ACL is loaded now, for display on the export page;
         // handleExportListApply loads every selected ACL again when the export runs.
         AclBean aclBean = new AclBean(ctx, aclids[0], bundle);
         req.getSession().setAttribute("aclbean", aclBean);
         req.getSession().setAttribute("aclidlist", aclids);
         WPMUtil.forward(this, req, resp, "/acl/aclExport.jsp");
      } catch (Exception cex) {
         MsgBean msg = new MsgBean(bundle, "exportAclTitle", cex);
         msg.addButton("backPB", ACLPROPS + aclids[0]);
         msg.send(this, req, resp);
      }
      return;
   }
   
   /**
    * Exports every ACL named in the session "aclidlist" as one XML document, optionally encrypted.
    */
   private void handleExportListApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String[] aclids = (String[])req.getSession().getAttribute("aclidlist");
      if ((aclids == null) || (aclids.length == 0)) 
      {
         MsgBean msg = new MsgBean(bundle, "exportACLListTitle", "selectExportACL");
         msg.addButton("backPB", ACLLIST);
         msg.send(this, req, resp);
         return; 
      }
      
      String key = req.getParameter("key");
      String vkey = req.getParameter("vkey");
      String keyMsg = null;
      // Same key and verification-key checks as in handleExportApply, but a mismatch returns to
      // the ACL list because there is no single ACL page to go back to.
      if (((key != null) && (key.length() > 0)) &&
         ((vkey == null) || (vkey.length() == 0)))
      {
         keyMsg = ResourceFile.getString(bundle, "noVKeyMsg");
      }
      if (((vkey != null) && (vkey.length() > 0)) &&
         ((key == null) || (key.length() == 0)))
      {
         keyMsg = ResourceFile.getString(bundle, "noKeyMsg");
      }
      if (((key != null) && (key.length() > 0)) &&
         ((vkey != null) && (vkey.length() > 0)) &&
         (!key.equals(vkey)))
      {
         keyMsg = ResourceFile.getString(bundle, "noKeyMatch");
      }
      if (keyMsg != null)
      {
         MsgBean msg = new MsgBean(bundle, "exportAclTitle", keyMsg);
         msg.addButton("backPB", ACLLIST);
         msg.send(this, req, resp);
         return; 
      }
      
      String aclid = null;
      try {
         StringBuffer sb = new StringBuffer();
         sb.append("<acls>\n");
         // Each ACL is reloaded from the server and appended in the stored order; empty or null
         // exports are skipped, and any failure aborts the whole export with no file sent.
         for (int i=0; i<aclids.length; i++)
         {
            aclid = aclids[i];
            AclBean aclBean = new AclBean(ctx, aclid, bundle);
            String aclStr = aclBean.exportAcl();
            if (aclStr != null && (aclStr.length() > 0)) {
               sb.append(aclStr);
            }
         }
         sb.append("</acls>\n");
         String aclStr = WPMUtil.XML_HEADER + sb.toString();
         
         // encrypt aclStr
         sendAclString(req, resp, aclStr, key, bundle);
         
      } catch (Exception cex) {
         ConsoleException ce = new ConsoleException(cex);
         MsgBean msg = new MsgBean(bundle, "exportACLListTitle", ce);
         msg.addButton("backPB", ACLLIST);
         msg.send(this, req, resp);
      }

      return;
   }
   
   /**
    * Prepares an export of every ACL on the server, using the same export page and session keys as
    * the list export.
    */
   private void handleExportAll(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      req.getSession().removeAttribute("aclidlist");
      ArrayList acls = null;
      try {
         PDMessages msgs = new PDMessages();
         // A failure to list the ACLs goes back to the welcome page, since the list page itself
         // may not be reachable.
         acls = PDAcl.listAcls(ctx, msgs);
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "exportACLAllTitle", e);
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
         return; 
      }
      if ((acls != null) && (acls.size() > 0))
      {
         try { 
            String[] aclids = new String[acls.size()];
            for (int i=0; i<acls.size(); i++) {
               aclids[i] = (String)acls.get(i);
            }
            // The names are sorted the same way as on the list page, so the exported file keeps
            // that order.
            Arrays.sort(aclids, Collator.getInstance());

            AclBean aclBean = new AclBean(ctx, aclids[0], bundle);
            req.getSession().setAttribute("aclbean", aclBean);
            req.getSession().setAttribute("aclidlist", aclids);
            WPMUtil.forward(this, req, resp, "/acl/aclExport.jsp");
         } catch (Exception aex) {
            MsgBean msg = new MsgBean(bundle, "exportAclTitle", aex);
            msg.addButton("backPB", ACLLIST);
            msg.send(this, req, resp);
         }
         return;
      }
      // Reached only when the server returned no ACLs, or a null list; an information message
      // replaces the export page.
      MsgBean msg = new MsgBean(bundle, "exportAclTitle", "noAclsMsg", MsgBean.INFO);
      msg.addButton("backPB", ACLLIST);
      msg.send(this, req, resp);
      return;
   }

   /**
    * Shows the objects the ACL is attached to, as tab 1 of the ACL's property tabs.
    */
   private void handleAttachList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");

      try {
         AclBean aclbean = AclBean.getBean(req);
         // A missing session "aclbean" sends the request through handleProps, which reloads the
         // ACL from "id" and shows its general tab instead.
         if (aclbean == null)
         {
            // aclbean probably timed out in session - go back to props page
            handleProps(srv, req, resp, ctx, bundle);
            return;
         }
         HglTabs tabs = aclbean.getTabs();
         tabs.setOpen(1);

         // The attach-list bean shares the ACL bean's tab set, so the attach page can show the
         // same tabs with tab 1 open.
         AttachListBean attachbean = new AttachListBean(ctx, aclid, AttachListBean.ACL, bundle);
         attachbean.setTabs(tabs);
         req.getSession().setAttribute("attachlistbean", attachbean);
         WPMUtil.forward(this, req, resp, "/common/attachList.jsp");
         return;
      } catch (Exception rex) {
         MsgBean msg = new MsgBean(bundle, "attachListTitle", rex);
         msg.addButton("backPB", ACLPROPS + aclid);
         msg.send(this, req, resp);
      }
      return;
   }

   /**
    * Confirmation step for detaching the objects checked on the attach list.
    */
   private void handleDetach(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");

      AttachListBean attachList = (AttachListBean)req.getSession().getAttribute("attachlistbean");
      // Without a session attach list the page is rebuilt first, so the user can make the
      // selection again.
      if (attachList == null)
      {
         handleAttachList(srv, req, resp, ctx, bundle);
         return;
      }

      String[] objects = req.getParameterValues("objects");

      try {
         // The selected objects are recorded on the session bean so handleDetachApply can detach
         // them without reading the request again.
         attachList.setDetachObjects(objects);
      } catch (Exception rex) {
         MsgBean msg = new MsgBean(bundle, "detachAclTitle", rex);
         msg.addButton("backPB", ATTACHED + aclid);
         msg.send(this, req, resp);
         return;
      }
      MsgBean msg = new MsgBean(bundle, "detachAclTitle", "detachAclConfirm", MsgBean.QUESTION, req, srv.getServletContext());
      msg.addButton("detachPB", DETACH + aclid);
      msg.addButton("cancelPB", ATTACHED + aclid);
      msg.setHelpPage("detachAclHelpPage");
      msg.send(this, req, resp);
	  return;
   }

   /**
    * Detaches the objects recorded by handleDetach, then shows the attach list again.
    */
   private void handleDetachApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      AttachListBean attachList = (AttachListBean)req.getSession().getAttribute("attachlistbean");
      if (attachList != null) {
         try {
            attachList.detach();
         }
         catch (ConsoleException rex)
         {
            // The error text names the object from the exception, followed by the exception's own
            // message on a new line.
            StringBuffer buf = new StringBuffer(ResourceFile.getParamString(bundle, "detachAclError", rex.getName()));
            buf.append("<br>");
            ConsoleException exc = new ConsoleException(rex);
            buf.append(exc.getMessage());
            MsgBean msg = new MsgBean(bundle, "detachAclTitle", buf.toString());
            String aclid = req.getParameter("id");
            msg.addButton("backPB", ATTACHED + aclid);
            msg.send(this, req, resp);
            return;
         }
      }
      handleAttachList(this, req, resp, ctx, bundle);
	  return;
   }

   /**
    * Shows the attach page for the ACL; an existing session "attachbean" is reused unless none
    * exists or the request says new=true.
    */
   private void handleAttach(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String id = req.getParameter("id");

      AttachBean bean = (AttachBean)req.getSession().getAttribute("attachbean");
      String newpage = req.getParameter("new");

      try {
         if ((bean == null) || ((newpage != null) && newpage.equals("true")))
         {
           bean = new AttachBean(ctx, id, AttachBean.ACL, bundle);
         }
         req.getSession().setAttribute("attachbean", bean);
         WPMUtil.forward(this, req, resp, "/common/attach.jsp");
         return;
      } catch (Exception rex) {
         MsgBean msg = new MsgBean(bundle, "aclAttachTitle", rex);
         msg.addButton("backPB", ATTACH + id);
         msg.send(this, req, resp);
      }
      return;
   }

   /**
    * Attaches the ACL to the object named by "object"; without a session attach bean nothing is
    * attached and the attach list is shown anyway.
    */
   private void handleAttachApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");
      String obj = req.getParameter("object");

      AttachBean attachBean = (AttachBean)req.getSession().getAttribute("attachbean");
      if (attachBean != null) {
         try {
            attachBean.attach(obj);
         } catch (Exception rex) {
            MsgBean msg = new MsgBean(bundle, "aclAttachTitle", rex);
            msg.addButton("backPB", ATTACH + aclid);
            msg.send(this, req, resp);
            return;
		 }  
      }
      handleAttachList(srv, req, resp, ctx, bundle);
      return;
   }

   /**
    * Shows the new-entry page for the ACL; a session entry bean is reused, keeping values entered
    * earlier, unless none exists or new=true (in any letter case) is given.
    */
   private void handleEntryCreate(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      // Set up the page 
      String aclid = req.getParameter("id");
      String newpage = req.getParameter("new");

      AclEntryBean entry = (AclEntryBean)req.getSession().getAttribute("aclentrybean");
      boolean refresh = (newpage != null) && (newpage.equalsIgnoreCase("true"));
      if (refresh || (entry == null)) 
      {
         entry = new AclEntryBean(ctx, aclid, true, bundle);
         req.getSession().setAttribute("aclentrybean", entry);
      }
      WPMUtil.forward(this, req, resp, "/acl/aclEntryProp.jsp");
      return;
     
   }

   /**
    * Creates the entry described by the form on the session entry bean, after checking that user
    * and group entries have a name.
    */
   private void handleEntryCreateApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      AclEntryBean entry = (AclEntryBean)req.getSession().getAttribute("aclentrybean");
      if (entry == null) 
      {
         System.out.println("acl.java handleEntryCreateApply - no aclentrybean");
         // Without a session bean the form is shown again with a freshly made bean, because there
         // is nothing to apply.
         handleEntryCreate(srv, req, resp, ctx, bundle);
         return;
      }
      String aclid = req.getParameter("id");
      String entrytype = req.getParameter("entrytype");
      String entryid = req.getParameter("entryid");
      String[] actions = req.getParameterValues("actions");
      // The form values are copied onto the bean before validation, so after an error the back
      // button reopens the form with what was entered.
      entry.setActions(actions);
      entry.setType(entrytype);
      entry.setId(entryid);
      
      // if we are not creating unauthenticated or any other entry, 
      // the user name or group name must be entered.
      int type = entry.getType();
      // Only USER and GROUP entries need a name; "any other" and unauthenticated entries carry no
      // id, so an empty name is accepted for them.
      if ((type == AclEntryBean.USER || type == AclEntryBean.GROUP ) && 
         (entryid == null || entryid.length() == 0 ))
      {
         // The bean is marked as having an invalid id so the form can flag the field when the user
         // goes back.
         entry.setIdValid(false);
         MsgBean msg = new MsgBean(bundle, "createAclEntryTitle", "noEntryIdMsg");
         msg.addButton("backPB", ACLENTRYCREATE + aclid);
         msg.send(this, req, resp);
         return; 
      }
            
      try {
         // setEntry writes the entry to the ACL on the server; success offers another create or a
         // return to the ACL's property page.
         entry.setEntry(ctx);
         MsgBean msg = new MsgBean(bundle, "createAclEntryTitle", "aclEntryCreateSuccess", MsgBean.SUCCESS);
         msg.addButton("createAnotherPB", ACLENTRYCREATE + aclid);
         msg.addButton("donePB", ACLPROPS + aclid);
         msg.send(this, req, resp);
         return; 
      } catch (Exception eap) {
         MsgBean msg = new MsgBean(bundle, "createAclEntryTitle", eap);
         msg.addButton("backPB", ACLENTRYCREATE + aclid);
         msg.send(this, req, resp);
      }      return; 
   }

   /**
    * Opens an existing entry of the ACL for editing, using the same page as entry creation.
    */
   private void handleEntryProps(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");
      String entrytype = req.getParameter("entrytype");
      String entryid = req.getParameter("entryid");
      
      // The entry type arrives as a string and is turned into an AclEntryBean type code before the
      // entry is looked up on the ACL bean.
      int type = AclEntryBean.getTypeFromString(entrytype);
     
      try {   
         AclBean aclBean = AclBean.getBean(ctx, req, aclid, bundle);
         AclEntryBean entry = aclBean.getEntry(type, entryid);
         entry.loadActionInfo(ctx);  // this will populate the list of actions for the acl
         req.getSession().setAttribute("aclentrybean", entry);
         
         WPMUtil.forward(this, req, resp, "/acl/aclEntryProp.jsp");
      } catch (Exception cex) {
         MsgBean msg = new MsgBean(bundle, "aclPropTitle", cex);
         msg.addButton("backPB", ACLPROPS + aclid);
         msg.send(this, req, resp);
      }
   }

   /**
    * Saves the changed permissions of the entry held in the session; only the "actions" values are
    * applied, so type and name stay as loaded.
    */
   private void handleEntryModify(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      AclEntryBean entry = (AclEntryBean)req.getSession().getAttribute("aclentrybean");
      if (entry == null) 
      {
         System.out.println("acl.java handleEntryModify - no aclentrybean");
         // Without a session entry the ACL's property page is shown; this and the success path
         // rely on "id" being present in the request.
         handleProps(srv, req, resp, ctx, bundle);
         return;
      }
   
      String[] actions = req.getParameterValues("actions");
      entry.setActions(actions);
      
      try {
         entry.setEntry(ctx);
         // return to the props page
         handleProps(srv, req, resp, ctx, bundle);
      } catch (Exception eap) {
         MsgBean msg = new MsgBean(bundle, "aclPropTitle", eap);
         msg.addButton("backPB", ACLPROPS + entry.getAclId());
         msg.send(this, req, resp);
      }      
   }

   /**
    * Confirmation step for removing the entries checked on the ACL's property page.
    */
   private void handleEntryDelete(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");
      String[] entries = req.getParameterValues("entries");
      if((entries == null) || (entries.length == 0))
      {
         MsgBean msg = new MsgBean(bundle, "deleteEntryListTitle", "selectDeleteEntries");
         msg.addButton("backPB", ACLPROPS + aclid);
         msg.send(this, req, resp);
         return;
      }
      
      // store the entries to be deleted in the session so they 
      // can be accessed later in the remove apply method
      req.getSession().setAttribute("entries", entries);
      
      MsgBean msg = new MsgBean(bundle, "deleteEntryListTitle", "deleteEntryListConfirm", MsgBean.QUESTION, req, srv.getServletContext());
      msg.addButton("deletePB", ACLENTRYDELETE + aclid);
      msg.addButton("cancelPB", ACLPROPS + aclid);
      msg.setHelpPage("deleteEntryHelpPage");
      msg.send(this, req, resp);
   }
   
   /**
    * Removes each stored entry from the ACL named by "id", then redisplays the ACL.
    */
   private void handleEntryDeleteApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");
      String[] entries = (String[])req.getSession().getAttribute("entries");
      if((entries == null) || (entries.length == 0))
      {
         MsgBean msg = new MsgBean(bundle, "removeEntriesTitle", "selectRemoveEntry");
         msg.addButton("backPB", ACLPROPS + aclid);
         msg.send(this, req, resp);
         return;
      }   
      // we null out this session variable just in case something 
      // goes wrong.  If the user does a <back> on their page,
      // they won't reprocess the delete (we will give the occasional error)
      req.getSession().removeAttribute("entries");
      
      String entry = null;
      // separate entry value to extract type and id
      String typestring = null;
      String id = null;
      
      try
      {
         PDMessages msgs = new PDMessages();
         // One PDAcl instance for the ACL is used for all removals in the loop.
         PDAcl pdAcl = new PDAcl(ctx, aclid, msgs);
         for (int i=0; i<entries.length; i++) 
         {
            // extract type, name out of entries
            entry = entries[i];
            // Each value has the form "type name", split at the first space only: "group sales
            // team" gives type "group" and name "sales team". Values with no space, or starting
            // with one, are skipped.
            int index = entry.indexOf(" ");
            if (index > 0)
            {
               typestring = entry.substring(0, index); 
               id = entry.substring(index+1);
               
               int type = AclEntryBean.getTypeFromString(typestring);
               // "Any other" and unauthenticated entries are removed without a name; for them the
               // part after the space is ignored.
               if (type == AclEntryBean.USER)
               {
                  pdAcl.removePDAclEntryUser(ctx, id, msgs);
               } 
               else if (type == AclEntryBean.GROUP)
               {
                  pdAcl.removePDAclEntryGroup(ctx, id, msgs);
                  
               }
               else if (type == AclEntryBean.ANYOTHER)
               {
                  pdAcl.removePDAclEntryAnyOther(ctx, msgs);
               } 
               else if (type == AclEntryBean.UNAUTH)
               {
                  pdAcl.removePDAclEntryUnAuth(ctx, msgs);
               }
            }
         }
         handleProps(srv, req, resp, ctx, bundle);
      }
      catch (Exception aeex)
      {
         // typestring and id still hold the entry being processed, so the message names the
         // failing entry; entries removed before it stay removed.
         String st = ResourceFile.getString(bundle, typestring) + " " + id;  
         StringBuffer buf = new StringBuffer(ResourceFile.getParamString(bundle, "deleteAclEntryError", st));
         buf.append("<br>");
         ConsoleException exc = new ConsoleException(aeex);
         buf.append(exc.getMessage());
         MsgBean msg = new MsgBean(bundle, "removeEntriesTitle", buf.toString());
         msg.addButton("backPB", ACLPROPS + aclid);
         msg.send(this, req, resp);
      }      
   }                  

   /**
    * Shows the list of action groups, each linked to its property page; like handleList it keeps
    * its list layout in the session under "actiongrouplistbean".
    */
   private void handleActionGroupList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
                        ResourceBundle bundle)
   {
      // the first time this handleList routine is called, 
      // the HglListBean (and HglList) will be set in the session to be
      // used with the HglList tag library.
      // handleList gathers the information that is to be displayed, 
      // and the tag library will take handle the formatting/display
      
      HglListBean bean = (HglListBean)req.getSession().getAttribute("actiongrouplistbean");
      
      if(bean == null)
      {
         // first time coming to this page
         // create list obj and bean

         HglList list = new HglList(bundle, "acl");
         bean = new HglListBean(bundle, list);
         req.getSession().setAttribute("actiongrouplistbean", bean);

         bean.setPageTitle(bean.getString("actionGroupListTitle"));
         bean.setListMsg(bean.getString("actionGroupListMsg"));
         bean.setHelpPage(bean.getString("actionGroupListHelpPage"));
         // set the buttons
         list.addButton(new HglButton(bean.getString("createPB"), "location='acl?method=actiongroupcreate&new=true'"));
         // The delete button submits the checked rows as "selected" with method=agdeletelist,
         // which handleActionGroupDeleteList reads.
         AttrValue inputs[] = { new AttrValue("method", "agdeletelist")}; 
         list.addSelectedButton(new HglButton(bean.getString("deletePB"), null, inputs));
         AttrValue inputs2[] = { new AttrValue("method", "actiongrouplist")}; 
         list.setExtraParams(inputs2);
         
         list.setShowDetailsCheckbox(false);
         
         // set the headers
         HglList.Header headers[] = {
            new HglList.Header(bean.getString("selectLabel")),
            new HglList.Header(bean.getString("agroupNameLabel")),
         };
         list.setHeaders(headers);

      }
      // get the list object from the bean
      HglList list = bean.getList();

      // Set the bean into the "request" so the list can be reconstructed
      // when the user hits <back> in the browser
      HglListBean.setRequestBean(req, bean);

      // try block is just to catch any exceptions that may occur
      try
      {
         // handleRequest - see if anything changed in WPM
         if(list.handleRequest(req) )
         {
            // refresh the list
            WPMUtil.forward(this, req, resp, "/hgllist.jsp");
            return;
         }
         
         // populate the list of action groups to be displayed
         
         PDMessages msgs = new PDMessages();
         // Group names are shown in the order the server returns them; unlike the ACL list, they
         // are not sorted here.
         ArrayList aglist = PDActionGroup.listActionGroups(ctx, msgs);

         if (aglist != null) {
            String url = ACTIONGROUPPROPS;
            HglNode items[] = new HglNode[aglist.size()];
            for(int i=0;i<aglist.size();i++)
            {
               String groupname = (String)aglist.get(i);
               HglNode node = new HglNode(groupname);
               // Links use ACTIONGROUPPROPS, so each row leads to
               // "acl?method=actiongroupprops&groupid=<name>".
               String tmp = HglLink.getLink(groupname, url + groupname, "wclHyperLink").toString();
               node.addColumn(groupname, tmp);
               items[i] = node;
            }

            list.setList(items);
         }

         // output the list
         WPMUtil.forward(this, req, resp, "/hgllist.jsp");
         return ;
      } 
      catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "actionGroupListTitle", e);
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
      }
   }

   /**
    * Loads the named action group and its actions from the server and stores it as
    * "actiongroupbean" for the group page; the action create and delete handlers return here
    * afterwards.
    */
   private void handleActionGroupProps(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
                        ResourceBundle bundle)
   {
      String groupid = req.getParameter("groupid");
      
      try {
         ActionGroupBean group = new ActionGroupBean(ctx, groupid, true, bundle);
         group.loadActionInfo(ctx);  // this will populate the list of actions for the group
         req.getSession().setAttribute("actiongroupbean", group);
         
         WPMUtil.forward(this, req, resp, "/acl/actionGroupProp.jsp");
      } catch (Exception cex) {
         MsgBean msg = new MsgBean(bundle, "actionGroupListTitle", cex);
         msg.addButton("backPB", ACTIONGROUPLIST);
         msg.send(this, req, resp);
      }
      return;
   }
   
   /**
    * Confirmation step for deleting the checked action groups.
    */
   private void handleActionGroupDeleteList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String[] groups = req.getParameterValues("selected");
      if ((groups == null) || (groups.length == 0)) 
      {
         MsgBean msg = new MsgBean(bundle, "deleteAGroupListTitle", "selectDeleteAGroups");
         msg.addButton("backPB", ACTIONGROUPLIST);
         msg.send(this, req, resp);
         return; 
      }
      // store the ids of the action groups to be deleted in the session so
      // the delete apply method can access them.      
      req.getSession().setAttribute("actiongroups", groups);
      MsgBean msg = new MsgBean(bundle, "deleteAGroupListTitle", "deleteAGroupListConfirm", MsgBean.QUESTION, req, srv.getServletContext());
      msg.addButton("deletePB", ACTIONGROUPLISTDELETE);
      msg.addButton("cancelPB", ACTIONGROUPLIST);
      msg.setHelpPage("deleteActionGroupHelpPage");
      msg.send(this, req, resp);
   }

   /**
    * Deletes each action group stored in the session, then shows the refreshed group list.
    */
   private void handleActionGroupDeleteListApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String[] groupids = (String[])req.getSession().getAttribute("actiongroups");
      if ((groupids == null) || (groupids.length == 0)) 
      {
         handleActionGroupList(this, req, resp, ctx, bundle);
         return; 
      }
      // we null out this session variable just in case the delete generates
      // an error - this handler may get called again if the user does
      // <back>, <refresh> on the browser.
      req.getSession().removeAttribute("actiongroups");
      
      String name = null;

      try {
         PDMessages msgs = new PDMessages();
         // Deletion stops at the first failure; name then holds the group that failed and is shown
         // in the error text, and groups deleted before it stay deleted.
         for (int i=0; i<groupids.length; i++) 
         {
            name = groupids[i];
            PDActionGroup.deleteActionGroup(ctx, name, msgs);
         }
         handleActionGroupList(srv, req, resp, ctx, bundle);
      } catch (Exception bex) {
         StringBuffer buf = new StringBuffer(ResourceFile.getParamString(bundle, "deleteActionGroupError", name));
         buf.append("<br>");
         ConsoleException exc = new ConsoleException(bex);
         buf.append(exc.getMessage());
         MsgBean msg = new MsgBean(bundle, "deleteAGroupListTitle", buf.toString());
         msg.addButton("backPB", ACTIONGROUPLIST);
         msg.send(this, req, resp);
      }
      return;
   }

   /**
    * The returned bean is not used; the call makes sure the session holds a bean for the create
    * page.
    */
   private void handleActionGroupCreate(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      ActionGroupBean.getBean(req, bundle);
   
      WPMUtil.forward(this, req, resp, "/acl/actionGroupCreate.jsp");
   }
   
   /**
    * Creates an action group named by "groupid" from the session bean and clears the bean after
    * success.
    */
   private void handleActionGroupCreateApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String groupid = req.getParameter("groupid");
      try {
         ActionGroupBean group = ActionGroupBean.getBean(req, bundle);
         group.setId(groupid);
         ActionGroupBean.create(ctx, group);

         group.clear();

         MsgBean msg = new MsgBean(bundle, "actionGroupCreateTitle", "actionGroupCreatedMsg", MsgBean.SUCCESS);
         msg.addLink(groupid, ACTIONGROUPPROPS + groupid, true);
         // "Create another" goes back to the create page without new=true, and the cleared bean
         // gives an empty form.
         msg.addButton("createAnotherPB", ACTIONGROUPCREATE);
         msg.addButton("donePB", ACTIONGROUPLIST);
         msg.send(this, req, resp);
      } catch (Exception bex) {
         MsgBean msg = new MsgBean(bundle, "actionGroupCreateTitle", bex);
         msg.addButton("backPB", ACTIONGROUPCREATE);
         msg.send(this, req, resp);
      }
      return; 
   }

   /**
    * Confirmation step for deleting actions checked on an action group's page; the group name
    * travels on in the URL.
    */
   private void handleActionDeleteList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String groupid = req.getParameter("groupid");
      String[] actions  = req.getParameterValues("actions");
      if ((actions == null) || (actions.length == 0)) 
      {
         MsgBean msg = new MsgBean(bundle, "deleteActionListTitle", "noActionsSelected");
         msg.addButton("backPB", ACTIONGROUPPROPS + groupid);
         msg.send(this, req, resp);
         return; 
      }
      // store the list of actions to be deleted in the session so
      // the delete apply method can access them.      
      req.getSession().setAttribute("actions", actions);
      MsgBean msg = new MsgBean(bundle, "deleteActionListTitle", "deleteActionsConfirm", MsgBean.QUESTION, req, srv.getServletContext());
      msg.addButton("deletePB", ACTIONLISTDELETEAPPLY + groupid);
      msg.addButton("cancelPB", ACTIONGROUPPROPS + groupid);
      msg.setHelpPage("deleteActionsHelpPage");
      msg.send(this, req, resp);
      return; 
   }          
   
   /**
    * Deletes each stored action from the group named by "groupid", then shows that group again.
    */
   private void handleActionDeleteListApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String groupid = req.getParameter("groupid");
      String[] actions = (String[])req.getSession().getAttribute("actions");
      if ((actions == null) || (actions.length == 0)) 
      {
         handleActionGroupProps(this, req, resp, ctx, bundle);
         return; 
      }
      // we null this out just in case something happens on the page load of
      // action group props.  If the user reloads due to an error, they
      // will just see the error again.  But we don't want them to reprocess
      // the actions in the delete array.
      req.getSession().removeAttribute("actions");
         
      try {
         PDMessages msgs = new PDMessages();
         for (int i=0; i<actions.length; i++) 
         {
            // Every action is deleted from the group named in this request, not from a group
            // recorded with the selection; the first failure stops the loop.
            PDAction.deleteAction(ctx, actions[i], groupid, msgs);
         }
         handleActionGroupProps(this, req, resp, ctx, bundle);
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "deleteActionListTitle", e);
         msg.addButton("backPB", ACTIONGROUPPROPS + groupid);
         msg.send(this, req, resp);
      }      
      return;
   }
   
   // this goes to the action create dialog
   private void handleActionCreate(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      // A session action bean is reused so a form that failed keeps its values; with new=true or
      // no bean, one is made with the current group and empty name, label and type.
      ActionBean action = (ActionBean)req.getSession().getAttribute("actionbean");
      String newpage = req.getParameter("new");
      boolean refresh = (newpage != null) && (newpage.equals("true"));
      String groupid = req.getParameter("groupid");
      if ((action == null) || refresh) 
      {
         action = new ActionBean(groupid, "", "", "", bundle);
         req.getSession().setAttribute("actionbean", action);
      }
      
      try
      {
         PDMessages msgs = new PDMessages();
         // All action group names are stored in the session as "allactiongroups" for the create
         // form; if listing them fails, the form is not shown.
         ArrayList groups = PDActionGroup.listActionGroups(ctx, msgs);
         req.getSession().setAttribute("allactiongroups", groups);
      } catch (Exception e)
      {
         MsgBean msg = new MsgBean(bundle, "actionCreateTitle", e);
         msg.addButton("backPB", ACTIONGROUPPROPS + groupid);
         msg.send(this, req, resp);
		 return;
      }		 
      WPMUtil.forward(this, req, resp, "/acl/actionCreate.jsp");  
   }
           
   /**
    * Creates an action from the form fields; an existing session bean is updated in place so its
    * values survive a failure and reappear on the form.
    */
   private void handleActionCreateApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String groupid = req.getParameter("groupid");
      String name = req.getParameter("name"); 
      String label = req.getParameter("label");
      String type = req.getParameter("type");
      ActionBean action = (ActionBean)req.getSession().getAttribute("actionbean");
      if (action != null) 
      {
         action.setActionGroup(groupid);
         action.setId(name);
         action.setDescription(label);
         action.setType(type);
      } else 
      {
         action = new ActionBean(groupid, name, label, type, bundle);
         req.getSession().setAttribute("actionbean", action);
      }
      
      try {
         ActionBean.create(ctx, action);
         
         // return to the actiongroup page
         handleActionGroupProps(srv, req, resp, ctx, bundle);
      } catch (Exception ec) {
         MsgBean msg = new MsgBean(bundle, "actionCreateTitle", ec);
         // The back button uses ACTIONCREATE without new=true, so the session bean with the
         // entered values is reused.
         msg.addButton("backPB", ACTIONCREATE);
         msg.send(this, req, resp);
      }      
      return;

   }

   /**
    * Shows the ACL's extended attributes as tab 2 of its property tabs; the list is reloaded from
    * the ACL unless loadattrs=false is given.
    */
   private void handleAttrList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
                        ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");
      boolean loadAttrs = true;  // by default, load them
      
      String load = req.getParameter("loadattrs");  // if loadattrs==false, do not load attrs
      if (load != null && load.equals("false"))
      {
         // Skipping the reload keeps the attribute list as it is in memory, for requests that only
         // page or sort it.
         loadAttrs = false;
      }

      try {
         new PDMessages();
         AclBean aclbean = AclBean.getBean(req);
         // A missing session "aclbean" sends the request through handleProps, which reloads the
         // ACL from "id".
         if (aclbean == null)
         {
            // aclbean probably timed out in session - go back to props page
            handleProps(srv, req, resp, ctx, bundle);
            return;
         }
         aclbean.getTabs().setOpen(2);

         AttrBean attrBean = aclbean.getAttrBean();
         if (loadAttrs)
         {
            attrBean.loadAttrList();
         }
         // handleRequest applies any paging or sorting parameters in this request to the attribute
         // list before it is shown.
         attrBean.getAttrList().handleRequest(req);
         req.getSession().setAttribute("attrbean", attrBean);

         WPMUtil.forward(this, req, resp, "/common/attrList.jsp");
         return;
      } catch (Exception rex) {
         MsgBean msg = new MsgBean(bundle, "attrListTitle", rex);
         msg.addButton("backPB", ACLPROPS + aclid);
         msg.send(this, req, resp);
      }
      return;
   }

   
   /**
    * Opens the attribute create page; the attribute bean of the session ACL is stored as
    * "attrbean", and getAclAttr prepares the attribute form state, whose return value is not
    * needed here.
    */
   private void handleAttrCreate(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      try
      {
         AclBean aclbean = AclBean.getBean(req);
         AttrBean attrbean = aclbean.getAttrBean();
         req.getSession().setAttribute("attrbean", attrbean);
         ObjectAttr.getAclAttr(req, getServletContext(), bundle);

         WPMUtil.forward(this, req, resp, "/common/attrCreate.jsp");
         return;

      } catch (Exception rex) {
         MsgBean msg = new MsgBean(bundle, "attrCreateTitle", rex);
         String id = req.getParameter("id");
         msg.addButton("backPB", ATTRCREATE + id);
         msg.send(this, req, resp);
      }

      return;
   }

   /**
    * Same as handleAttrCreate, but first applies the user's choice from the request to the
    * attribute form and then shows the create page again.
    */
   private void handleAttrSelect(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      try {
         AclBean aclbean = AclBean.getBean(req);
         AttrBean attrbean = aclbean.getAttrBean();
         req.getSession().setAttribute("attrbean", attrbean);
         ObjectAttr attr = ObjectAttr.getAclAttr(req, getServletContext(), bundle);
         attr.selectAttr(req);
         
         WPMUtil.forward(this, req, resp, "/common/attrCreate.jsp");
         return;
      } catch (Exception rex) {
         MsgBean msg = new MsgBean(bundle, "attrCreateTitle", rex);
         String id = req.getParameter("id");
         msg.addButton("backPB", ATTRCREATE + id);
         msg.send(this, req, resp);
      }

      return;
   }
   
   /**
    * Adds or sets one attribute value on the ACL from the "attrname" and "attrvalue" fields, using
    * the form state prepared by handleAttrCreate or handleAttrSelect.
    */
   private void handleAttrCreateApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      AclBean aclbean = AclBean.getBean(req);
      if (aclbean == null)
      {
         // aclbean probably timed out in session - go back to props page
         handleProps(srv, req, resp, ctx, bundle);
         return;
      }
      AttrBean attrbean = aclbean.getAttrBean();

      try
      {
         ObjectAttr attr = ObjectAttr.getObjectAttr(req);
         AttrValueBean av = attr.getCurrentAttrValue();
         av.setName(req.getParameter("attrname"));
         av.setValue(req.getParameter("attrvalue"));
         attrbean.setAttr(av);
         
		 // handleAttrList runs without loadattrs=false, so it reloads the list and the new value
		 // shows as stored.
		 handleAttrList(srv, req, resp, ctx, bundle);
         return;
      } catch (Exception rex) {
         MsgBean msg = new MsgBean(bundle, "attrCreateTitle", rex);
		 String aclid = req.getParameter("id");
         msg.addButton("backPB", ATTRCREATE + aclid);
         msg.send(this, req, resp);
      }
      return;
   }	 

   /**
    * Confirmation step for deleting the attribute values checked on the attribute list.
    */
   private void handleAttrDelete(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String aclid = req.getParameter("id");
      String[] attrs = req.getParameterValues("selected");
      if ((attrs == null) || (attrs.length == 0)) 
      {
         MsgBean msg = new MsgBean(bundle, "deleteAttrsTitle", "selectDeleteAttrs");
         msg.addButton("backPB", ATTRLIST + aclid);
         msg.send(this, req, resp);
         return; 
      }
      // store the attributes to be deleted in the session so
      // the delete apply method can access them.      
      req.getSession().setAttribute("attrlist", attrs);
      MsgBean msg = new MsgBean(bundle, "deleteAttrsTitle", "deleteAttrsConfirm", MsgBean.QUESTION, req, srv.getServletContext());
      msg.addButton("deletePB", ATTRDELETE + aclid);
      msg.addButton("cancelPB", ATTRLIST + aclid);
      msg.setHelpPage("deleteAttrsHelpPage");
      msg.send(this, req, resp);
   }
   
   /**
    * Deletes each stored attribute value from the session ACL, then shows the attribute list
    * again.
    */
   private void handleAttrDeleteApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
   {
      String[] attrlist = (String[])req.getSession().getAttribute("attrlist");
      if ((attrlist == null) || (attrlist.length == 0)) 
      {
         handleAttrList(srv, req, resp, ctx, bundle);
         return; 
      }
      // we null out this session variable just in case the delete generates
      // an error - this handler may get called again if the user does
      // <back>, <refresh> on the browser.
      req.getSession().removeAttribute("attrlist");
     
      AclBean aclbean = AclBean.getBean(req);
      AttrBean attrbean = aclbean.getAttrBean();
	     
      try
      {
         for (int i=0; i<attrlist.length; i++) 
         {
            // A value that AttrValueBean cannot parse only logs a line and is skipped; any other
            // failure stops the loop and shows an error page.
            try
            {
               attrbean.deleteAttr(new AttrValueBean(attrlist[i]));
            } catch (IllegalArgumentException ae)
            {
               // print to the console
               System.out.println("attr::value format incorrect: " + attrlist[i]);
            }
         }
         handleAttrList(srv, req, resp, ctx, bundle);
      }
      catch (Exception adex)
      {
         MsgBean msg = new MsgBean(bundle, "deleteAttrsTitle", adex);
         String aclid = req.getParameter("id");
         msg.addButton("backPB", ATTRLIST + aclid);
         msg.send(this, req, resp);
      }      
   }                  
  

                                     
   /**
    * Writes the export XML as a downloadable file; with a non-empty key the text is first
    * DES-encrypted and base64-encoded, otherwise it is sent as plain XML. Key errors are thrown as
    * ConsoleException before any header or body is written, so the caller can still send an error
    * page.
    */
   private void sendAclString(HttpServletRequest req, HttpServletResponse resp, String aclStr, String key, ResourceBundle bundle)
      throws IOException, NoSuchAlgorithmException, 
         NoSuchPaddingException,
         InvalidKeyException,
         ConsoleException
   {
      if ((key != null) && (key.length() > 0))
      {
         // "DES" without a mode or padding takes the provider's default transformation, so
         // whatever reads the file has to use the same settings.
         Cipher cipher = Cipher.getInstance("DES");
         DESKeySpec desKeySpec = null;
         try {
            // DESKeySpec takes the first 8 bytes of the key in the platform default charset:
            // "abcdefghij" uses only "abcdefgh", while a 3-byte key such as "abc" throws
            // InvalidKeyException and produces the wrong-key-size message.
            desKeySpec = new DESKeySpec(key.getBytes());
         }
         // key too short for DES
         catch (InvalidKeyException ke)
         {
            String keyMsg = ResourceFile.getString(bundle, "wrongKeySizeMsg");
            throw new ConsoleException(ke.getMessage() + "<br>" + keyMsg);
         }
         SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
         SecretKey secKey = null;
         try {
            secKey = keyFactory.generateSecret(desKeySpec);
         }
         catch (InvalidKeySpecException ikse)
         {
            throw new ConsoleException(ikse.getMessage());
         }
         cipher.init(Cipher.ENCRYPT_MODE, secKey);
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         CipherOutputStream cos = new CipherOutputStream(bos, cipher);
         cos.write(aclStr.getBytes("UTF-8"));
         // Closing the cipher stream is what writes the final padded block into bos, so it has to
         // happen before bos.toByteArray() is read.
         cos.close();
         bos.flush();
                  
         ByteArrayOutputStream os = new ByteArrayOutputStream();
         BASE64Encoder encoder = new BASE64Encoder();
         // The encrypted bytes are base64-encoded so they can go through the character writer
         // below as text.
         encoder.encode(bos.toByteArray(), os);
         os.flush();
         aclStr = os.toString();

         os.close();
         bos.close();
      }

      // The Content-Disposition header marks the response as an attachment named aclExport.xml, so
      // browsers save it instead of showing it.
      resp.setHeader(WPMUtil.CONTENT_DISPOSITION_TAG, WPMUtil.CONTENT_ATTACHMENT_TAG + "aclExport.xml");
      resp.setContentType("text/html;charset=UTF-8");

      PrintWriter w = null;
      // The writer is closed in finally so the response is ended even when writing fails; the
      // exception still goes on to the caller.
      try {
         w = resp.getWriter();
         w.write(aclStr);
         w.flush();
      } finally {
         if (w != null) {
            w.close();
         }
      }
      return;
   }

      
}
