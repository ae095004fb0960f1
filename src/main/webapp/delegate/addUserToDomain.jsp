<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.delegate.beans.AddUserToDomainBean, com.syrerio.pdconsole.common.beans.MsgBean" %><%
    AddUserToDomainBean bean = AddUserToDomainBean.getBean(request);
    MsgBean msg = bean.getMsg();
    // The domain and the rank come from the user list's Add button.
    String domainid = request.getParameter("domainid");
    String type = request.getParameter("type");
%>
<% setPortalHelp(session, bean.getHelpPage(), bean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= bean.getTitle() %></title></head>
<body>
<h2><%= bean.getTitle() %></h2>
<% if (msg != null) { %><%= msg.getText() %><% } %>
<p><%= ResourceFile.getString(bundle, "currentDomainLabel") %>: <a href="delegate?method=userlist&type=<%= java.net.URLEncoder.encode(String.valueOf(type), "UTF-8") %>&domainid=<%= java.net.URLEncoder.encode(String.valueOf(domainid), "UTF-8") %>"><%= HglUtil.encodeHtml(domainid) %></a></p>
<form name="adduserform" method="post" action="delegate">
<input type="hidden" name="method" value="adduserapply">
<input type="hidden" name="domainid" value="<%= HglUtil.encodeHtml(domainid) %>">
<input type="hidden" name="type" value="<%= HglUtil.encodeHtml(type) %>">
<table>
<tr><td><label for="userid"><%= ResourceFile.getString(bundle, "userIdLabel") %></label></td>
<td><input type="text" id="userid" name="userid" value="<%= HglUtil.encodeHtml(bean.getUserId()) %>" class=<%= bean.getUserIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.getUserIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doAddPB") %>">
</form>
</body>
</html>
