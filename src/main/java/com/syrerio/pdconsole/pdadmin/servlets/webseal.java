/*
 * Servlet that routes console requests by the "method" parameter to handlers that list, create,
 * change and delete junctions and the back-end servers joined to them, and edit dynurl text, on a
 * chosen server whose name contains "webseald". doGet sets UTF-8, checks the login through
 * auth.checkLogin, loads the wpm resource bundle and dispatches; doPost reuses it. A form or
 * confirmation step stores what the next step needs in the HTTP session ("junctionid",
 * "websealservername", "server", "idlist", "serverlist", the "dynurlbean" DynUrlBean). The
 * matching ...apply handler reads those values back, because its own link carries little more than
 * objtype. Handlers finish by forwarding to a JSP under /webseal or by sending a MsgBean page
 * whose buttons hold links built from the static constants and encodeParam.
 */
package com.syrerio.pdconsole.pdadmin.servlets;

import com.syrerio.pd.jadmin.PDServer;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.common.servlets.auth;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;
import com.syrerio.pdconsole.pdadmin.beans.DynUrlBean;
import com.syrerio.pdconsole.pdadmin.beans.JunctionBean;
import com.syrerio.pdconsole.pdadmin.beans.JunctionListBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Holds no mutable instance fields, so one instance can serve every user; all per-user state
 * passes through the request or the session.
 */
public class webseal extends HttpServlet {

   private final String sourceCodeID = "$Id: @(#)83  1.45.1.1 src/pd_web_console/pdadmin/java/servlets/webseal.java, pd.web_console, am610, 110120a 10/09/16 08:56:12 @(#) $";

   /**
    * Link targets for MsgBean buttons, each starting a query string for this servlet; those ending
    * in "=" expect an encoded value right after, e.g. JXNPROPS + encodeParam("/app") + JXNTYPE +
    * encodeParam("junction") gives
    * webseal?method=junctionprops&junctionid=%2Fapp&objtype=junction.
    */
   static String BASE = "webseal?method=";
   static String DYNURL = BASE + "dynurl";
   static String JXNLIST = BASE + "junctionlist";
   static String JXNDELETE = BASE + "junctiondeleteapply";
   static String JXNLISTDELETE = BASE + "junctiondeletelistapply";
   static String JXNSRVDELETE = BASE + "junctiondeleteserverapply";
   static String JXNSRVADD = BASE + "junctionaddserver&junctionid=";
   static String JXNCREATE = BASE + "junctioncreate";
   static String JXNPROPS = BASE + "junctionprops&junctionid=";
   static String JXNSERVERPROPS = BASE + "junctionserverprops&junctionid=";
   /**
    * These fragments begin with "&", so they are only appended after one of the BASE-derived
    * strings, never used at the start of a link.
    */
   static String JXNWEBSERVER = "&websealservername=";
   static String JXNSERVER = "&server=";
   static String JXNTYPE = "&objtype=";

   public void doGet(HttpServletRequest req, HttpServletResponse resp) {
      // set the character encoding
      try {
         // Must run before any getParameter call, because the container decodes request parameters
         // with the encoding set at the time of the first read; if it fails the container default
         // stays in place.
         req.setCharacterEncoding("UTF-8");
      }  catch (Exception e) {
         // ignore this as its really unlikely to happen
      }
      // set the content type
      resp.setContentType("text/html;charset=UTF-8");
      // check if we are logged in
      PDContext ctx = auth.checkLogin(this, req, resp);
      if (ctx == null) {
         return; // we've been redirected to the login page.  just go away.
      }
      // Chosen by the browser locale and passed to every handler for page titles and messages.
      ResourceBundle bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale());
      String method = req.getParameter("method");
      // A request without a method gets an error page with a fixed English text instead of a
      // bundle key, and a way back to the welcome page.
      if (method == null) {
         MsgBean msg = new MsgBean(bundle,
               "",
               "ERROR: webseal method == null");
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
         return;
      }

      // Names are compared ignoring case, so "JunctionList" reaches the same handler as
      // "junctionlist". Most names come in pairs: the plain one shows a form or a confirmation,
      // the ...apply one carries out the change using what the plain step left in the session.
      if (method.equalsIgnoreCase("dynurl")) {
         handleDynUrl(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("dynurlapply")) {
         handleDynUrlApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctionlist")) {
         handleJxnList(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctionlistapply")) {
         handleJxnListApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctiondelete")) {
         handleJxnDelete(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctiondeleteapply")) {
         handleJxnDeleteApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctiondeletelist")) {
         handleJxnDeleteList(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctiondeletelistapply")) {
         handleJxnDeleteListApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctionprops")) {
         handleJxnProps(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctionserverprops")) {
         handleJxnServerProps(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctioncreate")) {
         handleJxnCreate(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctioncreateapply")) {
         handleJxnCreateApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctionmodify")) {
         handleJxnModify(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctionservermodify")) {
         handleJxnServerModify(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctionaddserver")) {
         handleJxnAddServer(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctionaddserverapply")) {
         handleJxnAddServerApply(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctiondeleteserver")) {
         handleJxnDeleteServer(this, req, resp, ctx, bundle);
      } else if (method.equalsIgnoreCase("junctiondeleteserverapply")) {
         handleJxnDeleteServerApply(this, req, resp, ctx, bundle);
      } else {
         // The unknown name is HTML-encoded before being echoed into the page, so request text is
         // never written out as markup.
         MsgBean msg = new MsgBean(bundle,
               "",
               "ERROR: webseal method unknown: " +
               HglUtil.encodeHtml(method));
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
      }
   } // end of doGet().

   public void doPost(HttpServletRequest req, HttpServletResponse resp) {
      doGet(req, resp); // Handle GET and POST in same code.
   } // end of doPost()


   /**
    * Shows the dynurl page: finds servers whose names contain "webseald", reuses or creates the
    * session DynUrlBean, hands it the server list and the selected name, loads that server's
    * dynurl entries when a name was given, and forwards to dynUrl.jsp. A failure to list servers,
    * or an empty list, ends on a message page leading to pdwelcome.jsp; later failures lead back
    * to DYNURL.
    */
   private void handleDynUrl(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the selected webseal server
      String servername = req.getParameter("servername");
      // get available webseal servers
      ArrayList websealServers = null;
      try {
         websealServers = getWebsealServers(ctx);
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "dynUrlTitle", e);
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
         return;
      }
      // if there are no managed webseal servers, send them back to pdwelcome
      if (websealServers == null || websealServers.size() == 0) {
         MsgBean msg = new MsgBean(bundle,
               "dynUrlTitle",
               ResourceFile.getString(bundle, "noWebSealServerMsg"));
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
         return;
      }
      try {
         DynUrlBean dynurl = DynUrlBean.getBean(req);
         // First dynurl visit in this session: the new bean is stored under "dynurlbean" so later
         // requests, including handleDynUrlApply, find it.
         if (dynurl == null) {
            dynurl = new DynUrlBean(bundle);
            req.getSession().setAttribute("dynurlbean", dynurl);
         }
         // The server list is refreshed on every visit, so servers added or removed since the last
         // request are reflected; servername may be null here.
         dynurl.setServers(websealServers, servername);
         // if the servername is not null, get the dynurl list
         if (servername != null && servername.length() > 0) {
            dynurl.loadDynUrl(ctx, servername);
         }
         // forward the request onto the dynurl page
         WPMUtil.forward(this, req, resp, "/webseal/dynUrl.jsp");
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "dynUrlTitle", e);
         msg.addButton("backPB", DYNURL);
         msg.send(this, req, resp);
         return;
      }
   } // end of handleDynURL()


   /**
    * Saves the posted dynurl text through the session bean, then redisplays the page by calling
    * handleDynUrl with this same request, which reloads the entries for its servername parameter.
    */
   private void handleDynUrlApply(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the dynurlbean
      DynUrlBean dynurlbean = DynUrlBean.getBean(req);
      // Without a bean there was no earlier dynurl page in this session, so the form is shown
      // instead of applying anything.
      if (dynurlbean == null) {
         handleDynUrl(srv, req, resp, ctx, bundle);
         return;
      }
      // get the string representation of the dynurls from the req
      String dynurltext = req.getParameter("dynurltext");
      // A missing field is applied as empty text rather than skipped.
      if (dynurltext == null)
         dynurltext = "";
      // apply changes
      try {
         dynurlbean.setDynUrl(ctx, dynurltext);
         handleDynUrl(srv, req, resp, ctx, bundle);
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "dynUrlTitle", e);
         msg.addButton("backPB", DYNURL);
         msg.send(this, req, resp);
      }
   } // end of handleDynURLApply()


   /**
    * Lists junctions or virtual hosts on the chosen server. objtype exactly "junction" picks
    * junction titles for messages, any other value the virtual-host titles. The delete handlers
    * call this directly after deleting, with their own request, so the list reflects the
    * websealservername and objtype of that request.
    */
   private void handleJxnList(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the selected webseal server
      String websealServer = req.getParameter("websealservername");
      String objtype = req.getParameter("objtype");
      // Without objtype the handler only logs a line to standard output and returns, writing no
      // page.
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnList() type == null");
        return;
      }

      // get available webseal servers
      ArrayList websealServers = null;
      try {
         websealServers = getWebsealServers(ctx);
      } catch (Exception e) {
         MsgBean msg = null;
         if (objtype.equals("junction"))
           msg = new MsgBean(bundle, "listJxnTitle", e);
         else
           msg = new MsgBean(bundle, "listVirtualHostTitle", e);
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
         return;
      }
      // if there are no managed webseal servers, send them back to pdwelcome
      if (websealServers == null || websealServers.size() == 0) {
         MsgBean msg = null;
         if (objtype.equals("junction"))
          msg = new MsgBean(bundle, "listJxnTitle",
               ResourceFile.getString(bundle, "noWebSealServerMsg"));
         else
          msg = new MsgBean(bundle, "listVirtualHostTitle",
               ResourceFile.getString(bundle, "noWebSealServerMsg"));
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
         return;
      }

      // get (and create if necessary) the jxnlist bean
      try {
         JunctionListBean jxnlist = JunctionListBean.getBean(req,objtype,bundle);
         jxnlist.setWebsealServers(websealServers, websealServer);
         // if the servername is not null, get the jxn list
         if (websealServer != null && websealServer.length() > 0) {
            jxnlist.loadJunctions(ctx, websealServer);
         }
         // forward the request onto the jxnlist page
         WPMUtil.forward(this, req, resp, "/webseal/junctionList.jsp");
      } catch (Exception e) {
         MsgBean msg = null;
         if (objtype.equals("junction"))
           msg = new MsgBean(bundle, "listJxnTitle", e);
         else
           msg = new MsgBean(bundle, "listVirtualHostTitle", e);
         // The back button keeps objtype so the list reopens for the same kind of object.
         msg.addButton("backPB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnList()


   /**
    * Forwards straight back to junctionList.jsp without listing servers or loading junctions here.
    */
   private void handleJxnListApply(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnListApply() type == null");
        return;
      }

      // forward the request to the jxnlist page
      try {
         WPMUtil.forward(this, req, resp, "/webseal/junctionList.jsp");
      } catch (Exception e) {
         MsgBean msg = null;
         if (objtype.equals("junction"))
           msg = new MsgBean(bundle, "listJxnTitle", e);
         else
           msg = new MsgBean(bundle, "listVirtualHostTitle", e);
         msg.addButton("backPB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
      }
   } // end of handleJxnListApply()


   /**
    * Shows the property page of one junction or virtual host: JunctionBean.getBean receives the id
    * and server name, then the server choices and the virtual host list are set, the latter using
    * the type the loaded bean reports, before junctionProp.jsp is shown.
    */
   private void handleJxnProps(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the selected webseal server
      String junctionid = req.getParameter("junctionid");
      String websealServer = req.getParameter("websealservername");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnProps() type == null");
        return;
      }

      // if the parameters are missing, retrieve them from session
      if (junctionid == null)
        junctionid = (String)req.getSession().getAttribute("junctionid");
      if (websealServer == null)
         websealServer = (String)req.getSession().getAttribute("websealservername");
      // get the jxnbean
      try {
         JunctionBean jxn = JunctionBean.getBean(ctx, req, junctionid, websealServer, objtype,bundle);
         // set the webseal servers & virtual host list
         jxn.setWebsealServers(getWebsealServers(ctx), websealServer);
         // Runs after the bean is loaded because the virtual host list depends on both the server
         // and the junction's type.
         jxn.setVirtualHostList(ctx, websealServer, jxn.getType());
         // forward the request onto the jxnprop page
         WPMUtil.forward(this, req, resp, "/webseal/junctionProp.jsp");
      } catch (Exception e) {
         MsgBean msg = null;
         if (objtype.equals("junction"))
           msg = new MsgBean(bundle, "junctionPropTitle", e);
         else
           msg = new MsgBean(bundle, "virtualHostPropTitle", e);
         msg.addButton("backPB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnProps()


   /**
    * Shows the page for one back-end server of a junction; unlike handleJxnProps it has no session
    * fallback for a missing junctionid or server name.
    */
   private void handleJxnServerProps(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the selected webseal server
      String junctionid = req.getParameter("junctionid");
      String websealServer = req.getParameter("websealservername");
      String server = req.getParameter("server");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnServerProps() type == null");
        return;
      }

      // get the jxnbean
      try {
         JunctionBean jxn = JunctionBean.getBean(ctx, req, junctionid, websealServer, objtype, bundle);
         // set the webseal servers
         jxn.setWebsealServers(getWebsealServers(ctx), websealServer);
         // save the server for later use when applying changes
         req.getSession().setAttribute("server", server);
         // forward the request onto the jxnserverprop page
         WPMUtil.forward(this, req, resp, "/webseal/junctionServerProp.jsp");
      } catch (Exception e) {
         // The error page uses the junction title whatever objtype is.
         MsgBean msg = new MsgBean(bundle, "junctionPropTitle", e);
         msg.addButton("backPB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnServerProps()


   /**
    * Prepares the property form for a new junction or virtual host: refuses when no server name
    * contains "webseald", then sets up the bean from JunctionBean.getBean(req, objtype, bundle)
    * with the server list, a type and the matching virtual host list, and forwards to the same
    * junctionProp.jsp used for viewing.
    */
   private void handleJxnCreate(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the new junction type
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnCreate() type == null");
        return;
      }
      // get the selected webseal server
      String websealServer = req.getParameter("websealservername");
      // get available webseal servers
      ArrayList websealServers = null;
      try {
         websealServers = getWebsealServers(ctx);
      } catch (Exception e) {
         MsgBean msg = null;
         if (objtype.equals("junction"))
           msg = new MsgBean(bundle, "createJunctionTitle", e);
         else
           msg = new MsgBean(bundle, "createVirtualHostTitle", e);
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
         return;
      }
      // if there are no managed webseal servers, send them back to pdwelcome
      if (websealServers == null || websealServers.size() == 0) {
         MsgBean msg = null;
         if (objtype.equals("junction"))
          msg = new MsgBean(bundle, "createJunctionTitle",
               ResourceFile.getString(bundle, "noWebSealServerMsg"));
         else
          msg = new MsgBean(bundle, "createVirtualHostTitle",
               ResourceFile.getString(bundle, "noWebSealServerMsg"));
         msg.addButton("backPB", "pdwelcome.jsp");
         msg.send(this, req, resp);
         return;
      }

      try {
         // The type is taken from the request parameter, else from the bean's current type, else
         // "tcp"; e.g. a first visit with no type parameter and a bean with no type ends as "tcp".
         String type = req.getParameter("type");
         JunctionBean jxn = JunctionBean.getBean(req, objtype, bundle);
         // only override the type if it's passed in, else revert to the old value
         if (type == null)
            type = jxn.getType();
         // set the webseal servers & virtual host list
         jxn.setWebsealServers(websealServers, websealServer);
         if (type != null)
            jxn.setType(type);
         else {
            jxn.setType("tcp");
         }
         // Called after the type is settled because the virtual host list is chosen by type.
         jxn.setVirtualHostList(ctx, websealServer, jxn.getType());
         // forward the request onto the jxnprop page
         WPMUtil.forward(this, req, resp, "/webseal/junctionProp.jsp");
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "junctionPropTitle", e);
         msg.addButton("backPB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnCreate()


   /**
    * Creates a junction from the posted form: getJxnAttrs copies the fields onto the bean, the
    * chosen server's junctions are loaded to reject a duplicate id, then jxn.create runs and a
    * success page links to the new junction's properties, offers to create another, and returns to
    * the list.
    */
   private void handleJxnCreateApply(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnCreateApply() type == null");
        return;
      }


      // get the jxn bean
      JunctionBean jxn = JunctionBean.getBean(req, objtype, bundle);
      String junctionid = req.getParameter("junctionid");
      try {
         getJxnAttrs(req, jxn);
         // verify that we don't already have a junction by this name on the selected server
         JunctionListBean jxnlist = JunctionListBean.getBean(req, objtype, bundle);
         // Loading here, right before the check, compares the new id with the server's present
         // junctions instead of a list left from an earlier page; the server is the one
         // getJxnAttrs just copied from the form.
         jxnlist.loadJunctions(ctx, jxn.getWebsealServer());
         if (jxnlist != null) {
            TreeSet tree = jxnlist.getResults();
            if (tree != null) {
               Iterator jxnIter = tree.iterator();
               while (jxnIter.hasNext()) {
                  String nextJxnId = (String)jxnIter.next();
                  // Compared with equals, so ids that differ only in letter case are treated as
                  // different here.
                  if (junctionid.equals(nextJxnId)) {
                     // if the jxn already exists, remove write only params and returns error
                     jxn.setSsoPasswd(null);
                     jxn.setMutAuthPasswd(null);
                     MsgBean msg = new MsgBean(bundle, "createJunctionTitle", "junctionExistsMsg",MsgBean.ERROR);
                     msg.addButton("backPB", JXNCREATE + JXNTYPE + encodeParam(objtype));
                     msg.send(this, req, resp);
                     return;
                  }
               }
            }
         }
         jxn.create(ctx, jxn);
         // display the success response
         MsgBean msg = new MsgBean(bundle,"createJunctionTitle", "junctionCreateSuccess", MsgBean.SUCCESS);
         // The link URL uses jxn.getId() while its text is the posted junctionid; getJxnAttrs set
         // the id from that same parameter when it was present.
         msg.addLink(junctionid, JXNPROPS + encodeParam(jxn.getId()) + JXNWEBSERVER +
               encodeParam(jxn.getWebsealServer()) + JXNTYPE + encodeParam(objtype),true);
         msg.addButton("createAnotherPB", JXNCREATE + JXNTYPE + encodeParam(objtype) + "&new=true");
         msg.addButton("donePB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
      } catch (Exception e) {
         // remove write only params and return error
         jxn.setSsoPasswd(null);
         // The same clearing on failure, so an exception from reading the form, loading the list
         // or create leaves no passwords on the bean.
         jxn.setMutAuthPasswd(null);
         MsgBean msg = new MsgBean(bundle, "createJunctionTitle", e);
         msg.addButton("backPB", JXNCREATE + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnCreateApply()


   /**
    * Applies the property form to an existing junction. getJxnAttrs copies the form, then
    * getJxnSrvAttrs overwrites the per-server fields with the stored values of the first back-end
    * server and jxn.modify applies it. Each further server is then added again with its own stored
    * values. So with servers [a, b]: form fields, then a's stored host and port, modify; then b's
    * stored values, addServer(b). Server fields posted in this form are therefore replaced by
    * stored ones.
    */
   private void handleJxnModify(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the selected webseal server & junction
      String junctionid = req.getParameter("junctionid");
      String websealServer = req.getParameter("websealservername");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnModify() type == null");
        return;
      }
      JunctionBean jxn = null;
      try {
         jxn = JunctionBean.getBean(ctx, req, junctionid, websealServer, objtype, bundle);
         getJxnAttrs(req, jxn);
         // reload the webseal server and virtual host list
         jxn.setWebsealServers(getWebsealServers(ctx), websealServer);
         jxn.setVirtualHostList(ctx, websealServer, jxn.getType());
         // get all the servers currently associated with this jxn
         // only apply changes to the first jxn server, because
         // the rest are added below
         ArrayList jxnServers = jxn.listJxnServers();
         // server stays null only when listJxnServers returns null, and then getJxnSrvAttrs reads
         // the server fields from the request instead.
         String server = null;
         if (jxnServers != null)
            server = (String)jxnServers.get(0);
         getJxnSrvAttrs(req, jxn, server);
         jxn.modify(ctx, jxn);  // apply changes & reload the jxn
         PDMessages msgs = new PDMessages();
         // add the rest of the servers
         if (jxnServers != null) {
           // Index 0 was covered by modify above, so the loop starts at 1; the one bean is reused,
           // each pass overwriting its server fields with the next server's stored values before
           // addServer.
           for (int i = 1; i < jxnServers.size(); i++) {
               server = (String)jxnServers.get(i);
               getJxnSrvAttrs(req, jxn, server);
               jxn.setAddServer(true);
               jxn.addServer(ctx, msgs, server, jxn);
           }
         }
         // display the success response
         MsgBean msg = new MsgBean(bundle, "junctionPropTitle", "modJunctionSuccessMsg", MsgBean.SUCCESS);
         msg.addLink(junctionid, JXNPROPS + encodeParam(junctionid) + JXNWEBSERVER + encodeParam(jxn.getWebsealServer()) + JXNTYPE + encodeParam(objtype),true);
         msg.addButton("donePB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "junctionPropTitle", e);
         // The back link prefers the server held by the bean, which getJxnAttrs may have replaced
         // from the form; if the bean was never loaded it falls back to the request value.
         msg.addButton("backPB",
               JXNPROPS + encodeParam(junctionid) + JXNWEBSERVER +
               encodeParam(jxn != null ? jxn.getWebsealServer() : websealServer) + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnModify()


   /**
    * Applies the back-end server form. Server fields come from the request (getJxnSrvAttrs with
    * server null). With exactly one back-end server the whole junction goes through modify; with
    * more, only the named server goes through modifyServer. The bean is then reloaded and a
    * success page links back to that server's page.
    */
   private void handleJxnServerModify(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the selected jxnserver
      String junctionid = req.getParameter("junctionid");
      String websealServer = req.getParameter("websealservername");
      String server = req.getParameter("server");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnServerModify() type == null");
        return;
      }
      JunctionBean jxn = null;
      try {
         jxn = JunctionBean.getBean(ctx, req, junctionid, websealServer, objtype, bundle);
         // reload the webseal server list
         jxn.setWebsealServers(getWebsealServers(ctx), websealServer);
         getJxnSrvAttrs(req, jxn, null);  // get the jxn attrs from the ui, but dont preserve the original vals
         PDMessages msgs = new PDMessages();
         // get all the servers currently associated with this jxn
         ArrayList jxnServers = jxn.listJxnServers();
         if (jxnServers.size() == 1) {  // if theres one server, call jxn modify
            jxn.modify(ctx, jxn);
         }
         else {  // otherwise modify this one server
            jxn.modifyServer(ctx, msgs, server, jxn);
         }
         // reload the junction
         jxn = JunctionBean.getBean(ctx, req, junctionid, websealServer, objtype, bundle);
         // display the success response
         MsgBean msg = new MsgBean(bundle,
               "modJunctionServersTitle",
               "serverModSuccessMsg",
               MsgBean.SUCCESS);
         // The success link includes the server so the same server's page reopens; the error link
         // below has no server parameter.
         StringBuffer where = new StringBuffer();
         where.append(JXNSERVERPROPS + encodeParam(junctionid));
         where.append(JXNWEBSERVER + encodeParam(websealServer));
         where.append(JXNSERVER + encodeParam(server));
         where.append(JXNTYPE + encodeParam(objtype));
         msg.addButton("donePB", where.toString());
         msg.send(this, req, resp);
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "modJunctionServersTitle", e);
         StringBuffer where = new StringBuffer();
         where.append(JXNSERVERPROPS + encodeParam(junctionid));
         where.append(JXNWEBSERVER + encodeParam(websealServer));
         where.append(JXNTYPE + encodeParam(objtype));
         msg.addButton("backPB", where.toString());
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnServerModify()


   /**
    * First step of deleting several junctions: requires at least one "junctions" value, stores the
    * ids as "idlist" and the server name as "websealservername" in the session, and shows a
    * confirmation whose delete button leads to handleJxnDeleteListApply, whose link carries only
    * objtype.
    */
   private void handleJxnDeleteList(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {


      String websealServer = req.getParameter("websealservername");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnDeleteList() type == null");
        return;
      }

      // get the selected jxns
      String jxnids[] = req.getParameterValues("junctions");
      if (jxnids == null || jxnids.length == 0) {
         MsgBean msg = new MsgBean(bundle, "deleteJXNListTitle", "selectDeleteJXN");
         msg.addButton("backPB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
         return;
      }
      // set the jxnids in session so that it can be accessed after the user confirms
      req.getSession().setAttribute("idlist", jxnids);
      req.getSession().setAttribute("websealservername", websealServer);
      // confirm the delete
      MsgBean msg = new MsgBean(bundle, "deleteJXNListTitle", "deleteJXNListConfirm", MsgBean.QUESTION, req, srv.getServletContext());
      msg.addButton("deletePB", JXNLISTDELETE + JXNTYPE + encodeParam(objtype));
      msg.addButton("cancelPB", JXNLIST + JXNTYPE + encodeParam(objtype));
      // The help page is chosen by objtype: exactly "virthost" gets the virtual-host help, any
      // other value the junction help.
      if (objtype.equals("virthost"))
        msg.setHelpPage("deleteVhostJXNHelpPage");
      else
        msg.setHelpPage("deleteJXNHelpPage");
      msg.send(this, req, resp);
   } // end of handleJxnDeleteList()


   /**
    * Deletes each junction stored in "idlist" by the confirmation step, building a new
    * JunctionBean per id and sharing one PDMessages, then shows the list through handleJxnList.
    */
   private void handleJxnDeleteListApply(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the jxnids & webseal server that were selected from the previous page
      String websealServer = (String)req.getSession().getAttribute("websealservername");
      String jxnids[] = (String[])req.getSession().getAttribute("idlist");
      if (jxnids == null || jxnids.length == 0) {
         handleJxnList(srv, req, resp, ctx, bundle);
         return;
      }
      // Removing the ids before deleting means a repeated or reloaded confirmation finds no list
      // and just shows the junctions, so the same ids are not deleted twice.
      req.getSession().removeAttribute("idlist");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnDeleteListApply() type == null");
        return;
      }

      if (websealServer == null || websealServer.length() == 0) {
         handleJxnList(srv, req, resp, ctx, bundle);
         return;
      }
      // delete each junction
      String jxnid = null;
      try {
         PDMessages msgs = new PDMessages();
         // An exception stops the loop: ids before the failing one stay deleted, the rest are not
         // tried, and the error page leads back to the list.
         for (int i = 0; i < jxnids.length; i++) {
            jxnid = jxnids[i];
            JunctionBean jxn = new JunctionBean(ctx, jxnid, websealServer,objtype,bundle);
            jxn.deleteJunction(ctx, msgs);
         }
         //forward to the JXN list page
         handleJxnList(srv, req, resp, ctx, bundle);
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "deleteJXNListTitle", e);
         msg.addButton("backPB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnDeleteListApply()


   /**
    * Opens the back-end server form in add mode: stores the junction id and server name in the
    * session for handleJxnAddServerApply, marks the bean with setAddServer(true), and forwards to
    * junctionServerProp.jsp, the same page used to edit a server.
    */
   private void handleJxnAddServer(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the selected webseal server & junction
      String websealServer = req.getParameter("websealservername");
      String junctionid = req.getParameter("junctionid");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnAddServer() type == null");
        return;
      }
      req.getSession().setAttribute("websealservername", websealServer);
      req.getSession().setAttribute("junctionid", junctionid);
      try {
         // get the jxn bean
         JunctionBean jxn = JunctionBean.getBean(ctx, req, junctionid, websealServer, objtype, bundle);
         // update the webseal server list in case it has changed
         jxn.setWebsealServers(getWebsealServers(ctx), websealServer);
         jxn.setAddServer(true);
         WPMUtil.forward(this, req, resp, "/webseal/junctionServerProp.jsp");
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "junctionPropTitle", e);
         msg.addButton("backPB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
         return;
      }
   } // handleJxnAddServer()


   /**
    * Adds one back-end server: the junction and server names come from the session set by
    * handleJxnAddServer, the new host from the targethost parameter. A new JunctionBean is built,
    * filled from the request by getJxnSrvAttrs, and addServer is called.
    */
   private void handleJxnAddServerApply(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the jxn & webseal server selected previously
      String junctionid = (String)req.getSession().getAttribute("junctionid");
      String websealServer = (String)req.getSession().getAttribute("websealservername");
      String server = req.getParameter("targethost");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnAddServerApply() type == null");
        return;
      }
      // If any of the three is missing, the junction properties page is shown instead;
      // handleJxnProps can recover the id and server name from the same session attributes.
      if (junctionid == null || websealServer == null || server == null) {
        handleJxnProps(srv, req, resp, ctx, bundle);
        return;
      }

      try {
         PDMessages msgs = new PDMessages();
         JunctionBean jxn = new JunctionBean(ctx, junctionid, websealServer, objtype, bundle);
         getJxnSrvAttrs(req, jxn, null);
         // update the webseal server list in case it has changed
         jxn.setWebsealServers(getWebsealServers(ctx), websealServer);
         jxn.setAddServer(true);
         jxn.addServer(ctx, msgs, server, jxn);
         // display the success response
         MsgBean msg = new MsgBean(bundle, "addJunctionServersTitle", "serverAddSuccessMsg", MsgBean.SUCCESS);
         // The done link carries no websealservername; handleJxnProps then takes it from the
         // session attribute this flow stored.
         msg.addButton("donePB", JXNPROPS + encodeParam(junctionid) + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "addJunctionServersTitle", e);
         StringBuffer where = new StringBuffer();
         where.append(JXNSRVADD + encodeParam(junctionid) + JXNTYPE + encodeParam(objtype));
         where.append(JXNWEBSERVER + encodeParam(websealServer));
         msg.addButton("backPB", where.toString());
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnAddServerApply()


   /**
    * Asks to confirm deleting one junction: when both the server name and the id are present they
    * are stored in the session, the delete button leads to handleJxnDeleteApply, and cancel
    * returns to the junction's properties.
    */
   private void handleJxnDelete(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the selected jxn & webseal server
      String websealServer = req.getParameter("websealservername");
      String junctionid = req.getParameter("junctionid");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnDelete() type == null");
        return;
      }

      if (websealServer == null || junctionid == null) {
         // offer a way back to junction props
         MsgBean msg = new MsgBean(bundle, "deleteJXNListTitle", "selectDeleteJXN");
         msg.addButton("backPB",
               JXNPROPS + encodeParam(junctionid) + JXNWEBSERVER + encodeParam(websealServer) + JXNTYPE + encodeParam(objtype),
               true);
         msg.send(this, req, resp);
         return;
      }
      // confirm delete
      req.getSession().setAttribute("websealservername", websealServer);
      req.getSession().setAttribute("junctionid", junctionid);
      MsgBean msg = new MsgBean(bundle, "deleteJXNListTitle", "deleteJXNListConfirm", MsgBean.QUESTION, req, srv.getServletContext());
      msg.addButton("deletePB", JXNDELETE + JXNTYPE + encodeParam(objtype));
      msg.addButton("cancelPB", JXNPROPS + encodeParam(junctionid) + JXNWEBSERVER + encodeParam(websealServer) + JXNTYPE + encodeParam(objtype),true);
      msg.send(this, req, resp);
   } // end of handleJxnDelete()


   /**
    * Deletes the junction stored in the session by handleJxnDelete and then shows the list. A
    * missing server name leads to the properties page, a missing id to the list, with no delete
    * tried in either case.
    */
   private void handleJxnDeleteApply(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the jxn & webseal server selected previously
      String websealServer = (String)req.getSession().getAttribute("websealservername");
      String junctionid = (String)req.getSession().getAttribute("junctionid");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnDeleteApply() type == null");
        return;
      }

      if (websealServer == null || websealServer.length() == 0) {
         // forward to junction props
         handleJxnProps(this, req, resp, ctx, bundle);
         return;
      }
      if (junctionid == null || junctionid.length() == 0) {
         // forward to junction list
         handleJxnList(this, req, resp, ctx, bundle);
         return;
      }

      // delete the junction
      try {
         PDMessages msgs = new PDMessages();
         JunctionBean jxn = new JunctionBean(ctx, junctionid, websealServer, objtype,bundle);
         jxn.deleteJunction(ctx, msgs);
         // forward to junctionlist
         handleJxnList(srv, req, resp, ctx, bundle);
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "deleteJXNListTitle", e);
         msg.addButton("backPB", JXNLIST + JXNTYPE + encodeParam(objtype));
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnDeleteApply()


   /**
    * Confirmation for removing back-end servers. A single server comes in the server parameter;
    * without it the names posted as "servers" are used and saved in the session as "serverlist".
    * The junction and server names are stored too, and delete leads to handleJxnDeleteServerApply.
    * Cancel returns to the server page when one server was named, else to the junction page.
    */
   private void handleJxnDeleteServer(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the selected webseal server & junction
      String junctionid = req.getParameter("junctionid");
      String websealServer = req.getParameter("websealservername");
      String server = req.getParameter("server");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnDeleteServer() type == null");
        return;
      }

      String serverids[] = null;
      if (server == null) {
         serverids = req.getParameterValues("servers");
         if (serverids == null || serverids.length == 0) {
            MsgBean msg = new MsgBean(bundle, "deleteJXNServerTitle", "selectDeleteJXN");
            msg.addButton("backPB",
                  JXNPROPS + encodeParam(junctionid) + JXNWEBSERVER + encodeParam(websealServer) + JXNTYPE + encodeParam(objtype),
                  true);
            msg.send(this, req, resp);
            return;
         }
         req.getSession().setAttribute("serverlist", serverids);
      }
      // With the junction or server name missing, a message page is shown with only a way back and
      // no delete button.
      if (junctionid == null || websealServer == null) {
         MsgBean msg = new MsgBean(bundle, "deleteJXNServerTitle", "deleteJXNServerConfirm");
         StringBuffer where = new StringBuffer();
         if (server != null) {
            where.append(JXNSERVERPROPS + encodeParam(junctionid));
            where.append(JXNWEBSERVER + encodeParam(websealServer));
            where.append(JXNSERVER + encodeParam(server));
         }
         else {
            where.append(JXNPROPS + encodeParam(junctionid));
            where.append(JXNWEBSERVER + encodeParam(websealServer));
         }
         where.append(JXNTYPE + encodeParam(objtype));
         msg.addButton("backPB", where.toString());
         msg.send(this, req, resp);
         return;
      }

      // The apply step reads these back because its link carries only objtype.
      req.getSession().setAttribute("junctionid", junctionid);
      req.getSession().setAttribute("websealservername", websealServer);
      // store the chosen server, or clear it so the server list is used on apply
      req.getSession().setAttribute("server", server);

      MsgBean msg = new MsgBean(bundle, "deleteJXNServerTitle", "deleteJXNServerConfirm", MsgBean.QUESTION, req,
            srv.getServletContext());
      msg.addButton("deletePB", JXNSRVDELETE + JXNTYPE + encodeParam(objtype));
      StringBuffer where = new StringBuffer();
      if (server != null) {
         where.append(JXNSERVERPROPS + encodeParam(junctionid));
         where.append(JXNWEBSERVER + encodeParam(websealServer));
         where.append(JXNSERVER + encodeParam(server));
      }
      else {
         where.append(JXNPROPS + encodeParam(junctionid));
         where.append(JXNWEBSERVER + encodeParam(websealServer));
      }
      where.append(JXNTYPE + encodeParam(objtype));
      msg.addButton("cancelPB", where.toString());
      msg.send(this, req, resp);
   } // end of handleJxnDeleteServer()


   /**
    * Removes either the single stored server or every name in "serverlist" through removeServer,
    * then builds the junction again: if that works the properties page is shown through
    * handleJxnProps; if it throws, which is treated as the junction having no servers left, the
    * session id and server are cleared and the list is shown.
    */
   private void handleJxnDeleteServerApply(HttpServlet srv,
         HttpServletRequest req,
         HttpServletResponse resp,
         PDContext ctx,
         ResourceBundle bundle) {
      // get the jxn & webseal server selected previously
      String junctionid = (String)req.getSession().getAttribute("junctionid");
      String websealServer = (String)req.getSession().getAttribute("websealservername");
      String server = (String)req.getSession().getAttribute("server");
      String objtype = req.getParameter("objtype");
      if (objtype == null) {
        System.out.println("webseal.java, handleJxnDeleteServerApply() type == null");
        return;
      }

      String serverids[] = null;
      if (server == null) {
         serverids = (String[])req.getSession().getAttribute("serverlist");
         if (serverids == null || serverids.length == 0) {
            handleJxnList(this, req, resp, ctx, bundle);
            return;
         }
         // The list is removed once read, so a repeated confirmation does not remove the same
         // servers again.
         req.getSession().removeAttribute("serverlist");
      }
      if (junctionid == null || websealServer == null) {
         handleJxnProps(srv, req, resp, ctx, bundle);
         return;
      }

      try {
         PDMessages msgs = new PDMessages();
         JunctionBean jxn = new JunctionBean(ctx, junctionid, websealServer, objtype, bundle);
         if (server != null) {
            jxn.removeServer(ctx, msgs, server);
         }
         else {
            // An exception stops the loop; names before the failing one are already removed, later
            // ones stay in place.
            for (int i = 0; i < serverids.length; i++) {
               jxn.removeServer(ctx, msgs, serverids[i]);
            }
         }
         // reload the jxnserver props
         try {
            // This bean only tests that the junction can still be loaded; handleJxnProps loads its
            // own from the request or session values.
            jxn = new JunctionBean(ctx, junctionid, websealServer, objtype, bundle);
            handleJxnProps(srv, req, resp, ctx, bundle);
         } catch (Exception e) {
            // no more servers so fwd to junction list
            req.getSession().removeAttribute("junctionid");
            req.getSession().removeAttribute("server");
            handleJxnList(this, req, resp, ctx, bundle);
         }
      } catch (Exception e) {
         MsgBean msg = new MsgBean(bundle, "deleteJXNServerTitle", e);
         StringBuffer where = new StringBuffer();
         // The back link follows the same rule as the confirmation page: the server page when one
         // server was named, otherwise the junction page.
         if (server != null) {
            where.append(JXNSERVERPROPS + encodeParam(junctionid));
            where.append(JXNWEBSERVER + encodeParam(websealServer));
            where.append(JXNSERVER + encodeParam(server));
         }
         else {
            where.append(JXNPROPS + encodeParam(junctionid));
            where.append(JXNWEBSERVER + encodeParam(websealServer));
         }
         where.append(JXNTYPE + encodeParam(objtype));
         msg.addButton("backPB", where.toString());
         msg.send(this, req, resp);
         return;
      }
   } // end of handleJxnDeleteServerApply()


   /**
    * URL-encodes a value as UTF-8 for a query string, e.g. "a b&c" becomes "a+b%26c"; null is
    * returned unchanged. Every Java runtime must support UTF-8, so the fallback that returns the
    * raw value does not occur in practice.
    */
   private static String encodeParam(String value) {
      if (value == null) {
         return null;
      }
      try {
         return URLEncoder.encode(value, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         return value;
      }
   } // end of encodeParam()


   /**
    * Asks PDServer.listServers for all registered server names and keeps, in the returned order,
    * those containing "webseald" anywhere; e.g. [default-webseald-h1, other-h1] gives
    * [default-webseald-h1]. Returns an empty list, never null, when nothing matches; a PDException
    * from listing reaches the caller, which shows an error page.
    */
   private ArrayList getWebsealServers(PDContext ctx)
   throws PDException {
      PDMessages msgs = new PDMessages();
      ArrayList servers = PDServer.listServers(ctx, msgs);
      ArrayList webseal_servers = new ArrayList();

      if (servers != null && servers.size() > 0) {
         for (int i = 0; i < servers.size(); i++) {
            String name = (String)servers.get(i);
            if (name.indexOf("webseald") != -1) {
               webseal_servers.add(name);
            }  // end of if
         } // end of for
      } // end of if
      return webseal_servers;
   } // end of getWebsealServers()


   /**
    * Copies the junction form from the request onto the bean. Text fields are set only when
    * present, so an absent field keeps the bean's earlier value. Flag fields are set on every
    * call, with "off" for an absent parameter, so a flag missing from the request switches off
    * instead of being kept.
    */
   private void getJxnAttrs(HttpServletRequest req,
         JunctionBean jxn)
   throws PDException {
      // pull all the request params
      String targethost = req.getParameter("targethost");
      String targetport = req.getParameter("targetport");
      String proxyhost = req.getParameter("proxyhost");
      String proxyport = req.getParameter("proxyport");
      String servervirtual = req.getParameter("servervirtual");
      String scripturl = req.getParameter("scripturl");
      String serverdn = req.getParameter("serverdn");
      String serveruuid = req.getParameter("serveruuid");
      String caseinsensitive = req.getParameter("caseinsensitive");
      String win32fsupport = req.getParameter("win32fsupport");
      String stateful = req.getParameter("stateful");
      String statefuluuid = req.getParameter("statefuluuid");
      String websealServer = req.getParameter("websealservername");
      String junctionid = req.getParameter("junctionid");
      String type = req.getParameter("type");
      String delegatetype = req.getParameter("delegatetype");
      String localdir = req.getParameter("localdir");
      String ivuser = req.getParameter("ivuser");
      String ivuserl = req.getParameter("ivuserl");
      String ivgroups = req.getParameter("ivgroups");
      String ivcreds = req.getParameter("ivcreds");
      String remoteclient = req.getParameter("remoteclient");
      String websealcookies = req.getParameter("websealcookies");
      String preservecookies = req.getParameter("preservecookies");
      String addcookiepath = req.getParameter("addcookiepath");
      String scriptsupport = req.getParameter("scriptsupport");
      String onfocus = req.getParameter("onfocus");
      String trailer = req.getParameter("trailer");
      String booleanrule = req.getParameter("booleanrule");
      String transparentpath = req.getParameter("transparentpath");
      String basicauth = req.getParameter("basicauth");
      String basicauthres = req.getParameter("basicauthres");
      String mutauthssl_basic = req.getParameter("mutauthssl_basic");
      String mutauthuser = req.getParameter("mutauthuser");
      String mutauthpasswd = req.getParameter("mutauthpasswd");
      String mutauthssl_webseal = req.getParameter("mutauthssl_webseal");
      String mutauthcert = req.getParameter("mutauthcert");
      String wasSSOcookie = req.getParameter("wasSSOcookie");
      String wasSSOkey = req.getParameter("wasSSOkey");
      String wasSSOpasswd = req.getParameter("wasSSOpasswd");
      String wasSSOversion2 = req.getParameter("wasSSOversion2");
      String vhostpair = req.getParameter("vhostpair");
      String vhostpairselected = req.getParameter("vhostpairselected");
      String smsreplica = req.getParameter("smsreplica");
      String hardlimit = req.getParameter("hardlimit");
      String softlimit = req.getParameter("softlimit");
      String localipaddr = req.getParameter("localipaddr");
      String reqencoding = req.getParameter("reqencoding");
      String formsSSOconfig = req.getParameter("formsSSOconfig");
      String spnegossosupport = req.getParameter("spnegossosupport");

      // set all the params that aren't null
      if (targethost != null)
         jxn.setTargetHost(targethost);

      if (targetport != null)
         jxn.setTargetPort(targetport);

      if (proxyhost != null)
         jxn.setProxyHost(proxyhost);

      if (proxyport != null)
         jxn.setProxyPort(proxyport);

      if (servervirtual != null)
         jxn.setVirtualHost(servervirtual);

      if (serverdn != null)
         jxn.setDn(serverdn);

      if (serveruuid != null)
         jxn.setUuid(serveruuid);

      if (scripturl != null)
         jxn.setScriptUrl(scripturl);

      if (statefuluuid != null)
         jxn.setStatefulUuid(statefuluuid);

      if (websealServer != null)
         jxn.setWebsealServer(websealServer);

      if (junctionid != null)
         jxn.setId(junctionid);

      if (type != null)
         jxn.setType(type);

      if (localdir != null)
         jxn.setLocalDir(localdir);

      if (basicauth != null)
         jxn.setBasicAuthType(basicauth);

      if (basicauthres != null)
         jxn.setResourceName(basicauthres);

      if (mutauthuser != null)
         jxn.setMutAuthUser(mutauthuser);

      // Passwords follow the present-only rule too; they are the values handleJxnCreateApply
      // clears after a failure or a duplicate id.
      if (mutauthpasswd != null)
         jxn.setMutAuthPasswd(mutauthpasswd);

      if (mutauthcert != null)
         jxn.setMutAuthCert(mutauthcert);

      if (wasSSOkey != null)
         jxn.setSsoKeyfile(wasSSOkey);

      if (wasSSOpasswd != null)
         jxn.setSsoPasswd(wasSSOpasswd);

      if (vhostpair != null)
         jxn.setVhostPartner(vhostpair);

      if (smsreplica != null)
         jxn.setSmsReplica(smsreplica);

      if (hardlimit != null)
         jxn.setHardLimit(hardlimit);

      if (softlimit != null)
         jxn.setSoftLimit(softlimit);

      if (localipaddr != null)
         jxn.setLocalIPAddr(localipaddr);

      if (reqencoding != null)
         jxn.setReqEncoding(reqencoding);

      if (formsSSOconfig != null)
         jxn.setSsoConfFile(formsSSOconfig);

      // post-process these strings
      jxn.setHeaders(ivuser,ivuserl,ivgroups,ivcreds);

      // From here every flag is reset: e.g. a request without caseinsensitive sets it to "off"
      // even if the junction had it on. setHeaders above receives its four values as they are,
      // nulls included.
      jxn.setCaseInsensitive(caseinsensitive != null ? caseinsensitive : "off");
      jxn.setDelegate(delegatetype != null ? delegatetype : "off");
      jxn.setStateful(stateful != null ? stateful : "off");
      jxn.setWin32FsSupport(win32fsupport != null ? win32fsupport : "off");
      jxn.setRemoteClient(remoteclient != null ? remoteclient : "off");
      jxn.setWebsealCookies(websealcookies != null ? websealcookies : "off");
      jxn.setPreserveCookies(preservecookies != null ? preservecookies : "off");
      jxn.setAddCookiePath(addcookiepath != null ? addcookiepath : "off");
      jxn.setScriptSupport(scriptsupport != null ? scriptsupport : "off");
      jxn.setOnFocus(onfocus != null ? onfocus : "off");
      jxn.setTrailer(trailer != null ? trailer : "off");
      jxn.setBooleanRule(booleanrule != null ? booleanrule : "off");
      jxn.setTransparentPath(transparentpath != null ? transparentpath : "off");
      jxn.setMutAuthBasic(mutauthssl_basic != null ? mutauthssl_basic : "off");
      jxn.setMutAuthWebSealCert(mutauthssl_webseal != null ? mutauthssl_webseal : "off");
      jxn.setSsoLtpaCookie(wasSSOcookie != null ? wasSSOcookie : "off");
      jxn.setSsoLtpaVersion2(wasSSOversion2 != null ? wasSSOversion2 : "off");
      jxn.setVhostPartnerSelected(vhostpairselected != null ? vhostpairselected : "off");
      jxn.setSpnegoSsoSupport(spnegossosupport != null ? spnegossosupport : "off");
   } // end of getJxnAttrs()


   /**
    * Fills the per-server fields of the bean. With server null they come from the request;
    * otherwise from the values the bean already holds for that named server, and the request's
    * host, port and similar fields are ignored. websealservername, junctionid and type are taken
    * from the request in both cases.
    */
   private void getJxnSrvAttrs(HttpServletRequest req,
         JunctionBean jxn, String server)
   throws PDException {
      String targethost = null;
      String targetport = null;
      String proxyhost = null;
      String proxyport = null;
      String servervirtual = null;
      String scripturl = null;
      String serverdn = null;
      String serveruuid = null;
      String caseinsensitive = null;
      String win32fsupport = null;
      String stateful = null;
      String statefuluuid = null;

      if (server == null) {
         targethost = req.getParameter("targethost");
         targetport = req.getParameter("targetport");
         proxyhost = req.getParameter("proxyhost");
         proxyport = req.getParameter("proxyport");
         servervirtual = req.getParameter("servervirtual");
         scripturl = req.getParameter("scripturl");
         serverdn = req.getParameter("serverdn");
         caseinsensitive = req.getParameter("caseinsensitive");
         win32fsupport = req.getParameter("win32fsupport");
         stateful = req.getParameter("stateful");
         statefuluuid = req.getParameter("statefuluuid");
      }
      else {
         targethost = jxn.getServerHostname(server);
         // Stored ports are turned into text for the setters; e.g. a port of 443 becomes "443".
         targetport =  Integer.toString(jxn.getServerPort(server));
         proxyhost = jxn.getServerProxyHostname(server);
         proxyport =  Integer.toString(jxn.getServerProxyPort(server));
         servervirtual = jxn.getServerVirHostname(server);
         scripturl = jxn.getServerScriptUrl(server);
         serverdn = jxn.getServerDn(server);
         serveruuid = jxn.getServerUuid(server);
         // Stored booleans map to "on" or an empty string, never null, so the "off" default below
         // applies only on the request path.
         caseinsensitive = jxn.getServerCase(server) ? "on" : "";
         win32fsupport = jxn.getServerWin32URL(server) ? "on" : "";
         stateful = jxn.isStateful() ? "on" : "";
         statefuluuid = jxn.getServerStatefulUuid(server);
      }
      String websealServer = req.getParameter("websealservername");
      String junctionid = req.getParameter("junctionid");
      String type = req.getParameter("type");

      if (targethost != null)
         jxn.setTargetHost(targethost);

      if (targetport != null)
         jxn.setTargetPort(targetport);

      if (proxyhost != null)
         jxn.setProxyHost(proxyhost);

      if (proxyport != null)
         jxn.setProxyPort(proxyport);

      // The virtual host is never set for a virtual-host junction, whichever source the value came
      // from.
      if (!jxn.isVirtHostJxn() && servervirtual != null)
         jxn.setVirtualHost(servervirtual);

      if (serverdn != null)
         jxn.setDn(serverdn);

      if (serveruuid != null)
         jxn.setUuid(serveruuid);

      if (scripturl != null)
         jxn.setScriptUrl(scripturl);

      if (statefuluuid != null)
         jxn.setStatefulUuid(statefuluuid);

      // Only these two flags are reset here; other flags keep what getJxnAttrs or the bean already
      // had.
      jxn.setCaseInsensitive(caseinsensitive != null ? caseinsensitive : "off");
      jxn.setWin32FsSupport(win32fsupport != null ? win32fsupport : "off");

      if (websealServer != null)
         jxn.setWebsealServer(websealServer);

      if (junctionid != null)
         jxn.setId(junctionid);

      if (type != null)
         jxn.setType(type);
   } // end of getJxnSrvAttrs()

} // end of class
