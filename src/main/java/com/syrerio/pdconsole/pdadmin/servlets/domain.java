/*
 * Serves the web pages for listing, viewing, modifying, deleting and creating secure domains,
 * choosing a handler from the "method" request parameter after auth.checkLogin supplies a
 * PDContext. Handlers either forward to a JSP or reply through a MsgBean page whose buttons link
 * back into this servlet with the URL constants below. The session carries state between requests:
 * "securedomainlistbean" holds the list bean built once per session, "securedomainbean" holds the
 * domain shown on the property or create page, and "domainids" carries checked rows from
 * "deletelist" to "deletelistapply". For that reason "deletelist" must run before
 * "deletelistapply", and "createapply" expects a bean left by "create".
 */
package com.syrerio.pdconsole.pdadmin.servlets;

import com.syrerio.pd.jadmin.PDDomain;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.HglListBean;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.common.servlets.auth;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglNode;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;
import com.syrerio.pdconsole.pdadmin.beans.SecureDomainBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class domain
    extends HttpServlet {

  private final String sourceCodeID = "$Id: @(#)80  " +
      "1.23 src/pd_web_console/pdadmin/java/servlets/domain.java, pd.web_console, " +
      "am610, 110120a 10/09/16 08:54:13 @(#) $";

  /**
   * Building blocks for the links and buttons that call back into this servlet; any value appended
   * after "id=" or "delreg=" must already be URL-encoded, e.g. DELETE + "d1" gives
   * "domain?method=deleteapply&delreg=false&id=d1".
   */
  static String BASE = "domain?method=";
  static String LIST = BASE + "list";
  static String PROPS = BASE + "props&id=";
  static String LISTDELETE = BASE + "deletelistapply&delreg=";
  static String CREATE = BASE + "create";
  static String DELETE = BASE + "deleteapply&delreg=false&id=";
  static String REGDELETE = BASE + "deleteapply&delreg=true&id=";

  public void doGet(HttpServletRequest req,
                    HttpServletResponse resp) {
    // The request encoding has to be set before any parameter is read, or non-ASCII domain names
    // would be decoded with the container default.
    try {
      req.setCharacterEncoding("UTF-8");
    }
    catch (Exception ex) {

    }
    resp.setContentType("text/html;charset=UTF-8");
    // A null context means checkLogin has already written its own response, so nothing more may be
    // sent.
    PDContext ctx = auth.checkLogin(this, req, resp);
    if (ctx == null) {
      return;
    }

    ResourceBundle bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm",
                                                    req.getLocale());
    String method = (String) req.getParameter("method");

    // A missing method gets an error page with a way back to the welcome page rather than a
    // default action.
    if (method == null) {
      MsgBean msg = new MsgBean(bundle,
                               "",
                               "ERROR: domain method == null");
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
      return;
    }

    // Method names match case-insensitively, so "LIST" and "list" reach the same handler.
    if (method.equalsIgnoreCase("list")) {
      handleList(this, req, resp, ctx, bundle);
    }
    else if (method.equalsIgnoreCase("props")) {
      handleProps(this, req, resp, ctx, bundle);
    }
    else if (method.equalsIgnoreCase("modify")) {
      handleModify(this, req, resp, ctx, bundle);
    }
    else if (method.equalsIgnoreCase("delete")) {
      handleDelete(this, req, resp, ctx, bundle);
    }
    else if (method.equalsIgnoreCase("deleteapply")) {
      handleDeleteApply(this, req, resp, ctx, bundle);
    }
    else if (method.equalsIgnoreCase("deletelist")) {
      handleDeleteList(this, req, resp, ctx, bundle);
    }
    else if (method.equalsIgnoreCase("deletelistapply")) {
      handleDeleteListApply(this, req, resp, ctx, bundle);
    }
    else if (method.equalsIgnoreCase("create")) {
      handleCreate(this, req, resp, ctx, bundle);
    }
    else if (method.equalsIgnoreCase("createapply")) {
      handleCreateApply(this, req, resp, ctx, bundle);
    }
    else {
      MsgBean msg = new MsgBean(bundle,
                               "",
                               "ERROR: domain method unknown" + HglUtil.encodeHtml(method));
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
      return;
    }
  }

  public void doPost(HttpServletRequest req,
                     HttpServletResponse resp) {
    // POST is treated exactly like GET, so forms may submit with either verb.
    doGet(req, resp);
  }

  /**
   * URL-encodes a value for use in a query string, with spaces as %20 instead of "+"; a literal
   * plus is already %2B at that point, so only spaces change, e.g. "my domain+x" becomes
   * "my+domain%2Bx" and then "my%20domain%2Bx". Null passes through as null.
   */
  private static String encodeParam(String value) {
    if (value == null) {
      return null;
    }
    try {
      return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }
    catch (UnsupportedEncodingException ex) {
      // UTF-8 support is required of every Java platform, so this is reached only if that
      // requirement fails.
      throw new IllegalStateException(ex.toString());
    }
  }

  private void handleList(HttpServlet srv,
                          HttpServletRequest req,
                          HttpServletResponse resp,
                          PDContext ctx,
                          ResourceBundle bundle) {
    HglList list;

    HglListBean bean = (HglListBean) req.getSession()
        .getAttribute("securedomainlistbean");

    // The list bean, its buttons and its headers are built only on the first list request of a
    // session; later requests reuse them and only refill the rows.
    if (bean == null) {
      HglList list_log = new HglList(bundle, "domain");
      bean = new HglListBean(bundle, list_log);
      req.getSession().setAttribute("securedomainlistbean", bean);
      // sets the page title of the list
      bean.setPageTitle(bean.getString("secDomainListTitle"));
      bean.setHelpPage(bean.getString("secDomainListHelpPage"));

      HglButton[] btns = new HglButton[1];
      btns[0] = new HglButton(bean.getString("createPB"),
                               "location='domain?method=create&new=true'");
      list_log.addButton(btns[0]);

      AttrValue[] inputs = new AttrValue[1];
      // The delete button submits the checked rows with method=deletelist, which leads to the
      // confirmation page.
      inputs[0] = new AttrValue("method", "deletelist");
      HglButton[] btns2 = new HglButton[1];
      btns2[0] = new HglButton(bean.getString("deletePB"), null, inputs);
      list_log.addSelectedButton(btns2[0]);

      // Additional request parameters that are passed in with the button
      // (or link) press to retrieve the list object.
      inputs = new AttrValue[1];
      inputs[0] = new AttrValue("method", "list");
      list_log.setExtraParams(inputs);
      // Don't show the Select All checkbox
      list_log.setShowDetailsCheckbox(false);
      HglList.Header[] headings = new HglList.Header[2];
      headings[0] = new HglList.Header(bean.getString("selectLabel"));
      headings[1] = new HglList.Header(bean.getString("secDomainNameLabel"));

      // Set the title header row
      list_log.setHeaders(headings);
    }

    list = bean.getList();
    // The bean is also put on the request so that hgllist.jsp can render it.
    HglListBean.setRequestBean(req, bean);

    // --------------------------------------------------------------
    // Handle any input that the user might have made prior to this
    // servlet.
    // The following method acts like the constructor and populates the
    // list with your data.
    // --------------------------------------------------------------
    try {
      // When handleRequest reports that it has handled this request, the page is shown at once
      // without asking for the domain list again.
      if (list.handleRequest(req)) {
        WPMUtil.forward(this, req, resp, "/hgllist.jsp");
        return;
      }

      // --------------------------------------------------------------
      // Control has not been passed to another servlet.
      // --------------------------------------------------------------
      PDMessages msgs = new PDMessages();
      ArrayList domains = PDDomain.listDomains(ctx, msgs);

      // Both a null list and an empty list pick the "no domains" message.
      bean.setListMsg(domains == null || domains.size() <= 0 ?
                           bean.getString("noSecDomainListMsg") :
                           bean.getString("secDomainListMsg"));
      if (domains != null) {
        String url = PROPS;
        HglNode[] nodes = new HglNode[domains.size()];
        for (int i = 0; i < domains.size(); i++) {
          String name = (String) domains.get(i);
          // Each row has one column whose cell links to the domain's property page, e.g. name "my
          // domain" links to "domain?method=props&id=my%20domain".
          HglNode node = new HglNode(name);
          String tmp = (String) HglLink.getLink(name,
                                                 url + encodeParam(name),
                                                 "wclHyperLink").
              toString();
          node.addColumn(name, tmp);
          nodes[i] = node;
        }
        list.setList(nodes);
      }

      WPMUtil.forward(this, req, resp, "/hgllist.jsp");
    } catch (Exception e) {
      // Any failure while listing becomes an error page titled with the list title and a back
      // button to the welcome page.
      MsgBean msg = new MsgBean(bundle,
                               "secDomainListTitle", e);
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
    }
  }

  private void handleProps(HttpServlet srv,
                           HttpServletRequest req,
                           HttpServletResponse resp,
                           PDContext ctx,
                           ResourceBundle bundle) {
    String id = (String) req.getParameter("id");

    try {
      // A new bean is built from the id on every view and replaces the session copy, so the
      // property page always shows what the constructor loaded.
      SecureDomainBean secDomain = new SecureDomainBean(ctx, id, bundle);
      req.getSession().setAttribute("securedomainbean", secDomain);
      WPMUtil.forward(this, req, resp, "/domain/domainProp.jsp");
    } catch (Exception e) {
      MsgBean msg = new MsgBean(bundle,
                               "domainPropTitle", e);
      msg.addButton("backPB", LIST);
      msg.send(this, req, resp);
    }
  }

  private void handleModify(HttpServlet srv,
                            HttpServletRequest req,
                            HttpServletResponse resp,
                            PDContext ctx,
                            ResourceBundle bundle) {
    String id = (String) req.getParameter("id");
    String desc = (String) req.getParameter("desc");

    try {
      // The bean is loaded fresh from the id, so only the description from the form is changed
      // before modify is called.
      SecureDomainBean secDomain = new SecureDomainBean(ctx, id, bundle);
      req.getSession().setAttribute("securedomainbean", secDomain);
      secDomain.setDescription(desc);
      secDomain.modify();
      // After a successful change the property page is rebuilt by handleProps, which loads the
      // domain again instead of showing the edited bean.
      handleProps(srv, req, resp, ctx, bundle);
      return;
    } catch (Exception e) {
      MsgBean msg = new MsgBean(bundle,
                               "domainPropTitle", e);
      // On failure the back button returns to the property page of the same domain.
      msg.addButton("backPB", PROPS + encodeParam(id));
      msg.send(this, req, resp);
    }
  }

  private void handleDelete(HttpServlet srv,
                            HttpServletRequest req,
                            HttpServletResponse resp,
                            PDContext ctx,
                            ResourceBundle bundle) {
    String id = (String) req.getParameter("id");

    // Only a confirmation page is shown here; the actual delete happens in handleDeleteApply when
    // one of its buttons is pressed.
    MsgBean msg = new MsgBean(bundle,
                             "deleteDomainTitle",
                             "deleteSecDomainConfirm",
                             MsgBean.QUESTION, req, srv.getServletContext());
    // The id is encoded once and used in all three button targets; cancel goes back to the
    // domain's property page.
    String encodedId = encodeParam(id);
    msg.addButton("deletePB", DELETE + encodedId);
    msg.addButton("deleteSecDomainWithRegPB", REGDELETE + encodedId, true);
    msg.addButton("cancelPB", PROPS + encodedId);
    msg.setHelpPage("deleteDomainHelpPage");
    msg.send(this, req, resp);
  }

  private void handleDeleteApply(HttpServlet srv,
                                 HttpServletRequest req,
                                 HttpServletResponse resp,
                                 PDContext ctx,
                                 ResourceBundle bundle) {
    boolean delete_reg_entry;
    String id = (String) req.getParameter("id");
    String delreg = (String) req.getParameter("delreg");
    // Only the exact lowercase string "true" turns on deletion of the registry entry; "TRUE", a
    // missing value or anything else means false.
    delete_reg_entry = ( (delreg != null) && delreg.equals("true")) ?
        true : false;
    try {
      PDMessages msgs = new PDMessages();
      PDDomain.deleteDomain(ctx, id, delete_reg_entry, msgs);
      MsgBean msg = new MsgBean(bundle,
                               "deleteDomainTitle",
                               "domainDeletedMsg",
                               MsgBean.SUCCESS);
      msg.addButton("backPB", LIST);
      msg.send(this, req, resp);
      return;
    } catch (Exception e) {
      MsgBean msg = new MsgBean(bundle,
                               "deleteDomainTitle", e);
      msg.addButton("backPB", LIST);
      msg.send(this, req, resp);
    }
  }

  private void handleDeleteList(HttpServlet srv,
                                HttpServletRequest req,
                                HttpServletResponse resp,
                                PDContext ctx,
                                ResourceBundle bundle) {
    // "selected" carries one value per checked row of the list page.
    String[] domainids = (String[]) req.getParameterValues("selected");

    if ( (domainids == null) || (domainids.length == 0)) {
      // Display error
      MsgBean msg = new MsgBean(bundle,
                               "deleteDomainListTitle",
                               "selectDeleteDomain");
      msg.addButton("backPB", LIST);
      msg.send(this, req, resp);
      return;
    }
    // The selection is stored in the session because the confirmation buttons link to LISTDELETE
    // without the ids.
    req.getSession().setAttribute("domainids", domainids);
    MsgBean msg = new MsgBean(bundle,
                             "deleteDomainListTitle",
                             "deleteDomainListConfirm",
                             MsgBean.QUESTION, req, srv.getServletContext());
    // Both delete buttons reach handleDeleteListApply and differ only in the delreg value they
    // pass.
    msg.addButton("deleteSecDomainPB", LISTDELETE + "false");
    msg.addButton("deleteSecDomainWithRegPB", LISTDELETE + "true", true);
    msg.addButton("cancelPB", LIST);
    msg.setHelpPage("deleteDomainHelpPage");
    msg.send(this, req, resp);
  }

  private void handleDeleteListApply(HttpServlet srv,
                                     HttpServletRequest req,
                                     HttpServletResponse resp,
                                     PDContext ctx,
                                     ResourceBundle bundle) {
    boolean delete_reg_entry;

    // The ids come from the session copy saved by handleDeleteList, not from this request's
    // parameters.
    String[] domainids = (String[]) req.getSession().getAttribute("domainids");

    // With no saved selection there is nothing to delete, so the list is simply shown again.
    if ( (domainids == null) || (domainids.length == 0)) {
      handleList(this, req, resp, ctx, bundle);
      return;
    }

    String name = null;
    String delreg = (String) req.getParameter("delreg");
    delete_reg_entry = ( (delreg != null) && delreg.equals("true")) ?
        true : false;
    try {
      PDMessages msgs = new PDMessages();
      // Domains are deleted one at a time in selection order; the first exception ends the loop,
      // so domains before it stay deleted and those after it are not attempted.
      for (int i = 0; i < domainids.length; i++) {
        name = domainids[i];
        PDDomain.deleteDomain(ctx, name, delete_reg_entry, msgs);
      }
      // After every delete succeeds the user lands on the refreshed list instead of a success
      // message.
      handleList(srv, req, resp, ctx, bundle);
      return;
    } catch (Exception e) {
      ConsoleException ce = new ConsoleException(e);
      // name still holds the id whose deletion threw, so the error page can say which domain
      // failed.
      ce.setName(name);
      MsgBean msg = new MsgBean(bundle,
                               "deleteDomainListTitle", ce);
      msg.addButton("backPB", LIST);
      msg.send(this, req, resp);
      return;
    }
  }

  private void handleCreate(HttpServlet srv,
                            HttpServletRequest req,
                            HttpServletResponse resp,
                            PDContext ctx,
                            ResourceBundle bundle) {

    SecureDomainBean secDomain = SecureDomainBean.getBean(req);
    String newpage = (String) req.getParameter("new");

    // The session bean is kept, with the values typed earlier, unless there is none yet or the
    // request asks for a new form with new=true; CREATE carries no "new", so returning from a
    // failed create keeps the entered values.
    if (secDomain == null || (newpage != null && newpage.equalsIgnoreCase("true"))) {
      secDomain = new SecureDomainBean(bundle);
      req.getSession().setAttribute("securedomainbean", secDomain);
    }

    // The shared property JSP is switched into create mode for this bean.
    secDomain.setCreate(true);
    WPMUtil.forward(this, req, resp, "/domain/domainProp.jsp");
  }

  private void handleCreateApply(HttpServlet srv,
                                 HttpServletRequest req,
                                 HttpServletResponse resp,
                                 PDContext ctx,
                                 ResourceBundle bundle) {
    SecureDomainBean secDomain = SecureDomainBean.getBean(req);
    // Without a bean in the session, for example after the session expired, the empty create form
    // is shown again.
    if (secDomain == null) {
      System.out.println(
          "domain.java handleCreateApply() : SecureDomainBean == null");
      handleCreate(srv, req, resp, ctx, bundle);
      return;
    }
    String id = (String) req.getParameter("id");
    String desc = (String) req.getParameter("desc");
    String adminid = (String) req.getParameter("adminid");
    String adminpwd = (String) req.getParameter("adminpwd");
    String adminvpwd = (String) req.getParameter("adminvpwd");

    try {
      // The setters run inside the try so that a rejected value, such as a password and
      // confirmation pair that setAdminPwd refuses, produces the same error page as a failed
      // create.
      secDomain.setId(id);
      secDomain.setDescription(desc);
      secDomain.setAdminId(adminid);
      secDomain.setAdminPwd(adminpwd, adminvpwd);
      SecureDomainBean.create(ctx, secDomain);
      MsgBean msg = new MsgBean(bundle, "secDomainCreateTitle",
                                 "secDomainCreatedMsg", MsgBean.SUCCESS);
      // The success page links to the new domain's properties and offers to create another or
      // return to the list.
      msg.addLink(id, PROPS + encodeParam(id), true);
      msg.addButton("createAnotherPB", CREATE);
      msg.addButton("donePB", LIST);
      msg.send(this, req, resp);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle,
                               "secDomainCreateTitle", e);
      // Back goes to CREATE without new=true, so the form reopens with the values the user already
      // entered.
      msg.addButton("backPB", CREATE);
      msg.send(this, req, resp);
      return;
    }
  }

}
