<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.RuleBean" %><%
    RuleBean rulebean = (RuleBean) session.getAttribute("rulebean");
    String[] ruleidlist = (String[]) session.getAttribute("ruleidlist");
    String title = ResourceFile.getString(bundle, ruleidlist == null ? "exportRuleTitle" : "exportRuleListTitle");
%>
<% setPortalHelp(session, rulebean.getHelpPage(), title); %>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<% if (ruleidlist == null) { %>
<p><%= ResourceFile.getString(bundle, "ruleNameLabel") %>: <b><%= HglUtil.encodeHtml(rulebean.getId()) %></b></p>
<% } else { %>
<p><%= ResourceFile.getString(bundle, "ruleExportList") %></p>
<ul><% for (int i = 0; i < ruleidlist.length; i++) { %><li><%= HglUtil.encodeHtml(ruleidlist[i]) %></li><% } %></ul>
<% } %>
<form name="exportform" method="post" action="rule">
<input type="hidden" name="method" value="<%= ruleidlist == null ? "exportapply" : "exportlistapply" %>">
<table>
<tr><td><label for="key"><%= ResourceFile.getString(bundle, "keyLabel") %></label></td>
<td><input type="password" id="key" name="key"></td></tr>
<tr><td><label for="vkey"><%= ResourceFile.getString(bundle, "vkeyLabel") %></label></td>
<td><input type="password" id="vkey" name="vkey"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "exportPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='rule?method=list'">
</form>
</body>
</html>
