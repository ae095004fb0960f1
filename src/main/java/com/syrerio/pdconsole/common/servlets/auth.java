/*
 * Authenticates users of the web console and keeps a per-session PDContext, then routes each
 * request by its "method" parameter. Login can come from a form (userid, password and domain
 * parameters), from an HTTP Basic Authorization header, or from delegated credentials supplied as
 * iv-creds headers (SSO mode) or as a remote user's PAC (TAI mode). Each successful path ends in
 * one of the two createContext overloads, which store the context both in the session under
 * "jrtectx" and in the LoginBean. checkLogin is the shared gate: it rebuilds a missing context for
 * the bean's login mode and, in SSO/TAI mode, ends the session when the proxied user differs from
 * the one recorded in the session. A null context from checkLogin or the login helpers means a
 * redirect, challenge or message page has already been written.
 */
package com.syrerio.pdconsole.common.servlets;

import com.ibm.misc.BASE64Decoder;
import com.syrerio.pd.jadmin.PDServer;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMOptions;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.LoginBean;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.hgl.HglTree;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
* auth
* have the following operation:
* 1. login basic auth, sso auth (webseal) or tai auth 
* 2. logout
* 3. if context is valid, we use it, otherwise try to get context again
* 4. if login fail, we show error msg
*/


public class auth extends HttpServlet 
{
    private final String auth_java_sourceCodeID = "$Id: @(#)18  1.2 src/pd_web_console/isc/java/servlets/auth.java, pd.web_console, am610, 090126a 09/01/09 08:11:38 @(#) $";

    /**
     * Page and redirect targets, the session key for the stored context, and header names that
     * also serve as session keys, shared by every handler below.
     */
    static String LOGIN = "login.jsp";
    static String LOGOUT = "auth?method=logout";
    static String CTX = "jrtectx";
    static String IVUSER = "iv-user";
    static String IVCREDS = "iv-creds";
    static String IVCREDS_SEGMENTS = "iv-creds-segments";

    public void doGet(HttpServletRequest req, HttpServletResponse resp) 
    {
        try{
            // A failure to set the request encoding is ignored, so parameters are then read with
            // the container's default encoding.
            req.setCharacterEncoding("UTF-8");
        }catch (Exception e) { }
        resp.setContentType("text/html;charset=UTF-8"); 
        ResourceBundle bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale());
        String method = req.getParameter("method");
        // With no method parameter the request is a menu-tree action, so a live context is
        // required before the tree may act on it.
        if (method == null) 
        {
            // check the login, then handle tree action 
            PDContext jrtectx = checkLogin(this, req, resp);
            // checkLogin has already sent a redirect, a 401 challenge or an error page when it
            // returns null, so nothing more may be written here.
            if(jrtectx == null)
            {
                return ;
            }

            String action = req.getParameter("treeaction");
            if (action != null && action.length() > 0)
            {
                 // Call menutree to handle the request.
                 HglTree menutree = (HglTree)req.getSession().getAttribute("menutree");
                 if (menutree != null) 
                 {
                     try 
                     {
                         // Errors from the tree are only logged, so the menu page is forwarded
                         // even when handleRequest fails.
                         menutree.handleRequest(req);
                     }catch (Exception ex) 
                     {
                         System.out.println("menutree : " + ex);
                     }
                 }
                 WPMUtil.forward(this, req, resp, "/menu.jsp");
            }
            return ;
        }

        if (method.equalsIgnoreCase("login")) 
        {
            handleLogin(this, req, resp, bundle);
        } else if (method.equalsIgnoreCase("logout")) 
        {
            handleLogout(this, req, resp, bundle);
        } else if (method.equalsIgnoreCase("workframe")) 
        {
            handleWorkFrame(this, req, resp, bundle);
        } else if (method.equalsIgnoreCase("ba"))
        {
            // The "ba" method is the target of the retry link that doBasicLogin shows; it passes
            // showErr false, so a second failure sends a fresh Basic challenge rather than another
            // message page.
            if (doBasicLogin(this, req, resp, bundle, false) != null)
            {
                WPMUtil.forward(this, req, resp, "/pdwelcome.jsp");
            }
        }

    }

    public void doPost(HttpServletRequest req, HttpServletResponse resp) 

    {
        // POST and GET share one dispatch path.
        doGet(req, resp);
    }

    private void handleLogin(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,ResourceBundle bundle) 
    {
        String userid = req.getParameter("userid");
        String password = req.getParameter("password");
        String domain  = req.getParameter("domain");
        LoginBean loginbean = LoginBean.getLoginBean(req, resp);
        loginbean.setId(userid);
        loginbean.setPwd(password);
        loginbean.setDomain(domain);
        try 
        { 
           loginbean.validate();
           // createContext both builds the context and stores it in the session and the LoginBean;
           // it runs only if validate did not throw.
           createContext(userid, password, domain, req, resp, bundle);
           resp.sendRedirect("pdwelcome.jsp");
           // The password is cleared from the bean only after the context was built and the
           // redirect sent.
           loginbean.clearPwd();
        } catch (Exception e) 
        {
                // Any failure from validation, context creation or the redirect is reported on a
                // message page whose back button returns to login.jsp.
                MsgBean msgbean = new MsgBean(bundle, "loginTitle", e);
                msgbean.addButton("backPB", LOGIN);
                msgbean.send(this, req, resp);
                return ;
        }
    }


    private void handleLogout(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, ResourceBundle bundle)
    {
        LoginBean loginbean = LoginBean.getLoginBean(req, resp);
        loginbean.getContext();
        HttpSession session = req.getSession();
        // The attributes are removed before invalidate so they are gone from the old session
        // object as well.
        session.removeAttribute(CTX);
        session.removeAttribute("consoleuser");
        session.removeAttribute(IVCREDS);
        session.removeAttribute(IVUSER);
        session.invalidate();
        // A new session is created to carry the "showbasiclogout" marker; in Basic mode
        // handleWorkFrame sees it once and shows a login link instead of sending a new challenge
        // at once, since the browser would otherwise resend its cached credentials.
        session = req.getSession(true);
        session.setAttribute("showbasiclogout", "showbasiclogout");
        try{
        resp.sendRedirect("login.jsp");
        }catch (Exception e){System.out.println(e);}
        return ;
    }  

    /**
     * handle websealLogout
     * This method is called from checklogin when we have a jrtectx but check user fail
     */
    private static void handleWebsealLogout(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, ResourceBundle bundle)
    {
        LoginBean loginbean = LoginBean.getLoginBean(req, resp);
        PDContext jrtectx = loginbean.getContext();
        // Without a delegated credential there is no proxy session to end, so the method returns
        // without touching the servlet session.
        if(jrtectx == null || jrtectx.hasDelegatedCred() == false)
        {
            //already logout
            return ;
        }
        //get webseald server name from request header
        String webSealServer = null;

        // end webseal session 
        Enumeration headerNames = req.getHeaderNames();
        while(headerNames.hasMoreElements()) 
        {
            String headerName = (String)headerNames.nextElement();
            String name = req.getHeader(headerName);
            // The search matches on header values, not names; the first value containing
            // "webseald" is taken as the server name used for performTask.
            if (name.indexOf("webseald") != -1) 
            {
                webSealServer = name;
                break;
            }
        }

        if (webSealServer != null)
        {
            PDMessages msgs = new PDMessages();
            try {
                PDAttrs outData = new PDAttrs(jrtectx, true);
                // The task text is the literal "terminate session " followed by the current
                // servlet session id; for id ABC123 the task is "terminate session ABC123".
                String task = "terminate session " +  req.getSession().getId();
                PDServer.performTask(jrtectx, webSealServer , task, null, outData, msgs);
                // A PDException from the task is swallowed, so the delegated credential is cleared
                // only when the task succeeds.
                jrtectx.clearDelegatedCred();
            } catch (PDException ex) 
            {
            }
        }

        // end session,try to login again.
        HttpSession session = req.getSession();
        session.removeAttribute(CTX);
        session.removeAttribute("consoleuser");
        session.removeAttribute(IVCREDS);
        session.invalidate();
        session = req.getSession(true);
        loginbean.clear();
        // After the old session is discarded, a new context is built from the credential headers
        // of this same request; the IVUSER attribute is then set from the request header, since
        // the session holding the old value is gone.
        doWebsealLogin(srv, req, resp, bundle, true);
        return ;
    }







     // If the context is valid, show the welcome page (checking the user again for sso/tai login),
     // otherwise start the login for the current login mode.
    private void handleWorkFrame(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, ResourceBundle bundle) 

    {
        LoginBean loginbean = LoginBean.getLoginBean(req, resp);
        if(loginbean.isContextValid()) 
        {
            // A valid context still has to pass checkLogin in SSO/TAI mode so that a change of
            // proxied user is noticed before the welcome page.
            if(loginbean.isSsoLogin() || loginbean.isTaiLogin())
            {
                PDContext jrtectx = checkLogin(srv, req, resp);
                if(jrtectx == null) 
                {
                    return ;
                }
            }
            WPMUtil.forward(this, req, resp, "/pdwelcome.jsp");
        } else 
        {
            if (loginbean.isSsoLogin() || loginbean.isTaiLogin()) {
                doWebsealLogin(srv, req, resp, bundle, true);
            } else if (loginbean.isFormLogin()) 
            {
                WPMUtil.forward(this, req, resp, "/login.jsp");
            } else 
            {  //basic authentication
               // The marker is set only by handleLogout and removed on first read, so just the
               // first work-frame request after a logout shows the login link.
               String tmp = (String)req.getSession().getAttribute("showbasiclogout");
               if ((tmp != null) && (tmp.equals("showbasiclogout"))){
                   req.getSession().removeAttribute("showbasiclogout");

                   MsgBean  bean = new MsgBean(bundle, "", "loginMsg", MsgBean.INFO);
                   bean.addLink(ResourceFile.getString(bundle, "loginPB"), req.getContextPath(), false);
                   bean.send(srv, req, resp);
                   return ;
               }
               // doBasicLogin returns null after it has sent a challenge or a message page, so the
               // forward happens only once a context exists.
               if (doBasicLogin(srv, req, resp, bundle, true) != null)
               {
                   WPMUtil.forward(srv, req, resp, "/pdwelcome.jsp");
               }
            }
            return ;
        }

    }

    /** 
     * checkLogin  
     * this method will be called from doGet and handleWorkFrame 
     */
    public static PDContext checkLogin(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp)
    {
        LoginBean loginBean = LoginBean.getLoginBean(req, resp);
        // A null context means no login yet in this session or a discarded one, and it is rebuilt
        // according to the bean's login mode.
        PDContext ctx = loginBean.getContext();
        if(ctx == null)
        {
            if (loginBean.isSsoLogin() || loginBean.isTaiLogin()) {
                //get context again from delegated cred info
                ctx = doWebsealLogin(srv, req, resp, loginBean.getBundle(), true);
                return ctx;
            } else if(loginBean.isFormLogin()) 
            {  
                //send login.jsp page
                try{
                   resp.sendRedirect("login.jsp");
                }catch (Exception e) {System.out.println(e);}
                return null;
            } else {
                //get context again using basic method 
                //the context maybe null since doBasicLogin will use userid& passwd from browser
                //so a basic auth challenge may be sent to the browser
                ctx = doBasicLogin(srv, req, resp, loginBean.getBundle(), true);
                return ctx;
            }
        } else 
        {
            if (loginBean.isSsoLogin() || loginBean.isTaiLogin()) {
                 //get login userid ,if we get header info for iv-user(sso) ,use this id, otherwise
                 // use REMOTE_USER.
                 String ivuser = null;
                 // In SSO mode the user comes from the iv-user header, in TAI mode from the
                 // container's remote user.
                 if (loginBean.isSsoLogin()) {
                     ivuser = (String)req.getHeader(IVUSER);
                 } else {
                     ivuser = req.getRemoteUser();
                 }

                 /* check if current user changed 
                 *  the session attribute iv-user stores the current user name 
                 *  if ivuser != null and not equal to session attribute iv-user 
                 *     end the webseal session and redirect to the login page
                 */
                 String currentUser = (String)req.getSession().getAttribute(IVUSER);
                 // The check runs only when both names are known; for example, session "userA"
                 // with header "userB" ends the proxy session and redirects, while a missing
                 // header or a missing session value lets the existing context stand.
                 if ((ivuser != null) && (currentUser != null) && (!ivuser.equals(currentUser))){
                     // handleWebsealLogout itself logs in again from the current headers, and the
                     // response is then redirected to login.jsp; the caller still receives null.
                     handleWebsealLogout(srv, req, resp, loginBean.getBundle());
                     try{
                         resp.sendRedirect("login.jsp");
                     }catch (Exception e) {System.out.println(e);}

                     return null;
                 }
            }

        }
        return ctx;
    }

    private static PDContext doBasicLogin(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, ResourceBundle bundle,
                                          boolean showErr)
    {
        PDContext ctx = null;
        try 
        {
            ctx = getBasicLogin(req, resp, bundle);
            // A null context without an exception means the request carried no usable Basic
            // credentials, so the browser is asked for them with a 401 challenge.
            if (ctx == null) 
            {
                sendBasicAuth(srv, req, resp, bundle);
            }
        } catch (ConsoleException e) 
        {
            // With showErr the error page links to auth?method=ba; that entry point passes false,
            // so retries then fall through to a plain challenge.
            if (showErr) 
            {
                MsgBean bean = new MsgBean(bundle, "loginTitle", e);
                bean.addLink(ResourceFile.getString(bundle, "loginPB"), "auth?method=ba", false);
                bean.send(srv, req, resp);
                return null;
            } 
            sendBasicAuth(srv, req, resp, bundle);
        }
        return ctx;

    }

    /**
     * Every exception, not only ConsoleException, is caught; with showErr false the method returns
     * null without writing anything.
     */
    private static PDContext doWebsealLogin(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, ResourceBundle bundle, boolean showErr)
    {
        PDContext ctx = null;
        try 
        {
            ctx = getWebsealLogin(req, resp, bundle);
        } catch (Exception e) 
        {
            if (showErr) 
            {
                MsgBean msgbean = new MsgBean(bundle, "loginTitle", e);
                msgbean.addButton("backPB", LOGIN);
                msgbean.send(srv, req, resp);
                return null;
            }
        }
        return ctx;

    }
    
    
    private static PDContext getBasicLogin(HttpServletRequest req, HttpServletResponse resp, ResourceBundle bundle) 
                throws ConsoleException
    {

       LoginBean loginbean = LoginBean.getLoginBean(req, resp);
       PDContext ctx = null;
       // check basic authen
       String userid = null;
       String password = null;
       String domain = null;
       String auth1 = req.getHeader("Authorization");
       // The scheme is compared case-insensitively over its first six characters, "Basic "
       // including the space, which is why the encoded part starts at index 6.
       if (auth1 != null && auth1.regionMatches(true, 0, "Basic ", 0, 6))
       {
          String userpwd = auth1.substring(6);
          BASE64Decoder base64 = new BASE64Decoder();
          String userpassDecoded = null;
          try {
            // new String(byte[]) decodes with the platform default charset, so non-ASCII user
            // names depend on the server's locale.
            userpassDecoded = new String(base64.decodeBuffer(userpwd));
          } catch (java.io.IOException e) {
            System.out.println(e);
            return null;
          }
          // Only the first colon splits the pair, so "user:pa:ss" yields user "user" and password
          // "pa:ss"; with no colon both stay null.
          int colon = userpassDecoded.indexOf(':');
          if (colon >= 0) 
          {
              userid = userpassDecoded.substring(0, colon);
              password = userpassDecoded.substring(colon + 1);
          }

          // An empty user or password gives null rather than an exception, which makes
          // doBasicLogin send a new challenge.
          if(userid == null || userid.length()==0 || password == null || password.length()==0) 
          {
             return null;
          }
          // The domain is taken from the request parameters, not from the Authorization header.
          domain = req.getParameter("domain");
          ctx = createContext(userid, password, domain, req, resp, bundle);
          loginbean.setContext(ctx, req);
          loginbean.setId(userid);

       } 
          return ctx;
    }
//  1. get delegated credentials
//  2. create context
    private static PDContext getWebsealLogin(HttpServletRequest req, HttpServletResponse resp, ResourceBundle bundle)
            throws ConsoleException
    {

        LoginBean loginbean = LoginBean.getLoginBean(req, resp);
        PDContext ctx = null;
        byte[] delCreds = null;
        // TAI mode asks the authorization API for the remote user's PAC; when there is no remote
        // user, delCreds stays null and the check below throws delCredsNull.
        if (loginbean.isTaiLogin()) {
            String remoteUser = req.getRemoteUser();
            if (remoteUser != null) {
                    com.syrerio.pd.jazn.PDAuthorizationContext pdAuthCtx = null;
                    com.syrerio.pd.jazn.PDPrincipal principal = null;
                    try {
                        // get the PAC of the remote user through the JRTE API
                        String jrteProps = WPMOptions.getOption("jrteProps", null);
                        String jrteHost = WPMOptions.getOption("jrteHost", null);
                        if(jrteProps == null || jrteHost== null)
                        {
                          String msg = ResourceFile.getString(bundle, "jrtePropsNull");
                          throw new ConsoleException(msg);
                        }
                        // The "file" URL is built from the configured host and properties path;
                        // both options must be set or a ConsoleException is thrown first.
                        URL url = new URL("file", jrteHost, jrteProps);
                        pdAuthCtx = new com.syrerio.pd.jazn.PDAuthorizationContext(req.getLocale(), url);
                        principal = new com.syrerio.pd.jazn.PDPrincipal(pdAuthCtx, remoteUser);
                        delCreds = principal.getPAC(pdAuthCtx);
                        pdAuthCtx.close();
                        // Nulling the reference after a successful close keeps the finally block
                        // from closing it a second time; the finally block closes it only when an
                        // exception left it open.
                        pdAuthCtx = null;
                     } catch (MalformedURLException ex) {
                        throw new ConsoleException(ex.getMessage());
                     }catch (com.syrerio.pd.jutil.PDException e) {
                        throw new ConsoleException(e);
                     } finally {
                        if (pdAuthCtx != null) {
                            try {
                                pdAuthCtx.close();
                            } catch (Exception ce) {
                                System.out.println(ce);
                            }
                        }
                     }
            }
        } else if (loginbean.isSsoLogin()) {
            // When iv-creds-segments is present, the credential is split across headers iv-creds-1
            // to iv-creds-N and joined in that order; for N=3 the text is iv-creds-1, then
            // iv-creds-2, then iv-creds-3 appended.
            String delCredsSegments = req.getHeader(IVCREDS_SEGMENTS);
            String delCredsStr = null;
            if (delCredsSegments != null) {
                StringBuffer sb = new StringBuffer();
                int numPieces = 0;
                try {
                    numPieces = Integer.parseInt(delCredsSegments);
                    // A count below one and a count that is not a number are both reported as an
                    // invalid segment count; any missing numbered header aborts with a separate
                    // message.
                    if (numPieces < 1) {
                        String msg = ResourceFile.getString(bundle, "delCredsInvalidSegment");
                        throw new ConsoleException(msg);
                    }
                    for(int i = 1; i <= numPieces; i++) 
                    {

                      String segment = req.getHeader(IVCREDS + "-" + i);
                      if (segment == null) 
                      {
                          String msg = ResourceFile.getString(bundle, "delCredsSegmentNull");
                          throw new ConsoleException(msg);
                      }
                      sb.append(segment);
                    }
                } catch (NumberFormatException e) 
                {
                    String msg = ResourceFile.getString(bundle, "delCredsInvalidSegment");
                    throw new ConsoleException(msg);
                }
               delCredsStr = sb.toString();
            } else 
            {
               delCredsStr = req.getHeader(IVCREDS);
            }
           if (delCredsStr == null) 
           {
               String msg = ResourceFile.getString(bundle, "delCredsNull");
               throw new ConsoleException(msg);
           }
           // The header text is expected as space-separated tokens: the first is read as a version
           // and not used further, the second becomes the credential bytes, and any later tokens
           // are ignored; for "x y" the credential is "y".
           StringTokenizer st = new StringTokenizer(delCredsStr, " ");
           String version = null;
           String creds = null;
           if (st.hasMoreTokens())
           {
               version =  st.nextToken();
           }
           if (st.hasMoreTokens())
           { 
               creds = st.nextToken();
           }
           if (creds != null)
           {
               // getBytes uses the platform default charset.
               delCreds = creds.getBytes();
           }
        }

        // This also covers a bean in neither SSO nor TAI mode, where neither branch runs.
        if (delCreds == null) 
        {
           String msg = ResourceFile.getString(bundle, "delCredsNull");
           throw new ConsoleException(msg);
        } 
        ctx = createContext(delCreds, req, resp, bundle);
        loginbean.setContext(ctx, req);
        // The context's user id is set first and is then overridden by iv-user when one is known.
        loginbean.setId(ctx.getUserid());
        // use the iv-user value (from the session, else from the request header)
        // as the user id when it is present

        String ivuser = null;
        // The session value wins over the header; a header value is copied into the session only
        // when none is stored, which is the value checkLogin later compares against.
        ivuser  = (String)req.getSession().getAttribute(IVUSER);
        if (ivuser == null){
            ivuser = (String)req.getHeader(IVUSER);
            if (ivuser != null){
                req.getSession().setAttribute(IVUSER, ivuser);
            } 
        }
        if(ivuser != null)
        {
            loginbean.setId(ivuser);
        } 

       return ctx;

   }
   private static void sendBasicAuth(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp, ResourceBundle bundle)
   {
      String realm = ResourceFile.getString(bundle, "realm", "Policy Director");   
      // The realm comes from the bundle with a fixed default; browsers use it to label the
      // credential prompt.
      resp.setHeader("WWW-Authenticate", "BASIC realm=\"" + realm + "\" ");
      try {
          // If the 401 cannot be sent, a message page with a back button to login.jsp is written
          // instead.
          resp.sendError(resp.SC_UNAUTHORIZED);
      } catch (java.io.IOException e) 
      {
            MsgBean msg = new MsgBean(bundle, "loginTitle", e);
            msg.addButton("backPB", LOGIN);
            msg.send(srv, req, resp);
      }
   }


    private static PDContext createContext(String id, String pwd, String domain, HttpServletRequest req, HttpServletResponse resp, ResourceBundle bundle) 
                throws ConsoleException 
    {
        PDContext jrtectx = null;
        try 
        {
            String jrteProps = WPMOptions.getOption("jrteProps", null);
            String jrteHost = WPMOptions.getOption("jrteHost", null);
            // Both options are required to locate the runtime configuration; without them no
            // context can be built and the login fails with jrtePropsNull.
            if(jrteProps== null || jrteHost == null)
            {
                String msg = ResourceFile.getString(bundle, "jrtePropsNull");
                throw new ConsoleException(msg);
            }
            URL url = new URL("file", jrteHost, jrteProps);
            // A null or empty domain selects the constructor without a domain.
            if(domain !=null && domain.length()>0)
            {
                jrtectx = new PDContext(req.getLocale(), id, pwd.toCharArray(), domain, url);
            } else
            {
                jrtectx = new PDContext(req.getLocale(), id, pwd.toCharArray(), url);
            }
            // The context is stored both under "jrtectx" in the session and in the LoginBean;
            // handleLogout removes the session copy and checkLogin reads the bean.
            req.getSession().setAttribute(CTX, jrtectx);
            LoginBean loginbean = LoginBean.getLoginBean(req, resp);
            loginbean.setContext(jrtectx, req);
            return jrtectx;
        } catch (MalformedURLException ex) 
        {
           throw new ConsoleException(ex.getMessage());
        }catch (com.syrerio.pd.jutil.PDException e) 
        {
           throw new ConsoleException(e);
        }
    }


    /**
     * Builds a context that carries no user id or password of its own and then attaches the
     * delegated credential bytes to it.
     */
    private static PDContext createContext(byte[] creds, HttpServletRequest req, HttpServletResponse resp, ResourceBundle bundle)
              throws ConsoleException
    {
        PDContext jrtectx = null;
        try  
        {
            String jrteProps = WPMOptions.getOption("jrteProps", null);
            String jrteHost = WPMOptions.getOption("jrteHost", null);
            if(jrteProps== null || jrteHost == null)
            {
                String msg = ResourceFile.getString(bundle, "jrtePropsNull");
                throw new ConsoleException(msg);
            }
            URL url = new URL("file", jrteHost, jrteProps);
            jrtectx = new PDContext(req.getLocale(), url);
            // The credential is attached after construction; the user id that getWebsealLogin
            // reads with getUserid comes from this context.
            jrtectx.setDelegatedCred(creds, true);
            // Stored the same way as the password overload, so logout and checkLogin treat both
            // kinds of context alike.
            req.getSession().setAttribute(CTX, jrtectx);
            LoginBean loginbean = LoginBean.getLoginBean(req, resp);
            loginbean.setContext(jrtectx, req);
            return jrtectx;
        }catch(MalformedURLException ex)
        {
           // Both exception types are turned into ConsoleException so that the callers' message
           // pages can show them.
           throw new ConsoleException(ex.getMessage());
        }catch(com.syrerio.pd.jutil.PDException e)
        {
            throw new ConsoleException(e);
        }
    }

}
