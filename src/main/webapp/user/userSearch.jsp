<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.UserSearchBean" %><%
    UserSearchBean usersearchbean = (UserSearchBean) session.getAttribute("usersearchbean");
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "userSearchTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "userSearchTitle") %></h2>
<form name="searchform" method="post" action="user">
<input type="hidden" name="method" value="searchapply">
<table>
<tr><td><label for="filter"><%= ResourceFile.getString(bundle, "userIdLabel") %></label></td>
<td><input type="text" id="filter" name="filter" value="<%= HglUtil.encodeHtml(usersearchbean.getFilter()) %>" class=<%= usersearchbean.isFilterValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="max"><%= ResourceFile.getString(bundle, "maxLoadLabel") %></label></td>
<td><input type="text" id="max" name="max" value="<%= HglUtil.encodeHtml(usersearchbean.getMax()) %>" class=<%= usersearchbean.isMaxValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "searchPB") %>">
</form>
<% if (usersearchbean.showResults()) { %>
<p><%= ResourceFile.getParamString(bundle, "userSearchResultsLabel", Integer.toString(usersearchbean.getList().getTotalListSize())) %></p>
<%= usersearchbean.getList().toString(dir) %>
<% } %>
</body>
</html>
