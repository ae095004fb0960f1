<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.AclBean" %><%
    AclBean aclbean = (AclBean) session.getAttribute("aclbean");
    String[] aclidlist = (String[]) session.getAttribute("aclidlist");
    String title = ResourceFile.getString(bundle, aclidlist == null ? "exportAclTitle" : "exportACLListTitle");
%>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<% if (aclidlist == null) { %>
<p><%= ResourceFile.getString(bundle, "aclNameLabel") %>: <b><%= HglUtil.encodeHtml(aclbean.getId()) %></b></p>
<% } else { %>
<ul><% for (int i = 0; i < aclidlist.length; i++) { %><li><%= HglUtil.encodeHtml(aclidlist[i]) %></li><% } %></ul>
<% } %>
<form name="exportform" method="post" action="acl">
<input type="hidden" name="method" value="<%= aclidlist == null ? "exportapply" : "exportlistapply" %>">
<table>
<tr><td><label for="key"><%= ResourceFile.getString(bundle, "keyLabel") %></label></td>
<td><input type="password" id="key" name="key"></td></tr>
<tr><td><label for="vkey"><%= ResourceFile.getString(bundle, "vkeyLabel") %></label></td>
<td><input type="password" id="vkey" name="vkey"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "exportPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='acl?method=list'">
</form>
</body>
</html>
