<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.GSOGroupBean" %><%
    GSOGroupBean gsogroupbean = (GSOGroupBean) session.getAttribute("gsogroupbean");
%>
<% setPortalHelp(session, gsogroupbean.getHelpPage(), gsogroupbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= gsogroupbean.getTitle() %></title></head>
<body>
<h2><%= gsogroupbean.getTitle() %></h2>
<form name="gsogroupform" method="post" action="gsogroup">
<% if (gsogroupbean.isCreate()) {
       Collection avail = gsogroupbean.getAvailableGSO(); %>
<input type="hidden" name="method" value="createapply">
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "gsoGroupNameLabel") %></label></td>
<td><input type="text" id="id" name="id" value="<%= HglUtil.encodeHtml(gsogroupbean.getId()) %>" class=<%= gsogroupbean.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>> <%= gsogroupbean.isIdValid() ? WPMUtil.REQ_IMAGE : WPMUtil.ERR_IMAGE %></td></tr>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" name="desc" value="<%= HglUtil.encodeHtml(gsogroupbean.getDescription()) %>"></td></tr>
<tr><td><label for="gsoids"><%= ResourceFile.getString(bundle, "availGsosLabel") %></label></td>
<td><select id="gsoids" name="gsoids" multiple size="10">
<% if (avail != null) for (Iterator i = avail.iterator(); i.hasNext();) { String gso = (String) i.next(); %>
<option value="<%= HglUtil.encodeHtml(gso) %>"<%= gsogroupbean.isMember(gso) ? " selected" : "" %>><%= HglUtil.encodeHtml(gso) %></option>
<% } %>
</select></td></tr>
</table>
<input type="submit" value="<%= gsogroupbean.getButtonName() %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='gsogroup?method=list&new=true'">
<% } else {
       Collection members = gsogroupbean.getMembers();
       String urlId = java.net.URLEncoder.encode(gsogroupbean.getId(), "UTF-8"); %>
<input type="hidden" name="method" value="removemembers">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(gsogroupbean.getId()) %>">
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "gsoGroupNameLabel") %></label></td>
<td><input type="text" id="id" value="<%= HglUtil.encodeHtml(gsogroupbean.getId()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" value="<%= HglUtil.encodeHtml(gsogroupbean.getDescription()) %>" class=<%= WPMUtil.RO_CLASS %>></td></tr>
</table>
<h3><%= ResourceFile.getString(bundle, "gsoMembersLabel") %></h3>
<% if (members == null) { %>
<p><%= ResourceFile.getString(bundle, "noMembersMsg") %></p>
<% } else for (Iterator i = members.iterator(); i.hasNext();) { String gso = (String) i.next(); %>
<input type="checkbox" name="gsoids" value="<%= HglUtil.encodeHtml(gso) %>"> <a href="gso?method=props&id=<%= java.net.URLEncoder.encode(gso, "UTF-8") %>"><%= HglUtil.encodeHtml(gso) %></a><br>
<% } %>
<p>
<% if (members != null) { %><input type="submit" value="<%= ResourceFile.getString(bundle, "removePB") %>"><% } %>
<input type="button" value="<%= ResourceFile.getString(bundle, "addPB") %>" onclick="location='gsogroup?method=addmembers&id=<%= urlId %>'">
<input type="button" value="<%= ResourceFile.getString(bundle, "deletePB") %>" onclick="location='gsogroup?method=delete&id=<%= urlId %>'">
<input type="button" value="<%= ResourceFile.getString(bundle, "backPB") %>" onclick="location='gsogroup?method=list&new=true'">
</p>
<% } %>
</form>
</body>
</html>
