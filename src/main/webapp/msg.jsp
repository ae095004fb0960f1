<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.common.beans.MsgBean" %><%
    MsgBean msgbean = (MsgBean) request.getAttribute("msgbean");
%>
<% setPortalHelp(session, msgbean.getHelpPage(), msgbean.getPageTitle()); %>
<html dir="<%= dir %>">
<head><title><%= msgbean.getPageTitle() %></title></head>
<body>
<h2><%= msgbean.getPageTitle() %></h2>
<%= msgbean.getText() %>
</body>
</html>
