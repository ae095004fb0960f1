<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.ObjectBean" %><%
    ObjectBean objectbean = (ObjectBean) session.getAttribute("objectbean");
    String title = ResourceFile.getString(bundle, "poImportTitle");
%>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<form name="importform" method="post" action="os" enctype="multipart/form-data">
<input type="hidden" name="method" value="importapply">
<table>
<tr><td><label for="file"><%= ResourceFile.getString(bundle, "protObjFileNameLabel") %></label></td>
<td><input type="file" id="file" name="file" class=<%= WPMUtil.REQ_CLASS %>></td></tr>
<tr><td colspan="2"><input type="checkbox" id="creategrp" name="creategrp" <%= objectbean.isCreateGroups() ? "checked" : "" %>>
<label for="creategrp"><%= ResourceFile.getString(bundle, "createGroupsLabel") %></label></td></tr>
<tr><td><label for="regcont"><%= ResourceFile.getString(bundle, "regContainerLabel") %></label></td>
<td><input type="text" id="regcont" name="regcont" size="50" value="<%= HglUtil.encodeHtml(objectbean.getRegCont()) %>" class=<%= !objectbean.isCreateGroups() || objectbean.isRegContValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="key"><%= ResourceFile.getString(bundle, "keyLabel") %></label></td>
<td><input type="password" id="key" name="key"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doImportPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='os?method=browse'">
</form>
</body>
</html>
