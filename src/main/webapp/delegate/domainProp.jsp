<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.delegate.beans.DomainBean, com.syrerio.pdconsole.delegate.base.DelegateDomain" %><%
    DomainBean bean = DomainBean.getBean(request);
    DelegateDomain dd = bean.getDelegateDomain();
    String id = java.net.URLEncoder.encode(bean.getName(), "UTF-8");
    String parent = dd.getParent();
    // The user lists of a domain, one per rank: the type each list takes and its label.
    String[][] ranks = {
        {"domainuser", "delUserListLabel"},
        {"domainadmin", "domainAdminListLabel"},
        {"senioradmin", "seniorAdminListLabel"},
        {"domainjradmin", "adminListLabel"},
        {"domainsupport", "supportListLabel"}
    };
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "delDomainPropTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "delDomainPropTitle") %></h2>
<form name="domainform" method="post" action="delegate">
<input type="hidden" name="method" value="domainmodify">
<input type="hidden" name="domainid" value="<%= HglUtil.encodeHtml(bean.getName()) %>">
<table>
<tr><td><%= ResourceFile.getString(bundle, "delDomainNameLabel") %></td><td><%= HglUtil.encodeHtml(bean.getName()) %></td></tr>
<% if (parent != null) { %>
<tr><td><%= ResourceFile.getString(bundle, "currentDomainLabel") %></td><td><a href="delegate?method=domainprops&domainid=<%= java.net.URLEncoder.encode(parent, "UTF-8") %>"><%= HglUtil.encodeHtml(parent) %></a></td></tr>
<% } %>
<tr><td><label for="description"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<% if (bean.canModifyDescription()) { %>
<td><input type="text" id="description" name="description" value="<%= HglUtil.encodeHtml(bean.getDescription()) %>"></td></tr>
<% } else { %>
<td><input type="text" id="description" value="<%= HglUtil.encodeHtml(bean.getDescription()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<% } %>
</table>
<% if (bean.canModifyDescription()) { %>
<input type="submit" value="<%= ResourceFile.getString(bundle, "applyPB") %>">
<% } %>
</form>
<ul>
<li><a href="delegate?method=domainlist&type=subdomainlist&domainid=<%= id %>"><%= ResourceFile.getString(bundle, "listSubDomainLabel") %></a></li>
<% if (bean.canCreateSubDomain()) { %>
<li><a href="delegate?method=createdomain&new=true&domainid=<%= id %>"><%= ResourceFile.getString(bundle, "createDomainTitle") %></a></li>
<% } %>
<li><a href="delegate?method=domainroles&domainid=<%= id %>"><%= ResourceFile.getString(bundle, "roleListLabel") %></a></li>
<% for (int i = 0; i < ranks.length; i++) { %>
<li><a href="delegate?method=userlist&type=<%= ranks[i][0] %>&domainid=<%= id %>"><%= ResourceFile.getString(bundle, ranks[i][1]) %></a></li>
<% } %>
</ul>
</body>
</html>
