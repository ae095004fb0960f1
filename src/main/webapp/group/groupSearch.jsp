<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.GroupSearchBean" %><%
    GroupSearchBean groupsearchbean = (GroupSearchBean) session.getAttribute("groupsearchbean");
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "groupSearchTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "groupSearchTitle") %></h2>
<form name="searchform" method="post" action="group">
<input type="hidden" name="method" value="searchapply">
<input type="hidden" name="new" value="true">
<table>
<tr><td><label for="filter"><%= ResourceFile.getString(bundle, "nameLabel") %></label></td>
<td><input type="text" id="filter" name="filter" value="<%= HglUtil.encodeHtml(groupsearchbean.getFilter()) %>" class=<%= groupsearchbean.isFilterValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="max"><%= ResourceFile.getString(bundle, "maxLoadLabel") %></label></td>
<td><input type="text" id="max" name="max" value="<%= HglUtil.encodeHtml(groupsearchbean.getMax()) %>" class=<%= groupsearchbean.isMaxValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "searchPB") %>">
</form>
<% if (groupsearchbean.showResults()) { %>
<p><%= ResourceFile.getParamString(bundle, "groupSearchResultsLabel", Integer.toString(groupsearchbean.getList().getTotalListSize())) %></p>
<%= groupsearchbean.getList().toString(dir) %>
<% } %>
</body>
</html>
