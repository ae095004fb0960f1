<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.ObjectBean" %><%
    ObjectBean objectbean = (ObjectBean) session.getAttribute("objectbean");
    String id = HglUtil.encodeHtml(objectbean.getId());
    String title = ResourceFile.getString(bundle, "exportObjectTitle");
%>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<form name="exportform" method="post" action="os">
<input type="hidden" name="method" value="exportapply">
<input type="hidden" name="id" value="<%= id %>">
<table>
<tr><td><%= ResourceFile.getString(bundle, "protObjIdLabel") %></td><td><b><%= id %></b></td></tr>
<tr><td colspan="2"><input type="checkbox" id="recursive" name="recursive">
<label for="recursive"><%= ResourceFile.getString(bundle, "exportRecursivePB") %></label></td></tr>
<tr><td><label for="key"><%= ResourceFile.getString(bundle, "keyLabel") %></label></td>
<td><input type="password" id="key" name="key"></td></tr>
<tr><td><label for="vkey"><%= ResourceFile.getString(bundle, "vkeyLabel") %></label></td>
<td><input type="password" id="vkey" name="vkey"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "exportPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='os?method=props&id=<%= HglUtil.encodeURL(objectbean.getId()) %>'">
</form>
</body>
</html>
