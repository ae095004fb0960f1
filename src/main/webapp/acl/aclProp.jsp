<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.AclBean, com.syrerio.pdconsole.pdadmin.beans.AclEntryBean" %><%
    AclBean aclbean = (AclBean) session.getAttribute("aclbean");
    String id = HglUtil.encodeHtml(aclbean.getId());
    String idURL = HglUtil.encodeURL(aclbean.getId());
    ArrayList entries = aclbean.getEntries();
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "aclPropTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "aclPropTitle") %></h2>
<%= aclbean.getTabs().toString(dir) %>
<form name="aclform" method="post" action="acl">
<input type="hidden" name="method" value="modify">
<input type="hidden" name="id" value="<%= id %>">
<table>
<tr><td><%= ResourceFile.getString(bundle, "aclNameLabel") %></td><td><b><%= id %></b></td></tr>
<tr><td><label for="description"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="description" name="description" size="50" value="<%= HglUtil.encodeHtml(aclbean.getDescription()) %>"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "applyPB") %>">
</form>
<h3><%= ResourceFile.getString(bundle, "entryLabel") %></h3>
<form name="entryform" method="post" action="acl">
<input type="hidden" name="method" value="entryremove">
<input type="hidden" name="id" value="<%= id %>">
<table border="1">
<tr><th><%= ResourceFile.getString(bundle, "selectLabel") %></th><th><%= ResourceFile.getString(bundle, "entryTypeLabel") %></th>
<th><%= ResourceFile.getString(bundle, "entryNameLabel") %></th><th><%= ResourceFile.getString(bundle, "permsLabel") %></th></tr>
<% for (int i = 0; entries != null && i < entries.size(); i++) {
       AclEntryBean entry = (AclEntryBean) entries.get(i);
       boolean named = entry.getType() == AclEntryBean.USER || entry.getType() == AclEntryBean.GROUP;
       String link = "acl?method=entryprops&id=" + idURL + "&entrytype=" + entry.getTypeString() + "&entryid=" + HglUtil.encodeURL(entry.getId()); %>
<tr><td><input type="checkbox" name="entries" value="<%= HglUtil.encodeHtml(entry.getTypeString() + " " + entry.getId()) %>"></td>
<td><a href="<%= HglUtil.encodeHtml(link) %>"><%= ResourceFile.getString(bundle, entry.getTypeString()) %></a></td>
<td><%= named ? HglUtil.encodeHtml(entry.getId()) : entry.getId() %></td>
<td><%= HglUtil.encodeHtml(entry.getPermString()) %></td></tr>
<% } %>
</table>
<input type="button" value="<%= ResourceFile.getString(bundle, "createPB") %>" onclick="location='acl?method=entrycreate&new=true&id=<%= idURL %>'">
<input type="submit" value="<%= ResourceFile.getString(bundle, "removePB") %>">
</form>
<p>
<a href="acl?method=delete&id=<%= idURL %>"><%= ResourceFile.getString(bundle, "deletePB") %></a>
<a href="acl?method=clone"><%= ResourceFile.getString(bundle, "clonePB") %></a>
<a href="acl?method=export&id=<%= idURL %>"><%= ResourceFile.getString(bundle, "exportPB") %></a>
<a href="acl?method=list"><%= ResourceFile.getString(bundle, "aclListTitle") %></a>
</p>
</body>
</html>
