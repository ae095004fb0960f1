<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.SecureDomainBean" %><%
    SecureDomainBean securedomainbean = (SecureDomainBean) session.getAttribute("securedomainbean");
    boolean create = securedomainbean.isCreate();
%>
<% setPortalHelp(session, securedomainbean.getHelpPage(), securedomainbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= securedomainbean.getTitle() %></title></head>
<body>
<h2><%= securedomainbean.getTitle() %></h2>
<form name="domainform" method="post" action="domain">
<input type="hidden" name="method" value="<%= securedomainbean.getNewMethod() %>">
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "secDomainNameLabel") %></label></td>
<% if (create) { %>
<td><input type="text" id="id" name="id" value="<%= HglUtil.encodeHtml(securedomainbean.getId()) %>" class=<%= securedomainbean.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= securedomainbean.isIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<% } else { %>
<td><input type="text" id="id" name="id" value="<%= HglUtil.encodeHtml(securedomainbean.getId()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<% } %>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" name="desc" value="<%= HglUtil.encodeHtml(securedomainbean.getDescription()) %>"></td></tr>
<% if (create) { %>
<tr><td><label for="adminid"><%= ResourceFile.getString(bundle, "adminIdLabel") %></label></td>
<td><input type="text" id="adminid" name="adminid" value="<%= HglUtil.encodeHtml(securedomainbean.getAdminId()) %>" class=<%= securedomainbean.isAdminIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= securedomainbean.isAdminIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="adminpwd"><%= ResourceFile.getString(bundle, "adminPwdLabel") %></label></td>
<td><input type="password" id="adminpwd" name="adminpwd" class=<%= securedomainbean.isAdminPwdValid() && securedomainbean.pwdsMatch() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= securedomainbean.isAdminPwdValid() && securedomainbean.pwdsMatch() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="adminvpwd"><%= ResourceFile.getString(bundle, "adminVPwdLabel") %></label></td>
<td><input type="password" id="adminvpwd" name="adminvpwd" class=<%= securedomainbean.isAdminVPwdValid() && securedomainbean.pwdsMatch() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= securedomainbean.isAdminVPwdValid() && securedomainbean.pwdsMatch() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<% } %>
</table>
<input type="submit" value="<%= securedomainbean.getButtonName() %>">
<% if (!create) { %>
<input type="button" value="<%= ResourceFile.getString(bundle, "deletePB") %>" onclick="location='domain?method=delete&id=<%= java.net.URLEncoder.encode(securedomainbean.getId(), "UTF-8") %>'">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='domain?method=list'">
<% } %>
</form>
</body>
</html>
