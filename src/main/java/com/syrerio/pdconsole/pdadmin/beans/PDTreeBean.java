/*
 * Builds and maintains the HTML tree of the protected object space, shown either as a browse view
 * with ACL, POP and authorization-rule columns or as a copy/paste view with checkbox columns. The
 * static getBean methods create one bean per mode and keep it in the HTTP session, and the
 * constructor builds the root "/" node at once. Children are loaded lazily through getChildren,
 * which for the root first adds nodes for each object space path and then lists the protected
 * objects under the expanded node. Every node is built by createHglTreeNode and filled by
 * getColumnInfo, which reads the parent's columns to show inherited values, so a parent must be
 * filled before its children. Failures while building single nodes are collected in
 * console_exceptions and handed out once by getExceptions.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDProtObjectSpace;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglCheckbox;
import com.syrerio.pdconsole.hgl.HglColumn;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglTree;
import com.syrerio.pdconsole.hgl.HglTreeListener;
import com.syrerio.pdconsole.hgl.HglTreeNode;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class represents the protected object space tree. 
 */

public class PDTreeBean extends HglTree implements HglTreeListener
{
    private final String PDTreeBean_java_sourceCodeID = "$Id: @(#)34  1.21 src/pd_web_console/pdadmin/java/beans/PDTreeBean.java, pd.web_console, am610, 080214a 05/05/09 13:50:34 @(#) $";

    /**
     * The context used to do IVADMIN API calls.
     */
    PDContext context = null;
    
    /**
     * The root node of the tree.
     */
    HglTreeNode root = null;

    /**
     * A flag indicating whether this page will show the copy column.
     */
    boolean showCopyColumn = false;
    
    /**
     * A flag indicating whether this page will show the paste column.
     */
    boolean showPasteColumn = false;
   
   /**
     * Exceptions collected while creating tree nodes.
     */
    ArrayList console_exceptions = null;
    
    /**
     * Property-page URL prefixes to which an id is appended; object links also append "&treename="
     * and the tree name, while ACL, POP and rule links carry only the id.
     */
    private static String OBJ_URL = "os?method=props&id=";
    private static String ACL_URL = "acl?method=props&id=";
    private static String POP_URL = "pop?method=props&id=";
    private static String RULE_URL = "rule?method=props&id=";
    
    /**
     * The name of the root object space node.
     */
    private static String ROOTNAME = "/";
    
    /**
     * Creates the tree bean.
     *
     * @param ctx  The PDContext for this tree.
     * @param bundle  The resource bundle to refer to for display text.
     * @param copyPaste  A flag indicating whether this tree is being used
     *                   for copy/paste.
     */
    public PDTreeBean(PDContext ctx, ResourceBundle bundle, boolean copyPaste) throws ConsoleException
    {
        super(bundle);
        context = ctx;
        setServletURL("os");
        setDelim("/");
        setSorted(true);
        // This class is its own HglTreeListener, and getChildren(node, tree) is the loading method
        // it supplies to the tree.
        setTreeListener(this);
        setTDHeaderClass("table-header");
        
        // The header count must match what getColumnInfo adds: three columns (path, copy, paste)
        // in copy/paste mode and four (path, ACL, POP, rule) in browse mode.
        if (copyPaste)
        {
            String[] headers = { ResourceFile.getString(bundle, "pathHeader"),
                                 ResourceFile.getString(bundle, "copyHeader"),
                                 ResourceFile.getString(bundle, "pasteHeader") };
            setColumns(headers);
            
            // Add the copy/paste button.
            HglButton b = new HglButton(ResourceFile.getString(bundle, "copyPastePB"));
            addButton(b);
            
        }
        else
        {
            String[] headers = { ResourceFile.getString(bundle, "pathHeader"),
                                 ResourceFile.getString(bundle, "aclHeader"),
                                 ResourceFile.getString(bundle, "popHeader"),
                                 ResourceFile.getString(bundle, "ruleHeader") };
            setColumns(headers);
        }
        
        setOpenImage("images/minus.gif");
        setOpenMiddleImage("images/minus_middle.gif");
        setOpenLastImage("images/minus_last.gif");
        setClosedImage("images/plus.gif");
        setClosedMiddleImage("images/plus_middle.gif");
        setClosedLastImage("images/plus_last.gif");
        setVertImage("images/vert.gif");
        // The prune button is offered only in the browse view.
        setShowPruneButton(!copyPaste);
        
        // These two flags are all that isCopyPaste reads, so they must be set before getRootNode
        // runs, because getColumnInfo picks its column layout from isCopyPaste.
        setShowCopyColumn(copyPaste);
        setShowPasteColumn(copyPaste);
        // The name must also be set before getRootNode, because the root link URL embeds
        // getName().
        setName(copyPaste ? COPYPASTETREENAME : BROWSETREENAME);
        
        // Get the root node for the object spaces.   
        getRootNode();
    }
    
    /**
     * Replaces the context used by later loads and refreshes; with a null context getChildren
     * returns null.
     */
    public void setContext(PDContext ctx)
    {
        context = ctx;
    }
    
    /**
     * Returns cached children once a node is loaded; otherwise it lists the node's protected
     * objects and creates a child for each name not already present. Returns null when there is no
     * context or no node.
     */
    public Collection getChildren(HglTreeNode node, HglTree tree) throws Exception
    {
        if ( (context == null) || (node == null) )
            return null;

        // A fresh list on each call, so getExceptions afterwards reports only the node failures
        // from this call, including those raised inside loadObjectSpaces.
        console_exceptions = new ArrayList();
            
        if (node.childrenLoaded())
            return node.getChildren();
        
        if (node == root)
        {
            // For the root, the object-space path nodes are created first, so the check against
            // existing children below skips any listed name that matches one of them.
            loadObjectSpaces();
        }
        
        // The node is marked loaded before the listing, so if the listing throws, later calls
        // return whatever children already exist rather than trying again.
        node.setChildrenLoaded(true);
                
        String name = node.getFullName();
        ArrayList names = null;

        PDMessages msgs = new PDMessages();

        try
        {
            names = PDProtObject.listProtObjects(context, node.getFullName(),
                                                 (PDAttrs)null, (PDAttrs) null, msgs);
        }
        catch (PDException e)
        {
            // A listing failure aborts the whole load and is wrapped together with the path that
            // was being listed.
            throw new ConsoleException(e, name);
        }    
        
        if (names != null)
        {
            String shortname = null;
            PDProtObject object = (PDProtObject) node.getData();
            
            for (int i = 0; i < names.size(); i++)
            {
                name = (String) names.get(i);
                // Keeps the last path segment as the display name; for "/a/b/c" the index is 4 and
                // the short name is "c", and a name with no slash is used whole.
                int index = name.lastIndexOf("/");
                shortname = (index >= 0)
                                ? name.substring(index + 1)
                                : name;
                
                // Matching is by short name, so an existing child with the same last segment stops
                // a duplicate from being created.
                if (node.getChild(shortname) == null)
                    createHglTreeNode(node, shortname, name);
            }                        
            
            // Children whose objects could not be read are still added, with "not available"
            // columns; the plain Exception only signals that failures happened, and their details
            // come from getExceptions.
            if ( console_exceptions.size() > 0 )        
                throw new Exception();
        }
        
        return node.getChildren();
    }
    
    /**
     * Wraps the HglTree markup in a form that posts to "os"; a null buffer is replaced with a new
     * one of capacity 1000. In copy/paste mode a hidden method=copypasteapply field is added so
     * the posted checkboxes reach the apply action.
     */
    public String getTree(StringBuffer sb)
    {
        if (sb == null)
            sb = new StringBuffer(1000);
        
        sb.append("<form name=\"tree\" action=\"os\"");
        sb.append("method=\"post\">\n");
        if (isCopyPaste())
            sb.append("<input type=\"hidden\" name=\"method\" value=\"copypasteapply\">");
        
        super.getTree(sb);
        
        sb.append("</form>");
        
        return sb.toString();
    }
    
    /**
     * Hands out the collected exceptions and clears the list, so a second call returns null until
     * another load records failures.
     */
    public ArrayList getExceptions()
    {
        ArrayList tmp = console_exceptions;
        console_exceptions = null;
        
        return tmp;
    }
    
    public String getTitle()
    {
        if (isCopyPaste())
            return ResourceFile.getString(bundle, "copyPasteTitle");
        else
            return ResourceFile.getString(bundle, "browseTitle");
    }
    
    public String getHelpPage()
    {
        if (isCopyPaste())
            return ResourceFile.getString(bundle, "osCopyPasteHelpPage");
        else
            return ResourceFile.getString(bundle, "osBrowseHelpPage");
        
    }
    
    public String getMethod()
    {
        if (isCopyPaste())
            return "copypaste";
        else
            return "browse";
    }
    
    public void setShowCopyColumn(boolean set)
    {
        showCopyColumn = set;
    }
    
    public void setShowPasteColumn(boolean set)
    {
        showPasteColumn = set;
    }
    
    /**
     * True when either checkbox column is shown; the constructor always sets both flags to the
     * same value.
     */
    public boolean isCopyPaste()
    {
        if ( (showCopyColumn) || (showPasteColumn) )
            return true;
        else
            return false;
    }
    
    /**
     * These names serve as the session attribute keys, as the tree names embedded in node URLs,
     * and as the values of the "treename" request parameter.
     */
    public static String COPYPASTETREENAME = "pdcopypastetree";
    public static String BROWSETREENAME = "pdbrowse";  
    
    /** 
     * Gets the PDTreeBean from this request.
     * You only need to do this if you aren't getting the bean using
     * {@link #getBean(PDContext,HttpServletRequest,ResourceBundle)}
     * 
     * @return The PDTreeBean stored in this request.
     */
    public static PDTreeBean getBean(HttpServletRequest req)
    {
        // Null unless the four-argument getBean has already run during this request, since that is
        // where the "pdtree" attribute is set.
        return (PDTreeBean)req.getAttribute("pdtree");
    }
     
    /**
     * Gets the PDTreeBean for this session, either the copy/paste tree or the browse tree.
     */ 
    public static PDTreeBean getBean(HttpSession session, boolean isCopyPaste)
    {
        // Returns null when the session holds no bean for the requested mode yet.
        if (isCopyPaste)
            return (PDTreeBean)session.getAttribute(COPYPASTETREENAME);
        else
            return (PDTreeBean)session.getAttribute(BROWSETREENAME);
    }
     
    /**
     * Creates (if necessary) or obtains the PDTreeBean from the HTTP session.
     * 
     * @param ctx  The PDContext used to get this bean.
     * @param req  The HTTP request associated with this tree.
     * @param bundle  The resource bundle to refer to for display text.
     * 
     * @return The PDTreeBean for this request.
     */
    public static PDTreeBean getBean(PDContext ctx, HttpServletRequest req, ResourceBundle bundle)
        throws ConsoleException
    {
        // Only an exact "pdcopypastetree" selects the copy/paste tree; a missing parameter (null)
        // or any other value, such as "pdbrowse", selects the browse tree.
        String name = req.getParameter("treename");
        return PDTreeBean.getBean(ctx, req, bundle, 
                                    (COPYPASTETREENAME.equals(name)) ? true : false );
    }
    
    /**
     * Creates (if necessary) or obtains the PDTreeBean from the HTTP session. If it
     * is created, it is associated with the session.
     * 
     * @param ctx  The PDContext used to get this bean.
     * @param req  The HTTP request associated with this tree.
     * @param bundle  The resource bundle to refer to for display text.
     * @param copyPaste  True if this tree is to be used for copy/paste operations.
     * 
     * @return The PDTreeBean for this request.
     */
    public static PDTreeBean getBean(PDContext ctx, HttpServletRequest req, ResourceBundle bundle, boolean copyPaste)
        throws ConsoleException
    {
        // ctx and bundle are used only when a new bean is built; a bean already in the session
        // keeps the context it was created with.
        PDTreeBean bean = PDTreeBean.getBean( req.getSession(), copyPaste );
        
        if (bean == null)
        {
            bean = new PDTreeBean( ctx, bundle, copyPaste ); 
            
            String textDirection = ResourceFile.getString(bundle, "textDirection", "ltr");
            // Any textDirection value other than "ltr" lays the tree out right to left.
            bean.setLeftToRight(textDirection.equals("ltr"));

            if (copyPaste)
            {
                req.getSession().setAttribute(COPYPASTETREENAME, bean);
                bean.setName(COPYPASTETREENAME);
            }
            else
            {
                req.getSession().setAttribute(BROWSETREENAME, bean);
                bean.setName(BROWSETREENAME);
            }
        }
            
        
        // Publishes the bean on the request so that getBean(HttpServletRequest) can find it later
        // in the same request.
        req.setAttribute("pdtree", bean);         
        return bean;
    }
    
    /**
     * Without a context it returns null and leaves root null, so refresh then does nothing. Any
     * failure, including one from reading the "/" object, is wrapped in a ConsoleException, and
     * construction fails with it.
     */
    private HglTreeNode getRootNode() throws ConsoleException
    {
        if ( context == null )
            return null;

        try
        {
            PDMessages msgs = new PDMessages();
            PDProtObject object = new PDProtObject (context, ROOTNAME,
                                                    (PDAttrs)null, (PDAttrs)null,
                                                    msgs);
            // The link column must be added before getColumnInfo, which keeps the node's first
            // column and rebuilds the rest.
            root = new HglTreeNode(ROOTNAME);
            
            // The root path is appended unencoded, giving "os?method=props&id=/&treename=pdbrowse"
            // for the browse tree.
            String url = OBJ_URL + ROOTNAME + "&treename=" + getName();
            String link = HglLink.getLink(ROOTNAME,url,"nodelink").toString();
            root.addColumn(ROOTNAME,link);
            
            getColumnInfo(object, root);
            
            addRootNode( root );
        }
        catch (Exception e)
        {
            ConsoleException exc = new ConsoleException(e);
            throw(exc);
        }
        
        return root;
    }

    /**
     * Walks each object space path one segment at a time from the root, reusing existing nodes and
     * creating missing ones. For "/Management/ACL", fullname grows from "/" to "/Management" to
     * "/Management/ACL". Nodes created here are not marked loaded, so expanding them later still
     * lists their objects.
     */
    private void loadObjectSpaces() throws ConsoleException
    {
        try
        {
            // Create the object space nodes below root.
            PDMessages msgs = new PDMessages();
            ArrayList ospaces = PDProtObjectSpace.listProtObjectSpaces(context, msgs);
            
            if ( (ospaces != null) && (ospaces.size() > 0) )
            {
                HglTreeNode parentnode = null;
                for ( int i = 0; i < ospaces.size(); i++)
                {
                    String osname = (String) ospaces.get(i);
                    parentnode = root;
                    StringTokenizer toker = new StringTokenizer(osname,"/");
                    String tname = null;
                    String fullname = "/";
                    while (toker.hasMoreTokens())
                    {
                        tname = toker.nextToken();
    
                        // The slash is added only between segments, because fullname already
                        // starts as "/" and the first segment must not become "//Management".
                        if (!fullname.endsWith("/"))
                            fullname += "/";
                        fullname += tname;
                        
                        HglTreeNode newnode = parentnode.getChild(tname);
                        if (newnode == null)
                            newnode = createHglTreeNode(parentnode,tname,fullname);
                        parentnode = newnode;
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new ConsoleException(e);
        }
    }

    
    /**
     * Reloads the column data and open children of the tree, then the object spaces.
     */
    public void refresh() throws Exception
    {
        // root is null only when the bean was built without a context.
        if (root != null)
        {
            refreshRecurse( root );
            // Runs after the recursive pass so that any object-space nodes the pass removed,
            // because the root listing did not return them, are created again.
            loadObjectSpaces();
        }
    }
    
    /**
     * Re-reads the node's object and rebuilds its columns, then, only for an open node, brings its
     * children in line with a fresh listing: it recurses into children that still exist, creates
     * new ones and removes the rest. Closed nodes get only their own columns refreshed. Any
     * failure stops the pass and is rethrown as a ConsoleException.
     */
    public void refreshRecurse( HglTreeNode node ) throws Exception
    {
        try
        {
            PDMessages msgs = new PDMessages();
            PDProtObject object = new PDProtObject(context, node.getFullName(),
                                                   (PDAttrs)null, (PDAttrs)null,
                                                   msgs);
            // The node's columns are rebuilt before its children are visited, so children that
            // inherit ACL, POP or rule values read the parent's updated columns.
            getColumnInfo( object, node );
            
            if (node.isOpen())
            {
                ArrayList names = null;
        
                names = PDProtObject.listProtObjects(context, node.getFullName(),
                                                     (PDAttrs)null, (PDAttrs) null, msgs);
                if (names != null)
                {
                    int i = 0;
                    for (; i < names.size(); i++)
                    {
                        String name = (String)names.get(i);
                        int index = name.lastIndexOf("/");
                        String shortname = (index >= 0)
                                        ? name.substring(index+1)
                                        : name;
                        HglTreeNode child = node.getChild(shortname);
                        if (child != null)
                            refreshRecurse( child );
                        else
                            createHglTreeNode(node,shortname,name);
                    }
                    
                    // The children include nodes just created from the listing, and these always
                    // match a listed name and are kept.
                    Collection children = node.getChildren();
                    if (children != null)
                    {
                        Iterator iter = children.iterator();
                        HglTreeNode child = null;
                        // Removals are collected and done after the iteration, so the children
                        // collection is not changed while its iterator is in use.
                        ArrayList removeNodes = new ArrayList();
                        
                        while (iter.hasNext())
                        {
                            child = (HglTreeNode)iter.next();
                            String fullname = child.getFullName();
                            boolean found = false;
                            for (i = 0; i < names.size(); i++)
                            {
                                // Matching here uses full paths, while the loop above matched by
                                // short name.
                                if (fullname.equals((String)names.get(i)))
                                {
                                    found = true;
                                    break;
                                }
                            }
                            
                            if (!found)
                                removeNodes.add(child);
                        }
                        
                        for (i = 0; i < removeNodes.size(); i++)
                            node.removeChild((HglTreeNode)removeNodes.get(i));
                    }
                }
                else
                {
                    // A null listing clears every child of the open node.
                    node.removeAllChildren();
                }
            }
        }
        catch (Exception e)
        {
            throw new ConsoleException(e);
        }
    }
    
    
    /**
     * If the object cannot be read, the failure is recorded with its path and the node is still
     * created, with "not available" columns and no data. The node is attached to its parent before
     * getColumnInfo runs, because getColumnInfo reads the parent's columns for inherited values.
     */
    private HglTreeNode createHglTreeNode(HglTreeNode parent, String name, String path) throws PDException
    {
        PDProtObject object = null;
    
        try
        {
            PDMessages msgs = new PDMessages();
            object = new PDProtObject(context,path,
                                      (PDAttrs)null, (PDAttrs)null,
                                      msgs);
        }
        catch (PDException e)
        {
            // The list can be null here when this is reached from refresh after getExceptions has
            // cleared it.
            if (console_exceptions == null)
                console_exceptions = new ArrayList();
            console_exceptions.add(new ConsoleException(e,path));
        }
       
        HglTreeNode newnode = new HglTreeNode(name);
        
        // For path "/a/b" in the browse tree this gives
        // "os?method=props&id=%2Fa%2Fb&treename=pdbrowse".
        String url = OBJ_URL + HglUtil.encodeURL(path) + "&treename=" + getName();
        String lnk = HglLink.getLink(name,url,"nodelink").toString();
        newnode.addColumn(name,lnk);
        parent.addChild(newnode);
        
        getColumnInfo(object, newnode);
        return newnode;
    }
    
    /**
     * Keeps the node's first column, the name link, and rebuilds the others for the current mode.
     * In browse mode an ACL, POP or rule that is not set on the object is shown as the parent's
     * value, marked "effective". For example, a child without an ACL whose parent's ACL column
     * reads X shows X as an effective link.
     */
    private void getColumnInfo(PDProtObject object, HglTreeNode node) throws PDException
    {
        ArrayList columns = node.getColumns();
        // Requires the node to already have at least one column; createHglTreeNode and getRootNode
        // add the name link first.
        HglColumn col = (HglColumn)columns.get(0);
        node.clearColumns();
        node.addColumn(col);
        
        // With no object, each non-name column shows the bundle's notAvailString and the node's
        // data is left unchanged.
        if (object == null)
        {
            String na = ResourceFile.getString(bundle, "notAvailString");

            if (isCopyPaste())
            {
                if (showCopyColumn)
                    node.addColumn(na);
                    
                if (showPasteColumn)
                    node.addColumn(na);


            }
            else
            {
                node.addColumn(na);
                node.addColumn(na);
                node.addColumn(na);
            }
            
            return;
        }
            
        if (isCopyPaste())
        {
            if (showCopyColumn)
            {
                // The checkboxes are named "copy" and "paste" and carry the object id as their
                // value, so a form post identifies the selected objects by id.
                String copy = HglCheckbox.getCheckbox(null, null, "copy",
                                                      object.getId(), false).toString();
                node.addColumn("copy", copy);
            }
            
            if (showPasteColumn)
            {
                String paste = HglCheckbox.getCheckbox(null, null, "paste",
                                                       object.getId(), false).toString();
                node.addColumn("paste", paste);
            }
            
            // Copy/paste nodes return here without computing ACL, POP or rule columns.
            node.setData(object);
            return;
        }
        
        String acl = object.getAclId();
        String pop = object.getPopId();
        String rule = object.getAuthzRuleId();
        
        if (acl != null)
        {
            String url = HglLink.getLink(acl,ACL_URL+acl,"acl").toString();
            node.addColumn(acl,url);
        }
        else
        {
            HglTreeNode parent = node.getParent();
            if (parent != null)
            {
                ArrayList cols = parent.getColumns();
                // Index 1 is the parent's ACL column; a parent with no such column, such as a
                // copy/paste node, leads to a blank cell.
                if (cols != null && cols.size() > 1)
                {
                    String e_acl = ((HglColumn)cols.get(1)).getLabel();
                    String url = HglLink.getLink(e_acl, ACL_URL+e_acl, "effective").toString();
                    node.addColumn(e_acl, url);
                }
                else
                    node.addColumn("&nbsp;");
            }
            else
                node.addColumn("&nbsp;");
        }
        
        if (pop != null)
        {
            String url = HglLink.getLink(pop,POP_URL+pop,"pop").toString();
            node.addColumn(pop,url);
        }
        else
        {
            HglTreeNode parent = node.getParent();
            if (parent != null)
            {
                ArrayList cols = parent.getColumns();
                if (cols != null && cols.size() > 2)
                {
                    String e_pop = ((HglColumn)cols.get(2)).getLabel();
                    // "&nbsp;" marks a parent with no value of its own, so the child also shows a
                    // blank cell rather than a link.
                    if ( !e_pop.equals("&nbsp;") )
                    {
                        String url = HglLink.getLink(e_pop, POP_URL+e_pop, "effective").toString();
                        node.addColumn(e_pop, url);
                    }
                    else
                        node.addColumn("&nbsp;");
                }
                else
                    node.addColumn("&nbsp;");
            }
            else
                node.addColumn("&nbsp;");
        }
        
        if (rule != null)
        {
            String url = HglLink.getLink(rule,RULE_URL+rule,"rule").toString();
            node.addColumn(rule,url);
        }
        else
        {
            HglTreeNode parent = node.getParent();
            if (parent != null)
            {
                ArrayList cols = parent.getColumns();
                if (cols != null && cols.size() > 3)
                {
                    String e_rule = ((HglColumn)cols.get(3)).getLabel();
                    if ( !e_rule.equals("&nbsp;") )
                    {
                        String url = HglLink.getLink(e_rule, RULE_URL+e_rule, "effective").toString();
                        node.addColumn(e_rule, url);
                    }   
                    else
                        node.addColumn("&nbsp;");
                }
                else
                    node.addColumn("&nbsp;");
            }
            else
                node.addColumn("&nbsp;");
        }
        
        // The object is stored on the node only after its columns are built successfully.
        node.setData(object);
    }
}
