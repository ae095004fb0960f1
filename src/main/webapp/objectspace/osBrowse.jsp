<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.PDTreeBean" %><%
    PDTreeBean pdtree = (PDTreeBean) request.getAttribute("pdtree");
%>
<% setPortalHelp(session, pdtree.getHelpPage(), pdtree.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= pdtree.getTitle() %></title></head>
<body>
<h2><%= pdtree.getTitle() %></h2>
<%= pdtree.getTree(null) %>
<% if (!pdtree.isCopyPaste()) { %>
<p>
<a href="os?method=create&objtype=os&new=true"><%= ResourceFile.getString(bundle, "createOSMI") %></a>
<a href="os?method=create&objtype=po&new=true"><%= ResourceFile.getString(bundle, "createPOMI") %></a>
</p>
<% } %>
</body>
</html>
