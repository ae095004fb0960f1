/*
 * Lists the junctions or virtual hosts of one server and keeps the result in the HTTP session
 * between requests. The three-argument getBean creates the bean and stores it under "jxnlistbean",
 * and the one-argument getBean fetches it later. setWebsealServers builds the server drop-down.
 * loadJunctions runs the server task, checks its error code through getError and fills the sorted
 * list. showResults tells the page whether that list may be drawn.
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
import com.syrerio.pdconsole.hgl.HglSelect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

public class JunctionListBean extends BaseBean
{
    private final String JunctionListBean_java_sourceCodeID = "$Id: @(#)25  1.12 src/pd_web_console/pdadmin/java/beans/JunctionListBean.java, pd.web_console, am610, 080214a 05/03/29 11:38:29 @(#) $";  // @(#) Source Control ID at build time
    private String websealServer = null;
    private TreeSet junctionList = null;
    private boolean showresults = false; // true if results list should be displayed
    private int jxnType = 0;             // 1 = junction, 2 = virtual host
    HglSelect select_webseal_server = null;

    public JunctionListBean(String junctionType, ResourceBundle bundle)
    {
        super(bundle);
        // A null type is refused before equals is called. Only the exact, case-sensitive strings
        // "junction" and "virthost" are accepted, and they map to 1 and 2.
        if (junctionType == null)
        {
            throw new IllegalArgumentException();
        }
        if (junctionType.equals("junction"))
        {
            jxnType = 1;
        }
        else if (junctionType.equals("virthost"))
        {
            jxnType = 2;
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    public JunctionListBean(int junctionType, ResourceBundle bundle)
    {
        super(bundle);
        // Any value other than 1 or 2, including the default 0, is refused, so jxnType is never
        // left unset.
        if (junctionType == 1 ||
            junctionType == 2)
        {
            jxnType = junctionType;
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Rebuilds the server choice from scratch and hides any earlier results. Each name serves as
     * both label and value. The preselected index is the position of the last entry equal to
     * websealServer, or 0 when none match, so for [a, b, a] and "a" it is 2. A null list leaves
     * getWebsealServers returning null.
     */
    public void setWebsealServers(ArrayList list, String websealServer)
    {
        select_webseal_server = null;
        showresults = false;
        ArrayList avs = null;
        if (list != null)
        {
            avs = new ArrayList(list.size());

            int selected = 0;
            for (int i = 0; i < list.size(); i++)
            {
                String name = (String)list.get(i);
                avs.add(new AttrValue(name, name));

                if ( name.equals(websealServer) )
                    selected = i;
            }


            select_webseal_server = new HglSelect(getString("serverNameLabel"), "websealservername", avs);
            select_webseal_server.setNumSelected(selected);
        }
    }

    public HglSelect getWebsealServers()
    {
        return select_webseal_server;
    }

    public String getWebsealServer()
    {
        return ( websealServer != null ? websealServer : "" );
    }

    /**
     * Stores the server name and clears the previous results first, so a failed call leaves no
     * list and showResults false. A jxnType of 2 sends "virtualhost list" instead of "list".
     */
    public void loadJunctions(PDContext ctx, String websealServer)
        throws ConsoleException
    {
        this.websealServer = websealServer;
        junctionList = null;
        showresults = false;
        try
        {
            PDMessages msgs = new PDMessages();
            PDAttrs inData  = new PDAttrs(ctx, true);
            PDAttrs outData = new PDAttrs(ctx, true);
            String task = "list";
            if ( jxnType == 2 )
            {
                task = "virtualhost list";
            }

            PDServer.performTask( ctx, websealServer, task, inData, outData, msgs );
            // Must run before the results are read: a nonzero error code is thrown as a
            // ConsoleException carrying the server's text, and the results are then not parsed.
            getError(outData);

            // get results
            Collection values = outData.getValues("azn_admin_svc_results");
            Iterator i_val = values.iterator();
            PDAttrValue value = (PDAttrValue)i_val.next();
            // Only the first result value is used. It is split on whitespace, and the TreeSet
            // sorts the names and drops repeats, so "/b /a /b" yields [/a, /b].
            StringTokenizer st = new StringTokenizer( (String)value.getValue() );

            junctionList = new TreeSet();
             while( st.hasMoreTokens() )
            {
                junctionList.add( st.nextToken() );
            }

        }
        catch (PDException e)
        {
            throw new ConsoleException(e);
        }
        // successful - indicate that the results can be displayed
        showresults = true;
    }

    public TreeSet getResults()
    {
        return junctionList;
    }

    public boolean showResults()
    {
        return showresults;
    }

    public static JunctionListBean getBean(HttpServletRequest req)
    {
        return (JunctionListBean)req.getSession().getAttribute("jxnlistbean");
    }

    /**
     * Always creates a fresh bean and replaces whatever the session held, so a new type or bundle
     * takes effect. The one-argument getBean returns null until this has run.
     */
    public static JunctionListBean getBean(HttpServletRequest req, String junctionType, ResourceBundle bundle)
    {
        JunctionListBean bean = new JunctionListBean(junctionType, bundle);
        req.getSession().setAttribute("jxnlistbean", bean);
        return bean;
    }

    /************************************************************************
     *
     * gets and processes the error output from the list command. The error
     * is converted to a ConsoleException if returned from the server.
     *
     ************************************************************************/
    String ERRCODE = "ws-admin-errcode";
    String RESULTS = "azn_admin_svc_results";

    private void getError(PDAttrs outData)
        throws ConsoleException
    {
        long errcode = 0;
        Collection values = outData.getValues(ERRCODE);
        Iterator i_val = values.iterator();
        PDAttrValue value;

        while(i_val.hasNext())
        {
            value = (PDAttrValue)i_val.next();
            // Drops the first two characters and parses the rest as base 16, so "ab1F" gives 31.
            // When several values exist, only the last one decides errcode.
            String code = ((String)value.getValue()).substring(2);
            errcode = Long.parseLong(code, 16);
        }
        if(errcode != 0)
        {
            values = outData.getValues(RESULTS);
            i_val = values.iterator();
            String err = "";

            // Puts "<br>" between result values but not after the last, so the message shows as
            // HTML lines.
            while(i_val.hasNext())
            {
                value = (PDAttrValue)i_val.next();
                err += value.getValue().toString();
                if(i_val.hasNext())
                {
                    err += "<br>";
                }
            }
            throw new ConsoleException(err);
        }
    }
}
