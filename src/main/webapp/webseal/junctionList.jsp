<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.JunctionListBean, java.net.URLEncoder" %><%
    JunctionListBean jxnlistbean = JunctionListBean.getBean(request);
    String objtype = request.getParameter("objtype");
    boolean vhost = "virthost".equals(objtype);
    String title = ResourceFile.getString(bundle, vhost ? "listVirtualHostTitle" : "listJxnTitle");
    String server = jxnlistbean.getWebsealServer();
    String query = "&objtype=" + URLEncoder.encode(objtype, "UTF-8") + "&websealservername=" + URLEncoder.encode(server, "UTF-8");
%>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<form name="serverform" method="post" action="webseal">
<input type="hidden" name="method" value="junctionlist">
<input type="hidden" name="objtype" value="<%= HglUtil.encodeHtml(objtype) %>">
<%= jxnlistbean.getWebsealServers() %>
<input type="submit" value="<%= ResourceFile.getString(bundle, "showJxnPB") %>">
</form>
<% if (!jxnlistbean.showResults()) { %>
<p><%= ResourceFile.getString(bundle, "chooseJxnServerMsg") %></p>
<% } else { %>
<form name="listform" method="post" action="webseal">
<input type="hidden" name="method" value="junctiondeletelist">
<input type="hidden" name="objtype" value="<%= HglUtil.encodeHtml(objtype) %>">
<input type="hidden" name="websealservername" value="<%= HglUtil.encodeHtml(server) %>">
<% if (jxnlistbean.getResults().isEmpty()) { %>
<p><%= ResourceFile.getString(bundle, "noJunctionFound") %></p>
<% } else { %>
<table>
<tr><th></th><th><%= ResourceFile.getString(bundle, "junctionNameHeader") %></th></tr>
<% for (Iterator i = jxnlistbean.getResults().iterator(); i.hasNext();) {
       String id = (String) i.next(); %>
<tr><td><input type="checkbox" name="junctions" value="<%= HglUtil.encodeHtml(id) %>"></td>
<td><a href="webseal?method=junctionprops&junctionid=<%= URLEncoder.encode(id, "UTF-8") %><%= query %>"><%= HglUtil.encodeHtml(id) %></a></td></tr>
<% } %>
</table>
<p><%= ResourceFile.getString(bundle, "totalJunctionsMsg") %><%= jxnlistbean.getResults().size() %></p>
<input type="submit" value="<%= ResourceFile.getString(bundle, "deletePB") %>">
<% } %>
<input type="button" value="<%= ResourceFile.getString(bundle, "createPB") %>" onclick="location='webseal?method=junctioncreate<%= query %>&new=true'">
</form>
<% } %>
</body>
</html>
