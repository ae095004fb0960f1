/*
 * Serves the session management pages for sessions, clusters, replica sets and keys. Each GET or
 * POST is decoded as UTF-8, checked for a login, and dispatched on the case-insensitive method
 * parameter. Each handler obtains its bean through a static getBean call on the request and hands
 * it the login context and the registry name from SMSRegistryNameBean. It then forwards to a JSP
 * under /sms. Session handlers use SMSSessionBean and render session.jsp, while cluster and key
 * handlers use SMSClusterBean. The key update takes two requests, a confirmation page followed by
 * the apply request, and failures are reported on a MsgBean page whose back button returns to a
 * related list.
 */
package com.syrerio.pdconsole.pdadmin.servlets;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.common.servlets.auth;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;
import com.syrerio.pdconsole.pdadmin.beans.SMSClusterBean;
import com.syrerio.pdconsole.pdadmin.beans.SMSRegistryNameBean;
import com.syrerio.pdconsole.pdadmin.beans.SMSReplicaSetBean;
import com.syrerio.pdconsole.pdadmin.beans.SMSSessionBean;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class sms extends HttpServlet {
// Contains methods for sms tasks

  /**
  * The source code ID.
  */
  private final String sourceCodeID = "$Id: @(#)89  1.5 src/pd_web_console/pdadmin/java/servlets/sms.java, pd.web_console, am610, 110120a 10/09/16 08:55:56 @(#) $";

  /**
   * Prefix for links into this servlet. The constants below append a method name; for example,
   * SEARCH becomes sms?method=sessionSearch, which is used as a back target on error pages.
   */
  static String BASE = "sms?method=";

  /**
  * The URL for view sessions.
  */
  static String SEARCH = BASE + "sessionSearch";

  /**
  * The URL for search apply.
  */
  static String SEARCHAPPLY = BASE + "sessionSearchApply";

  /**
  * The URL for terminating sessions.
  */
  static String TERMINATE = BASE + "sessionTerminate";

  /**
  * The URL for view clusters.
  */
  static String CLUSTER = BASE + "clusterShow";

  /**
  * The URL for view replica sets.
  */
  static String REPLICASET = BASE + "replicaSetShow";

  /**
  * The URL for view keys.
  */
  static String KEYSHOW = BASE + "keyShow";

  /**
  * The URL for update key.
  */
  static String KEYUPDATE = BASE + "keyUpdate";

  /**
  * The URL for apply update key.
  */
  static String KEYAPPLY = BASE + "keyUpdateApply";


   /**
   * Processes an HTTP GET response.
   */
   public void doGet(
      HttpServletRequest req,
      HttpServletResponse resp) {
    PDContext ctx;
    ResourceBundle bundle;

    try {
      // Set before any parameter is read so that values decode as UTF-8. A failure here is ignored
      // and the container's default encoding stays in effect.
      req.setCharacterEncoding("UTF-8");
    } catch (Exception e) {}
    resp.setContentType("text/html;charset=UTF-8");

    // A null context ends the request with no further output from this servlet. Otherwise the
    // context is handed to the chosen handler.
    if ((ctx = auth.checkLogin(this, req, resp)) == null) return;

    bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale());
    String method = req.getParameter("method");

    // Method names are matched without regard to case, so method=KEYSHOW reaches handleKeyShow.
    if (method == null) {
      MsgBean msg = new MsgBean(bundle, "", "ERROR: sms method == null");
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
    }
    else if (method.equalsIgnoreCase("sessionSearch"))
      handleSessionSearch(this, req, resp, ctx, bundle);
    else if (method.equalsIgnoreCase("sessionSearchApply"))
      handleSessionSearchApply(this, req, resp, ctx, bundle);
    else if (method.equalsIgnoreCase("sessionTerminate"))
      handleSessionTerminate(this, req, resp, ctx, bundle);
    else if (method.equalsIgnoreCase("sessionRefresh"))
      handleSessionRefresh(this, req, resp, ctx, bundle);
      else if (method.equalsIgnoreCase("clusterShow"))
      handleClusterShow(this, req, resp, ctx, bundle);
    else if (method.equalsIgnoreCase("replicaSetShow"))
      handleReplicaSetShow(this, req, resp, ctx, bundle);
    else if (method.equalsIgnoreCase("keyShow"))
      handleKeyShow(this, req, resp, ctx, bundle);
    else if (method.equalsIgnoreCase("keyUpdate"))
      handleKeyUpdate(this, req, resp, ctx, bundle);
    else if (method.equalsIgnoreCase("keyUpdateApply"))
      handleKeyUpdateApply(this, req, resp, ctx, bundle);

    else {
      // The unknown method name is echoed back on the page, so it is HTML-encoded first.
      MsgBean msg = new MsgBean(bundle, "", "ERROR: sms method unknown: " + HglUtil.encodeHtml(method));
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
    }
  }/*doGet*/


   /**
    * Processes an HTTP POST response
    */
   public void doPost(
      HttpServletRequest req,
      HttpServletResponse resp) {

      // POST goes through the same dispatch as GET.
      doGet(req, resp);

   }/*doPost*/


   private void handleSessionSearch(
      HttpServlet srv,
      HttpServletRequest req,
      HttpServletResponse resp,
      PDContext ctx,
      ResourceBundle bundle) {
      // Handles sessionSearch.
      boolean refresh = false;

      String newParam = req.getParameter("new");

      // Only a case-insensitive true sets refresh. For example, new=True gives true, while new=1
      // or an absent parameter leaves it false.
      if (newParam!=null && newParam.equalsIgnoreCase("true"))
        refresh = true;

      // The bean is fetched outside the try block, so an exception thrown by getBean is not turned
      // into a message page here.
      SMSSessionBean sessionBean = SMSSessionBean.getBean(refresh, req, bundle);

      try {
        // initialize binds the bean to this login context and registry before listHandleRequest
        // reads the request.
        sessionBean.initialize(ctx, SMSRegistryNameBean.getRegistryName(req, ctx));
        sessionBean.listHandleRequest(req);

        WPMUtil.forward(this, req, resp, "/sms/session.jsp");
      }

      catch (Exception e) {
        MsgBean msg = new MsgBean(bundle, "smsSessionTitle", e);
        msg.addButton("backPB", SEARCH);
        msg.send(this, req, resp);
      }

    } // handleSessionSearch()

   private void handleSessionSearchApply(
      HttpServlet srv,
      HttpServletRequest req,
      HttpServletResponse resp,
      PDContext ctx,
      ResourceBundle bundle) {
      // Handles sessionSearchApply.

      String filterParam = req.getParameter("filter");
      String realmParam = req.getParameter("realm");
      String maxParam = req.getParameter("max");

      try {
       // Refresh is false here, and initialize runs again before the search. The filter, realm and
       // max values are passed as raw strings, and each is null when absent.
       SMSSessionBean sessionBean = SMSSessionBean.getBean(false, req, bundle);
       sessionBean.initialize(ctx, SMSRegistryNameBean.getRegistryName(req, ctx));
       sessionBean.search(filterParam, realmParam, maxParam, ctx, SMSRegistryNameBean.getRegistryName(req, ctx));
          WPMUtil.forward(this, req, resp, "/sms/session.jsp");
      }
      catch (Exception e) {
        MsgBean msg = new MsgBean(bundle, "smsSessionTitle", e);
        msg.addButton("backPB", SEARCH);
        msg.send(this, req, resp);
      }

   } //handleSessionSearchApply()

   private void handleSessionTerminate(
    HttpServlet srv,
    HttpServletRequest req,
    HttpServletResponse resp,
    PDContext ctx,
    ResourceBundle bundle) {
    // Handles sessionTerminate.

     String[] sessions= req.getParameterValues("selected");

     // An empty or missing selection stops before any bean is touched. The selectTerminateSessions
     // message is shown, and back leads to the search page.
     if((sessions==null) || (sessions.length==0)) {
          MsgBean msg = new MsgBean(bundle, "smsSessionTerminateTitle", "selectTerminateSessions");
          msg.addButton("backPB", SEARCH);
          msg.send(this, req, resp);
          return;
      }

     SMSSessionBean sessionBean = SMSSessionBean.getBean(false, req, bundle);

      try {
        // The realm is read from the request rather than the bean, so the posting form must send
        // it along with the selected values.
        String realm = req.getParameter("realm");
        sessionBean.terminate(sessions, realm, ctx, SMSRegistryNameBean.getRegistryName(req, ctx));
        WPMUtil.forward(this, req, resp, "/sms/session.jsp");
      }
      catch (Exception e) {
        MsgBean msg = new MsgBean(bundle, "smsSessionTerminateTitle", e);
        msg.addButton("backPB", SEARCH);
        msg.send(this, req, resp);
      }

   } // handleSessionTerminate()

   private void handleSessionRefresh(
    HttpServlet srv,
    HttpServletRequest req,
    HttpServletResponse resp,
    PDContext ctx,
    ResourceBundle bundle) {
    // Handles sessionRefresh.

     String[] sessions= req.getParameterValues("selected");

     // Same guard as in terminate: with nothing selected, the selectRefreshSessions message is
     // shown and no bean is fetched.
     if((sessions==null) || (sessions.length==0)) {
          MsgBean msg = new MsgBean(bundle, "smsSessionRefreshTitle", "selectRefreshSessions");
          msg.addButton("backPB", SEARCH);
          msg.send(this, req, resp);
          return;
      }

     SMSSessionBean sessionBean = SMSSessionBean.getBean(false, req, bundle);

      try {
        String realm = req.getParameter("realm");
        // The selected values and realm go to refresh instead of terminate, and the result is
        // rendered on the same session page.
        sessionBean.refresh(sessions, realm, ctx, SMSRegistryNameBean.getRegistryName(req, ctx));
        WPMUtil.forward(this, req, resp, "/sms/session.jsp");
      }
      catch (Exception e) {
        MsgBean msg = new MsgBean(bundle, "smsSessionRefreshTitle", e);
        msg.addButton("backPB", SEARCH);
        msg.send(this, req, resp);
      }

    } // handleSessionRefresh()

   private void handleClusterShow(
      HttpServlet srv,
      HttpServletRequest req,
      HttpServletResponse resp,
      PDContext ctx,
      ResourceBundle bundle) {
 // Handles clusters.
      boolean refresh = false;

      String newParam = req.getParameter("new");

      if (newParam!=null && newParam.equalsIgnoreCase("true"))
        refresh = true;

      // The same refresh flag both chooses the bean through getBean and is passed to showClusters.
      SMSClusterBean clusterBean = SMSClusterBean.getBean(refresh, req, bundle);
      try {
        // Request parameters are applied to the bean before showClusters loads the clusters.
        clusterBean.listHandleRequest(req);
        clusterBean.showClusters(refresh, ctx, SMSRegistryNameBean.getRegistryName(req, ctx));

        WPMUtil.forward(this, req, resp, "/sms/cluster.jsp");
      }
      catch (Exception e) {

        MsgBean msg = new MsgBean(bundle, "smsClusterTitle", e);
        msg.addButton("backPB", CLUSTER);
        msg.send(this, req, resp);
      }
    } //handleClusterShow

   private void handleReplicaSetShow(
      HttpServlet srv,
      HttpServletRequest req,
      HttpServletResponse resp,
      PDContext ctx,
      ResourceBundle bundle) {
// Handles replica sets.

      String replicaParam = req.getParameter("replicaSet");
      // This getBean takes no refresh flag. The replicaSet parameter selects which set to show and
      // may be null.
      SMSReplicaSetBean replicaSetBean = SMSReplicaSetBean.getBean(req, bundle);

      try {

         replicaSetBean.showReplicaSet(replicaParam, ctx, SMSRegistryNameBean.getRegistryName(req, ctx));
         WPMUtil.forward(this, req, resp, "/sms/replicaSet.jsp");
      }
     catch (Exception e) {
        MsgBean msg = new MsgBean(bundle, "smsReplicaTitle", e);
        msg.addButton("backPB", CLUSTER);
        msg.send(this, req, resp);
      }

   } // handleReplicaSetShow()

   private void handleKeyShow(
      HttpServlet srv,
      HttpServletRequest req,
      HttpServletResponse resp,
      PDContext ctx,
      ResourceBundle bundle) {
    // Handles key tasks.

      SMSClusterBean clusterBean = SMSClusterBean.getBean(false, req, bundle);

      try {
        // The key view uses the cluster bean obtained with refresh false and renders key.jsp.
        clusterBean.keyShow(ctx, SMSRegistryNameBean.getRegistryName(req, ctx));
        WPMUtil.forward(this, req, resp, "/sms/key.jsp");
      }
      catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "smsClusterTitle", e);
      msg.addButton("backPB", CLUSTER);
      msg.send(this, req, resp);
       }
   } // handleKeyShow()


   private void handleKeyUpdate(
      HttpServlet srv,
      HttpServletRequest req,
      HttpServletResponse resp,
      PDContext ctx,
      ResourceBundle bundle) {
    // Handles update key task.

      MsgBean msg = new MsgBean(bundle,"smsKeyUpdateTitle", "smsKeyUpdateConfirmAbout", MsgBean.QUESTION, req, srv.getServletContext());

      // The confirmation is a QUESTION message built from three message keys. Nothing changes
      // until OK is chosen.
      msg.addMessage("smsKeyUpdateConfirmImpact");
      msg.addMessage("smsKeyUpdateConfirmQuestion");
      // OK requests keyUpdateApply, which performs the update, while Cancel returns to keyShow
      // with no change.
      msg.addButton("okPB", "sms?method=keyUpdateApply");
      msg.addButton("cancelPB", "sms?method=keyShow");
      msg.send(this, req, resp);

   } //handleKeyUpdate()

   private void handleKeyUpdateApply(
      HttpServlet srv,
      HttpServletRequest req,
      HttpServletResponse resp,
      PDContext ctx,
      ResourceBundle bundle) {
   // Handles update key apply task.

      SMSClusterBean clusterBean = SMSClusterBean.getBean(false, req, bundle);

      try {
        // After keyUpdate succeeds, key.jsp is rendered again from the same cluster bean.
        clusterBean.keyUpdate(ctx, SMSRegistryNameBean.getRegistryName(req, ctx));
        WPMUtil.forward(this, req, resp, "/sms/key.jsp");
      }
      catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "smsKeyUpdateTitle", e);
      // On failure, back returns to the key view instead of the cluster list.
      msg.addButton("backPB", KEYSHOW);
      msg.send(this, req, resp);
      }
   }// handleKeyUpdateApply()
}/*class sms*/
