<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.common.beans.LoginBean, com.syrerio.pdconsole.pdadmin.beans.MenuBean" %><%
    LoginBean loginbean = LoginBean.getLoginBean(request, response);
    MenuBean menutree = (MenuBean) session.getAttribute("menutree");
    if (menutree == null && loginbean.isContextValid()) {
        menutree = new MenuBean(loginbean.getContext(), bundle);
        session.setAttribute("menutree", menutree);
    }
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "menuFrameTitle") %></title></head>
<body>
<% if (menutree != null) { %>
<%= menutree.getTree() %>
<p><a href="auth?method=logout" target="work"><%= ResourceFile.getString(bundle, "logoutLabel") %></a></p>
<% } %>
</body>
</html>
