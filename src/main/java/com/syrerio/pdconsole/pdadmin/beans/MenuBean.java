/*
 * Builds the console's navigation tree. Each top-level menu is a root node labelled from the
 * resource bundle, and each entry is a leaf holding an HTML link to a servlet action. The
 * constructor decides which menus to show from the security context, the list of registered
 * servers and console options. It then calls addRoot and addItem in menu order, and each addItem
 * attaches to the node returned by the most recent addRoot.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDServer;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.WPMOptions;
import com.syrerio.pdconsole.hgl.HglColumn;
import com.syrerio.pdconsole.hgl.HglTree;
import com.syrerio.pdconsole.hgl.HglTreeNode;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.util.ArrayList;
import java.util.ResourceBundle;

public class MenuBean extends HglTree
{
    private final String MenuBean_java_sourceCodeID = "$Id: @(#)78  1.16 src/pd_web_console/pdadmin/java/beans/MenuBean.java, pd.web_console, am610, 080214a 04/09/14 23:03:27 @(#) $";  // @(#) Source Control ID at build time
    PDContext ctx;                  // PD security context
    ResourceBundle bundle;

    /**
     * These are action links relative to the page. The method parameter selects the operation,
     * objtype selects the kind of entry the same handler works on, and most entries also pass
     * new=true.
     */
    static String USER_SEARCH_URL =            "user?method=search&new=true";
    static String USER_CREATE_URL =            "user?method=create&new=true";
    static String USER_IMPORT_URL =            "user?method=import&new=true";
    static String USER_CARE_URL   =	       "user?method=usercare&new=true";
    static String GROUP_SEARCH_URL =           "group?method=search&new=true";
    static String GROUP_CREATE_URL =           "group?method=create&new=true";
    static String GROUP_IMPORT_URL =           "group?method=import&new=true";
    static String OS_BROWSE_URL =              "os?method=browse&new=true";
    static String OS_COPY_PASTE_URL =          "os?method=copypaste&new=true";
    static String OBJ_CREATE_URL =             "os?method=create&objtype=po&new=true";
    static String OBJ_IMPORT_URL =             "os?method=import&objtype=po&new=true";
    static String OS_CREATE_URL =              "os?method=create&objtype=os&new=true";
    static String ACL_LIST_URL =               "acl?method=list&new=true";
    static String ACL_CREATE_URL =             "acl?method=create&new=true";
    static String ACL_IMPORT_URL =             "acl?method=import&new=true";
    static String ACL_EXPORTALL_URL =          "acl?method=exportall&new=true";
    static String ACTIONGRP_LIST_URL =         "acl?method=actiongrouplist";
    static String ACTIONGRP_CREATE_URL =       "acl?method=actiongroupcreate&new=true";
    static String POP_LIST_URL =               "pop?method=list&new=true";
    static String POP_CREATE_URL =             "pop?method=create&new=true";
    static String POP_IMPORT_URL =             "pop?method=import&new=true";
    static String POP_EXPORTALL_URL =          "pop?method=exportall&new=true";
    static String RULE_LIST_URL =              "rule?method=list&new=true";
    static String RULE_CREATE_URL =            "rule?method=create&new=true";
    static String RULE_IMPORT_URL =            "rule?method=import&new=true";
    static String RULE_EXPORTALL_URL =         "rule?method=exportall&new=true";
    static String GSO_LIST_URL =               "gso?method=list&new=true";
    static String GSO_CREATE_URL =             "gso?method=create&new=true";
    static String GSOGRP_LIST_URL =            "gsogroup?method=list&new=true";
    static String GSOGRP_CREATE_URL =          "gsogroup?method=create&new=true";
    static String POLICY_URL =                 "policy?method=props&new=true";
    static String DOMAIN_LIST_URL =            "domain?method=list&new=true";
    static String DOMAIN_CREATE_URL =          "domain?method=create&new=true";
    static String JUNCTION_LIST_URL =          "webseal?method=junctionlist&objtype=junction";
    static String JUNCTION_CREATE_URL =        "webseal?method=junctioncreate&objtype=junction&new=true";
    static String VIRT_HOST_LIST_URL =         "webseal?method=junctionlist&objtype=virthost";
    static String VIRT_HOST_CREATE_URL =       "webseal?method=junctioncreate&objtype=virthost&new=true";
    static String DYNURL_URL =                 "webseal?method=dynurl&new=true";
    static String SMS_SEARCH_SESSIONS_URL =    "sms?method=sessionsearch&new=true";
    static String SMS_SHOW_CLUSTER_URL =       "sms?method=clustershow&new=true";

    /**
     * Style class names for menu text; MENU1 is applied to the top-level labels in addRoot.
     */
    private static String MENU1 = "menu1";
    private static String MENU2 = "menu2";

    /**************************************************************************
     *
     * Constructor. Specifies image urls and adds the menu items, whose labels
     * are taken from the resource bundle.
     *
     **************************************************************************/
    public MenuBean(PDContext ctx, ResourceBundle bundle)
    {
        // Without a context the constructor returns at once, leaving bundle unset and adding no
        // menu nodes.
        if( ctx == null)
        {
            return;
        }
        this.ctx = ctx;
        this.bundle = bundle;
        // Sets the inherited tree fields so that there is no sorting and no connecting lines. The
        // two images mark expanded and collapsed menus, and "auth" is passed as the tree's servlet
        // URL.
        sorted = false;
        showLines = false;
        setOpenImage("images/portfolio_twistie_expanded.gif");
        setClosedImage("images/portfolio_twistie_collapsed.gif");
        setServletURL("auth");
        HglTreeNode root;
        boolean show_domain = false;
        boolean show_webseal = false;

        // Both checks share one try, so if domainIsManagement throws, the server list is never
        // read. Any PDException is swallowed, leaving both flags false, so the domain and junction
        // menus are omitted instead of failing the page.
        try
        {
            show_domain = ctx.domainIsManagement();

            PDMessages messages = new PDMessages();
            ArrayList serverList = PDServer.listServers(ctx, messages);
            // The junction menus appear when any registered server name contains "webseald"; a
            // single match is enough.
            for (int i = 0; i < serverList.size(); i++)
            {
               String name = (String) serverList.get(i);
               if (name.indexOf("webseald") != -1)
               {
                 show_webseal = true;
               }
            }
        }
        catch(PDException e)
        {
        }

        boolean wasEmbedded = false;
        // The option is read with true passed as its second argument. When it is true, the object
        // space, ACL, POP, rule, domain, junction and SMS menus are all left out.
        if(WPMOptions.getOption("wasEmbedded", true))
        {
          wasEmbedded=true;
        }   

        // ==== User ====
        root = addRoot("userMI");
        addItem(root, "userSearchMI", USER_SEARCH_URL);
        addItem(root, "userCreateMI", USER_CREATE_URL);
        addItem(root, "userImportMI", USER_IMPORT_URL);
        addItem(root, "policyMI", POLICY_URL);
	
	// The password-change entry is added only when the changePassword option is true, and it then
	// sits last under the User menu.
	if (WPMOptions.getOption("changePassword", true))
        {
          addItem(root, "changePwdMI", USER_CARE_URL); 
        }

        // ==== Group ====
        root = addRoot("groupMI");
        addItem(root, "groupSearchMI", GROUP_SEARCH_URL);
        addItem(root, "groupCreateMI", GROUP_CREATE_URL);
        addItem(root, "groupImportMI", GROUP_IMPORT_URL);

	/* 
	 * Only show object space
	 * management if we are not embedded 
         */
        if(!wasEmbedded)
        {
          // ==== ObjSpace ====
          root = addRoot("objSpaceMI");
          addItem(root, "browseMI", OS_BROWSE_URL);
          addItem(root, "copypasteMI", OS_COPY_PASTE_URL);
          addItem(root, "createPOMI", OBJ_CREATE_URL);
          addItem(root, "importPOMI", OBJ_IMPORT_URL);
          addItem(root, "createOSMI", OS_CREATE_URL);

          // ==== ACL ====
          root = addRoot("aclMI");
          addItem(root, "listAclMI", ACL_LIST_URL);
          addItem(root, "createAclMI", ACL_CREATE_URL);
          addItem(root, "importAclMI", ACL_IMPORT_URL);
          addItem(root, "exportAclMI", ACL_EXPORTALL_URL);
          addItem(root, "aGroupListMI", ACTIONGRP_LIST_URL);
          addItem(root, "aGroupCreateMI", ACTIONGRP_CREATE_URL);
  
          // ==== POP ====
          root = addRoot("popMI");
          addItem(root, "listPopMI", POP_LIST_URL);
          addItem(root, "createPopMI", POP_CREATE_URL);
          addItem(root, "importPopMI", POP_IMPORT_URL);
          addItem(root, "exportPopMI", POP_EXPORTALL_URL);
  
          // ==== Authorization Rule ====
          root = addRoot("ruleMI");
          addItem(root, "listRuleMI", RULE_LIST_URL);
          addItem(root, "createRuleMI", RULE_CREATE_URL);
          addItem(root, "importRuleMI", RULE_IMPORT_URL);
          addItem(root, "exportRuleMI", RULE_EXPORTALL_URL);
        }

        // ==== GS Object ====
        root = addRoot("gsoMI");
        addItem(root, "listGSOMI", GSO_LIST_URL);
        addItem(root, "createGSOMI", GSO_CREATE_URL);
        addItem(root, "listGSOGroupMI", GSOGRP_LIST_URL);
        addItem(root, "createGSOGroupMI", GSOGRP_CREATE_URL);

        /* 
        * Only show domain admin, WebSEAL
        * junctions and SMS
        * if we are not embedded 
        */
        if(!wasEmbedded)
        {
          // The domain menu needs both a non-embedded console and a context for which
          // domainIsManagement returned true.
          if ( show_domain )
          {
            // ==== Domain ====
            root = addRoot("domainMI");
            addItem(root, "listDomainMI", DOMAIN_LIST_URL);
            addItem(root, "createDomainMI", DOMAIN_CREATE_URL);
          }

          if ( show_webseal )
          {
            // ==== WebSEAL ====
            root = addRoot("websealMI");
            addItem(root, "listJunctionMI", JUNCTION_LIST_URL);
            addItem(root, "createJunctionMI", JUNCTION_CREATE_URL);
            addItem(root, "listVirtualHostMI", VIRT_HOST_LIST_URL);
            addItem(root, "createVirtualHostMI", VIRT_HOST_CREATE_URL);
            addItem(root, "dynUrlShowMI", DYNURL_URL);
          }

          // Only show sms menu item if the sms-location option has been configured
          String smsLocation = WPMOptions.getOption("sms-location", "");
          // The SMS menu is shown only for a non-empty sms-location, and the null check also
          // covers a lookup that returns null.
          if (smsLocation != null && !smsLocation.equals("")) {
            // ==== SMS ====
            root = addRoot("smsMI");
            addItem(root, "smsSearchSessionsMI", SMS_SEARCH_SESSIONS_URL);
            addItem(root, "smsShowClusterMI", SMS_SHOW_CLUSTER_URL);
          }
        }
    }

    /**
     * Creates a top-level node keyed by name, with one column whose text is the bundle string for
     * that key styled as MENU1. It registers the node as a root of this tree and returns it so the
     * caller can attach items.
     */
    public HglTreeNode addRoot(String name)
    {
        HglTreeNode root = new HglTreeNode(name);
        HglColumn col = new HglColumn(ResourceFile.getString(bundle, name));
        col.setTextClass(MENU1);
        root.addColumn(col);
        addRootNode(root);
        return root;
    }

    // ------------------------------------------------
    // add items for a menu item
    // ------------------------------------------------
    public void addItem(HglTreeNode node, String name, String url )
    {
        // Builds a leaf whose single column is an anchor that opens url in the window or frame
        // named "work", labelled with the bundle text for name. For "userSearchMI" and
        // USER_SEARCH_URL the markup is <a class="nodelink" target="work"
        // href="user?method=search&new=true"> followed by the label and </a>.
        HglTreeNode n = new HglTreeNode(name);
        StringBuffer sb = new StringBuffer();
	sb.append("<a class=\"nodelink\" target=\"work\" href=\"");
	sb.append(url);
	sb.append("\">");
	sb.append(ResourceFile.getString(bundle, name));
	sb.append("</a>");
	n.addColumn(name, sb.toString());
        n.setLeaf(true);
        node.addChild(n);
    }
}
