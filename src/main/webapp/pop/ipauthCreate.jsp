<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.IPAuthBean" %><%!
    // A form value as the browser posts it back (HglUtil.encodeHtml writes ' as &rsquo;, a different character).
    static String field(String s) { return s == null ? "" : HglUtil.encodeHtml(s).replace("&rsquo;", "&#39;"); }
%><%
    IPAuthBean ipauthbean = (IPAuthBean) session.getAttribute("ipauthbean");
%>
<% setPortalHelp(session, ipauthbean.getHelpPage(), ipauthbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= ipauthbean.getTitle() %></title></head>
<body>
<h2><%= ipauthbean.getTitle() %></h2>
<form name="ipauthform" method="post" action="pop">
<input type="hidden" name="method" value="ipauthcreateapply">
<input type="hidden" name="id" value="<%= field(ipauthbean.getPopId()) %>">
<p><%= ResourceFile.getString(bundle, "popNameLabel") %>: <b><%= HglUtil.encodeHtml(ipauthbean.getPopId()) %></b></p>
<table>
<tr><td><label for="network"><%= ResourceFile.getString(bundle, "ipauthNetworkLabel") %></label></td>
<td><input type="text" id="network" name="network" value="<%= field(ipauthbean.getNetwork(false)) %>" class=<%= ipauthbean.isNetworkValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="netmask"><%= ResourceFile.getString(bundle, "ipauthNetmaskLabel") %></label></td>
<td><input type="text" id="netmask" name="netmask" value="<%= ipauthbean.isAnyOtherNW() ? "" : field(ipauthbean.getNetmask()) %>" class=<%= ipauthbean.isNetmaskValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td colspan="2"><input type="checkbox" id="anyothernw" name="anyothernw" <%= ipauthbean.isAnyOtherNW() ? "checked" : "" %>>
<label for="anyothernw"><%= ResourceFile.getString(bundle, "ipauthAnyOtherNWLabel") %></label></td></tr>
<tr><td><label for="authlevel"><%= ResourceFile.getString(bundle, "ipauthAuthLevelLabel") %></label></td>
<td><input type="text" id="authlevel" name="authlevel" value="<%= ipauthbean.getAuthLevelStr(false) %>" class=<%= ipauthbean.isAuthLevelValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td colspan="2"><input type="checkbox" id="forbidden" name="forbidden" <%= ipauthbean.isForbidden() ? "checked" : "" %>>
<label for="forbidden"><%= ResourceFile.getString(bundle, "forbiddenLabel") %></label></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doCreatePB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='pop?method=ipauth&id=<%= HglUtil.encodeURL(ipauthbean.getPopId()) %>'">
</form>
</body>
</html>
