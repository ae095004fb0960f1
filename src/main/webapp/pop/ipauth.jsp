<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.PopBean, com.syrerio.pdconsole.pdadmin.beans.IPAuthBean" %><%!
    // A form value as the browser posts it back (HglUtil.encodeHtml writes ' as &rsquo;, a different character).
    static String field(String s) { return s == null ? "" : HglUtil.encodeHtml(s).replace("&rsquo;", "&#39;"); }
%><%
    PopBean popbean = (PopBean) session.getAttribute("popbean");
    ArrayList auths = popbean.getIPAuthInfo();
    String id = popbean.getId();
%>
<% setPortalHelp(session, popbean.getHelpPage(), ResourceFile.getString(bundle, "popPropTitle")); %>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "popPropTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "popPropTitle") %></h2>
<%= popbean.getTabs().toString(dir) %>
<p><%= ResourceFile.getString(bundle, "popNameLabel") %>: <b><%= HglUtil.encodeHtml(id) %></b></p>
<p><%= ResourceFile.getString(bundle, auths == null || auths.size() == 0 ? "ipauthListNoneMsg" : "ipauthListMsg") %></p>
<form name="ipauthform" method="post" action="pop">
<input type="hidden" name="method" value="ipauthdelete">
<input type="hidden" name="id" value="<%= field(id) %>">
<table class="table-border">
<tr><th><%= ResourceFile.getString(bundle, "selectLabel") %></th><th><%= ResourceFile.getString(bundle, "ipauthNetworkLabel") %></th>
<th><%= ResourceFile.getString(bundle, "ipauthNetmaskLabel") %></th><th><%= ResourceFile.getString(bundle, "ipauthAuthLevelLabel") %></th></tr>
<% for (int i = 0; auths != null && i < auths.size(); i++) {
       IPAuthBean auth = (IPAuthBean) auths.get(i);
       // the checkbox carries the raw network!netmask!level; the getters give labels for any other network
       String network = auth.isAnyOtherNW() ? IPAuthBean.ANYOTHERNW : auth.getNetwork(true);
       String netmask = "&nbsp;".equals(auth.getNetmask()) ? IPAuthBean.ANYOTHERNW : auth.getNetmask(); %>
<tr class="table-row"><td><input type="checkbox" name="auths" value="<%= field(network + "!" + netmask + "!" + auth.getAuthLevel()) %>"></td>
<td><%= HglUtil.encodeHtml(auth.getNetwork(true)) %></td><td><%= auth.getNetmask() %></td><td><%= auth.getAuthLevelStr(true) %></td></tr>
<% } %>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "deletePB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "createPB") %>" onclick="location='pop?method=ipauthcreate&new=true&id=<%= HglUtil.encodeURL(id) %>'">
</form>
</body>
</html>
