<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.ActionGroupBean, com.syrerio.pdconsole.pdadmin.beans.ActionBean" %><%
    ActionGroupBean group = (ActionGroupBean) session.getAttribute("actiongroupbean");
    String groupid = HglUtil.encodeHtml(group.getId());
    ActionBean[] actions = group.getActions();
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "actionGroupPropTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "actionGroupPropTitle") %></h2>
<p><%= ResourceFile.getString(bundle, "agroupNameLabel") %>: <b><%= groupid %></b></p>
<form name="actionform" method="post" action="acl">
<input type="hidden" name="method" value="actiondeletelist">
<input type="hidden" name="groupid" value="<%= groupid %>">
<% if (actions == null) { %>
<p><%= ResourceFile.getString(bundle, "noActionsMsg") %></p>
<% } else { %>
<p><%= ResourceFile.getString(bundle, "actionListLabel") %></p>
<table border="1">
<tr><th><%= ResourceFile.getString(bundle, "selectLabel") %></th><th><%= ResourceFile.getString(bundle, "actionNameLabel") %></th>
<th><%= ResourceFile.getString(bundle, "actionLabelLabel") %></th><th><%= ResourceFile.getString(bundle, "actionTypeLabel") %></th></tr>
<% for (int i = 0; i < actions.length; i++) { %>
<tr><td><input type="checkbox" name="actions" value="<%= HglUtil.encodeHtml(actions[i].getId()) %>"></td>
<td><%= HglUtil.encodeHtml(actions[i].getId()) %></td><td><%= HglUtil.encodeHtml(actions[i].getDescription()) %></td>
<td><%= HglUtil.encodeHtml(actions[i].getType()) %></td></tr>
<% } %>
</table>
<% } %>
<input type="button" value="<%= ResourceFile.getString(bundle, "createPB") %>" onclick="location='acl?method=actioncreate&new=true&groupid=<%= HglUtil.encodeURL(group.getId()) %>'">
<input type="submit" value="<%= ResourceFile.getString(bundle, "deletePB") %>">
</form>
<p><a href="acl?method=actiongrouplist"><%= ResourceFile.getString(bundle, "actionGroupListTitle") %></a></p>
</body>
</html>
