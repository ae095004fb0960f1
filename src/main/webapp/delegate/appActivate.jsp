<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.delegate.beans.RoleActivationBean" %><%
    RoleActivationBean bean = RoleActivationBean.getBean(request);
    String title = ResourceFile.getString(bundle, bean.isActivate() ? "roleActivateTitle" : "roleDeactivateTitle");
%>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<%= bean.getMsg() %>
<form name="activateform" method="post" action="delegate">
<input type="hidden" name="method" value="<%= bean.isActivate() ? "roleactivateapply" : "roledeactivateapply" %>">
<input type="hidden" name="roleid" value="<%= HglUtil.encodeHtml(bean.getRoleId()) %>">
<table>
<tr><td><%= ResourceFile.getString(bundle, "roleNameLabel") %></td><td><a href="delegate?method=roleprops&roleid=<%= java.net.URLEncoder.encode(bean.getRoleId(), "UTF-8") %>"><%= HglUtil.encodeHtml(bean.getRoleId()) %></a></td></tr>
<tr><td><label for="domainid"><%= ResourceFile.getString(bundle, "delDomainNameLabel") %></label></td>
<td><input type="text" id="domainid" name="domainid" value="<%= HglUtil.encodeHtml(bean.getDomainId()) %>" class=<%= bean.getDomainIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.getDomainIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "okPB") %>">
</form>
</body>
</html>
