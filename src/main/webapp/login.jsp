<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.common.beans.LoginBean" %><%
    LoginBean loginbean = LoginBean.getLoginBean(request, response);
%>
<html dir="<%= loginbean.getTextDirection() %>">
<head><title><%= ResourceFile.getString(bundle, "loginTitle") %></title>
<script>
// After a sign-out the menu frame drops its tree.
if (window.parent && window.parent.frames["menu"] && window.parent != window) window.parent.frames["menu"].location = "menu.jsp";
</script>
</head>
<body>
<h2><%= ResourceFile.getString(bundle, "loginTitle") %></h2>
<form name="loginform" method="post" action="auth">
<input type="hidden" name="method" value="login">
<table>
<tr><td><label for="userid"><%= ResourceFile.getString(bundle, "userIdLabel") %></label></td>
<td><input type="text" id="userid" name="userid" value="<%= HglUtil.encodeHtml(loginbean.getId()) %>" class=<%= loginbean.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="password"><%= ResourceFile.getString(bundle, "pwdLabel") %></label></td>
<td><input type="password" id="password" name="password" class=<%= loginbean.isPwdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<tr><td><label for="domain"><%= ResourceFile.getString(bundle, "secDomainNameLabel") %></label></td>
<td><input type="text" id="domain" name="domain" value="<%= HglUtil.encodeHtml(loginbean.getDomain()) %>"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "loginPB") %>">
</form>
</body>
</html>
