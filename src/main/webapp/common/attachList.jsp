<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.AttachListBean" %><%
    AttachListBean attach = (AttachListBean) session.getAttribute("attachlistbean");
    String servlet = attach.getServlet();
    ArrayList objects = attach.getAttachedObjects();
%>
<% setPortalHelp(session, attach.getHelpPage(), attach.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= attach.getTitle() %></title></head>
<body>
<h2><%= attach.getTitle() %></h2>
<% if (attach.getTabs() != null) { %><%= attach.getTabs().toString(dir) %><% } %>
<p><%= attach.getIdLabel() %>: <b><%= HglUtil.encodeHtml(attach.getId()) %></b></p>
<p><%= attach.getAttachListMsg() %></p>
<form name="detachform" method="post" action="<%= servlet %>">
<input type="hidden" name="method" value="detach">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(attach.getId()) %>">
<% for (int i = 0; objects != null && i < objects.size(); i++) {
       String obj = (String) objects.get(i); %>
<input type="checkbox" id="o<%= i %>" name="objects" value="<%= HglUtil.encodeHtml(obj) %>">
<a href="os?method=props&id=<%= HglUtil.encodeURL(obj) %>"><%= HglUtil.encodeHtml(obj) %></a><br>
<% } %>
<input type="button" value="<%= ResourceFile.getString(bundle, "attachPB") %>" onclick="location='<%= servlet %>?method=attach&new=true&id=<%= HglUtil.encodeURL(attach.getId()) %>'">
<% if (objects != null && objects.size() > 0) { %>
<input type="submit" value="<%= ResourceFile.getString(bundle, "detachPB") %>">
<% } %>
</form>
</body>
</html>
