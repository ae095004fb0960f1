/*
 * Serves the global policy pages. Every GET or POST is decoded as UTF-8, checked for a login, and
 * dispatched on the case-insensitive method parameter to a view handler or a modify handler. Both
 * handlers work on a PolicyBean kept in the HTTP session under globalpolicybean. The view handler
 * creates that bean when it is missing or when new=true is sent, then forwards to the global
 * policy JSP. The modify handler applies the request to the same bean, re-reads the policy, and
 * reuses the view handler to render the result. Failures are shown through a MsgBean page with a
 * back button.
 */
package com.syrerio.pdconsole.pdadmin.servlets;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.common.servlets.auth;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;
import com.syrerio.pdconsole.pdadmin.beans.PolicyBean;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class policy extends HttpServlet {
  /*
   * Internal policy Class
   *
   * Policy Methods/Options:
   *   props          Show global policy
   *   setpolicy      Set global policy
   */

  /**
  * The source code ID.
  */
  private final String sourceCodeID = "$Id: @(#)81  1.12 src/pd_web_console/pdadmin/java/servlets/policy.java, pd.web_console, am610, 110120a 10/09/16 08:55:14 @(#) $";

  /**
   * Prefix for links back into this servlet. PROPS appends the props method, giving
   * policy?method=props, which handleModify uses as the back target on its error page.
   */
  static String BASE = "policy?method=";

  /**
  * The URL for view properties.
  */
  static String PROPS = BASE+"props";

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

    // A null context ends the request here with no further output from this servlet. Otherwise the
    // context is passed on to whichever handler is chosen.
    if ((ctx = auth.checkLogin(this, req, resp)) == null) return;

    bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale());
    String method = req.getParameter("method");

    if (method == null) {
      MsgBean msg = new MsgBean(bundle, "", "ERROR: policy method == null");
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
    }
    else if (method.equalsIgnoreCase("props"))
      handleProps(this, req, resp, ctx, bundle);

    else if (method.equalsIgnoreCase("setpolicy"))
      handleModify(this, req, resp, ctx, bundle);

    else {
      // The unknown method name is echoed back on the page, so it is HTML-encoded first.
      MsgBean msg = new MsgBean(bundle, "", "ERROR: policy method unknown: "+ HglUtil.encodeHtml(method));
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
    }

  }/*doGet()*/


  /**
   * Processes an HTTP POST response
   */
  public void doPost(
    HttpServletRequest req,
    HttpServletResponse resp) {
    // POST goes through the same dispatch as GET, so both form posts and links reach the handlers.
    doGet(req, resp);
  }/*doPost*/

  ///////////////////////////////////////////////////////////////////////////
  //
  //        HANDLE PROPERTIES
  //
  ///////////////////////////////////////////////////////////////////////////

  private void handleProps(
    HttpServlet srv,
    HttpServletRequest req,
    HttpServletResponse resp,
    PDContext ctx,
    ResourceBundle bundle) {
    String newpage;
    boolean refresh = false;

    try {
      newpage = req.getParameter("new");
      // Only a case-insensitive true forces a reload. For example, new=TRUE gives refresh true,
      // while new=yes or a missing parameter gives false.
      refresh = ((newpage!=null && newpage.equalsIgnoreCase("true")) ? true : false);

      PolicyBean policyBean = (PolicyBean)req.getSession().getAttribute("globalpolicybean");
      // A new bean is built on refresh or on the first visit and stored in the session, so a later
      // setpolicy request modifies the same bean this page showed.
      if ( refresh || policyBean == null ) {
        policyBean = new PolicyBean(ctx, bundle);
        req.getSession().setAttribute("globalpolicybean", policyBean);
      }

     WPMUtil.forward(this, req, resp, "/policy/globalPolicy.jsp");
    } catch (Exception pde) {
      MsgBean msg = new MsgBean(bundle, "globalPolicyTitle", pde);
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
    }

  }/*handleProps()*/


  private void handleModify(
    HttpServlet srv,
    HttpServletRequest req,
    HttpServletResponse resp,
    PDContext ctx,
    ResourceBundle bundle) {

    PolicyBean policyBean = (PolicyBean)req.getSession().getAttribute("globalpolicybean");
    // With no bean in the session, nothing is modified and the page is simply shown, which builds
    // a new bean.
    if (policyBean == null) {
      System.out.println("policy.java handleModify() : PolicyBean == null");
      handleProps(srv, req, resp, ctx, bundle);
      return;
    }

    try {
      policyBean.modify(req);
      // The policy is re-read after modify because handleProps reuses this session bean (refresh
      // stays false unless new=true is sent).
      policyBean.getPolicy();

      handleProps(srv, req, resp, ctx, bundle);
    } catch (Exception pde) {
      MsgBean msg = new MsgBean(bundle, "globalPolicyTitle", pde);
      // Back leads to the props view, where the session bean is still present.
      msg.addButton("backPB", PROPS);
      msg.send(this, req, resp);
    }
  }/*handleModify()*/

}/*class policy*/
