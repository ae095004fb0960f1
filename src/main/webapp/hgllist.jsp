<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.common.beans.HglListBean" %><%
    HglListBean hgllistbean = HglListBean.getRequestBean(request);
%>
<% setPortalHelp(session, hgllistbean.getHelpPage(), hgllistbean.getPageTitle()); %>
<html dir="<%= dir %>">
<head><title><%= hgllistbean.getPageTitle() %></title></head>
<body>
<h2><%= hgllistbean.getPageTitle() %></h2>
<p><%= hgllistbean.getListMsg() %></p>
<%= hgllistbean %>
</body>
</html>
