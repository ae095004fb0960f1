<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.JunctionBean, java.net.URLEncoder" %><%!
    static String box(String name, boolean on) {
        return "<input type=\"checkbox\" id=\"" + name + "\" name=\"" + name + "\" value=\"on\"" + (on ? " checked" : "") + ">";
    }
    static String text(String name, String value, String cls) {
        return "<input type=\"text\" id=\"" + name + "\" name=\"" + name + "\" value=\"" + HglUtil.encodeHtml(value) + "\"" + (cls != null ? " class=" + cls : "") + ">";
    }
%><%
    JunctionBean jxn = (JunctionBean) session.getAttribute("jxnbean");
    String server = (String) session.getAttribute("server");
    String objtype = request.getParameter("objtype");
    boolean add = jxn.isAddServer();
    String type = jxn.getType();
    boolean proxy = type.equals("tcpproxy") || type.equals("sslproxy");
    boolean ssl = type.equals("ssl") || type.equals("sslproxy");
    String host = add ? jxn.getTargetHost() : jxn.getServerHostname(server);
    String port = add ? jxn.getTargetPort() : Integer.toString(jxn.getServerPort(server));
    String proxyhost = add ? jxn.getProxyHost() : jxn.getServerProxyHostname(server);
    String proxyport = add ? jxn.getProxyPort() : Integer.toString(jxn.getServerProxyPort(server));
    String virtual = add ? "" : jxn.getServerVirHostname(server);
    String dn = add ? jxn.getDn() : jxn.getServerDn(server);
    String scripturl = add ? jxn.getScriptUrl() : jxn.getServerScriptUrl(server);
    String statefuluuid = add ? jxn.getStatefulUuid() : jxn.getServerStatefulUuid(server);
    boolean caseins = add ? jxn.isCaseInsensitive() : jxn.getServerCase(server);
    boolean win32 = add ? jxn.isWin32FsSupport() : jxn.getServerWin32URL(server);
%>
<% setPortalHelp(session, jxn.getHelpPage(), jxn.getServerTitle()); %>
<html dir="<%= dir %>">
<head><title><%= jxn.getServerTitle() %></title></head>
<body>
<h2><%= jxn.getServerTitle() %></h2>
<form name="serverform" method="post" action="webseal">
<input type="hidden" name="method" value="<%= jxn.getServerNewMethod() %>">
<input type="hidden" name="objtype" value="<%= HglUtil.encodeHtml(objtype) %>">
<input type="hidden" name="junctionid" value="<%= HglUtil.encodeHtml(jxn.getId()) %>">
<input type="hidden" name="websealservername" value="<%= HglUtil.encodeHtml(jxn.getWebsealServer()) %>">
<input type="hidden" name="type" value="<%= HglUtil.encodeHtml(type) %>">
<% if (!add) { %>
<input type="hidden" name="server" value="<%= HglUtil.encodeHtml(server) %>">
<% } %>
<table>
<tr><td><%= ResourceFile.getString(bundle, jxn.isVirtHostJxn() ? "virtualHostLabel" : "junctionIdLabel") %></td><td><%= HglUtil.encodeHtml(jxn.getId()) %></td></tr>
<tr><td><label for="targethost"><%= ResourceFile.getString(bundle, "targetHostLabel") %></label></td>
<td><%= text("targethost", host, jxn.isTargetHostValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS) %></td></tr>
<tr><td><label for="targetport"><%= ResourceFile.getString(bundle, "tcpPortLabel") %></label></td>
<td><%= text("targetport", port, null) %></td></tr>
<% if (proxy) { %>
<tr><td><label for="proxyhost"><%= ResourceFile.getString(bundle, "proxyHostLabel") %></label></td>
<td><%= text("proxyhost", proxyhost, WPMUtil.REQ_CLASS) %></td></tr>
<tr><td><label for="proxyport"><%= ResourceFile.getString(bundle, "tcpPortLabel") %></label></td>
<td><%= text("proxyport", proxyport, WPMUtil.REQ_CLASS) %></td></tr>
<% } %>
<% if (!jxn.isVirtHostJxn()) { %>
<tr><td><label for="servervirtual"><%= ResourceFile.getString(bundle, "serverVirtualLabel") %></label></td>
<td><%= text("servervirtual", virtual, null) %></td></tr>
<% } %>
<% if (ssl) { %>
<tr><td><label for="serverdn"><%= ResourceFile.getString(bundle, "serverDnLabel") %></label></td>
<td><%= text("serverdn", dn, null) %></td></tr>
<% } %>
<tr><td><label for="scripturl"><%= ResourceFile.getString(bundle, "scriptURLLabel") %></label></td>
<td><%= text("scripturl", scripturl, null) %></td></tr>
<% if (jxn.isStateful()) { %>
<tr><td><label for="statefuluuid"><%= ResourceFile.getString(bundle, "statefulUUIDLabel") %></label></td>
<td><%= text("statefuluuid", statefuluuid, null) %></td></tr>
<% } %>
<tr><td colspan="2"><%= box("caseinsensitive", caseins) %> <label for="caseinsensitive"><%= ResourceFile.getString(bundle, "caseLabel") %></label></td></tr>
<tr><td colspan="2"><%= box("win32fsupport", win32) %> <label for="win32fsupport"><%= ResourceFile.getString(bundle, "win32Label") %></label></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, add ? "doAddPB" : "applyPB") %>">
<% if (!add) { %>
<input type="button" value="<%= ResourceFile.getString(bundle, "deletePB") %>" onclick="location='webseal?method=junctiondeleteserver&objtype=<%= URLEncoder.encode(objtype, "UTF-8") %>&websealservername=<%= URLEncoder.encode(jxn.getWebsealServer(), "UTF-8") %>&junctionid=<%= URLEncoder.encode(jxn.getId(), "UTF-8") %>&server=<%= URLEncoder.encode(server, "UTF-8") %>'">
<% } %>
</form>
</body>
</html>
