<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.DynUrlBean" %><%
    DynUrlBean dynurlbean = DynUrlBean.getBean(request);
    String title = ResourceFile.getString(bundle, "dynUrlTitle");
%>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<form name="serverform" method="post" action="webseal">
<input type="hidden" name="method" value="dynurl">
<%= dynurlbean.getServers() %>
<input type="submit" value="<%= ResourceFile.getString(bundle, "showPB") %>">
</form>
<% if (!dynurlbean.showResults()) { %>
<p><%= ResourceFile.getString(bundle, "chooseServerMsg") %></p>
<% } else { %>
<form name="dynurlform" method="post" action="webseal">
<input type="hidden" name="method" value="dynurlapply">
<input type="hidden" name="servername" value="<%= HglUtil.encodeHtml(dynurlbean.getServer()) %>">
<p><label for="dynurltext"><%= HglUtil.encodeHtml(dynurlbean.getServer()) %></label></p>
<textarea id="dynurltext" name="dynurltext" rows="20" cols="80"><%= dynurlbean.getDynUrlText().replace("&", "&amp;").replace("<", "&lt;") %></textarea>
<br><input type="submit" value="<%= ResourceFile.getString(bundle, "applyPB") %>">
</form>
<% } %>
</body>
</html>
