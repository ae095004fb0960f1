<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.SMSSessionBean" %><%
    SMSSessionBean smssessionbean = (SMSSessionBean) session.getAttribute("smssessionbean");
%>
<% setPortalHelp(session, smssessionbean.getHelpPage(), smssessionbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= smssessionbean.getTitle() %></title></head>
<body>
<h2><%= smssessionbean.getTitle() %></h2>
<form name="searchform" method="post" action="sms">
<input type="hidden" name="method" value="sessionSearchApply">
<table>
<tr><td><label for="filter"><%= ResourceFile.getString(bundle, "userIdLabel") %></label></td>
<td><input type="text" id="filter" name="filter" value="<%= HglUtil.encodeHtml(smssessionbean.getFilter()) %>" class=<%= smssessionbean.filterValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td colspan="2"><%= smssessionbean.getRealmSelector() %></td></tr>
<tr><td><label for="max"><%= ResourceFile.getString(bundle, "maxLoadLabel") %></label></td>
<td><input type="text" id="max" name="max" value="<%= HglUtil.encodeHtml(smssessionbean.getMax()) %>" class=<%= smssessionbean.maxValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "searchPB") %>">
</form>
<% if (smssessionbean.hasResults()) { %>
<p><%= smssessionbean.getParamString("smsSessionResultsLabel", smssessionbean.getSessionListSize(), HglUtil.encodeHtml(smssessionbean.getSelectedRealm())) %>
<% if (Integer.parseInt(smssessionbean.getSessionListSize()) > Integer.parseInt(smssessionbean.getMax())) { %>
<%= ResourceFile.getParamString(bundle, "smsSessionMaxResultsLabel", smssessionbean.getMax()) %>
<% } %></p>
<%= smssessionbean.getSessionList() %>
<% } %>
</body>
</html>
