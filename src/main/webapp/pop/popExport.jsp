<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.PopBean" %><%
    PopBean popbean = (PopBean) session.getAttribute("popbean");
    String[] popidlist = (String[]) session.getAttribute("popidlist");
    String title = ResourceFile.getString(bundle, popidlist == null ? "exportPopTitle" : "exportPOPListTitle");
%>
<% setPortalHelp(session, popbean.getHelpPage(), title); %>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<% if (popidlist == null) { %>
<p><%= ResourceFile.getString(bundle, "popNameLabel") %>: <b><%= HglUtil.encodeHtml(popbean.getId()) %></b></p>
<% } else { %>
<p><%= ResourceFile.getString(bundle, "popExportList") %></p>
<ul><% for (int i = 0; i < popidlist.length; i++) { %><li><%= HglUtil.encodeHtml(popidlist[i]) %></li><% } %></ul>
<% } %>
<form name="exportform" method="post" action="pop">
<input type="hidden" name="method" value="<%= popidlist == null ? "exportapply" : "exportlistapply" %>">
<table>
<tr><td><label for="key"><%= ResourceFile.getString(bundle, "keyLabel") %></label></td>
<td><input type="password" id="key" name="key"></td></tr>
<tr><td><label for="vkey"><%= ResourceFile.getString(bundle, "vkeyLabel") %></label></td>
<td><input type="password" id="vkey" name="vkey"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "exportPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='pop?method=list'">
</form>
</body>
</html>
