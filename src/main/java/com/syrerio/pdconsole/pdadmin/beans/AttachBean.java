/*
 * Holds the state for attaching one ACL, POP or authorization rule, picked by a type code, to a
 * protected object. The constructor fixes the context, type and name, looks up the localized title
 * and name label, and builds the matching policy object; any other type code throws
 * IllegalArgumentException. A later call to attach() records and checks the object name, then
 * calls the attach method for the same type on a PDProtObject, reusing the context saved at
 * construction. getBean reads the bean from the session under "attachbean".
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAuthzRule;
import com.syrerio.pd.jadmin.PDPop;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class AttachBean extends BaseBean {
    private final String AttachBean_java_sourceCodeID = "$Id: @(#)64  1.7 src/pd_web_console/pdadmin/java/beans/AttachBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:15 @(#) $";

    private PDContext ctx = null;
    private Object obj = null;
    private String name = null;
    private String title;
    private String nameLabel;
    private int type = 0;
    /**
     * Type codes compared with == in the constructor and in every type-dependent method; type is
     * private and set only by the constructor, so a built bean always holds one of these three.
     */
    public static int ACL = 1;
    public static int POP = 2;
    public static int RULE = 3;

    String object = "";
    /**
     * Stays true until attach() is given an empty name, so a page sees the error flag only after a
     * failed attempt.
     */
    boolean object_valid = true;

    public AttachBean(PDContext ctx, String id, int type, ResourceBundle bundle) 
           throws PDException {
        super(bundle);
        this.ctx = ctx; 
        this.type = type;
        this.name = id;
        PDMessages msgs = new PDMessages();
        if (type == ACL) {
            title = getString("aclAttachTitle");
            nameLabel = getString("aclNameLabel"); 
            obj = new PDAcl (ctx, id, msgs);
        } else if (type == POP) {
            title = getString("popAttachTitle");
            nameLabel = getString("popNameLabel");
            obj = new PDPop (ctx, id, msgs);
        } else if (type == RULE) {
            title = getString("ruleAttachTitle");
            nameLabel = getString("ruleNameLabel");
            obj = new PDAuthzRule (ctx, id, msgs);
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

    public void attach(String objName) 
            throws IllegalArgumentException, PDException {
        // Null is treated as empty so one length check covers both, and the rejected value stays
        // in object for redisplay; the flag is reset on each call so an earlier failure does not
        // stick.
        object = (objName == null) ? "" : objName;
        object_valid = true;
        if (object.length() == 0) { 
            object_valid = false;
            String msg = getString("noAttachObjMsg");
            throw new IllegalArgumentException(msg);
        }
        PDMessages msgs = new PDMessages();
        // Built with null attribute sets just to reach the object's attach methods; name is the
        // ACL, POP or rule chosen at construction, and any PDException goes to the caller.
        PDProtObject p = 
            new PDProtObject (ctx, object, (PDAttrs)null, (PDAttrs)null, msgs);
        if (type == ACL) {
            p.attachAcl (ctx, name, msgs);
        } else if (type == POP) {
            p.attachPop (ctx, name, msgs);
        } else if (type == RULE) {
            p.attachAuthzRule (ctx, name, msgs);
        }
    }

    public String getAttachObject() {
        return object;
    }

    public boolean getObjectValid() {
        return object_valid;
    }
    /**
     * Returns the page title.
     * @return Title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the help file.
     * @return Help page.
     */
    public String getHelpPage() {
    	// The "???" fallback cannot be reached for a constructed bean, because the constructor
    	// rejects any other type.
    	if(type == ACL) 
    		return getString("aclAttachHelpPage",null);
    	else if(type == POP) 
    		return getString("popAttachHelpPage",null);
    	else if(type == RULE)
    		return getString("ruleAttachHelpPage",null);
    	else 
    		return "???";
    }
    /**
     * Returns the name label.
     * @return Label.
     */
    public String getNameLabel() {
        return nameLabel;
    }
    /* 
     * Returns the object from the session.
     * @param req The servlet request.
     * @return The bean, null if not found.
     */
    public static AttachBean getBean(HttpServletRequest req) {
        return (AttachBean)req.getSession().getAttribute("attachbean");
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
