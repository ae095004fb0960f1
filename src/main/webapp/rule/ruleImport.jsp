<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.RuleBean" %><%
    RuleBean rulebean = (RuleBean) session.getAttribute("rulebean");
%>
<% setPortalHelp(session, rulebean.getHelpPage(), rulebean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= rulebean.getTitle() %></title></head>
<body>
<h2><%= rulebean.getTitle() %></h2>
<form name="importform" method="post" action="rule" enctype="multipart/form-data">
<input type="hidden" name="method" value="<%= rulebean.getNewMethod() %>">
<table>
<tr><td><label for="file"><%= ResourceFile.getString(bundle, "ruleFileNameLabel") %></label></td>
<td><input type="file" id="file" name="file" class=<%= WPMUtil.REQ_CLASS %>></td></tr>
<tr><td colspan="2"><input type="checkbox" id="attachpo" name="attachpo" <%= rulebean.isAttachObjects() ? "checked" : "" %>>
<label for="attachpo"><%= ResourceFile.getString(bundle, "attachObjectsLabel") %></label></td></tr>
<tr><td><label for="key"><%= ResourceFile.getString(bundle, "keyLabel") %></label></td>
<td><input type="password" id="key" name="key"></td></tr>
</table>
<input type="submit" value="<%= rulebean.getButtonName() %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='rule?method=list'">
</form>
</body>
</html>
