<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.delegate.beans.UserDomainSearchBean" %><%
    UserDomainSearchBean bean = UserDomainSearchBean.getBean(request);
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "delUserSearchTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "delUserSearchTitle") %></h2>
<p><%= ResourceFile.getString(bundle, "userSearchMsg") %></p>
<form name="searchform" method="post" action="delegate">
<input type="hidden" name="method" value="usersearch">
<input type="hidden" name="dosearch" value="true">
<table>
<tr><td><label for="filter"><%= ResourceFile.getString(bundle, "userIdLabel") %></label></td>
<td><input type="text" id="filter" name="filter" value="<%= HglUtil.encodeHtml(bean.getFilter()) %>" class=<%= bean.isFilterValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="max"><%= ResourceFile.getString(bundle, "maxLoadLabel") %></label></td>
<td><input type="text" id="max" name="max" value="<%= HglUtil.encodeHtml(bean.getMax()) %>" class=<%= bean.isMaxValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="subdomains"><%= ResourceFile.getString(bundle, "searchSubDomainsLabel") %></label></td>
<td><input type="checkbox" id="subdomains" name="subdomains" <%= bean.isSubDomainSearch() ? "checked" : "" %>></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "searchPB") %>">
</form>
<p><%= bean.getListMsg() %></p>
<%= bean.getList() %>
</body>
</html>
