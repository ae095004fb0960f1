<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.ActionBean" %><%
    ActionBean action = (ActionBean) session.getAttribute("actionbean");
    ArrayList groups = (ArrayList) session.getAttribute("allactiongroups");
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "actionCreateTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "actionCreateTitle") %></h2>
<form name="actionform" method="post" action="acl">
<input type="hidden" name="method" value="actioncreateapply">
<table>
<tr><td><label for="groupid"><%= ResourceFile.getString(bundle, "agroupNameLabel") %></label></td>
<td><select id="groupid" name="groupid">
<% for (int i = 0; groups != null && i < groups.size(); i++) {
       String g = (String) groups.get(i); %>
<option value="<%= HglUtil.encodeHtml(g) %>" <%= g.equals(action.getActionGroup()) ? "selected" : "" %>><%= HglUtil.encodeHtml(g) %></option>
<% } %>
</select></td></tr>
<tr><td><label for="name"><%= ResourceFile.getString(bundle, "actionNameLabel") %></label></td>
<td><input type="text" id="name" name="name" size="1" maxlength="1" value="<%= HglUtil.encodeHtml(action.getId()) %>" class=<%= action.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>>
<%= ResourceFile.getString(bundle, "actionNameMsg") %></td></tr>
<tr><td><label for="label"><%= ResourceFile.getString(bundle, "actionLabelLabel") %></label></td>
<td><input type="text" id="label" name="label" value="<%= HglUtil.encodeHtml(action.getDescription()) %>" class=<%= action.isDescriptionValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="type"><%= ResourceFile.getString(bundle, "actionTypeLabel") %></label></td>
<td><input type="text" id="type" name="type" value="<%= HglUtil.encodeHtml(action.getType()) %>" class=<%= action.isTypeValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doCreatePB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='acl?method=actiongroupprops&groupid=<%= HglUtil.encodeURL(action.getActionGroup()) %>'">
</form>
</body>
</html>
