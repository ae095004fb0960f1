<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.ObjectBean" %><%
    ObjectBean objectbean = (ObjectBean) session.getAttribute("objectbean");
    String id = HglUtil.encodeHtml(objectbean.getId());
    String uid = HglUtil.encodeURL(objectbean.getId());
    String treename = request.getParameter("treename");
    String title = ResourceFile.getString(bundle, "protObjTitle");
    // Attached ACL, POP and rule: label key, id, attach/detach method suffix, servlet.
    String[][] attached = {
        { "attachAclLabel", objectbean.getAcl(), "acl", "acl" },
        { "attachPopLabel", objectbean.getPop(), "pop", "pop" },
        { "attachRuleLabel", objectbean.getRule(), "rule", "rule" } };
%>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<%= objectbean.getTabs().toString(dir) %>
<form name="propform" method="post" action="os">
<input type="hidden" name="method" value="modify">
<input type="hidden" name="id" value="<%= id %>">
<input type="hidden" name="aclid" value="<%= HglUtil.encodeHtml(objectbean.getAcl()) %>">
<input type="hidden" name="popid" value="<%= HglUtil.encodeHtml(objectbean.getPop()) %>">
<table>
<tr><td><%= ResourceFile.getString(bundle, "protObjIdLabel") %></td><td><b><%= id %></b></td></tr>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" name="desc" size="50" value="<%= HglUtil.encodeHtml(objectbean.getDescription()) %>"></td></tr>
<tr><td colspan="2"><input type="checkbox" id="ispolicyattachable" name="ispolicyattachable" <%= objectbean.getPolicyAttachableSelected() %>>
<label for="ispolicyattachable"><%= ResourceFile.getString(bundle, "policyAttachableLabel") %></label></td></tr>
<% for (int i = 0; i < attached.length; i++) {
       String a = attached[i][1]; %>
<tr><td><%= ResourceFile.getString(bundle, attached[i][0]) %></td>
<td><% if (a != null && a.length() > 0) { %><a href="<%= attached[i][3] %>?method=props&id=<%= HglUtil.encodeURL(a) %>"><%= HglUtil.encodeHtml(a) %></a>
<input type="button" value="<%= ResourceFile.getString(bundle, "detachPB") %>" onclick="location='os?method=detach<%= attached[i][2] %>&id=<%= uid %>'"><% } %>
<input type="button" value="<%= ResourceFile.getString(bundle, "attachPB") %>" onclick="location='os?method=attach<%= attached[i][2] %>&id=<%= uid %>'"></td></tr>
<% } %>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "applyPB") %>">
</form>
<p>
<a href="os?method=delete&id=<%= uid %>&treename=<%= treename == null ? "" : HglUtil.encodeURL(treename) %>"><%= ResourceFile.getString(bundle, "deletePB") %></a>
<a href="os?method=export&id=<%= uid %>"><%= ResourceFile.getString(bundle, "exportPB") %></a>
<a href="os?method=create&objtype=po&new=true&id=<%= uid %>"><%= ResourceFile.getString(bundle, "createPOMI") %></a>
<a href="os?method=browse"><%= ResourceFile.getString(bundle, "browseMI") %></a>
</p>
</body>
</html>
