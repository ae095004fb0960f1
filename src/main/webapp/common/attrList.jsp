<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.AttrBean" %><%
    AttrBean attrbean = (AttrBean) session.getAttribute("attrbean");
%>
<% setPortalHelp(session, attrbean.getHelpPage(), attrbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= attrbean.getTitle() %></title></head>
<body>
<h2><%= attrbean.getTitle() %></h2>
<% if (attrbean.getTabs() != null) { %><%= attrbean.getTabs().toString(dir) %><% } %>
<p><%= attrbean.getNameLabel() %>: <b><%= HglUtil.encodeHtml(attrbean.getId()) %></b></p>
<% if (attrbean.isEffectiveExtAttrs()) { %>
<p><%= ResourceFile.getString(bundle, "currentEffectiveAttrsLabel") %><%= HglUtil.encodeHtml(attrbean.getEffectiveExtAttrsObj()) %></p>
<% } else { %>
<p><%= ResourceFile.getString(bundle, "currentAttrsLabel") %></p>
<% } %>
<%= attrbean.getAttrList().toString(dir) %>
</body>
</html>
