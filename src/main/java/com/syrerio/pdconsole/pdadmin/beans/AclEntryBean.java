/*
 * Holds one ACL entry for a form that creates or edits it, and writes it back through the PDAcl
 * API. An entry has a kind (user, group, any-other or unauthenticated), kept both as an int and as
 * a message key. It also has an id for the user and group kinds, and permissions spread over one
 * ActionGroupBean per action group. The first constructor prepares a new GROUP entry with a
 * drop-down for the kind; the second loads an existing entry and shows its kind read-only.
 * setActions fills the groups either from a permission string or from checked form values, and
 * setEntry then sends id and perms to the ACL named by aclid.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntry;
import com.syrerio.pd.jadmin.PDAclEntryAnyOther;
import com.syrerio.pd.jadmin.PDAclEntryGroup;
import com.syrerio.pd.jadmin.PDAclEntryUnAuth;
import com.syrerio.pd.jadmin.PDAclEntryUser;
import com.syrerio.pd.jadmin.PDActionGroup;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglSelect;
import com.syrerio.pdconsole.hgl.HglTextField;

import java.util.ArrayList;
import java.util.ResourceBundle;

public class AclEntryBean extends BaseBean 
{
    private final String AclEntryBean_java_sourceCodeID = "$Id: @(#)22  1.11 src/pd_web_console/pdadmin/java/beans/AclEntryBean.java, pd.web_console, am610, 080214a 04/09/02 10:26:37 @(#) $";

    /**
     * Int codes for the four entry kinds. getTypeFromString maps the message keys below to them
     * and returns -1 for anything else; 0 is the unset value of type.
     */
    public static int ANYOTHER = 1;
    public static int UNAUTH = 2;
    public static int USER  = 3;
    public static int GROUP = 4;
    
    // message keys for entry types
    public static String ANYOTHER_STR = "anyotherStr";
    public static String UNAUTH_STR   = "unauthStr";
    public static String USER_STR     = "userStr";
    public static String GROUP_STR    = "groupStr";
            
    private String aclid = null;
    private String id = null;
    private int type = 0;
    private String typeStr = null;
    private String perms = null;
    /**
     * The long form of the permissions, built by setActions(String) from each group's
     * getPermString(true).
     */
    private String long_perms = null;
    private boolean id_valid = true;
    private ActionGroupBean[] actiongroups = null;
    private boolean create = true;	
	/**
	 * An HglSelect in create mode and a read-only HglTextField in edit mode, which is why callers
	 * get it as Object.
	 */
	private Object hglTypeObject = null;
    
    public AclEntryBean(PDContext ctx, String aclid, boolean loadActionInfo, ResourceBundle b) 
    {
    	super(b);
        create = true;
        this.aclid = aclid;        
        this.id = "";
        this.type = GROUP;
        this.typeStr = GROUP_STR;
             
        // Option labels are localized text and option values are the message keys, so a submitted
        // value is a key such as userStr rather than its label.
        ArrayList options = new ArrayList(4);
        options.add(new AttrValue(getString(this.USER_STR), USER_STR));     
        options.add(new AttrValue(getString(this.GROUP_STR), GROUP_STR));
        options.add(new AttrValue(getString(this.ANYOTHER_STR), ANYOTHER_STR));
        options.add(new AttrValue(getString(this.UNAUTH_STR), UNAUTH_STR));
		this.hglTypeObject = new HglSelect(getString("entryTypeLabel"), "entrytype", options);
		   ((HglSelect)this.hglTypeObject).setNumSelected(1);
		    ((HglSelect)this.hglTypeObject).setAttrs("onChange=\"typeSelected(this)\"");
      
        try {
            PDMessages msgs = new PDMessages();
            setActionGroups(ctx, PDActionGroup.listActionGroups(ctx,msgs), loadActionInfo);
            // Casting null to String picks the string overload, which passes a null permission
            // string to every action group.
            setActions((String)null);
        }
        catch(PDException e) {
            // A failed listing leaves actiongroups null; the bean is still built, and only the
            // printed message records the error.
            System.out.println("AclEntryBean(ctx) err: "+e.getMessage());
        }
    }

    public AclEntryBean(PDContext ctx, String aclid, ArrayList allActionGroups, PDAclEntry entry,
                        boolean loadActionInfo, ResourceBundle b) throws PDException 
    {    	
        super(b);
        create = false;
        this.aclid = aclid;        

        // The groups must exist before setEntryInfo runs, because its setActions call writes the
        // entry's permissions into them.
        setActionGroups(ctx, allActionGroups, loadActionInfo);
        setEntryInfo(entry);            
		this.hglTypeObject = new HglTextField(HglTextField.READONLY, true, getString("entryTypeLabel"), "entrytype", getString(getTypeString()) );
    }

    public boolean isCreate() {
        return create;
    }

    public void setAclId(String aclid) {
        this.aclid = aclid;
    }

    public String getAclId() {
        return aclid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIdValid(boolean valid) {
        this.id_valid = valid;
    }

    public boolean isIdValid() {
        return this.id_valid;
    }

    
    /*
     * sets the entry type,
     */
    public void setType(String typeStr) {
    	
        // Maps a localized label back to its key. Input that matches no label is kept as given, so
        // the key userStr itself yields type USER, and unknown text yields type -1.
        if( typeStr.equals( getString( this.USER_STR ) ) )
            this.typeStr = USER_STR;
        else if( typeStr.equals( getString( this.GROUP_STR ) ) )
            this.typeStr = GROUP_STR;
        else if( typeStr.equals( getString( this.ANYOTHER_STR ) ) )
            this.typeStr = ANYOTHER_STR;
        else if( typeStr.equals( getString( this.UNAUTH_STR ) ) )
            this.typeStr = UNAUTH_STR;
        else this.typeStr = typeStr;
        
        this.type = getTypeFromString(this.typeStr);
    }


    /*
     * returns the type as an integer
     * @return int
     */
    public int getType() {
        return this.type;
    }

    /*
     * returns the type string
     * @return String
     */
    public String getTypeString() {
    	return this.typeStr;
    }
    public Object getHglTypeObject() {
		return this.hglTypeObject;
	}
    public void setPermString(String perms) {
        this.perms = perms;
    }

    public String getPermString() {
        return this.perms;
    }

    public String getLongPermString() {
    	return this.long_perms;
    }

    public ActionGroupBean[] getActionGroups() {
        return this.actiongroups;
    }

    
    public void loadActionInfo(PDContext ctx) throws PDException {
        if( this.actiongroups != null ) {
            for( int i=0; i<this.actiongroups.length; i++ )
                this.actiongroups[i].loadActionInfo(ctx);
        }
    }

    public void setActions(String[] actions) 
    {
        // Every group is cleared first, so groups not named in actions end with no permissions
        // set.
        if( actiongroups != null && actiongroups.length > 0 ) {
            for( int i=0; i<actiongroups.length; i++ )
                actiongroups[i].clear();
        }
        
        if (actions == null || actions.length == 0) 
        {
            long_perms = "";
            perms = "";
        }
        else 
        {            
            for( int i=0; i<actions.length; i++ ) 
            {
                String s = actions[i];
                        
                // Each value is one permission letter, a space and a group id: "r primary" sets r
                // in the group with id primary. Values shorter than 3 characters, values without a
                // space at index 1, and unknown group ids are skipped.
                if ( (s.length() >= 3) && (s.charAt(1) == ' ') ) 
                {
					String perm = s.substring(0,1);
			        String groupid = s.substring(2);
			        ActionGroupBean group = find( this.actiongroups, groupid );
			
			        if( group != null )
			            group.setAction(perm, true);
                }
			}
            
            // Rebuilt in group order, not input order: the first group's part stands bare, then
            // "[id]" plus the part of each further group. For example, groups A (rx) and B (m)
            // give rx[B]m.
            this.perms = "";
            
            for( int i=0; actiongroups != null && i<actiongroups.length; i++ ){
	            ActionGroupBean group = actiongroups[i];
	            if (i==0)
	            	this.perms += group.getPermString(false);
	            else
	            	this.perms += "[" + group.getId() + "]"+group.getPermString(false);
            }
        }        
    }

          
	/*
     * sets the action permissions
     * @param perms
     */
    public void setActions(String perms) 
    {
        // Requires actiongroups to hold at least one group, since index 0 is read directly. Every
        // group receives the whole perms string, and long_perms joins their long forms: the first
        // part, then [id]part for each further group.
        this.perms = perms;
        StringBuffer sb = new StringBuffer();
        this.actiongroups[0].setPerms( perms );
        sb.append( actiongroups[0].getPermString(true) );
        for( int i=1; i<actiongroups.length; i++ ) {
            actiongroups[i].setPerms( perms );
            sb.append( "[" ).append( actiongroups[i].getId() ).append( "]" );
            sb.append( actiongroups[i].getPermString(true) );
        }
        long_perms = sb.toString();
    }

    /*
     * returns the corresponding integer value for the type
     * @param String type
     * @return int
     */
    public static int getTypeFromString(String type) {        
        // Matches message keys exactly, not localized labels; setType converts labels before
        // calling this.
        if( type.equals( USER_STR ) )
            return USER;
        else if( type.equals( GROUP_STR ) )
            return GROUP;
        else if( type.equals( ANYOTHER_STR ) )
            return ANYOTHER;
        else if( type.equals( UNAUTH_STR ) )
            return UNAUTH;
        return -1;
    }

    
    /*
     * creates or sets the acl entry in pd
     */
    public void setEntry(PDContext ctx) throws PDException 
    {
        PDMessages msgs = new PDMessages();
        // Opens the ACL by aclid, then sets the entry of the matching kind; user and group entries
        // carry id, while the other two kinds carry only perms.
        PDAcl acl = new PDAcl(ctx, this.aclid, msgs);
        if( this.type == USER ) {
            PDAclEntryUser newentry = new PDAclEntryUser(ctx, this.id, this.perms, msgs);
            acl.setPDAclEntryUser(ctx, newentry, msgs);
        }
        else if( this.type == GROUP ) {
            PDAclEntryGroup newentry = new PDAclEntryGroup(ctx, this.id, this.perms, msgs);
            acl.setPDAclEntryGroup(ctx, newentry, msgs);
        }
        else if( this.type == ANYOTHER ) {
            PDAclEntryAnyOther newentry = new PDAclEntryAnyOther(ctx, this.perms, msgs);
            acl.setPDAclEntryAnyOther(ctx, newentry, msgs);
        }
        else if( this.type == UNAUTH ) {
            PDAclEntryUnAuth newentry = new PDAclEntryUnAuth(ctx, this.perms, msgs);
            acl.setPDAclEntryUnAuth(ctx, newentry, msgs);
        }
        else {
            // A type of 0 or -1 lands here: nothing is written to the ACL and no exception is
            // thrown.
            System.out.println("AclEntryBean.setEntry() : Unknown type : "+this.type);
        }
    }
    
 
    /*
     * returns selected if tmptype corresponds to the type value for this object
     * @param tmptype
     * @return
     */
    public String isTypeSelected(int tmptype) {
        // Returns the HTML attribute text "selected" for the option whose code equals type, and an
        // empty string for the rest.
        return (this.type == tmptype ? "selected" : "");
    }


    /*
     * Returns the correct title string based on the
     * create or update value
     */
    public String getTitle() {
    	return create ? getString("createAclEntryTitle") : getString("aclEntryPropTitle");
    }


    /*
     * Returns the help page based on the create
     * or update value
     */
     public String getHelpPage() {
     	 return create ? getString("aclEntryCreateHelpPage", null) : getString("aclEntryPropHelpPage", null);
     }

     
    private void setActionGroups(PDContext ctx, ArrayList allActionGroups,
                                 boolean loadActionInfo) throws PDException {        
        // A null or empty list leaves actiongroups as it was; each list element is cast to String
        // and used as a group id.
        if( allActionGroups != null && allActionGroups.size() > 0 ) {
            actiongroups = new ActionGroupBean[allActionGroups.size()];
            for( int i=0; i<allActionGroups.size(); i++ )
                actiongroups[i] = new ActionGroupBean(ctx,(String)allActionGroups.get(i),loadActionInfo,bundle);
        }
    }

    private static ActionGroupBean find( ActionGroupBean[] groups, String id ) 
    {    	
        // Linear search by exact id; returns null when the array is null, empty or has no match.
        if (groups == null || groups.length ==0 )        
            return null;
        for( int i=0; i<groups.length; i++ ) {
            if( groups[i].getId().equals(id) )
                return groups[i];
        }
        return null;
    }
        
    public void setEntryInfo(PDAclEntry entry) 
    {    	 
        // Permissions are applied through setActions(String) before the entry's kind is examined.
        setActions( entry.getPermission() );
        
        if( entry instanceof PDAclEntryUser ) 
        {
        	this.type = USER;
            this.typeStr = USER_STR;
            this.id = ((PDAclEntryUser)entry).getUserId();
        }
        else if( entry instanceof PDAclEntryGroup ) 
        {
        	this.type = GROUP;
            this.typeStr = GROUP_STR;
            this.id = ((PDAclEntryGroup)entry).getGroupId();
        }
        else if( entry instanceof PDAclEntryAnyOther ) 
        {
        	this.typeStr = ANYOTHER_STR;   
            this.type = ANYOTHER;
            // Any-other and unauthenticated entries have no id, so id is set to the HTML
            // non-breaking-space entity, which setEntry does not use for these kinds.
            this.id = "&nbsp;";
        }
        else if( entry instanceof PDAclEntryUnAuth ) 
        {
            this.type = UNAUTH;
            this.typeStr = UNAUTH_STR;          
            this.id = "&nbsp;";
        }
              
    }
}
