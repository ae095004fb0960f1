<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.delegate.beans.UserDelBean" %><%
    UserDelBean bean = UserDelBean.getBean(request);
%>
<% setPortalHelp(session, bean.getHelpPage(), bean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= bean.getTitle() %></title></head>
<body>
<h2><%= bean.getTitle() %></h2>
<%= bean.getTabsString() %>
<p><%= ResourceFile.getString(bundle, "userIdLabel") %>: <%= HglUtil.encodeHtml(bean.getId()) %></p>
<form name="rolesform" method="post" action="delegate" onsubmit="preSubmit(this.currentList);">
<input type="hidden" name="method" value="usermodifyroles">
<input type="hidden" name="userid" value="<%= HglUtil.encodeHtml(bean.getId()) %>">
<input type="hidden" name="domainid" value="<%= HglUtil.encodeHtml(request.getParameter("domainid")) %>">
<input type="hidden" name="type" value="<%= HglUtil.encodeHtml(request.getParameter("type")) %>">
<%= bean.getDualListString() %>
<% if (bean.canModifyRoles()) { %>
<input type="submit" value="<%= ResourceFile.getString(bundle, "applyPB") %>">
<% } %>
</form>
</body>
</html>
