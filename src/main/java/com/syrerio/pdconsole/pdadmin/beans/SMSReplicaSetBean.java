/*
 * Builds a display list of the replicas in one replica set. The constructor sets up a three-column
 * table (select, replica name, join time) with filters and buttons hidden. showReplicaSet then
 * sends the replica command through the inherited session API with the user id, optional registry
 * name and replica set name, and adds one row per returned attribute list. getBean(req, bundle)
 * stores a fresh bean in the session, and getBean(req) later returns that same instance, so the
 * first call must come before the second.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.am.sms.admin.Attribute;
import com.syrerio.am.sms.admin.AttributeList;
import com.syrerio.am.sms.admin.DSessExecuteResponse;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglNode;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class SMSReplicaSetBean extends SMSBaseBean {
    @SuppressWarnings("unused")
    private final String SMSReplicaSetBean_java_sourceCodeID = "$Id: @(#)87  1.9 src/pd_web_console/pdadmin/java/beans/SMSReplicaSetBean.java, pd.web_console, am610, 080214a 05/09/16 10:58:22 @(#) $";

    private String m_pageTitle = null;

    private String m_helpPage = null;

    private ResourceBundle m_bundle = null;

    // List object created by the bean
    private HglList m_replicaList = null;

    /**
     * Passed to the list renderer; getBean(req, bundle) copies it from the session's textDirection
     * attribute, falling back to ltr.
     */
    private String textDirection = "ltr";

    /**
     * Set by showReplicaSet and read only by getReplicaSetName for the heading.
     */
    private String m_replicaSet = null;

    public SMSReplicaSetBean(ResourceBundle bundle) {
        super(bundle);
        m_bundle = bundle;

        // Create the list object.
        m_replicaList = new HglList(bundle, "sms");

        HglList.Header[] headers = { new HglList.Header(getString("selectLabel"), true),
                new HglList.Header(getString("smsReplicaTitleLabel"), true),
                new HglList.Header(getString("smsReplicaJoinedLabel"), true) };

        // The replica name and join time columns cannot be filtered; the select column keeps its
        // defaults.
        headers[1].setFilterable(false);
        headers[2].setFilterable(false);
        headers[1].setVisible(true);
        headers[2].setVisible(true);

        // Set the headers of the table
        m_replicaList.setHeaders(headers);

        // Hide the Options etc buttons
        m_replicaList.setShowFiltersButton(false);
        m_replicaList.setShowOptionsButton(false);
        m_replicaList.setShowDetailsCheckbox(false);
        m_replicaList.setShowButtonRow(false);

        m_pageTitle = getString("smsReplicaTitle");
        m_helpPage = getString("smsReplicaHelpPage", null);

    }

    public void showReplicaSet(String replicaSet, PDContext ctx, String registryName) throws Exception {
        m_replicaSet = replicaSet;
        // Prepare AttributeList
        AttributeList attrList = new AttributeList();
        attrList.addValue(USERNAME_ATTR, ctx.getUserid());

        // registryName can be null
        if (registryName != null) {
            // When registryName is null the attribute is left out entirely rather than sent empty.
            attrList.addValue(REGISTRYNAME_ATTR, registryName);
        }

        attrList.addValue(REPLICASET_ATTR, replicaSet);

        // Execute replica command.
        DSessExecuteResponse answer = null;
        try {
            // Any exception from the call is converted by makeException and rethrown, so callers
            // see the same kind of exception as for a failing result code.
            answer = m_dsessAPI.execute(REPLICA_COMMAND, attrList);
        } catch (Exception e) {
            // Process exception.
            // Use the same process as for Result codes.
            // Pass the exception to makeException(Exception e) method.
            Exception pde = makeException(e);
            throw pde;
        }

        int result = 952467771; // error code used when no answer was received
        // A null answer leaves the preset code, which is not the success code, so the else branch
        // reports it.
        if (answer != null) {
            result = answer.getResult();
        }

        // Only this code counts as success; any other value is passed with the context to
        // makeException and thrown.
        if (result == 952467756) {
            // Success
            AttributeList[] outAttrs = answer.getOutAttrs();

            if (outAttrs != null) {

                for (int idx = 0; idx < outAttrs.length; idx++) {

                    // Process a single attribute list.
                    AttributeList currList = outAttrs[idx];
                    Attribute replicaAttr = null;
                    Attribute joinedAttr = null;
                    String replica = null;
                    String joined = null;

                    // Find the name of the replica
                    replicaAttr = currList.findAttribute(REPLICA_ATTR);

                    // Find the time the replica joined.
                    joinedAttr = currList.findAttribute(JOINED_ATTR);

                    String[] replicaValues = replicaAttr.getValues();
                    String[] joinedValues = joinedAttr.getValues();

                    // A list lacking a value for either attribute adds no row, so the table can
                    // have fewer rows than outAttrs has entries.
                    if (replicaValues != null && replicaValues.length >= 1 && joinedValues != null
                            && joinedValues.length >= 1) {
                        replica = replicaValues[0];
                        joined = parseTimeString(joinedValues[0]);

                        // Create one node
                        HglNode node = null;

                        node = makeNode(replica, joined);

                        // Add the created node to the list.
                        m_replicaList.add(node);
                    }
                } // end for idx
            } // end if

            // Page size equals the total row count so all replicas fit on one page; for example, 3
            // rows give the page size "3".
            m_replicaList.setPageSize(Integer.toString(m_replicaList.getTotalListSize()));

        } else {
            Exception pde = makeException(result, ctx);
            throw pde;
        }

    }

    public static SMSReplicaSetBean getBean(HttpServletRequest req, ResourceBundle bundle) {

        SMSReplicaSetBean inst = new SMSReplicaSetBean(bundle);
        // Each call replaces any earlier bean in the session with a new, empty list.
        req.getSession().setAttribute("smsreplicasetbean", inst);

        // get stored text direction
        inst.textDirection = (String) req.getSession().getAttribute("textDirection");

        // default
        if (inst.textDirection == null)
            inst.textDirection = "ltr";

        return inst;

    }

    public static SMSReplicaSetBean getBean(HttpServletRequest req) throws ClassNotFoundException {
        SMSReplicaSetBean inst = (SMSReplicaSetBean) req.getSession().getAttribute("smsreplicasetbean");

        if (inst == null) {
            // The exception here means only that no bean has been stored in this session yet.
            throw new ClassNotFoundException();
        }

        return inst;
    }

    public String getTitle() {
        return m_pageTitle;
    }

    public String getHelpPage() {
        return m_helpPage;
    }

    public String getListString() {
        return m_replicaList.toString(textDirection);
    }

    public String getReplicaSetName() {
        // The name is null until showReplicaSet has run.
        return getParamString("smsReplicaSetHeading", m_replicaSet);
    }

    private HglNode makeNode(String replica, String joined) {

        // Blank values become a single space so each cell has content.
        if (replica == null || replica.length() == 0) {
            replica = " ";
        }

        if (joined == null || joined.length() == 0) {
            joined = " ";
        }

        HglNode node = new HglNode(replica);
        node.addColumn(replica);
        node.addColumn(joined);

        node.setSelectable(false);

        return node;
    }
}
