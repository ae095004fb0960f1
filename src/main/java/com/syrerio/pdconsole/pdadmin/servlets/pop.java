package com.syrerio.pdconsole.pdadmin.servlets;

import com.ibm.misc.BASE64Encoder;
import com.syrerio.pd.jadmin.PDPop;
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
import com.syrerio.pdconsole.pdadmin.beans.AttrBean;
import com.syrerio.pdconsole.pdadmin.beans.AttrValueBean;
import com.syrerio.pdconsole.pdadmin.beans.IPAuthBean;
import com.syrerio.pdconsole.pdadmin.beans.ObjectAttr;
import com.syrerio.pdconsole.pdadmin.beans.PopBean;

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
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class pop extends HttpServlet {

// HEADER SECTION
   private final String sourceCodeID = "$Id: @(#)44  1.45 src/pd_web_console/pdadmin/java/servlets/pop.java, pd.web_console, am610, 110120a 10/09/16 08:55:34 @(#) $";
// END HEADER SECTION


   static String BASE       = "pop?method=";
   static String LIST       = BASE + "list";
   static String LISTEXPORT = BASE + "exportlist";
   static String PROPS      = BASE + "props&id=";
   static String LISTDELETE = BASE + "deletelistapply";
   static String CREATE     = BASE + "create";
   static String CLONE      = BASE + "clone";
   static String IMPORT     = BASE + "import";
   static String EXPORT     = BASE + "export";
   static String DELETE     = BASE + "deleteapply&id=";
   static String IPAUTH     = BASE + "ipauth&id=";
   static String IPAUTHCREATE = BASE + "ipauthcreate&id=";
   static String IPAUTHDELETE = BASE + "ipauthdeleteapply&id=";
   static String ATTACHED   = BASE + "attachlist&id=";
   static String ATTACH     = BASE + "attach&id=";
   static String DETACH     = BASE + "detachapply&id=";
   static String ATTRCREATE = BASE + "attrcreate&id=";
   static String ATTRLIST   = BASE + "attrs&id=";
   static String ATTRDELETE = BASE + "attrdeleteapply&id=";

   ////////////////////  BEGIN doGet ////////////////////

   /**
	* @param req  HttpServletRequest
	* @param resp HttpServletResponse
	*/
   public void doGet(HttpServletRequest req, HttpServletResponse resp) {

	  try {
		 req.setCharacterEncoding("UTF-8");
	  }
	  catch (Exception ex) {
	  }
	  resp.setContentType("text/html;charset=UTF-8");
	  // authenticate the user
	  PDContext ctx = auth.checkLogin(this, req, resp);

	  // if the user is not logged in, just return
	  if (ctx == null) return;

	  ResourceBundle bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm",
		  req.getLocale());

	  String method = null;
	  String is     = null;
	  try {
		 is = WPMUtil.readServletIS(req);
	  }
	  catch (Exception e) {

	  }
	  // find the method
	  if (is == null) {
		 method = req.getParameter("method");
	  }
	  else {
		 method = WPMUtil.getParameter(req, is, "method");
	  }

	  if (method == null) {
		 // send an error
		 MsgBean msg = new MsgBean(bundle, "",
			 "ERROR: pop method == null");
		 msg.addButton("backPB", "pdwelcome.jsp");
		 msg.send(this, req, resp);
		 return;
	  }

	  if (method.equalsIgnoreCase("list"))
		 handleList(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("props"))
		 handleProps(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("modify"))
		 handleModify(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("delete"))
		 handleDelete(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("deleteapply"))
		 handleDeleteApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("deletelist")) {
		 handleDeleteList(this, req, resp, ctx, bundle);
	  }
	  else if (method.equalsIgnoreCase("deletelistapply"))
		 handleDeleteListApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("create"))
		 handleCreate(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("createapply"))
		 handleCreateApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("clone"))
		 handleClone(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("cloneapply"))
		 handleCloneApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("import"))
		 handleImport(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("importapply"))
		 handleImportApply(this, req, resp, ctx, bundle, is);
	  else if (method.equalsIgnoreCase("export"))
		 handleExport(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("exportapply"))
		 handleExportApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("exportall"))
		 handleExportAll(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("exportlist"))
		 handleExportList(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("exportlistapply"))
		 handleExportListApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("attachlist"))
		 handleAttachList(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("attach"))
		 handleAttach(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("attachapply"))
		 handleAttachApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("detach"))
		 handleDetach(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("detachapply"))
		 handleDetachApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("ipauth"))
		 handleIPAuth(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("ipauthdelete"))
		 handleIPAuthDelete(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("ipauthdeleteapply"))
		 handleIPAuthDeleteApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("ipauthcreate"))
		 handleIPAuthCreate(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("ipauthcreateapply"))
		 handleIPAuthCreateApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("attrs"))
		 handleAttrList(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("attrselect"))
		 handleAttrSelect(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("attrcreate"))
		 handleAttrCreate(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("attrcreateapply"))
		 handleAttrCreateApply(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("attrdelete"))
		 handleAttrDelete(this, req, resp, ctx, bundle);
	  else if (method.equalsIgnoreCase("attrdeleteapply"))
		 handleAttrDeleteApply(this, req, resp, ctx, bundle);
	  else {
		 MsgBean msg = new MsgBean(bundle, "",
			 "ERROR: pop method unknown: " + HglUtil.encodeHtml(method));
		 msg.addButton("backPB", "pdwelcome.jsp");
		 msg.send(this, req, resp);
	  }
   }

   ////////////////////  END doGet ////////////////////

   ////////////////////  BEGIN doPost ////////////////////

   /**
	* @param req  HttpServletRequest
	* @param resp HttpServletResponse
	*/
   public void doPost(HttpServletRequest req, HttpServletResponse resp) {
	  doGet(req, resp);
   }

   ////////////////////  END doPost ////////////////////

   ////////////////////  BEGIN handleList ////////////////////

   /**
	* This method will list all of the POPs
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleList(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  HglListBean bean =
		 (HglListBean) req.getSession().getAttribute("poplistbean");
	  if (bean == null) {
		 HglList list = new HglList(bundle, "pop");
		 bean = new HglListBean(bundle, list);
		 req.getSession().setAttribute("poplistbean", bean);

		 bean.setPageTitle(bean.getString("popListTitle"));
		 bean.setHelpPage(bean.getString("popListHelpPage"));

		 list.addButton(new HglButton(bean.getString("createPB"),
			 "location='pop?method=create&new=true'"));

		 AttrValue[] inputs = {new AttrValue("method", "deletelist")};
		 list.addSelectedButton(new HglButton(
			 bean.getString("deletePB"), null, inputs));

		 AttrValue[] listInputs = {new AttrValue("method", "list")};
		 list.setExtraParams(listInputs);
		 list.setShowDetailsCheckbox(false);

		 AttrValue[] exportInputs = {new AttrValue("method", "exportlist")};
		 list.addSelectedButton(
			 new HglButton(bean.getString("exportPB"), null, exportInputs));

		 HglList.Header[] headers =
			 {new HglList.Header(bean.getString("selectLabel")),
				 new HglList.Header(bean.getString("popNameLabel"))};
		 list.setHeaders(headers);
	  }
	  HglList list = bean.getList();

	  // set the request bean so the list page uses this bean
	  HglListBean.setRequestBean(req, bean);
	  try {
		 if (list.handleRequest(req)) {
			WPMUtil.forward(this, req, resp, "/hgllist.jsp");
			return;
		 }

		 PDMessages msgs = new PDMessages();
		 ArrayList  pops = PDPop.listPops(ctx, msgs);
		 bean.setListMsg(pops == null || pops.size() <= 0 ?
			 bean.getString("noPopListMsg") :
			 bean.getString("allPopListMsg"));
		 if (pops != null) {
			String   url  = PROPS;
			HglNode[] items = new HglNode[pops.size()];

			String[] popids = new String[pops.size()];
			for (int i = 0; i < pops.size(); ++i) {
			   popids[i] = (String) pops.get(i);
			}
			Arrays.sort(popids, Collator.getInstance());

			String   popname;
			HglNode node;
			String	 tmp;
			for (int i = 0; i < popids.length; ++i) {
			   popname = popids[i];
			   node    = new HglNode(popname);

			   tmp = HglLink.getLink(popname, url + popname,
				   "wclHyperLink").toString();
			   node.addColumn(popname, tmp);
			   items[i] = node;
			}
			list.setList(items);
		 }

		 WPMUtil.forward(this, req, resp, "/hgllist.jsp");
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "popListTitle", e);
		 msg.addButton("backPB", "pdwelcome.jsp");
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleList ////////////////////

   ////////////////////  BEGIN handleProps ////////////////////

   /**
	* This method will view the POP properties
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleProps(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id = req.getParameter("id");
	  try {
		 PopBean pop = new PopBean(ctx, id, bundle);
		 pop.getTabs().setOpen(0);
		 req.getSession().setAttribute("popbean", pop);
		 WPMUtil.forward(this, req, resp, "/pop/popProp.jsp");
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "popPropTitle", e);
		 msg.addButton("backPB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleProps ////////////////////

   ////////////////////  BEGIN handleModify ////////////////////

   /**
	* This method will modify the POP properties
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleModify(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id      = req.getParameter("id");
	  String desc    = req.getParameter("desc");
	  String warn    = req.getParameter("warnonly");
	  String permit  = req.getParameter("permit");
	  String deny    = req.getParameter("deny");
	  String error   = req.getParameter("error");
	  String admin   = req.getParameter("admin");
	  String qop     = req.getParameter("qop");
	  String sunday  = req.getParameter("sunday");
	  String monday  = req.getParameter("monday");
	  String tuesday = req.getParameter("tuesday");
	  String wednesday = req.getParameter("wednesday");
	  String thursday  = req.getParameter("thursday");
	  String friday    = req.getParameter("friday");
	  String saturday  = req.getParameter("saturday");
	  String daytimes  = req.getParameter("daytimes");
	  String starthour = req.getParameter("starthour");
	  String startminute = req.getParameter("startminute");
	  String endhour     = req.getParameter("endhour");
	  String endminute   = req.getParameter("endminute");
	  String utc_time    = req.getParameter("utc_time");

	  try {
		 PopBean pop = new PopBean(ctx, id, bundle);
		 req.getSession().setAttribute("popbean", pop);

		 pop.setDescription(desc);
		 pop.setWarn(warn);
		 pop.setAuditLevel(permit, deny, error, admin);
		 pop.setQOP(qop);
		 pop.setDays(sunday, monday, tuesday, wednesday, thursday,
			 friday, saturday);
		 pop.setDayTimes(daytimes, starthour, startminute, endhour,
			 endminute, utc_time);
		 pop.modify();
		 handleProps(srv, req, resp, ctx, bundle);
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "popPropTitle", e);
		 msg.addButton("backPB", PROPS + id);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleModify ////////////////////

   ////////////////////  BEGIN handleDelete ////////////////////

   /**
	* This method will make a confirm page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleDelete(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id = req.getParameter("id");

	  MsgBean msg = new MsgBean(bundle, "deletePOPTitle",
		  "deletePOPConfirm", MsgBean.QUESTION, req, srv.getServletContext() );
	  msg.addButton("deletePB", DELETE + id);
	  msg.addButton("cancelPB", PROPS + id);
	  msg.setHelpPage("deletePOPHelpPage");
	  msg.send(this, req, resp);

   }

   ////////////////////  END handleDelete ///////////////////////

   ////////////////////  BEGIN handleDeleteApply ////////////////////

   /**
	* Delete a POP object
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleDeleteApply(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id = req.getParameter("id");
	  try {
		 PDMessages msgs = new PDMessages();
		 PDPop.deletePop(ctx, id, msgs);
		 MsgBean msg = new MsgBean(bundle, "deletePOPTitle", "popDeletedMsg",
			 MsgBean.SUCCESS);
		 msg.addButton("backPB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "deletePOPTitle", e);
		 msg.addButton("backPB", PROPS + id);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleDeleteApply ////////////////////

   ////////////////////  BEGIN handleDeleteList ////////////////////

   /**
	* This method will make a confirm list page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleDeleteList(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String[] popids = req.getParameterValues("selected");

	  if (popids == null || popids.length == 0) {
		 MsgBean msg = new MsgBean(bundle, "deletePOPListTitle",
			 "selectDeletePOP");
		 msg.addButton("backPB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }

	  // set the popids to the session so we can access them later
	  req.getSession().setAttribute("idlist", popids);

	  MsgBean msg = new MsgBean(bundle, "deletePOPListTitle",
		  "deletePOPListConfirm", MsgBean.QUESTION, req, srv.getServletContext() );
	  msg.addButton("deletePB", LISTDELETE);
	  msg.addButton("cancelPB", LIST);
	  msg.setHelpPage("deletePOPHelpPage");
	  msg.send(this, req, resp);

   }

   ////////////////////  END handleDeleteList /////////////////////

   ////////////////////  BEGIN handleDeleteListApply ////////////////////

   /**
	* This method will delete the selected list of POPs
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleDeleteListApply(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String[] popids = (String[]) req.getSession().getAttribute("idlist");

	  if (popids == null || popids.length == 0) {
		 handleList(this, req, resp, ctx, bundle);
		 return;
	  }

	  ResourceFile.getString(bundle, "deletePOPListTitle");
	  String name = null;
	  try {
		 PDMessages msgs = new PDMessages();
		 for (int i = 0; i < popids.length; i++) {
			name = popids[i];
			PDPop.deletePop(ctx, name, msgs);
		 }
		 handleList(srv, req, resp, ctx, bundle);
		 return;
	  }
	  catch (Exception pe) {
		 ConsoleException ce = new ConsoleException(pe);
		 ce.setName(name);
		 MsgBean msg = new MsgBean(bundle, "deletePOPListTitle", ce);
		 msg.addButton("backPB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleDeleteListApply /////////////////////

   ////////////////////  BEGIN handleCreate ////////////////////

   /**
	* This method will create the POP properties page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleCreate(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  PopBean pop = PopBean.getBean(req, false, bundle);
	  pop.setCreate(true);
	  WPMUtil.forward(this, req, resp, "/pop/popProp.jsp");

   }

   ////////////////////  END handleCreate ////////////////////

   ////////////////////  BEGIN handleCreateApply ////////////////////

   /**
	* This method will create a POP
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleCreateApply(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  PopBean pop = PopBean.getBean(req, false, bundle);

	  String id      = req.getParameter("id");
	  String desc    = req.getParameter("desc");
	  String warn    = req.getParameter("warnonly");
	  String permit  = req.getParameter("permit");
	  String deny    = req.getParameter("deny");
	  String error   = req.getParameter("error");
	  String admin   = req.getParameter("admin");
	  String qop     = req.getParameter("qop");
	  String sunday  = req.getParameter("sunday");
	  String monday  = req.getParameter("monday");
	  String tuesday = req.getParameter("tuesday");
	  String wednesday = req.getParameter("wednesday");
	  String thursday  = req.getParameter("thursday");
	  String friday    = req.getParameter("friday");
	  String saturday  = req.getParameter("saturday");
	  String daytimes  = req.getParameter("daytimes");
	  String starthour = req.getParameter("starthour");
	  String startminute = req.getParameter("startminute");
	  String endhour     = req.getParameter("endhour");
	  String endminute   = req.getParameter("endminute");
	  String utc_time    = req.getParameter("utc_time");

	  try {
		 pop.setId(id);
		 pop.setDescription(desc);
		 pop.setWarn(warn);
		 pop.setAuditLevel(permit, deny, error, admin);
		 pop.setQOP(qop);
		 pop.setDays(sunday, monday, tuesday, wednesday, thursday,
			 friday, saturday);
		 pop.setDayTimes(daytimes, starthour, startminute, endhour, endminute,
			 utc_time);
		 PopBean.create(ctx, pop);
		 MsgBean msg = new MsgBean(bundle, "createPopTitle", "popCreatedMsg",
			 MsgBean.SUCCESS);
		 msg.addLink(id, PROPS + id, true);
		 msg.addButton("createAnotherPB", CREATE);
		 msg.addButton("donePB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "createPopTitle", e);
		 msg.addButton("backPB", CREATE);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleCreateApply ////////////////////

   ////////////////////  BEGIN handleClone ////////////////////

   /**
	* This method will clone the POP properties page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleClone(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  PopBean pop = PopBean.getBean(req, false, bundle);
	  pop.setClone(true);
	  WPMUtil.forward(this, req, resp, "/pop/popClone.jsp");
   }

   ////////////////////  END handleClone ////////////////////

   ////////////////////  BEGIN handleCloneApply ////////////////////

   /**
	* This method will create a clone POP
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleCloneApply(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  PopBean pop = PopBean.getBean(req);

	  String cloneid = req.getParameter("cloneid");
	  if (cloneid != null) cloneid = HglUtil.decodeHtml(cloneid);
	  String popid = req.getParameter("id");
	  String desc  = req.getParameter("desc");

	  PopBean clonePop = null;
	  try {
		 clonePop = new PopBean(ctx, cloneid, bundle);

		 pop.setId(popid);
		 pop.setDescription(desc);
		 PopBean.clone(ctx, pop, clonePop);

		 pop.clear();
		 MsgBean msg = new MsgBean(bundle, "clonePopTitle", "popClonedMsg", MsgBean.SUCCESS);
		 msg.addLink(popid, PROPS + popid, true);
		 msg.addButton("donePB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }
	  catch (Exception e) {
		 req.getSession().setAttribute("popbean", clonePop);
		 MsgBean msg = new MsgBean(bundle, "clonePopTitle", e);
		 msg.addButton("backPB", CLONE);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleCloneApply ////////////////////

   ////////////////////  BEGIN handleImport ////////////////////

   /**
	* This method will import POP properties page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleImport(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  PopBean pop = PopBean.getBean(req, true, bundle);
	  pop.setImport(true);
	  WPMUtil.forward(this, req, resp, "/pop/popImport.jsp");
   }

   ////////////////////  END handleImport ////////////////////

   ////////////////////  BEGIN handleImportApply ////////////////////

   /**
	* This method will actually do the import
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	* @param is original InputStream
	*/
   private void handleImportApply(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle, String is) {

	  PopBean pop = PopBean.getBean(req);

	  try {
		 // have to get the parameters from the InputStream because
		 // they aren't already parsed.
		 String importStr = WPMUtil.getFileContents(req, is);
		 String key       = WPMUtil.getParameter(req, is, "key");
		 pop.setId(importStr);
		 pop.setKey(key);

		 // the XML may contain many POPs; importPop() returns the lists
		 // of ids of the POPs created, already existing and failed
		 ArrayList results = pop.importPop(ctx, importStr);
		 ArrayList popsImported = (ArrayList) results.get(PopBean.POP_CREATED);
		 ArrayList popsExisted  = (ArrayList) results.get(PopBean.POP_EXISTS);
		 ArrayList popsFailed   = (ArrayList) results.get(PopBean.POP_FAILED);

		 String   popid;
		 MsgBean msg    = null;
		 boolean	popSuccess = false;
		 if (popsImported != null && popsImported.size() > 0) {
			popSuccess = true;
			msg = new MsgBean(bundle, "importPopTitle", "popImportedMsg",
				MsgBean.SUCCESS);

			for (int i = 0; i < popsImported.size(); i++) {
			   popid = (String) popsImported.get(i);
			   msg.addLink(popid, PROPS + popid, true);
			}
		 }
		 if (popsExisted != null && popsExisted.size() > 0) {
			popSuccess = true;
			if (msg == null) {
			   msg = new MsgBean(bundle, "importPopTitle", "popExistsMsg",
				   MsgBean.SUCCESS);
			}
			else {
			   msg.addMessage(ResourceFile.getString(bundle, "popExistsMsg"));
			}
			for (int i = 0; i < popsExisted.size(); i++) {
			   popid = (String) popsExisted.get(i);
			   msg.addLink(popid, PROPS + popid, true);
			}
		 }
		 if (popsFailed != null && popsFailed.size() > 0) {
			if (msg == null) {
			   msg = new MsgBean(bundle, "importPopTitle", "popFailedMsg",
				   MsgBean.ERROR);
			}
			else {
			   msg.addMessage(ResourceFile.getString(bundle, "popFailedMsg"));
			}
			for (int i = 0; i < popsFailed.size(); i++) {
			   popid = (String) popsFailed.get(i);
			   msg.addMessage(popid);
			}
		 }
		 if (popSuccess) {
			msg.addButton("importAnotherPB", IMPORT);
			msg.addButton("donePB", LIST);
		 }
		 else {
			msg.addButton("backPB", IMPORT);
		 }
		 msg.send(this, req, resp);
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "importPopTitle", e);
		 msg.addButton("backPB", IMPORT);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleImportApply ////////////////////

   ////////////////////  Export /////////////////////////////////
   ////////////////////  BEGIN handleExport ////////////////////

   /**
	* This method will export a POP properties page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleExport(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  req.getSession().removeAttribute("popidlist");
	  String popid = req.getParameter("id");
	  try {
		 PopBean pop = new PopBean(ctx, popid, bundle);
		 req.getSession().setAttribute("popbean", pop);
		 WPMUtil.forward(this, req, resp, "/pop/popExport.jsp");
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "exportPopTitle", e);
		 msg.addButton("backPB", PROPS + popid);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleExport ////////////////////

   ////////////////////  BEGIN handleExportApply ////////////////////

   /**
	* This method will actually export a POP
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleExportApply(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  PopBean pop   = (PopBean) req.getSession().getAttribute("popbean");
	  String   popid = pop.getId();

	  String key  = req.getParameter("key");
	  String vkey = req.getParameter("vkey");
	  String keyMsg = null;
	  if (key != null && key.length() > 0 && (vkey == null || vkey.length() == 0)) {
		 keyMsg = ResourceFile.getString(bundle, "noVKeyMsg");
	  }
	  if (vkey != null && vkey.length() > 0 && (key == null || key.length() == 0)) {
		 keyMsg = ResourceFile.getString(bundle, "noKeyMsg");
	  }
	  if (key != null && key.length() > 0 && vkey != null && vkey.length() > 0) {
		 if (!key.equals(vkey)) keyMsg = ResourceFile.getString(bundle, "noKeyMatch");
	  }
	  if (keyMsg != null) {
		 MsgBean msg = new MsgBean(bundle, "exportPopTitle", keyMsg);
		 msg.addButton("backPB", PROPS + popid);
		 msg.send(this, req, resp);
		 return;
	  }

	  try {
		 StringBuffer sb = new StringBuffer();
		 sb.append("<pops>\n");
		 sb.append(pop.exportPop());
		 sb.append("</pops>\n");

		 String popStr = WPMUtil.XML_HEADER + sb.toString();
		 sendPopString(req, resp, popStr, key, bundle);
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "exportPopTitle", e);
		 msg.addButton("backPB", PROPS + popid);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleExportApply ////////////////////

   ////////////////////  BEGIN handleExportList ////////////////////

   /**
	* This method will export a list POP properties page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleExportList(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  req.getSession().removeAttribute("popidlist");
	  String[] popids = req.getParameterValues("selected");

	  if (popids == null || popids.length == 0) {
		 MsgBean msg = new MsgBean(bundle, "exportPOPListTitle",
			 "selectExportPOP");
		 msg.addButton("backPB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }

	  try {
		 PopBean pop = new PopBean(ctx, popids[0], bundle);
		 req.getSession().setAttribute("popbean", pop);

		 // set the popids in the session for use during apply
		 req.getSession().setAttribute("popidlist", popids);
		 WPMUtil.forward(this, req, resp, "/pop/popExport.jsp");
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "exportPopTitle", e);
		 msg.addButton("backPB", PROPS + popids[0]);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleExportList ////////////////////

   ////////////////////  BEGIN handleExportListApply ////////////////////

   /**
	* This method will actually export a list of POPs
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleExportListApply(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String[] popids = (String[]) req.getSession().getAttribute("popidlist");
	  if (popids == null || popids.length == 0) {
		 MsgBean msg = new MsgBean(bundle, "exportPOPListTitle",
			 "selectExportPOP");
		 msg.addButton("backPB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }

	  String key  = req.getParameter("key");
	  String vkey = req.getParameter("vkey");
	  String keyMsg = null;
	  if (key != null && key.length() > 0 && (vkey == null || vkey.length() == 0)) {
		 keyMsg = ResourceFile.getString(bundle, "noVKeyMsg");
	  }
	  if (vkey != null && vkey.length() > 0 && (key == null || key.length() == 0)) {
		 keyMsg = ResourceFile.getString(bundle, "noKeyMsg");
	  }
	  if (key != null && key.length() > 0 && vkey != null && vkey.length() > 0) {
		 if (!key.equals(vkey)) keyMsg = ResourceFile.getString(bundle, "noKeyMatch");
	  }
	  if (keyMsg != null) {
		 MsgBean msg = new MsgBean(bundle, "exportPOPListTitle", keyMsg);
		 msg.addButton("backPB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }

	  String popid = null;
	  try {
		 StringBuffer sb = new StringBuffer();
		 sb.append("<pops>\n");

		 for (int i = 0; i < popids.length; i++) {
			popid = popids[i];
			PopBean pop = new PopBean(ctx, popid, bundle);

			String popStr = pop.exportPop();
			if (popStr != null && popStr.length() > 0) {
			   sb.append(popStr);
			}
		 }
		 sb.append("</pops>\n");

		 String popStr = WPMUtil.XML_HEADER + sb.toString();

		 sendPopString(req, resp, popStr, key, bundle);
		 return;
	  }
	  catch (Exception e) {
		 ConsoleException ce = new ConsoleException(e);
		 MsgBean msg = new MsgBean(bundle, "exportPOPListTitle", ce);
		 msg.addButton("backPB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleExportListApply ////////////////////

   ////////////////////  BEGIN handleExportAll ////////////////////

   /**
	* This method will export ALL POP properties page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleExportAll(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {
	  req.getSession().removeAttribute("popidlist");
	  ArrayList pops = null;
	  try {
		 PDMessages msgs = new PDMessages();
		 pops = PDPop.listPops(ctx, msgs);
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "exportPOPAllTitle", e);
		 msg.addButton("backPB", "pdwelcome.jsp");
		 msg.send(this, req, resp);
		 return;
	  }

	  if (pops == null || pops.size() <= 0) {
		 MsgBean msg = new MsgBean(bundle, "exportPopTitle", "noPopListMsg",
			 MsgBean.INFO);
		 msg.addButton("backPB", LIST);
		 msg.setHelpPage("noPopListHelpPage");
		 msg.send(this, req, resp);
		 return;
	  }

	  try {
		 String[] popids = new String[pops.size()];
		 for (int i = 0; i < pops.size(); ++i) {
			popids[i] = (String) pops.get(i);
		 }
		 Arrays.sort(popids, java.text.Collator.getInstance());

		 PopBean pop = new PopBean(ctx, popids[0], bundle);
		 req.getSession().setAttribute("popbean", pop);

		 // set the popids in the session for use during apply
		 req.getSession().setAttribute("popidlist", popids);
		 WPMUtil.forward(this, req, resp, "/pop/popExport.jsp");
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "exportPopTitle", e);
		 msg.addButton("backPB", LIST);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleExportAll ////////////////////

   ////////////////////  BEGIN handleIPAuth ////////////////////

   /**
	* This method will show the IP Auth table
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleIPAuth(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  PopBean popbean = PopBean.getBean(req);
	  if (popbean == null) {
		 handleProps(srv, req, resp, ctx, bundle);
		 return;
	  }

	  try {
		 popbean.getTabs().setOpen(2);
		 popbean.loadIPAuthInfo();
		 WPMUtil.forward(this, req, resp, "/pop/ipauth.jsp");
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "popPropTitle", e);
		 msg.addButton("backPB", PROPS + popbean.getId());
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleIPAuth ////////////////////

   ////////////////////  BEGIN handleIPAuthDelete ////////////////////

   /**
	* This method will make a confirm page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleIPAuthDelete(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id = req.getParameter("id");
	  String[] auths = req.getParameterValues("auths");

	  if (auths == null || auths.length == 0) {
		 MsgBean msg = new MsgBean(bundle, "ipAuthDeleteTitle",
			 "selectDeleteIPAuth");
		 msg.addButton("backPB", IPAUTH + id);
		 msg.send(this, req, resp);
		 return;
	  }

	  // set the IPAuth auth info to the session so we can access them later
	  req.getSession().setAttribute("ipauthlist", auths);

	  MsgBean msg = new MsgBean(bundle, "ipAuthDeleteTitle",
		  "deleteIPAuthConfirm", MsgBean.QUESTION, req, srv.getServletContext() );
	  msg.addButton("deletePB", IPAUTHDELETE + id);
	  msg.addButton("cancelPB", IPAUTH + id);
	  msg.send(this, req, resp);
   }

   ////////////////////  END handleIPAuthDelete ////////////////////

   ////////////////////  BEGIN handleIPAuthDeleteApply ////////////////////

   /**
	* This method will actually delete the IP Auth
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleIPAuthDeleteApply(HttpServlet srv,
	   HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
	   ResourceBundle bundle) {

	  PopBean popbean = (PopBean) req.getSession().getAttribute("popbean");
	  if (popbean == null) {
		 handleProps(srv, req, resp, ctx, bundle);
		 return;
	  }
	  String[] auths = (String[]) req.getSession().getAttribute("ipauthlist");

	  if (auths == null || auths.length == 0) {
		 handleProps(srv, req, resp, ctx, bundle);
		 return;
	  }

	  PDMessages msgs = new PDMessages();
	  ArrayList list = new ArrayList(auths.length);
	  try {
		 // each entry is network!netmask!authlevel
		 for (int i = 0; i < auths.length; ++i) {
			StringTokenizer toker = new StringTokenizer(auths[i], "!");
			if (toker.countTokens() == 3) {
			   String network = toker.nextToken();
			   String netmask = toker.nextToken();
			   String level   = toker.nextToken();
			   try {
				  long authlevel = Long.parseLong(level);
				  PDPop.IPAuthInfo info =
					  new PDPop.IPAuthInfo(ctx, network, netmask, authlevel, msgs);
				  list.add(info);
			   }
			   catch (NumberFormatException ex) {
				  // skip entries with a malformed auth level
			   }

			}
		 }
		 PDPop.removeIPAuthInfo(ctx, popbean.getId(), list, msgs);
		 popbean.loadInfo();
		 handleIPAuth(srv, req, resp, ctx, bundle);
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "ipAuthDeleteTitle", e);
		 msg.addButton("backPB", IPAUTH + popbean.getId());
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleIPAuthDeleteApply ////////////////////

   ////////////////////  BEGIN handleIPAuthCreate ////////////////////

   /**
	* This method will show the IP Auth create page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleIPAuthCreate(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String popid = req.getParameter("id");
	  IPAuthBean ipauth = (IPAuthBean) req.getSession().getAttribute(
		  "ipauthbean");
	  String newpage = req.getParameter("new");
	  boolean refresh = newpage != null && newpage.equalsIgnoreCase("true");
	  if (ipauth == null || refresh) {
		 ipauth = new IPAuthBean(popid, bundle);
	  }
	  ipauth.setCreate(true);
	  req.getSession().setAttribute("ipauthbean", ipauth);
	  WPMUtil.forward(this, req, resp, "/pop/ipauthCreate.jsp");
   }

   ////////////////////  END handleIPAuthCreate ////////////////////

   ////////////////////  BEGIN handleIPAuthCreateApply ////////////////////

   /**
	* This method will actually create the IP Auth info
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleIPAuthCreateApply(HttpServlet srv,
	   HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
	   ResourceBundle bundle) {

	  IPAuthBean ipauthbean =
		  (IPAuthBean) req.getSession().getAttribute("ipauthbean");
	  PopBean popbean       = (PopBean) req.getSession().getAttribute(
		  "popbean");
	  if (popbean == null || ipauthbean == null) {
		 handleProps(srv, req, resp, ctx, bundle);
		 return;
	  }
	  String network  = req.getParameter("network");
	  String anyothernw = req.getParameter("anyothernw");
	  boolean any_network = anyothernw != null && anyothernw.equals("on");
	  String netmask  = req.getParameter("netmask");
	  String authlevel = req.getParameter("authlevel");
	  String forbidden = req.getParameter("forbidden");
	  boolean forbid = forbidden != null && forbidden.equals("on");

	  if (any_network) {
		 ipauthbean.setNetwork(IPAuthBean.ANYOTHERNW);
		 ipauthbean.setNetmask(IPAuthBean.ANYOTHERNW);
	  }
	  else {
		 ipauthbean.setNetwork(network);
		 ipauthbean.setNetmask(netmask);
	  }
	  if (forbid) {
		 ipauthbean.setAuthLevel(1000L);
	  }
	  else {
		 ipauthbean.setAuthLevel(authlevel);
	  }

	  try {
		 popbean.addIPAuth(ipauthbean);
		 popbean.loadInfo();
		 handleIPAuth(srv, req, resp, ctx, bundle);
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "ipauthCreateTitle", e);
		 msg.addButton("backPB", IPAUTHCREATE + popbean.getId());
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleIPAuthCreateApply ////////////////////

   ////////////////////  BEGIN handleAttachList ////////////////////

   /**
	* This method will list the objects the POP is attached to
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleAttachList(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id = req.getParameter("id");
	  try {
		 PopBean popbean = PopBean.getBean(req);
		 if (popbean == null) {
			handleProps(srv, req, resp, ctx, bundle);
			return;
		 }

		 popbean.getTabs().setOpen(1);
		 AttachListBean attachlistbean = new AttachListBean(ctx, id,
			 AttachListBean.POP, bundle);
		 req.getSession().setAttribute("attachlistbean", attachlistbean);
		 attachlistbean.setTabs(popbean.getTabs());
		 WPMUtil.forward(this, req, resp, "/common/attachList.jsp");
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "attachListTitle", e);
		 msg.addButton("backPB", PROPS + id);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleAttachList ////////////////////

   ////////////////////  BEGIN handleDetach ////////////////////

   /**
	* This method will make a confirm page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleDetach(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id = req.getParameter("id");
	  AttachListBean attach =
		  (AttachListBean) req.getSession().getAttribute("attachlistbean");
	  if (attach == null) {
		 handleAttachList(srv, req, resp, ctx, bundle);
		 return;
	  }

	  String[] objects = req.getParameterValues("objects");
	  try {
		 attach.setDetachObjects(objects);
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "detachPOPTitle", e);
		 msg.addButton("backPB", ATTACHED + id);
		 msg.send(this, req, resp);
		 return;
	  }

	  MsgBean msg = new MsgBean(bundle, "detachPOPTitle", "detachPOPConfirm",
		  MsgBean.QUESTION, req,srv.getServletContext() );
	  msg.addButton("detachPB", DETACH + id);
	  msg.addButton("cancelPB", ATTACHED + id);
	  msg.setHelpPage("detachPOPHelpPage");
	  msg.send(this, req, resp);
   }

   ////////////////////  END handleDetach ////////////////////

   ////////////////////  BEGIN handleDetachApply ////////////////////

   /**
	* This method will actually detach the POP from the selected objects
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleDetachApply(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  AttachListBean attach =
		  (AttachListBean) req.getSession().getAttribute("attachlistbean");
	  if (attach != null) {
		 try {
			attach.detach();
		 }
		 catch (Exception e) {
			MsgBean msg = new MsgBean(bundle, "detachPOPTitle", e);
			msg.addButton("backPB", ATTACHED + req.getParameter("id"));
			msg.send(this, req, resp);
			return;
		 }
	  }

	  handleAttachList(this, req, resp, ctx, bundle);
   }

   ////////////////////  END handleDetachApply ////////////////////

   ////////////////////  BEGIN handleAttach ////////////////////

   /**
	* This method will show the POP attach page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleAttach(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id = req.getParameter("id");
	  AttachBean bean =
		  (AttachBean) req.getSession().getAttribute("attachbean");

	  String newpage = req.getParameter("new");
	  try {
		 if (bean == null || (newpage != null && newpage.equals("true"))) {
			bean = new AttachBean(ctx, id, AttachBean.POP, bundle);
		 }
		 req.getSession().setAttribute("attachbean", bean);
		 WPMUtil.forward(this, req, resp, "/common/attach.jsp");
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "popAttachTitle", e);
		 msg.addButton("backPB", ATTACH + id);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleAttach ////////////////////

   ////////////////////  BEGIN handleAttachApply ////////////////////

   /**
	* This method will actually do the POP attach
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleAttachApply(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id = req.getParameter("id");
	  String obj = req.getParameter("object");
	  AttachBean attach =
		  (AttachBean) req.getSession().getAttribute("attachbean");
	  if (attach != null) {
		 try {
			attach.attach(obj);
		 }
		 catch (Exception e) {
			MsgBean msg = new MsgBean(bundle, "popAttachTitle", e);
			msg.addButton("backPB", ATTACH + id);
			msg.send(this, req, resp);
			return;
		 }
	  }

	  handleAttachList(srv, req, resp, ctx, bundle);
   }

   ////////////////////  END handleAttachApply ////////////////////

   ////////////////////  BEGIN handleAttrList ////////////////////

   /**
	* This method will list the attributes
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleAttrList(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id = req.getParameter("id");

	  boolean loadAttrs = true;
	  String load = req.getParameter("loadattrs");
	  if (load != null && load.equals("false")) loadAttrs = false;
	  try {
		 PopBean popbean = PopBean.getBean(req);
		 if (popbean == null) {
			handleProps(srv, req, resp, ctx, bundle);
			return;
		 }

		 popbean.getTabs().setOpen(3);

		 AttrBean attrbean = popbean.getAttrBean();
		 if (loadAttrs) {
			attrbean.loadAttrList();
		 }
		 attrbean.getAttrList().handleRequest(req);
		 req.getSession().setAttribute("attrbean", attrbean);
		 WPMUtil.forward(this, req, resp, "/common/attrList.jsp");
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "attrListTitle", e);
		 msg.addButton("backPB", PROPS + id);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleAttrList ////////////////////

   ////////////////////  BEGIN handleAttrCreate ////////////////////

   /**
	* This method will show the POP attribute create page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleAttrCreate(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  try {
		 PopBean popbean = PopBean.getBean(req);
		 AttrBean attrbean = popbean.getAttrBean();
		 req.getSession().setAttribute("attrbean", attrbean);

		 ObjectAttr.getPopAttr(req, getServletContext(), bundle);
		 WPMUtil.forward(this, req, resp, "/common/attrCreate.jsp");
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "attrCreateTitle", e);
		 String id = req.getParameter("id");
		 msg.addButton("backPB", ATTRCREATE + id);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleAttrCreate ////////////////////

   ////////////////////  BEGIN handleAttrSelect ////////////////////

   /**
	* This method will select a POP attribute
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleAttrSelect(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  try {
		 PopBean popbean = PopBean.getBean(req);
		 AttrBean attrbean = popbean.getAttrBean();
		 req.getSession().setAttribute("attrbean", attrbean);

		 ObjectAttr objAttr = ObjectAttr.getPopAttr(req, getServletContext(), bundle);
		 objAttr.selectAttr(req);
		 WPMUtil.forward(this, req, resp, "/common/attrCreate.jsp");
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "attrCreateTitle", e);
		 String id = req.getParameter("id");
		 msg.addButton("backPB", ATTRCREATE + id);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleAttrSelect ////////////////////

   ////////////////////  BEGIN handleAttrCreateApply ////////////////////

   /**
	* This method will actually create a POP attr
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleAttrCreateApply(HttpServlet srv,
	   HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
	   ResourceBundle bundle) {

	  PopBean popbean   = PopBean.getBean(req);
	  if (popbean == null) {
		 handleAttrCreate(srv, req, resp, ctx, bundle);
		 return;
	  }
	  AttrBean attrbean = popbean.getAttrBean();

	  try {
		 ObjectAttr objAttr = ObjectAttr.getObjectAttr(req);
		 AttrValueBean av = objAttr.getCurrentAttrValue();
		 av.setName(req.getParameter("attrname"));
		 av.setValue(req.getParameter("attrvalue"));
		 attrbean.setAttr(av);

		 handleAttrList(srv, req, resp, ctx, bundle);
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "attrCreateTitle", e);
		 String id = req.getParameter("id");
		 msg.addButton("backPB", ATTRCREATE + id);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleAttrCreateApply ////////////////////

   ////////////////////  BEGIN handleAttrDelete ////////////////////

   /**
	* This method will make a confirm page
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleAttrDelete(HttpServlet srv, HttpServletRequest req,
	   HttpServletResponse resp, PDContext ctx, ResourceBundle bundle) {

	  String id = req.getParameter("id");

	  String[] attrs = req.getParameterValues("selected");

	  if (attrs == null || attrs.length == 0) {
		 MsgBean msg = new MsgBean(bundle, "deleteAttrsTitle",
			 "selectDeleteAttrs");
		 msg.addButton("backPB", ATTRLIST + id);
		 msg.send(this, req, resp);
		 return;
	  }

	  // set the attrs id in the session so we can access it later
	  req.getSession().setAttribute("attrlist", attrs);

	  MsgBean msg = new MsgBean(bundle, "deleteAttrsTitle",
		  "deleteAttrsConfirm", MsgBean.QUESTION, req, srv.getServletContext() );
	  msg.addButton("deletePB", ATTRDELETE + id);
	  msg.addButton("cancelPB", ATTRLIST + id);
	  msg.setHelpPage("deleteAttrsHelpPage");
	  msg.send(this, req, resp);
   }

   ////////////////////  END handleAttrDelete ////////////////////

   ////////////////////  BEGIN handleAttrDeleteApply ////////////////////

   /**
	* This method will actually delete the selected POP attributes
	*
	* @param srv    HttpServlet
	* @param req    HttpServletRequest
	* @param resp   HttpServletResponse
	* @param ctx    PDContext
	* @param bundle the ResourceBundle
	*/
   private void handleAttrDeleteApply(HttpServlet srv,
	   HttpServletRequest req, HttpServletResponse resp, PDContext ctx,
	   ResourceBundle bundle) {

	  String[] attrlist = (String[]) req.getSession().getAttribute("attrlist");

	  if (attrlist == null || attrlist.length == 0) {
		 handleAttrList(this, req, resp, ctx, bundle);
		 return;
	  }

	  req.getSession().removeAttribute("attrlist");
	  PopBean popbean   = PopBean.getBean(req);
	  AttrBean attrbean = popbean.getAttrBean();

	  try {
		 for (int i = 0; i < attrlist.length; ++i) {
			try {
			   attrbean.deleteAttr(new AttrValueBean(attrlist[i]));
			}
			catch (IllegalArgumentException iae) {
			   System.out.println("attr::value format incorrect: " +
				   attrlist[i]);
			}
		 }
		 handleAttrList(srv, req, resp, ctx, bundle);
		 return;
	  }
	  catch (Exception e) {
		 MsgBean msg = new MsgBean(bundle, "deleteAttrsTitle", e);
		 String id = req.getParameter("id");
		 msg.addButton("backPB", ATTRLIST + id);
		 msg.send(this, req, resp);
		 return;
	  }
   }

   ////////////////////  END handleAttrDeleteApply ////////////////////

   ////////////////////  BEGIN sendPopString ////////////////////

   /**
	* This method will send the pop XML back to the browser for export
	*/
   private void sendPopString(HttpServletRequest req,
	   HttpServletResponse resp, String popStr, String key, ResourceBundle bundle)
	throws IOException, NoSuchAlgorithmException, NoSuchPaddingException,
	InvalidKeyException, ConsoleException {
	  // if there's a key, DES encrypt the XML and Base64 encode the result
	  if (key != null && key.length() > 0) {
		 Cipher cipher = Cipher.getInstance("DES");
		 DESKeySpec desKeySpec = null;
		 try {
			desKeySpec = new DESKeySpec(key.getBytes());
		 }
		 catch (InvalidKeyException ke) {
			String keyMsg = ResourceFile.getString(bundle, "wrongKeySizeMsg");
			throw new ConsoleException(ke.getMessage() + "<br>" + keyMsg);
		 }
		 SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		 SecretKey secKey = null;
		 try {
			secKey = keyFactory.generateSecret(desKeySpec);
		 }
		 catch (InvalidKeySpecException ikse) {
			throw new ConsoleException(ikse.getMessage());
		 }
		 cipher.init(Cipher.ENCRYPT_MODE, secKey);

		 ByteArrayOutputStream bos = new ByteArrayOutputStream();

		 CipherOutputStream cos = new CipherOutputStream(bos, cipher);
		 cos.write(popStr.getBytes("UTF-8"));
		 cos.close();
		 bos.flush();

		 ByteArrayOutputStream os = new ByteArrayOutputStream();
		 BASE64Encoder encoder = new BASE64Encoder();
		 encoder.encode(bos.toByteArray(), os);
		 os.flush();
		 popStr = os.toString();
		 os.close();
		 bos.close();
	  }

	  // set the headers
	  resp.setHeader(WPMUtil.CONTENT_DISPOSITION_TAG, WPMUtil.CONTENT_ATTACHMENT_TAG +
		  "popExport.xml");
	  resp.setContentType("text/html;charset=UTF-8");

	  // send the file - wrap in a try / finally to close the writer.
	  PrintWriter w = null;
	  try {
		 w = resp.getWriter();
		 w.write(popStr);
		 w.flush();
	  }
	  finally {
		 if (w != null) w.close();
	  }
   }

////////////////////  END sendPopString ////////////////////

}
