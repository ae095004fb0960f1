<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.common.beans.LoginBean, com.syrerio.pdconsole.pdadmin.beans.MenuBean, com.syrerio.pdconsole.delegate.beans.MenuDelBean" %><%
    LoginBean loginbean = LoginBean.getLoginBean(request, response);
    MenuBean menutree = (MenuBean) session.getAttribute("menutree");
    if (menutree == null && loginbean.isContextValid()) {
        menutree = new MenuBean(loginbean.getContext(), bundle);
        session.setAttribute("menutree", menutree);
    }
    // The delegated-administration tasks, kept in the session where MenuDelBean.getBean looks for them;
    // left out for a user that the delegate layer does not know. A tree click (auth, treeaction) opens
    // and closes them as well as the menu tree.
    MenuDelBean menudelbean = null;
    if (loginbean.isContextValid()) {
        try {
            menudelbean = MenuDelBean.getBean(request, response, bundle);
        } catch (com.syrerio.pdconsole.common.base.ConsoleException e) {
            menudelbean = null;
        }
        session.setAttribute("menudelbean", menudelbean);
        if (menudelbean != null && request.getParameter("treeaction") != null) {
            menudelbean.handleRequest(request);
        }
    }
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "menuFrameTitle") %></title></head>
<body>
<% if (menutree != null) { %>
<%= menutree.getTree() %>
<% if (menudelbean != null) { %><%= menudelbean.getTree() %><% } %>
<p><a href="auth?method=logout" target="work"><%= ResourceFile.getString(bundle, "logoutLabel") %></a></p>
<% } %>
</body>
</html>
