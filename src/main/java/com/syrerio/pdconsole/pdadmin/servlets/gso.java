package com.syrerio.pdconsole.pdadmin.servlets;

import com.syrerio.pd.jadmin.PDSSOResource;
import com.syrerio.pd.jadmin.PDSSOResourceGroup;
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
import com.syrerio.pdconsole.pdadmin.beans.GSOBean;
import com.syrerio.pdconsole.pdadmin.beans.GSOGroupBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet for GSO resources and GSO resource groups.
 */

public class gso extends HttpServlet {

    private final String sourceCodeID = "$Id: @(#)41  1.23 src/pd_web_console/pdadmin/java/servlets/gso.java, pd.web_console, am610, 110120a 10/09/16 08:54:32 @(#) $";

    private static final int GSO = 0;
    private static final int GSOGROUP = 1;

    static String BASE = "gso?method=";
    static String GBASE = "gsogroup?method=";

    static String GSOLIST = BASE + "list&new=true";
    static String GROUPLIST = GBASE + "list&new=true";

    static String GSOCREATE = BASE + "create";
    static String GROUPCREATE = GBASE + "create";

    static String GSOPROPS = BASE + "props&id=";
    static String GROUPPROPS = GBASE + "props&id=";

    static String GSODELETE = BASE + "deleteapply&id=";
    static String GROUPDELETE = GBASE + "deleteapply&id=";

    static String GSOLISTDELETE = BASE + "deletelistapply";
    static String GROUPLISTDELETE = GBASE + "deletelistapply";

    static String GROUPADDMEMS = GBASE + "addmembers&id=";

    static String GROUPREMMEMS = GBASE + "removemembersapply&id=";

    /** 
     * Standard Servlet method to handle HTTP GET requests.
     *
     * @param       req         client request
     * @param       resp        servlet response
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp) {

        try {
            req.setCharacterEncoding("UTF-8");
        } catch (Exception e) {
        }

        resp.setContentType("text/html;charset=UTF-8");

        PDContext ctx = null;

        if ((ctx = auth.checkLogin(this, req, resp)) == null) {
            return;
        }

        int type = -1;

        if (req.getServletPath().indexOf("gsogroup") != -1) {
            type = GSOGROUP;
        } else {
            type = GSO;
        }

        ResourceBundle bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale());

        String method = req.getParameter("method");

        if (method == null) {
            MsgBean msg = new MsgBean(bundle, "", "ERROR: gso method == null");
            msg.addButton("backPB", "pdwelcome.jsp");
            msg.send(this, req, resp);
            return;
        }

        if (method.equalsIgnoreCase("list")) {
            handleList(this, req, resp, ctx, bundle, type, false);

        } else if (method.equalsIgnoreCase("addmembers")) {
            handleAddMembers(this, req, resp, ctx, bundle, type);

        } else if (method.equalsIgnoreCase("addmembersapply")) {
            handleAddMembersApply(this, req, resp, ctx, bundle, type);

        } else if (method.equalsIgnoreCase("removemembers")) {
            handleRemoveMembers(this, req, resp, ctx, bundle, type);

        } else if (method.equalsIgnoreCase("removemembersapply")) {
            handleRemoveMembersApply(this, req, resp, ctx, bundle, type);

        } else if (method.equalsIgnoreCase("props")) {
            handleProps(this, req, resp, ctx, bundle, type);

        } else if (method.equalsIgnoreCase("create")) {
            handleCreate(this, req, resp, ctx, bundle, type);

        } else if (method.equalsIgnoreCase("createapply")) {
            if (type == GSO) {
                handleGSOCreateApply(this, req, resp, ctx, bundle, type);
            } else {
                handleGroupCreateApply(this, req, resp, ctx, bundle, type);
            }

        } else if (method.equalsIgnoreCase("deletelist")) {
            handleDeleteList(this, req, resp, ctx, bundle, type);

        } else if (method.equalsIgnoreCase("deletelistapply")) {
            handleDeleteListApply(this, req, resp, ctx, bundle, type);

        } else if (method.equalsIgnoreCase("delete")) {
            handleDelete(this, req, resp, ctx, bundle, type);

        } else if (method.equalsIgnoreCase("deleteapply")) {
            handleDeleteApply(this, req, resp, ctx, bundle, type);

        } else {
            MsgBean msg = new MsgBean(bundle, "", "ERROR: gso method unknown" + HglUtil.encodeHtml(method));
            msg.addButton("backPB", "pdwelcome.jsp");
            msg.send(this, req, resp);
            return;
        }
    }

    /**
     * Standard Servlet method to handle HTTP POST requests.
     * Just calls doGet().
     * 
     * @param       req         client request
     * @param       resp        servlet response
     */
    public void doPost(HttpServletRequest req, HttpServletResponse resp) {
        doGet(req, resp);
    }

    /**
     * URL-encode a value for use as a query parameter.
     *
     * @param   value   parameter value
     * @return  encoded value
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** 
     * Send user the list of existing GSO resources or GSO resource groups.
     * 
     * @param   srv     reference to this object
     * @param   req     client request 
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type, boolean force_refresh) {

        HglListBean bean = null;

        if (type == GSO) {
            bean = getGSOListBean(req, bundle);
        } else {
            bean = getGSOGroupListBean(req, bundle);
        }

        HglList list = bean.getList();

        //*** This must be set on every pass ***
        HglListBean.setRequestBean(req, bean);

        try {
            if (list.handleRequest(req) == true) {
                WPMUtil.forward(this, req, resp, "/hgllist.jsp");
                return;
            }

            String newpage = req.getParameter("new");
            boolean refresh = (newpage != null && newpage.equals("true")) ? true : false;

            // *** Reload the list data only for a new page or a forced refresh ***

            if (refresh || force_refresh) {

                PDMessages msgs = new PDMessages();
                ArrayList gsolist;

                if (type == GSO) {
                    gsolist = PDSSOResource.listSSOResources(ctx, msgs);
                    bean.setListMsg((gsolist != null && gsolist.size() > 0)
                            ? bean.getString("gsoListMsg") : bean.getString("noGsoMsg"));
                } else {
                    gsolist = PDSSOResourceGroup.listSSOResourceGroups(ctx, msgs);
                    bean.setListMsg((gsolist != null && gsolist.size() > 0)
                            ? bean.getString("gsoGroupListMsg")
                            : bean.getString("noGsoGroupMsg"));
                }

                // If gsolist is null, the list is left unchanged

                if (gsolist != null) {

                    String url = (type == GSO) ? "gso?method=props&id=" : "gsogroup?method=props&id=";

                    HglNode items[] = new HglNode[gsolist.size()];

                    for (int i = 0; i < gsolist.size(); i++) {
                        String gsoname = (String) gsolist.get(i);
                        HglNode node = new HglNode(gsoname);

                        String tmp = HglLink.getLink(gsoname, url + encodeParam(gsoname), "wclHyperLink").toString();

                        node.addColumn(gsoname, tmp);

                        items[i] = node;
                    }

                    list.setList(items);
                }
            }

            WPMUtil.forward(this, req, resp, "/hgllist.jsp");

        } catch (Exception e) {
            String title = (type == GSO) ? "gsoListTitle" : "gsoGroupListTitle";
            MsgBean msg = new MsgBean(bundle, title, e);
            msg.addButton("backPB", "pdwelcome.jsp");
            msg.send(this, req, resp);
        }
    }

    /** 
     * Send user properties for a specified GSO resource or GSO resource group.
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleProps(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        String gsoid = req.getParameter("id");

        try {
            if (type == GSO) {
                GSOBean gsoBean = new GSOBean(ctx, gsoid, bundle);
                req.getSession().setAttribute("gsobean", gsoBean);
                WPMUtil.forward(this, req, resp, "/gso/gsoProp.jsp");
                return;

            }

            if (type == GSOGROUP) {
                GSOGroupBean group = new GSOGroupBean(ctx, gsoid, bundle);
                req.getSession().setAttribute("gsogroupbean", group);
                WPMUtil.forward(this, req, resp, "/gso/gsoGroupProp.jsp");
                return;
            }

        } catch (Exception e) {
            MsgBean msg = new MsgBean(bundle, "gsoPropTitle", e);
            msg.addButton("backPB", GSOLIST);
            msg.send(this, req, resp);
        }

    }

    /** 
     * Send form to user for adding members to a GSO group 
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleAddMembers(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        GSOGroupBean group = (GSOGroupBean) req.getSession().getAttribute("gsogroupbean");

        if (group == null) {
            // Shouldn't happen
            System.out.println("gso.java : handleAddMembers() GSOGroupBean == null");
            handleProps(srv, req, resp, ctx, bundle, type);
            return;
        }

        try {
            // get latest list of non-member Objects

            group.loadAvailableGSO(ctx);

            TreeSet list = group.getAvailableGSO();

            if (list == null || list.size() == 0) {
                MsgBean msg = new MsgBean(bundle, "addMembersTitle", "noGSOAvailMsg");
                msg.addButton("backPB", GROUPPROPS + encodeParam(group.getId()));
                msg.send(this, req, resp);
                return;
            }

        } catch (Exception e) {
            MsgBean msg = new MsgBean(bundle, "addMembersTitle", e);
            msg.addButton("backPB", GROUPPROPS + encodeParam(group.getId()));
            msg.send(this, req, resp);
            return;
        }

        WPMUtil.forward(this, req, resp, "/gso/addMembers.jsp");

    }

    /** 
     * Add members to a specified GSO Group 
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleAddMembersApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        String gsoid = req.getParameter("id");
        String[] gsoids = req.getParameterValues("gsoids");

        if (gsoids == null || gsoids.length == 0) {
            MsgBean msg = new MsgBean(bundle, "addMembersTitle", "selectAddGSO");
            msg.addButton("backPB", GROUPADDMEMS + encodeParam(gsoid));
            msg.send(this, req, resp);
            return;
        }

        try {
            if (gsoids != null) {
                PDMessages msgs = new PDMessages();
                PDSSOResourceGroup group = new PDSSOResourceGroup(ctx, gsoid, msgs);

                for (int i = 0; i < gsoids.length; i++) {
                    group.addSSOResource(ctx, gsoids[i], msgs);
                }
            }

            handleProps(srv, req, resp, ctx, bundle, type);

        } catch (Exception e) {
            MsgBean msg = new MsgBean(bundle, "addMembersTitle", e);
            msg.addButton("backPB", GROUPPROPS + encodeParam(gsoid));
            msg.send(this, req, resp);
        }
    }

    /** 
     * Confirm removal of the selected members from a specified GSO group
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleRemoveMembers(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        String id = req.getParameter("id");
        String[] gsoids = req.getParameterValues("gsoids");

        if (gsoids == null || gsoids.length == 0) {
            MsgBean msg = new MsgBean(bundle, "removeMembersTitle", "selectRemoveGSO");
            msg.addButton("backPB", GROUPPROPS + encodeParam(id));
            msg.send(this, req, resp);
            return;
        }

        req.getSession().setAttribute("gsoids", gsoids);

        MsgBean msg = new MsgBean(bundle, "removeMembersTitle", "confirmRemoveGSO", MsgBean.QUESTION, req, srv.getServletContext());

        msg.addButton("removePB", GROUPREMMEMS + encodeParam(id));
        msg.addButton("cancelPB", GROUPPROPS + encodeParam(id));

        msg.setHelpPage("confirmRemoveGSOHelpPage");

        msg.send(this, req, resp);
    }

    /** 
     * Remove the specified members from the specified GSO group
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleRemoveMembersApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        String gsoid = req.getParameter("id");
        String[] gsoids = (String[]) req.getSession().getAttribute("gsoids");

        if (gsoids == null || gsoids.length == 0) {
            MsgBean msg = new MsgBean(bundle, "removeMembersTitle", "selectRemoveGSO");
            msg.addButton("backPB", GROUPPROPS + encodeParam(gsoid));
            msg.send(this, req, resp);
            return;
        }

        try {
            PDMessages msgs = new PDMessages();
            PDSSOResourceGroup group = new PDSSOResourceGroup(ctx, gsoid, msgs);

            for (int i = 0; i < gsoids.length; i++) {
                group.removeSSOResource(ctx, gsoids[i], msgs);
            }

            handleProps(srv, req, resp, ctx, bundle, type);

        } catch (Exception e) {
            MsgBean msg = new MsgBean(bundle, "gsoGroupPropTitle", e);
            msg.addButton("backPB", GROUPPROPS + encodeParam(gsoid));
            msg.send(this, req, resp);
        }
    }

    /** 
     * Send the create form to the user, loading any existing data if necessary
     * (for instance, if the user has gone to the addmembers page from 
     * the create form)
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleCreate(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        HttpSession session = req.getSession();

        String newpage = req.getParameter("new");

        if (type == GSO) {
            GSOBean gsoBean = (GSOBean) session.getAttribute("gsobean");

            if (gsoBean == null) {
                gsoBean = new GSOBean(bundle);
                session.setAttribute("gsobean", gsoBean);
            }

            // Clear form fields?
            if (newpage != null && newpage.equals("true")) {
                gsoBean.clear();
            }

            gsoBean.setCreate(true);

            WPMUtil.forward(this, req, resp, "/gso/gsoProp.jsp");
            return;
        }

        if (type == GSOGROUP) {
            GSOGroupBean group = (GSOGroupBean) session.getAttribute("gsogroupbean");

            try {
                if (group == null) {
                    group = new GSOGroupBean(bundle);
                    group.loadAvailableGSO(ctx);
                    session.setAttribute("gsogroupbean", group);

                } else if (newpage != null && newpage.equals("true")) {
                    group.clear();
                    group.loadAvailableGSO(ctx);
                }

            } catch (Exception e) {
                MsgBean msg = new MsgBean(bundle, "gsoGroupCreateTitle", e);
                msg.addButton("backPB", GROUPCREATE);

                msg.send(this, req, resp);
                return;
            }

            group.setCreate(true);

            WPMUtil.forward(this, req, resp, "/gso/gsoGroupProp.jsp");
            return;
        }

    }

    /** 
     * Send create GSO command to policy server
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleGSOCreateApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        GSOBean bean = (GSOBean) req.getSession().getAttribute("gsobean");

        if (bean == null) {
            System.out.println("handleGSOCreateApply() : GSOBean == null");
            handleCreate(srv, req, resp, ctx, bundle, type);
            return;
        }

        try {
            String gsoid = req.getParameter("id");

            bean.setId(gsoid);
            bean.setDescription(req.getParameter("desc"));

            GSOBean.create(ctx, bean);

            MsgBean msg = new MsgBean(bundle, "gsoCreateTitle", "gsoCreatedMsg", MsgBean.SUCCESS);

            msg.addLink(gsoid, GSOPROPS + encodeParam(gsoid), true);

            msg.addButton("createAnotherPB", GSOCREATE);
            msg.addButton("donePB", GSOLIST);

            msg.send(this, req, resp);

        } catch (Exception e) {
            MsgBean msg = new MsgBean(bundle, "gsoCreateTitle", e);
            msg.addButton("backPB", GSOCREATE);

            msg.send(this, req, resp);
        }
    }

    /** 
     * Send create GSO Group command to policy server
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleGroupCreateApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        GSOGroupBean bean = (GSOGroupBean) req.getSession().getAttribute("gsogroupbean");

        if (bean == null) {
            // Shouldn't happen
            System.out.println("handleGroupCreateApply() : GSOGroupBean == null");
            handleCreate(srv, req, resp, ctx, bundle, type);
            return;
        }

        try {
            String id = req.getParameter("id");
            String desc = req.getParameter("desc");
            String[] members = req.getParameterValues("gsoids");

            bean.setId(id);
            bean.setDescription(desc);
            bean.setMembers(members);

            GSOGroupBean.create(ctx, bean);

            MsgBean msg = new MsgBean(bundle, "gsoGroupCreateTitle", "gsoGroupCreatedMsg", MsgBean.SUCCESS);

            msg.addLink(id, GROUPPROPS + encodeParam(id), true);

            msg.addButton("createAnotherPB", GROUPCREATE);
            msg.addButton("donePB", GROUPLIST);

            msg.send(this, req, resp);

        } catch (Exception e) {
            MsgBean msg = new MsgBean(bundle, "gsoGroupCreateTitle", e);
            msg.addButton("backPB", GROUPCREATE);

            msg.send(this, req, resp);
        }
    }

    /**
     * Confirm a request to delete a single GSO resource or GSO group. 
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleDelete(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        String gsoid = req.getParameter("id");

        String title = null;
        String msg = null;
        String help = null;
        String ok_url = null;
        String cancel_url = null;

        if (type == GSO) {
            title = "deleteGSOTitle";
            msg = "deleteGSOConfirm";
            help = "deleteGSOHelpPage";
            ok_url = GSODELETE + encodeParam(gsoid);
            cancel_url = GSOPROPS + encodeParam(gsoid);
        } else {
            title = "deleteGSOGroupTitle";
            msg = "deleteGroupConfirm";
            help = "deleteGSOGroupHelpPage";
            ok_url = GROUPDELETE + encodeParam(gsoid);
            cancel_url = GROUPPROPS + encodeParam(gsoid);
        }

        MsgBean msgbean = new MsgBean(bundle, title, msg, MsgBean.QUESTION, req, srv.getServletContext());

        msgbean.addButton("deletePB", ok_url);
        msgbean.addButton("cancelPB", cancel_url);

        msgbean.setHelpPage(help);

        msgbean.send(this, req, resp);
    }

    /**
     * Send delete GSO or GSO Group command to policy server
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleDeleteApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        String gsoid = req.getParameter("id");
        String title = null;

        try {
            PDMessages msgs = new PDMessages();
            MsgBean msg = null;

            if (type == GSO) {
                title = ResourceFile.getString(bundle, "deleteGSOTitle");

                PDSSOResource.deleteSSOResource(ctx, gsoid, msgs);

                msg = new MsgBean(bundle, "deleteGSOTitle", "gsoDeletedMsg", MsgBean.SUCCESS);
                msg.addButton("backPB", GSOLIST);

            } else if (type == GSOGROUP) {
                title = ResourceFile.getString(bundle, "deleteGSOGroupTitle");

                PDSSOResourceGroup.deleteSSOResourceGroup(ctx, gsoid, msgs);

                msg = new MsgBean(bundle, "deleteGSOGroupTitle", "groupDeletedMsg", MsgBean.SUCCESS);
                msg.addButton("backPB", GROUPLIST);
            } else {
                return;
            }

            msg.send(this, req, resp);

        } catch (Exception e) {
            MsgBean msg = new MsgBean(bundle, title, e);
            msg.addButton("backPB", (type == GSO) ? GSOLIST : GROUPLIST);
            msg.send(this, req, resp);
        }
    }

    /**
     * Confirm a request to delete a list of selected GSO resources or groups 
     * 
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleDeleteList(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        String title = null;
        String msg = null;
        String help = null;

        String[] gsoids = req.getParameterValues("selected");

        if (gsoids == null || gsoids.length == 0) {

            String back_url = null;

            if (type == GSO) {
                title = "deleteGSOListTitle";
                msg = "selectDeleteGSO";
                back_url = GSOLIST;
            } else {
                title = "deleteGSOGroupListTitle";
                msg = "selectDeleteGSOGroup";
                back_url = GROUPLIST;
            }

            MsgBean msgbean = new MsgBean(bundle, title, msg);
            msgbean.addButton("backPB", back_url);
            msgbean.send(this, req, resp);

            return;
        }

        req.getSession().setAttribute("idlist", gsoids);

        String ok_url = null;
        String cancel_url = null;

        if (type == GSO) {
            title = "deleteGSOListTitle";
            msg = "deleteGSOListConfirm";
            help = "deleteGSOHelpPage";
            ok_url = GSOLISTDELETE;
            cancel_url = GSOLIST;
        } else {
            title = "deleteGSOGroupListTitle";
            msg = "deleteGroupListConfirm";
            help = "deleteGSOGroupHelpPage";
            ok_url = GROUPLISTDELETE;
            cancel_url = GROUPLIST;
        }

        MsgBean msgbean = new MsgBean(bundle, title, msg, MsgBean.QUESTION, req, srv.getServletContext());

        msgbean.addButton("deletePB", ok_url);
        msgbean.addButton("cancelPB", cancel_url);

        msgbean.setHelpPage(help);

        msgbean.send(this, req, resp);
    }

    /**
     * Send delete commands for the selected GSO resources or groups to policy server
     * 
     * @param   srv     reference to this object
     * @param   req     client request
     * @param   resp    servlet response 
     * @param   ctx     PDContext returned from login process
     * @param   bundle  ResourceBundle for this request's locale
     */
    private void handleDeleteListApply(HttpServlet srv, HttpServletRequest req, HttpServletResponse resp,
            PDContext ctx, ResourceBundle bundle, int type) {

        String[] gsoids = (String[]) req.getSession().getAttribute("idlist");

        if (gsoids == null || gsoids.length == 0) {
            handleList(this, req, resp, ctx, bundle, type, false);
            return;
        }

        String title = null;
        String msg = null;
        String url = null;

        if (type == GSO) {
            msg = "gsoListDeletedMsg";
            title = "deleteGSOListTitle";
            url = GSOLIST;
        } else {
            msg = "gsoGroupListDeletedMsg";
            title = "deleteGSOGroupListTitle";
            url = GROUPLIST;
        }

        String name = null;

        try {
            PDMessages msgs = new PDMessages();

            int i;

            for (i = 0; i < gsoids.length; i++) {
                name = gsoids[i];

                if (type == GSO) {
                    PDSSOResource.deleteSSOResource(ctx, name, msgs);
                } else if (type == GSOGROUP) {
                    PDSSOResourceGroup.deleteSSOResourceGroup(ctx, name, msgs);
                }
            }

            //*** Update list bean ***

            handleList(this, req, resp, ctx, bundle, type, true);

        } catch (Exception e) {
            ConsoleException ce = new ConsoleException(e);
            ce.setName(name);

            MsgBean msgbean = new MsgBean(bundle, title, ce);
            msgbean.addButton("backPB", url);
            msgbean.send(this, req, resp);
        }
    }

    /**
     * Get JavaBean for List Bean
     * 
     * @param   req     client request
     * @return  HglListBean list bean
     */
    private HglListBean getGSOListBean(HttpServletRequest req, ResourceBundle bundle) {

        HglListBean bean = (HglListBean) req.getSession().getAttribute("gsolistbean");

        if (bean == null) {

            HglList list = new HglList(bundle, "gso");

            bean = new HglListBean(bundle, list);
            req.getSession().setAttribute("gsolistbean", bean);

            // Set up the list bean's initial state

            bean.setPageTitle(bean.getString("gsoListTitle"));
            bean.setListMsg(bean.getString("gsoListMsg"));
            bean.setHelpPage(bean.getString("gsoListHelpPage"));

            list.addButton(new HglButton(bean.getString("createPB"), "location='gso?method=create&new=true'"));

            AttrValue[] inputs = {new AttrValue("method", "deletelist")};
            HglButton deleteSelectedPB = new HglButton(bean.getString("deletePB"), null, inputs);

            list.addSelectedButton(deleteSelectedPB);

            AttrValue[] extraParams = {new AttrValue("method", "list")};
            list.setExtraParams(extraParams);

            list.setShowDetailsCheckbox(false);

            HglList.Header[] headers = {new HglList.Header(bean.getString("selectLabel")), new HglList.Header(bean.getString("gsoNameLabel"))};

            list.setHeaders(headers);

        }

        return (bean);
    }

    /**
     * Get JavaBean for GSO Group List Bean
     * 
     * @param   req     client request
     * @return  HglListBean list bean
     */
    private HglListBean getGSOGroupListBean(HttpServletRequest req, ResourceBundle bundle) {

        HglListBean bean = (HglListBean) req.getSession().getAttribute("gsogrouplistbean");

        if (bean == null) {

            HglList list = new HglList(bundle, "gsogroup");

            bean = new HglListBean(bundle, list);
            req.getSession().setAttribute("gsogrouplistbean", bean);

            // Set up the list bean's initial state

            bean.setPageTitle(bean.getString("gsoGroupListTitle"));
            bean.setListMsg(bean.getString("gsoGroupListMsg"));
            bean.setHelpPage(bean.getString("gsoGroupListHelpPage"));

            list.addButton(new HglButton(bean.getString("createPB"), "location='gsogroup?method=create&new=true'"));

            AttrValue[] inputs = {new AttrValue("method", "deletelist")};
            HglButton deleteSelectedPB = new HglButton(bean.getString("deletePB"), null, inputs);

            list.addSelectedButton(deleteSelectedPB);

            AttrValue[] extraParams = {new AttrValue("method", "list")};
            list.setExtraParams(extraParams);

            list.setShowDetailsCheckbox(false);

            HglList.Header[] headers = {new HglList.Header(bean.getString("selectLabel")), new HglList.Header(bean.getString("gsoGroupNameLabel"))};

            list.setHeaders(headers);

        }

        return (bean);
    }

}
