/*
 * Runs junction administration against one target server through PDServer.performTask, sending
 * text tasks such as create, add, show, remove and delete and reading replies from the
 * "ws-admin-errcode" and "azn_admin_svc_results" attributes. The show reply is plain text.
 * parseJunction scans it label by label into the junction fields and into a Vector of Server
 * records, one per "Server N:" block. getServers re-runs show and parse. findServer looks servers
 * up by hostname in that cache and refreshes it with the context and jxnName fields when it is
 * empty, and only addServer and removeServer set jxnName.
 */
package com.syrerio.pdconsole.admin;

import com.syrerio.pd.jutil.PDAttrValue;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jadmin.PDServer;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each instance keeps the last parsed state. A parse only overwrites the fields whose labels it
 * finds, so anything missing from the text keeps its earlier or initial value.
 */
public class Junction {

   /**
    * Numeric junction types. parseJunction maps the text after "Type: " onto these by exact match,
    * and any other text leaves jxnType at its previous value, which is TCP after construction.
    */
   public static final int JXN_TYPE_TCP = 1;
   public static final int JXN_TYPE_TCP_PROXY = 2;
   public static final int JXN_TYPE_SSL = 3;
   public static final int JXN_TYPE_SSL_PROXY = 4;
   public static final int JXN_TYPE_LOCAL = 5;

   /**
    * Prefix of the per-server block headers. parseJunction appends a number and a colon, giving
    * "Server 1:", "Server 2:" and so on.
    */
   public static final String JXN_SERVER_STR = "Server ";
   /**
    * Text forms of the junction types, compared with equals against the value read from the "Type:
    * " line.
    */
   public static final String JXN_TYPE_TCP_STR = "TCP";
   public static final String JXN_TYPE_TCP_PROXY_STR = "TCP Proxy";
   public static final String JXN_TYPE_SSL_STR = "SSL";
   public static final String JXN_TYPE_SSL_PROXY_STR = "SSL Proxy";
   public static final String JXN_TYPE_LOCAL_STR = "Local";
   /**
    * Line labels searched for in the show text. Each is found with indexOf, and its value runs
    * from two characters after the first colon to the end of that line.
    */
   public static final String JXN_TYPE_LOCAL_DIR_STR = "Root Directory: ";
   public static final String JXN_TYPE_STR = "Type: ";
   public static final String JXN_HARD_LIMIT_STR = "Junction hard limit: ";
   public static final String JXN_SOFT_LIMIT_STR = "Junction soft limit: ";
   /**
    * When a limit value contains this text, the limit is stored as 0 instead of being parsed as a
    * number.
    */
   public static final String JXN_GLOBAL_LIMIT_STR = "using global value";

   /**
    * Basic authentication modes, mapped from the exact values "filter", "ignore", "supply" and
    * "gso". Any other value leaves jxnAuthMode unchanged.
    */
   public static final int JXN_AUTH_MODE_FILTER = 1;
   public static final int JXN_AUTH_MODE_IGNORE = 2;
   public static final int JXN_AUTH_MODE_SUPPLY = 3;
   public static final int JXN_AUTH_MODE_GSO = 4;

   public static final String JXN_AUTH_MODE_FILTER_STR = "filter";
   public static final String JXN_AUTH_MODE_IGNORE_STR = "ignore";
   public static final String JXN_AUTH_MODE_SUPPLY_STR = "supply";
   public static final String JXN_AUTH_MODE_GSO_STR = "gso";

   public static final String JXN_AUTH_MODE_STR = "Basic authentication mode: ";

   public static final String JXN_STATEFUL_STR = "Stateful junction: ";
   public static final String JXN_SCRIPTING_STR = "Scripting support: ";
   public static final String JXN_DELEGATION_STR = "Delegation support: ";

   /**
    * Mutual authentication kinds. NONE is chosen when the "Mutually authenticated" line says no;
    * otherwise BASIC or WEBSEAL is chosen by which heading appears anywhere in the show text.
    */
   public static final int JXN_MUT_AUTH_NONE = 1;
   public static final int JXN_MUT_AUTH_BASIC = 2;
   public static final int JXN_MUT_AUTH_WEBSEAL = 3;

   public static final String JXN_MUT_AUTH_STR = "Mutually authenticated";
   public static final String JXN_MUT_AUTH_BASIC_STR = "Basic Authentication";
   public static final String JXN_MUT_AUTH_BASIC_USER_STR = "WebSEAL Username:";
   public static final String JXN_MUT_AUTH_BASIC_PASS_STR = "Password:";
   public static final String JXN_MUT_AUTH_WEB_STR = "WebSEAL Authentication";
   public static final String JXN_MUT_AUTH_WEB_CERT_STR = "Certificate";

   public static final String JXN_AUTH_HEADER_STR = "Authentication HTTP header: ";

   /**
    * One bit per header name, OR-ed together into jxnAuthHeaderFlags. ALL is 1|2|4|8 = 15, every
    * header.
    */
   public static final int JXN_AUTH_HEADER_USER = 1;
   public static final int JXN_AUTH_HEADER_USER_L = 2;
   public static final int JXN_AUTH_HEADER_GROUPS = 4;
   public static final int JXN_AUTH_HEADER_CREDS = 8;
   public static final int JXN_AUTH_HEADER_ALL = 15;

   public static final String JXN_AUTH_HEADER_USER_STR = "iv_user";
   public static final String JXN_AUTH_HEADER_USER_L_STR = "iv_user_l";
   public static final String JXN_AUTH_HEADER_GROUPS_STR = "iv_groups";
   public static final String JXN_AUTH_HEADER_CREDS_STR = "iv_creds";

   public static final String JXN_REMOTE_HEADER_STR =
         "Remote Address HTTP header: ";
   /**
    * A header line whose value contains this text is read as not inserting that header.
    */
   public static final String JXN_INSERT_HEADER_STR = "do not insert";

   public static final String JXN_LTPA_COOKIES_STR =
         "Insert WebSphere LTPA cookies: ";
   public static final String JXN_WEB_COOKIES_STR =
         "Insert WebSEAL session cookies: ";
   public static final String JXN_FORMS_SSO_STR = "Forms based SSO: ";
   public static final String JXN_FORMS_SSO_DISABLED_STR = "disabled";

   /**
    * Per-server labels, searched only from the current "Server N:" header onward. NAME and HOST
    * hold the same text. The hyphen in "Query-contents: " and the underscore in "Query_contents
    * URL: " keep those two labels from matching each other.
    */
   public static final String JXN_SERVER_NAME_STR = "Hostname: ";
   public static final String JXN_SERVER_ID_STR = "ID: ";
   public static final String JXN_SERVER_STATE_STR = "Server State: ";
   public static final String JXN_SERVER_HOST_STR = "Hostname: ";
   public static final String JXN_SERVER_PORT_STR = "Port: ";
   public static final String JXN_SERVER_VHOST_STR = "Virtual hostname: ";
   public static final String JXN_SERVER_DN_STR = "Server DN: ";
   public static final String JXN_SERVER_URL_STR = "Query_contents URL: ";
   public static final String JXN_SERVER_QUERY_STR = "Query-contents: ";
   public static final String JXN_SERVER_CASE_STR = "Case insensitive URLs: ";
   public static final String JXN_SERVER_WIN_STR =
         "Allow Windows-style URLs: ";
   public static final String JXN_SERVER_REQ_STR = "Total requests: ";

   /**
    * In the yes/no lines, any value containing this text is read as false and anything else as
    * true.
    */
   public static final String JXN_BOOLEAN_NO_STR = "no";



   /**
    * Context that findServer uses when it has to refresh the server list on its own.
    */
   protected PDContext context;
   /**
    * Target passed as the second argument of every performTask call here except in the static
    * listJunctions. getDescription returns it.
    */
   protected String id;

   /**
    * Junction name for findServer's own refresh. Only addServer and removeServer assign it, so it
    * stays null until one of them runs.
    */
   private String jxnName = null;

   /**
    * Junction settings filled in by parseJunction. The initial values stand until a parse finds
    * the matching label.
    */
   private int jxnType = JXN_TYPE_TCP;
   private String jxnLocalDir = null;
   private int jxnHardLimit = 0;
   private int jxnSoftLimit = 0;
   private int jxnAuthMode = JXN_AUTH_MODE_FILTER;
   private int jxnMutualAuth = JXN_MUT_AUTH_NONE;
   private String mutAuthBasicUser = null;
   private String mutAuthBasicPassword = null;
   private String mutAuthWebCert = null;
   /**
    * Raw header list from the "Authentication HTTP header: " line. It is scanned for the header
    * names to build jxnAuthHeaderFlags.
    */
   private String jxnAuthHeaderStr = null;
   /**
    * Starts as all four bits (15) and is rebuilt only when a parse reads a header list that is
    * switched on.
    */
   private int jxnAuthHeaderFlags = JXN_AUTH_HEADER_ALL;
   private boolean jxnAuthHeader = false;
   private boolean jxnRemoteHeader = false;
   private boolean jxnStateful = false;
   private boolean jxnScripting = false;
   private boolean jxnDelegation = false;
   private boolean jxnLtpaCookies = false;
   private boolean jxnWebsealCookies = false;
   private String jxnFormsSsoConf = null;
   /**
    * Cache of Server records. It is created on the first parsed "Server N:" block, then emptied
    * and refilled in place by getServers, never replaced.
    */
   private Vector servers = null;


   /**
    * Stores the context and target id only; no task is sent until a method is called.
    */
   public Junction(PDContext context, String id) {

      this.context = context;
      this.id = id;
   }


   /**
    * Refreshes the server list for jxnName and returns quietly if a server with serverName as its
    * hostname is already listed. Otherwise it sends "add <options> <jxnName>". serverName is used
    * only for that duplicate check and is not put into the task.
    */
   public void addServer(PDContext ctx, String jxnName, String serverName,
         String options)
         throws PDException {

      this.jxnName = jxnName;

      // Refreshing first makes the findServer below read the current list rather than an older
      // cache.
      getServers(ctx, jxnName);

      Server server = findServer(serverName);

      if (server != null) {
         return;
      }

      // Example: options "-h host2 -p 80" with jxnName "/app" gives the task "add -h host2 -p 80
      // /app".
      String task = new StringBuffer("add ").append(options).append(
            " ").append(jxnName).toString();

      PDMessages messages = new PDMessages();

      PDAttrs outData = new PDAttrs(ctx, true);

      try {

         PDServer.performTask(ctx, id, task, null, outData, messages);
      }
      catch (PDException e) {

         // On failure, the messages gathered during the call come first and the exception's own
         // messages follow, joined with no separator into the text of one new PDException.
         StringBuffer sb = new StringBuffer();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         messages = e.getMessages();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         throw new PDException(sb.toString());
      }

      // A call that returns normally can still report failure: a non-zero code in
      // "ws-admin-errcode" throws with the first "azn_admin_svc_results" value as its text. When
      // the code attribute is absent, the task counts as done.
      Collection values = outData.getValues("ws-admin-errcode");

      if (values != null) {
         Iterator iter = values.iterator();
         // Only the first value of each attribute is read.
         PDAttrValue val = (PDAttrValue)iter.next();

         long errcode = getErrCode((String)val.getValue());

         if (errcode != 0) {
            values = outData.getValues("azn_admin_svc_results");
            iter = values.iterator();
            val = (PDAttrValue)iter.next();
            throw new PDException((String)val.getValue());
         }
      }

   }


   /**
    * Sends "create <options> <jxnName>" and reports failure the same way as addServer. Neither the
    * server cache nor the jxnName field is touched.
    */
   public void createJunction(PDContext ctx, String jxnName, String options)
         throws PDException {

      String task = new StringBuffer("create ").append(options).append(
            " ").append(jxnName).toString();

      PDMessages messages = new PDMessages();

      PDAttrs outData = new PDAttrs(ctx, true);

      try {

         PDServer.performTask(ctx, id, task, null, outData, messages);
      }
      catch (PDException e) {

         StringBuffer sb = new StringBuffer();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         messages = e.getMessages();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         throw new PDException(sb.toString());
      }

      Collection values = outData.getValues("ws-admin-errcode");

      if (values != null) {
         Iterator iter = values.iterator();
         PDAttrValue val = (PDAttrValue)iter.next();

         long errcode = getErrCode((String)val.getValue());

         if (errcode != 0) {
            values = outData.getValues("azn_admin_svc_results");
            iter = values.iterator();
            val = (PDAttrValue)iter.next();
            throw new PDException((String)val.getValue());
         }
      }
   }


   /**
    * Matches hostnames exactly and case-sensitively. A null or empty cache triggers a refresh
    * through getServers with the stored context and jxnName; a filled cache is used as is, so
    * results reflect the last refresh. Returns null when nothing matches or the list was never
    * created.
    */
   private Server findServer(String hostname) {

      Vector jxnServers = null;

      if ((servers == null) || (servers.size() == 0)) {
         jxnServers = getServers(context, jxnName);
      }
      else {
         jxnServers = servers;
      }

      if (jxnServers != null) {

         for (int i = 0; i < jxnServers.size(); i++) {

            Server server = (Server)jxnServers.elementAt(i);

            if (server.getHostname().equals(hostname)) {
               return server;
            }
         }

         return null;
      }

      return null;
   }


   public String getDescription() {
      return id;
   }


   /**
    * Reads a return code as hexadecimal and returns -1 when the text cannot be parsed. If the text
    * contains "0x", its first two characters are dropped first, so "0x1a" gives 26 and "0" gives
    * 0. Callers treat every non-zero result, -1 included, as failure.
    */
   private long getErrCode(String val) {

      long errcode = -1;
      String value = val;

      int index = val.indexOf("0x");

      if (index != -1) {
         value = val.substring(2);
      }

      try {
         errcode = Long.parseLong(value, 16);
      }
      catch (NumberFormatException e) {
      }

      return errcode;
   }


   public boolean getJxnAuthHeader() {
      return jxnAuthHeader;
   }


   /**
    * Bits as in the JXN_AUTH_HEADER_* constants. The value stays 15 until a parse reads a header
    * list that is switched on.
    */
   public int getJxnAuthHeaderFlags() {
      return jxnAuthHeaderFlags;
   }


   public int getJxnAuthMode() {
      return jxnAuthMode;
   }


   public boolean getJxnDelegation() {
      return jxnDelegation;
   }


   public String getJxnFormsSsoConf() {
      return jxnFormsSsoConf;
   }


   /**
    * The value is 0 until a parse reads a number, and also 0 when the value read contains "using
    * global value". getJxnSoftLimit follows the same rule.
    */
   public int getJxnHardLimit() {
      return jxnHardLimit;
   }


   public boolean getJxnLtpaCookies() {
      return jxnLtpaCookies;
   }


   public int getJxnMutualAuth() {
      return jxnMutualAuth;
   }


   /**
    * Set only when mutual authentication was parsed as WEBSEAL and a "Certificate" line was found.
    */
   public String getJxnMutualAuthCert() {
      return mutAuthWebCert;
   }


   /**
    * Set only when mutual authentication was parsed as BASIC and a username line was found. The
    * username getter below follows the same rule.
    */
   public String getJxnMutualAuthPassword() {
      return mutAuthBasicPassword;
   }


   public String getJxnMutualAuthUser() {
      return mutAuthBasicUser;
   }


   public boolean getJxnRemoteHeader() {
      return jxnRemoteHeader;
   }


   public boolean getJxnScripting() {
      return jxnScripting;
   }


   public int getJxnSoftLimit() {
      return jxnSoftLimit;
   }


   public boolean getJxnStateful() {
      return jxnStateful;
   }


   public int getJxnType() {
      return jxnType;
   }


   public boolean getJxnWebsealCookies() {
      return jxnWebsealCookies;
   }


   public String getLocalDir() {
      return jxnLocalDir;
   }


   /**
    * The getServer* methods share one pattern: findServer by hostname, then false, "" or 0 when no
    * server matches.
    */
   public boolean getServerCase(String hostname) {

      Server server = findServer(hostname);

      return (server != null) ? server.getCase() : false;
   }


   public String getServerDn(String hostname) {

      Server server = findServer(hostname);

      return (server != null) ? server.getDn() : "";
   }


   /**
    * A match returns the same text that was passed in, because the lookup compares hostnames
    * exactly. An empty result tells the caller the server is not listed.
    */
   public String getServerHostname(String hostname) {

      Server server = findServer(hostname);
      return (server != null) ? server.getHostname() : "";
   }


   public String getServerId(String hostname) {

      Server server = findServer(hostname);

      return (server != null) ? server.getId() : "";
   }


   public int getServerPort(String hostname) {

      Server server = findServer(hostname);

      return (server != null) ? server.getPort() : 0;
   }


   public String getServerQueryContents(String hostname) {

      Server server = findServer(hostname);

      return (server != null) ? server.getQueryContents() : "";
   }


   public String getServerQueryURL(String hostname) {

      Server server = findServer(hostname);

      return (server != null) ? server.getQueryURL() : "";
   }


   public int getServerRequests(String hostname) {

      Server server = findServer(hostname);

      return (server != null) ? server.getRequests() : 0;
   }


   public String getServerState(String hostname) {

      Server server = findServer(hostname);

      return (server != null) ? server.getState() : "";
   }


   public String getServerVirHostname(String hostname) {

      Server server = findServer(hostname);

      return (server != null) ? server.getVirHostname() : "";
   }


   public boolean getServerWin32URL(String hostname) {

      Server server = findServer(hostname);

      return (server != null) ? server.getWin32URL() : false;
   }


   /**
    * Empties the cached list, then runs showJunction and parses its text, discarding any
    * PDException. The returned Vector is whatever servers then holds, and it stays null until a
    * parse has created it.
    */
   public Vector getServers(PDContext ctx, String jxnName) {

      // removeAllElements keeps the same Vector object, so a reference returned by an earlier call
      // sees the new contents too.
      if (servers != null) {
         servers.removeAllElements();
      }

      try {

         // If the show task throws PDException, nothing is parsed and the list stays emptied
         // instead of the error reaching the caller.
         parseJunction(showJunction(ctx, jxnName));
      }
      catch (PDException e) {
      }

      return servers;
   }


   /**
    * Static, so the target server is passed in rather than taken from id. It sends "list", reports
    * a thrown failure like the other tasks, and splits the first result value on whitespace: "/
    * /app /mgmt" gives three entries. It returns null when the results attribute is absent and
    * does not check "ws-admin-errcode".
    */
   public static String[] listJunctions(PDContext ctx, String server)
         throws PDException {

      String task = "list";

      PDMessages messages = new PDMessages();

      PDAttrs outData = new PDAttrs(ctx, true);

      String[] newList = null;

      try {

         PDServer.performTask(ctx, server, task, null, outData, messages);
      }
      catch (PDException e) {

         StringBuffer sb = new StringBuffer();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         messages = e.getMessages();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         throw new PDException(sb.toString());
      }

      Collection values = outData.getValues("azn_admin_svc_results");

      if (values != null) {

         Iterator iter = values.iterator();

         PDAttrValue val = (PDAttrValue)iter.next();

         StringTokenizer st = new StringTokenizer((String)val.getValue());

         // countTokens sizes the array before the loop uses up the tokens.
         newList = new String[st.countTokens()];
         int i = 0;

         while (st.hasMoreTokens()) {
            newList[i++] = new String(st.nextToken());
         }

         return newList;
      }

      return newList;
   }


   /**
    * Hostnames of the servers after a fresh refresh, in list order. The result is null only when
    * no server block was ever parsed, and an empty array when the cache exists but the latest
    * refresh found none.
    */
   public String[] listServers(PDContext ctx, String jxnName) {

      Vector jxnServers = getServers(ctx, jxnName);

      String[] list = null;

      if (jxnServers != null) {

         list = new String[jxnServers.size()];

         for (int i = 0; i < jxnServers.size(); i++) {

            Server s = (Server)jxnServers.elementAt(i);
            list[i] = new String(s.getHostname());
         }

         return list;
      }

      return list;
   }


   /**
    * Reads the show text one label at a time. Each label is found with indexOf over the whole
    * text, so only its first occurrence counts. Its value is the rest of that line, starting two
    * characters after the first colon. Example: the line "Type: TCP Proxy" yields "TCP Proxy" and
    * sets jxnType to 2.
    */
   private void parseJunction(String props) {

      String subString = null;
      String value = null;

      int startIndex = -1;
      int endIndex = -1;
      // Server blocks are numbered from 1.
      int serverNum = 1;

      if (((startIndex = props.indexOf(JXN_TYPE_STR)) != -1)) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.equals(JXN_TYPE_TCP_STR)) {
            jxnType = JXN_TYPE_TCP;
         }
         else if (value.equals(JXN_TYPE_TCP_PROXY_STR)) {
            jxnType = JXN_TYPE_TCP_PROXY;
         }
         else if (value.equals(JXN_TYPE_SSL_STR)) {
            jxnType = JXN_TYPE_SSL;
         }
         else if (value.equals(JXN_TYPE_SSL_PROXY_STR)) {
            jxnType = JXN_TYPE_SSL_PROXY;
         }
         else if (value.equals(JXN_TYPE_LOCAL_STR)) {
            jxnType = JXN_TYPE_LOCAL;
         }
      }

      // The root directory is read only for local junctions. Unlike the other labels, it also
      // accepts a final line with no trailing newline.
      if ((jxnType == JXN_TYPE_LOCAL)
            && ((startIndex = props.indexOf(JXN_TYPE_LOCAL_DIR_STR)) != -1)) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');

         if (endIndex != -1) {
            subString = subString.substring(0, endIndex);
         }

         startIndex = subString.indexOf(':') + 2;

         jxnLocalDir = subString.substring(startIndex);
      }

      // The value is cut at its first space: a line "Junction hard limit: 40 KB" gives "40", and
      // Integer.parseInt makes that 40.
      if ((startIndex = props.indexOf(JXN_HARD_LIMIT_STR)) != -1) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);

         startIndex = subString.indexOf(':') + 2;
         subString = subString.substring(startIndex);

         endIndex = subString.indexOf(' ');

         value = subString.substring(0, endIndex);

         if (value.indexOf(JXN_GLOBAL_LIMIT_STR) != -1) {
            jxnHardLimit = 0;
         }
         else {
            jxnHardLimit = Integer.parseInt(value);
         }
      }

      // The soft limit is read by the same rules as the hard limit.
      if ((startIndex = props.indexOf(JXN_SOFT_LIMIT_STR)) != -1) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);

         startIndex = subString.indexOf(':') + 2;
         subString = subString.substring(startIndex);

         endIndex = subString.indexOf(' ');

         value = subString.substring(0, endIndex);

         if (value.indexOf(JXN_GLOBAL_LIMIT_STR) != -1) {
            jxnSoftLimit = 0;
         }
         else {
            jxnSoftLimit = Integer.parseInt(value);
         }
      }

      // The value must equal one of the four mode names exactly.
      if (((startIndex = props.indexOf(JXN_AUTH_MODE_STR)) != -1)) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.equals(JXN_AUTH_MODE_FILTER_STR)) {
            jxnAuthMode = JXN_AUTH_MODE_FILTER;
         }
         else if (value.equals(JXN_AUTH_MODE_IGNORE_STR)) {
            jxnAuthMode = JXN_AUTH_MODE_IGNORE;
         }
         else if (value.equals(JXN_AUTH_MODE_SUPPLY_STR)) {
            jxnAuthMode = JXN_AUTH_MODE_SUPPLY;
         }
         else if (value.equals(JXN_AUTH_MODE_GSO_STR)) {
            jxnAuthMode = JXN_AUTH_MODE_GSO;
         }
      }

      // A value containing "do not insert" turns the header off. Any other value turns it on and
      // keeps the raw list for the flag scan below.
      if ((startIndex = props.indexOf(JXN_AUTH_HEADER_STR)) != -1) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.indexOf(JXN_INSERT_HEADER_STR) != -1) {
            jxnAuthHeader = false;
         }
         else {
            jxnAuthHeader = true;
            jxnAuthHeaderStr = value;
         }
      }

      // Flags are cleared and then set here from the header list. "iv_user"
      // is a prefix of "iv_user_l", so a header list naming only iv_user_l also matches the
      // iv_user test.
      if (jxnAuthHeader == true) {

         jxnAuthHeaderFlags = 0;

         // For "iv_user iv_groups" the flags become 1|4 = 5. For "iv_user_l" alone they become 1|2
         // = 3, because of the prefix match noted above.
         if (jxnAuthHeaderStr.indexOf(JXN_AUTH_HEADER_USER_STR) != -1) {
            jxnAuthHeaderFlags |= JXN_AUTH_HEADER_USER;
         }

         if (jxnAuthHeaderStr.indexOf(JXN_AUTH_HEADER_USER_L_STR) != -1) {
            jxnAuthHeaderFlags |= JXN_AUTH_HEADER_USER_L;
         }

         if (jxnAuthHeaderStr.indexOf(JXN_AUTH_HEADER_GROUPS_STR) != -1) {
            jxnAuthHeaderFlags |= JXN_AUTH_HEADER_GROUPS;
         }

         if (jxnAuthHeaderStr.indexOf(JXN_AUTH_HEADER_CREDS_STR) != -1) {
            jxnAuthHeaderFlags |= JXN_AUTH_HEADER_CREDS;
         }
      }

      // The remote address header is on unless its value contains "do not insert".
      if ((startIndex = props.indexOf(JXN_REMOTE_HEADER_STR)) != -1) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.indexOf(JXN_INSERT_HEADER_STR) != -1) {
            jxnRemoteHeader = false;
         }
         else {
            jxnRemoteHeader = true;
         }
      }

      // In the yes/no lines, any value containing "no" gives false and anything else gives true.
      if ((startIndex = props.indexOf(JXN_STATEFUL_STR)) != -1) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.indexOf(JXN_BOOLEAN_NO_STR) != -1) {
            jxnStateful = false;
         }
         else {
            jxnStateful = true;
         }
      }

      // Same yes/no rule as the stateful line.
      if ((startIndex = props.indexOf(JXN_SCRIPTING_STR)) != -1) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.indexOf(JXN_BOOLEAN_NO_STR) != -1) {
            jxnScripting = false;
         }
         else {
            jxnScripting = true;
         }
      }

      // Same yes/no rule as the stateful line.
      if ((startIndex = props.indexOf(JXN_DELEGATION_STR)) != -1) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.indexOf(JXN_BOOLEAN_NO_STR) != -1) {
            jxnDelegation = false;
         }
         else {
            jxnDelegation = true;
         }
      }


      // The first "Mutually authenticated" line decides whether mutual authentication is off.
      // Otherwise the kind is chosen by searching the whole text for the Basic heading first and
      // the WebSEAL heading second. If neither heading appears, jxnMutualAuth keeps its previous
      // value.
      if ((startIndex = props.indexOf(JXN_MUT_AUTH_STR)) != -1) {

         String authString = props.substring(startIndex);

         endIndex = authString.indexOf('\n');
         subString = authString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.indexOf(JXN_BOOLEAN_NO_STR) != -1) {
            jxnMutualAuth = JXN_MUT_AUTH_NONE;
         }
         else if (props.indexOf(JXN_MUT_AUTH_BASIC_STR) != -1) {
            jxnMutualAuth = JXN_MUT_AUTH_BASIC;
         }
         else if (props.indexOf(JXN_MUT_AUTH_WEB_STR) != -1) {
            jxnMutualAuth = JXN_MUT_AUTH_WEBSEAL;
         }
      }

      // Credentials are read only for the kind just chosen.
      if (jxnMutualAuth == JXN_MUT_AUTH_BASIC) {

         if ((startIndex = props.indexOf(JXN_MUT_AUTH_BASIC_USER_STR)) != -1) {

            String authString = props.substring(startIndex);

            endIndex = authString.indexOf('\n');
            subString = authString.substring(0, endIndex);
            int tmpIndex = subString.indexOf(':') + 2;

            mutAuthBasicUser = subString.substring(tmpIndex);

            // The password label is searched from the username label onward, so a "Password:"
            // earlier in the text is not picked up.
            startIndex = authString.indexOf(JXN_MUT_AUTH_BASIC_PASS_STR);
            subString = authString.substring(startIndex);
            endIndex = subString.indexOf('\n');

            subString = subString.substring(0, endIndex);

            startIndex = subString.indexOf(':') + 2;

            mutAuthBasicPassword = subString.substring(startIndex);
         }
      }
      else if (jxnMutualAuth == JXN_MUT_AUTH_WEBSEAL) {

         // The certificate value is the rest of the first "Certificate" line, past its colon and
         // the following space.
         if ((startIndex = props.indexOf(JXN_MUT_AUTH_WEB_CERT_STR)) != -1) {

            subString = props.substring(startIndex);
            endIndex = subString.indexOf('\n');
            subString = subString.substring(0, endIndex);
            startIndex = subString.indexOf(':') + 2;
            mutAuthWebCert = subString.substring(startIndex);
         }
      }

      // Same yes/no rule for the LTPA cookie line.
      if ((startIndex = props.indexOf(JXN_LTPA_COOKIES_STR)) != -1) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.indexOf(JXN_BOOLEAN_NO_STR) != -1) {
            jxnLtpaCookies = false;
         }
         else {
            jxnLtpaCookies = true;
         }
      }

      // Same yes/no rule for the session cookie line.
      if ((startIndex = props.indexOf(JXN_WEB_COOKIES_STR)) != -1) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.indexOf(JXN_BOOLEAN_NO_STR) != -1) {
            jxnWebsealCookies = false;
         }
         else {
            jxnWebsealCookies = true;
         }
      }

      // A value containing "disabled" sets the forms SSO setting to null; any other value is kept
      // whole.
      if ((startIndex = props.indexOf(JXN_FORMS_SSO_STR)) != -1) {

         subString = props.substring(startIndex);
         endIndex = subString.indexOf('\n');
         subString = subString.substring(0, endIndex);
         startIndex = subString.indexOf(':') + 2;
         value = subString.substring(startIndex);

         if (value.indexOf(JXN_FORMS_SSO_DISABLED_STR) != -1) {
            jxnFormsSsoConf = null;
         }
         else {
            jxnFormsSsoConf = value;
         }
      }

      // The trailing colon keeps "Server 1:" from matching inside "Server 10:".
      String indexString = JXN_SERVER_STR + serverNum + ":";
      String serverStr = new String(indexString);

      if ((startIndex = props.indexOf(serverStr)) != -1) {

         do {

            // Each pass appends a new Server first and then fills it from the labels below.
            Server server = new Server();

            if (servers == null) {
               servers = new Vector();
            }

            servers.addElement(server);

            // Cutting props to start at the current header makes every label search below find the
            // first occurrence at or after this block, not one in earlier blocks or in the
            // junction section.
            props = props.substring(startIndex);

            if (((startIndex = props.indexOf(JXN_SERVER_ID_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);
               server.setId(value);
            }

            if (((startIndex = props.indexOf(JXN_SERVER_STATE_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);
               server.setState(value);
            }

            if (((startIndex = props.indexOf(JXN_SERVER_HOST_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);
               server.setHostname(value);
            }

            if (((startIndex = props.indexOf(JXN_SERVER_PORT_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);

               // Integer.parseInt throws NumberFormatException on non-numeric text. That exception
               // leaves parseJunction, and getServers does not catch it, since it catches only
               // PDException.
               server.setPort(Integer.parseInt(value));
            }

            if (((startIndex = props.indexOf(JXN_SERVER_VHOST_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);

               server.setVirHostname(value);
            }

            if (((startIndex = props.indexOf(JXN_SERVER_DN_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);

               server.setDn(value);
            }

            if (((startIndex = props.indexOf(JXN_SERVER_URL_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);

               server.setQueryURL(value);
            }

            if (((startIndex = props.indexOf(JXN_SERVER_QUERY_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);

               server.setQueryContents(value);
            }

            // Per-server yes/no rule: a value containing "no" makes the URLs case-sensitive
            // (false).
            if (((startIndex = props.indexOf(JXN_SERVER_CASE_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);

               if (value.indexOf(JXN_BOOLEAN_NO_STR) != -1) {
                  server.setCase(false);
               }
               else {
                  server.setCase(true);
               }
            }

            if (((startIndex = props.indexOf(JXN_SERVER_WIN_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);

               if (value.indexOf(JXN_BOOLEAN_NO_STR) != -1) {
                  server.setWin32URL(false);
               }
               else {
                  server.setWin32URL(true);
               }
            }

            if (((startIndex = props.indexOf(JXN_SERVER_REQ_STR)) != -1)) {

               subString = props.substring(startIndex);

               endIndex = subString.indexOf('\n');

               subString = subString.substring(0, endIndex);

               startIndex = subString.indexOf(':') + 2;

               value = subString.substring(startIndex);

               // The request count is parsed the same way as the port.
               server.setRequests(Integer.parseInt(value));
            }

            // The next header searched for is "Server N+1:". After "Server 3:" the loop looks for
            // "Server 4:" and stops once that text no longer appears in the remaining props.
            indexString = JXN_SERVER_STR + ++serverNum + ":";
            serverStr = new String(indexString);
         }
         while ((startIndex = props.indexOf(serverStr)) != -1);
      }
   }


   /**
    * Sends "delete <jxnName>" and reports failure like addServer. The cached server list and the
    * parsed fields are left as they were.
    */
   public void removeJunction(PDContext ctx, String jxnName)
         throws PDException {

      String task = new StringBuffer("delete ").append(jxnName).toString();

      PDMessages messages = new PDMessages();

      PDAttrs outData = new PDAttrs(ctx, true);

      try {

         PDServer.performTask(ctx, id, task, null, outData, messages);
      }
      catch (PDException e) {

         StringBuffer sb = new StringBuffer();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         messages = e.getMessages();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         throw new PDException(sb.toString());
      }

      Collection values = outData.getValues("ws-admin-errcode");

      if (values != null) {
         Iterator iter = values.iterator();
         PDAttrValue val = (PDAttrValue)iter.next();

         long errcode = getErrCode((String)val.getValue());

         if (errcode != 0) {
            values = outData.getValues("azn_admin_svc_results");
            iter = values.iterator();
            val = (PDAttrValue)iter.next();
            throw new PDException((String)val.getValue());
         }
      }
   }


   /**
    * The server list is refreshed for this parameter, which is also stored in the jxnName field. If no
    * listed server has serverName as its hostname, nothing is sent. The task names the found
    * server's id: "remove -i <server id> /app".
    */
   public void removeServer(PDContext ctx, String jxnName, String serverName)
         throws PDException {

      this.jxnName = jxnName;

      getServers(ctx, jxnName);

      Server server = findServer(serverName);

      // An unknown hostname returns without error or task, the same as a completed removal from
      // the caller's view.
      if (server == null) {
         return;
      }

      // The task names the server by the id parsed from its "ID: " line, not by its hostname.
      String task = new StringBuffer("remove -i").append(" ").append(
            server.getId()).append(" ").append(jxnName).toString();

      PDMessages messages = new PDMessages();

      PDAttrs outData = new PDAttrs(ctx, true);

      try {

         PDServer.performTask(ctx, id, task, null, outData, messages);
      }
      catch (PDException e) {

         StringBuffer sb = new StringBuffer();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         messages = e.getMessages();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         throw new PDException(sb.toString());
      }

      Collection values = outData.getValues("ws-admin-errcode");

      if (values != null) {
         Iterator iter = values.iterator();
         PDAttrValue val = (PDAttrValue)iter.next();

         long errcode = getErrCode((String)val.getValue());

         if (errcode != 0) {
            values = outData.getValues("azn_admin_svc_results");
            iter = values.iterator();
            val = (PDAttrValue)iter.next();
            throw new PDException((String)val.getValue());
         }
      }
   }


   /**
    * Sends "show <jxnName>" and returns the first "azn_admin_svc_results" value as text, or null
    * when that attribute is absent. Unlike create, add, remove and delete, it does not check
    * "ws-admin-errcode".
    */
   public String showJunction(PDContext ctx, String jxnName)
         throws PDException {

      String task = new StringBuffer("show ").append(jxnName).toString();

      PDMessages messages = new PDMessages();

      PDAttrs outData = new PDAttrs(ctx, true);

      try {

         PDServer.performTask(ctx, id, task, null, outData, messages);
      }
      catch (PDException e) {

         StringBuffer sb = new StringBuffer();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         messages = e.getMessages();

         for (int i = 0; i < messages.size(); i++) {
            sb.append(messages.elementAt(i));
         }

         throw new PDException(sb.toString());
      }

      Collection values = outData.getValues("azn_admin_svc_results");

      if (values != null) {

         Iterator iter = values.iterator();

         PDAttrValue val = (PDAttrValue)iter.next();

         return (String)val.getValue();
      }

      return null;
   }

   /**
    * One server entry of a junction. parseJunction fills it through its setters, and Junction's
    * getServer* methods read it. As a non-static inner class, each instance belongs to the
    * Junction that created it.
    */
   private class Server {

      String id = null;
      String state = null;
      String hostname = null;
      String virHostname = null;
      String dn = null;
      String queryURL = null;
      String queryContents = null;
      /**
       * caseInsensitive comes from the "Case insensitive URLs: " line and win32URL from "Allow
       * Windows-style URLs: ". Both stay false when their label is not found.
       */
      boolean caseInsensitive = false;
      boolean win32URL = false;
      /**
       * Port and request count stay 0 unless their lines are found and parsed.
       */
      int port = 0;
      int requests = 0;


      Server() {
      }

      boolean getCase() {
         return caseInsensitive;
      }

      String getDn() {
         return dn;
      }

      String getHostname() {
         return hostname;
      }

      String getId() {
         return id;
      }

      int getPort() {
         return port;
      }

      String getQueryContents() {
         return queryContents;
      }

      String getQueryURL() {
         return queryURL;
      }

      int getRequests() {
         return requests;
      }

      String getState() {
         return state;
      }

      String getVirHostname() {
         return virHostname;
      }

      boolean getWin32URL() {
         return win32URL;
      }


      void setCase(boolean value) {
         caseInsensitive = value;
      }

      void setDn(String value) {
         dn = value;
      }

      void setHostname(String value) {
         hostname = value;
      }

      void setId(String value) {
         id = value;
      }

      void setPort(int value) {
         port = value;
      }

      void setQueryContents(String value) {
         queryContents = value;
      }

      void setQueryURL(String value) {
         queryURL = value;
      }

      void setRequests(int value) {
         requests = value;
      }

      void setState(String value) {
         state = value;
      }

      void setVirHostname(String value) {
         virHostname = value;
      }

      void setWin32URL(boolean value) {
         win32URL = value;
      }
   }

}
