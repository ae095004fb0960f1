<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.PopBean" %><%!
    // A form value as the browser posts it back (HglUtil.encodeHtml writes ' as &rsquo;, a different character).
    static String field(String s) { return s == null ? "" : HglUtil.encodeHtml(s).replace("&rsquo;", "&#39;"); }
%><%
    PopBean popbean = (PopBean) session.getAttribute("popbean");
    String source = field(popbean.getId());
%>
<% setPortalHelp(session, popbean.getHelpPage(), ResourceFile.getString(bundle, "clonePopTitle")); %>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "clonePopTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "clonePopTitle") %></h2>
<p><%= ResourceFile.getString(bundle, "popNameLabel") %>: <b><%= source %></b></p>
<form name="cloneform" method="post" action="pop">
<input type="hidden" name="method" value="cloneapply">
<input type="hidden" name="cloneid" value="<%= source %>">
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "popNameLabel") %></label></td>
<td><input type="text" id="id" name="id" class=<%= WPMUtil.REQ_CLASS %>></td></tr>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" name="desc" size="50"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "clonePB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='pop?method=props&id=<%= HglUtil.encodeURL(popbean.getId()) %>'">
</form>
</body>
</html>
