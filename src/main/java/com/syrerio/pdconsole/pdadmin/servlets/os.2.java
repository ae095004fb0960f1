/*
 * Handles the admin console's requests for protected objects and object spaces: browsing the tree,
 * showing and modifying properties, creating and deleting objects, attaching and detaching ACLs,
 * POPs and authorization rules, and managing extended attributes. doGet sets UTF-8 encoding and
 * requires a login context, then picks a handler from the "method" parameter, except that any
 * request carrying "object" goes straight to the tree. Most changes take two requests: a plain
 * handler shows a selection or confirmation page whose buttons point at the matching "...apply"
 * handler, which makes the change. Successful apply handlers usually end by re-rendering through
 * handleProps or handleAttrList, and failures show a MsgBean with a back button. Handlers pass
 * state between requests through the session attributes "objectbean", "attachlist" and "attrlist".
 */
package com.syrerio.pdconsole.pdadmin.servlets;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAuthzRule;
import com.syrerio.pd.jadmin.PDPop;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDProtObjectSpace;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.common.servlets.auth;
import com.syrerio.pdconsole.hgl.HglTreeNode;
import com.syrerio.pdconsole.hgl.ResourceFile;
import com.syrerio.pdconsole.pdadmin.beans.AttrBean;
import com.syrerio.pdconsole.pdadmin.beans.AttrValueBean;
import com.syrerio.pdconsole.pdadmin.beans.ObjectBean;
import com.syrerio.pdconsole.pdadmin.beans.PDTreeBean;

import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Keeps no per-request state in fields; everything a handler needs comes from the request, the
 * session, the login context and the resource bundle passed down from doGet.
 */
public class os extends javax.servlet.http.HttpServlet {

   /**
    * Relative URLs back into this servlet, used as message-button and link targets. Constants
    * ending in "&id=" expect the object id appended, so OBJPROPS + "/a/b" becomes
    * "os?method=props&id=/a/b".
    */
   static String BASE = "os?method=";
   static String OBJBROWSE = BASE + "browse";
   static String OBJPROPS = BASE + "props&id=";
   static String POCREATE = BASE + "create&objtype=po";
   static String OSCREATE = BASE + "create&objtype=os";
   static String OBJDELETE = BASE + "deleteapply&id=";
   static String ATTACHACL = BASE + "attachacl&id=";
   static String DETACHACL = BASE + "detachaclapply&id=";
   static String ATTACHPOP = BASE + "attachpop&id=";
   static String DETACHPOP = BASE + "detachpopapply&id=";
   static String ATTACHRULE = BASE + "attachrule&id=";
   static String DETACHRULE = BASE + "detachruleapply&id=";
   static String ATTRCREATE = BASE + "attrcreate&id=";
   static String ATTRLIST = BASE + "attrs&id=";
   static String ATTRDELETE = BASE + "attrdeleteapply&id=";

   /**
    * Single entry point for both GET and POST; every handler below is reached only from here,
    * after a login context has been obtained.
    */
   public void doGet(HttpServletRequest req, HttpServletResponse resp) {

      // force UTF-8 request encoding
      try { req.setCharacterEncoding("UTF-8"); } catch (Exception e) {}

      // Set the response message's MIME type
      resp.setContentType("text/html;charset=UTF-8");

      // A null context ends the request here, before any handler runs or any parameter besides
      // those read by the login check is used.
      PDContext ctx = auth.checkLogin(this, req, resp);
      if ( ctx == null ) return;

      ResourceBundle bundle =
      ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale());

      // "object" is tested before "method", so a request with both goes to the tree whatever its
      // method value.
      String method = req.getParameter("method");
      String object = req.getParameter("object");

      // dispatch to correct method based on method request parameter
      if ( object != null ) {
         handleTree(this, req, resp, ctx, bundle);
      }
      else if ( method == null ) {
         // A missing method produces an error page with a single button back to the welcome page
         // instead of a guess at a default handler.
         MsgBean msg = new MsgBean(bundle, "",
         "ERROR: os method == null");
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
         return;
      }
      else if ( method.equalsIgnoreCase("browse") ) {
         handleTree(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("props") ) {
         handleProps(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("modify") ) {
         handleModify(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("delete") ) {
         handleDelete(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("deleteapply") ) {
         handleDeleteApply(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("create") ) {
         handleCreate(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("createapply") ) {
         handleCreateApply(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attachacl") ) {
         handleAclAttach(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attachaclapply") ) {
         handleAclAttachApply(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("detachacl") ) {
         handleAclDetach(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("detachaclapply") ) {
         handleAclDetachApply(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attachpop") ) {
         handlePopAttach(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attachpopapply") ) {
         handlePopAttachApply(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("detachpop") ) {
         handlePopDetach(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("detachpopapply") ) {
         handlePopDetachApply(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attachrule") ) {
         handleRuleAttach(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attachruleapply") ) {
         handleRuleAttachApply(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("detachrule") ) {
         handleRuleDetach(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("detachruleapply") ) {
         handleRuleDetachApply(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attrs") ) {
         handleAttrList(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attrcreate") ) {
         handleAttrCreate(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attrcreateapply") ) {
         handleAttrCreateApply(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attrdelete") ) {
         handleAttrDelete(this, req, resp, ctx, bundle);
      }
      else if ( method.equalsIgnoreCase("attrdeleteapply") ) {
         handleAttrDeleteApply(this, req, resp, ctx, bundle);
      }
      else {
         MsgBean msg = new MsgBean(bundle, "",
         "ERROR: os method unknown: " + method);
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
         return;
      }
   }

   /**
    * Forms that post and links that get both reach the same dispatch.
    */
   public void doPost(HttpServletRequest req, HttpServletResponse resp) {
      doGet(req, resp);
   }

   /**
    * Loads the object named by "id" fresh from the server and shows its properties. It is also the
    * success tail of modify and of each attach/detach apply handler, so after a change the page
    * always shows the reloaded object rather than the submitted values.
    */
   private void handleProps(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");

      // get object info
      try {
         ObjectBean obj = new ObjectBean(ctx, id, bundle);
         // Tab 0 is the properties tab; handleAttrList opens tab 1 instead on the same bean.
         obj.getTabs().setOpen(0); // show first tab open
         // Stored in the session so later attribute requests can fetch this object through
         // ObjectBean.getBean without reloading it.
         req.getSession().setAttribute("objectbean", obj);
         WPMUtil.forward(this, req, resp, "/objectspace/osProp.jsp");
      }
      catch (Exception e) {
         // On failure the back button leads to the browse view rather than to this same properties
         // URL, which would just repeat the failing load.
         MsgBean msg = new MsgBean(bundle, "protObjTitle", e);
         msg.addButton("backPB", OBJBROWSE);
         msg.send(this, req, resp);
      }
   }

   /**
    * Gets the session's tree bean, lets it act on the request, then forwards to the browse page.
    */
   private void handleTree(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // populate tree
      PDTreeBean tree = null;
      // tree starts as null so the catch can tell whether getBean itself failed (tree still null,
      // only e is reported) or handleRequest failed.
      try {
         tree = PDTreeBean.getBean(ctx, req, bundle);
         tree.handleRequest(req);
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "browseTitle");
         ArrayList excs = null;
         if ( tree != null ) excs = tree.getExceptions();
         // Exceptions gathered by the tree are preferred over e; each element is cast to
         // ConsoleException, so the list must hold only that type or the cast throws inside this
         // catch.
         if ( excs != null && excs.size() > 0 ) {
            for ( int i=0; i<excs.size(); i++ )
            msg.addMessage((ConsoleException)excs.get(i));
         }
         else
         msg.addMessage(e);
         msg.addButton("backPB", OBJBROWSE);
         msg.send(this, req, resp);
         // Returning here keeps the browse page from being forwarded after the error message has
         // been sent.
         return;
      }

      // show tree
      WPMUtil.forward(this, req, resp, "/objectspace/osBrowse.jsp");
   }

   /**
    * Reads the edited fields, applies them to a bean freshly loaded for "id", and saves through
    * modify.
    */
   private void handleModify(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");
      String desc = req.getParameter("desc");
      String polattachable = req.getParameter("ispolicyattachable");
      String acl = req.getParameter("aclid");
      String pop = req.getParameter("popid");

      // modify object
      try {
         ObjectBean obj = new ObjectBean(ctx, id, bundle);
         // The bean goes into the session before the setters run, so if modify throws, the session
         // bean still holds the submitted values; on success handleProps replaces it with a
         // reloaded one.
         req.getSession().setAttribute("objectbean", obj);
         obj.setDescription(desc);
         obj.setPolicyAttachable(polattachable);
         obj.setAcl(acl);
         obj.setPop(pop);
         obj.modify();
         handleProps(srv, req, resp, ctx, bundle); // show props
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "protObjTitle", e);
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Only "new=true" puts a fresh empty ObjectBean in the session; otherwise the page gets
    * whatever "objectbean" the session already holds, which is how a failed createapply keeps the
    * user's input.
    */
   private void handleCreate(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // set up new java object requested for form
      String newpage = req.getParameter("new");
      if ( newpage != null && newpage.equals("true"))
      req.getSession().setAttribute("objectbean", new ObjectBean(bundle));

      // show creation page
      WPMUtil.forward(this, req, resp, "/objectspace/osCreate.jsp");
   }

   /**
    * Creates either an object space or a protected object from the form. objtype must be exactly
    * "os" or "po" (case-sensitive, unlike method dispatch), and it picks the create flag, the
    * message keys and the "create another" URL.
    */
   private void handleCreateApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // get params from form
      String id = req.getParameter("id");
      String desc = req.getParameter("desc");
      String objtype = req.getParameter("objtype");
      boolean ostype = true;
      String title = null;
      String back_url = null;
      String msg = null;

      // Null or unknown types are only logged to standard output, and the creation form is shown
      // again without creating anything.
      if ( objtype == null )
      {
         System.out.println(
         "os.java, handleCreateApply() type == null");
         handleCreate(srv, req, resp, ctx, bundle );
         return;
      }
      else if ( objtype.equals("os") )
      {
         // For "os", ObjectBean.create gets true and the "create another" target is
         // "os?method=create&objtype=os"; for "po" it gets false with the po URL.
         ostype = true;
         back_url = OSCREATE;
         title = "osCreateTitle";
         msg = "osCreatedMsg";
      }
      else if ( objtype.equals("po") )
      {
         ostype = false;
         back_url = POCREATE;
         title = "poCreateTitle";
         msg = "poCreatedMsg";
      }
      else
      {
         System.out.println("os.java, handleCreateApply() type unknown: "
         + objtype);
         handleCreate(srv, req, resp, ctx, bundle );
         return;
      }

      try {
         ObjectBean object = new ObjectBean(bundle);

         // set params from user input in object
         object.setId(id);
         object.setDescription(desc);

         // The bean is stored before create runs. If create throws, the back button's URL has no
         // "new=true", so handleCreate leaves this bean in place for the form.
         req.getSession().setAttribute("objectbean", object);

         ObjectBean.create(ctx, object, ostype);

         // show object created message
         MsgBean msgbean = new MsgBean(bundle, title, msg,
         MsgBean.SUCCESS);
         // Links the new id to its properties page, besides buttons to create another of the same
         // type or return to browsing.
         msgbean.addLink(id, OBJPROPS + id, true);
         msgbean.addButton("createAnotherPB", back_url);
         msgbean.addButton("donePB", OBJBROWSE);
         msgbean.send(this, req, resp);
      }
      catch (Exception e) {
         MsgBean msgbean = new MsgBean(bundle, title, e);
         msgbean.addButton("backPB", back_url);
         msgbean.send(this, req, resp);
      }
   }

   /**
    * Only asks for confirmation and changes nothing; the delete button leads to deleteapply for
    * the same id, and cancel returns to its properties.
    */
   private void handleDelete(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");

      // create confirmation message
      MsgBean msg = new MsgBean(bundle, "deleteObjectTitle",
      "deleteObjectConfirm", MsgBean.QUESTION);
      msg.addButton("deletePB", OBJDELETE + id);
      msg.addButton("cancelPB", OBJPROPS + id);
      msg.send(this, req, resp);
   }

   /**
    * Deletes "id" with the call that matches its kind, then removes its node from the session tree
    * so browsing doesn't show it.
    */
   private void handleDeleteApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");

      boolean objspace = false;
      try {
         // delete object
         PDMessages msgs = new PDMessages();

         // check to see if it's an object space
         ArrayList objs = PDProtObjectSpace.listProtObjectSpaces(ctx, msgs);
         // The id counts as an object space only if it equals, exactly and case-sensitively, a
         // name in the server's list of spaces; with an empty or null list it is always treated as
         // a protected object.
         if ( objs != null && objs.size() > 0 )
         {
            for (int i = 0; i < objs.size(); i++)
            {
               // A null id with a non-empty list throws a NullPointerException here, which the
               // outer catch reports as a delete error.
               if (id.equals(objs.get(i)))
               {
                  objspace = true;
                  break;
               }
            }
         }

         if ( objspace )
         PDProtObjectSpace.deleteProtObjectSpace(ctx, id, msgs);
         else
         PDProtObject.deleteProtObject(ctx, id, msgs);

         // delete tree node
         PDTreeBean tree = PDTreeBean.getBean(req);
         if ( tree != null ) {
            HglTreeNode node = tree.getNode(id);
            if ( node != null ) node.remove();
         }

         // show deleted msg
         MsgBean msg = new MsgBean(bundle, "deleteObjectTitle",
         "objectDeletedMsg", MsgBean.SUCCESS);
         msg.addButton("backPB", OBJBROWSE);
         msg.send(this, req, resp);
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "deleteObjectTitle", e);
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Lists every ACL for the attach page. A TreeSet copy sorts the names and drops duplicates
    * before the list is stored in the session.
    */
   private void handleAclAttach(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // get acl list and put in attach list form
      try {
         PDMessages msgs = new PDMessages();
         ArrayList list = PDAcl.listAcls(ctx, msgs);  // get acl list

         // The POP and rule attach pages share the "attachlist" key, so an empty or null result
         // removes the attribute instead of leaving a previous listing in place.
         if ( list != null && list.size() > 0 ) {
            // load up list bean and attach to sesssion
            TreeSet tree = new TreeSet(list);
            req.getSession().setAttribute("attachlist", tree);
         }
         else {
            req.getSession().removeAttribute("attachlist");
         }

         // Show list
         WPMUtil.forward(this, req, resp, "/objectspace/attachList.jsp");
      }
      catch (Exception e) {
         // The id is read only on failure, to send the back button to this object's properties.
         MsgBean msg = new MsgBean(bundle, "attachAclListTitle", e);
         String id = req.getParameter("id");
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Attaches the ACL picked on the attach page, whose choice arrives as "attachid", to the object
    * named by "id".
    */
   private void handleAclAttachApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // check that a selection has actually been chosen
      String id = req.getParameter("id");
      String aclid = req.getParameter("attachid");
      // A null or empty choice means nothing was selected; the back button reopens the ACL list
      // for the same object rather than failing in attachAcl.
      if ( aclid == null || aclid.length() == 0 ) {
         // no radio button selected - show msg
         MsgBean msg = new MsgBean(bundle, "attachAclListTitle", "selectAclMsg");
         msg.addButton("backPB", ATTACHACL + id);
         msg.send(this, req, resp);
         return;
      }

      try {
         PDMessages msgs = new PDMessages();
         PDProtObject.attachAcl(ctx, id, aclid, msgs);
         handleProps(srv, req, resp, ctx, bundle); // show props
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "attachAclListTitle", e);
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Confirmation step for detaching the ACL; only the detach button leads on to detachaclapply.
    */
   private void handleAclDetach(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");

      // create confirmation message
      MsgBean msg = new MsgBean(bundle, "detachAclTitle",
      "detachAcl1Confirm", MsgBean.QUESTION);
      msg.addButton("detachPB", DETACHACL + id);
      msg.addButton("cancelPB", OBJPROPS + id);
      msg.send(this, req, resp);
   }

   /**
    * detachAcl is given only the object id, no ACL name, and the reloaded properties show the
    * result.
    */
   private void handleAclDetachApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");
      try {
         // detach acl
         PDMessages msgs = new PDMessages();
         PDProtObject.detachAcl(ctx, id, msgs);
         handleProps(srv, req, resp, ctx, bundle); // show props
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "detachAclTitle", e);
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Same flow as the ACL listing, but with the POP list and its own title key for errors.
    */
   private void handlePopAttach(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // get pop list and put in attach list form
      try {
         PDMessages msgs = new PDMessages();
         ArrayList list = PDPop.listPops(ctx, msgs); // get pop list

         if ( list != null && list.size() > 0 ) {
            // load up list bean and attach to sesssion
            TreeSet tree = new TreeSet(list);
            req.getSession().setAttribute("attachlist", tree);
         }
         else {
            req.getSession().removeAttribute("attachlist");
         }

         // Show list
         WPMUtil.forward(this, req, resp, "/objectspace/attachList.jsp");
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "attachPopListTitle", e);
         String id = req.getParameter("id");
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Attaches the POP chosen as "attachid"; an empty choice sends the user back to the POP list
    * for the same id.
    */
   private void handlePopAttachApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // check that a selection has actually been chosen
      String id = req.getParameter("id");
      String popid = req.getParameter("attachid");
      if ( popid == null || popid.length() == 0 ) {
         // no radio button selected - show msg
         MsgBean msg = new MsgBean(bundle, "attachPopListTitle", "selectPopMsg");
         msg.addButton("backPB", ATTACHPOP + id);
         msg.send(this, req, resp);
         return;
      }

      try {
         PDMessages msgs = new PDMessages();
         PDProtObject.attachPop(ctx, id, popid, msgs);
         handleProps(srv, req, resp, ctx, bundle); // show props
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "attachPopListTitle", e);
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Confirmation step for detaching the POP, with detach and cancel buttons built from the object
    * id.
    */
   private void handlePopDetach(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");

      // create confirmation message
      MsgBean msg = new MsgBean(bundle, "detachPOPTitle",
      "detachPop1Confirm", MsgBean.QUESTION);
      msg.addButton("detachPB", DETACHPOP + id);
      msg.addButton("cancelPB", OBJPROPS + id);
      msg.send(this, req, resp);
   }

   /**
    * Detaches the POP from "id" and re-shows the properties; failures keep the user on that
    * object's properties link.
    */
   private void handlePopDetachApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");
      try {
         // detach pop
         PDMessages msgs = new PDMessages();
         PDProtObject.detachPop(ctx, id, msgs);
         handleProps(srv, req, resp, ctx, bundle); // show props
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "detachPOPTitle", e);
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Same flow as the ACL listing, filling "attachlist" with the sorted authorization rule names.
    */
   private void handleRuleAttach(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // get rule list and put in attach list form
      try {
         PDMessages msgs = new PDMessages();
         ArrayList list = PDAuthzRule.listAuthzRules(ctx, msgs); // get rule list

         if ( list != null && list.size() > 0 ) {
            // load up list bean and attach to sesssion
            TreeSet tree = new TreeSet(list);
            req.getSession().setAttribute("attachlist", tree);
         }
         else {
            req.getSession().removeAttribute("attachlist");
         }

         // Show list
         WPMUtil.forward(this, req, resp, "/objectspace/attachList.jsp");
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "attachRuleListTitle", e);
         String id = req.getParameter("id");
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Attaches the rule chosen as "attachid" to "id"; an empty choice reopens the rule list
    * instead.
    */
   private void handleRuleAttachApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // check that a selection has actually been chosen
      String id = req.getParameter("id");
      String ruleid = req.getParameter("attachid");
      if ( ruleid == null || ruleid.length() == 0 ) {
         // no radio button selected - show msg
         MsgBean msg = new MsgBean(bundle, "attachRuleListTitle",
         "selectRuleMsg");
         msg.addButton("backPB", ATTACHRULE + id);
         msg.send(this, req, resp);
         return;
      }

      try {
         PDMessages msgs = new PDMessages();
         PDProtObject.attachAuthzRule(ctx, id, ruleid, msgs);
         handleProps(srv, req, resp, ctx, bundle); // show props
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "attachRuleListTitle", e);
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Confirmation step for detaching the authorization rule; nothing changes until detachruleapply
    * runs.
    */
   private void handleRuleDetach(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");

      // create confirmation message
      MsgBean msg = new MsgBean(bundle, "detachRuleTitle",
      "detachRule1Confirm", MsgBean.QUESTION);
      msg.addButton("detachPB", DETACHRULE + id);
      msg.addButton("cancelPB", OBJPROPS + id);
      msg.send(this, req, resp);
   }

   /**
    * Detaches the authorization rule by object id alone and shows the reloaded properties.
    */
   private void handleRuleDetachApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");
      try {
         // detach rule
         PDMessages msgs = new PDMessages();
         PDProtObject.detachAuthzRule(ctx, id, msgs);
         handleProps(srv, req, resp, ctx, bundle); // show props
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "detachRuleTitle", e);
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Shows the attribute tab of the session's ObjectBean. The list is reloaded from the server
    * unless "loadattrs" is exactly "false", in which case the AttrBean's in-memory list is shown
    * as it is.
    */
   private void handleAttrList(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      String id = req.getParameter("id");
      boolean loadAttrs = true;

      // load list from pdadmin
      String load = req.getParameter("loadattrs");
      if( load != null && load.equals("false") )
      loadAttrs = false;

      try {
         // get recipient for attr being modified
         ObjectBean objectbean = ObjectBean.getBean(req);

         // With no bean in the session, this falls back to handleProps, which rebuilds it from
         // "id" and shows the properties tab instead of the list.
         if ( objectbean == null ) {
            handleProps(srv, req, resp, ctx, bundle);
            return;
         }
         objectbean.getTabs().setOpen(1); // show attrs tab open

         AttrBean attrbean = objectbean.getAttrBean();

         // The create and delete apply handlers reuse the same request, so unless it carries
         // loadattrs=false the list is reloaded and reflects their change.
         if ( loadAttrs ) attrbean.loadAttrList();

         // The list component acts on the request before the page is drawn, and the bean travels
         // in request scope, not the session, for the JSP.
         attrbean.getAttrList().handleRequest(req);

         req.setAttribute("attrbean", attrbean);

         // Show list
         WPMUtil.forward(this, req, resp, "/common/attrList.jsp");
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "attrListTitle", e);
         msg.addButton("backPB", OBJPROPS + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * Shows the attribute creation form for the object already held in the session as "objectbean",
    * exposing its AttrBean to the page.
    */
   private void handleAttrCreate(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // get recipient for attr being modified
      ObjectBean objectbean = ObjectBean.getBean(req);

      AttrBean attrbean = objectbean.getAttrBean();

      req.setAttribute("attrbean", attrbean);

      // show create page
      WPMUtil.forward(this, req, resp, "/common/attrCreate.jsp");
   }

   /**
    * Adds the name/value pair from the form's "attrname" and "attrvalue" fields to the session
    * object's attributes, then shows the list again.
    */
   private void handleAttrCreateApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // get recipient for attr being modified
      ObjectBean objectbean = ObjectBean.getBean(req);
      // Without a session object there is no AttrBean to change, so the properties page is rebuilt
      // from "id" instead.
      if ( objectbean == null ) {
         handleProps(srv, req, resp, ctx, bundle);
         return;
      }

      // get attrvalue bean from form
      AttrValueBean av = AttrValueBean.getBean(req);
      av.setName(req.getParameter("attrname"));
      av.setValue(req.getParameter("attrvalue"));

      AttrBean attrbean = objectbean.getAttrBean();
      try {
         attrbean.setAttr(av);
         handleAttrList(srv, req, resp, ctx, bundle); // show list with new attr
      }
      catch (Exception e) {
         // A failed setAttr sends the user back to the creation form for the same id.
         MsgBean msg = new MsgBean(bundle, "attrCreateTitle", e);
         String id = req.getParameter("id");
         msg.addButton("backPB", ATTRCREATE + id);
         msg.send(this, req, resp);
      }
   }

   /**
    * First step of deleting attributes: checks that at least one was ticked and asks for
    * confirmation.
    */
   private void handleAttrDelete(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // get the list of attrs to delete
      String id = req.getParameter("id");

      // save selection in session object if need to confirm it
      String selected[] = req.getParameterValues("selected");
      if ( selected == null || selected.length == 0 ) {
         // no radio button selected - show msg
         MsgBean msg = new MsgBean(bundle, "deleteAttrsTitle",
         "selectDeleteAttrs");
         msg.addButton("backPB", ATTRLIST + id);
         msg.send(this, req, resp);
         return;
      }
      // The selection is kept in the session because the confirm button's URL carries only the id,
      // so the next request has no other way to learn which attributes to delete.
      req.getSession().setAttribute("attrlist", selected);

      MsgBean msg = new MsgBean(bundle, "deleteAttrsTitle",
      "deleteAttrsConfirm", MsgBean.QUESTION);
      msg.addButton("deletePB", ATTRDELETE + id);
      msg.addButton("cancelPB", ATTRLIST + id);
      msg.send(this, req, resp);
   }

   /**
    * Deletes the attributes saved by handleAttrDelete and shows the list again.
    */
   private void handleAttrDeleteApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

      // get the list of attrs to delete
      String list[] = (String[]) req.getSession().getAttribute("attrlist");
      // A missing or empty saved list only redisplays the attributes, so nothing is deleted twice.
      if ( list == null || list.length == 0 ) {
         handleAttrList(this, req, resp, ctx, bundle); // show list
         return;
      }
      // Removed before deleting, so repeating this request finds no list and just shows the
      // attributes.
      req.getSession().removeAttribute("attrlist");

      // get attrbean associated with recipient
      ObjectBean objectbean = ObjectBean.getBean(req);
      AttrBean attrbean = objectbean.getAttrBean();

      // delete all selected attributes
      try {
         for ( int i=0; i < list.length; i++ ) {
            // Each saved entry is parsed into an AttrValueBean; a malformed entry is logged and
            // skipped so the rest are still deleted, while any other exception stops the loop and
            // shows an error.
            try {
               attrbean.deleteAttr(new AttrValueBean(list[i]));
            }
            catch (IllegalArgumentException e) {
               System.out.println("attr::value format incorrect: " + list[i]);
            }
         }
         handleAttrList(srv, req, resp, ctx, bundle); // show list without deleted attrs
      }
      catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "deleteAttrsTitle", e);
         String id = req.getParameter("id");
         msg.addButton("backPB", ATTRLIST + id);
         msg.send(this, req, resp);
      }
   }
}
