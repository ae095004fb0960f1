<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.GSOGroupBean" %><%
    GSOGroupBean gsogroupbean = (GSOGroupBean) session.getAttribute("gsogroupbean");
    Collection avail = gsogroupbean.getAvailableGSO();
%>
<% setPortalHelp(session, gsogroupbean.getHelpPage(), ResourceFile.getString(bundle, "addMembersTitle")); %>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "addMembersTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "addMembersTitle") %>: <%= HglUtil.encodeHtml(gsogroupbean.getId()) %></h2>
<p><%= ResourceFile.getString(bundle, "selectMembersMsg") %></p>
<form name="addform" method="post" action="gsogroup">
<input type="hidden" name="method" value="addmembersapply">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(gsogroupbean.getId()) %>">
<% if (avail != null) for (Iterator i = avail.iterator(); i.hasNext();) { String gso = (String) i.next(); %>
<input type="checkbox" name="gsoids" value="<%= HglUtil.encodeHtml(gso) %>"> <%= HglUtil.encodeHtml(gso) %><br>
<% } %>
<p>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doAddPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='gsogroup?method=props&id=<%= java.net.URLEncoder.encode(gsogroupbean.getId(), "UTF-8") %>'">
</p>
</form>
</body>
</html>
