<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.GSOCredCreateBean" %><%
    GSOCredCreateBean bean = (GSOCredCreateBean) session.getAttribute("gsocredcreatebean");
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "credCreateTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "credCreateTitle") %></h2>
<p><%= ResourceFile.getString(bundle, "userIdLabel") %>: <%= HglUtil.encodeHtml(bean.getUserId()) %></p>
<form name="credform" method="post" action="user">
<input type="hidden" name="method" value="credcreateapply">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(bean.getUserId()) %>">
<table>
<tr><td><%= ResourceFile.getString(bundle, "gsoTypeLabel") %></td>
<td><input type="radio" id="gso" name="gsotype" value="gso" <%= bean.getType() ? "checked" : "" %>><label for="gso"><%= ResourceFile.getString(bundle, "createGsoTypeLabel") %></label>
<input type="radio" id="gsogroup" name="gsotype" value="gsogroup" <%= bean.getType() ? "" : "checked" %>><label for="gsogroup"><%= ResourceFile.getString(bundle, "createGsoGroupTypeLabel") %></label></td></tr>
<tr><td><label for="gsoid"><%= ResourceFile.getString(bundle, "gsoNameLabel") %></label></td>
<td><input type="text" id="gsoid" name="gsoid" value="<%= HglUtil.encodeHtml(bean.getGSOId()) %>" class=<%= bean.isGSOIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.isGSOIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="ssouserid"><%= ResourceFile.getString(bundle, "ssoIdLabel") %></label></td>
<td><input type="text" id="ssouserid" name="ssouserid" value="<%= HglUtil.encodeHtml(bean.getSSOId()) %>" class=<%= bean.isSSOIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.isSSOIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="pwd"><%= ResourceFile.getString(bundle, "pwdLabel") %></label></td>
<td><input type="password" id="pwd" name="pwd" value="<%= HglUtil.encodeHtml(bean.getPwd()) %>" class=<%= bean.isPwdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.isPwdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="vpwd"><%= ResourceFile.getString(bundle, "vpwdLabel") %></label></td>
<td><input type="password" id="vpwd" name="vpwd" value="<%= HglUtil.encodeHtml(bean.getVPwd()) %>" class=<%= bean.isVPwdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.isVPwdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doCreatePB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='user?method=creds&id=<%= java.net.URLEncoder.encode(bean.getUserId(), "UTF-8") %>'">
</form>
</body>
</html>
