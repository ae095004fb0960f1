<%@ include file="/WEB-INF/jspf/page.jspf" %><%
    // The console's root is /ibm/console, where URLFilter sends a request that does not come from it.
    if (!"/ibm/console".equals(request.getServletPath())) {
        response.sendRedirect(request.getContextPath() + "/ibm/console");
        return;
    }
    String root = request.getContextPath();
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "loginTitle") %></title></head>
<frameset cols="240,*">
  <frame name="menu" src="<%= root %>/menu.jsp" title="<%= ResourceFile.getString(bundle, "menuFrameTitle") %>">
  <frame name="work" src="<%= root %>/auth?method=workframe" title="<%= ResourceFile.getString(bundle, "workFrameTitle") %>">
</frameset>
</html>
