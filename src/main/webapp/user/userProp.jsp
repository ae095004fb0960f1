<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.UserPDBean" %><%
    UserPDBean userpdbean = (UserPDBean) session.getAttribute("userpdbean");
    boolean create = userpdbean.isCreate();
    boolean imp = userpdbean.isImport();
    boolean edit = !create && !imp;
    String id = userpdbean.getId();
    String first = "<tr><td><label for=\"ldapcn\">" + userpdbean.getFirstNameLabel(request) + "</label></td>"
        + (create ? "<td><input type=\"text\" id=\"ldapcn\" name=\"ldapcn\" value=\"" + HglUtil.encodeHtml(userpdbean.getFirstName()) + "\" class="
              + (userpdbean.isFirstNameValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS) + "> " + (userpdbean.isFirstNameValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE) + "</td></tr>"
                  : "<td><input type=\"text\" id=\"ldapcn\" value=\"" + HglUtil.encodeHtml(userpdbean.getFirstName()) + "\" class=" + WPMUtil.RO_CLASS + "></td></tr>");
    String last = "<tr><td><label for=\"ldapsn\">" + userpdbean.getLastNameLabel(request) + "</label></td>"
        + (create ? "<td><input type=\"text\" id=\"ldapsn\" name=\"ldapsn\" value=\"" + HglUtil.encodeHtml(userpdbean.getLastName()) + "\" class="
              + (userpdbean.isLastNameValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS) + "> " + (userpdbean.isLastNameValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE) + "</td></tr>"
                  : "<td><input type=\"text\" id=\"ldapsn\" value=\"" + HglUtil.encodeHtml(userpdbean.getLastName()) + "\" class=" + WPMUtil.RO_CLASS + "></td></tr>");
%>
<% setPortalHelp(session, userpdbean.getHelpPage(), userpdbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= userpdbean.getTitle() %></title></head>
<body>
<h2><%= userpdbean.getTitle() %></h2>
<% if (edit) { %><%= userpdbean.getTabString(dir) %><% } %>
<form name="userform" method="post" action="user">
<input type="hidden" name="method" value="<%= create ? "createapply" : (imp ? "importapply" : "modify") %>">
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "userIdLabel") %></label></td>
<% if (edit) { %>
<td><input type="text" id="id" name="id" value="<%= HglUtil.encodeHtml(id) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<% } else { %>
<td><input type="text" id="id" name="id" value="<%= HglUtil.encodeHtml(id) %>" class=<%= userpdbean.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= userpdbean.isIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<% } %>
<% if (!imp) { %><%= userpdbean.isCNFirst() ? first + last : last + first %><% } %>
<tr><td><label for="ldapdn"><%= ResourceFile.getString(bundle, "ldapdnUserLabel") %></label></td>
<% if (edit) { %>
<td><input type="text" id="ldapdn" value="<%= HglUtil.encodeHtml(userpdbean.getRegUID()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<% } else { %>
<td><input type="text" id="ldapdn" name="ldapdn" value="<%= HglUtil.encodeHtml(userpdbean.getRegUID()) %>" class=<%= userpdbean.isRegUIDValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= userpdbean.isRegUIDValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<% } %>
<% if (!imp) { %>
<tr><td><label for="pwd"><%= ResourceFile.getString(bundle, "pwdLabel") %></label></td>
<td><input type="password" id="pwd" name="pwd" value="<%= HglUtil.encodeHtml(userpdbean.getPassword()) %>" class=<%= userpdbean.isPasswordFieldValid() ? (create ? WPMUtil.REQ_CLASS : "\"\"") : WPMUtil.ERR_CLASS %>><% if (create || !userpdbean.isPasswordFieldValid()) { %> <%= userpdbean.isPasswordFieldValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %><% } %></td></tr>
<tr><td><label for="vpwd"><%= ResourceFile.getString(bundle, "vpwdLabel") %></label></td>
<td><input type="password" id="vpwd" name="vpwd" value="<%= HglUtil.encodeHtml(userpdbean.getVPassword()) %>" class=<%= userpdbean.isVPasswordValid() ? (create ? WPMUtil.REQ_CLASS : "\"\"") : WPMUtil.ERR_CLASS %>><% if (create || !userpdbean.isVPasswordValid()) { %> <%= userpdbean.isVPasswordValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %><% } %></td></tr>
<tr><td><label for="description"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="description" name="description" value="<%= HglUtil.encodeHtml(userpdbean.getDescription()) %>"></td></tr>
<% } %>
<tr><td><label for="accountvalid"><%= ResourceFile.getString(bundle, "acctValidLabel") %></label></td>
<td><input type="checkbox" id="accountvalid" name="accountvalid" <%= userpdbean.isAccountValid() ? "checked" : "" %>></td></tr>
<tr><td><label for="pwdvalid"><%= ResourceFile.getString(bundle, "pwdValidLabel") %></label></td>
<td><input type="checkbox" id="pwdvalid" name="pwdvalid" <%= userpdbean.isPasswordValid() ? "checked" : "" %>></td></tr>
<% if (userpdbean.showGSO()) { %>
<tr><td><label for="isgsouser"><%= ResourceFile.getString(bundle, "isGSOUserLabel") %></label></td>
<td><input type="checkbox" id="isgsouser" name="isgsouser" <%= userpdbean.isGSOUser() ? "checked" : "" %>></td></tr>
<% } %>
<% if (create) { %>
<tr><td><label for="nopwdpolicy"><%= ResourceFile.getString(bundle, "noPwdPolicyLabel") %></label></td>
<td><input type="checkbox" id="nopwdpolicy" name="nopwdpolicy" <%= userpdbean.isNoPwdPolicy() ? "checked" : "" %>></td></tr>
<tr><td><%= ResourceFile.getString(bundle, "createUserGroupMemTitle") %></td>
<td><% String[] groups = userpdbean.getGroups(); if (groups != null) for (int i = 0; i < groups.length; i++) { %><%= HglUtil.encodeHtml(groups[i]) %><br><% } %>
<input type="button" value="<%= ResourceFile.getString(bundle, "groupsPB") %>" onclick="this.form.method.value='selectgroups'; this.form.submit();"></td></tr>
<% } %>
<% if (edit) { %>
<tr><td><%= ResourceFile.getString(bundle, "userLastLoginLabel") %></td><td><%= userpdbean.getLastLogin(request.getLocale()) %></td></tr>
<tr><td><%= ResourceFile.getString(bundle, "userLastPasswordChangeLabel") %></td><td><%= userpdbean.getLastPasswordChange(request.getLocale()) %></td></tr>
<% } %>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, create ? "doCreatePB" : (imp ? "doImportPB" : "applyPB")) %>">
<% if (edit) { %>
<input type="button" value="<%= ResourceFile.getString(bundle, "deletePB") %>" onclick="location='user?method=delete&id=<%= java.net.URLEncoder.encode(id, "UTF-8") %>'">
<% } %>
</form>
</body>
</html>
