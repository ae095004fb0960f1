<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.delegate.beans.DomainBean, com.syrerio.pdconsole.delegate.beans.DomainCreateBean" %><%
    DomainCreateBean bean = DomainCreateBean.getBean(request);
    // A sub-domain is created in the domain whose properties were shown last.
    DomainBean domainbean = DomainBean.getBean(request);
    String parent = !bean.isEnterprise() && domainbean != null ? domainbean.getName() : "";
%>
<% setPortalHelp(session, bean.getHelpPage(), bean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= bean.getTitle() %></title></head>
<body>
<h2><%= bean.getTitle() %></h2>
<form name="domainform" method="post" action="delegate">
<input type="hidden" name="method" value="createdomainapply">
<input type="hidden" name="domainid" value="<%= HglUtil.encodeHtml(parent) %>">
<table>
<% if (!bean.isEnterprise()) { %>
<tr><td><%= ResourceFile.getString(bundle, "currentDomainLabel") %></td><td><%= HglUtil.encodeHtml(parent) %></td></tr>
<% } %>
<tr><td><label for="newdomainid"><%= ResourceFile.getString(bundle, "delDomainNameLabel") %></label></td>
<td><input type="text" id="newdomainid" name="newdomainid" value="<%= HglUtil.encodeHtml(bean.getName()) %>" class=<%= bean.getNameValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.getNameValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="description"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="description" name="description" value="<%= HglUtil.encodeHtml(bean.getDescription()) %>"></td></tr>
<% if (bean.isEnterprise()) { %>
<tr><td><label for="regid"><%= ResourceFile.getString(bundle, "regContainerLabel") %></label></td>
<td><input type="text" id="regid" name="regid" value="<%= HglUtil.encodeHtml(bean.getRegId()) %>" class=<%= bean.getRegIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.getRegIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<% } %>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doCreatePB") %>">
</form>
</body>
</html>
