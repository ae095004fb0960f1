<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.delegate.beans.AvailableRolesBean" %><%
    AvailableRolesBean bean = AvailableRolesBean.getBean(request);
    ArrayList roles = bean.getList();
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "domainRolesAddTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "domainRolesAddTitle") %></h2>
<p><%= ResourceFile.getString(bundle, "currentDomainLabel") %>: <%= HglUtil.encodeHtml(bean.getDomainId()) %></p>
<p><%= ResourceFile.getString(bundle, "addDomainRolesMsg") %></p>
<form name="rolesform" method="post" action="delegate">
<input type="hidden" name="method" value="addrolesapply">
<input type="hidden" name="domainid" value="<%= HglUtil.encodeHtml(bean.getDomainId()) %>">
<table>
<% for (int i = 0; roles != null && i < roles.size(); i++) { String role = (String) roles.get(i); %>
<tr><td><input type="checkbox" id="applist<%= i %>" name="applist" value="<%= HglUtil.encodeHtml(role) %>"></td>
<td><label for="applist<%= i %>"><%= HglUtil.encodeHtml(role) %></label></td></tr>
<% } %>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doAddPB") %>">
</form>
</body>
</html>
