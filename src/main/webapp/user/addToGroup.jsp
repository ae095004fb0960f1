<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.UserAddToGroupsBean, com.syrerio.pdconsole.common.beans.MsgBean" %><%
    UserAddToGroupsBean bean = UserAddToGroupsBean.getRequestBean(request);
    HglSelect grouplist = bean.getGroupList();
    MsgBean msg = bean.getMsgBean();
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "addUserToGroupTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "addUserToGroupTitle") %></h2>
<% if (msg != null) { %><%= msg.getText() %><% } %>
<p><%= ResourceFile.getString(bundle, "userIdLabel") %>: <%= HglUtil.encodeHtml(bean.getId()) %></p>
<form name="groupsform" method="post" action="user">
<input type="hidden" name="method" value="groupsearchapply">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(bean.getId()) %>">
<table>
<tr><td><label for="filter"><%= ResourceFile.getString(bundle, "groupNameLabel") %></label></td>
<td><input type="text" id="filter" name="filter" value="<%= HglUtil.encodeHtml(bean.getFilter()) %>" class=<%= bean.isFilterValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="max"><%= ResourceFile.getString(bundle, "maxLoadLabel") %></label></td>
<td><input type="text" id="max" name="max" value="<%= HglUtil.encodeHtml(bean.getMax()) %>" class=<%= bean.isMaxValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
</table>
<input type="button" value="<%= ResourceFile.getString(bundle, "searchPB") %>" onclick="this.form.method.value='groupsearchapply'; this.form.submit();">
<% if (bean.showResults() && grouplist != null) { %>
<%= grouplist.toString() %>
<input type="button" value="<%= ResourceFile.getString(bundle, "doAddPB") %>" onclick="this.form.method.value='addtogroupsapply'; this.form.submit();">
<% } %>
<input type="button" value="<%= ResourceFile.getString(bundle, "backPB") %>" onclick="location='user?method=groups&id=<%= java.net.URLEncoder.encode(bean.getId(), "UTF-8") %>'">
</form>
</body>
</html>
