<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.GroupBean" %><%
    GroupBean groupbean = (GroupBean) session.getAttribute("groupbean");
%>
<% setPortalHelp(session, groupbean.getHelpPage(), groupbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= groupbean.getTitle() %></title></head>
<body>
<h2><%= groupbean.getTitle() %>: <%= HglUtil.encodeHtml(groupbean.getId()) %></h2>
<%= groupbean.getTabs(dir) %>
<p><%= groupbean.getTotalUsersMsg() %></p>
<%= groupbean.getGroupMembershipList().toString(dir) %>
</body>
</html>
