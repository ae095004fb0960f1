<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.PopBean" %><%!
    // A form value as the browser posts it back (HglUtil.encodeHtml writes ' as &rsquo;, a different character).
    static String field(String s) { return s == null ? "" : HglUtil.encodeHtml(s).replace("&rsquo;", "&#39;"); }
%><%
    PopBean popbean = (PopBean) session.getAttribute("popbean");
    String id = field(popbean.getId());
    String[] dayFields = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
    int[] days = {PopBean.SUN, PopBean.MON, PopBean.TUE, PopBean.WED, PopBean.THU, PopBean.FRI, PopBean.SAT};
%>
<% setPortalHelp(session, popbean.getHelpPage(), popbean.getTitle()); %>
<html dir="<%= dir %>">
<head><title><%= popbean.getTitle() %></title></head>
<body>
<h2><%= popbean.getTitle() %></h2>
<% if (!popbean.isCreate()) { %>
<%= popbean.getTabs().toString(dir) %>
<% } %>
<form name="popform" method="post" action="pop">
<input type="hidden" name="method" value="<%= popbean.getNewMethod() %>">
<table>
<tr><td><label for="id"><%= ResourceFile.getString(bundle, "popNameLabel") %></label></td>
<% if (popbean.isCreate()) { %>
<td><input type="text" id="id" name="id" value="<%= id %>" class=<%= popbean.isIdValid() ? WPMUtil.REQ_CLASS : WPMUtil.ERR_CLASS %>></td></tr>
<% } else { %>
<td><input type="hidden" name="id" value="<%= id %>"><b><%= id %></b></td></tr>
<% } %>
<tr><td><label for="desc"><%= ResourceFile.getString(bundle, "descriptionLabel") %></label></td>
<td><input type="text" id="desc" name="desc" size="50" value="<%= field(popbean.getDescription()) %>"></td></tr>
<tr><td colspan="2"><input type="checkbox" id="warnonly" name="warnonly" <%= popbean.isWarnOnly() ? "checked" : "" %>>
<label for="warnonly"><%= ResourceFile.getString(bundle, "warnLabel") %></label></td></tr>
<tr><td><%= ResourceFile.getString(bundle, "auditLabel") %></td><td>
<input type="checkbox" id="permit" name="permit" <%= popbean.isAuditLevelSelected(PopBean.PERMIT) ? "checked" : "" %>><label for="permit"><%= ResourceFile.getString(bundle, "permitLabel") %></label>
<input type="checkbox" id="deny" name="deny" <%= popbean.isAuditLevelSelected(PopBean.DENY) ? "checked" : "" %>><label for="deny"><%= ResourceFile.getString(bundle, "denyLabel") %></label>
<input type="checkbox" id="error" name="error" <%= popbean.isAuditLevelSelected(PopBean.ERROR) ? "checked" : "" %>><label for="error"><%= ResourceFile.getString(bundle, "errorLabel") %></label>
<input type="checkbox" id="admin" name="admin" <%= popbean.isAuditLevelSelected(PopBean.ADMIN) ? "checked" : "" %>><label for="admin"><%= ResourceFile.getString(bundle, "adminLabel") %></label>
</td></tr>
<tr><td><label for="qop"><%= ResourceFile.getString(bundle, "qualityLabel") %></label></td><td>
<select id="qop" name="qop">
<option value="0" <%= popbean.getQOPSelected("0") %>><%= ResourceFile.getString(bundle, "noneLabel") %></option>
<option value="1" <%= popbean.getQOPSelected("1") %>><%= ResourceFile.getString(bundle, "integrityLabel") %></option>
<option value="2" <%= popbean.getQOPSelected("2") %>><%= ResourceFile.getString(bundle, "privacyLabel") %></option>
</select></td></tr>
<tr><td><%= ResourceFile.getString(bundle, "todAccessLabel") %></td><td>
<% for (int d = 0; d < days.length; d++) { %>
<input type="checkbox" id="<%= dayFields[d] %>" name="<%= dayFields[d] %>" <%= popbean.getTODDaySelected(days[d]) %>><label for="<%= dayFields[d] %>"><%= ResourceFile.getString(bundle, dayFields[d] + "Label") %></label>
<% } %>
<br><input type="radio" id="allday" name="daytimes" value="allday" <%= popbean.getTODAllDaySelected() %>><label for="allday"><%= ResourceFile.getString(bundle, "allDayLabel") %></label>
<br><input type="radio" id="timed" name="daytimes" value="timed" <%= popbean.getTODTimedSelected() %>><label for="timed"><%= ResourceFile.getString(bundle, "hoursBetwLabel") %></label>
<br><%= ResourceFile.getString(bundle, "startTimeLabel") %>
<select name="starthour"><% for (int h = 0; h < 24; h++) { %><option value="<%= h %>" <%= popbean.getTODStartHourSelected(h) %>><%= popbean.getMinString(h) %></option><% } %></select> :
<select name="startminute"><% for (int m = 0; m < 60; m++) { %><option value="<%= m %>" <%= popbean.getTODStartMinSelected(m) %>><%= popbean.getMinString(m) %></option><% } %></select>
<%= ResourceFile.getString(bundle, "endTimeLabel") %>
<select name="endhour"><% for (int h = 0; h < 24; h++) { %><option value="<%= h %>" <%= popbean.getTODEndHourSelected(h) %>><%= popbean.getMinString(h) %></option><% } %></select> :
<select name="endminute"><% for (int m = 0; m < 60; m++) { %><option value="<%= m %>" <%= popbean.getTODEndMinSelected(m) %>><%= popbean.getMinString(m) %></option><% } %></select>
<br><input type="radio" id="local" name="utc_time" value="local" <%= popbean.getLocalSelected() %>><label for="local"><%= ResourceFile.getString(bundle, "localTimeLabel") %></label>
<input type="radio" id="utc" name="utc_time" value="utc" <%= popbean.getUTCSelected() %>><label for="utc"><%= ResourceFile.getString(bundle, "utcTimeLabel") %></label>
</td></tr>
</table>
<input type="submit" value="<%= popbean.getButtonName() %>">
<% if (popbean.isCreate()) { %>
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='pop?method=list'">
<% } %>
</form>
<% if (!popbean.isCreate()) { %>
<p>
<a href="pop?method=delete&id=<%= HglUtil.encodeURL(popbean.getId()) %>"><%= ResourceFile.getString(bundle, "deletePB") %></a>
<a href="pop?method=clone"><%= ResourceFile.getString(bundle, "clonePB") %></a>
<a href="pop?method=export&id=<%= HglUtil.encodeURL(popbean.getId()) %>"><%= ResourceFile.getString(bundle, "exportPB") %></a>
</p>
<% } %>
</body>
</html>
