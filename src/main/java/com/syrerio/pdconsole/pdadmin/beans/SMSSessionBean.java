package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.am.sms.admin.Attribute;
import com.syrerio.am.sms.admin.AttributeList;
import com.syrerio.am.sms.admin.DSessExecuteResponse;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.DataTreePath;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglColumn;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglListListener;
import com.syrerio.pdconsole.hgl.HglNode;
import com.syrerio.pdconsole.hgl.HglSelect;
import com.syrerio.pdconsole.hgl.HglTreeList;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * bean class to maintain state for an SMS session.
 */
public class SMSSessionBean extends SMSBaseBean implements HglListListener {

   /**
    * CVS ID
    */
   private final String SMSSessionBean_java_sourceCodeID = 
      "$Id: @(#)88  1.7 src/pd_web_console/pdadmin/java/beans/SMSSessionBean.java, pd.web_console, am610, 080214a 05/09/16 10:58:23 @(#) $";

   private String m_pageTitle         = null;
   private String m_helpPage          = null;
   private ResourceBundle m_bundle    = null;

   /*
    * session list
    */
   private HglTreeList   m_sessionList     = null;
   private HglSelect     m_realmList       = null;

   /*
    * user input values
    */
   private String        m_maxResults      = null;
   private boolean       m_maxValid        = false;
   private String        m_filter          = null;
   private boolean       m_filterValid     = false;
   private String        m_realm           = null;

   /*
    * flags
    */
   boolean m_initialized  = false;
   boolean m_showResults  = false;
   boolean m_realmValid = true;

   /**
    * text direction for bidi support.
    */
   private String textDirection = "ltr";

   /**
    * total number of session search matches.
    */
   int m_totalSessionMatches = 0;

   /**
    * data SessPath indexes for session search results
    */
   private static int USERNAME_IDX   = 0;
         private static int TIMESTAMP_IDX  = 1;
   private static int SESSID_IDX     = 2;

   private static int SESS_PATH_SIZE = 3;

   /**
    * constructor
    */
   public SMSSessionBean(ResourceBundle bundle){
      super(bundle);

      m_bundle    = bundle;

      m_pageTitle = getString("smsSessionTitle");
      m_helpPage  = getString("smsSessionHelpPage", null);

      /*
       * session list.
       */
      m_sessionList = new HglTreeList(bundle, "sms", this, SESS_PATH_SIZE);

      HglTreeList.Header[] headers = {
            new HglTreeList.Header( (String) getString("selectLabel"), true),
            new HglTreeList.Header( (String) getString("userIdLabel"), true),
            new HglTreeList.Header( (String) getString("smsLoginTimeLabel"), true),
            new HglTreeList.Header( (String) getString("smsSessionIdLabel"), false),
      };
      headers[1+USERNAME_IDX].setRequired(true);
      headers[1+TIMESTAMP_IDX].setRequired(true);
      headers[1+TIMESTAMP_IDX].setFilterable(false);   // timestamp column is not filterable
      headers[1+SESSID_IDX].setFilterable(false);      // sessionid column is not filterable

      m_sessionList.setHeaders(headers);

      AttrValue terminateInputs[] = { new AttrValue("method", "sessionterminate") };
      m_sessionList.addSelectedButton( new HglButton( getString("sessionTerminatePB"), null, terminateInputs) );

      AttrValue refreshInputs[] = { new AttrValue("method", "sessionrefresh") };
      m_sessionList.addSelectedButton( new HglButton( getString("sessionRefreshPB"), null, refreshInputs) );

      AttrValue attrs[] = {new AttrValue("method", "sessionsearch") };
      m_sessionList.setExtraParams(attrs);
   }

   /**
    * initialize comapnent for use.
    */
   public void initialize(PDContext ctx, String registryName) throws Exception {
      // Runs only once per bean. The flag is set only at the end, so a call that throws leaves it
      // false and the next call tries again.
      if ( !m_initialized ) {
         clear();

         /*
          * get a list of the realms in this cluster.
          */
         AttributeList attrList = new AttributeList();
         // The realm list is read from the server under the caller's identity, optionally scoped
         // to a registry.
         attrList.addValue(USERNAME_ATTR, ctx.getUserid());
         if (registryName != null) {
            attrList.addValue(REGISTRYNAME_ATTR, registryName);
         }
         // execute the command...
         DSessExecuteResponse answer = null;
         try {
            answer = m_dsessAPI.execute(CLUSTER_COMMAND, attrList);
         } catch (Exception e) {
            Exception pde = makeException(e);
            throw pde;
         }
         // Preset so that a null answer is treated like an unsuccessful result, since this value
         // is not the one accepted below.
         int result = 952467771;
         if ( answer != null ) {
            result = answer.getResult();
         }

         if ( result != 952467756 ) {
            // result not successful: raise Exception (PDException)
            Exception pde = makeException(result, ctx);
            throw pde;
         }

         // result was successful:  get the attribute list from the answer
         AttributeList[] outAttrs = answer.getOutAttrs();

         // check for at least some entries in the attr list
         if ( !(    (outAttrs == null) || (outAttrs.length <= 0) ) ) {
            ArrayList realmList = new ArrayList(outAttrs.length);

            for (int idx=0; idx<outAttrs.length; idx++) {
               AttributeList currList = outAttrs[idx];
               Attribute sessRealmAttr = currList.findAttribute(REALM_ATTR);
               if (sessRealmAttr != null) {
                  String sessRealm = sessRealmAttr.getValues(0);

                  // realmList is kept sorted so that binarySearch can find duplicates. A realm
                  // already in the list is skipped, so each realm appears once in the selector.
                  int pos = Collections.binarySearch(realmList, sessRealm);
                  if (pos < 0) {
                     // add this realm to the array
                     pos = pos+1;
                     pos = pos * (-1);
                     realmList.add(pos, sessRealm);
                  }
               }
            }

            // Each option uses the realm name as both its value and its label, in sorted order.
            ArrayList realmAttrValueList = new ArrayList(realmList.size());
            for (int idx=0; idx < realmList.size(); idx++) {
               String sessRealm = (String)realmList.get(idx);
               AttrValue realmAttrValue = new AttrValue(sessRealm, sessRealm);
               realmAttrValueList.add(realmAttrValue);
            }
            m_realmList = new HglSelect(getString("smsRealmSelectLabel"), "realm", realmAttrValueList);
         } else {
            m_realmList = new HglSelect(getString("smsRealmSelectLabel"), "realm", new ArrayList());
         }
         m_initialized = true;
      }
   }

   /**
    * perform a session search
    */
   public void search(String filter, String realm, String max, PDContext ctx, String registryName) throws Exception {
      // clear state
      clear(true);
      // Old rows are dropped before validation, so a search that fails leaves an empty list rather
      // than stale results.
      m_sessionList.clear();

      // validate input values
      setFilter(filter);
      setMax(max);
      setRealm(realm);
      // Throws IllegalArgumentException carrying every input message, before anything is sent to
      // the server.
      validate();

      m_realm = realm;

      Collection col = m_realmList.getOptions();
      Iterator   iter = col.iterator();
      int countIdx = 0;
      boolean    foundRealm = false;
      AttrValue realmAttrValue = new AttrValue(realm, realm);
      // Stops as soon as the realm matches, so countIdx is its position in the options. With
      // options [a,b,c] and realm "b", the loop ends with countIdx 1.
      while (iter.hasNext() && !foundRealm) {
         AttrValue av = (AttrValue) iter.next();
         if (realmAttrValue.equals(av)) {
            foundRealm = true;
            continue;
         }
         countIdx++;
      }

      if (foundRealm) {
         // select the matching realm entry
         m_realmList.setNumSelected(countIdx);
      }

      int nMax = 0;
      try {
         // Once validate() has passed, max is a positive integer, so this parse succeeds.
         nMax = Integer.parseInt(max);
      } catch (NumberFormatException e) {
         nMax = 100;
      }

      // Set before the server call, so the results area shows even if the search then throws.
      m_showResults = true;

      // build up the input AttributeList
      AttributeList attrList = new AttributeList();
      attrList.addValue(USERNAME_ATTR, (String) ctx.getUserid() );
      if ( registryName != null ) {
         attrList.addValue(REGISTRYNAME_ATTR, registryName);
      }
      attrList.addValue( REALM_ATTR,       realm);
      attrList.addValue( DATACLASS_ATTR,   SEARCH_DC_VALUE);
      attrList.addValue( DATAINST_ATTR,    SEARCH_DI_VALUE);
      attrList.addValue( DATAVALUE_ATTR,   filter);
      attrList.addValue( MAXRESULTS_ATTR,  max);

      // execute the command...
      DSessExecuteResponse answer = null;
      try {
         answer = m_dsessAPI.execute(SEARCH_COMMAND, attrList);
      } catch (Exception e) {
         // Exception occured: get the right message and raise the Exception
         Exception pde = makeException(e);
         throw pde;
      }

      // see if there was an error
      int result = 952467771;
      if ( answer != null ) {
         result = answer.getResult();
      }

      // result was successful:  add sessions to the list
      if ( result == 952467756 ) {
         AttributeList[] outAttrs = answer.getOutAttrs();
         //get the output attr list, grab the entries if there are some
         if ( !(    (outAttrs == null) || (outAttrs.length <= 0) )) {
            // add the sessions to the list
            for (int idx=0; idx<outAttrs.length; idx++) {
               AttributeList currList = outAttrs[idx];
               Attribute numResAttr = currList.findAttribute(NUMRESULTS_ATTR);
               Attribute sessIdAttr = currList.findAttribute(SESSID_ATTR);

               // An output entry either carries the total match count or describes one session.
               // The count can differ from the number of rows returned.
               if (numResAttr != null) {
                  // total number of results is returned instead of the actual
                  // list of sessions.
                  try {
                     m_totalSessionMatches = Integer.parseInt(numResAttr.getValues(0));
                  } catch (NumberFormatException e) {
                     m_totalSessionMatches = 0;
                  }
               } else if (sessIdAttr != null) {
                  Attribute sessNameAttr = currList.findAttribute(SESSNAME_ATTR);
                  Attribute sessCreateAttr = currList.findAttribute(SESSCREATE_ATTR);

                  String sessionId = (String) sessIdAttr.getValues(0);

                  String userName;
                  if (sessNameAttr == null) {
                     // display empty string
                     userName = " ";
                  } else {
                     userName = (String) sessNameAttr.getValues(0);
                  }

                  String timestamp;
                  if (sessCreateAttr == null) {
                     // display empty string
                     timestamp = " ";
                  } else {
                     timestamp = (String) sessCreateAttr.getValues(0);
                     timestamp = parseTimeString(timestamp);
                  }

                  // The row key is "name:timestamp:sessionId". getPath and terminate rebuild nodes
                  // the same way to find this row again.
                  HglNode node = makeNode(userName, timestamp, sessionId);
                  m_sessionList.add(node);
               } else {
                  Exception pde = makeException(952467771, ctx);
                  throw pde;
               }
            }

            // The realm is carried in the list's own request parameters, so paging or filtering
            // requests repeat the search in the same realm.
            AttrValue attrs[] = { new AttrValue("method", "sessionsearch"), new AttrValue("realm", realm) };
            m_sessionList.setExtraParams(attrs);

            try {
               m_sessionList.applyAllFilters();
            } catch (Exception e) {
               Exception pde = makeException(e);
               throw pde;
            }
         } else {
            // server did not specify an error,
            // but output attributes are null
            Exception pde = makeException(952467771, ctx);
            throw pde;
         }
      } else {
         // result not successful: raise Exception (PDException)
         Exception pde = makeException(result, ctx);
         throw pde;
      }
   }

   /**
    * terminate one or more sessions
    */
   public void terminate(String[] sessionIds, String realm, PDContext ctx, String registryName) throws Exception {

      // An empty selection is rejected before any server call.
      if (sessionIds == null || sessionIds.length < 1) {
         Exception pde = makeException(952467778, ctx);
         throw pde;
      }

      ArrayList paths = new ArrayList();
      // Every id must name a row in the current list. One unknown id throws before anything is
      // sent, so no session is terminated.
      for (int idx=0; idx < sessionIds.length; idx++) {
         DataTreePath dtp = getPath(sessionIds[idx], ctx);
         paths.add(dtp);
      }

      // build up the input AttributeList
      AttributeList attrList = new AttributeList();
      attrList.addValue(USERNAME_ATTR, (String) ctx.getUserid() );
      if ( registryName != null ) {
         attrList.addValue(REGISTRYNAME_ATTR, registryName);
      }
      attrList.addValue( REALM_ATTR,     realm);
      attrList.addValue( DATACLASS_ATTR, TERM_DC_VALUE);
      attrList.addValue( DATAINST_ATTR,  TERM_DI_VALUE);

      for (int idx=0; idx < paths.size(); idx++) {
         DataTreePath currPath = (DataTreePath) paths.get(idx);
         // Only the session id part of each path goes to the server. Name and timestamp are used
         // only to locate the row.
         attrList.addValue(DATAVALUE_ATTR, (String) currPath.get(SESSID_IDX) );
      }

      // execute the command...
      DSessExecuteResponse answer = null;
      try {
         answer = m_dsessAPI.execute(TERMINATE_COMMAND, attrList);
      } catch (Exception e) {
         // Exception occured: get the right message and raise the Exception
         Exception pde = makeException(e);
         throw pde;
      }

      // see if there was an error
      int result = 952467771;
      if ( answer != null ) {
         result = answer.getResult();
      }

      // result was successful:
      if ( result == 952467756 ) {
         // remove the session(s) from the session list.
         // remove the paths from the list.
         HglNode currNode = null;

         DataTreePath currPath = null;

         // Each row is rebuilt from its path with makeNode, the same way search built it, so that
         // it can be removed from the list.
         for (int idx=0; idx < paths.size(); idx++) {
            currPath = (DataTreePath) paths.get(idx);
            currNode = makeNode(currPath.get(USERNAME_IDX), currPath.get(TIMESTAMP_IDX), currPath.get(SESSID_IDX));
            m_sessionList.remove(currNode);
         }
         try {
            // Reduced by one per id passed in, including repeated ids.
            m_totalSessionMatches -= paths.size();
         } catch (NumberFormatException e) {
         }
      } else {
         // result not successful: raise Exception (PDException)
         Exception pde = makeException(result, ctx);
         throw pde;
      }
   }


   /**
    * refresh one or more sessions
    */
   public void refresh(String[] sessionIds, String realm, PDContext ctx, String registryName) throws Exception {

      if (sessionIds == null || sessionIds.length < 1) {
         Exception pde = makeException(952467778, ctx);
         throw pde;
      }

      ArrayList paths = new ArrayList();
      // The same all-or-nothing check as terminate: every id must match a listed row.
      for (int idx=0; idx < sessionIds.length; idx++) {
         DataTreePath dtp = getPath(sessionIds[idx], ctx);
         paths.add(dtp);
      }

      // build up the input AttributeList
      AttributeList attrList = new AttributeList();
      attrList.addValue(USERNAME_ATTR, (String) ctx.getUserid() );
      if ( registryName != null ) {
         attrList.addValue(REGISTRYNAME_ATTR, registryName);
      }
      attrList.addValue( REALM_ATTR,     realm);
      attrList.addValue( DATACLASS_ATTR, REFRESH_DC_VALUE);
      attrList.addValue( DATAINST_ATTR,  REFRESH_DI_VALUE);

      for (int idx=0; idx < paths.size(); idx++) {
         DataTreePath currPath = (DataTreePath) paths.get(idx);
         attrList.addValue(DATAVALUE_ATTR, (String) currPath.get(SESSID_IDX) );
      }

      // execute the command...
      DSessExecuteResponse answer = null;
      try {
         answer = m_dsessAPI.execute(REFRESH_COMMAND, attrList);
      } catch (Exception e) {
         // Exception occured: get the right message and raise the Exception
         Exception pde = makeException(e);
         throw pde;
      }

      // see if there was an error
      int result = 952467771;
      if ( answer != null ) {
         result = answer.getResult();
      }

      // result was successful:
      if ( result == 952467756 ) {
         // nothing to do
      } else {
         // result not successful: raise Exception (PDException)
         Exception pde = makeException(result, ctx);
         throw pde;
      }
   }

   /**
    * check to see if this request should be handled
    * and if so handle it.
    */
   public boolean listHandleRequest(HttpServletRequest req) throws Exception {
      boolean retVal = false;
      // Returns false when there is no list, so the caller handles the request some other way.
      if ( m_sessionList != null ) {
         retVal = m_sessionList.handleRequest(req);
      }
      return retVal;
   }

   /**
    * display the indicated number of session entries
    */
   public void showEntries(Iterator iter, int num) throws Exception {
      int idx = 0;
      // Shows at most num entries. Zero or a negative num shows none and consumes nothing from the
      // iterator.
      while ( iter.hasNext() && (idx++ < num) ) {
         HglNode node = (HglNode) iter.next();
         addLink(node);
      }
   }

   /**
    * get a bean from the session..
    */
   public static SMSSessionBean getBean(boolean refresh, HttpServletRequest req, ResourceBundle bundle) {
      SMSSessionBean bean = (SMSSessionBean) (SMSSessionBean) req.getSession().getAttribute("smssessionbean");

      // A refresh replaces the session's bean, which discards its search state and realm list.
      if ( bean == null || refresh ) {
         bean = new SMSSessionBean(bundle);
         req.getSession().setAttribute("smssessionbean", bean);

         // also, on refresh get the text direction.
         bean.textDirection = (String) req.getSession().getAttribute("textDirection");
         if ( bean.textDirection == null ) {
            bean.textDirection = "ltr";
         }
      }
      return(bean);
   }
   /**
    * get a bean from the session..
    */
   public static SMSSessionBean getBean(HttpServletRequest req) throws ClassNotFoundException {
      SMSSessionBean bean = (SMSSessionBean) (SMSSessionBean) req.getSession().getAttribute("smssessionbean");

      // Unlike the other getBean, this one never creates a bean. A missing attribute is reported
      // as ClassNotFoundException.
      if ( bean == null ) {
              throw new ClassNotFoundException();
      }
      return(bean);
   }

   /**
    * GUI routines for JSP
    */
   public String getFilter()      { return m_filter; }
   public boolean filterValid()   { return m_filterValid; }

   public String getMax()         { return m_maxResults; }
   public boolean maxValid()      { return m_maxValid; }

   public String getRealmSelector()       { return m_realmList.toString(); }

   public boolean hasResults()      { return m_showResults; }
   public String getSessionListSize()    { return Integer.toString(m_totalSessionMatches); }
   public String getSelectedRealm() { return m_realm;  }
   public String getSessionList()   { return m_sessionList.toString(textDirection); }

   public String getHelpPage()    { return m_helpPage; }
   public String getTitle()       { return m_pageTitle; }

   public String getParamString(String res, String param1, String param2) {
      return(ResourceFile.getParamString(bundle, res, param1, param2));
   }

   /**
    * private routines down here.
    */

   private void clear() { clear(false); }

   /**
    * clear member data.
    */
   private void clear(boolean full) {
      // clear filter input
      if (    (m_filter == null) || (m_filter.length() == 0) ) {
         m_filter = "*";
      }
      m_filterValid = true;

      // clear max entry input.
      if (    (m_maxResults == null) || (m_maxResults.length() == 0) ) {
         m_maxResults = "100";
      }
      m_maxValid = true;

      // clear show results flag
      if (full) {
         m_showResults = false;
      }
   }

   /**
    * set filter entry and check for validity.
    */
   private void setFilter(String filter) {
      m_filter = filter;
      m_filterValid = ( (m_filter == null) || (m_filter.length() <= 0) ) ? false : true;
   }

   /**
    * set max entry and check for validity.
    */
   private void setMax(String max) {
      int intMax;

      m_maxResults = max;
      try {
         // Valid only for a positive integer: "0", "-5" and "abc" are all invalid.
         intMax = Integer.parseInt(max);
            
         m_maxValid = intMax > 0;
      }
      catch (NumberFormatException e) {
         m_maxValid = false;
      }
   }

   /**
    * set selected realm.
    */
   private void setRealm(String realm) {
      m_realm = realm;

      Collection col = m_realmList.getOptions();
      Iterator   iter = col.iterator();
      int countIdx = 0;
      boolean    foundRealm = false;
      AttrValue realmAttrValue = new AttrValue(realm, realm);
      // countIdx counts only the options before the match, so it is the index of the selected
      // option.
      while (iter.hasNext() && !foundRealm) {
         AttrValue av = (AttrValue)iter.next();
         if (realmAttrValue.equals(av)) {
            foundRealm = true;
         } else {
            countIdx++;
         }
      }

      if (foundRealm) {
         // select the matching realm entry
         m_realmValid = true;
         m_realmList.setNumSelected(countIdx);
      } else {
         // An unknown realm keeps the previous selection in the list but fails validate().
         m_realmValid = false;
      }
   }

   /**
    * validate search input.
    */
   private void validate() throws IllegalArgumentException {
      String msg = "";

      if (!m_filterValid) {
         msg = (String) getString("searchFilterMsg");
      }
      if (!m_maxValid) {
         // Messages are joined with "<br>" for display in the page.
         msg = msg + "<br>" +
            (String) getString("searchMaxMsg");
      }
      if (!m_realmValid) {
         msg = msg + "<br>" +
            (String) getString("smsRealmNotFoundMsg");
      }
      if ( msg.length() > 0 ) {
         throw new IllegalArgumentException(msg);
      }
   }

   private HglNode makeNode(String name, String timestamp, String sessionId) {
      // The ":" delimiter must match the one getPath parses with.
      DataTreePath dtp = new DataTreePath(":");
      dtp.append(name);
      dtp.append(timestamp);
      dtp.append(sessionId);

      HglNode node = new HglNode(dtp.toString());
      node.addColumn(name);
      node.addColumn(timestamp);
      node.addColumn(sessionId);

      node.setSelectable(true);

      return node;
   }

   /**
    * add link to detailed display for user entry.
    */
   private void addLink(HglNode node) {
      HglColumn col  = node.getColumn(0);
      String    name = col.getLabel();

      // The column still holds its plain label only until the first call. After the link replaces
      // it, this test fails, so a name is never wrapped twice.
      if ( col.getObject() == name ) {
         // The name is encoded because it becomes a query parameter value.
         String url  = "user?method=props&new=true&id=" + HglUtil.encode(name);
         StringBuffer link = HglLink.getLink(name, url, "wclHyperLink");
         col.setObject(link);
      }
   }

   /**
    * read the session path from the editableList.
    * only return a DataTreePath if it matches a
    * user in the table.
    */
   private DataTreePath getPath(String sessionId, PDContext ctx) throws Exception {
      DataTreePath dtp = new DataTreePath(":");
      // Accepts exactly three parts (name, timestamp, id), and only for a row present in the
      // current list. Anything else throws.
      if (dtp.parseDelimitedPath(sessionId) && (dtp.size() == SESS_PATH_SIZE) ) {
         HglNode node = makeNode(dtp.get(USERNAME_IDX), dtp.get(TIMESTAMP_IDX), dtp.get(SESSID_IDX));
         if ( m_sessionList.contains(node) ) {
             return dtp;
         }
      }

      // there is no valid DataTreePath for this entry
      Exception pde = makeException(952467778, ctx);
      throw pde;
   }
}
