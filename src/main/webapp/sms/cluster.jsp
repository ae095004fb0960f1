<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.SMSClusterBean" %><%
    SMSClusterBean smsclusterbean = (SMSClusterBean) session.getAttribute("smsclusterbean");
%>
<% setPortalHelp(session, smsclusterbean.getHelpPage(), smsclusterbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= smsclusterbean.getTitle() %></title></head>
<body>
<h2><%= smsclusterbean.getTitle() %></h2>
<%= smsclusterbean.getTabString() %>
<%= smsclusterbean.getListString() %>
</body>
</html>
