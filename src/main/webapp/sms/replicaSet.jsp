<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.SMSReplicaSetBean" %><%
    SMSReplicaSetBean smsreplicasetbean = (SMSReplicaSetBean) session.getAttribute("smsreplicasetbean");
%>
<% setPortalHelp(session, smsreplicasetbean.getHelpPage(), smsreplicasetbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= smsreplicasetbean.getTitle() %></title></head>
<body>
<h2><%= smsreplicasetbean.getTitle() %></h2>
<h3><%= smsreplicasetbean.getReplicaSetName() %></h3>
<%= smsreplicasetbean.getListString() %>
<p><a href="sms?method=clusterShow"><%= ResourceFile.getString(bundle, "backPB") %></a></p>
</body>
</html>
