<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.GroupAddUsersBean, com.syrerio.pdconsole.common.beans.MsgBean" %><%
    GroupAddUsersBean groupaddusersbean = (GroupAddUsersBean) session.getAttribute("groupaddusersbean");
    MsgBean msgbean = groupaddusersbean.getMsgBean();
    String id = groupaddusersbean.getId();
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "addUsersToGroupTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "addUsersToGroupTitle") %>: <%= HglUtil.encodeHtml(id) %></h2>
<% if (msgbean != null) { %><%= msgbean.getText() %><% } %>
<p><%= ResourceFile.getString(bundle, "groupSearchUsersMsg") %></p>
<form name="searchform" method="post" action="group">
<input type="hidden" name="method" value="usersearchapply">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(id) %>">
<table>
<tr><td><label for="filter"><%= ResourceFile.getString(bundle, "nameLabel") %></label></td>
<td><input type="text" id="filter" name="filter" value="<%= HglUtil.encodeHtml(groupaddusersbean.getFilter()) %>" class=<%= groupaddusersbean.isFilterValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="max"><%= ResourceFile.getString(bundle, "maxLoadLabel") %></label></td>
<td><input type="text" id="max" name="max" value="<%= HglUtil.encodeHtml(groupaddusersbean.getMax()) %>" class=<%= groupaddusersbean.isMaxValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "searchPB") %>">
</form>
<% if (groupaddusersbean.showResults() && groupaddusersbean.getUserList() != null) { %>
<form name="addform" method="post" action="group">
<input type="hidden" name="method" value="addusersapply">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(id) %>">
<%= groupaddusersbean.getUserList() %>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doAddPB") %>">
</form>
<% } %>
<input type="button" value="<%= ResourceFile.getString(bundle, "backPB") %>" onclick="location='group?method=members&new=true&id=<%= java.net.URLEncoder.encode(id, "UTF-8") %>'">
</body>
</html>
