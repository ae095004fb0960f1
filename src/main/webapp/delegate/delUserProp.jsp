<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.delegate.beans.UserDelBean, com.syrerio.pdconsole.delegate.base.ConsoleUser, com.syrerio.pdconsole.delegate.base.DomainGroup" %><%
    UserDelBean bean = UserDelBean.getBean(request);
    boolean create = bean.isCreate();
    // The domain and the rank the user is shown or created in, as the list or search link gave them.
    String domainid = request.getParameter("domainid");
    String type = request.getParameter("type");
    // What the signed-in administrator may change of this user.
    ConsoleUser admin = ConsoleUser.getBean(request);
    boolean canPwd = create || bean.getConsoleUser().canModifyPwd(admin);
    boolean canUser = create || bean.getConsoleUser().canModifyUser(admin);
    String ro = canUser ? "" : " class=" + WPMUtil.RO_CLASS;
    String first = "<tr><td><label for=\"ldapcn\">" + bean.getFirstNameLabel(request) + "</label></td>"
        + (create ? "<td><input type=\"text\" id=\"ldapcn\" name=\"ldapcn\" value=\"" + HglUtil.encodeHtml(bean.getFirstName()) + "\" class="
              + (bean.isFirstNameValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS) + "> " + (bean.isFirstNameValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE) + "</td></tr>"
                  : "<td><input type=\"text\" id=\"ldapcn\" value=\"" + HglUtil.encodeHtml(bean.getFirstName()) + "\" class=" + WPMUtil.RO_CLASS + "></td></tr>");
    String last = "<tr><td><label for=\"ldapsn\">" + bean.getLastNameLabel(request) + "</label></td>"
        + (create ? "<td><input type=\"text\" id=\"ldapsn\" name=\"ldapsn\" value=\"" + HglUtil.encodeHtml(bean.getLastName()) + "\" class="
              + (bean.isLastNameValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS) + "> " + (bean.isLastNameValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE) + "</td></tr>"
                  : "<td><input type=\"text\" id=\"ldapsn\" value=\"" + HglUtil.encodeHtml(bean.getLastName()) + "\" class=" + WPMUtil.RO_CLASS + "></td></tr>");
%>
<% setPortalHelp(session, bean.getHelpPage(), bean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= bean.getTitle() %></title></head>
<body>
<h2><%= bean.getTitle() %></h2>
<%= bean.getTabsString() %>
<form name="userform" method="post" action="delegate">
<input type="hidden" name="method" value="<%= create ? "usercreateapply" : "usermodify" %>">
<input type="hidden" name="domainid" value="<%= HglUtil.encodeHtml(domainid) %>">
<input type="hidden" name="type" value="<%= HglUtil.encodeHtml(type) %>">
<table>
<tr><td><%= ResourceFile.getString(bundle, "currentDomainLabel") %></td><td><%= HglUtil.encodeHtml(domainid) %></td></tr>
<tr><td><label for="userid"><%= ResourceFile.getString(bundle, "userIdLabel") %></label></td>
<% if (create) { %>
<td><input type="text" id="userid" name="userid" value="<%= HglUtil.encodeHtml(bean.getId()) %>" class=<%= bean.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= bean.isIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<% } else { %>
<td><input type="text" id="userid" name="userid" value="<%= HglUtil.encodeHtml(bean.getId()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<% } %>
<%= bean.isCNFirst() ? first + last : last + first %>
<% if (!create) { %>
<tr><td><label for="ldapdn"><%= ResourceFile.getString(bundle, "ldapdnUserLabel") %></label></td>
<td><input type="text" id="ldapdn" value="<%= HglUtil.encodeHtml(bean.getRegUID()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<% } %>
<% if (canPwd) { %>
<tr><td><label for="pwd"><%= ResourceFile.getString(bundle, "pwdLabel") %></label></td>
<td><input type="password" id="pwd" name="pwd" value="<%= HglUtil.encodeHtml(bean.getPassword()) %>" class=<%= bean.isPasswordFieldValid() ? (create ? WPMUtil.REQ_CLASS : "\"\"") : WPMUtil.ERR_CLASS %>><% if (create || !bean.isPasswordFieldValid()) { %> <%= bean.isPasswordFieldValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %><% } %></td></tr>
<tr><td><label for="vpwd"><%= ResourceFile.getString(bundle, "vpwdLabel") %></label></td>
<td><input type="password" id="vpwd" name="vpwd" value="<%= HglUtil.encodeHtml(bean.getVPassword()) %>" class=<%= bean.isVPasswordValid() ? (create ? WPMUtil.REQ_CLASS : "\"\"") : WPMUtil.ERR_CLASS %>><% if (create || !bean.isVPasswordValid()) { %> <%= bean.isVPasswordValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %><% } %></td></tr>
<% } %>
<tr><td><label for="description"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="description" name="description" value="<%= HglUtil.encodeHtml(bean.getDescription()) %>"<%= ro %>></td></tr>
<tr><td><label for="accountvalid"><%= ResourceFile.getString(bundle, "acctValidLabel") %></label></td>
<td><input type="checkbox" id="accountvalid" name="accountvalid" <%= bean.isAccountValid() ? "checked" : "" %><%= canUser ? "" : " disabled" %>></td></tr>
<tr><td><label for="pwdvalid"><%= ResourceFile.getString(bundle, "pwdValidLabel") %></label></td>
<td><input type="checkbox" id="pwdvalid" name="pwdvalid" <%= bean.isPasswordValid() ? "checked" : "" %><%= canUser ? "" : " disabled" %>></td></tr>
<% if (bean.showGSO()) { %>
<tr><td><label for="isgsouser"><%= ResourceFile.getString(bundle, "isGSOUserLabel") %></label></td>
<td><input type="checkbox" id="isgsouser" name="isgsouser" <%= bean.isGSOUser() ? "checked" : "" %><%= canUser ? "" : " disabled" %>></td></tr>
<% } %>
<% if (create) { %>
<tr><td><label for="nopwdpolicy"><%= ResourceFile.getString(bundle, "noPwdPolicyLabel") %></label></td>
<td><input type="checkbox" id="nopwdpolicy" name="nopwdpolicy" <%= bean.isNoPwdPolicy() ? "checked" : "" %>></td></tr>
<% } else { %>
<tr><td><%= ResourceFile.getString(bundle, "domainMemberMsg") %></td>
<td><% for (Iterator it = bean.getDomains().iterator(); it.hasNext();) { DomainGroup dg = (DomainGroup) it.next(); %><%= HglUtil.encodeHtml(dg.getId()) %> (<%= bean.getMemberTypeString(dg.getType()) %>)<br><% } %></td></tr>
<tr><td><%= ResourceFile.getString(bundle, "rolesLink") %></td>
<td><% for (Iterator it = bean.getRoles().iterator(); it.hasNext();) { %><%= HglUtil.encodeHtml((String) it.next()) %><br><% } %></td></tr>
<% } %>
</table>
<% if (!canUser) { %>
<% if (bean.isAccountValid()) { %><input type="hidden" name="accountvalid" value="on"><% } %>
<% if (bean.isPasswordValid()) { %><input type="hidden" name="pwdvalid" value="on"><% } %>
<% if (bean.isGSOUser()) { %><input type="hidden" name="isgsouser" value="on"><% } %>
<% } %>
<% if (canPwd || canUser) { %>
<input type="submit" value="<%= ResourceFile.getString(bundle, create ? "doCreatePB" : "applyPB") %>">
<% } %>
</form>
</body>
</html>
