<%@ include file="/WEB-INF/jspf/page.jspf" %><%
    String root = request.getContextPath();
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "loginTitle") %></title></head>
<frameset cols="240,*">
  <frame name="menu" src="<%= root %>/menu.jsp" title="<%= ResourceFile.getString(bundle, "menuFrameTitle") %>">
  <frame name="work" src="<%= root %>/auth?method=workframe" title="<%= ResourceFile.getString(bundle, "workFrameTitle") %>">
</frameset>
</html>
