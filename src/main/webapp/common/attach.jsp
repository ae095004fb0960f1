<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.AttachBean" %><%
    AttachBean attach = (AttachBean) session.getAttribute("attachbean");
    String servlet = attach.getServlet();
%>
<% setPortalHelp(session, attach.getHelpPage(), attach.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= attach.getTitle() %></title></head>
<body>
<h2><%= attach.getTitle() %></h2>
<form name="attachform" method="post" action="<%= servlet %>">
<input type="hidden" name="method" value="attachapply">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(attach.getId()) %>">
<p><%= attach.getNameLabel() %>: <b><%= HglUtil.encodeHtml(attach.getId()) %></b></p>
<table>
<tr><td><label for="object"><%= ResourceFile.getString(bundle, "protObjIdLabel") %></label></td>
<td><input type="text" id="object" name="object" size="50" value="<%= HglUtil.encodeHtml(attach.getAttachObject()) %>" class=<%= attach.getObjectValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doAttachPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='<%= servlet %>?method=attachlist&id=<%= HglUtil.encodeURL(attach.getId()) %>'">
</form>
</body>
</html>
