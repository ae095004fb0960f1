/*
 * Lists and detaches the protected objects that one ACL, POP or authorization rule is attached to.
 * The constructor queries the attached objects for the given type and name once and keeps that
 * list; any other type code throws IllegalArgumentException. To detach, a caller passes the chosen
 * object names to setDetachObjects and then calls detach, which works through them with the
 * context saved at construction. The other getters pick localized titles, labels, help pages and
 * messages by the same type code, and getBean reads the bean from the session under
 * "attachlistbean".
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.HglTabs;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class AttachListBean extends BaseBean {
    private final String AttachListBean_java_sourceCodeID = "$Id: @(#)65  1.8 src/pd_web_console/pdadmin/java/beans/AttachListBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:16 @(#) $";
    private PDContext ctx = null;
    private Object obj = null;
    private String name = null;
    private int type = 0;
    public static int ACL = 1;
    public static int POP = 2;
    public static int RULE = 3;
    private HglTabs tabs = null;
	/**
	 * Null until setDetachObjects is called; detach() does nothing while it is null.
	 */
	String[] detach_objects = null;
    ArrayList attached_objects = null;
 
    public AttachListBean(PDContext ctx, String id, int type, 
                          ResourceBundle bundle) throws PDException {
        super(bundle);
        this.ctx = ctx; 
        this.type = type;
        this.name = id;
        PDMessages msgs = new PDMessages();
        if (type == ACL) {
            // attached_objects is assigned only here, so after a detach the list still shows the
            // removed objects until a new bean is built.
            attached_objects = PDProtObject.listProtObjectsByAcl (ctx, getId(), msgs);
        } else if (type == POP) {
            attached_objects = PDProtObject.listProtObjectsByPop (ctx, getId(), msgs);
        } else if (type == RULE) { 
            attached_objects = PDProtObject.listProtObjectsByAuthzRule (ctx, getId(), msgs);
        } else {
            throw new IllegalArgumentException ();
        }
    }

    /**
     * Returns the acl/pop/rule name.
     * @return Name.
     */
    public String getId() {
        return name;
    }
 
    public ArrayList getAttachedObjects() {
        return attached_objects;
    }
 
    public void setDetachObjects(String[] objects) 
            throws IllegalArgumentException {
        // Because the constructor allows only the three types, one of these branches always
        // throws, so the assignment below only ever stores a non-empty array.
        if (objects == null || objects.length == 0) {
            if (type == ACL) {
                throw new IllegalArgumentException(getString("selectObjectsACL"));
            } else if (type == POP) {
                throw new IllegalArgumentException(getString("selectObjectsPOP"));
            } else if (type == RULE) {
            	throw new IllegalArgumentException(getString("selectObjectsRule"));
            }
        }
        detach_objects = objects;
    }

    public void detach() throws ConsoleException {
        if (detach_objects == null) {
            return;
        }
        PDMessages msgs = new PDMessages();
        // Tracks the object being detached so the thrown ConsoleException can name the one that
        // failed; it shadows the field, and the calls pass the object name, not the ACL, POP or
        // rule name. The loop stops at the first failure: for {"/a","/b","/c"} failing on "/b",
        // "/a" stays detached, "/c" is not tried, and the exception names "/b".
        String name = null;
        try {
            for (int i = 0; i < detach_objects.length; i++) {
                name = detach_objects[i];
                if (type == ACL) {
                    PDProtObject.detachAcl (ctx, name, msgs);
                } else if (type == POP) {
                    PDProtObject.detachPop (ctx, name, msgs);
                } else if (type == RULE) {
                	PDProtObject.detachAuthzRule (ctx, name, msgs);
                }
            }
        } catch (PDException e) {
            ConsoleException exc = new ConsoleException(e);
            exc.setName (name);
            throw exc;
        }
    }
    /* 
     * Returns the object from the session.
     * @param req The servlet request.
     * @return The bean, null if not found.
     */
    public static AttachListBean getBean(HttpServletRequest req) {
        return (AttachListBean)req.getSession().getAttribute("attachlistbean");
    }

    /**
     * Returns the page title.
     * @return Title.
     */
    public String getTitle() {
        if (type == ACL) {
        	return getString("aclPropTitle");
        } else if (type == POP) {
        	return getString("popPropTitle");
        } else if (type == RULE) {
        	return getString("rulePropTitle");
        } else {
        	return "???";
        }
    }

    /**
     * Returns the help file.
     * @return Help page.
     */
    public String getHelpPage() {
    	if (type == ACL) { 
        	return getString("aclAttachListHelpPage",null);
        } else if (type == POP) {
        	return getString("popAttachListHelpPage",null);
        } else if (type == RULE) {
            return getString("ruleAttachListHelpPage",null);
        } else {
            return "???";
        }
    }

    public String getIdLabel() {
        if (type == ACL) {
            return getString("aclNameLabel");
        } else if (type == POP) {
            return getString("popNameLabel");
        } else if (type == RULE) {
            return getString("ruleNameLabel");
        } else {
            return "???";
        }
    }

    public String getAttachListMsg() {
        // A null list counts as nothing attached, which selects the "not attached" message; "???"
        // is returned only for a type outside the three codes.
        if (attached_objects != null && attached_objects.size() > 0) {
            if (type == ACL) {
                return getString("aclAttachListMsg");
            } else if (type == POP) {
                return getString("popAttachListMsg");
            } else if (type == RULE) {
                return getString("ruleAttachListMsg");
            }
        } else {
            if (type == ACL) {
               return getString("aclNotAttachedMsg");
            } else if (type == POP) {
               return getString("popNotAttachedMsg");
            } else if (type == RULE) {
               return getString("ruleNotAttachedMsg");
           }

        }
        return "???";
    }
    /**
     * Sets the tabs shown on the page.
     * @param tabs The tabs.
     */
    public void setTabs(HglTabs tabs) {
        // Kept only so the page can read it back through getTabs; no other method here uses it.
        this.tabs = tabs;
    }

    public HglTabs getTabs() {
        return tabs;
    }

    public String getServlet() {
        // Returns the servlet name for the bean's type, in step with the type codes above.
        if (type == ACL) { 
            return "acl";
        } else if (type == POP) {
            return "pop";
        } else if (type == RULE) {
            return "rule";
        } else {
            return null;
        }
    }
}
