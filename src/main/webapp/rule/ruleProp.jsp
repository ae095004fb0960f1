<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.RuleBean" %><%!
    // A form value as the browser posts it back (HglUtil.encodeHtml writes ' as &rsquo;, a different character).
    static String field(String s) { return s == null ? "" : HglUtil.encodeHtml(s).replace("&rsquo;", "&#39;"); }
%><%
    RuleBean rulebean = (RuleBean) session.getAttribute("rulebean");
    String id = field(rulebean.getId());
    boolean props = !rulebean.isCreate() && !rulebean.isClone();
%>
<% setPortalHelp(session, rulebean.getHelpPage(), rulebean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= rulebean.getTitle() %></title></head>
<body>
<h2><%= rulebean.getTitle() %></h2>
<% if (props) { %>
<%= rulebean.getTabs().toString(dir) %>
<% } %>
<form name="ruleform" method="post" action="rule">
<input type="hidden" name="method" value="<%= rulebean.getNewMethod() %>">
<table>
<% if (rulebean.isClone()) { %>
<tr><td><%= ResourceFile.getString(bundle, "ruleNameLabel") %></td>
<td><input type="hidden" name="cloneid" value="<%= id %>"><b><%= id %></b></td></tr>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "ruleNameLabel") %></label></td>
<td><input type="text" id="id" name="id" class=<%= WPMUtil.REQ_CLASS %>></td></tr>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" name="desc" size="50"></td></tr>
<% } else { %>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "ruleNameLabel") %></label></td>
<% if (rulebean.isCreate()) { %>
<td><input type="text" id="id" name="id" value="<%= id %>" class=<%= rulebean.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<% } else { %>
<td><input type="hidden" name="id" value="<%= id %>"><b><%= id %></b></td></tr>
<% } %>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" name="desc" size="50" value="<%= field(rulebean.getDescription()) %>"></td></tr>
<tr><td><label for="ruletext"><%= ResourceFile.getString(bundle, "ruleTextLabel") %></label></td>
<td><textarea id="ruletext" name="ruletext" rows="10" cols="60" class=<%= rulebean.isTextValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>><%= field(rulebean.getText()) %></textarea></td></tr>
<tr><td><label for="failreason"><%= ResourceFile.getString(bundle, "failReasonLabel") %></label></td>
<td><input type="text" id="failreason" name="failreason" size="50" value="<%= field(rulebean.getFailReason()) %>"></td></tr>
<% } %>
</table>
<input type="submit" value="<%= rulebean.getButtonName() %>">
<% if (!props) { %>
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='rule?method=list'">
<% } %>
</form>
<% if (props) { %>
<p>
<a href="rule?method=delete&id=<%= HglUtil.encodeURL(rulebean.getId()) %>"><%= ResourceFile.getString(bundle, "deletePB") %></a>
<a href="rule?method=clone"><%= ResourceFile.getString(bundle, "clonePB") %></a>
<a href="rule?method=export&id=<%= HglUtil.encodeURL(rulebean.getId()) %>"><%= ResourceFile.getString(bundle, "exportPB") %></a>
</p>
<% } %>
</body>
</html>
