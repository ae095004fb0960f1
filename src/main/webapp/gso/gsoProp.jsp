<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.GSOBean" %><%
    GSOBean gsobean = (GSOBean) session.getAttribute("gsobean");
%>
<% setPortalHelp(session, gsobean.getHelpPage(), gsobean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= gsobean.getTitle() %></title></head>
<body>
<h2><%= gsobean.getTitle() %></h2>
<% if (gsobean.isCreate()) { %>
<form name="gsoform" method="post" action="gso">
<input type="hidden" name="method" value="createapply">
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "gsoNameLabel") %></label></td>
<td><input type="text" id="id" name="id" value="<%= HglUtil.encodeHtml(gsobean.getId()) %>" class=<%= gsobean.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= gsobean.isIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" name="desc" value="<%= HglUtil.encodeHtml(gsobean.getDescription()) %>"></td></tr>
</table>
<input type="submit" value="<%= gsobean.getButtonName() %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='gso?method=list&new=true'">
</form>
<% } else { %>
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "gsoNameLabel") %></label></td>
<td><input type="text" id="id" value="<%= HglUtil.encodeHtml(gsobean.getId()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" value="<%= HglUtil.encodeHtml(gsobean.getDescription()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
</table>
<input type="button" value="<%= gsobean.getButtonName() %>" onclick="location='gso?method=delete&id=<%= java.net.URLEncoder.encode(gsobean.getId(), "UTF-8") %>'">
<input type="button" value="<%= ResourceFile.getString(bundle, "backPB") %>" onclick="location='gso?method=list&new=true'">
<% } %>
</body>
</html>
