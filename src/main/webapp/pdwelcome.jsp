<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.common.beans.LoginBean" %><%
    LoginBean loginbean = LoginBean.getLoginBean(request, response);
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "workAreaTitle") %></title>
<script>
// The menu frame builds its tree for the new sign-in.
if (window.parent && window.parent.frames["menu"]) window.parent.frames["menu"].location = "menu.jsp";
</script>
</head>
<body>
<h2><%= ResourceFile.getString(bundle, "workAreaTitle") %></h2>
<% if (loginbean.isContextValid()) { %>
<p><%= ResourceFile.getString(bundle, "userIdLabel") %> <b><%= HglUtil.encodeHtml(loginbean.getId()) %></b></p>
<p><%= ResourceFile.getString(bundle, "currentDomainLabel") %> <b><%= HglUtil.encodeHtml(loginbean.getRealDomain()) %></b></p>
<p><a href="auth?method=logout" target="work"><%= ResourceFile.getString(bundle, "logoutLabel") %></a></p>
<% } else { %>
<p><a href="login.jsp"><%= ResourceFile.getString(bundle, "loginPB") %></a></p>
<% } %>
</body>
</html>
