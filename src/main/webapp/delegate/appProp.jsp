<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.delegate.beans.RoleBean" %><%
    RoleBean bean = RoleBean.getBean(request);
    boolean create = bean.isCreate();
    Collection objperms = bean.getObjectPerms();
    String id = java.net.URLEncoder.encode(bean.getName(), "UTF-8");
%>
<% setPortalHelp(session, bean.getHelpPage(), bean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= bean.getTitle() %></title>
<script>
// The role's objects and permissions are the options of the list objperms ("object - permissions").
function addObjPerm(form) {
    if (form.objid.value.length == 0) return;
    var text = form.objid.value + " - " + form.objperm.value;
    form.objperms.options[form.objperms.length] = new Option(text, text);
    form.objid.value = "";
    form.objperm.value = "";
}
function removeObjPerms(list) {
    for (var i = list.length - 1; i >= 0; i--) {
        if (list.options[i].selected) list.options[i] = null;
    }
}
// Every entry of the list is posted.
function selectAll(list) {
    for (var i = 0; i < list.length; i++) list.options[i].selected = true;
}
</script>
</head>
<body>
<h2><%= bean.getTitle() %></h2>
<form name="roleform" method="post" action="delegate" onsubmit="selectAll(this.objperms);">
<input type="hidden" name="method" value="<%= bean.getMethod() %>">
<table>
<tr><td><label for="roleid"><%= ResourceFile.getString(bundle, "roleNameLabel") %></label></td>
<% if (create) { %>
<td><input type="text" id="roleid" name="roleid" value="<%= HglUtil.encodeHtml(bean.getName()) %>" class=<%= bean.isNameValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.isNameValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<% } else { %>
<td><input type="text" id="roleid" name="roleid" value="<%= HglUtil.encodeHtml(bean.getName()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<% } %>
<tr><td><label for="description"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="description" name="description" value="<%= HglUtil.encodeHtml(bean.getDescription()) %>"></td></tr>
<% if (create) { %>
<tr><td><label for="reguid"><%= ResourceFile.getString(bundle, "regContainerLabel") %></label></td>
<td><input type="text" id="reguid" name="reguid" value="<%= HglUtil.encodeHtml(bean.getRegId()) %>" class=<%= bean.isRegIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.isRegIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<% } %>
<tr><td><label for="objperms"><%= ResourceFile.getString(bundle, "objPermsLabel") %></label></td>
<td><select id="objperms" name="objperms" multiple size="6">
<% if (objperms != null) for (Iterator it = objperms.iterator(); it.hasNext();) { AttrValue av = (AttrValue) it.next(); String text = av.attrname + " - " + av.value; %>
<option value="<%= HglUtil.encodeHtml(text) %>"><%= HglUtil.encodeHtml(text) %></option>
<% } %>
</select><br>
<input type="button" value="<%= ResourceFile.getString(bundle, "removePB") %>" onclick="removeObjPerms(this.form.objperms);"></td></tr>
<tr><td><label for="objid"><%= ResourceFile.getString(bundle, "objIdLabel") %></label></td>
<td><input type="text" id="objid"></td></tr>
<tr><td><label for="objperm"><%= ResourceFile.getString(bundle, "permsLabel") %></label></td>
<td><input type="text" id="objperm"> <input type="button" value="<%= ResourceFile.getString(bundle, "doAddPB") %>" onclick="addObjPerm(this.form);"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, create ? "doCreatePB" : "applyPB") %>">
</form>
<% if (!create) { %>
<ul>
<li><a href="delegate?method=roleactivate&roleid=<%= id %>&new=true"><%= ResourceFile.getString(bundle, "activateRoleLabel") %></a></li>
<li><a href="delegate?method=roledeactivate&roleid=<%= id %>&new=true"><%= ResourceFile.getString(bundle, "deactivateRoleLabel") %></a></li>
<% if (bean.canDelete()) { %>
<li><a href="delegate?method=deleterole"><%= ResourceFile.getString(bundle, "deleteRoleTitle") %></a></li>
<% } %>
</ul>
<% } %>
</body>
</html>
