<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.UserAddToGroupsBean, com.syrerio.pdconsole.pdadmin.beans.UserPDBean, com.syrerio.pdconsole.common.beans.MsgBean" %><%
    UserAddToGroupsBean bean = UserAddToGroupsBean.getRequestBean(request);
    UserPDBean userpdbean = (UserPDBean) session.getAttribute("userpdbean");
    HglDualList dual = bean.getDualGroupList();
    MsgBean msg = bean.getMsgBean();
    String submit = dual != null ? "preSubmit(this.form.currentList); " : "";
%>
<% setPortalHelp(session, userpdbean.getHelpPage(), userpdbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= userpdbean.getTitle() %></title></head>
<body>
<h2><%= userpdbean.getTitle() %></h2>
<h3><%= ResourceFile.getString(bundle, "createUserGroupMemTitle") %></h3>
<% if (msg != null) { %><%= msg.getText() %><% } %>
<p><%= ResourceFile.getString(bundle, "userSearchGroupsMsg") %></p>
<form name="groupsform" method="post" action="user">
<input type="hidden" name="method" value="groupsearchapply">
<table>
<tr><td><label for="filter"><%= ResourceFile.getString(bundle, "groupNameLabel") %></label></td>
<td><input type="text" id="filter" name="filter" value="<%= HglUtil.encodeHtml(bean.getFilter()) %>" class=<%= bean.isFilterValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="max"><%= ResourceFile.getString(bundle, "maxLoadLabel") %></label></td>
<td><input type="text" id="max" name="max" value="<%= HglUtil.encodeHtml(bean.getMax()) %>" class=<%= bean.isMaxValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
</table>
<input type="button" value="<%= ResourceFile.getString(bundle, "searchPB") %>" onclick="<%= submit %>this.form.method.value='groupsearchapply'; this.form.submit();">
<% if (dual != null) { %>
<%= dual.toString() %>
<% } else { %>
<p><%= ResourceFile.getString(bundle, "userMembershipLabel") %></p>
<% String[] groups = userpdbean.getGroups(); if (groups != null) for (int i = 0; i < groups.length; i++) { %>
<input type="hidden" name="currentList" value="<%= HglUtil.encodeHtml(groups[i]) %>"><%= HglUtil.encodeHtml(groups[i]) %><br>
<% } %>
<% } %>
<input type="button" value="<%= ResourceFile.getString(bundle, "okPB") %>" onclick="<%= submit %>this.form.method.value='selectgroupsdone'; this.form.submit();">
</form>
</body>
</html>
