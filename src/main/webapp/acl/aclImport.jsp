<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.AclBean" %><%
    AclBean aclbean = (AclBean) session.getAttribute("aclbean");
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "importAclTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "importAclTitle") %></h2>
<form name="importform" method="post" action="acl" enctype="multipart/form-data">
<input type="hidden" name="method" value="importapply">
<table>
<tr><td><label for="file"><%= ResourceFile.getString(bundle, "aclFileNameLabel") %></label></td>
<td><input type="file" id="file" name="file" class=<%= WPMUtil.REQ_CLASS %>></td></tr>
<tr><td colspan="2"><input type="checkbox" id="creategrp" name="creategrp" <%= aclbean.isCreateGroups() ? "checked" : "" %>>
<label for="creategrp"><%= ResourceFile.getString(bundle, "createGroupsLabel") %></label></td></tr>
<tr><td><label for="regcont"><%= ResourceFile.getString(bundle, "regContainerLabel") %></label></td>
<td><input type="text" id="regcont" name="regcont" size="50" value="<%= HglUtil.encodeHtml(aclbean.getRegCont()) %>" class=<%= !aclbean.isCreateGroups() || aclbean.isRegContValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="key"><%= ResourceFile.getString(bundle, "keyLabel") %></label></td>
<td><input type="password" id="key" name="key"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doImportPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='acl?method=list'">
</form>
</body>
</html>
