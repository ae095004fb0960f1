<%@ include file="/WEB-INF/jspf/page.jspf" %><%
    Collection attachlist = (Collection) session.getAttribute("attachlist");
    String id = request.getParameter("id");
    String method = request.getParameter("method");
    // attachacl, attachpop or attachrule: the title and hint of that picker.
    String kind = method.substring("attach".length());
    String title = ResourceFile.getString(bundle, "attach" + kind.substring(0, 1).toUpperCase() + kind.substring(1) + "ListTitle");
    String hint = ResourceFile.getString(bundle, "select" + kind.substring(0, 1).toUpperCase() + kind.substring(1) + "Msg");
%>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<p><%= hint %></p>
<form name="attachform" method="post" action="os">
<input type="hidden" name="method" value="<%= HglUtil.encodeHtml(method) %>apply">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(id) %>">
<table>
<% if (attachlist != null) {
       for (Iterator it = attachlist.iterator(); it.hasNext(); ) {
           String name = HglUtil.encodeHtml((String) it.next()); %>
<tr><td><input type="radio" name="attachid" value="<%= name %>"></td><td><%= name %></td></tr>
<%     }
   } %>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "applyPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='os?method=props&id=<%= HglUtil.encodeURL(id) %>'">
</form>
</body>
</html>
