/*
 * Holds one session's list of server names as a linked table with action buttons, and runs admin
 * tasks against a chosen server. A page calls getBean to fetch or create the bean in the session,
 * then setWebsealServers fills the list and sets the flag that showResults reports. flushCache and
 * jmtOperation send a task string through PDServer.performTask, and getError turns a nonzero error
 * code in the reply into a ConsoleException. The search filter set by setSearch is read while
 * links are built, so it must be set before setWebsealServers to affect them.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDServer;
import com.syrerio.pd.jutil.PDAttrValue;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglListListener;
import com.syrerio.pdconsole.hgl.HglNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

public class ServerListBean 
extends BaseBean 
implements HglListListener
{

    // source code identification

    private final String sourceCodeID = "$Id: @(#)53  1.3 src/pd_web_console/pdadmin/java/beans/ServerListBean.java, pd.web_console, am700 11/10/14 14:34:11 @(#) $";

    public ServerListBean(ResourceBundle b, HttpServletRequest req)
    {
        super(b);

        // The list reports back to this bean through HglListListener, which is why it is passed as
        // the listener.
        list = new HglList(b, "webseal", this);
        HglList.Header[] headers = new HglList.Header[] {
            new HglList.Header(getString("selectLabel"), true),
            new HglList.Header(getString("websealServerLabel"), true)
        };
        list.setHeaders(headers);

        // The same request token goes into every button and the search parameters, so each action
        // posted from this list carries it back.
        String wpmToken = com.syrerio.pdconsole.common.base.RequestValidation.getWPMToken(req);

        // Each selected-item button posts its own method value to say which action runs on the
        // checked servers.
        AttrValue av1[] = new AttrValue[]{
            new AttrValue("method", "servercacheflush"),
            new AttrValue("wpmToken", wpmToken)
        };
        HglButton btn1 = new HglButton(getString("flushCacheButton"), null, av1);
        list.addSelectedButton(btn1);

        AttrValue av2[] = new AttrValue[]{
            new AttrValue("method", "serverjmtload"),
            new AttrValue("wpmToken", wpmToken)
        };
        HglButton btn2 = new HglButton(getString("loadJMTButton"), null, av2);
        list.addSelectedButton(btn2);

        AttrValue av3[] = new AttrValue[]{
            new AttrValue("method", "serverjmtclear"),
            new AttrValue("wpmToken", wpmToken)
        };
        HglButton btn3 = new HglButton(getString("clearJMTButton"), null, av3);
        list.addSelectedButton(btn3);

        AttrValue attrs[] = new AttrValue[]{
            new AttrValue("method", "serverslistsearch"),
            new AttrValue("wpmToken", wpmToken)
        };
        // These parameters go with the list's search, so a new search is sent as
        // serverslistsearch.
        list.setExtraParams(attrs);
    }

    /**
     * Sorts the caller's list in place, then builds one row per name whose link opens that
     * server's junction list, passing the current filter when one is set.
     */
    public void setWebsealServers(ArrayList al)
    {
        // Cleared first, so the flag stays false for a null argument or when setList throws, since
        // that exception is dropped.
        showresults = false;

        if (al != null) 
        {
            Collections.sort(al);

            ArrayList list = new ArrayList(al.size());
            TreeSet newlist = new TreeSet();
            for (int i = 0; i < al.size(); i++)
            {
                String name = (String) al.get(i);
                HglNode node = new HglNode(name);

                String s_search = getSearch();

                // For a name "web 1" and the default search "*", the link ends with
                // websealservername=web%20%201... no: websealservername=web%201&filter=*.
                String url = "webseal?method=junctionlist&objtype=junction&websealservername=" + urlEncode(name);
                if (s_search != null) url += "&filter=" + urlEncode(s_search);
                url = HglLink.getLink(name, url, "wclHyperLink").toString();
                node.addColumn(name, url);
                newlist.add(node);
            }
            try 
            {
                // The field is named with this because a local variable called list hides it here.
                this.list.setList(newlist);
                showresults = true;
            }
            catch (Exception e)
            {
            }
        }
    }

    public HglList getList()
    {
        return list;
    }

    public boolean showResults()
    {
        return showresults;
    }

    public void showEntries(Iterator iter, int num)
    throws Exception
    {
    }

    public void setSearch(String value)
    {
        search = value;
    }

    public String getSearch()
    {
        return search;
    }

    public void clear()
    {
        showresults = false;
    }

    public static ServerListBean getBean(HttpServletRequest req)
    {
        return (ServerListBean)req.getSession().getAttribute("serverlistbean");
    }

    /**
     * Returns the session's bean, creating and storing it on first use; a request parameter
     * new=true in any letter case clears the results of an existing bean, while a newly made bean
     * needs no clearing.
     */
    public static ServerListBean getBean(HttpServletRequest req, ResourceBundle bundle)
    {
        ServerListBean result = 
            (ServerListBean)req.getSession().getAttribute("serverlistbean");

        String newpage = req.getParameter("new");
        boolean refresh = ((newpage != null) && newpage.equalsIgnoreCase("true")) ? true : false;

        if (result == null)
        {
            result = new ServerListBean(bundle, req);
            req.getSession().setAttribute("serverlistbean", result);
        }
        else if (refresh)
        {
            result.clear();
        }

        return result;
    }

    
    public void flushCache(PDContext ctx, String websealServer, PDMessages msgs)
    throws IllegalArgumentException, ConsoleException
    {
        String task = "cache flush all";
        try
        {
            PDAttrs outData = new PDAttrs(ctx, true);
            PDServer.performTask(ctx, websealServer, task, null, outData, msgs);
            getError( outData );
        }
        catch (PDException pde)
        {
            throw new ConsoleException(pde);
        }
    }


    /**
     * Builds the task string "jmt load" when doLoad is true and "jmt clear" otherwise, then runs
     * it like flushCache.
     */
    public void jmtOperation(PDContext ctx, String websealServer, boolean doLoad, PDMessages msgs)
    throws IllegalArgumentException, ConsoleException
    {
        String task = "jmt ";
        if (doLoad)
        {
            task += "load";
        }
        else
        {
            task += "clear";
        }
        try
        {
            PDAttrs outData = new PDAttrs(ctx, true);
            PDServer.performTask(ctx, websealServer, task, null, outData, msgs);
            getError( outData );
        }
        catch (PDException pde)
        {
            throw new ConsoleException(pde);
        }
    }

   	String ERRCODE= "ws-admin-errcode";
	String RESULTS = "azn_admin_svc_results";
	/**
	 * Reads each error-code value, drops its first two characters and parses the rest as hex, so
	 * "0x1f" gives 31; when several values come back, the last one wins.
	 */
	private void getError( PDAttrs outData)
			throws ConsoleException {		
		long errcode = 0;
		Collection results = outData.getValues( ERRCODE );		
		Iterator i_val = results.iterator();
		while ( i_val.hasNext() ) {
			PDAttrValue value = (PDAttrValue)i_val.next();					
			String code = ((String)value.getValue()).substring(2);
			errcode = Long.parseLong(code, 16);
		}
		// On a nonzero code, joins every result value with <br> and throws them as one message; a
		// zero or absent code returns quietly.
		if (errcode != 0 ) {
			results = outData.getValues( RESULTS );		
			i_val = results.iterator();
			String err = "";
			while ( i_val.hasNext() ) 	{
				PDAttrValue value = (PDAttrValue)i_val.next();					
				err += value.getValue().toString();
				if ( i_val.hasNext() ) err += "<br>";
			}
			throw new ConsoleException(err);
		}
	}
    private static String urlEncode(String s)
    {
        try
        {
            // URLEncoder turns spaces into "+", and a literal "+" into %2B, so this replace
            // changes only spaces: "a b" becomes "a%20b".
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is a charset every Java platform must support, so this wrapping should not be
            // reached.
            throw new RuntimeException(e);
        }
    }

    private boolean showresults = false;

    private HglList list = null;

    /**
     * Starts as "*", so new links carry a filter of * until setSearch changes it; setting it to
     * null leaves the filter off.
     */
    private String search = "*";
}
