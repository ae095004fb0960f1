/*
 * Serves the authorization-rule pages of the admin console: every GET or POST is checked for a
 * login and then dispatched on a "method" value to one handler per page or action. Most actions
 * come in pairs, where a page step loads beans into session slots and forwards to a JSP or a
 * confirmation page, and an "apply" step reads those slots back and changes the rule store through
 * PDAuthzRule or the beans. The session slots rulelistbean, rulebean, ruleids, ruleidlist,
 * attachlistbean and attachbean carry state between steps, so an apply step expects its page step
 * to have run earlier in the same session. Exports end in sendRuleString, which sends the rules as
 * an XML download, DES-encrypted and Base64-encoded when a key is given, and failures are reported
 * through MsgBean with a back button to a related page.
 */
package com.syrerio.pdconsole.pdadmin.servlets;

import com.ibm.misc.BASE64Encoder;
import com.syrerio.pd.jadmin.PDAuthzRule;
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
import com.syrerio.pdconsole.pdadmin.beans.AttachBean;
import com.syrerio.pdconsole.pdadmin.beans.AttachListBean;
import com.syrerio.pdconsole.pdadmin.beans.RuleBean;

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
 * Servlet with no instance state besides constants; everything per user lives in the HTTP session,
 * so one instance can serve concurrent requests.
 */
public class rule extends HttpServlet
{
    private final String sourceCodeID = "$Id: @(#)82  1.38 src/pd_web_console/pdadmin/java/servlets/rule.java, pd.web_console, am610, 110120a 10/09/16 08:55:43 @(#) $";

    /**
     * Relative URLs used as targets for MsgBean buttons and links; each one feeds back into doGet
     * with the matching method value. Those ending in "&id=" expect the rule id appended, for
     * example PROPS+"r1" gives "rule?method=props&id=r1".
     */
    static String BASE = "rule?method=";
    static String LIST = BASE + "list";
    static String PROPS = BASE + "props&id=";
    static String LISTDELETE = BASE + "deletelistapply";
    static String CREATE = BASE + "create";
    static String CLONE = BASE + "clone";
    static String IMPORT = BASE + "import";
    static String DELETE = BASE + "deleteapply&id=";
    static String EXPORT = BASE + "exportapply&id=";
    static String ATTACHED = BASE + "attachlist&id=";
    static String ATTACH = BASE + "attach&id=";
    static String DETACH = BASE + "detachapply&id=";

   /**
    * Single entry point for both GET and POST: sets the encodings, checks the login, finds the
    * method name and calls the matching handler with the same request, response, context and
    * bundle.
    */
   public void doGet(HttpServletRequest req, HttpServletResponse resp)
   {
       /*============================================================
        * Set the response content type to support MBCS encoding
        *============================================================*/
       try {req.setCharacterEncoding("UTF-8");} catch (Exception eee){}
       resp.setContentType("text/html;charset=UTF-8");

       // When no context comes back the method returns without writing anything more, so no
       // handler runs for an unauthenticated request.
       PDContext ctx = auth.checkLogin(this,req,resp);

       if (ctx == null)
            return;

       // Messages and labels come from this bundle in the browser's locale; it is passed to every
       // handler.
       ResourceBundle bundle =
            ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm",req.getLocale());

       String method = null;

       String body = null;

       // The raw body is read up front because a servlet input stream can be read only once; a
       // multipart import form carries its fields there instead of in normal parameters. A read
       // failure leaves body null.
       try {body = WPMUtil.readServletIS(req);} catch(Exception e){}

       // With no body, the method comes from the query or form parameters; with one, it is parsed
       // out of the body, which is how the import form's "importapply" is found.
       if (body == null)
            method = req.getParameter("method");
       else method = WPMUtil.getParameter(req,body,"method");

       // A request with no method at all gets an error page pointing back to the welcome page.
       if (method == null)
       {
            MsgBean msg = new MsgBean(bundle,"",
                "ERROR: authzrule method == null");
            msg.addButton("backPB","pdwelcome.jsp");
            msg.send(this,req,resp);
       }
       else if (method.equalsIgnoreCase("list"))
       {
            handleList(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("props"))
       {
            handleProps(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("modify"))
       {
            handleModify(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("delete"))
       {
            handleDelete(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("deleteapply"))
       {
            handleDeleteApply(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("deletelist"))
       {
            handleDeleteList(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("deletelistapply"))
       {
            handleDeleteListApply(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("create"))
       {
            handleCreate(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("createapply"))
       {
            handleCreateApply(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("clone"))
       {
            handleClone(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("cloneapply"))
       {
            handleCloneApply(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("import"))
       {
            handleImport(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("importapply"))
       {
            // Only the import apply step needs the body, since its file contents and fields cannot
            // be re-read from the stream.
            handleImportApply(this,req,resp,ctx,bundle,body);
       }
       else if (method.equalsIgnoreCase("export"))
       {
            handleExport(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("exportapply"))
       {
            handleExportApply(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("exportlist"))
       {
            handleExportList(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("exportlistapply"))
       {
            handleExportListApply(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("exportall"))
       {
            handleExportAll(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("attachlist"))
       {
            handleAttachList(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("attach"))
       {
            handleAttach(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("attachapply"))
       {
            handleAttachApply(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("detach"))
       {
            handleDetach(this,req,resp,ctx,bundle);
       }
       else if (method.equalsIgnoreCase("detachapply"))
       {
            handleDetachApply(this,req,resp,ctx,bundle);
       }
       else //unknown method
       {
            MsgBean msg = new MsgBean(bundle,"",
                 "ERROR: rule method unknown: "+HglUtil.encodeHtml(method));
            msg.addButton("backPB","pdwelcome.jsp");
            msg.send(this,req,resp);
       }
   }

   /**
    * POST is handled exactly like GET, so forms may use either.
    */
   public void doPost(HttpServletRequest req, HttpServletResponse resp)
   {
       doGet(req,resp);
   }

   /**
    * Shows the rule list. The HglListBean is built once per session and reused, keeping sort and
    * paging state between visits; the rule names are reloaded from the server unless the list
    * itself handled the request.
    */
   private void handleList(HttpServlet srv,HttpServletRequest req,
       HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        // The same bean stays in the session slot, so its buttons and headers are set up only on
        // the first visit.
        HglListBean bean = (HglListBean)
            req.getSession().getAttribute("rulelistbean");

        /*============================================================
         * Initialize the bean if it has not been initialized yet.
         *============================================================*/
        if (bean == null)  //first time user has visited this page
        {
             HglList list = new HglList(bundle,"rule");

             bean = new HglListBean(bundle,list);

             req.getSession().setAttribute("rulelistbean",bean);

             bean.setPageTitle(bean.getString("ruleListTitle"));
             bean.setHelpPage(bean.getString("ruleListHelpPage"));

             // The Create button opens the create page with new=true.
             list.addButton(new HglButton(bean.getString(
                  "createPB"),
                  "location='rule?method=create&new=true'"));

             // Buttons added with addSelectedButton post the checked rows under "selected"
             // together with the given method, which is how deletelist and exportlist receive
             // their ids.
             AttrValue[] deleteInput = {new AttrValue("method",
                  "deletelist")};

             list.addSelectedButton(new HglButton(bean.getString(
                 "deletePB"),null,deleteInput));

             // This method value is sent back with list-driven requests such as sorting, so they
             // return to this handler.
             AttrValue[] input = {new AttrValue("method",
                  "list")};

             list.setExtraParams(input);

             list.setShowDetailsCheckbox(false);

             AttrValue[] input2 = {new AttrValue("method",
                  "exportlist")};

             list.addSelectedButton(new HglButton(bean.getString(
                 "exportPB"),null,input2));

             // Two columns: the selection checkbox and the rule name.
             HglList.Header[] headers = {
                  new HglList.Header(bean.getString("selectLabel")),
                  new HglList.Header(bean.getString("ruleNameLabel"))};

             list.setHeaders(headers);
        }

        /*============================================================
         * Get the list from the bean.
         *============================================================*/
        HglList list = bean.getList();

        /*============================================================
         * Store the bean in the RequestBean slot before calling
         * handleRequest().  This is necessary so the individual
         * property fields can get info from the bean.
         *============================================================*/
        HglListBean.setRequestBean(req,bean);

        try
        {
             /*========================================================
              * Let the list process its own requests first.
              *========================================================*/
             if (list.handleRequest(req))
             {
                  /*===================================================
                   * The list has handled a request (such as sorting,
                   * displaying a URL, etc) and therefore the list
                   * will be displayed now.  This is where we exit this
                   * method early.
                   *===================================================*/
                  WPMUtil.forward(this,req,resp,
                       "/hgllist.jsp");
                  return;
             }

             /*========================================================
              * Otherwise read the current rules and rebuild the list.
              *========================================================*/
             PDMessages msgs = new PDMessages();
             // Reads the current rule names from the server; the messages object only collects
             // server messages and is not read here.
             ArrayList rules = PDAuthzRule.listAuthzRules(ctx,msgs);

             /*========================================================
              * Set the list msg depending on whether any rules exist.
              *========================================================*/
             bean.setListMsg(rules != null && rules.size() > 0 ?
                  bean.getString("allRuleListMsg") :
                  bean.getString("noRuleListMsg"));

             HglNode[] items = null;

             // When rules is null, items stays null and the list is given no rows.
             if (rules != null)
             {
                  String url = "rule?method=props&id=";

                  items = new HglNode[rules.size()];

                  // The names are copied into an array and sorted with a locale-aware Collator for
                  // the JVM's default locale, so for example "alpha" comes before "Beta", whereas
                  // plain String order would put "Beta" first.
                  String[] ruleids = new String[rules.size()];
                  for (int i=0; i<rules.size(); i++)
                        ruleids[i] = (String)rules.get(i);
                  Arrays.sort(ruleids,Collator.getInstance());
                  for (int i=0; i<ruleids.length; i++)
                  {
                       String rulename = ruleids[i];

                       HglNode node = new HglNode(rulename);

                       // Each name links to its properties page, for example
                       // "rule?method=props&id=r1".
                       String tmp = HglLink.getLink(rulename,
                            url+rulename, "wclHyperLink").toString();

                       node.addColumn(rulename, tmp);

                       items[i] = node;
                  }
             }

             /*========================================================
              * Set the items in the HglList.
              *========================================================*/
             list.setList(items);

             WPMUtil.forward(this,req,resp,
                  "/hgllist.jsp");
        }
        catch (Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "ruleListTitle",e);
             msg.addButton("backPB","pdwelcome.jsp");
             msg.send(this,req,resp);
        }
   }

   /**
    * Loads the rule named by "id" into a new RuleBean, opens its properties tab and forwards to
    * the properties page; modify and the attach-list fallback also end here.
    */
   private void handleProps(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        String id  = req.getParameter("id");

        try
        {
             RuleBean ruleBean = new RuleBean(ctx,id, bundle);

             /*===============================================
              * Select the rule properties tab.
              *===============================================*/
             ruleBean.getTabs().setOpen(0);

             // The JSP reads the rule from the rulebean slot, and later steps such as export
             // apply, create apply and clone apply also take it from there.
             req.getSession().setAttribute(
                  "rulebean",ruleBean);

             WPMUtil.forward(this,req,resp,
                  "/rule/ruleProp.jsp");
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "rulePropTitle",e);
             msg.addButton("backPB",LIST);
             msg.send(this,req,resp);
        }
   }

   /**
    * Saves edits from the properties form: reloads the rule, copies the description, rule text and
    * fail reason onto it, writes it back with modify and then shows the properties again.
    */
   private void handleModify(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        String id = req.getParameter("id");
        String desc = req.getParameter("desc");
        String text = req.getParameter("ruletext");
        String fail = req.getParameter("failreason");

        try
        {
             // A fresh bean is loaded from the server rather than reusing the session copy, so
             // only the three submitted fields are applied on top of the stored rule.
             RuleBean ruleBean = new RuleBean(ctx,id, bundle);

             req.getSession().setAttribute("rulebean",ruleBean);

             ruleBean.setDescription(desc);
             ruleBean.setRuleText(text);
             ruleBean.setFailReason(fail);

             ruleBean.modify();
             // handleProps reloads the rule by the same id, so the page shows what the server now
             // holds rather than the submitted values.
             handleProps(srv,req,resp,ctx, bundle);
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "rulePropTitle",e);
             // On error the back button returns to this rule's properties page.
             msg.addButton("backPB",PROPS+id);
             msg.send(this,req,resp);
        }
   }

   private void handleDelete(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        /*===============================================================
         * This method will handle the Delete button on the Properties
         * tab for a rule.
         *===============================================================*/
        String id  = req.getParameter("id");

        // The confirmation's Delete button goes to DELETE+id, i.e. deleteapply, and Cancel goes
        // back to the same rule's properties.
        MsgBean msg = new MsgBean(bundle,
             "deleteRuleTitle",
             "deleteRuleConfirm",
             MsgBean.QUESTION,req,srv.getServletContext());
        msg.addButton("deletePB",DELETE+id);
        msg.addButton("cancelPB",PROPS+id);
        msg.setHelpPage("deleteRuleHelpPage");
        msg.send(this,req,resp);
   }

   /**
    * Deletes the single rule named by "id" and, on success, shows the refreshed rule list.
    */
   private void handleDeleteApply(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        String id  = req.getParameter("id");

        try
        {
             PDMessages msgs = new PDMessages();
             PDAuthzRule.deleteAuthzRule(ctx,id,msgs);
             handleList(srv,req,resp,ctx, bundle);
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "deleteRuleTitle",e);
             // Failure leaves the user a way back to the rule's properties page.
             msg.addButton("backPB",PROPS+id);
             msg.send(this,req,resp);
        }
   }

   private void handleDeleteList(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        /*===============================================================
         * This method will handle the 'Delete...' button on the hgllist.jsp
         * page which is for confirming the delete of the selected rules.
         *===============================================================*/
        String[] ruleids = req.getParameterValues("selected");

        // Pressing Delete with no rows checked shows a prompt to select rules instead of a
        // confirmation.
        if(ruleids == null || ruleids.length == 0)
        {
             MsgBean msg = new MsgBean(bundle,
                  "deleteRuleListTitle",
                  "selectDeleteRule");
             msg.addButton("backPB",LIST);
             msg.send(this,req,resp);
             return;
        }

        // The ids are kept in the session because the confirmation's Delete button URL
        // (LISTDELETE) carries no ids; deletelistapply reads them from this slot.
        req.getSession().setAttribute("ruleids",ruleids);

        MsgBean msg = new MsgBean(bundle,
             "deleteRuleListTitle",
             "deleteRuleListConfirm",
             MsgBean.QUESTION,req,srv.getServletContext());
        msg.addButton("deletePB",LISTDELETE);
        msg.addButton("cancelPB",LIST);
        msg.setHelpPage("deleteRuleHelpPage");
        msg.send(this,req,resp);
   }

   /**
    * Deletes each rule saved by handleDeleteList, then shows the refreshed list.
    */
   private void handleDeleteListApply(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        String[] ruleids = (String[])
             req.getSession().getAttribute("ruleids");

        // With nothing saved in the session, for example when this URL is opened directly, the
        // list is simply shown again.
        if(ruleids == null || ruleids.length == 0)
        {
             handleList(this,req,resp,ctx, bundle);
             return;
        }

        // Kept outside the try so the error page can name the rule whose delete failed.
        String name = null;

        try
        {
             PDMessages msgs = new PDMessages();

             // Deletions run one at a time in the saved order; the first failure stops the loop,
             // so rules before it stay deleted and those after it are not attempted.
             for (int i=0; i<ruleids.length; i++)
             {
                  name = ruleids[i];
                  PDAuthzRule.deleteAuthzRule(ctx,name,msgs);
             }

             handleList(this,req,resp,ctx, bundle);
        }
        catch(Exception e)
        {
             // The exception is wrapped so the failing rule name can be attached to it for the
             // message.
             ConsoleException ce = new ConsoleException(e);
             ce.setName(name);
             MsgBean msg = new MsgBean(bundle,
                  "deleteRuleListTitle",ce);
             msg.addButton("backPB",LIST);
             msg.send(this,req,resp);
        }
   }

   /**
    * Opens the properties page in create mode using the bean returned by RuleBean.getBean.
    */
   private void handleCreate(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        RuleBean ruleBean =
             RuleBean.getBean(req,false, bundle);

        /*=======================================================
         * We must set the 'create' boolean to true so that
         * the ruleProp.jsp knows the user is on the Create
         * tab.
         *=======================================================*/
        ruleBean.setCreate(true);

        WPMUtil.forward(this,req,resp,
             "/rule/ruleProp.jsp");
   }

   /**
    * Creates a rule from the create form: the form fields are copied onto the session's RuleBean
    * and RuleBean.create sends it to the server.
    */
   private void handleCreateApply(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        RuleBean ruleBean = (RuleBean)req.getSession().
             getAttribute("rulebean");

        // The form data is written onto a bean from the rulebean slot, so without one the user is
        // sent back to the create page.
        if (ruleBean == null)
        {
             System.out.println("rule.java "+
                  "handleCreateApply() : RuleBean == null");
             MsgBean msg = new MsgBean(bundle,"createRuleTitle",
                  "ERROR: rule handleCreateApply() : RuleBean == null");
             msg.addButton("backPB",CREATE);
             msg.send(this,req,resp);
             return;
        }

        String id = req.getParameter("id");
        String desc = req.getParameter("desc");
        String text = req.getParameter("ruletext");
        String fail = req.getParameter("failreason");

        try
        {
             ruleBean.setId(id);
             ruleBean.setDescription(desc);
             ruleBean.setRuleText(text);
             ruleBean.setFailReason(fail);

             // Only after create succeeds is the success page built, linking to the new rule's
             // properties and offering another create or a return to the list.
             RuleBean.create(ctx,ruleBean);

             MsgBean msg = new MsgBean(bundle,
                  "createRuleTitle",
                  "ruleCreatedMsg",MsgBean.SUCCESS);
             msg.addLink(id,PROPS+id,true);
             msg.addButton("createAnotherPB",CREATE);
             msg.addButton("donePB",LIST);
             msg.send(this,req,resp);
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "createRuleTitle",e);
             // On failure Back returns to the create page.
             msg.addButton("backPB",CREATE);
             msg.send(this,req,resp);
        }
   }

   /**
    * Opens the properties page in clone mode using the bean returned by RuleBean.getBean.
    */
   private void handleClone(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        RuleBean ruleBean = RuleBean.getBean(req,false, bundle);

        /*=======================================================
         * We must set the 'clone' boolean to true so that
         * the ruleProp.jsp knows the user is on the Clone
         * tab.
         *=======================================================*/
        ruleBean.setClone(true);

        WPMUtil.forward(this, req, resp, "/rule/ruleProp.jsp");
   }

   /**
    * Clones an existing rule under a new id: the source rule named by "cloneid" is loaded from the
    * server and RuleBean.clone combines it with the new id and description set on the session's
    * bean.
    */
   private void handleCloneApply(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        RuleBean ruleBean = (RuleBean)req.getSession().
             getAttribute("rulebean");

        if (ruleBean == null)
        {
             System.out.println("rule.java "+
                  "handleCreateApply() : RuleBean == null");
            MsgBean msg = new MsgBean(bundle,"cloneRuleTitle",
                 "ERROR: rule handleCloneApply() : RuleBean == null");
            msg.addButton("backPB",CLONE);
            msg.send(this,req,resp);
            return;
        }

        String cloneid =
             req.getParameter("cloneid");

        /*===========================================================
         * The clone id arrives HTML encoded, so decode it.
         *===========================================================*/
        if (cloneid != null)
             cloneid = HglUtil.decodeHtml(cloneid);

        // Only the id and description are taken from the form; the rest of the new rule comes from
        // cloneRule through RuleBean.clone.
        String id = req.getParameter("id");
        String desc = req.getParameter("desc");

        RuleBean cloneRule = null;

        try
        {
             /*======================================================
              * cloneRule holds the rule being cloned; it is declared
              * outside the try so the error path can put it into
              * the session.
              *======================================================*/
             cloneRule = new RuleBean(ctx,cloneid, bundle);

             ruleBean.setId(id);
             ruleBean.setDescription(desc);

             RuleBean.clone(ctx,ruleBean,cloneRule);

             MsgBean msg = new MsgBean(bundle,
                  "cloneRuleTitle",
                  "ruleClonedMsg",MsgBean.SUCCESS);
             // The success page links to the new rule by the id just entered.
             msg.addLink(id,PROPS+id,true);
             msg.addButton("donePB",LIST);
             msg.send(this,req,resp);
        }
        catch(Exception e)
        {
             /*=================================================
              * On failure the session's RuleBean is replaced
              * by cloneRule.
              *=================================================*/
             req.getSession().setAttribute("rulebean",cloneRule);

             MsgBean msg = new MsgBean(bundle,
                  "cloneRuleTitle",e);
             msg.addButton("backPB",CLONE);
             msg.send(this,req,resp);
        }
   }

   /**
    * Opens the import page using the bean returned by RuleBean.getBean with true.
    */
   private void handleImport(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        RuleBean ruleBean =
             RuleBean.getBean(req,true, bundle);

        /*=======================================================
         * We must set the 'import' boolean to true so that
         * the ruleImport.jsp knows the user is on the Import
         * tab.
         *=======================================================*/
        ruleBean.setImport(true);

        WPMUtil.forward(this,req,resp,
             "/rule/ruleImport.jsp");
   }

   /**
    * Imports rules from an uploaded file: the file contents, the attach checkbox and the key are
    * parsed from the saved request body, importRule sorts the rules into created, existing and
    * failed lists, and one result page reports all three.
    */
   private void handleImportApply(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle,String body)
   {
        RuleBean bean = RuleBean.getBean(req);

        try
        {
             // All values come from the body captured in doGet, since this form is multipart and
             // its fields are not in the normal parameters.
             String importStr = WPMUtil.getFileContents(req,body);

             String attachObjects =
                  WPMUtil.getParameter(req,body,"attachpo");

             String key = WPMUtil.getParameter(req,body,"key");

             bean.setId(importStr);
             bean.setKey(key);
             // A checked checkbox is submitted as "on"; any other value or a missing field turns
             // attaching off.
             bean.setAttachObjects((attachObjects != null &&
                  attachObjects.equals("on")));

             ArrayList results = bean.importRule(ctx,importStr);

             // The result list is indexed by RuleBean's constants, each entry being a list of rule
             // ids.
             ArrayList rulesImported =
                  (ArrayList)results.get(RuleBean.RULE_CREATED);
             ArrayList rulesExisted =
                  (ArrayList)results.get(RuleBean.RULE_EXISTS);
             ArrayList rulesFailed =
                  (ArrayList)results.get(RuleBean.RULE_FAILED);

             MsgBean msg = null;

             // Set when at least one rule was created or already existed, which decides whether
             // the page offers another import and Done or only a Back button.
             boolean ruleSuccess = false;

             /*==============================================
              * Link the rules that were imported.
              *==============================================*/
             if (rulesImported != null && rulesImported.size() > 0)
             {
                  ruleSuccess = true;

                  // The first non-empty group creates the message bean with its own text; later
                  // groups add their text to the same bean, so one page covers every outcome.
                  msg = new MsgBean(bundle,
                       "importRuleTitle",
                       "ruleImportedMsg",MsgBean.SUCCESS);

                  for (int i=0; i<rulesImported.size(); i++)
                  {
                       String ruleid = (String)rulesImported.get(i);
                       msg.addLink(ruleid,PROPS+ruleid,true);
                  }
             }

             /*==============================================
              * Link the rules that already existed.
              *==============================================*/
             if (rulesExisted != null && rulesExisted.size() > 0)
             {
                  // Rules that already existed count as success and are linked just like newly
                  // created ones.
                  ruleSuccess = true;

                  if (msg == null)
                  {
                       msg = new MsgBean(bundle,
                            "importRuleTitle",
                            "ruleExistsMsg",MsgBean.SUCCESS);
                  }
                  else msg.addMessage(ResourceFile.getString(
                       bundle, "ruleExistsMsg"));

                  for (int i=0; i<rulesExisted.size(); i++)
                  {
                       String ruleid = (String)rulesExisted.get(i);
                       msg.addLink(ruleid,PROPS+ruleid,true);
                  }
             }

             /*==============================================
              * List the rules that failed to import.
              *==============================================*/
             if (rulesFailed != null && rulesFailed.size() > 0)
             {
                  // With no created or existing rules, the failure message becomes the page's main
                  // message at ERROR level.
                  if (msg == null)
                  {
                       msg = new MsgBean(bundle,
                            "importRuleTitle",
                            "ruleFailedMsg",MsgBean.ERROR);
                  }
                  else msg.addMessage(ResourceFile.getString(
                       bundle, "ruleFailedMsg"));

                  for (int i=0; i<rulesFailed.size(); i++)
                  {
                       String ruleid = (String)rulesFailed.get(i);
                       // Failed entries are listed as plain text without links, since those rules
                       // may not exist on the server.
                       msg.addMessage(ruleid);
                  }
             }

             if (ruleSuccess)
             {
                  msg.addButton("importAnotherPB",IMPORT);
                  msg.addButton("donePB",LIST);
             }
             else msg.addButton("backPB",IMPORT);

             msg.send(this,req,resp);
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "importRuleTitle",e);
             msg.addButton("backPB",IMPORT);
             msg.send(this,req,resp);
        }
   }

   /**
    * Opens the export page for the single rule named by "id", after loading it into the rulebean
    * slot.
    */
   private void handleExport(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        /*=========================================================
         * Clear out the ruleids list as we're not exporting
         * from a list.
         *=========================================================*/
        req.getSession().removeAttribute("ruleidlist");

        String ruleid = req.getParameter("id");

        try
        {
             RuleBean ruleBean = new RuleBean(ctx,ruleid, bundle);

             req.getSession().setAttribute("rulebean",ruleBean);

             WPMUtil.forward(this, req, resp,
                  "/rule/ruleExport.jsp");
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "exportRuleTitle",e);
             msg.addButton("backPB",PROPS+ruleid);
             msg.send(this,req,resp);
        }
   }

   /**
    * Exports the rule held in the rulebean slot, set by handleExport: the key fields are checked
    * first, then the rule's XML is wrapped and sent as a download.
    */
   private void handleExportApply(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        RuleBean ruleBean = (RuleBean)
             req.getSession().getAttribute("rulebean");

        String ruleid = ruleBean.getId();

        String key = req.getParameter("key");
        String vkey = req.getParameter("vkey");
        String keyMsg = null;

        // The three checks cover mutually exclusive cases, so at most one message is set: key
        // "abc" with an empty verify field gives noVKeyMsg, only a verify value gives noKeyMsg,
        // and two different non-empty values give noKeyMatch. Both fields empty pass, and the
        // export is then sent without encryption.
        if (key != null && key.length() > 0 && (vkey == null || vkey.length() == 0))
        {
             keyMsg  = ResourceFile.getString(bundle,"noVKeyMsg");
        }
        if (vkey != null && vkey.length() > 0 && (key == null || key.length() == 0))
        {
             keyMsg  = ResourceFile.getString(bundle,"noKeyMsg");
        }
        if (key != null && key.length() > 0 && vkey != null && vkey.length() > 0 &&
            !key.equals(vkey))
        {
             keyMsg  = ResourceFile.getString(bundle,"noKeyMatch");
        }
        if (keyMsg != null)
        {
             MsgBean msg = new MsgBean(bundle,
                  "exportRuleTitle",keyMsg);
             msg.addButton("backPB",PROPS+ruleid);
             msg.send(this,req,resp);
             return;
        }


        try
        {
             StringBuffer sb = new StringBuffer();

             // The single rule is wrapped in a rules element with the XML header, the same layout
             // as list exports, so every export file has one shape.
             sb.append("<rules>\n");
             sb.append(ruleBean.exportRule());
             sb.append("</rules>\n");

             String ruleStr =
                  WPMUtil.XML_HEADER + sb.toString();

             sendRuleString(req,resp,ruleStr,key,bundle);
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "exportRuleTitle",e);
             msg.addButton("backPB",PROPS+ruleid);
             msg.send(this,req,resp);
        }
   }

   /**
    * Starts a list export from the rows checked on the list page, storing the selected ids for the
    * apply step.
    */
   private void handleExportList(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        /*=========================================================
         * Clear out the ruleids list in case it has been previously
         * set.
         *=========================================================*/
        req.getSession().removeAttribute("ruleidlist");

        String[] ruleids = req.getParameterValues("selected");

        // With no rows checked, the user is asked to select rules and sent back to the list.
        if(ruleids == null || ruleids.length == 0)
        {
             MsgBean msg = new MsgBean(bundle,
                  "exportRuleListTitle",
                  "selectExportRule");
             msg.addButton("backPB",LIST);
             msg.send(this,req,resp);
             return;
        }

        try
        {
             // Only the first selected rule is loaded into rulebean for the export page; the full
             // selection goes into ruleidlist, which exportlistapply reads.
             RuleBean ruleBean = new RuleBean(ctx,ruleids[0], bundle);

             req.getSession().setAttribute("rulebean",ruleBean);
             req.getSession().setAttribute("ruleidlist",ruleids);

             WPMUtil.forward(this, req, resp,
                  "/rule/ruleExport.jsp");
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "exportRuleTitle",e);
             msg.addButton("backPB",PROPS+ruleids[0]);
             msg.send(this,req,resp);
        }
   }

   /**
    * Exports every rule whose id is in ruleidlist, set by handleExportList or handleExportAll, as
    * one XML document.
    */
   private void handleExportListApply(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        String[] ruleids = (String[])
             req.getSession().getAttribute("ruleidlist");

        // Without a saved id list the user is asked to select rules again.
        if(ruleids == null || ruleids.length == 0)
        {
             MsgBean msg = new MsgBean(bundle,
                  "exportRuleListTitle","selectExportRule");
             msg.addButton("backPB",LIST);
             msg.send(this,req,resp);
             return;
        }

        String key = req.getParameter("key");
        String vkey = req.getParameter("vkey");
        String keyMsg = null;

        // Same mutually exclusive key checks as the single-rule export, but Back returns to the
        // list page.
        if (key != null && key.length() > 0 && (vkey == null || vkey.length() == 0))
        {
             keyMsg  = ResourceFile.getString(bundle,"noVKeyMsg");
        }
        if (vkey != null && vkey.length() > 0 && (key == null || key.length() == 0))
        {
             keyMsg  = ResourceFile.getString(bundle,"noKeyMsg");
        }
        if (key != null && key.length() > 0 && vkey != null && vkey.length() > 0 &&
            !key.equals(vkey))
        {
             keyMsg  = ResourceFile.getString(bundle,"noKeyMatch");
        }
        if (keyMsg != null)
        {
             MsgBean msg = new MsgBean(bundle,
                  "exportRuleListTitle",keyMsg);
             msg.addButton("backPB",LIST);
             msg.send(this,req,resp);
             return;
        }

        String ruleid = null;

        try
        {
             StringBuffer sb = new StringBuffer();

             sb.append("<rules>\n");

             // Each rule is reloaded from the server and its XML appended in list order; null or
             // empty results are skipped, so a rule that exports nothing leaves no gap.
             for (int i=0; i<ruleids.length; i++)
             {
                  ruleid = ruleids[i];

                  RuleBean ruleBean = new RuleBean(ctx,ruleid, bundle);

                  String ruleStr = ruleBean.exportRule();

                  if (ruleStr != null && ruleStr.length() > 0)
                       sb.append(ruleStr);
             }

             // The download is sent only after every rule has loaded, so one failure cancels the
             // whole export and nothing is written.
             sb.append("</rules>\n");

             String ruleStr =
                  WPMUtil.XML_HEADER + sb.toString();

             sendRuleString(req,resp,ruleStr,key,bundle);
        }
        catch(Exception e)
        {
             ConsoleException ce = new ConsoleException(e);

             MsgBean msg = new MsgBean(bundle,
                  "exportRuleListTitle",ce);
             msg.addButton("backPB",LIST);
             msg.send(this,req,resp);
        }
   }

   /**
    * Exports all rules: reads every rule name from the server, sorts them as the list page does
    * and saves them for the export page.
    */
   private void handleExportAll(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        /*=========================================================
         * Clear out the ruleids list in case it has been previously
         * set.
         *=========================================================*/
        req.getSession().removeAttribute("ruleidlist");

        ArrayList rules = null;

        // Reading the rule names has its own try so a server failure returns straight to the
        // welcome page.
        try
        {
             PDMessages msgs = new PDMessages();
             rules = PDAuthzRule.listAuthzRules(ctx,msgs);
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "exportRuleAllTitle",e);
             msg.addButton("backPB","pdwelcome.jsp");
             msg.send(this,req,resp);
             return;
        }

        // A null or empty result shows an informational message instead of the export page.
        if (rules != null && rules.size() > 0)
        {
             try
             {
                  // Sorting with the Collator matches the list page order, so ruleidlist, and
                  // therefore the exported file, follows the order the user sees.
                  String[] ruleids = new String[rules.size()];
                  for (int i=0; i<rules.size(); i++)
                       ruleids[i] = (String)rules.get(i);
                  Arrays.sort(ruleids,Collator.getInstance());
                  // The first rule in sorted order fills rulebean for the export page, as in
                  // handleExportList.
                  RuleBean ruleBean = new RuleBean(ctx,ruleids[0], bundle);

                  req.getSession().setAttribute("rulebean",ruleBean);
                  req.getSession().setAttribute("ruleidlist",ruleids);

                  WPMUtil.forward(this, req, resp,
                       "/rule/ruleExport.jsp");
             }
             catch(Exception e)
             {
                  MsgBean msg = new MsgBean(bundle,
                       "exportRuleTitle",e);
                  msg.addButton("backPB",LIST);
                  msg.send(this,req,resp);
             }
        }
        else
        {
             MsgBean msg = new MsgBean(bundle,
                  "exportRuleTitle",
                  "noRuleListMsg",MsgBean.INFO);
             msg.addButton("backPB",LIST);
             msg.setHelpPage("noRuleListHelpPage");
             msg.send(this,req,resp);
        }
   }

   /**
    * Shows the objects the rule named by "id" is attached to, on the second tab of the rule page,
    * by building an AttachListBean for that rule.
    */
   private void handleAttachList(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        String id = req.getParameter("id");

        try
        {
             /*===============================================
              * Without a RuleBean in the session slot, show
              * the rule properties instead.
              *===============================================*/
             RuleBean rulebean = RuleBean.getBean(req);

             // With no rule bean available, the rule's properties page is shown instead.
             if (rulebean == null)
             {
                  handleProps(srv,req,resp,ctx, bundle);
                  return;
             }

             /*===============================================
              * Select the attached objects tab.
              *===============================================*/
             rulebean.getTabs().setOpen(1);

             AttachListBean attach = new AttachListBean(ctx,id,AttachListBean.RULE, bundle);

             // The list bean is saved for the detach steps and shares the rule bean's tabs so both
             // pages show the same tab bar.
             req.getSession().setAttribute("attachlistbean",attach);
             attach.setTabs(rulebean.getTabs());

             WPMUtil.forward(this, req, resp, "/common/attachList.jsp");
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "attachListTitle",e);
             msg.addButton("backPB",PROPS+id);
             msg.send(this,req,resp);
        }
   }

   /**
    * Stores the objects checked on the attached list in the session bean and asks for
    * confirmation; the confirmation's Detach button leads to detachapply.
    */
   private void handleDetach(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        /*========================================================
         * This method will get called when the Detach button is
         * pressed on the attached list page.  This will result
         * in a confirmation message being created.  Upon confirmation,
         * handleDetachApply will be called.
         *========================================================*/
        String id  = req.getParameter("id");

        /*=========================================================
         * We get the AttachList bean from the session so that we
         * preserve the user's selections of which objects to detach.
         *=========================================================*/
        AttachListBean attach = (AttachListBean)
             req.getSession().getAttribute("attachlistbean");

        if (attach == null)
        {
             // Without a saved attach list there are no selections to keep, so the list is simply
             // shown again.
             handleAttachList(srv,req,resp,ctx, bundle);
             return;
        }

        /*=========================================================
         * Now we set the objects that the system admin selected
         * for removal.
         *=========================================================*/
        String[] objects = req.getParameterValues("objects");

        try
        {
             // setDetachObjects is called even when nothing was checked (objects null); any
             // exception it throws is shown with a way back to the attached list.
             attach.setDetachObjects(objects);
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "detachRuleTitle",e);
             msg.addButton("backPB",ATTACHED+id);
             msg.send(this,req,resp);
             return;
        }

        MsgBean msg = new MsgBean(bundle,
             "detachRuleTitle",
             "detachRuleConfirm",
             MsgBean.QUESTION,req,srv.getServletContext());
        // The rule id is carried in both button URLs so detachapply and the cancel path return to
        // the same rule.
        msg.addButton("detachPB",DETACH+id);
        msg.addButton("cancelPB",ATTACHED+id);
        msg.setHelpPage("detachRuleHelpPage");
        msg.send(this,req,resp);
   }

   /**
    * Detaches the objects saved by handleDetach and then rebuilds the attached list from the
    * server.
    */
   private void handleDetachApply(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        /*========================================================
         * AttachListBean will be in the session slot already, along
         * with the values for which objects the system admin
         * wished to detach (set when the Detach button was pushed).
         *========================================================*/
        AttachListBean attach = (AttachListBean)
             req.getSession().getAttribute("attachlistbean");

        // With no saved bean nothing is detached and the attached list is just shown again.
        if (attach != null)
        {
             try
             {
                  attach.detach();
             }
             catch(Exception e)
             {
                  MsgBean msg = new MsgBean(bundle,
                       "detachRuleTitle",e);
                  String id  = req.getParameter("id");
                  msg.addButton("backPB",ATTACHED+id);
                  msg.send(this,req,resp);
                  return;
             }
        }

        // handleAttachList builds a new AttachListBean, so the page reflects the server after the
        // detach.
        handleAttachList(this,req,resp,ctx,bundle);
   }

   /**
    * Shows the attach page for the rule named by "id", reusing the session's AttachBean so its
    * state survives a reload.
    */
   private void handleAttach(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        /*=========================================================
         * A new bean is created when none exists yet or when
         * the user asks for a new page; otherwise the old
         * bean is reused.
         *=========================================================*/
        String id  = req.getParameter("id");
        AttachBean bean = (AttachBean)
             req.getSession().getAttribute("attachbean");
        String newpage = req.getParameter("new");

        try
        {
             // new=true forces a fresh bean, for example when arriving from another rule;
             // otherwise a bean from an earlier visit is kept, even one built for a different id.
             if (bean == null ||
                  (newpage != null && newpage.equals("true")))
             {
                  bean = new AttachBean(ctx,id,AttachBean.RULE, bundle);
             }
             // The bean is stored again even when it was reused, so attachapply can always find it
             // in the attachbean slot.
             req.getSession().setAttribute("attachbean",bean);
             WPMUtil.forward(this, req, resp, "/common/attach.jsp");
        }
        catch(Exception e)
        {
             MsgBean msg = new MsgBean(bundle,
                  "ruleAttachTitle",e);
             msg.addButton("backPB",ATTACH+id);
             msg.send(this,req,resp);
        }
   }

   /**
    * Attaches the object named by "object" using the session's AttachBean and then shows the
    * rule's attached list.
    */
   private void handleAttachApply(HttpServlet srv,HttpServletRequest req,
        HttpServletResponse resp,PDContext ctx, ResourceBundle bundle)
   {
        String id  = req.getParameter("id");
        String obj = req.getParameter("object");

        AttachBean attach = (AttachBean)
             req.getSession().getAttribute("attachbean");

        // With no saved bean nothing is attached and the attached list is shown as is.
        if (attach != null)
        {
             try
             {
                  attach.attach(obj);
             }
             catch(Exception e)
             {
                  MsgBean msg = new MsgBean(bundle,
                       "ruleAttachTitle",e);
                  msg.addButton("backPB",ATTACH+id);
                  msg.send(this,req,resp);
                  return;
             }
        }

        handleAttachList(srv,req,resp,ctx, bundle);
   }

   /**
    * Writes the export string as a downloadable file named ruleExport.xml; a non-empty key first
    * DES-encrypts its UTF-8 bytes and Base64-encodes the result, while an empty or null key sends
    * the plain XML.
    */
   private void sendRuleString(HttpServletRequest req, HttpServletResponse resp,
        String ruleStr, String key, ResourceBundle bundle) throws IOException,
        NoSuchAlgorithmException,
        NoSuchPaddingException,
        InvalidKeyException,
        ConsoleException
   {
        if (key != null && key.length()>0)
        {
             /*==================================================================
              * Do the DES encryption
              *==================================================================*/
             Cipher cipher = Cipher.getInstance("DES");

             DESKeySpec desKeySpec = null;

             try
             {
                  // DESKeySpec uses the first 8 bytes of the key in the platform's default charset
                  // and throws InvalidKeyException for fewer, e.g. "abc" gives 3 bytes; that case
                  // becomes a ConsoleException with the localized key-size message.
                  desKeySpec = new DESKeySpec(key.getBytes());
             }
             catch (InvalidKeyException ke)
             {
                  String keyMsg  = ResourceFile.getString(
                       bundle,"wrongKeySizeMsg");
                  throw new ConsoleException(ke.getMessage()+"<br>"+keyMsg);
             }

             SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

             SecretKey secKey = null;

             try
             {
                  // A key-spec failure is passed on as a ConsoleException carrying only the
                  // original message.
                  secKey = keyFactory.generateSecret(desKeySpec);
             }
             catch (InvalidKeySpecException ikse)
             {
                  throw new ConsoleException(ikse.getMessage());
             }

             cipher.init(Cipher.ENCRYPT_MODE,secKey);

             ByteArrayOutputStream bos = new ByteArrayOutputStream();
             // The cipher stream writes ciphertext into bos as the plain bytes are written.
             CipherOutputStream cos = new CipherOutputStream(bos, cipher);

             cos.write(ruleStr.getBytes("UTF-8"));
             // Closing the cipher stream runs the final cipher step and writes the last, padded
             // block, so bos is complete only after this call; with the common PKCS5 padding, 20
             // input bytes become 24 output bytes.
             cos.close();
             bos.flush();

             /*==================================================================
              * Do the Base64 encoding
              *==================================================================*/
             ByteArrayOutputStream os = new ByteArrayOutputStream();
             BASE64Encoder encoder = new BASE64Encoder();
             // Base64 turns the binary ciphertext into text that can go through the writer, e.g.
             // 24 encrypted bytes become 32 characters.
             encoder.encode(bos.toByteArray(),os);
             os.flush();

             // The Base64 output is ASCII, so converting it with the default charset gives the
             // same characters on any platform.
             ruleStr = os.toString();

             os.close();
             bos.close();
        }

        // The content-disposition header makes the browser save the response as ruleExport.xml
        // instead of showing it.
        resp.setHeader(WPMUtil.CONTENT_DISPOSITION_TAG,
             WPMUtil.CONTENT_ATTACHMENT_TAG+"ruleExport.xml");
        resp.setContentType("text/html;charset=UTF-8");

        PrintWriter w = null;

        // The writer is closed in finally so the response is completed even when writing throws;
        // the exception itself still reaches the caller's error page code.
        try
        {
             /*=======================================//
              * Get the PrintWriter from the response
              *=======================================*/
             w = resp.getWriter();

             /*=======================================//
              * Write the exported rules
              *=======================================*/
             w.write(ruleStr);
             w.flush();
        }
        finally
        {
             /*=================================//
              * Close the writer stream
              * if it was previously opened
              *=================================*/
             if (w != null)
                  w.close();
        }
    }

}
