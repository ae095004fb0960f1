<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.common.beans.UserCareBean" %><%
    UserCareBean bean = (UserCareBean) session.getAttribute("usercarebean");
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "userCareTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "userCareTitle") %></h2>
<form name="pwdform" method="post" action="<%= bean.getServlet() %>">
<input type="hidden" name="method" value="setpwd">
<table>
<tr><td><%= ResourceFile.getString(bundle, "userIdLabel") %></td><td><%= HglUtil.encodeHtml(bean.getId()) %></td></tr>
<tr><td><label for="oldpassword"><%= ResourceFile.getString(bundle, "currentPwdLabel") %></label></td>
<td><input type="password" id="oldpassword" name="oldpassword" value="<%= HglUtil.encodeHtml(bean.getCurrentPwd()) %>" class=<%= bean.isCurrentPwdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.isCurrentPwdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="password"><%= ResourceFile.getString(bundle, "newPwdLabel") %></label></td>
<td><input type="password" id="password" name="password" value="<%= HglUtil.encodeHtml(bean.getNewPwd()) %>" class=<%= bean.isNewPwdValid() && bean.isPwdMatch() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.isNewPwdValid() && bean.isPwdMatch() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="verifypwd"><%= ResourceFile.getString(bundle, "verifyNewPwdLabel") %></label></td>
<td><input type="password" id="verifypwd" name="verifypwd" value="<%= HglUtil.encodeHtml(bean.getNewVPwd()) %>" class=<%= bean.isNewVPwdValid() && bean.isPwdMatch() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.isNewVPwdValid() && bean.isPwdMatch() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "changeUserPB") %>">
</form>
</body>
</html>
