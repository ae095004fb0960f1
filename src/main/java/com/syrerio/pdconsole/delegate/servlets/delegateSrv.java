/*
 * Routes every request for the delegated-administration console to one handler, chosen by the
 * "method" request parameter, after confirming the login and building the ConsoleUser for the
 * logged-in id. Handlers share state across requests through beans: DomainBean is kept in the
 * session under "domainbean", and the list, user, role and message beans are fetched again through
 * their getBean methods. Most changes take two or three requests. A list page is followed by a
 * confirm page that records the selection in a bean, then an "...apply" request that reads that
 * selection back, makes the change and redisplays the list by calling the list handler directly.
 * Results are rendered either by forwarding to a JSP through WPMUtil.forward or by sending a
 * MsgBean page, whose buttons are URLs built from the static constants below.
 */
package com.syrerio.pdconsole.delegate.servlets;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMHistory;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.HglListBean;
import com.syrerio.pdconsole.common.beans.LoginBean;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.common.beans.UserCareBean;
import com.syrerio.pdconsole.common.servlets.auth;
import com.syrerio.pdconsole.delegate.base.ConsoleUser;
import com.syrerio.pdconsole.delegate.base.DelegateDomain;
import com.syrerio.pdconsole.delegate.base.DomainGroup;
import com.syrerio.pdconsole.delegate.base.Resource;
import com.syrerio.pdconsole.delegate.beans.AddUserToDomainBean;
import com.syrerio.pdconsole.delegate.beans.AvailableRolesBean;
import com.syrerio.pdconsole.delegate.beans.DomainBean;
import com.syrerio.pdconsole.delegate.beans.DomainCreateBean;
import com.syrerio.pdconsole.delegate.beans.DomainListBean;
import com.syrerio.pdconsole.delegate.beans.DomainRoleListBean;
import com.syrerio.pdconsole.delegate.beans.DomainRoleUsersBean;
import com.syrerio.pdconsole.delegate.beans.RoleActivationBean;
import com.syrerio.pdconsole.delegate.beans.RoleBean;
import com.syrerio.pdconsole.delegate.beans.RoleListBean;
import com.syrerio.pdconsole.delegate.beans.UserDelBean;
import com.syrerio.pdconsole.delegate.beans.UserDomainSearchBean;
import com.syrerio.pdconsole.delegate.beans.UserListBean;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet with no instance state apart from an identifier string; everything a handler needs
 * arrives as parameters or through request, session and bean lookups, so one instance can serve
 * concurrent requests.
 */
public class delegateSrv extends HttpServlet {

  private final String delegateSrv_java_sourceCodeID = "$Id: @(#)97  1.8.1.24 src/pd_web_console/delegate/java/servlets/delegateSrv.java, pd.web_console, am610, 080214a 07/09/13 22:37:41 @(#) $";

  /**
   * Relative URL prefix for this servlet's own actions; its "method" parameter picks the handler
   * branch in doGet. Constants ending in "=" expect the caller to append a value, e.g. DOMAINPROPS
   * + "d1" gives "delegate?method=domainprops&domainid=d1".
   */
  static String BASE = "delegate?method=";
  /**
   * The two list URLs differ only in the type value that handleDomainList tests: "mydomains" shows
   * top-level domains, and anything else shows subdomains of the domainid parameter.
   */
  static String DOMAINLIST = BASE + "domainlist&type=subdomainlist";
  static String EPRISELIST = BASE + "domainlist&type=mydomains";

  /**
   * The caller appends the list type here, and addDomainId then adds the domain, so the apply step
   * can redisplay the same list it came from.
   */
  static String DOMAINSDELETEAPPLY = BASE + "deletedomainsapply&type=";
  static String DOMAINPROPS = BASE + "domainprops&domainid=";
  static String DOMAINROLES = BASE + "domainroles&domainid=";
  static String DOMAINREMOVEROLES = BASE + "removerolesapply&domainid=";
  static String AVAILABLEROLES = BASE + "availableroles&domainid=";

  /**
   * USERLIST, DELETEUSERS, DELETEUSERSWITHREG, REMOVEUSERS, USERCREATE and ADDUSER all end in
   * "type=", so the user-kind code travels on each step of the user flows.
   */
  static String USERLIST = BASE + "userlist&type=";
  static String DELETEUSERS = BASE + "deleteusersapply&type=";
  /**
   * Carries withreg=true; handleDeleteUsersApply passes true to PDUser.deleteUser only when this
   * exact value is present.
   */
  static String DELETEUSERSWITHREG = BASE + "deleteusersapply&withreg=true&type=";
  static String REMOVEUSERS = BASE + "removeusersapply&type=";
  static String USERPROPS = BASE + "userprops&new=true&userid=";
  static String USERCREATE = BASE + "usercreate&type=";
  static String ADDUSER = BASE + "adduser&type=";

  /**
   * Has no trailing parameter because creating an enterprise needs no parent domain; DOMAINCREATE
   * needs the parent's domainid appended.
   */
  static String EPRISECREATE = BASE + "createent";
  static String DOMAINCREATE = BASE + "createdomain&domainid=";

  static String ROLELIST = BASE + "rolelist";
  static String ROLESDELETEAPPLY = BASE + "deleterolesapply";
  /**
   * Has no roleid because handleDeleteRole takes the role name from the RoleBean found by
   * RoleBean.getBean(req), not from the URL.
   */
  static String ROLEDELETEAPPLY = BASE + "deleteroleapply";
  static String ROLEPROPS = BASE + "roleprops&roleid=";
  static String ROLECREATE = BASE + "createrole";
  static String ROLEACTIVATE = BASE + "roleactivate&roleid=";
  static String ROLEDEACTIVATE = BASE + "roledeactivate&roleid=";

  /**
   * Public, unlike the other URL constants, so code outside this class can link to the password
   * page and the user search page.
   */
  public static String PWD = BASE + "usercare";
  public static String USERSEARCH = BASE + "usersearch";

  /**
   * Does the work shared by every request: UTF-8 handling, the login check, the resource bundle,
   * the ConsoleUser and history bookkeeping. It then picks exactly one handler by comparing
   * "method" case-insensitively against a fixed list of action names.
   */
  public void doGet(HttpServletRequest req, HttpServletResponse resp) {

    // ----------------------------------------------------------------
    // Set character encoding to UTF-8 and response to text/html;charset=UTF-8
    // ----------------------------------------------------------------
    try {
      // The request encoding must be set before any parameter is read, or non-ASCII form values
      // would be decoded with the container default. A failure is ignored and processing continues
      // with whatever encoding the container uses.
      req.setCharacterEncoding("UTF-8");
    }
    catch (Exception e) {
    }
    resp.setContentType("text/html;charset=UTF-8");

    // ----------------------------------------------------------------
    // Check authentication.
    // ----------------------------------------------------------------
    PDContext ctx = auth.checkLogin(this, req, resp);
    // A null context means the login check did not succeed; the handler stops here and writes
    // nothing more to the response.
    if (ctx == null)
      return;

    // The login id read from this bean selects which ConsoleUser is built below; the role and
    // password handlers read it again later.
    LoginBean loginbean = LoginBean.getLoginBean(req, resp);

    // One bundle, localized to the browser's locale, is passed to every handler so all titles,
    // messages and button labels come from the same resource file.
    ResourceBundle bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale());
    ConsoleUser consoleuser = null;
    try {
      // If the ConsoleUser cannot be built, no handler runs; an error page offers only a button
      // back to pdwelcome.jsp, because there is no history position to return to yet.
      consoleuser = ConsoleUser.getBean(req, ctx, loginbean.getId());
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "", e);
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
      return;
    }

    String method = req.getParameter("method");
    // A request without "method" cannot be routed, so it gets the same kind of error page as an
    // unknown method value.
    if (method == null) {
      MsgBean msg = new MsgBean(bundle, "", "ERROR: delegate method == null");
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
      return;
    }

    // Runs before the dispatch for every request that has a method, so the history is handled even
    // for actions that never call WPMHistory.put below.
    WPMHistory.handleRequest(req);

    // Display branches follow their handler with WPMHistory.put(req). Confirm and apply branches
    // do not. As a result, the back and cancel buttons built from WPMHistory.get point at a page
    // view, not at a request that would repeat a change.
    if (method.equalsIgnoreCase("domainlist")) {
      handleDomainList(this, req, resp, ctx, consoleuser, bundle);
      WPMHistory.put(req);
    }
    else
      if (method.equalsIgnoreCase("deletedomains")) {
        handleDeleteDomains(this, req, resp, ctx, consoleuser, bundle);
      }
      else
        if (method.equalsIgnoreCase("deletedomainsapply")) {
          handleDeleteDomainsApply(this, req, resp, ctx, consoleuser, bundle);
        }

        else
          if (method.equalsIgnoreCase("createent")) {
            // "createent" and "createdomain" share one handler; the boolean chooses between a new
            // enterprise with no parent and a subdomain of the current DomainBean.
            handleCreateDomain(this, req, resp, ctx, consoleuser, bundle, true);
            WPMHistory.put(req);
          }
          else
            if (method.equalsIgnoreCase("createdomain")) {
              handleCreateDomain(this, req, resp, ctx, consoleuser, bundle, false);
              WPMHistory.put(req);
            }
            else
              if (method.equalsIgnoreCase("createdomainapply")) {
                handleCreateDomainApply(this, req, resp, ctx, consoleuser, bundle);
              }
              else
                if (method.equalsIgnoreCase("domainprops")) {
                  handleDomainProps(this, req, resp, ctx, consoleuser, bundle);
                  WPMHistory.put(req);
                }
                else
                  if (method.equalsIgnoreCase("domainmodify")) {
                    handleDomainModify(this, req, resp, ctx, consoleuser, bundle);
                  }
                  else
                    if (method.equalsIgnoreCase("domainroles")) {
                      handleDomainRoles(this, req, resp, ctx, consoleuser, bundle);
                      WPMHistory.put(req);
                    }
                    else
                      if (method.equalsIgnoreCase("availableroles")) {
                        handleShowAvailableRoles(this, req, resp, ctx, consoleuser, bundle);
                        WPMHistory.put(req);
                      }
                      else
                        if (method.equalsIgnoreCase("addrolesapply")) {
                          handleAddDomainRolesApply(this, req, resp, ctx, consoleuser, bundle);
                        }
                        else
                          if (method.equalsIgnoreCase("removeroles")) {
                            handleRemoveDomainRoles(this, req, resp, ctx, consoleuser, bundle);
                          }
                          else
                            if (method.equalsIgnoreCase("removerolesapply")) {
                              handleRemoveDomainRolesApply(this, req, resp, ctx, consoleuser, bundle);
                            }
                            else
                              if (method.equalsIgnoreCase("domainroleusers")) {
                                handleDomainRoleUsers(this, req, resp, ctx, consoleuser, bundle);
                                WPMHistory.put(req);
                              }
                              else
                                if (method.equalsIgnoreCase("domainroleusersapply")) {
                                  handleDomainRoleUsersApply(this, req, resp, ctx, consoleuser, bundle);
                                }
                                else
                                  if (method.equalsIgnoreCase("userlist")) {
                                    handleUserList(this, req, resp, ctx, consoleuser, bundle);
                                    WPMHistory.put(req);
                                  }
                                  else
                                    if (method.equalsIgnoreCase("deleteusers")) {
                                      handleDeleteUsers( this, req, resp, ctx, consoleuser, bundle);
                                    }
                                    else
                                      if (method.equalsIgnoreCase("deleteusersapply")) {
                                        handleDeleteUsersApply( this, req, resp, ctx, consoleuser, bundle);
                                      }
                                      else
                                        if (method.equalsIgnoreCase("removeusers")) {
                                          handleRemoveUsers( this, req, resp, ctx, consoleuser, bundle);
                                        }
                                        else
                                          if (method.equalsIgnoreCase("removeusersapply")) {
                                            handleRemoveUsersApply( this, req, resp, ctx, consoleuser, bundle);
                                          }
                                          else
                                            if (method.equalsIgnoreCase("userprops")) {
                                              handleUserProps(this, req, resp, ctx, consoleuser, bundle);
                                              WPMHistory.put(req);
                                            }
                                            else
                                              if (method.equalsIgnoreCase("usermodify")) {
                                                handleUserModify(this, req, resp, ctx, consoleuser, bundle);
                                              }
                                              else
                                                if (method.equalsIgnoreCase("usermodifyroles")) {
                                                  handleUserModifyRoles(this, req, resp, ctx, consoleuser, bundle);
                                                }
                                                else
                                                  if (method.equalsIgnoreCase("usercreate")) {
                                                    handleUserCreate(this, req, resp, ctx, consoleuser, bundle);
                                                    WPMHistory.put(req);
                                                  }
                                                  else
                                                    if (method.equalsIgnoreCase("usercreateapply")) {
                                                      handleUserCreateApply(this, req, resp, ctx, consoleuser, bundle);
                                                    }
                                                    else
                                                      if (method.equalsIgnoreCase("adduser")) {
                                                        handleAddUser(this, req, resp, ctx, consoleuser, bundle);
                                                        WPMHistory.put(req);
                                                      }
                                                      else
                                                        if (method.equalsIgnoreCase("adduserapply")) {
                                                          handleAddUserApply(this, req, resp, ctx, consoleuser, bundle);
                                                        }
                                                        else
                                                          if (method.equalsIgnoreCase("rolelist")) {
                                                            handleRoleList(this, req, resp, ctx, consoleuser, bundle);
                                                            WPMHistory.put(req);
                                                          }
                                                          else
                                                            if (method.equalsIgnoreCase("deleteroles")) {
                                                              handleRolesDelete( this, req, resp, ctx, consoleuser, bundle);
                                                            }
                                                            else
                                                              if (method.equalsIgnoreCase("deleterolesapply")) {
                                                                handleRolesDeleteApply(this, req, resp, ctx, consoleuser, bundle);
                                                              }
                                                              else
                                                                if (method.equalsIgnoreCase("roleprops")) {
                                                                  handleRoleProps(this, req, resp, ctx, consoleuser, bundle);
                                                                  WPMHistory.put(req);
                                                                }
                                                                else
                                                                  if (method.equalsIgnoreCase("rolemodify")) {
                                                                    handleRoleModify(this, req, resp, ctx, consoleuser, bundle);
                                                                  }
                                                                  else
                                                                    if (method.equalsIgnoreCase("deleterole")) {
                                                                      handleDeleteRole(this, req, resp, ctx, consoleuser, bundle);
                                                                    }
                                                                    else
                                                                      if (method.equalsIgnoreCase("deleteroleapply")) {
                                                                        // "deleteroleapply" is routed to the same handler as
                                                                        // "deleterole"; handleDeleteRole reads the method
                                                                        // parameter again to tell the confirm step from the
                                                                        // delete step.
                                                                        handleDeleteRole( this, req, resp, ctx, consoleuser, bundle);
                                                                      }
                                                                      else
                                                                        if (method.equalsIgnoreCase("createrole")) {
                                                                          handleRoleCreate( this, req, resp, ctx, consoleuser, bundle);
                                                                          WPMHistory.put(req);
                                                                        }
                                                                        else
                                                                          if (method.equalsIgnoreCase("createroleapply")) {
                                                                            handleRoleCreateApply( this, req, resp, ctx, consoleuser, bundle);
                                                                          }
                                                                          else
                                                                            if (method.equalsIgnoreCase("roleactivate")) {
                                                                              // Activation and deactivation share handlers, with
                                                                              // the boolean selecting the direction, e.g.
                                                                              // "roledeactivate" calls handleRoleActivation with
                                                                              // false.
                                                                              handleRoleActivation( this, req, resp, ctx, consoleuser, bundle, true);
                                                                              WPMHistory.put(req);
                                                                            }
                                                                            else
                                                                              if (method.equalsIgnoreCase("roleactivateapply")) {
                                                                                handleRoleActivationApply( this, req, resp, ctx, consoleuser, bundle, true);
                                                                              }
                                                                              else
                                                                                if (method.equalsIgnoreCase("roledeactivate")) {
                                                                                  handleRoleActivation( this, req, resp, ctx, consoleuser, bundle, false);
                                                                                  WPMHistory.put(req);
                                                                                }
                                                                                else
                                                                                  if (method.equalsIgnoreCase("roledeactivateapply")) {
                                                                                    handleRoleActivationApply( this, req, resp, ctx, consoleuser, bundle, false);
                                                                                  }
                                                                                  else
                                                                                    if (method.equalsIgnoreCase("usersearch")) {
                                                                                      handleUserSearch( this, req, resp, ctx, consoleuser, bundle);
                                                                                      WPMHistory.put(req);
                                                                                    }
                                                                                    else
                                                                                      if (method.equalsIgnoreCase("usercare")) {
                                                                                        // The password-change handlers take no ConsoleUser;
                                                                                        // they work only from the LoginBean id, since they
                                                                                        // act on the logged-in user's own account.
                                                                                        handleUserCare(this, req, resp, ctx, bundle);
                                                                                        WPMHistory.put(req);
                                                                                      }
                                                                                      else
                                                                                        if (method.equalsIgnoreCase("setpwd")) {
                                                                                          handleUserCareApply(this, req, resp, ctx, bundle);
                                                                                        }
                                                                                        else
                                                                                          if (method.equalsIgnoreCase("errormsg")) {
                                                                                            // Shows an error page whose message key comes from
                                                                                            // the "message" parameter, which lets a JSP report a
                                                                                            // problem through this servlet.
                                                                                            handleErrorMessage( this, req, resp, ctx, bundle);
                                                                                          }
                                                                                          else {
                                                                                            // Any unrecognized method value is echoed in an
                                                                                            // error page rather than silently ignored.
                                                                                            MsgBean msg = new MsgBean( bundle, "", "ERROR: delegate method unknown: " + method);
                                                                                            msg.addButton("backPB", "pdwelcome.jsp");
                                                                                            msg.send(this, req, resp);
                                                                                            return;
                                                                                          }

  }

  /**
   * Forms may post to this servlet; POST is handled exactly like GET, parameters included.
   */
  public void doPost(HttpServletRequest req, HttpServletResponse resp) {
    doGet(req, resp);
  }

  /**
   * Builds or reuses a DomainListBean and fills it with domain ids before forwarding to the shared
   * list page. Delete, create and the apply handlers also call it to redisplay a list after their
   * work.
   */
  private void handleDomainList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    String type = req.getParameter("type");
    // Both an absent and an empty type are rejected, because the branch below cannot tell which of
    // the two lists to show.
    if (type == null || type.length() == 0) {
      System.out.println("handleDomainList() : type == null");
      MsgBean msg = new MsgBean(bundle, "", "ERROR: delegate type == null");
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
      return;
    }

    try {
      DomainListBean bean = null;
      boolean myDomains = false;
      DomainBean domain = null;
      String domainid = null;

      // Only the exact, case-sensitive value "mydomains" selects the top-level view; any other
      // non-empty type lists subdomains.
      if (type.equals("mydomains")) {
        myDomains = true;
        // Reuses the bean from an earlier request when one exists, so list state held in it
        // survives a redisplay; a new bean is created only when none is found.
        bean = DomainListBean.getBean(req);
        if (bean == null)
          bean = new DomainListBean(req, user, bundle);
      }
      else {
        domainid = req.getParameter("domainid");
        domain = (DomainBean) req.getSession().getAttribute("domainbean");
        // The cached DomainBean is replaced only when it is missing or belongs to a different id.
        // Reopening the same domain keeps its subdomain list bean, while switching domains
        // rebuilds it from a new DelegateDomain.
        if (domain == null
            || !domainid.equals(domain.getDelegateDomain().getId())) {
          DelegateDomain dd = new DelegateDomain(ctx, domainid);
          domain = new DomainBean(dd, user, bundle);
          // Stores the bean under the same session key that handleDomainProps and handleUserProps
          // write, so later handlers work on the domain shown here.
          req.getSession().setAttribute("domainbean", domain);
        }
        bean = domain.getSubDomainList(req);
      }

      HglListBean.setRequestBean(req, bean);
      // When the list bean reports that it handled this request itself, the page is redrawn from
      // the entries it already holds, and the domain lookups below are skipped.
      if (bean.getList().handleRequest(req)) {
        WPMUtil.forward(this, req, resp, "/delegate/delList.jsp");
        return;
      }

      if (myDomains) {
        // A PD administrator sees every enterprise from DelegateDomain.getEnterprises; other users
        // see only the domains reachable through their own domain groups.
        if (user.isPDAdmin())
          bean.setList(DelegateDomain.getEnterprises(ctx), false);
        else {
          Collection domaingroups = user.getDomains();

          ArrayList domains = new ArrayList();
          Iterator iter = domaingroups.iterator();
          int i = 0;
          // Collects each group id once, keeping only groups whose type is greater than 1.
          // Example: groups (A, type 1), (B, type 2), (B, type 4) give the list [B]. A is skipped
          // by the type test, and the second B by the contains check.
          while (iter.hasNext()) {
            DomainGroup dg = (DomainGroup) iter.next();
            if (dg.getType() > 1 && !domains.contains(dg.getId()))
              domains.add(dg.getId());
          }
          bean.setList(domains, false);
        }
      }
      else
        bean.setList(domain.getDelegateDomain().getSubDomains(), true);

      WPMUtil.forward(this, req, resp, "/delegate/delList.jsp");
    }
    catch (Exception e) {
      // Any failure while reading domains or forwarding becomes a message page titled for the
      // domain list, with a way back to the welcome page.
      MsgBean msg = new MsgBean(bundle, "domainListTitle", e);
      msg.addButton("backPB", "pdwelcome.jsp");
      msg.send(this, req, resp);
    }
  }

  /**
   * Confirm step of a multi-domain delete. It records the checked ids in the list bean and asks
   * the user to confirm; no domain is changed here.
   */
  private void handleDeleteDomains(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    DomainListBean bean = DomainListBean.getBean(req);
    // Without a list bean there is nothing to record the selection in, so the list is simply shown
    // again.
    if (bean == null) {
      handleDomainList(srv, req, resp, ctx, user, bundle);
      return;
    }

    String domains[] = req.getParameterValues("selected");
    // Submitting with nothing checked shows a notice instead of an empty confirmation, with a back
    // button to the last recorded page.
    if (domains == null || domains.length == 0) {
      MsgBean msg = new MsgBean(bundle, "deleteDelDomainListTitle",
          "selectDeleteDelDomainListMsg");
      msg.addButton("backPB", WPMHistory.get(req));
      msg.send(this, req, resp);
      return;
    }

    // The selection is kept in the bean, not in the delete URL, so handleDeleteDomainsApply
    // deletes exactly what was confirmed here.
    bean.setSelectedList(domains);
    MsgBean msg = new MsgBean(bundle, "deleteDelDomainListTitle",
        "deleteDelDomainListMsg", MsgBean.QUESTION, req,
        srv.getServletContext());
    String type = req.getParameter("type");
    String domainid = req.getParameter("domainid");
    // Example: type "subdomainlist" and domainid "d1" give
    // "delegate?method=deletedomainsapply&type=subdomainlist&domainid=d1". The apply step can then
    // redisplay the same subdomain list through handleDomainList.
    msg.addButton("deletePB", addDomainId(DOMAINSDELETEAPPLY + type, domainid));
    msg.addButton("cancelPB", WPMHistory.get(req));
    msg.setHelpPage("deleteDelDomainListHelpPage");
    msg.send(this, req, resp);
  }

  /**
   * Deletes the domains recorded by handleDeleteDomains, then shows the list again with the type
   * and domainid carried on the apply URL.
   */
  private void handleDeleteDomainsApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user,
      ResourceBundle bundle) {
    DomainListBean bean = DomainListBean.getBean(req);
    if (bean == null) {
      handleDomainList(srv, req, resp, ctx, user, bundle);
      return;
    }

    try {
      // Reads the ids from the bean, not the request. A null selection deletes nothing and still
      // redisplays the list.
      String[] domains = bean.getSelectedList();
      if (domains != null) {
        for (int i = 0; i < domains.length; i++) {
          DelegateDomain dd = new DelegateDomain(ctx, domains[i]);
          // Each domain is deleted separately. If one call throws, the loop stops, domains already
          // deleted stay deleted, and the catch block shows the error.
          dd.delete(true);
        }
      }
      handleDomainList(srv, req, resp, ctx, user, bundle);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "subdomainListTitle", e);
      msg.addButton("cancelPB", WPMHistory.get(req));
      msg.send(this, req, resp);
    }
  }

  /**
   * Prepares the create-domain form. An enterprise has no parent domain, so currentdomain stays
   * null; a subdomain takes its parent from the current DomainBean.
   */
  private void handleCreateDomain(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle, boolean isEnterprise) {
    String domainid = req.getParameter("domainid");

    try {
      DelegateDomain currentdomain = null;
      if (!isEnterprise) {
        // This branch needs a DomainBean from an earlier domain page. If DomainBean.getBean
        // returns null, the next call throws and the catch block reports it.
        DomainBean currentdomainbean = DomainBean.getBean(req);
        currentdomain = currentdomainbean.getDelegateDomain();
      }

      // The return value is not kept here; the call is made for the bean it prepares before the
      // form page is shown.
      DomainCreateBean.getBean(req, ctx, currentdomain, bundle);


      WPMUtil.forward(this, req, resp, "/delegate/domainCreate.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "createEpriseTitle", e);
      msg.addButton("backPB", WPMHistory.get(req));
      msg.send(this, req, resp);
    }
  }

  /**
   * Creates the domain described by the form bean, then shows a success page with a link to the
   * new domain's properties and buttons to create another or return to the list.
   */
  private void handleCreateDomainApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    String domainid = req.getParameter("domainid");

    // Uses the single-argument lookup, which relies on the bean prepared by handleCreateDomain
    // when the form was shown.
    DomainCreateBean domain = DomainCreateBean.getBean(req);

    try {
      DelegateDomain newdd = domain.create(req, ctx);
      MsgBean msg = new MsgBean(bundle, domain.getTitle(),
          "delDomainCreatedMsg", MsgBean.SUCCESS);
      // The link targets the new domain's path, so its properties page opens even when the new
      // domain is nested below the current one.
      msg.addLink(domain.getName(), DOMAINPROPS + newdd.getPath(), true);

      // String concatenation binds tighter than ?:, so this reads as isEnterprise ? EPRISECREATE :
      // (DOMAINCREATE + domainid). An enterprise gets the bare create URL, and a subdomain gets
      // the parent id appended.
      String url = domain.isEnterprise() ? EPRISECREATE : DOMAINCREATE
          + domainid;
      msg.addButton("createAnotherPB", url);

      // "Done" returns an enterprise to the top-level list, and a subdomain to its parent's
      // subdomain list through addDomainId.
      url = domain.isEnterprise() ? EPRISELIST : addDomainId(DOMAINLIST,
          domainid);
      msg.addButton("donePB", url);
      msg.send(this, req, resp);
    }
    catch (Exception e) {
      // The error page keeps the form bean's title, so it names the kind of domain that failed to
      // be created.
      MsgBean msg = new MsgBean(bundle, domain.getTitle(), e);
      String url = domain.isEnterprise() ? EPRISECREATE : DOMAINCREATE
          + domainid;
      msg.addButton("backPB", WPMHistory.get(req));
      msg.send(this, req, resp);
    }
  }

  /**
   * Opens a domain's properties page. It builds a fresh DelegateDomain and DomainBean from the
   * domainid parameter each time and replaces the session copy, so the page reflects the current
   * stored data.
   */
  private void handleDomainProps(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    try {
      String domainid = req.getParameter("domainid");

      DelegateDomain dd = new DelegateDomain(ctx, domainid);
      DomainBean bean = new DomainBean(dd, user, bundle);
      req.getSession().setAttribute("domainbean", bean);

      WPMUtil.forward(this, req, resp, "/delegate/domainProp.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "delDomainPropTitle", e);
      msg.addButton("backPB", WPMHistory.get(req));
      msg.send(this, req, resp);
    }
  }

  /**
   * Saves a new description, then calls handleDomainProps, which rebuilds the session DomainBean
   * so the page shows the saved value.
   */
  private void handleDomainModify(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    try {
      String domainid = req.getParameter("domainid");
      String desc = req.getParameter("description");

      DelegateDomain dd = new DelegateDomain(ctx, domainid);
      // A missing description parameter is stored as an empty string, so the description is
      // cleared rather than passed on as null.
      dd.setDescription(desc == null ? "" : desc);

      handleDomainProps(srv, req, resp, ctx, user, bundle);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "delDomainPropTitle", e);
      msg.addButton("backPB", WPMHistory.get(req));
      msg.send(this, req, resp);
    }
  }

  /**
   * Shows the roles assigned to the current domain. The role list bean lives on the DomainBean, so
   * it changes whenever handleDomainList, handleDomainProps or handleUserProps switch the session
   * domain.
   */
  private void handleDomainRoles(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    try {
      DomainBean domain = DomainBean.getBean(req);
      DomainRoleListBean list = domain.getRoleList();
      HglListBean.setRequestBean(req, list);
      // List requests the bean handles itself are answered without reloading; otherwise loadList
      // fetches the assignments from the domain again.
      if (list.getList().handleRequest(req)) {
        WPMUtil.forward(this, req, resp, "/delegate/delList.jsp");
        return;
      }
      list.loadList(ctx, domain.getDelegateDomain());

      WPMUtil.forward(this, req, resp, "/delegate/delList.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "delDomainPropTitle", e);
      // On failure, back leads to the domain's properties page rather than the history, using the
      // domainid on this request.
      msg.addButton("backPB", DOMAINPROPS + req.getParameter("domainid"));
      msg.send(this, req, resp);
    }
  }

  /**
   * Loads the roles that can be added to the current domain into the AvailableRolesBean and shows
   * the selection page.
   */
  private void handleShowAvailableRoles(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    try {
      AvailableRolesBean list = AvailableRolesBean.getBean(req, bundle);
      DomainBean domain = DomainBean.getBean(req);
      list.loadList(ctx, domain.getDelegateDomain());

      WPMUtil.forward(this, req, resp, "/delegate/domainAppsAdd.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "domainRoleListTitle", e);
      String domainid = req.getParameter("domainid");
      msg.addButton("backPB", DOMAINROLES + domainid);
      msg.send(this, req, resp);
    }
  }

  /**
   * Assigns each role checked on the available-roles page, which submits them as "applist", to the
   * current domain and then shows the domain's role list.
   */
  private void handleAddDomainRolesApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    String domainid = req.getParameter("domainid");
    String selectedRoles[] = req.getParameterValues("applist");
    // With no roles checked, the user is sent back to the available-roles page for the same domain
    // instead of to the role list.
    if (selectedRoles == null || selectedRoles.length == 0) {
      MsgBean msg = new MsgBean(bundle, "domainRolesAddTitle",
          "selectAddRolesMsg");
      msg.addButton("backPB", AVAILABLEROLES + domainid);
      msg.send(this, req, resp);
      return;
    }

    try {
      DomainBean domain = DomainBean.getBean(req);
      DelegateDomain dd = domain.getDelegateDomain();
      for (int i = 0; i < selectedRoles.length; i++) {
        String role = selectedRoles[i];
        // Roles are added one at a time. An exception stops the loop and leaves the roles already
        // added in place.
        dd.addApp(role);
      }
      // Reuses the role list handler so the page shows the new assignments, loaded again from the
      // domain.
      handleDomainRoles(srv, req, resp, ctx, user, bundle);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "domainRolesAddTitle", e);
      msg.addButton("backPB", DOMAINROLES + domainid);
      msg.send(this, req, resp);
    }
  }

  /**
   * Confirm step of removing roles from a domain. The checked roles are recorded on the
   * DomainBean's role list bean for handleRemoveDomainRolesApply.
   */
  private void handleRemoveDomainRoles(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    String domainid = req.getParameter("domainid");
    String selectedRoles[] = req.getParameterValues("selected");
    if (selectedRoles == null || selectedRoles.length == 0) {
      MsgBean msg = new MsgBean(bundle, "removeRolesTitle", "selectRemoveRolesMsg");
      msg.addButton("backPB", DOMAINROLES + domainid);
      msg.send(this, req, resp);
      return;
    }

    DomainBean domain = DomainBean.getBean(req);
    // Without a DomainBean in reach, the domain properties page is shown instead. It builds one
    // from the domainid parameter.
    if (domain == null) {
      handleDomainProps(srv, req, resp, ctx, user, bundle);
      return;
    }
    DomainRoleListBean bean = domain.getRoleList();
    bean.setSelectedList(selectedRoles);
    MsgBean msg = new MsgBean(bundle, "removeRolesTitle",
        "removeRolesConfirm", MsgBean.QUESTION, req,
        srv.getServletContext());
    // Both buttons carry the domainid, so removing and cancelling each return to this domain's
    // role list.
    msg.addButton("removePB", DOMAINREMOVEROLES + domainid);
    msg.addButton("cancelPB", DOMAINROLES + domainid);
    msg.setHelpPage("removeRolesHelpPage");
    msg.send(this, req, resp);
  }

  /**
   * Removes the roles recorded by handleRemoveDomainRoles from the current domain and redisplays
   * its role list.
   */
  private void handleRemoveDomainRolesApply(HttpServlet srv,
      HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
      ConsoleUser user, ResourceBundle bundle) {
    try {
      DomainBean domain = DomainBean.getBean(req);
      DomainRoleListBean bean = domain.getRoleList();
      // The roles come from the bean, not the request. If no selection or domain bean is present,
      // the exception this causes is handled by the catch block below.
      String roles[] = bean.getSelectedList();
      DelegateDomain dd = domain.getDelegateDomain();
      for (int i = 0; i < roles.length; i++) {
        String role = roles[i];
        // Each role is removed separately. An exception leaves earlier removals in effect and
        // skips the rest.
        dd.removeAssignedApp(role);
      }
      handleDomainRoles(srv, req, resp, ctx, user, bundle);
    }
    catch (Exception e) {
      String domainid = req.getParameter("domainid");
      MsgBean msg = new MsgBean(bundle, "removeRolesTitle", e);
      msg.addButton("backPB", DOMAINROLES + domainid);
      msg.send(this, req, resp);
    }
  }

  /**
   * Loads, for the current domain and console user, the users assigned to its roles into a
   * DomainRoleUsersBean and shows the assignment page.
   */
  private void handleDomainRoleUsers(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    DomainRoleUsersBean bean = DomainRoleUsersBean.getBean(req, bundle);

    try {
      DomainBean domain = DomainBean.getBean(req);
      DelegateDomain dd = domain.getDelegateDomain();
      bean.load(ctx, domain.getDelegateDomain(), user);
      WPMUtil.forward(this, req, resp, "/delegate/appUsers.jsp");
    }
    catch (Exception e) {
      String domainid = req.getParameter("domainid");
      MsgBean msg = new MsgBean(bundle, "domainRoleUsersTitle", e);
      msg.addButton("backPB", DOMAINROLES + domainid);
      msg.send(this, req, resp);
    }
  }

  /**
   * Saves the role-user assignments submitted as "currentList" through the bean, then reloads and
   * shows them through handleDomainRoleUsers.
   */
  private void handleDomainRoleUsersApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {

    DomainRoleUsersBean bean = DomainRoleUsersBean.getBean(req, bundle);

    // getParameterValues returns null when no "currentList" value was submitted; that null is
    // passed unchanged to bean.modify.
    String current_list[] = req.getParameterValues("currentList");

    try {
      DomainBean domain = DomainBean.getBean(req);
      DelegateDomain dd = domain.getDelegateDomain();
      bean.modify(ctx, current_list, dd);
      handleDomainRoleUsers(srv, req, resp, ctx, user, bundle);
    }
    catch (Exception e) {
      String domainid = req.getParameter("domainid");
      MsgBean msg = new MsgBean(bundle, "domainRoleUsersTitle", e);
      msg.addButton("backPB", DOMAINROLES + domainid);
      msg.send(this, req, resp);
    }
  }


  /**
   * Fills the current domain's UserListBean with one kind of member, chosen by the type parameter,
   * and shows it on the shared list page.
   */
  private void handleUserList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    try {
      String type = req.getParameter("type");

      DomainBean domainbean = DomainBean.getBean(req);
      // Without a DomainBean the domain properties page is shown instead; it rebuilds the bean
      // from the domainid parameter.
      if (domainbean == null) {
        handleDomainProps(srv, req, resp, ctx, user, bundle);
        return;
      }

      UserListBean userlist = domainbean.getUserList(req, ctx);
      HglListBean.setRequestBean(req, userlist);
      // When the bean handles the request itself, the users it already holds are redisplayed and
      // the domain is not queried.
      if (userlist.getList().handleRequest(req)) {
        WPMUtil.forward(this, req, resp, "/delegate/delList.jsp");
        return;
      }

      ArrayList users = null;

      DelegateDomain domain = domainbean.getDelegateDomain();

      // UserDelBean.getType turns the type string into a code, and each code calls one
      // DelegateDomain getter: 1 getUsers, 16 getDomainAdmins, 8 getSeniorAdmins, 4 getAdmins, 2
      // getSupport. Any other code leaves users null and prints a console line.
      int int_type = UserDelBean.getType(type);

      if (int_type == 1)
        users = domain.getUsers(true);
      else
        if (int_type == 16)
          users = domain.getDomainAdmins(true);
        else
          if (int_type == 8)
            users = domain.getSeniorAdmins(true);
          else
            if (int_type == 4)
              users = domain.getAdmins(true);
            else
              if (int_type == 2)
                users = domain.getSupport(true);
              else
                System.out.println("type unknown");

      // The type string is stored with the list, so the list page knows which kind of member it
      // shows.
      userlist.setList(users, type);

      WPMUtil.forward(this, req, resp, "/delegate/delList.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "delDomainPropTitle", e);
      msg.addButton("backPB", DOMAINPROPS + req.getParameter("domainid"));
      msg.send(this, req, resp);
    }
  }

  /**
   * Confirm step of deleting users from the list page. The checked ids are stored in the
   * UserListBean, then the page offers a plain delete and a delete with registry removal.
   */
  private void handleDeleteUsers(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    String domainid = req.getParameter("domainid");
    String type = req.getParameter("type");

    String selectedUsers[] = req.getParameterValues("selected");
    // With nothing checked, back returns to the same user list, rebuilt from the type and domainid
    // parameters.
    if (selectedUsers == null || selectedUsers.length == 0) {
      MsgBean msg = new MsgBean(bundle, "deleteDomainUsersTitle",
          "selectDeleteDomainUsers");
      msg.addButton("backPB", addDomainId(USERLIST + type, domainid));
      msg.send(this, req, resp);
      return;
    }

    try {
      DomainBean domainbean = DomainBean.getBean(req);
      UserListBean list = domainbean.getUserList(req, ctx);
      // The selection is stored before the question page is sent; if this fails, the catch block
      // shows an error and no question is asked.
      list.setSelected(selectedUsers);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "deleteDomainUsersTitle", e);
      msg.addButton("backPB", addDomainId(USERLIST + type, domainid));
      msg.send(this, req, resp);
      return;
    }

    MsgBean msg = new MsgBean(bundle, "deleteDomainUsersTitle",
        "deleteDomainUsersConfirm", MsgBean.QUESTION, req,
        srv.getServletContext());
    msg.addButton("deleteUsersPB", addDomainId(DELETEUSERS + type, domainid),
        true);
    // This button's URL adds withreg=true. Example: type "users" and domainid "d1" give
    // "delegate?method=deleteusersapply&withreg=true&type=users&domainid=d1".
    msg.addButton("deleteUsersWithRegPB", addDomainId(DELETEUSERSWITHREG
        + type, domainid), true);
    msg.addButton("cancelPB", addDomainId(USERLIST + type, domainid));
    msg.setHelpPage("deleteDomainUsersHelpPage");
    msg.send(this, req, resp);

  }

  /**
   * Deletes each user recorded by handleDeleteUsers through PDUser.deleteUser, then redisplays the
   * user list of the same type.
   */
  private void handleDeleteUsersApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    String domainid = req.getParameter("domainid");
    String type = req.getParameter("type");
    String reg = req.getParameter("withreg");
    // Only the exact, case-sensitive text "true" enables registry deletion; a missing value or
    // "TRUE" gives false.
    boolean delete_reg = (reg == null || !reg.equals("true")) ? false : true;

    try {
      DomainBean domainbean = DomainBean.getBean(req);
      UserListBean list = domainbean.getUserList(req, ctx);
      // The list bean is set on the request before the deletions, so it is in place when
      // handleUserList forwards to the list page.
      HglListBean.setRequestBean(req, list);

      String[] users = list.getSelected();
      if (list != null && users != null && users.length > 0) {
        PDMessages msgs = new PDMessages();
        String userid = null;
        for (int i = 0; i < users.length; i++) {
          userid = users[i];
          // Users are deleted one at a time into a shared PDMessages. An exception from any call
          // stops the loop and leaves earlier users deleted.
          PDUser.deleteUser(ctx, userid, delete_reg, msgs);
        }
      }
      handleUserList(srv, req, resp, ctx, user, bundle);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "deleteDomainUsersTitle", e);
      msg.addButton("backPB", addDomainId(USERLIST + type, domainid));
      msg.send(this, req, resp);
    }
  }


  /**
   * Confirm step of removing users from a domain role. The ids checked on the list are recorded in
   * the UserListBean for handleRemoveUsersApply.
   */
  private void handleRemoveUsers(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    String domainid = req.getParameter("domainid");
    String type = req.getParameter("type");

    String selectedUsers[] = req.getParameterValues("selected");
    if (selectedUsers == null || selectedUsers.length == 0) {
      MsgBean msg = new MsgBean(bundle, "removeDomainUsersTitle",
          "selectRemoveDomainUsersMsg");
      msg.addButton("backPB", addDomainId(USERLIST + type, domainid));
      msg.send(this, req, resp);
      return;
    }

    try {
      DomainBean domainbean = DomainBean.getBean(req);
      UserListBean list = domainbean.getUserList(req, ctx);
      list.setSelected(selectedUsers);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "removeDomainUsersTitle", e);
      msg.addButton("backPB", addDomainId(USERLIST + type, domainid));
      msg.send(this, req, resp);
      return;
    }
    MsgBean msg = new MsgBean(bundle, "removeDomainUsersTitle",
        "removeDomainUsersConfirm", MsgBean.QUESTION, req,
        srv.getServletContext());
    // The remove and cancel URLs both keep the type and domainid, so either choice leads back to
    // the same list.
    msg.addButton("removePB", addDomainId(REMOVEUSERS + type, domainid));
    msg.addButton("cancelPB", addDomainId(USERLIST + type, domainid));
    msg.setHelpPage("removeDomainUsersHelpPage");
    msg.send(this, req, resp);
  }


  /**
   * Removes each recorded user from the kind of membership named by the type parameter, using the
   * same codes as handleUserList. It then shows the list again.
   */
  private void handleRemoveUsersApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    String domainid = req.getParameter("domainid");
    String type = req.getParameter("type");
    String userid = null;

    try {
      DomainBean domainbean = DomainBean.getBean(req);
      UserListBean list = domainbean.getUserList(req, ctx);

      String[] users = list.getSelected();

      if (list != null && users != null && users.length > 0) {
        DelegateDomain dd = domainbean.getDelegateDomain();
        // The type is decoded once, outside the loop. Example: a type whose code is 4 calls
        // removeAdmin for every selected id. An unrecognized code removes nothing, but the list is
        // still redisplayed.
        int int_type = UserDelBean.getType(type);
        for (int i = 0; i < users.length; i++) {
          userid = users[i];
          if (int_type == 1)
            dd.removeUser(userid);
          else
            if (int_type == 16)
              dd.removeDomainAdmin(userid);
            else
              if (int_type == 8)
                dd.removeSeniorAdmin(userid);
              else
                if (int_type == 4)
                  dd.removeAdmin(userid);
                else
                  if (int_type == 2)
                    dd.removeSupport(userid);
        }
      }
      // Unlike handleDeleteUsersApply, this calls only DelegateDomain removal methods, not
      // PDUser.deleteUser.
      handleUserList(srv, req, resp, ctx, user, bundle);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "removeDomainUsersTitle", e);
      msg.addButton("backPB", addDomainId(USERLIST + type, domainid));
      msg.send(this, req, resp);
    }
  }

  /**
   * Shows one user's properties within a domain. The "tab" parameter chooses between the
   * properties page and the roles page, and the session DomainBean is refreshed when it is for
   * another domain.
   */
  private void handleUserProps(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    try {
      String userid = req.getParameter("userid");

      UserDelBean bean = UserDelBean.getBean(ctx, req, userid, user, bundle);

      String domainid = req.getParameter("domainid");
      DomainBean domainbean = DomainBean.getBean(req);
      // The cached bean is compared by getName() against the domainid parameter. On a mismatch, a
      // new DomainBean is built and stored under "domainbean".
      if (domainbean == null || !domainbean.getName().equals(domainid)) {
        DelegateDomain dd = new DelegateDomain(ctx, domainid);
        domainbean = new DomainBean(dd, user, bundle);
        req.getSession().setAttribute("domainbean", domainbean);
      }

      String tabString = req.getParameter("tab");
      // Example: tab=0 opens delUserProp.jsp; tab=1 or any other integer loads roles and opens
      // delUserApps.jsp; tab=x fails to parse and falls back to delUserProp.jsp; no tab also gives
      // delUserProp.jsp.
      if (tabString != null && tabString.length() > 0) {
        try {
          int tab = Integer.parseInt(tabString);
          // The open tab is set on the bean before the page is chosen, so even tab 0 is recorded
          // there.
          bean.getTabs().setOpen(tab);
          if (tab == 0)
            WPMUtil.forward(this, req, resp, "/delegate/delUserProp.jsp");
          else {
            // Roles are loaded only when the roles page is about to be shown, not for the
            // properties tab.
            bean.loadRoles(domainbean.getDelegateDomain(), user);
            WPMUtil.forward(this, req, resp, "/delegate/delUserApps.jsp");
          }
        }
        catch (NumberFormatException e) {
          WPMUtil.forward(this, req, resp, "/delegate/delUserProp.jsp");
        }
      }
      else
        WPMUtil.forward(this, req, resp, "/delegate/delUserProp.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "delDomainPropTitle", e);
      String domainid = req.getParameter("domainid");
      msg.addButton("backPB", USERLIST + domainid);
      msg.send(this, req, resp);
    }
  }

  /**
   * Copies the edited fields from the form into the UserDelBean, writes them with modify, and
   * redisplays the user through handleUserProps.
   */
  private void handleUserModify(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    String userid = req.getParameter("userid");

    try {
      UserDelBean bean = UserDelBean.getBean(ctx, req, userid, user, bundle);
      // The new password and its confirmation go to the bean together, so the bean receives both
      // values.
      bean.setPassword(req.getParameter("pwd"), req.getParameter("vpwd"));
      bean.setDescription(req.getParameter("description"));
      bean.setAccountValid(req.getParameter("accountvalid"));
      bean.setPasswordValid(req.getParameter("pwdvalid"));
      bean.setGSOUser(req.getParameter("isgsouser"));
      bean.modify(ctx);
      // Discards the edited bean before handleUserProps calls UserDelBean.getBean again for the
      // same user, so the page is not drawn from the edited copy.
      UserDelBean.removeBean(req);
      handleUserProps(srv, req, resp, ctx, user, bundle);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "delDomainPropTitle", e);
      String domainid = req.getParameter("domainid");
      // On failure, back reopens this user's properties page in the same domain through
      // addDomainId.
      msg.addButton("backPB", addDomainId(USERPROPS + userid, domainid));
      msg.send(this, req, resp);
    }
  }

  /**
   * Saves the roles submitted in "currentList" for the user in the current domain, then reopens
   * the roles tab with freshly loaded roles.
   */
  private void handleUserModifyRoles(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    try {
      String userid = req.getParameter("userid");

      UserDelBean bean = UserDelBean.getBean(ctx, req, userid, user, bundle);
      DomainBean domain = DomainBean.getBean(req);

      bean.modifyRoles(ctx, domain.getDelegateDomain(), req
          .getParameterValues("currentList"));

      // The bean is dropped and fetched again, so the roles loaded next come from a new bean and
      // not from the one just used for the change.
      UserDelBean.removeBean(req);

      bean = UserDelBean.getBean(ctx, req, userid, user, bundle);
      bean.loadRoles(domain.getDelegateDomain(), user);
      // Opens tab 1, matching the tab handleUserProps treats as the roles page.
      bean.getTabs().setOpen(1);

      WPMUtil.forward(this, req, resp, "/delegate/delUserApps.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "delDomainPropTitle", e);
      String domainid = req.getParameter("domainid");
      msg.addButton("backPB", USERLIST + domainid);
      msg.send(this, req, resp);
    }
  }

  /**
   * Shows the user form in create mode. It is the same JSP as for editing, and the setCreate flag
   * on the bean tells the two modes apart.
   */
  private void handleUserCreate(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    UserDelBean bean = UserDelBean.getBean(req, bundle);
    bean.setCreate(true);

    WPMUtil.forward(this, req, resp, "/delegate/delUserProp.jsp");
  }

  /**
   * Creates a user from the form fields and shows a success page with a link to the new user's
   * properties.
   */
  private void handleUserCreateApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    // The single-argument lookup relies on the bean prepared by handleUserCreate. If it returns
    // null, the form is shown again instead of creating anything.
    UserDelBean bean = UserDelBean.getBean(req);
    if (bean == null) {
      handleUserCreate(srv, req, resp, ctx, user, bundle);
      return;
    }

    String domainid = req.getParameter("domainid");
    String type = req.getParameter("type");
    String newuser = req.getParameter("userid");

    bean.setType(type);
    bean.setId(newuser);
    // The first and last names are read from the parameters "ldapcn" and "ldapsn".
    bean.setFirstName(req.getParameter("ldapcn"));
    bean.setLastName(req.getParameter("ldapsn"));
    bean.setPassword(req.getParameter("pwd"), req.getParameter("vpwd"));
    bean.setDescription(req.getParameter("description"));
    bean.setAccountValid(req.getParameter("accountvalid"));
    bean.setPasswordValid(req.getParameter("pwdvalid"));
    bean.setGSOUser(req.getParameter("isgsouser"));
    bean.setNoPwdPolicy(req.getParameter("nopwdpolicy"));

    try {
      // The static create receives the filled bean and the domainid. An exception leads to the
      // error page, and no success page is sent.
      UserDelBean.create(ctx, bean, domainid);
      MsgBean msg = new MsgBean(bundle, "createDomainUserTitle",
          "userCreatedMsg", MsgBean.SUCCESS);
      // The link uses the userid parameter and the domainid, e.g.
      // "delegate?method=userprops&new=true&userid=u1&domainid=d1".
      msg.addLink(bean.getId(), addDomainId(USERPROPS + newuser, domainid),
          true);
      msg.addButton("createAnotherPB", addDomainId(USERCREATE + type, domainid));
      msg.addButton("donePB", addDomainId(USERLIST + type, domainid));
      msg.send(this, req, resp);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "createDomainUserTitle", e);
      msg.addButton("backPB", WPMHistory.get(req));
      msg.send(this, req, resp);
    }
  }

  /**
   * Prepares the AddUserToDomainBean and shows the add-user page; the bean is fetched but not
   * changed here.
   */
  private void handleAddUser(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    AddUserToDomainBean bean = AddUserToDomainBean.getBean(req, bundle);
    WPMUtil.forward(this, req, resp, "/delegate/addUserToDomain.jsp");
  }

  /**
   * Validates the entered userid, then adds it to the current domain as the kind of member named
   * by the type parameter, and shows the page again with a one-time notice.
   */
  private void handleAddUserApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    AddUserToDomainBean bean = AddUserToDomainBean.getBean(req, bundle);
    String userid = req.getParameter("userid");
    String type = req.getParameter("type");

    bean.setUserId(userid);

    // Starts with the plain add title so that failures in validate, before any type is decoded,
    // still get a title.
    String title = "addUserToDomainTitle";

    try {
      // Validation runs before the DomainBean is used, so an invalid id is reported without any
      // membership change.
      bean.validate();

      DomainBean domainbean = DomainBean.getBean(req);
      DelegateDomain dd = domainbean.getDelegateDomain();
      int int_type = UserDelBean.getType(type);

      // The title is set before each add call, so if that call throws, the error page names the
      // kind of membership attempted, e.g. code 8 gives "addSeniorAdminTitle".
      if (int_type == 1) {
        title = "addUserToDomainTitle";
        dd.addUser(userid);
      }
      else
        if (int_type == 16) {
          title = "addDomainAdminTitle";
          dd.addDomainAdmin(userid);
        }
        else
          if (int_type == 8) {
            title = "addSeniorAdminTitle";
            dd.addSeniorAdmin(userid);
          }
          else
            if (int_type == 4) {
              title = "addAdminTitle";
              dd.addAdmin(userid);
            }
            else
              if (int_type == 2) {
                title = "addSupportTitle";
                dd.addSupport(userid);
              }

      // The notice is stored on the bean because the add-user JSP, not a MsgBean page, renders the
      // result.
      bean.setMsg(new MsgBean(bundle, "", "userAddedMsg", MsgBean.INFO));

      WPMUtil.forward(this, req, resp, "/delegate/addUserToDomain.jsp");

      // This is used to display one time a message for a sucessfully
      // processed action
      bean.setMsg(null);
    }
    catch (Exception e) {
      // The domainid read here is not used; back goes to the last recorded history page.
      String domainid = req.getParameter("domainid");
      MsgBean msg = new MsgBean(bundle, title, e);
      msg.addButton("backPB", WPMHistory.get(req));
      msg.send(this, req, resp);
    }
  }

  /**
   * Fills the RoleListBean with all roles from Resource.getApps and shows them on the generic
   * hgllist.jsp page, not the delegate list page.
   */
  private void handleRoleList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    try {
      RoleListBean bean = RoleListBean.getBean(req, bundle);
      HglListBean.setRequestBean(req, bean);
      if (bean.getList().handleRequest(req)) {
        WPMUtil.forward(this, req, resp, "/hgllist.jsp");
        return;
      }
      bean.setList(Resource.getApps(ctx));
      WPMUtil.forward(this, req, resp, "/hgllist.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "roleListTitle", e);
      msg.addButton("backPB", WPMHistory.get(req));
      msg.send(this, req, resp);
    }
  }


  private void handleDeleteRole(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    // Both delete steps need the RoleBean from an earlier role page; without it the role list is
    // shown instead.
    RoleBean bean = RoleBean.getBean(req);
    if (bean == null) {
      handleRoleList(srv, req, resp, ctx, user, bundle);
      return;
    }

    String method = req.getParameter("method");

    // The method is compared case-sensitively here, although doGet matched it ignoring case. A
    // value in other letter case reaches the last branch and only prints a console line.
    if (method.equals("deleterole")) {
      MsgBean msg = new MsgBean(bundle, "deleteRoleTitle",
          "deleteRoleWarnMsg", MsgBean.QUESTION, req,
          srv.getServletContext());
      msg.addButton("deletePB", ROLEDELETEAPPLY);
      // Cancel returns to the properties of the role being deleted, identified by the bean's name.
      msg.addButton("cancelPB", ROLEPROPS + bean.getName());
      msg.send(this, req, resp);
    }
    else
      if (method.equals("deleteroleapply")) {
        try {
          // Only ConsoleException is caught in this step. Once the role is deleted, the role list
          // is shown, and it no longer includes the deleted role.
          Resource role = new Resource(ctx, bean.getName());
          role.delete();
          handleRoleList(srv, req, resp, ctx, user, bundle);
        }
        catch (ConsoleException e) {
          MsgBean msg = new MsgBean(bundle, "deleteRoleTitle", e);
          msg.addButton("backPB", WPMHistory.get(req));
          msg.send(this, req, resp);
        }
      }
      else
        System.out.println("delegateSrv.handleDeleteRole() : unknown method");
  }

  /**
   * Confirm step of deleting several roles from the role list. The checked ids are stored in the
   * RoleListBean for handleRolesDeleteApply.
   */
  private void handleRolesDelete(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    RoleListBean bean = RoleListBean.getBean(req);
    if (bean == null) {
      handleRoleList(srv, req, resp, ctx, user, bundle);
      return;
    }

    String roles[] = req.getParameterValues("selected");
    if (roles == null || roles.length == 0) {
      MsgBean msg = new MsgBean(bundle, "deleteRolesTitle",
          "selectDeleteRolesMsg");
      msg.addButton("backPB", WPMHistory.get(req));
      msg.send(this, req, resp);
      return;
    }
    // The selection is stored before the question is shown, so the apply step deletes what was
    // checked here.
    bean.setSelectedList(roles);
    MsgBean msg = new MsgBean(bundle, "deleteRolesTitle",
        "deleteRolesWarnMsg");
    msg.addButton("deletePB", ROLESDELETEAPPLY);
    msg.addButton("cancelPB", ROLELIST);
    msg.setHelpPage("deleteRoleHelpPage");
    msg.send(this, req, resp);
  }

  /**
   * Deletes each role recorded in the RoleListBean and shows the role list again.
   */
  private void handleRolesDeleteApply(HttpServlet srv,
      HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
      ConsoleUser user, ResourceBundle bundle) {
    RoleListBean bean = RoleListBean.getBean(req);
    if (bean == null) {
      handleRoleList(srv, req, resp, ctx, user, bundle);
      return;
    }

    try {
      String[] roles = bean.getSelectedList();
      if (roles != null) {
        for (int i = 0; i < roles.length; i++) {
          Resource resource = new Resource(ctx, roles[i]);
          // Roles are deleted one at a time. An exception stops the loop, keeps earlier deletions,
          // and back returns to ROLELIST.
          resource.delete();
        }
      }
      handleRoleList(srv, req, resp, ctx, user, bundle);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "roleDeleteTitle", e);
      msg.addButton("backPB", ROLELIST);
      msg.send(this, req, resp);
    }
  }

  private void handleRoleProps(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    String roleid = req.getParameter("roleid");

    try {
      // The bean is looked up by roleid and not used further here; the properties page reads the
      // role from there.
      RoleBean bean = RoleBean.getBean(req, roleid, ctx, user, bundle);
      WPMUtil.forward(this, req, resp, "/delegate/appProp.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "rolePropsTitle", e);
      msg.addButton("backPB", ROLEPROPS + roleid);
      msg.send(this, req, resp);
    }
  }

  /**
   * Loads the edited role fields from the request into the RoleBean, saves them under the
   * logged-in id, and shows the properties again.
   */
  private void handleRoleModify(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    try {
      LoginBean loginbean = LoginBean.getLoginBean(req, resp);

      RoleBean bean = RoleBean.getBean(req, user, ctx, bundle);
      bean.loadRequestInfo(req);
      // The login id, not the ConsoleUser, is passed with the change.
      bean.modifyResource(ctx, loginbean.getId());

      handleRoleProps(srv, req, resp, ctx, user, bundle);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "rolePropsTitle", e);
      String roleid = req.getParameter("roleid");
      msg.addButton("backPB", ROLEPROPS + roleid);
      msg.send(this, req, resp);
    }
  }

  /**
   * Opens the role properties page in create mode; the same JSP serves editing and creating, and
   * setCreate(true) marks this one as a create.
   */
  private void handleRoleCreate(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {

    try {
      RoleBean bean = RoleBean.getBean(req, user, ctx, bundle);
      bean.setCreate(true);
      WPMUtil.forward(this, req, resp, "/delegate/appProp.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "createRoleTitle", e);
      msg.addButton("backPB", ROLECREATE);
      msg.send(this, req, resp);
    }
  }

  /**
   * Creates a role from the submitted fields under the logged-in id, then shows a success page
   * linking to the new role's properties.
   */
  private void handleRoleCreateApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    try {
      LoginBean loginbean = LoginBean.getLoginBean(req, resp);

      RoleBean bean = RoleBean.getBean(req, user, ctx, bundle);
      bean.loadRequestInfo(req);
      bean.create(ctx, loginbean.getId());

      MsgBean msg = new MsgBean(bundle, "createRoleTitle", "roleCreatedMsg",
          MsgBean.SUCCESS);
      // The link and the button URLs use the bean's name, e.g. a role named "r1" links to
      // "delegate?method=roleprops&roleid=r1".
      msg.addLink(bean.getName(), ROLEPROPS + bean.getName(), true);
      msg.addButton("createAnotherPB", ROLECREATE);
      msg.addButton("donePB", ROLELIST);
      msg.send(this, req, resp);
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "createRoleTitle", e);
      msg.addButton("backPB", ROLECREATE);
      msg.send(this, req, resp);
    }
  }

  /**
   * Gets the RoleActivationBean for this role and direction and shows the activation page; the
   * apply step later finds that bean through the single-argument getBean.
   */
  private void handleRoleActivation(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle,
      boolean isActivate) {
    String roleid = req.getParameter("roleid");
    RoleActivationBean bean = RoleActivationBean.getBean(req, roleid,
        isActivate, bundle);
    WPMUtil.forward(this, req, resp, "/delegate/appActivate.jsp");
  }


  /**
   * Activates or deactivates the role for the domain given in the request, then shows the
   * activation page again with a one-time notice.
   */
  private void handleRoleActivationApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ConsoleUser user, ResourceBundle bundle,
      boolean isActivate) {
    try {
      RoleActivationBean bean = RoleActivationBean.getBean(req);
      // The domainid is taken from this request, so the target domain is chosen on the submitted
      // form, not when the page was first shown.
      bean.setDomainId(req.getParameter("domainid"));
      if (isActivate) {
        bean.activate(ctx);
        bean.setMsg(new MsgBean(bundle, "", "roleActivatedMsg", MsgBean.INFO));
      }
      else {
        bean.deactivate(ctx);
        bean
            .setMsg(new MsgBean(bundle, "", "roleDeactivatedMsg", MsgBean.INFO));
      }
      WPMUtil.forward(this, req, resp, "/delegate/appActivate.jsp");
      // This is used to display only one time a message for a sucessfully
      // processed action
      bean.setMsg(null);
    }
    catch (Exception e) {
      // The error title follows the direction. Back always goes to the activate URL, even after a
      // failed deactivation.
      String title = isActivate ? "roleActivateTitle" : "roleDeactivateTitle";
      MsgBean msg = new MsgBean(bundle, title, e);
      String roleid = req.getParameter("roleid");
      msg.addButton("backPB", ROLEACTIVATE + roleid);
      msg.send(this, req, resp);
    }
  }

  /**
   * Shows the password-change page for the logged-in user, whose id comes from the LoginBean.
   */
  private void handleUserCare(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {
    // getSession() creates an HTTP session if the request has none; its return value is not
    // needed.
    req.getSession();
    LoginBean loginbean = LoginBean.getLoginBean(req, resp);
    UserCareBean data = UserCareBean.getBean(req, loginbean.getId(), bundle);
    WPMUtil.forward(this, req, resp, "/userCare.jsp");
  }

  /**
   * Changes the logged-in user's own password from the old, new and verify fields, and reports
   * success or failure on a message page.
   */
  private void handleUserCareApply(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {
    LoginBean loginbean = LoginBean.getLoginBean(req, resp);
    UserCareBean user = UserCareBean.getBean(req, loginbean.getId(), bundle);
    // Without a UserCareBean the form is shown again, and nothing is applied.
    if (user == null) {
      handleUserCare(srv, req, resp, ctx, bundle);
      return;
    }

    user.setCurrentPwd(req.getParameter("oldpassword"));
    user.setNewPwd(req.getParameter("password"),
        req.getParameter("verifypwd"));

    try {
      // The change is applied with the context's locale, not the request's. An exception returns
      // here, so the success page below is sent only when apply completes.
      user.apply(ctx, ctx.getLocale());
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "userCareTitle", e);
      msg.addButton("backPB", PWD);
      msg.send(this, req, resp);
      return;
    }
    MsgBean msg = new MsgBean(bundle, "userCareTitle", "pwdChangedMsg",
        MsgBean.SUCCESS);
    msg.addButton("backPB", PWD);
    msg.send(this, req, resp);
  }

  private void handleErrorMessage(HttpServlet srv, HttpServletRequest req,
      HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {
    // The "message" parameter is used as a bundle key for the error text; the title is fixed
    // whatever the key is.
    String key = req.getParameter("message");
    MsgBean msg = new MsgBean(bundle, "createRoleTitle", key, MsgBean.ERROR);
    msg.addButton("backPB", WPMHistory.get(req));
    msg.send(this, req, resp);
  }

  /**
   * Lets the UserDomainSearchBean process the search parameters for the current console user, then
   * shows the results page; a failure offers a button back to a new search.
   */
  private void handleUserSearch(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
      PDContext ctx, ConsoleUser user, ResourceBundle bundle) {
    UserDomainSearchBean bean = UserDomainSearchBean.getBean(req, bundle);
    try {
      bean.handleRequest(req, ctx, user);
      WPMUtil.forward(this, req, resp, "/delegate/delUserSearch.jsp");
    }
    catch (Exception e) {
      MsgBean msg = new MsgBean(bundle, "userSearchTitle", e);
      msg.addButton("backPB", USERSEARCH);
      msg.send(this, req, resp);
    }
  }

  /**
   * Appends the domain only when it is present. Example: ("delegate?method=userlist&type=", "d1")
   * gives "delegate?method=userlist&type=&domainid=d1", while a null domainid returns the URL
   * unchanged.
   */
  private String addDomainId(String url, String domainid) {
    return domainid != null ? url + "&domainid=" + domainid : url;
  }
}
