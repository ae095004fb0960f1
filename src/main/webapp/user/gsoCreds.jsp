<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.UserCredsBean, com.syrerio.pd.jadmin.PDSSOCred" %><%
    UserCredsBean bean = (UserCredsBean) session.getAttribute("usercredsbean");
    ArrayList creds = bean.getCreds();
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "userPropTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "userPropTitle") %></h2>
<%= bean.getTabs().toString(dir) %>
<p><%= ResourceFile.getString(bundle, "userIdLabel") %>: <%= HglUtil.encodeHtml(bean.getId()) %></p>
<form name="credsform" method="post" action="user">
<input type="hidden" name="method" value="credsdelete">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(bean.getId()) %>">
<% if (creds == null || creds.size() == 0) { %>
<p><%= ResourceFile.getString(bundle, "userHasNoGsoCredsMsg") %></p>
<% } else { %>
<p><%= ResourceFile.getString(bundle, "usersGsoCredsMsg") %></p>
<table>
<tr><th><%= ResourceFile.getString(bundle, "selectLabel") %></th><th><%= ResourceFile.getString(bundle, "gsoNameLabel") %></th><th><%= ResourceFile.getString(bundle, "gsoTypeLabel") %></th><th><%= ResourceFile.getString(bundle, "ssoIdLabel") %></th></tr>
<% for (int i = 0; i < creds.size(); i++) { PDSSOCred c = (PDSSOCred) creds.get(i); %>
<tr><td><input type="checkbox" name="creds" id="c<%= i %>" value="<%= HglUtil.encodeHtml(UserCredsBean.encodeGSOInfo(c.getResourceId(), c.getResourceType())) %>"></td>
<td><label for="c<%= i %>"><%= HglUtil.encodeHtml(c.getResourceId()) %></label></td>
<td><%= ResourceFile.getString(bundle, "Web Resource".equals(c.getResourceType()) ? "gsoType" : "gsoGroupType") %></td>
<td><%= HglUtil.encodeHtml(c.getUser()) %></td></tr>
<% } %>
</table>
<% } %>
<input type="button" value="<%= ResourceFile.getString(bundle, "createPB") %>" onclick="location='user?method=credcreate&new=true&id=<%= java.net.URLEncoder.encode(bean.getId(), "UTF-8") %>'">
<% if (creds != null && creds.size() > 0) { %>
<input type="submit" value="<%= ResourceFile.getString(bundle, "deletePB") %>">
<% } %>
</form>
</body>
</html>
