<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.delegate.beans.DomainBean, com.syrerio.pdconsole.delegate.beans.DomainRoleUsersBean" %><%
    DomainRoleUsersBean bean = DomainRoleUsersBean.getBean(request);
    // Only who may change the role's users gets the list of users to add and the Apply button.
    DomainBean domainbean = DomainBean.getBean(request);
    boolean canModify = domainbean.getDelegateDomain().canModifyAppUsers(domainbean.getConsoleUser());
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "appUsersTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "appUsersTitle") %></h2>
<p><%= ResourceFile.getString(bundle, "currentDomainLabel") %>: <a href="delegate?method=domainroles&domainid=<%= java.net.URLEncoder.encode(bean.getDomainId(), "UTF-8") %>"><%= HglUtil.encodeHtml(bean.getDomainId()) %></a></p>
<p><%= ResourceFile.getString(bundle, "appUsersLabel") %><%= HglUtil.encodeHtml(bean.getRoleId()) %></p>
<form name="usersform" method="post" action="delegate" onsubmit="preSubmit(this.currentList);">
<input type="hidden" name="method" value="domainroleusersapply">
<input type="hidden" name="domainid" value="<%= HglUtil.encodeHtml(bean.getDomainId()) %>">
<input type="hidden" name="roleid" value="<%= HglUtil.encodeHtml(bean.getRoleId()) %>">
<%= bean.getDualList() %>
<% if (canModify) { %>
<input type="submit" value="<%= ResourceFile.getString(bundle, "applyPB") %>">
<% } %>
</form>
</body>
</html>
