<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.GroupBean" %><%
    GroupBean groupbean = (GroupBean) session.getAttribute("groupbean");
    boolean edit = !groupbean.isCreate() && !groupbean.isImport();
%>
<% setPortalHelp(session, groupbean.getHelpPage(), groupbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= groupbean.getTitle() %></title></head>
<body>
<h2><%= groupbean.getTitle() %></h2>
<%= groupbean.getTabs(dir) %>
<form name="groupform" method="post" action="group">
<input type="hidden" name="method" value="<%= groupbean.getNewMethod() %>">
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "groupNameLabel") %></label></td>
<% if (edit) { %>
<td><input type="text" id="id" name="id" value="<%= HglUtil.encodeHtml(groupbean.getId()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<% } else { %>
<td><input type="text" id="id" name="id" value="<%= HglUtil.encodeHtml(groupbean.getId()) %>" class=<%= groupbean.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= groupbean.isIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<% } %>
<tr><td><label for="ldapdn"><%= ResourceFile.getString(bundle, "ldapdnGroupLabel") %></label></td>
<% if (edit) { %>
<td><input type="text" id="ldapdn" value="<%= HglUtil.encodeHtml(groupbean.getRegUID()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<% } else { %>
<td><input type="text" id="ldapdn" name="ldapdn" value="<%= HglUtil.encodeHtml(groupbean.getRegUID()) %>" class=<%= groupbean.isRegUIDValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= groupbean.isRegUIDValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="container"><%= ResourceFile.getString(bundle, "containerLabel") %></label></td>
<td><input type="text" id="container" name="container" value="<%= HglUtil.encodeHtml(groupbean.getContainer()) %>"></td></tr>
<% } %>
<% if (!groupbean.isImport()) { %>
<tr><td><label for="description"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="description" name="description" value="<%= HglUtil.encodeHtml(groupbean.getDescription()) %>"></td></tr>
<% } %>
</table>
<input type="submit" value="<%= groupbean.getButtonName() %>">
<% if (edit) { %>
<input type="button" value="<%= ResourceFile.getString(bundle, "deletePB") %>" onclick="location='group?method=delete&id=<%= java.net.URLEncoder.encode(groupbean.getId(), "UTF-8") %>'">
<% } %>
</form>
</body>
</html>
