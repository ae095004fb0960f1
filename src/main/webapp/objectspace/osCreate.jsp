<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.ObjectBean" %><%
    ObjectBean objectbean = (ObjectBean) session.getAttribute("objectbean");
    String objtype = "os".equals(request.getParameter("objtype")) ? "os" : "po";
    String title = ResourceFile.getString(bundle, objtype.equals("os") ? "osCreateTitle" : "poCreateTitle");
    String id = objectbean == null ? "" : HglUtil.encodeHtml(objectbean.getId());
    String desc = objectbean == null ? "" : HglUtil.encodeHtml(objectbean.getDescription());
    boolean valid = objectbean == null || objectbean.getIdValid();
%>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<form name="createform" method="post" action="os">
<input type="hidden" name="method" value="createapply">
<input type="hidden" name="objtype" value="<%= objtype %>">
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "objectPathLabel") %></label></td>
<td><input type="text" id="id" name="id" size="50" value="<%= id == null ? "" : id %>" class=<%= valid ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" name="desc" size="50" value="<%= desc == null ? "" : desc %>"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doCreatePB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='os?method=browse'">
</form>
</body>
</html>
