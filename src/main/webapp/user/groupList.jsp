<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.UserMembershipBean" %><%
    UserMembershipBean bean = UserMembershipBean.getBean(request);
    ArrayList groups = bean.getGroups();
%>
<% setPortalHelp(session, bean.getHelpPage(), bean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= bean.getTitle() %></title></head>
<body>
<h2><%= bean.getTitle() %></h2>
<%= bean.getTabs().toString(dir) %>
<p><%= ResourceFile.getString(bundle, "userIdLabel") %>: <%= HglUtil.encodeHtml(bean.getId()) %></p>
<form name="groupsform" method="post" action="user">
<input type="hidden" name="method" value="removegroups">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(bean.getId()) %>">
<p><%= ResourceFile.getString(bundle, "groupListMsg") %></p>
<table>
<tr><th><%= ResourceFile.getString(bundle, "selectLabel") %></th><th><%= ResourceFile.getString(bundle, "groupNameLabel") %></th></tr>
<% if (groups != null) for (int i = 0; i < groups.size(); i++) { String g = (String) groups.get(i); %>
<tr><td><input type="checkbox" name="groups" value="<%= HglUtil.encodeHtml(g) %>" id="g<%= i %>"></td><td><label for="g<%= i %>"><%= HglUtil.encodeHtml(g) %></label></td></tr>
<% } %>
</table>
<input type="button" value="<%= ResourceFile.getString(bundle, "addPB") %>" onclick="location='user?method=addgroup&new=true&id=<%= java.net.URLEncoder.encode(bean.getId(), "UTF-8") %>'">
<input type="submit" value="<%= ResourceFile.getString(bundle, "removePB") %>">
</form>
</body>
</html>
