<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.UserPDBean, com.syrerio.pdconsole.pdadmin.beans.GroupBean" %><%
    // The user or the group whose ACL entries are listed: the two beans share no type.
    Object bean = session.getAttribute("aclmembersbean");
    String title, tabs, id, help;
    HglList list;
    if (bean instanceof UserPDBean) {
        UserPDBean u = (UserPDBean) bean;
        title = u.getTitle(); help = u.getHelpPage(); tabs = u.getTabString(dir); id = u.getId(); list = u.getAclList();
    } else {
        GroupBean g = (GroupBean) bean;
        title = g.getTitle(); help = g.getHelpPage(); tabs = g.getTabs(dir); id = g.getId(); list = g.getAclList();
    }
%>
<% setPortalHelp(session, help, title); %>
<html dir="<%= dir %>">
<head><title><%= title %></title></head>
<body>
<h2><%= title %></h2>
<%= tabs %>
<p><%= HglUtil.encodeHtml(id) %></p>
<%= list.toString(dir) %>
</body>
</html>
