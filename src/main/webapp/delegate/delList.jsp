<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.common.beans.HglListBean, com.syrerio.pdconsole.delegate.beans.DomainBean, com.syrerio.pdconsole.delegate.beans.DomainListBean" %><%
    // The list of domains, sub-domains, a domain's roles or a domain's users of one rank.
    HglListBean hgllistbean = HglListBean.getRequestBean(request);
    DomainBean domainbean = DomainBean.getBean(request);
    // The top-level domain list belongs to no domain; the other lists show the domain they are of.
    boolean topList = hgllistbean instanceof DomainListBean && ((DomainListBean) hgllistbean).getDomainId() == null;
%>
<% setPortalHelp(session, hgllistbean.getHelpPage(), hgllistbean.getPageTitle()); %>
<html dir="<%= dir %>">
<head><title><%= hgllistbean.getPageTitle() %></title></head>
<body>
<h2><%= hgllistbean.getPageTitle() %></h2>
<% if (!topList && domainbean != null) { %>
<p><%= ResourceFile.getString(bundle, "currentDomainLabel") %>: <a href="delegate?method=domainprops&domainid=<%= java.net.URLEncoder.encode(domainbean.getName(), "UTF-8") %>"><%= HglUtil.encodeHtml(domainbean.getName()) %></a></p>
<% } %>
<p><%= hgllistbean.getListMsg() %></p>
<%= hgllistbean %>
</body>
</html>
