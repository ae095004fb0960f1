<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.AclEntryBean, com.syrerio.pdconsole.pdadmin.beans.ActionGroupBean, com.syrerio.pdconsole.pdadmin.beans.ActionBean" %><%
    AclEntryBean entry = (AclEntryBean) session.getAttribute("aclentrybean");
    boolean create = entry.isCreate();
    String aclid = HglUtil.encodeHtml(entry.getAclId());
    ActionGroupBean[] groups = entry.getActionGroups();
%>
<% setPortalHelp(session, entry.getHelpPage(), entry.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= entry.getTitle() %></title>
<script>
// The entry name is only needed for a user or group entry.
function typeSelected(sel) {
    var t = sel.options[sel.selectedIndex].value;
    document.entryform.entryid.disabled = (t == "anyotherStr" || t == "unauthStr");
}
</script>
</head>
<body>
<h2><%= entry.getTitle() %></h2>
<form name="entryform" method="post" action="acl">
<input type="hidden" name="method" value="<%= create ? "entrycreateapply" : "entrymodify" %>">
<input type="hidden" name="id" value="<%= aclid %>">
<p><%= ResourceFile.getString(bundle, "aclNameLabel") %>: <b><%= aclid %></b></p>
<%= entry.getHglTypeObject().toString() %>
<% if (create) { %>
<p><label for="entryid"><%= ResourceFile.getString(bundle, "entryNameLabel") %></label><br>
<input type="text" id="entryid" name="entryid" value="<%= entry.getId() == null ? "" : HglUtil.encodeHtml(entry.getId()) %>" class=<%= entry.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></p>
<% } else if (entry.getType() == AclEntryBean.USER || entry.getType() == AclEntryBean.GROUP) { %>
<p><%= ResourceFile.getString(bundle, "entryNameLabel") %>: <b><%= HglUtil.encodeHtml(entry.getId()) %></b></p>
<% } %>
<h3><%= ResourceFile.getString(bundle, "permsLabel") %></h3>
<% for (int g = 0; groups != null && g < groups.length; g++) {
       ActionBean[] actions = groups[g].getActions(); %>
<fieldset><legend><%= ResourceFile.getString(bundle, "actionGroupHeader") %>: <%= HglUtil.encodeHtml(groups[g].getId()) %></legend>
<% if (actions == null) { %><%= ResourceFile.getString(bundle, "noActionsLabel") %><% } %>
<% for (int a = 0; actions != null && a < actions.length; a++) {
       String value = actions[a].getId() + " " + groups[g].getId();
       String fid = "a" + g + "_" + a; %>
<input type="checkbox" id="<%= fid %>" name="actions" value="<%= HglUtil.encodeHtml(value) %>" <%= actions[a].isSelected() ? "checked" : "" %>>
<label for="<%= fid %>"><%= HglUtil.encodeHtml(actions[a].getId()) %> <%= HglUtil.encodeHtml(actions[a].getDescription()) %></label><br>
<% } %>
</fieldset>
<% } %>
<input type="submit" value="<%= ResourceFile.getString(bundle, create ? "doCreatePB" : "applyPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='acl?method=props&id=<%= HglUtil.encodeURL(entry.getAclId()) %>'">
</form>
</body>
</html>
