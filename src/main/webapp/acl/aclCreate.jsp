<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.AclBean" %><%
    AclBean aclbean = (AclBean) session.getAttribute("aclbean");
    boolean clone = aclbean.isClone();
    String title = ResourceFile.getString(bundle, clone ? "cloneAclTitle" : "createAclTitle");
%>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<form name="aclform" method="post" action="acl">
<% if (clone) { %>
<input type="hidden" name="method" value="cloneapply">
<input type="hidden" name="cloneid" value="<%= HglUtil.encodeHtml(aclbean.getId()) %>">
<p><%= ResourceFile.getString(bundle, "aclNameLabel") %>: <b><%= HglUtil.encodeHtml(aclbean.getId()) %></b></p>
<% } else { %>
<input type="hidden" name="method" value="createapply">
<% } %>
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "aclNameLabel") %></label></td>
<td><input type="text" id="id" name="id" value="<%= clone ? "" : HglUtil.encodeHtml(aclbean.getId()) %>" class=<%= aclbean.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" name="desc" size="50" value="<%= clone ? "" : HglUtil.encodeHtml(aclbean.getDescription()) %>"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, clone ? "clonePB" : "doCreatePB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='acl?method=list'">
</form>
</body>
</html>
