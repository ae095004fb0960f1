/*
 * Builds a lazily loaded tree of protected-object names for a browser page; each node links to the
 * object's property page and, when either is set, to its ACL and POP. getRootNode builds and
 * caches the root with one node per path segment of every listed object space. getChildren fills a
 * node's children on first request from the ProtectedObject kept as the node's data. getColumnInfo
 * adds the link columns and stores that object on every node made here, and the cast in
 * getChildren relies on it.
 */
package com.syrerio.pdconsole.admin;

import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdlib.admin.ObjectSpace;
import com.syrerio.pdlib.admin.PDAcl;
import com.syrerio.pdlib.admin.PDContext;
import com.syrerio.pdlib.admin.PDException;
import com.syrerio.pdlib.admin.Pop;
import com.syrerio.pdlib.admin.ProtectedObject;

import java.util.Collection;
import java.util.StringTokenizer;

public class PDTree extends Tree {
	
  	PDContext context = null;
  	TreeNode rootnode = null;
  	
  	private static String obj_url = "os.jsp?method=prop&osid=";
  	private static String acl_url = "/pdadmin/acl/acl.jsp?method=prop&aclid=";
  	private static String pop_url = "/pdadmin/pop/pop.jsp?method=prop&popid=";
  	
  	public PDTree(PDContext ctx, String[] colHeaders) {
  		
  		super();
  		this.context = ctx;
  		this.setColumns(colHeaders);
  		this.setMainURL("osBrowse.jsp");
  		this.setDelim("/");
  		this.sorted = true;
  	}
  	
	/**
	 * Children are fetched only once per node. The loaded flag is set before the fetch, so after a
	 * PDException later calls return whatever children were added before the failure rather than
	 * fetching again. Returns null when there is no context or no node.
	 */
	public Collection getChildren(TreeNode node) throws Exception {
		
		if(context != null && node != null) {
			
			if(node.childrenLoaded()) {
				
				return node.getChildren();
			}
			else {
				
				node.setChildrenLoaded(true);
				
				ProtectedObject po = (ProtectedObject) node.getData();
			
		  		try {
		  			
		  			String [] names = po.getChildren();
		  			
		  			if(names != null) {
		  				
		  				String fullname = po.getFullName();
		  				
		  				// The root's full name is already "/", so joining gives "/a" under the
		  				// root and "/a/b" under "/a" without doubled slashes.
		  				if(!fullname.endsWith("/")) 
		  					
		  					fullname += "/";
		  				
		  				for(int i = 0; i < names.length; i++) {
		  					
		  					po = new ProtectedObject(context, fullname + names[i]);
							TreeNode newnode = new TreeNode(po.getName(), po.getFullName(), obj_url + HglUtil.encodeURL(po.getFullName()));
							this.getColumnInfo(po, newnode);
							node.addChild(newnode);
		  				}
		  			}
		  		}
		  		catch(PDException e) {
		  			
		  			// The message is printed and the same PDException is rethrown to the caller.
		  			System.out.println(e.getMessage());
		  			
		  			throw(e);
		  		}
		  		
		  		return node.getChildren();
			}
		}
		return null;
	}

	
	/**
	 * The ACL and POP columns are added only when at least one of them is set, with "&nbsp;" for
	 * the missing one. The object is always stored as node data, and getChildren casts it back.
	 */
	private void getColumnInfo(ProtectedObject po, TreeNode node) throws PDException {
		
		PDAcl acl = po.getAcl();
		Pop pop = po.getPop();
		
		if(acl != null || pop != null) {
			
			if(acl != null)
				node.addExtraColumn("<a class=\"acl\" href=\"" + acl_url 
		       	   	   + HglUtil.encodeURL(acl.getName())
		       	   	   + "\">" + acl.getName() + "</a>");
			else
				node.addExtraColumn("&nbsp;");
				
			if(pop != null)
				node.addExtraColumn("<a class=\"pop\" href=\"" + pop_url 
		       	   				+ HglUtil.encodeURL(pop.getName())
		       	   				+ "\">" + pop.getName() + "</a>");
			else
				node.addExtraColumn("&nbsp;");
		}
		
		node.setData(po);
	}
	
  	public TreeNode getRootNode() throws Exception {
  		
  		if(context == null)
  			
  			return null;
  		
  		if(rootnode != null)
  			
  			return rootnode;
  		
  		try {
			ProtectedObject po = new ProtectedObject(context, "/");
			rootnode = new TreeNode("/", "/", obj_url + HglUtil.encodeURL("/"));
            this.getColumnInfo(po, rootnode);
  			// Each listed object space name is split on "/" and merged into the tree. Segments
  			// already present are reused through getChild, so "/a/b" and "/a/c" share one "a" node
  			// with full name "/a".
  			String[] os = ObjectSpace.list(context);
  			
  			if(os != null && os.length > 0) {
  				
  				for(int i = 0; i < os.length; i++) {
  					
  					String osname = os[i];
  					TreeNode parentnode = rootnode;
  					StringTokenizer toker = new StringTokenizer(osname, "/");
  					String fullname = "/";
  					
  					while(toker.hasMoreTokens()) {
  						
  						String tname = toker.nextToken();
  						
  						// fullname starts as "/", so the first segment needs no extra slash: "a"
  						// gives "/a", then "b" gives "/a/b".
  						if(!fullname.endsWith("/")) 
  							
  							fullname += "/";
  						
  						fullname += tname;
  						TreeNode newnode = parentnode.getChild(tname);
  						
  						if(newnode == null) {
  							
  							newnode = new TreeNode(tname, fullname, obj_url + HglUtil.encodeURL(fullname));
  							po = new ProtectedObject(context, fullname);
  							this.getColumnInfo(po, newnode);
  							parentnode.addChild(newnode);
  						}
  						parentnode = newnode;
  					}
  				}
  			}
  		}
  		catch(PDException e) {
  			
  			System.out.println(e.getMessage());
  			
  			throw(e);
  		}
  		
  		return rootnode;
  	}
  	
  	public void refresh() throws Exception {
  		
  		rootnode = null;
  		this.getRootNode();
  	}
  	
  	/**
  	 * Replacing the context keeps the cached root, so refresh must be called to rebuild the tree
  	 * under the new context.
  	 */
  	public void setContext(PDContext ctx) {
  		
  		this.context = ctx;
  	}
}
