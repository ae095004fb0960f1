<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.JunctionBean, java.net.URLEncoder" %><%!
    static String box(String name, boolean on) {
        return "<input type=\"checkbox\" id=\"" + name + "\" name=\"" + name + "\" value=\"on\"" + (on ? " checked" : "") + ">";
    }
    static String text(String type, String name, String value, String cls) {
        return "<input type=\"" + type + "\" id=\"" + name + "\" name=\"" + name + "\" value=\"" + HglUtil.encodeHtml(value) + "\"" + (cls != null ? " class=" + cls : "") + ">";
    }
    static String req(boolean valid) {
        return valid ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS;
    }
%><%
    JunctionBean jxn = (JunctionBean) session.getAttribute("jxnbean");
    String objtype = request.getParameter("objtype");
    boolean create = jxn.isCreate();
    boolean vhost = jxn.isVirtHostJxn();
    String type = jxn.getType();
    boolean local = type.startsWith("local");
    boolean proxy = type.equals("tcpproxy") || type.equals("sslproxy");
    boolean ssl = type.equals("ssl") || type.equals("sslproxy");
    String query = "&objtype=" + URLEncoder.encode(objtype, "UTF-8") + "&websealservername=" + URLEncoder.encode(jxn.getWebsealServer(), "UTF-8")
        + "&junctionid=" + URLEncoder.encode(jxn.getId(), "UTF-8");
%>
<% setPortalHelp(session, jxn.getHelpPage(), jxn.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= jxn.getTitle() %></title>
<script type="text/javascript">
function typeChange(s) {
    location = 'webseal?method=junctioncreate&objtype=<%= objtype %>&type=' + encodeURIComponent(s.value) + '&websealservername=' + encodeURIComponent(document.jxnform.websealservername.value);
    return true;
}
function serverChange(s) {
    location = 'webseal?method=junctioncreate&objtype=<%= objtype %>&type=' + encodeURIComponent(document.jxnform.type.value) + '&websealservername=' + encodeURIComponent(s.value);
    return true;
}
function basicAuthChange(s) {
    return true;
}
</script>
</head>
<body>
<h2><%= jxn.getTitle() %></h2>
<form name="jxnform" method="post" action="webseal">
<input type="hidden" name="method" value="<%= jxn.getNewMethod() %>">
<input type="hidden" name="objtype" value="<%= HglUtil.encodeHtml(objtype) %>">
<% if (create) { %>
<%= jxn.getWebsealServers() %>
<%= jxn.getTypes() %>
<% } %>
<table>
<% if (!create) { %>
<tr><td><label for="websealservername"><%= ResourceFile.getString(bundle, "serverNameLabel") %></label></td>
<td><%= text("text", "websealservername", jxn.getWebsealServer(), WPMUtil.RO_CLASS) %></td></tr>
<tr><td><label for="type"><%= ResourceFile.getString(bundle, "typeLabel") %></label></td>
<td><%= text("text", "type", type, WPMUtil.RO_CLASS) %></td></tr>
<% } %>
<tr><td><label for="junctionid"><%= ResourceFile.getString(bundle, vhost ? "virtualHostLabel" : "junctionIdLabel") %></label></td>
<td><%= text("text", "junctionid", jxn.getId(), create ? req(jxn.isIdValid()) : WPMUtil.RO_CLASS) %></td></tr>
<% if (local) { %>
<tr><td><label for="localdir"><%= ResourceFile.getString(bundle, "localDirectoryLabel") %></label></td>
<td><%= text("text", "localdir", jxn.getLocalDir(), req(jxn.isLocalDirValid())) %></td></tr>
<% } %>
<% if (vhost) { %>
<tr><td><label for="servervirtual"><%= ResourceFile.getString(bundle, "serverVirtualLabel") %></label></td>
<td><%= text("text", "servervirtual", jxn.getVirtualHost(), null) %></td></tr>
<% } %>
<% if (create && !local) { %>
<tr><th colspan="2"><%= ResourceFile.getString(bundle, "serverLabel") %></th></tr>
<tr><td><label for="targethost"><%= ResourceFile.getString(bundle, "targetHostLabel") %></label></td>
<td><%= text("text", "targethost", jxn.getTargetHost(), req(jxn.isTargetHostValid())) %></td></tr>
<tr><td><label for="targetport"><%= ResourceFile.getString(bundle, "tcpPortLabel") %></label></td>
<td><%= text("text", "targetport", jxn.getTargetPort(), null) %></td></tr>
<% if (proxy) { %>
<tr><td><label for="proxyhost"><%= ResourceFile.getString(bundle, "proxyHostLabel") %></label></td>
<td><%= text("text", "proxyhost", jxn.getProxyHost(), req(jxn.isProxyHostValid())) %></td></tr>
<tr><td><label for="proxyport"><%= ResourceFile.getString(bundle, "tcpPortLabel") %></label></td>
<td><%= text("text", "proxyport", jxn.getProxyPort(), req(jxn.isProxyPortValid())) %></td></tr>
<% } %>
<% if (!vhost) { %>
<tr><td><label for="servervirtual"><%= ResourceFile.getString(bundle, "serverVirtualLabel") %></label></td>
<td><%= text("text", "servervirtual", jxn.getVirtualHost(), null) %></td></tr>
<% } %>
<% if (ssl) { %>
<tr><td><label for="serverdn"><%= ResourceFile.getString(bundle, "serverDnLabel") %></label></td>
<td><%= text("text", "serverdn", jxn.getDn(), null) %></td></tr>
<% } %>
<tr><td><label for="scripturl"><%= ResourceFile.getString(bundle, "scriptURLLabel") %></label></td>
<td><%= text("text", "scripturl", jxn.getScriptUrl(), null) %></td></tr>
<tr><td><label for="statefuluuid"><%= ResourceFile.getString(bundle, "statefulUUIDLabel") %></label></td>
<td><%= text("text", "statefuluuid", jxn.getStatefulUuid(), null) %></td></tr>
<tr><td colspan="2"><%= box("caseinsensitive", jxn.isCaseInsensitive()) %> <label for="caseinsensitive"><%= ResourceFile.getString(bundle, "caseLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("win32fsupport", jxn.isWin32FsSupport()) %> <label for="win32fsupport"><%= ResourceFile.getString(bundle, "win32Label") %></label></td></tr>
<% } %>
<% if (!local) { %>
<tr><th colspan="2"><%= ResourceFile.getString(bundle, "generalOptionsLabel") %></th></tr>
<tr><th colspan="2"><%= ResourceFile.getString(bundle, "authLabel") %></th></tr>
<tr><td colspan="2"><%= jxn.getBasicAuthTypes() %></td></tr>
<tr><td><label for="basicauthres"><%= ResourceFile.getString(bundle, "resourceLabel") %></label></td>
<td><%= text("text", "basicauthres", jxn.getResourceName(), null) %></td></tr>
<tr><td colspan="2"><%= ResourceFile.getString(bundle, "headerLabel") %>:
<%= box("ivuser", jxn.isHeaderSelected(JunctionBean.IV_USER)) %> <label for="ivuser"><%= ResourceFile.getString(bundle, "ivUserLabel") %></label>
<%= box("ivuserl", jxn.isHeaderSelected(JunctionBean.IV_USER_L)) %> <label for="ivuserl"><%= ResourceFile.getString(bundle, "ivUserlLabel") %></label>
<%= box("ivgroups", jxn.isHeaderSelected(JunctionBean.IV_GROUPS)) %> <label for="ivgroups"><%= ResourceFile.getString(bundle, "ivGroupsLabel") %></label>
<%= box("ivcreds", jxn.isHeaderSelected(JunctionBean.IV_CREDS)) %> <label for="ivcreds"><%= ResourceFile.getString(bundle, "ivCredsLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("stateful", jxn.isStateful()) %> <label for="stateful"><%= ResourceFile.getString(bundle, "statefulSupportLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("delegatetype", jxn.isDelegate()) %> <label for="delegatetype"><%= ResourceFile.getString(bundle, "delegationTypeLabel") %></label></td></tr>
<tr><td colspan="2"><%= jxn.getEncodingTypes() %></td></tr>
<% } %>
<tr><td colspan="2"><%= box("remoteclient", jxn.isRemoteClient()) %> <label for="remoteclient"><%= ResourceFile.getString(bundle, "remClntLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("websealcookies", jxn.isWebsealCookies()) %> <label for="websealcookies"><%= ResourceFile.getString(bundle, "websealLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("preservecookies", jxn.isPreserveCookies()) %> <label for="preservecookies"><%= ResourceFile.getString(bundle, "preserveLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("addcookiepath", jxn.isAddCookiePath()) %> <label for="addcookiepath"><%= ResourceFile.getString(bundle, "addpathLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("scriptsupport", jxn.isScriptSupport()) %> <label for="scriptsupport"><%= ResourceFile.getString(bundle, "scriptLabel") %></label>
<%= box("onfocus", jxn.isOnFocus()) %> <label for="onfocus"><%= ResourceFile.getString(bundle, "onfocusLabel") %></label>
<%= box("trailer", jxn.isTrailer()) %> <label for="trailer"><%= ResourceFile.getString(bundle, "trailerLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("booleanrule", jxn.isBooleanRule()) %> <label for="booleanrule"><%= ResourceFile.getString(bundle, "booleanRuleLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("transparentpath", jxn.isTransparentPath()) %> <label for="transparentpath"><%= ResourceFile.getString(bundle, "transparentPathLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("spnegossosupport", jxn.isSpnegoSsoSupport()) %> <label for="spnegossosupport"><%= ResourceFile.getString(bundle, "enableSpnegoLabel") %></label></td></tr>
<% if (ssl) { %>
<tr><th colspan="2"><%= ResourceFile.getString(bundle, "mutualAuthLabel") %></th></tr>
<tr><td colspan="2"><%= box("mutauthssl_basic", jxn.isMutAuthBasic()) %> <label for="mutauthssl_basic"><%= ResourceFile.getString(bundle, "mutualAuthBasicAuthLabel") %></label></td></tr>
<tr><td><label for="mutauthuser"><%= ResourceFile.getString(bundle, "mutualAuthUserLabel") %></label></td>
<td><%= text("text", "mutauthuser", jxn.getMutAuthUser(), req(jxn.isMutAuthUserValid())) %></td></tr>
<tr><td><label for="mutauthpasswd"><%= ResourceFile.getString(bundle, "pwdLabel") %></label></td>
<td><%= text("password", "mutauthpasswd", jxn.getMutAuthPasswd(), req(jxn.isMutAuthPasswdValid())) %></td></tr>
<tr><td colspan="2"><%= box("mutauthssl_webseal", jxn.isMutAuthWebSealCert()) %> <label for="mutauthssl_webseal"><%= ResourceFile.getString(bundle, "mutualAuthWebAuthLabel") %></label></td></tr>
<tr><td><label for="mutauthcert"><%= ResourceFile.getString(bundle, "mutualAuthCertLabel") %></label></td>
<td><%= text("text", "mutauthcert", jxn.getMutAuthCert(), req(jxn.isMutAuthCertValid())) %></td></tr>
<% } %>
<% if (!local) { %>
<tr><th colspan="2"><%= ResourceFile.getString(bundle, "wasSSOLabel") %></th></tr>
<tr><td colspan="2"><%= box("wasSSOcookie", jxn.isSsoLtpaCookie()) %> <label for="wasSSOcookie"><%= ResourceFile.getString(bundle, "wasSSOLtpaCookie") %></label></td></tr>
<tr><td><label for="wasSSOkey"><%= ResourceFile.getString(bundle, "wasSSOKeyLabel") %></label></td>
<td><%= text("text", "wasSSOkey", jxn.getSsoKeyfile(), req(jxn.isSsoKeyfileValid())) %></td></tr>
<tr><td><label for="wasSSOpasswd"><%= ResourceFile.getString(bundle, "pwdLabel") %></label></td>
<td><%= text("password", "wasSSOpasswd", jxn.getSsoPasswd(), req(jxn.isSsoPasswdValid())) %></td></tr>
<tr><td colspan="2"><%= box("wasSSOversion2", jxn.isSsoLtpaVersion2()) %> <label for="wasSSOversion2"><%= ResourceFile.getString(bundle, "wasSSOLtpaVersion2") %></label></td></tr>
<% } %>
<tr><td><label for="formsSSOconfig"><%= ResourceFile.getString(bundle, "configFileLabel") %></label></td>
<td><%= text("text", "formsSSOconfig", jxn.getSsoConfFile(), null) %></td></tr>
<% if (vhost) { %>
<tr><td><%= box("vhostpairselected", jxn.isVhostPartnerSelected()) %> <label for="vhostpairselected"><%= ResourceFile.getString(bundle, "vhostPairLabel") %></label></td>
<td><select id="vhostpair" name="vhostpair"><option value=""></option>
<% ArrayList partners = jxn.getVirtualHostList();
   for (int i = 0; partners != null && i < partners.size(); i++) {
       String p = (String) partners.get(i); %>
<option value="<%= HglUtil.encodeHtml(p) %>"<%= p.equals(jxn.getVhostPartner()) ? " selected" : "" %>><%= HglUtil.encodeHtml(p) %></option>
<% } %>
</select></td></tr>
<% } %>
<tr><td><label for="smsreplica"><%= ResourceFile.getString(bundle, "smsReplicaSetLabel") %></label></td>
<td><%= text("text", "smsreplica", jxn.getSmsReplica(), null) %></td></tr>
<tr><th colspan="2"><%= ResourceFile.getString(bundle, "fairnessLabel") %></th></tr>
<tr><td><label for="hardlimit"><%= ResourceFile.getString(bundle, "hardLimitLabel") %></label></td>
<td><%= text("text", "hardlimit", jxn.getHardLimit(), null) %></td></tr>
<tr><td><label for="softlimit"><%= ResourceFile.getString(bundle, "softLimitLabel") %></label></td>
<td><%= text("text", "softlimit", jxn.getSoftLimit(), null) %></td></tr>
<tr><td><label for="localipaddr"><%= ResourceFile.getString(bundle, "localIPAddrLabel") %></label></td>
<td><%= text("text", "localipaddr", jxn.getLocalIPAddr(), null) %></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, create ? "doCreatePB" : "applyPB") %>">
<% if (!create) { %>
<input type="button" value="<%= ResourceFile.getString(bundle, "deletePB") %>" onclick="location='webseal?method=junctiondelete<%= query %>'">
<% } %>
</form>
<% if (!create) { %>
<h3><%= ResourceFile.getString(bundle, "junctionServersTitle") %></h3>
<form name="serverform" method="post" action="webseal">
<input type="hidden" name="method" value="junctiondeleteserver">
<input type="hidden" name="objtype" value="<%= HglUtil.encodeHtml(objtype) %>">
<input type="hidden" name="junctionid" value="<%= HglUtil.encodeHtml(jxn.getId()) %>">
<input type="hidden" name="websealservername" value="<%= HglUtil.encodeHtml(jxn.getWebsealServer()) %>">
<table>
<tr><th></th><th><%= ResourceFile.getString(bundle, "targetHostLabel") %></th><th><%= ResourceFile.getString(bundle, "tcpPortLabel") %></th>
<th><%= ResourceFile.getString(bundle, "serverStateLabel") %></th><th><%= ResourceFile.getString(bundle, "serverTotReqLabel") %></th></tr>
<% ArrayList hosts = jxn.listJxnServers();
   for (int i = 0; hosts != null && i < hosts.size(); i++) {
       String host = (String) hosts.get(i); %>
<tr><td><input type="checkbox" name="servers" value="<%= HglUtil.encodeHtml(host) %>"></td>
<td><a href="webseal?method=junctionserverprops<%= query %>&server=<%= URLEncoder.encode(host, "UTF-8") %>"><%= HglUtil.encodeHtml(jxn.getServerHostname(host)) %></a></td>
<td><%= jxn.getServerPort(host) %></td><td><%= HglUtil.encodeHtml(jxn.getServerStatus(host)) %></td><td><%= jxn.getServerTotReq(host) %></td></tr>
<% } %>
</table>
<p><%= ResourceFile.getString(bundle, "totalServersMsg") %><%= hosts != null ? hosts.size() : 0 %></p>
<input type="submit" value="<%= ResourceFile.getString(bundle, "removePB") %>">
<% if (!local) { %>
<input type="button" value="<%= ResourceFile.getString(bundle, "addPB") %>" onclick="location='webseal?method=junctionaddserver<%= query %>'">
<% } %>
</form>
<% } %>
</body>
</html>
