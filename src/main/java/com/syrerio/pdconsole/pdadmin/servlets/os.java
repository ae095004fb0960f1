/*
 * Routes every console request about protected objects and object spaces to a handler chosen by
 * the "method" parameter. Each handler either forwards to a JSP under /objectspace or /common, or
 * answers with a MsgBean page whose buttons link back through the URL constants built in the
 * static block. Handlers pass state to the JSPs and to one another through the session attributes
 * "objectbean", "attrbean", "attachlist" and "attrlist", so an "apply" step relies on the page
 * step before it having filled them. Copy/paste and export both walk an object's subtree with
 * getChildren and build an objectSpace XML document from ObjectBean exports. Copy/paste then
 * imports that document elsewhere and replays ACL, POP and rule attachments; export sends it as a
 * download, optionally DES-encrypted and Base64-encoded.
 */
package com.syrerio.pdconsole.pdadmin.servlets;

import com.ibm.misc.BASE64Encoder;
import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAuthzRule;
import com.syrerio.pd.jadmin.PDPop;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDProtObjectSpace;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.LoginBean;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.common.servlets.auth;
import com.syrerio.pdconsole.hgl.HglTreeNode;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;
import com.syrerio.pdconsole.pdadmin.beans.AttachBean;
import com.syrerio.pdconsole.pdadmin.beans.AttrBean;
import com.syrerio.pdconsole.pdadmin.beans.AttrValueBean;
import com.syrerio.pdconsole.pdadmin.beans.ObjectAttr;
import com.syrerio.pdconsole.pdadmin.beans.ObjectBean;
import com.syrerio.pdconsole.pdadmin.beans.PDTreeBean;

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
import java.util.TreeSet;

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
 * Request data lives only in locals and the HTTP session; the class itself keeps just the final
 * identification string and the static URL constants.
 */
public class os extends HttpServlet {

    private final String           sourceCodeID = "$Id: @(#)43  1.46.1.1 src/pd_web_console/pdadmin/java/servlets/os.java, pd.web_console, am610, 110120a 10/09/16 08:54:51 @(#) $";

    /**
     * Prefix of every URL constant below; each suffix names one of the method values that doGet
     * dispatches on, so these links come back through the same if/else chain.
     */
    static String            BASE          = "os?method=";

    /**
     * Button and link targets. Those ending in "id=" are incomplete, and callers append an object
     * id, as in OBJPROPS + id. They are assigned only in the static block and are not changed
     * anywhere else in this class.
     */
    static String            OBJBROWSE;
    static String            OBJCOPYPASTE;
    static String            OBJPROPS;
    static String            POCREATE;
    static String            POIMPORT;
    static String            POIMPORTNEW;
    static String            OSCREATE;
    static String            OBJDELETE;
    static String            OBJEXPORT_REC;
    static String            OBJEXPORT_NOREC;
    static String            ATTACHACL;
    static String            DETACHACL;
    static String            ATTACHPOP;
    static String            DETACHPOP;
    static String            ATTACHRULE;
    static String            DETACHRULE;
    static String            ATTRCREATE;
    static String            ATTRLIST;

    static String            ATTRDELETE;

    static {
        // Each constant is BASE plus a method value and fixed parameters; for example, OBJPROPS +
        // "/A" yields os?method=props&id=/A.
        OBJBROWSE       = BASE + "browse";
        OBJCOPYPASTE    = BASE + "copypaste";
        OBJPROPS        = BASE + "props&id=";
        POCREATE        = BASE + "create&objtype=po";
        POIMPORT        = BASE + "import&objtype=po"; 
        // Must stay after POIMPORT's assignment, since it extends that string; swapping the two
        // lines would make it start with the text "null".
        POIMPORTNEW     = POIMPORT + "&new=true";
        OSCREATE        = BASE + "create&objtype=os"; 
        OBJDELETE       = BASE + "deleteapply&id=";
        OBJEXPORT_REC   = BASE + "exportapply&recursive=true&id=";
        OBJEXPORT_NOREC = BASE + "exportapply&recursive=false&id=";
        ATTACHACL       = BASE + "attachacl&id=";
        DETACHACL       = BASE + "detachaclapply&id=";
        ATTACHPOP       = BASE + "attachpop&id=";
        DETACHPOP       = BASE + "detachpopapply&id=";
        ATTACHRULE      = BASE + "attachrule&id=";
        DETACHRULE      = BASE + "detachruleapply&id=";
        ATTRCREATE      = BASE + "attrcreate&id=";
        ATTRLIST        = BASE + "attrs&id=";

        ATTRDELETE      = BASE + "attrdeleteapply&id=";
    }


    /**
     * Sets UTF-8 on request and response, checks the login, loads the localized bundle, reads
     * method and treename, and then takes exactly one branch: a handler call or an error MsgBean
     * page.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp) {

	try {
	    // Has to run before any parameter is read or the body is consumed for it to affect
	    // decoding; a failure is ignored and the container default stays in effect.
	    req.setCharacterEncoding("UTF-8");
	} catch (Exception e) {
	}
	resp.setContentType("text/html;charset=UTF-8");

	// A null context ends the request here, so the response is whatever checkLogin has already
	// produced.
	PDContext ctx	= auth.checkLogin(this, req, resp);
	if (ctx == null) {
	    return;
	}
	ResourceBundle bundle = ResourceFile.getBundle(
	    "com.syrerio.pdconsole.res.wpm", req.getLocale());

	// is holds the raw request body when WPMUtil.readServletIS could read one.
	String treename   = null;
	String method     = null;
	String is	  = null;

        // Any failure while reading the body leaves is null, which sends parameter lookup down the
        // plain getParameter path below.
        try {
            is = WPMUtil.readServletIS(req);
        } catch (Exception e) { }

        if (is == null) {
           treename = req.getParameter("treename");
           method   = req.getParameter("method");
        } else {
           // When a body was read, parameters are looked up through WPMUtil.getParameter with that
           // body, the same route handleImportApply uses for its upload fields.
           treename = WPMUtil.getParameter(req, is, "treename");
           method   = WPMUtil.getParameter(req, is, "method");
        }

	// A tree name without a method is treated as a browse request, so tree navigation links need
	// not carry method=browse.
	if (method == null && treename != null) {
	    handleTree(this, req, resp, ctx, bundle);
	} else if (method == null) {
	    // With neither method nor treename there is no handler to choose, so an error page with a
	    // Back button to the welcome page is sent.
	    MsgBean msg	= new MsgBean(bundle, "", 
	      "ERROR: os method == null");
	    msg.addButton("backPB", "pdwelcome.jsp");
	    msg.send(this, req, resp);
	} else if (method.equalsIgnoreCase("browse")) {
	    handleTree(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("copypaste")) {
	    handleCopyPasteTree(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("copypasteapply")) {
	    handleCopyPasteTreeApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("props")) {
	    handleProps(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("modify")) {
	    handleModify(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("delete")) {
	    handleDelete(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("deleteapply")) {
	    handleDeleteApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("export")) {
	    handleExport(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("exportapply")) {
	    handleExportApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("create")) {
	    handleCreate(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("createapply")) {
	    handleCreateApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("import")) {
	    handleImport(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("importapply")) {
	    // Only the import apply step receives the body read above; a request input stream can be
	    // consumed only once, so the handler cannot read it again itself.
	    handleImportApply(this, req, resp, ctx, bundle, is);
	} else if (method.equalsIgnoreCase("attachacl")) {
	    handleAclAttach(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("attachaclapply")) {
	    handleAclAttachApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("detachacl")) {
	    handleAclDetach(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("detachaclapply")) {
	    handleAclDetachApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("attachpop")) {
	    handlePopAttach(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("attachpopapply")) {
	    handlePopAttachApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("detachpop")) {
	    handlePopDetach(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("detachpopapply")) {
	    handlePopDetachApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("attachrule")) {
	    handleRuleAttach(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("attachruleapply")) {
	    handleRuleAttachApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("detachrule")) {
	    handleRuleDetach(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("detachruleapply")) {
	    handleRuleDetachApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("attrs")) {
	    handleAttrList(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("attrselect")) {
	    handleAttrSelect(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("attrcreate")) {
	    handleAttrCreate(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("attrcreateapply")) {
	    handleAttrCreateApply(this, req, resp, ctx, bundle);
	} else if (method.equalsIgnoreCase("attrdelete")) {
	    handleAttrDelete(this, req, resp, ctx, bundle);
        } else if (method.equalsIgnoreCase("attrdeleteapply")) {
	    handleAttrDeleteApply(this, req, resp, ctx, bundle);
	} else {
	    // The unknown method value is HTML-encoded before it is echoed into the error page.
	    MsgBean msg	= new MsgBean(bundle, "", 
	      "ERROR: os method unknown: "
	      + HglUtil.encodeHtml(method));
	    msg.addButton("backPB", "pdwelcome.jsp");
	    msg.send(this, req, resp);
	}
	
    }


    public void doPost(HttpServletRequest req, HttpServletResponse resp) {
	// POST is handled exactly like GET, so forms and links reach the same dispatch.
	this.doGet(req, resp);
    }


    /**
     *  Shows the Properties and Policy Attachments tabs
     *  (and related operations) for an os or po.
     */
    private void handleProps(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/* Get parms */

	String id = req.getParameter("id");

	// Loads the object fresh from the server, opens tab 0, and stores the bean under "objectbean",
	// where the attribute and create handlers later find it, before forwarding to the properties
	// page.
	try {
	    ObjectBean obj = new ObjectBean(ctx, id, bundle);
	    obj.getTabs().setOpen(0);
	    req.getSession().setAttribute("objectbean", obj);

	    WPMUtil.forward(this, req, resp, "/objectspace/osProp.jsp");
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "protObjTitle", e);

	    String treename = req.getParameter("treename");
	    // The Back button returns to the tree the request came from. That is the copy/paste tree
	    // only when treename equals COPYPASTETREENAME; otherwise, including when treename is
	    // absent, it is the browse tree.
	    if (PDTreeBean.COPYPASTETREENAME.equals(treename)) {
		msg.addButton("backPB", OBJCOPYPASTE);
	    } else {
		msg.addButton("backPB", OBJBROWSE);
	    }

	    msg.send(this, req, resp);
	}
    }


    /**
     *  Shows the main browse pane.
     */
    private void handleTree(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	// Declared outside the try so the error path can still ask the bean which tree it is and which
	// exceptions it collected.
	PDTreeBean tree = null;
	try {
	    // Fetches the tree bean for this request and lets it act on the request parameters before
	    // osBrowse.jsp renders it.
	    tree = PDTreeBean.getBean(ctx, req, bundle);
	    tree.handleRequest(req);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, 
		(tree != null && tree.isCopyPaste() ? "copyPasteTitle" : "browseTitle"));

	    // Exceptions gathered by the tree bean are shown one by one in preference to the thrown
	    // exception; the thrown one appears only when the bean is null or collected none.
	    ArrayList excs = null;
	    if (tree != null) {
		excs = tree.getExceptions();
	    }
	    if (excs != null && excs.size() > 0) {
		for (int i = 0; i < excs.size(); i++) {
		    msg.addMessage((ConsoleException)excs.get(i));
		}
	    } else {
		msg.addMessage(e);
	    }
	    // The Back target follows the same copy/paste test as the page title chosen above.
	    msg.addButton("backPB", (tree != null && tree.isCopyPaste() ? OBJCOPYPASTE : OBJBROWSE));

	    msg.send(this, req, resp);
	    return;
	}
	WPMUtil.forward(this, req, resp, "/objectspace/osBrowse.jsp");
    }


    /**
     *  Shows the copy/paste browse pane.
     */
    private void handleCopyPasteTree(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	PDTreeBean tree = null;
	try {
	    // The extra true selects the copy/paste tree bean, the same flag handleDeleteApply passes
	    // when it prunes that tree.
	    tree = PDTreeBean.getBean(ctx, req, bundle, true);
	    tree.handleRequest(req);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "copyPasteTitle", e);
	    msg.addButton("backPB", OBJCOPYPASTE);
	    msg.send(this, req, resp);
	    return;
	}
	WPMUtil.forward(this, req, resp, "/objectspace/osBrowse.jsp");
    }



    /**
     *  Copy an os or po, with its children and attachments, to another location.
     */
    private void handleCopyPasteTreeApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/*
	 *  Get parameters
	 */
	String from = req.getParameter("copy");
	// copy names the source object and paste the destination it is copied under. Both are required
	// and must differ, and each failure sends an error page whose Back button returns to the
	// copy/paste tree.
	String to = req.getParameter("paste");

	if (from == null || from.length() == 0) {
	    System.out.println("os.java, handleCopyPasteTreeApply() from == null");
	    MsgBean msg = new MsgBean(bundle, "",
	      "ERROR: copy/paste from == null");
	    msg.addButton("backPB", OBJCOPYPASTE);
	    msg.send(this, req, resp);
	    return;
	}

	if (to == null || to.length() == 0) {
	    System.out.println("os.java, handleCopyPasteTreeApply() to == null");
	    MsgBean msg = new MsgBean(bundle, "",
	      "ERROR: copy/paste to == null");
	    msg.addButton("backPB", OBJCOPYPASTE);
	    msg.send(this, req, resp);
	    return;
	}

	// Pasting an object onto itself is refused; only exact string equality is checked here.
	if (from.equals(to)) {
	    System.out.println("os.java, handleCopyPasteTreeApply() from == to");
	    MsgBean msg = new MsgBean(bundle, "",
	      "ERROR: copy/paste from == to");
	    msg.addButton("backPB", OBJCOPYPASTE);
	    msg.send(this, req, resp);
	    return;
	}

	// The console user id handed to importObject; it stays null when the session has no login
	// bean.
	LoginBean loginbean = LoginBean.getLoginBean(req);
	String wpmUser = null;
	if (loginbean != null) {
	    wpmUser = loginbean.getId();
	}

	//
	// Get the parent directory of the from-object
	//
	int index = from.lastIndexOf('/');
	String dirName = null;
	if (index != -1) {
	    dirName = from.substring(0, index);
	}
	//
	// If this is at the tree root
	//
	if (dirName == null || dirName.length() == 0) {
	    // Also covers a name with no slash at all, where dirName is still null.
	    dirName = "/";
        }

	/*
	 *  Export the from object and import it at the to object.
	 */
	String objStr = null;
	try {
	    //
	    // Build an XML (objectstring) doc of the objects to be copied
	    //
	    PDMessages msgs = new PDMessages();
	    // Object-space names, used below to mark each exported entry as an object space or an
	    // ordinary object.
	    ArrayList objs = PDProtObjectSpace.listProtObjectSpaces(ctx, msgs);
	    StringBuffer sb = new StringBuffer();
	    ArrayList objsToExport = new ArrayList();
	    // The source itself comes first, then getChildren appends every descendant in depth-first
	    // order.
	    objsToExport.add(new String(from));
	    sb.append("<objectSpace>\n");

	    getChildren(ctx, from, objsToExport);

	    String objectids[] = new String[objsToExport.size()];
	    for ( int i = 0; i < objsToExport.size(); i++) {
		objectids[i] = (String)objsToExport.get(i);
	    }
	    // The full set is re-sorted with the default-locale Collator, so the XML order comes from
	    // this sort rather than from the traversal.
	    Arrays.sort(objectids, Collator.getInstance());
	    for (int i = 0; i < objectids.length; i++ ) {
		String id = objectids[i];

		boolean objspace = false;
		// Linear membership test against the object-space list; a null or empty list leaves every
		// entry marked as an ordinary object.
		if (objs != null && objs.size() > 0) {
		    for ( int j = 0; j < objs.size(); j++) {
			if (id.equals(objs.get(j))) {
			    objspace = true;
			    break;
			}
		    }
		}

		ObjectBean objectbean = new ObjectBean(ctx, id, bundle);
		objectbean.setObjectSpace(objspace);
		// Each bean replaces the previous one under "objectbean", so after the loop the session
		// holds the bean of the last id in sorted order. The import step below fetches a session
		// bean with ObjectBean.getBean and stops with an error when there is none.
		req.getSession().setAttribute("objectbean", (ObjectBean)objectbean);
		// The two-argument export receives the same dirName and paste target that the attachment
		// loops below use to rename source paths, unlike the no-argument export in
		// handleExportApply.
		sb.append(objectbean.exportObject(dirName, to));
            }

	    sb.append("</objectSpace>\n");
	    // No XML header is prepended here; the string is handed straight to importObject below
	    // rather than sent to the client.
	    objStr = sb.toString();

	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "copyPasteTitle", e);
	    msg.addButton("backPB", OBJCOPYPASTE);
	    msg.send(this, req, resp);
	    return;
	}

	/*
	 *  Import the exported object.
	 */
	ObjectBean objectbean = ObjectBean.getBean(req);
	if (objectbean == null) {
	    System.out.println("os.java, handleCopyPasteTreeApply() objectbean == null");
	    MsgBean msg = new MsgBean(bundle, "",
	      "ERROR: copy/paste objectbean == null");
	    msg.addButton("backPB", OBJCOPYPASTE);
	    msg.send(this, req, resp);
	    return;
	}
	ArrayList results     = null;
	ArrayList acls        = null;
	ArrayList pops        = null;
	ArrayList rules       = null;
	ArrayList objectsImported = null;

	try {
	    // As in handleImportApply, the bean's id is set to the whole XML string before
	    // importObject is called with it.
	    objectbean.setId(objStr);
	    results = objectbean.importObject(ctx, objStr, wpmUser);
	    // Only the created-objects list is kept, and it alone decides the closing message;
	    // existing or failed entries in results are not reported on this path.
	    objectsImported = (ArrayList) results.get(ObjectBean.PO_CREATED);

	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "copyPasteTitle", e);
	    msg.addButton("backPB", OBJCOPYPASTE);
	    msg.send(this, req, resp);
	    return;
	}

	/*
	 *  ACL attachments
	 */
	try {
	    // After the import, the ACL, POP and rule attachments of the copied subtree are replayed
	    // onto the new objects, in that order. Each kind goes through the same list, scan, rename
	    // and attach steps.
	    PDMessages msgs = new PDMessages();
	    acls = PDAcl.listAcls(ctx, msgs);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "copyPasteTitle", e);
	    msg.addButton("backPB", OBJCOPYPASTE);
	    msg.send(this, req, resp);
	    return;
	}

	// A null ACL list skips only this stage; the POP and rule stages still run.
	if (acls != null) {
	    String aclids[] = new String[acls.size()];
	    for ( int i = 0; i < acls.size(); i++) {
		aclids[i] = (String)acls.get(i);
	    }
	    Arrays.sort(aclids,Collator.getInstance());
	    for (int i = 0; i < aclids.length; i++ ) {
		String id = aclids[i];
		try {
		    PDMessages msgs = new PDMessages();
		    ArrayList objects = 
			PDProtObject.listProtObjectsByAcl(ctx, id, msgs);
		    if (objects != null && objects.size() > 0) {
			String objectids[] = new String[objects.size()];
			for ( int j = 0; j < objects.size(); j++) {
			    objectids[j] = (String)objects.get(j);
			}
			Arrays.sort(objectids,Collator.getInstance());
			for (int j = 0; j < objectids.length; j++ ) {
			    String objName = objectids[j];
			    // Matches the source and its descendants only; the appended slash keeps a sibling
			    // such as /A/BB from matching the source /A/B.
			    if (objName.equals(from) || objName.startsWith(from + "/")) {
				// The path is renamed by replacing the first occurrence of the parent directory
				// with the paste target. For example, source /A/B (dirName /A) pasted to /X turns
				// an attached /A/B/C into /X/B/C.
				objName = WPMUtil.replaceFirst(objName, dirName, to);
				AttachBean bean = new AttachBean(ctx, id, AttachBean.ACL, bundle);
				bean.attach(objName);
			    }
			}
		    }
		} catch (Exception e) {
		    // Any failure stops the whole operation with an error page; the imported objects and
		    // any attachments already made stay in place.
		    MsgBean msg = new MsgBean(bundle, "copyPasteTitle", e);
		    msg.addButton("backPB", OBJCOPYPASTE);
		    msg.send(this, req, resp);
		    return;
		}
	    }
	}

	/*
	 *  POP attachments
	 */
	try {
	    PDMessages msgs = new PDMessages();
	    // Same list, scan, rename and attach pattern as the ACL stage, applied to protected object
	    // policies.
	    pops = PDPop.listPops(ctx, msgs);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "copyPasteTitle", e);
	    msg.addButton("backPB", OBJCOPYPASTE);
	    msg.send(this, req, resp);
	    return;
	}

	if (pops != null) {
	    String popids[] = new String[pops.size()];
	    for ( int i = 0; i < pops.size(); i++) {
		popids[i] = (String)pops.get(i);
	    }
	    Arrays.sort(popids,Collator.getInstance());
	    for (int i = 0; i < popids.length; i++ ) {
		String id = popids[i];
		try {
		    PDMessages msgs = new PDMessages();
		    ArrayList objects = 
			PDProtObject.listProtObjectsByPop(ctx, id, msgs);
		    if (objects != null && objects.size() > 0) {
			String objectids[] = new String[objects.size()];
			for ( int j = 0; j < objects.size(); j++) {
			    objectids[j] = (String)objects.get(j);
			}
			Arrays.sort(objectids,Collator.getInstance());
			for (int j = 0; j < objectids.length; j++ ) {
			    String objName = objectids[j];
			    if (objName.equals(from) || objName.startsWith(from + "/")) {
				// Same rename as in the ACL stage; only the attachment kind passed to AttachBean
				// differs.
				objName = WPMUtil.replaceFirst(objName, dirName, to);
				AttachBean bean = new AttachBean(ctx, id, 
				    AttachBean.POP, bundle);
				bean.attach(objName);
			    }
			}
		    }
		} catch (Exception e) {
		    MsgBean msg = new MsgBean(bundle, "copyPasteTitle", e);
		    msg.addButton("backPB", OBJCOPYPASTE);
		    msg.send(this, req, resp);
		    return;
		}
	    }
	}

	/*
	 *  Authorization Rule attachments
	 */
	try {
	    PDMessages msgs = new PDMessages();
	    // The last stage repeats the pattern for authorization rules.
	    rules = PDAuthzRule.listAuthzRules(ctx, msgs);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "copyPasteTitle", e);
	    msg.addButton("backPB", OBJCOPYPASTE);
	    msg.send(this, req, resp);
	    return;
	}

	if (rules != null) {
	    String ruleids[] = new String[rules.size()];
	    for ( int i = 0; i < rules.size(); i++) {
		ruleids[i] = (String)rules.get(i);
	    }
	    Arrays.sort(ruleids,Collator.getInstance());
	    for (int i = 0; i < ruleids.length; i++ ) {
		String id = ruleids[i];
		try {
		    PDMessages msgs = new PDMessages();
		    ArrayList objects = 
			PDProtObject.listProtObjectsByAuthzRule(ctx, id, msgs);
		    if (objects != null && objects.size() > 0) {
			String objectids[] = new String[objects.size()];
			for ( int j = 0; j < objects.size(); j++) {
			    objectids[j] = (String)objects.get(j);
			}
			Arrays.sort(objectids,Collator.getInstance());
			for (int j = 0; j < objectids.length; j++ ) {
			    String objName = objectids[j];
			    if (objName.equals(from) || objName.startsWith(from + "/")) {
				objName = WPMUtil.replaceFirst(objName, dirName, to);
				AttachBean bean = new AttachBean(ctx, id, 
				    AttachBean.RULE, bundle);
				bean.attach(objName);
			    }
			}
		    }
		} catch (Exception e) {
		    MsgBean msg = new MsgBean(bundle, "copyPasteTitle", e);
		    msg.addButton("backPB", OBJCOPYPASTE);
		    msg.send(this, req, resp);
		    return;
		}
	    }
	}

	MsgBean msg = null;
	// Success needs at least one created object, and each one gets a link to its properties page.
	// Otherwise the page goes out with ERROR status and only a Back button.
	if (objectsImported != null && objectsImported.size() > 0) {
	    msg = new MsgBean(bundle, "poImportTitle", 
	      "poImportedMsg", MsgBean.SUCCESS);
	    for (int i = 0; i < objectsImported.size(); i++) {
		String objectid = (String) objectsImported.get(i);
		msg.addLink(objectid, OBJPROPS + objectid, true);
	    }
	    msg.addButton("donePB", OBJCOPYPASTE);
	} else {
	    msg = new MsgBean(bundle, "poImportTitle", 
	      "poImportedMsg", MsgBean.ERROR);
	    msg.addButton("backPB", OBJCOPYPASTE);
	}

	msg.send(this, req, resp);
    }

    /**
     *  Modify an os or po.
     */
    private void handleModify(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	//
	// Get parameters
	//
	String id		    = req.getParameter("id");
	// All fields come straight from the form. The setters receive them unchanged, including null
	// for an absent field, and modify() then writes them to the server.
	String desc		    = req.getParameter("desc");
	String polattachable    = req.getParameter("ispolicyattachable");
	String acl		    = req.getParameter("aclid");
	String pop		    = req.getParameter("popid");

	try {
	    //
	    // Load the object and put it into the session
	    //
	    ObjectBean obj = new ObjectBean(ctx, id, bundle);
	    // The loaded bean replaces any earlier "objectbean", so even a failing modify leaves this
	    // object as the session's current one.
	    req.getSession().setAttribute("objectbean", (ObjectBean)obj);
	    //
	    // Modify the object
	    //
	    obj.setDescription(desc);
	    obj.setPolicyAttachable(polattachable);
	    obj.setAcl(acl);
	    obj.setPop(pop);
	    // On success the properties page is rebuilt by handleProps, which loads the object again,
	    // so it shows server state rather than the submitted values.
	    obj.modify();
	    //
	    // Re-load the props page
	    //
	    handleProps(srv, req, resp, ctx, bundle);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "protObjTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Show the create os or po page.
     */
    private void handleCreate(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {

	//
	// Populate the objectbean, or create an empty one if no id is given.
	//
        String id = req.getParameter("id");

        // Only new=true resets the session bean. Any other request, such as handleCreateApply
        // redisplaying after a bad objtype or a Back link, keeps the existing bean, so the form
        // shows what it already holds.
        String newpage = req.getParameter("new");
        if (newpage != null && newpage.equals("true")) {
	    // No id gives an empty bean. With an id, the named object is loaded and its description
	    // cleared, so the form starts from that object's other data with a blank description.
	    if (id == null || id.length() == 0) {
		req.getSession().setAttribute("objectbean", 
		    new ObjectBean(bundle));
	    } else {
		try {
		    ObjectBean object = new ObjectBean(ctx, id, bundle);
		    object.setDescription(null);
		    req.getSession().setAttribute("objectbean", object);
		} catch (Exception e) {
		    // If the named object cannot be loaded, Back returns to its properties page.
		    MsgBean msgbean = new MsgBean(bundle, "osCreateTitle", e);
		    msgbean.addButton("backPB", OBJPROPS + id);
		    msgbean.send(this, req, resp);
		    return;
		}
	    }
        }

	WPMUtil.forward(this, req, resp, "/objectspace/osCreate.jsp");
    }


    /**
     *  Create an os or po.
     */
    private void handleCreateApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	//
	// Get parameters
	//
	String id	= req.getParameter("id");
	String desc	= req.getParameter("desc");
	// objtype "os" creates an object space and "po" an ordinary protected object. A missing or
	// other value is logged to standard output and the create page is shown again instead of an
	// error.
	String objtype	= req.getParameter("objtype");
	boolean  ostype  = false;
	String title    = null;
	String back_url = null;
	String msg      = null;

	if (objtype == null) {
	    System.out.println("os.java, handleCreateApply() type == null");
	    handleCreate(srv, req, resp, ctx, bundle);
	    return;
	}
	if (objtype.equals("os")) {
	    ostype = true;
	    back_url = OSCREATE;
	    title = "osCreateTitle";
	    msg = "osCreatedMsg";
	} else if (objtype.equals("po")) {
	    ostype = false;
	    back_url = POCREATE;
	    title = "poCreateTitle";
	    msg = "poCreatedMsg";
	} else {
	    System.out.println("os.java, handleCreateApply() type unknown: " + objtype);
	    handleCreate(srv, req, resp, ctx, bundle);
	    return;
	}

	try {
	    //
	    // Get the parent objectspace for the back-button functionality
	    //
	    ObjectBean parentObject = (ObjectBean)req.getSession().getAttribute("objectbean");
	    if (parentObject != null) {
		String parentId = parentObject.getId();
		if (parentId != null && parentId.length() > 0) {
		    back_url = back_url + "&id=" + parentId;
		}
	    }
	    //
	    // Create a new object and set it into the session 
	    //
	    ObjectBean object = new ObjectBean(bundle);
	    object.setId(id);
	    object.setDescription(desc);
	    req.getSession().setAttribute("objectbean", object);
	    //
	    // Create it
	    //
	    ObjectBean.create(ctx, object, ostype);

	    //
	    // Success, add a LINK for browsing and a CREATE-ANOTHER button
	    //
	    MsgBean msgbean = new MsgBean(bundle, title, msg, MsgBean.SUCCESS);
	    msgbean.addLink(id, OBJPROPS + id, true);
	    msgbean.addButton("createAnotherPB", back_url);

	    //
	    // Set the DONE button based on where we are  
	    //
	    PDTreeBean tree = PDTreeBean.getBean(req);
	    if (tree != null && tree.isCopyPaste()) {
		msgbean.addButton("donePB", OBJCOPYPASTE);
	    } else {
		msgbean.addButton("donePB", OBJBROWSE);
	    }
	    msgbean.send(this, req, resp);

	} catch (Exception e) {
	    MsgBean msgbean = new MsgBean(bundle, title, e);
	    msgbean.addButton("backPB", back_url);
	    msgbean.send(this, req, resp);
	}
    }


    /**
     *  Shows the import page.
     */
    private void handleImport(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	//
	// Create ObjectBean and set it to the session
	// this ObjectBean will be used to import objects 
	//
	ObjectBean objectbean = new ObjectBean(bundle);
	// The fresh bean with its import flag is left in the session for handleImportApply, which
	// reads it back with ObjectBean.getBean.
	objectbean.setImport(true);
	req.getSession().setAttribute("objectbean", objectbean);
	WPMUtil.forward(this, req, resp, "/objectspace/osImport.jsp");
    }


    /**
     *  Import a download os/po definition from
     *  a real or virtual file.
     */
    private void handleImportApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle,
	String			is
    ) {
	// The bean handleImport placed in the session.
	ObjectBean objectbean = ObjectBean.getBean(req);
	LoginBean loginbean = LoginBean.getLoginBean(req);

	String wpmUser = null;
	if (loginbean != null) {
	    wpmUser = loginbean.getId();
	}

	try {
	// The file contents and the extra form fields all come from the body read in doGet, which is
	// why is is passed in.
	String importStr = WPMUtil.getFileContents(req, is);
	//
	//set additional parameters 
	//
        String regContainer =  WPMUtil.getParameter(req, is, "regcont");
        String createGroups =  WPMUtil.getParameter(req, is, "creategrp");
        // regcont, key and creategrp travel with the upload; creategrp is a checkbox and counts
        // only when its value is "on".
        String key =  WPMUtil.getParameter(req, is, "key");

	objectbean.setId(importStr);
	objectbean.setRegCont(regContainer);
	objectbean.setKey(key);
        objectbean.setCreateGroups(createGroups != null && createGroups.equals("on"));

	// importObject returns a list indexed by the ObjectBean constants PO_CREATED, PO_EXISTS and
	// PO_FAILED, and each entry is a list of object ids.
	ArrayList results = objectbean.importObject(ctx, importStr, wpmUser);
	ArrayList objectsImported = (ArrayList) results.get(ObjectBean.PO_CREATED);
	ArrayList objectsExisted = (ArrayList) results.get(ObjectBean.PO_EXISTS);
	ArrayList objectsFailed = (ArrayList) results.get(ObjectBean.PO_FAILED);


	MsgBean msg = null;
	boolean poSuccess = false;

	// Created and already-existing objects both count as success and get property links, while
	// failed ids are listed as plain messages. For example, two created and one failed gives a
	// SUCCESS page with two links, the failure text and the failed id, plus Import Another and
	// Done buttons.
	if (objectsImported != null && objectsImported.size() > 0) {
		poSuccess = true;
		msg = new MsgBean(bundle, "poImportTitle", 
	      "poImportedMsg", MsgBean.SUCCESS);
		for (int i = 0; i < objectsImported.size(); i++) {
			String objectid = (String) objectsImported.get(i);
            		msg.addLink(objectid, OBJPROPS + objectid, true);
        	}
	}
	if (objectsExisted != null && objectsExisted.size() > 0) {
		poSuccess = true;
		// The first non-empty list supplies the headline message; later lists add their text below
		// it on the same page.
		if (msg == null)
		msg = new MsgBean(bundle, "poImportTitle", 
	      "poExistsMsg", MsgBean.SUCCESS);
		else
		msg.addMessage(ResourceFile.getString(bundle, "poExistsMsg"));
		for (int i = 0; i < objectsExisted.size(); i++) {
			String objectid = (String) objectsExisted.get(i);
			msg.addLink(objectid, 
			    OBJPROPS + objectid, true);
		}
	}

	if (objectsFailed != null && objectsFailed.size() > 0) { 
		if (msg == null) {
			msg = new MsgBean(bundle, "poImportTitle", 
		  	"poFailedMsg", MsgBean.ERROR);
		} else {
			msg.addMessage(ResourceFile.getString(bundle, "poFailedMsg"));
		}
		for (int i = 0; i < objectsFailed.size(); i++) {
			String objectid = (String) objectsFailed.get(i);
	    		msg.addMessage(objectid);
		}
	}

	// Without any created or existing object, the page is an error page with only a Back button to
	// the import form, even when no list had entries at all.
	if (poSuccess) {
	    	msg.addButton("importAnotherPB", POIMPORTNEW);
		msg.addButton("donePB", OBJBROWSE);
	} else {
		if (msg == null)
		msg = new MsgBean(bundle, "poImportTitle", 
	      "poFailedMsg", MsgBean.ERROR);
	    	msg.addButton("backPB", POIMPORT);
	}
        msg.send(this, req, resp);
	} catch (Exception e) {
	    	MsgBean msg = new MsgBean(bundle, "poImportTitle", e);
	    	msg.addButton("backPB", POIMPORT);
	    	msg.send(this, req, resp);
	}
    }




    /**
     *  Delete os or po confirmation page.
     */
    private void handleDelete(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	// The Delete and Cancel links carry id and treename onward. An absent treename is appended as
	// the text "null", which handleDeleteApply treats like any other value that is not the
	// copy/paste name.
	String id = req.getParameter("id");
	MsgBean msg = new MsgBean(bundle,
	      "deleteObjectTitle",
	      "deleteObjectConfirm",
	      MsgBean.QUESTION, req, srv.getServletContext());

        String treename = req.getParameter("treename");
	msg.addButton("deletePB", OBJDELETE + id + "&treename=" + treename);
	msg.addButton("cancelPB", OBJPROPS + id + "&treename=" + treename);
	msg.setHelpPage("deleteObjectHelpPage");
	msg.send(this, req, resp);
    }


    /**
     *  Delete an os or po.
     */
    private void handleDeleteApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	// Object spaces and ordinary objects are deleted through different calls, so the id is first
	// looked up in the list of object-space names.
	String id = req.getParameter("id");

	try {
	    PDMessages msgs = new PDMessages();

	    ArrayList objs = PDProtObjectSpace.listProtObjectSpaces(ctx, msgs);
	    boolean objspace = false;
	    if (objs != null && objs.size() > 0) {
		for ( int i = 0; i < objs.size(); i++) {
		    if (id.equals(objs.get(i))) {
			objspace = true;
			break;
                    }   
		}
	    }

	    if (objspace) {
		PDProtObjectSpace.deleteProtObjectSpace(ctx, id, msgs);
	    } else {
		PDProtObject.deleteProtObject(ctx, id, msgs);
	    }
	    //
	    // Remove the deleted node from the copy/paste tree (if there)
	    //
	    PDTreeBean tree = PDTreeBean.getBean(req.getSession(), true);
	    if (tree != null) {
		HglTreeNode n = tree.getNode(id);
		if (n != null) {
		    n.remove();
		}
	    }
	    //
	    // Remove the deleted node from the browse tree (if there)
	    //
	    tree = PDTreeBean.getBean(req.getSession(), false);
	    if (tree != null) {
		HglTreeNode n = tree.getNode(id);
		if (n != null) {
		    n.remove();
		}
	    }
	    //
	    // Send completion message
	    //
	    MsgBean msg = new MsgBean(bundle,
		"deleteObjectTitle",
		"objectDeletedMsg",
		MsgBean.SUCCESS);
	    String treename = req.getParameter("treename");
	    // Back goes to the copy/paste tree only when treename names it, and otherwise to browse.
	    if (PDTreeBean.COPYPASTETREENAME.equals(treename)) {
		msg.addButton("backPB", OBJCOPYPASTE);
	    } else {
		msg.addButton("backPB", OBJBROWSE);
	    }
	    msg.send(this, req, resp);

	} catch (Exception e) {
	    // On failure, Back returns to the object's properties page.
	    MsgBean msg = new MsgBean(bundle, "deleteObjectTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Shows the export page.
     */
    private void handleExport(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {

	// The object is loaded into the session for osExport.jsp; a load failure shows an error with
	// Back to its properties.
	String id = req.getParameter("id");
	try {
	    //
	    // Create ObjectBean and put it in the session
	    //
	    ObjectBean object = new ObjectBean(ctx, id, bundle);
	    req.getSession().setAttribute("objectbean", object);
	    WPMUtil.forward(this, req, resp, "/objectspace/osExport.jsp");
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "exportObjectTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Export and send an os or po.
     *
     */
    private void handleExportApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	//
	// Get parameters
	//
	String id	 = req.getParameter("id");
	// recursive counts only as the checkbox value "on"; key and vkey are the encryption key and
	// its repetition.
	String recurse	 = req.getParameter("recursive");
	boolean recursive = (recurse != null && recurse.equals("on"));
	String key	 = req.getParameter("key");
	String vkey	 = req.getParameter("vkey");

	String keyMsg	 = null;
	//
	// Check if a key and verification key entered 
	// if necessary
	//
	if (key != null && key.length() > 0 && (vkey == null || vkey.length() == 0)) {
	    keyMsg = ResourceFile.getString(bundle, "noVKeyMsg");     
	}
	if (vkey != null && vkey.length() > 0 && (key == null || key.length() == 0)) {
	    keyMsg = ResourceFile.getString(bundle, "noKeyMsg");
	}
	if (key != null && key.length() > 0 && vkey != null && vkey.length() > 0 && !key.equals(vkey)) {
	    keyMsg = ResourceFile.getString(bundle, "noKeyMatch");
	}

	if (keyMsg != null) {
	    MsgBean msg = new MsgBean(bundle, "exportObjectTitle", keyMsg);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	    return;
	}

	/*
	 *  Export the object
	 */
	try {
	    PDMessages msgs = new PDMessages();
            // Object-space names, used as in the copy/paste export to flag each entry.
            ArrayList objs = PDProtObjectSpace.listProtObjectSpaces(ctx, msgs);
	    StringBuffer sb = new StringBuffer();

	    ArrayList objsToExport = new ArrayList();
	    objsToExport.add(new String(id));
	    sb.append("<objectSpace>\n");

	    // Without recursion, only the object itself is exported.
	    if (recursive) {
		getChildren(ctx, id, objsToExport);
	    }

	    String objectids[] = new String[objsToExport.size()];
	    for ( int i = 0; i < objsToExport.size(); i++) {
		objectids[i] = (String)objsToExport.get(i);
	    }
	    Arrays.sort(objectids,Collator.getInstance());

	    for (int i = 0; i < objectids.length; i++ ) {
		// id is reused as the loop variable, so an error page's Back link points to the object
		// that was being exported when the failure happened.
		id = objectids[i];

		boolean objspace = false;
		if (objs != null && objs.size() > 0) {
                    for ( int j = 0; j < objs.size(); j++) {
                        if (id.equals(objs.get(j))) {
                            objspace = true;
                            break;
                        }
                    }
	        }

		ObjectBean objectbean = new ObjectBean(ctx, id, bundle);
		objectbean.setObjectSpace(objspace);
		// Each bean contributes its XML fragment inside the single objectSpace element opened
		// above.
		sb.append(objectbean.exportObject());
            }

	    sb.append("</objectSpace>\n");
	    // This document gets WPMUtil.XML_HEADER in front, unlike the copy/paste string, because it
	    // is sent to the client as a file.
	    String objStr = WPMUtil.XML_HEADER + sb.toString();

	    sendObjString(req, resp, objStr, key, bundle);

	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "exportObjectTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Shows the ACL ATTACH page.
     */
    private void handleAclAttach(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	try {
	    //
	    // Build a sorted tree of the list of ACL names
	    //
	    PDMessages msgs = new PDMessages();
	    // ACL names go into a TreeSet, which sorts them in natural string order and drops
	    // duplicates, before the shared attachList.jsp renders them.
	    ArrayList list = PDAcl.listAcls(ctx, msgs);
	    if (list != null && list.size() > 0) {
		TreeSet tree = new TreeSet(list);
		req.getSession().setAttribute("attachlist", tree);
	    } else {
		// Removing the attribute on an empty list matters because the POP and rule pages use the
		// same "attachlist" key; otherwise a stale list of another kind would be shown.
		req.getSession().removeAttribute("attachlist");
	    }
	    WPMUtil.forward(this, req, resp, "/objectspace/attachList.jsp"); 

	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "attachAclListTitle", e);
	    String id = req.getParameter("id");
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Attach an ACL to an os or po.
     */
    private void handleAclAttachApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/* Get parms */
	String id = req.getParameter("id");
	// attachid is the entry picked on the attach list page; an empty choice sends the user back to
	// that list with a prompt.
	String aclid = req.getParameter("attachid");

	if (aclid == null || aclid.length() == 0) {
	    MsgBean msg = new MsgBean(bundle, "attachAclListTitle", "selectAclMsg");
	    msg.addButton("backPB", ATTACHACL + id);
	    msg.send(this, req, resp);
	    return;
	}

	try {
	    // Attach
	    PDMessages msgs = new PDMessages();
	    // After attaching, handleProps reloads the object so the new attachment appears on its
	    // properties page.
	    PDProtObject.attachAcl(ctx, id, aclid, msgs);
	    // Re-load the props page
	    handleProps(srv, req, resp, ctx, bundle);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "attachAclListTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Detach an ACL from an os or po confirmation
     */
    private void handleAclDetach(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/* Get parms */
	String id = req.getParameter("id");

	/* Send message */
	MsgBean msg = new MsgBean(bundle,
		"detachAclTitle",
		"detachAcl1Confirm",
		MsgBean.QUESTION, req, srv.getServletContext());
	// detachAcl takes only the object id, so the Detach link carries no ACL name.
	msg.addButton("detachPB", DETACHACL + id);
	msg.addButton("cancelPB", OBJPROPS + id);
	msg.setHelpPage("detachAclHelpPage");
	msg.send(this, req, resp);
    }


    /**
     *  Detach an ACL from an os or po.
     */
    private void handleAclDetachApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/* Get parms */
	String id = req.getParameter("id");

	try {
	    /* Detach */
	    PDMessages msgs = new PDMessages();
	    // After detaching, handleProps reloads the object; failures return to its properties page.
	    PDProtObject.detachAcl(ctx, id, msgs);
	    /* Re-load the props page */
	    handleProps(srv, req, resp, ctx, bundle);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "detachAclTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Shows the POP ATTACH page.
     */
    private void handlePopAttach(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	try {
	    //
	    // Build a sorted tree of the list of POP names
	    //
	    PDMessages msgs = new PDMessages();
	    // Same as the ACL attach page, with POP names stored under the same session key.
	    ArrayList list = PDPop.listPops(ctx, msgs);
	    if (list != null && list.size() > 0) {
		TreeSet tree = new TreeSet(list);
		req.getSession().setAttribute("attachlist", tree);
	    } else {
		req.getSession().removeAttribute("attachlist");
	    }
	    WPMUtil.forward(this, req, resp, "/objectspace/attachList.jsp"); 

	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "attachPopListTitle", e);
	    String id = req.getParameter("id");
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Attach a POP to an os or po.
     */
    private void handlePopAttachApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/* Get parms */
	String id = req.getParameter("id");
	// An empty POP choice returns to the POP list with a prompt instead of calling the server.
	String popid = req.getParameter("attachid");

	if (popid == null || popid.length() == 0) {
	    MsgBean msg = new MsgBean(bundle, "attachPopListTitle", "selectPopMsg");
	    msg.addButton("backPB", ATTACHPOP + id);
	    msg.send(this, req, resp);
	    return;
	}

	try {
	    // Attach
	    PDMessages msgs = new PDMessages();
	    PDProtObject.attachPop(ctx, id, popid, msgs);
	    // Re-load the props page
	    handleProps(srv, req, resp, ctx, bundle);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "attachPopListTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Detach an POP from an os or po confirmation
     */
    private void handlePopDetach(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/* Get parms */
	String id = req.getParameter("id");

	/* Send message */
	MsgBean msg = new MsgBean(bundle,
		"detachPOPTitle",
	      	"detachPop1Confirm",
		MsgBean.QUESTION, req, srv.getServletContext());
	// detachPop takes only the object id, so the Detach link carries no POP name.
	msg.addButton("detachPB", DETACHPOP + id);
	msg.addButton("cancelPB", OBJPROPS + id);
	msg.setHelpPage("detachPOPHelpPage");
	msg.send(this, req, resp);
    }


    /**
     *  Detach an POP from an os or po.
     */
    private void handlePopDetachApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/* Get parms */
	String id = req.getParameter("id");

	try {
	    /* Detach */
	    PDMessages msgs = new PDMessages();
	    PDProtObject.detachPop(ctx, id, msgs);
	    /* Re-load the props page */
	    handleProps(srv, req, resp, ctx, bundle);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "detachPOPTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Shows the RULE ATTACH page.
     */
    private void handleRuleAttach(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	try {
	    // Build a sorted tree of the list of RULE names 
	    PDMessages msgs = new PDMessages();
	    // Same as the ACL attach page, with authorization rule names stored under the same session
	    // key.
	    ArrayList list = PDAuthzRule.listAuthzRules(ctx, msgs);
	    if (list != null && list.size() > 0) {
		TreeSet tree = new TreeSet(list);
		req.getSession().setAttribute("attachlist", tree);
	    } else {
		req.getSession().removeAttribute("attachlist");
	    }
	    WPMUtil.forward(this, req, resp, "/objectspace/attachList.jsp"); 

	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "attachRuleListTitle", e);
	    String id = req.getParameter("id");
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Attach a RULE to an os or po.
     */
    private void handleRuleAttachApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/* Get parms */
	String id = req.getParameter("id");
	String ruleid = req.getParameter("attachid");

	// An empty rule choice returns to the rule list with a prompt instead of calling the server.
	if (ruleid == null || ruleid.length() == 0) {
	    MsgBean msg = new MsgBean(bundle, "attachRuleListTitle", "selectRuleMsg");
	    msg.addButton("backPB", ATTACHRULE + id);
	    msg.send(this, req, resp);
	    return;
	}

	try {
	    // Attach
	    PDMessages msgs = new PDMessages();
	    PDProtObject.attachAuthzRule(ctx, id, ruleid, msgs);
	    // Re-load the props page
	    handleProps(srv, req, resp, ctx, bundle);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "attachRuleListTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Detach an RULE from an os or po confirmation
     */
    private void handleRuleDetach(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/* Get parms */
	String id = req.getParameter("id");

	/* Send message */
	MsgBean msg = new MsgBean(bundle,
		"detachRuleTitle",
	      	"detachRule1Confirm",
		MsgBean.QUESTION, req, srv.getServletContext());
	// detachAuthzRule takes only the object id, so the Detach link carries no rule name.
	msg.addButton("detachPB", DETACHRULE + id);
	msg.addButton("cancelPB", OBJPROPS + id);
	msg.setHelpPage("detachRuleHelpPage");
	msg.send(this, req, resp);
    }


    /**
     *  Detach an RULE from an os or po.
     */
    private void handleRuleDetachApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	/* Get parms */
	String id = req.getParameter("id");

	try {
	    /* Detach */
	    PDMessages msgs = new PDMessages();
	    PDProtObject.detachAuthzRule(ctx, id, msgs);
	    /* Re-load the props page */
	    handleProps(srv, req, resp, ctx, bundle);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "detachRuleTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Shows the attributes list for an os or po.
     */
    private void handleAttrList(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {

	String id = req.getParameter("id");
	boolean loadAttrs = true;
	// loadattrs=false skips reloading from the server and reuses the list the AttrBean already
	// holds; any other value, or none, reloads it.
	String load = req.getParameter("loadattrs");
	if (load != null && load.equals("false")) {
	    loadAttrs = false;
	}

	try {
	    ObjectBean objectbean = ObjectBean.getBean(req);
	    // Without a session bean, the properties page is shown instead; it loads the object and
	    // stores a bean for later requests.
	    if (objectbean == null) {
		handleProps(srv, req, resp, ctx, bundle);
		return;
	    }
	    // Tab 1 is opened here, while handleProps opens tab 0 of the same object page.
	    objectbean.getTabs().setOpen(1);

	    AttrBean attrbean = objectbean.getAttrBean();
	    if (loadAttrs) {
		attrbean.loadAttrList();
	    }
	    // The attribute list applies the request parameters before the bean is stored under
	    // "attrbean" for attrList.jsp.
	    attrbean.getAttrList().handleRequest(req);

	    req.getSession().setAttribute("attrbean", attrbean);
	    WPMUtil.forward(this, req, resp, "/common/attrList.jsp");

	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "attrListTitle", e);
	    msg.addButton("backPB", OBJPROPS + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Show the os or po attribute create page.
     */
    private void handleAttrCreate(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {

	try {
	    ObjectBean objectbean = ObjectBean.getBean(req);
	    // Relies on a session ObjectBean; when there is none, the null dereference lands in the
	    // catch and an error page is shown.
	    AttrBean   attrbean = objectbean.getAttrBean();
	    req.getSession().setAttribute("attrbean", attrbean);

	    // The return value is not kept; handleAttrSelect and handleAttrCreateApply obtain the
	    // ObjectAttr again from the request.
	    ObjectAttr.getObjectAttr(req,
		getServletContext(), bundle);

	    WPMUtil.forward(this, req, resp, "/common/attrCreate.jsp");

	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "attrCreateTitle", e);

	    String id = req.getParameter("id");
	    msg.addButton("backPB", ATTRCREATE + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  A dialog has been selected.
     */
    private void handleAttrSelect (
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	try {
	    ObjectBean objectbean = ObjectBean.getBean(req);
	    AttrBean   attrbean = objectbean.getAttrBean();
	    req.getSession().setAttribute("attrbean", attrbean);

	    ObjectAttr objAttr = ObjectAttr.getObjectAttr(req,
		getServletContext(), bundle);
	    // The chosen dialog is recorded on the ObjectAttr, and the same create page is shown
	    // again.
	    objAttr.selectAttr(req);

	    WPMUtil.forward(this, req, resp, "/common/attrCreate.jsp");

	} catch (Exception e) {
	    MsgBean msgBean = new MsgBean (bundle,"attrCreateTitle", e);

	    String id = req.getParameter("id");
	    msgBean.addButton("backPB", ATTRCREATE + id);
	    msgBean.send(this, req, resp);
	} 
    }


    /**
     *  Create an os or po attribute.
     */
    private void handleAttrCreateApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	try {
	    ObjectBean objectbean = ObjectBean.getBean(req);
	    AttrBean   attrbean = objectbean.getAttrBean();
	    // The one-argument getObjectAttr looks up the instance prepared by handleAttrCreate or
	    // handleAttrSelect.
	    ObjectAttr objAttr = ObjectAttr.getObjectAttr(req);

	    AttrValueBean av = objAttr.getCurrentAttrValue();
	    av.setName(req.getParameter("attrname"));
	    av.setValue(req.getParameter("attrvalue"));

	    // A NumberFormatException raised while setting the value or the attribute is reported with
	    // the invalidNumberMsg text by the first catch below.
	    attrbean.setAttr(av);
	    //
	    // Must go back to server
	    //
	    attrbean.setEffectiveExtAttrs(false);
	    // handleAttrList reloads the list unless the request carries loadattrs=false, so the new
	    // attribute appears.
	    handleAttrList(srv, req, resp, ctx, bundle);

        } catch (NumberFormatException nfe) {
	    // For example, a message of For input string: "x" produces the localized invalid-number
	    // text, a space, and then that message.
	    String nfeMsg = ResourceFile.getString(bundle, "invalidNumberMsg");
	    String excMsg = nfe.getMessage();
	    if (excMsg != null) {
		nfeMsg += " " + excMsg;
	    }
	    MsgBean msg = new MsgBean(bundle, "attrCreateTitle", nfeMsg);

	    String id = req.getParameter("id");
	    msg.addButton("backPB", ATTRCREATE + id);
	    msg.send(this, req, resp);
	} catch (Exception e) {
	    MsgBean msg = new MsgBean(bundle, "attrCreateTitle", e);

	    String id = req.getParameter("id");
	    msg.addButton("backPB", ATTRCREATE + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     *  Delete one or more attributes
     *  from an entry after confirmation
     */
    private void handleAttrDelete(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
	String id = req.getParameter("id");

	// The selected entries are parked in the session under "attrlist" between the confirmation
	// page and the apply step; with none selected, the user is sent back to the list.
	String attrs[] = req.getParameterValues("selected");
	if (attrs == null || attrs.length == 0) {
	    MsgBean msg = new MsgBean(bundle, "deleteAttrsTitle", "selectDeleteAttrs");
	    msg.addButton("backPB", ATTRLIST + id);
	    msg.send(this, req, resp);
	    return;
	}
	req.getSession().setAttribute("attrlist", attrs);

	MsgBean msg = new MsgBean(bundle,
	    "deleteAttrsTitle", 
	    "deleteAttrsConfirm", 
	    MsgBean.QUESTION, req, srv.getServletContext());
	msg.addButton("deletePB", ATTRDELETE + id);
	msg.addButton("cancelPB", ATTRLIST + id);
	msg.setHelpPage("deleteAttrsHelpPage");
	msg.send(this, req, resp);
    }


    /**
     *  Handle a confirmed attribute delete (all or one).
     */
    private void handleAttrDeleteApply(
	HttpServlet		srv,
	HttpServletRequest	req,
	HttpServletResponse	resp,
	PDContext		ctx,
	ResourceBundle		bundle
    ) {
        // A missing or empty list, as on a repeated submit, just redisplays the attribute list.
        String attrlist[] = (String[]) req.getSession().getAttribute("attrlist");
	if (attrlist == null || attrlist.length == 0) {
	    handleAttrList(this, req, resp, ctx, bundle);
	    return;
	}

        // Cleared before deleting, so a second apply request finds nothing to do.
        req.getSession().removeAttribute("attrlist");

        ObjectBean objectbean = ObjectBean.getBean(req);
        AttrBean   attrbean = objectbean.getAttrBean();

	try {
	    for (int i = 0; i < attrlist.length; i++) {
	        try {
		    // Each entry is parsed by AttrValueBean. One it rejects with IllegalArgumentException
		    // is logged and skipped while the rest are still deleted; any other exception stops
		    // the loop and shows an error.
		    attrbean.deleteAttr(new AttrValueBean(attrlist[i]));
		} catch (IllegalArgumentException e) {
		    System.out.println("attr::value format incorrect: " + attrlist[i]);
		} 
	    } 
	    handleAttrList(srv, req, resp, ctx, bundle);

        } catch (Exception e) {
	    MsgBean msg = new MsgBean (bundle, "deleteAttrsTitle", e);

	    String id = req.getParameter("id");
	    msg.addButton("backPB", ATTRLIST + id);
	    msg.send(this, req, resp);
	}
    }


    /**
     * Writes objStr to the response as the attachment objectExport.xml. With a non-empty key, the
     * text is first DES-encrypted and Base64-encoded, so the file then holds Base64 text rather
     * than XML.
     */
    private void sendObjString(
	HttpServletRequest	req,
	HttpServletResponse	resp,
	String			objStr,
	String			key,
	ResourceBundle		bundle
    ) 
    throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, ConsoleException {

	//
	// Encrypt the objectstring if requested
	//
	if (key != null && key.length() > 0) {
	    Cipher cipher = null;
	    cipher = Cipher.getInstance("DES");
	    //
	    // Generate key from key string
	    //
	    DESKeySpec desKeySpec = null;
	    try {
		// DESKeySpec uses the first 8 bytes of the key's default-charset bytes and throws
		// InvalidKeyException when there are fewer. That case becomes a ConsoleException with the
		// wrongKeySizeMsg text. For example, a 6-character ASCII key fails, while a 10-character
		// one uses only its first 8 characters.
		desKeySpec = new DESKeySpec(key.getBytes());
	    } catch (InvalidKeyException ke) {
		String keyMsg = ResourceFile.getString(bundle, "wrongKeySizeMsg");
		throw new ConsoleException(ke.getMessage() + "<br>" + keyMsg);
	    }
	    SecretKeyFactory keyFactory = null;
	    keyFactory = SecretKeyFactory.getInstance("DES");
	    SecretKey secKey = null;
	    try {
		secKey = keyFactory.generateSecret(desKeySpec);
	    } catch (InvalidKeySpecException ikse) {    
		throw new ConsoleException(ikse.getMessage());
	    }
	    cipher.init(Cipher.ENCRYPT_MODE, secKey);
	    
	    //
	    // Use a CipherOutputStream to write to a ByteArrayOutputStream
	    //
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    CipherOutputStream cos = new CipherOutputStream (bos, cipher);
	    // The XML is encrypted as UTF-8 bytes. Closing the CipherOutputStream pushes the final
	    // padded block into bos, so it must happen before bos.toByteArray is read.
	    cos.write(objStr.getBytes("UTF-8"));
	    cos.close();
	    bos.flush();
	    //
	    // Use a BASE64Encoder to encode the 
	    // binary data to text.
	    //
	    ByteArrayOutputStream os = new ByteArrayOutputStream();
	    BASE64Encoder encoder = new BASE64Encoder();
	    // The ciphertext is Base64-encoded into a second buffer and read back as a string, which
	    // replaces objStr.
	    encoder.encode (bos.toByteArray(), os);
	    os.flush();
	    objStr = os.toString();
	    os.close();
	    bos.close();
	}

	/* Send the string as a file */
	resp.setHeader(WPMUtil.CONTENT_DISPOSITION_TAG, WPMUtil.CONTENT_ATTACHMENT_TAG + "objectExport.xml");
	resp.setContentType("text/html;charset=UTF-8");
	PrintWriter w = null;
	try {
	    w = resp.getWriter();
	    w.write(objStr);
	    w.flush();
	} finally {
	    // The writer is closed in finally, even when the write throws.
	    if (w != null) {
		w.close();
	    }
	}
    }


    /**
     * Appends every descendant of id to objs in depth-first pre-order, with siblings sorted by the
     * default-locale Collator; id itself is not added, so callers add it first. For example, /A
     * with children /A/C and /A/B, where /A/B has /A/B/X, appends /A/B, /A/B/X, /A/C.
     */
    private void getChildren(PDContext ctx, String id, ArrayList objs) throws PDException {
	PDMessages msgs = new PDMessages();
	// The casts select the listProtObjects overload that takes two PDAttrs arguments, both passed
	// as null.
	ArrayList children = PDProtObject.listProtObjects(ctx, id, 
	    (PDAttrs)null, (PDAttrs)null, msgs);
	if (children != null && children.size() > 0) {
	    String childids[] = new String[children.size()];
	    for (int i = 0; i < children.size(); i++) {
		childids[i] = (String) children.get(i);
	    }
	    Arrays.sort(childids, Collator.getInstance());
	    for (int i = 0; i < childids.length; i++) {
		String child = childids[i];
		objs.add(child);
		getChildren(ctx, child, objs);
	    }
	}
    }
}
