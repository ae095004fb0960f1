/*
 * Holds one action's group, id, description and type for the create and edit forms, with a
 * validity flag per field. Setters recompute a flag as non-null and non-empty, while constructors
 * leave every flag true. create checks the flags before calling PDAction.createAction, and
 * loadInfo fills description and type from an existing action.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDAction;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class ActionBean extends BaseBean {
    private final String ActionBean_java_sourceCodeID = "$Id: @(#)23  1.6 src/pd_web_console/pdadmin/java/beans/ActionBean.java, pd.web_console, am610, 080214a 04/02/24 09:26:30 @(#) $";

    String id = null;
    String type = null;
    String description = null;
    String groupid = null;
    boolean selected = false;
    boolean id_valid = true;
    boolean type_valid = true;
    boolean desc_valid = true;
    boolean group_valid = true;

    public ActionBean(String group, String id, String desc, String type, ResourceBundle b) {
    	super(b);
        this.groupid = group;
        this.id = id;
        this.description = desc;
        this.type = type;
    }

    public ActionBean(String actionId, String actionGroupId, ResourceBundle b) {
    	super(b);
        this.id = actionId;
        this.groupid = actionGroupId;
    }

    public static void create(PDContext ctx, ActionBean action)
    throws IllegalArgumentException, PDException {
        // Throws before any server call if a flag is false; the thrown message lists each failing
        // field.
        action.validate();
        PDMessages msgs = new PDMessages();
        PDAction.createAction(ctx, action.id, action.description, action.type, action.groupid, msgs);
    }

    public void loadInfo(PDContext ctx) throws PDException {
        PDMessages msgs = new PDMessages();
        // Looked up by id and groupid, which must already be set; only description and type are
        // overwritten.
        PDAction action = new PDAction(ctx, this.id, this.groupid, msgs);
        this.description = action.getDescription();
        this.type = action.getType();
    }

    public void setId(String id) {
        this.id = id;
        this.id_valid = (id!=null && id.length() > 0);
    }

    public String getId() {
        return id;
    }

    public boolean isIdValid() {
        return id_valid;
    }

    public void setDescription(String desc) {
        this.description = desc;
        this.desc_valid = (this.description != null && this.description.length() > 0);
    }

    public String getDescription() {
        return description;
    }

    public boolean isDescriptionValid() {
        return desc_valid;
    }
    public void setType(String typeStr){
        type = typeStr;
        type_valid = type!= null &&  type.length() > 0;
    }
    public String getType(){
    	return type;
    }

    public boolean isTypeValid() {
        return type_valid;
    }

    public void setActionGroup(String group) {
        this.groupid = group;
        this.group_valid = (this.groupid != null && this.groupid.length() > 0);
    }

    public String getActionGroup() {
        return this.groupid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean set) {
        this.selected = set;
    }

    public static ActionBean getBean(HttpServletRequest req) {
        // Reads the bean stored under actionbean in the request's session, creating a session if
        // none exists; returns null when the attribute is absent.
        return (ActionBean)req.getSession().getAttribute("actionbean");
    }

     private void validate() throws IllegalArgumentException {
        // Collects one localized message per invalid field, in group, id, description, type order,
        // each but the type message followed by <p>. With group and type invalid, the text is
        // groupMsg<p>typeMsg.
        String msg = "";

        if( !group_valid )
            msg += getString("noAGroupNameMsg") + "<p>";
        if( !id_valid )
            msg += getString("noActionNameMsg") + "<p>";
        if( !desc_valid )
            msg += getString("noActionLabelMsg") + "<p>";
        if( !type_valid )
            msg += getString("noActionTypeMsg");

        // An empty message means every flag is true, and the method returns normally.
        if( msg.length() > 0 )
            throw new IllegalArgumentException(msg);
    }
}
