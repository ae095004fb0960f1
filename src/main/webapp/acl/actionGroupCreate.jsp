<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.ActionGroupBean" %><%
    ActionGroupBean group = (ActionGroupBean) session.getAttribute("actiongroupbean");
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "actionGroupCreateTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "actionGroupCreateTitle") %></h2>
<form name="groupform" method="post" action="acl">
<input type="hidden" name="method" value="actiongroupcreateapply">
<table>
<tr><td><label for="groupid"><%= ResourceFile.getString(bundle, "agroupNameLabel") %></label></td>
<td><input type="text" id="groupid" name="groupid" value="<%= HglUtil.encodeHtml(group.getId()) %>" class=<%= group.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doCreatePB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='acl?method=actiongrouplist'">
</form>
</body>
</html>
