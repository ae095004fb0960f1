<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.PolicyBean" %><%!
    /** The options from..to of a select; sel gives "selected" or "" for a value, label its text. */
    interface Sel { String at(int i); }
    static String options(int from, int to, Sel sel, boolean pad) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i <= to; i++) {
            sb.append("<option value=\"").append(i).append("\" ").append(sel.at(i)).append('>')
              .append(pad && i < 10 ? "0" + i : Integer.toString(i)).append("</option>");
        }
        return sb.toString();
    }
%><%
    final PolicyBean pb = (PolicyBean) session.getAttribute("policybean");
    pb.setDateOrder(request);
    String set = ResourceFile.getString(bundle, "setLabel");
    String unset = ResourceFile.getString(bundle, "unsetLabel");
    String unlimited = ResourceFile.getString(bundle, "unlimitedLabel");
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "userPropTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "userPropTitle") %></h2>
<%= pb.getTabs().toString(dir) %>
<p><%= ResourceFile.getString(bundle, "userIdLabel") %>: <%= HglUtil.encodeHtml(pb.getId()) %></p>
<form name="policyform" method="post" action="<%= pb.getServlet() %>">
<input type="hidden" name="method" value="setpolicy">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(pb.getId()) %>">
<table>
<tr><td><%= ResourceFile.getString(bundle, "maxLoginFailLabel") %></td>
<td><input type="radio" name="maxloginfail" value="set" <%= pb.getMaxLoginFailSet() %>><%= set %>
<input type="text" size="6" name="maxloginfailnum" value="<%= pb.getMaxLoginFail() %>" class=<%= pb.getMaxLoginFailClass() %>> <%= pb.getMaxLoginFailValid() ? "" : WPMUtil.ERR_IMAGE %>
<input type="radio" name="maxloginfail" value="unset" <%= pb.getMaxLoginFailUnset() %>><%= unset %></td></tr>

<tr><td><%= ResourceFile.getString(bundle, "disableTimeLabel") %></td>
<td><input type="radio" name="disabletime" value="set" <%= pb.getDisableTimeSet() %>><%= set %>
<input type="text" size="8" name="disabletimenum" value="<%= pb.getDisableTime() %>" class=<%= pb.getDisableTimeClass() %>> <%= ResourceFile.getString(bundle, "secondsString") %> <%= pb.getDisableTimeValid() ? "" : WPMUtil.ERR_IMAGE %>
<input type="radio" name="disabletime" value="disable" <%= pb.getDisableTimeDisabled() %>><%= unlimited %>
<input type="radio" name="disabletime" value="unset" <%= pb.getDisableTimeUnset() %>><%= unset %></td></tr>

<tr><td><%= ResourceFile.getString(bundle, "maxWebSessionsLabel") %></td>
<td><input type="radio" name="maxconcwebsession" value="set" <%= pb.getMaxConcWebSessionSet() %>><%= set %>
<input type="text" size="6" name="maxconcwebsessionnum" value="<%= pb.getMaxConcWebSession() %>" class=<%= pb.getMaxConcWebSessionClass() %>> <%= pb.getMaxConcWebSessionValid() ? "" : WPMUtil.ERR_IMAGE %>
<input type="radio" name="maxconcwebsession" value="disable" <%= pb.getMaxConcWebSessionDisabled() %>><%= unlimited %>
<input type="radio" name="maxconcwebsession" value="displace" <%= pb.getMaxConcWebSessionDisplaced() %>><%= ResourceFile.getString(bundle, "displaceLabel") %>
<input type="radio" name="maxconcwebsession" value="unset" <%= pb.getMaxConcWebSessionUnset() %>><%= unset %></td></tr>

<tr><td><%= ResourceFile.getString(bundle, "minPwdLengthLabel") %></td>
<td><input type="radio" name="minpwdlength" value="set" <%= pb.getMinPwdLengthSet() %>><%= set %>
<input type="text" size="6" name="minpwdlengthnum" value="<%= pb.getMinPwdLength() %>" class=<%= pb.getMinPwdLengthClass() %>> <%= pb.getMinPwdLengthValid() ? "" : WPMUtil.ERR_IMAGE %>
<input type="radio" name="minpwdlength" value="unset" <%= pb.getMinPwdLengthUnset() %>><%= unset %></td></tr>

<tr><td><%= ResourceFile.getString(bundle, "maxPwdAgeLabel") %></td>
<td><input type="radio" name="maxpwdage" value="set" <%= pb.getMaxPwdAgeSet() %>><%= set %>
<input type="text" size="5" name="maxpwdagedays" value="<%= pb.getMaxPwdAgeDays() %>" class=<%= pb.getMaxPwdAgeDaysClass() %>> <%= ResourceFile.getString(bundle, "daysStr") %>
<select name="maxpwdagehours"><%= options(0, 23, new Sel() { public String at(int i) { return pb.getMaxPwdAgeHoursSelected(i); } }, false) %></select> <%= ResourceFile.getString(bundle, "hoursStr") %>
<select name="maxpwdagemins"><%= options(0, 59, new Sel() { public String at(int i) { return pb.getMaxPwdAgeMinsSelected(i); } }, false) %></select> <%= ResourceFile.getString(bundle, "minsStr") %>
<select name="maxpwdagesecs"><%= options(0, 59, new Sel() { public String at(int i) { return pb.getMaxPwdAgeSecsSelected(i); } }, false) %></select> <%= ResourceFile.getString(bundle, "secsStr") %> <%= pb.getMaxPwdAgeValid() ? "" : WPMUtil.ERR_IMAGE %>
<input type="radio" name="maxpwdage" value="unset" <%= pb.getMaxPwdAgeUnset() %>><%= unset %></td></tr>

<tr><td><%= ResourceFile.getString(bundle, "minPwdAlphasLabel") %></td>
<td><input type="radio" name="minpwdalphas" value="set" <%= pb.getMinPwdAlphasSet() %>><%= set %>
<input type="text" size="6" name="minpwdalphasnum" value="<%= pb.getMinPwdAlphas() %>" class=<%= pb.getMinPwdAlphasClass() %>> <%= pb.getMinPwdAlphasValid() ? "" : WPMUtil.ERR_IMAGE %>
<input type="radio" name="minpwdalphas" value="unset" <%= pb.getMinPwdAlphasUnset() %>><%= unset %></td></tr>

<tr><td><%= ResourceFile.getString(bundle, "minPwdNonAlphasLabel") %></td>
<td><input type="radio" name="minpwdnonalphas" value="set" <%= pb.getMinPwdNonAlphasSet() %>><%= set %>
<input type="text" size="6" name="minpwdnonalphasnum" value="<%= pb.getMinPwdNonAlphas() %>" class=<%= pb.getMinPwdNonAlphasClass() %>> <%= pb.getMinPwdNonAlphasValid() ? "" : WPMUtil.ERR_IMAGE %>
<input type="radio" name="minpwdnonalphas" value="unset" <%= pb.getMinPwdNonAlphasUnset() %>><%= unset %></td></tr>

<tr><td><%= ResourceFile.getString(bundle, "maxPwdRepeatLabel") %></td>
<td><input type="radio" name="maxpwdrepeat" value="set" <%= pb.getMaxPwdRepeatSet() %>><%= set %>
<input type="text" size="6" name="maxpwdrepeatnum" value="<%= pb.getMaxPwdRepeat() %>" class=<%= pb.getMaxPwdRepeatClass() %>> <%= pb.getMaxPwdRepeatValid() ? "" : WPMUtil.ERR_IMAGE %>
<input type="radio" name="maxpwdrepeat" value="unset" <%= pb.getMaxPwdRepeatUnset() %>><%= unset %></td></tr>

<tr><td><%= ResourceFile.getString(bundle, "pwdSpacesAllowedLabel") %></td>
<td><input type="radio" name="pwdspacesallowed" value="yes" <%= pb.getPwdSpacesAllowedYes() %>><%= ResourceFile.getString(bundle, "yesLabel") %>
<input type="radio" name="pwdspacesallowed" value="no" <%= pb.getPwdSpacesAllowedNo() %>><%= ResourceFile.getString(bundle, "noLabel") %>
<input type="radio" name="pwdspacesallowed" value="unset" <%= pb.getPwdSpacesAllowedUnset() %>><%= unset %></td></tr>

<tr><td><%= ResourceFile.getString(bundle, "accountExpiryDateLabel") %></td>
<td><input type="radio" name="acctexpiry" value="set" <%= pb.getAcctExpirySet() %>><%= set %> <%= pb.getAcctExpiryValid() ? "" : WPMUtil.ERR_IMAGE %>
<table><tr><%= pb.getDateLabelsHtml(36) %><td><%= ResourceFile.getString(bundle, "hourStr") %></td><td><%= ResourceFile.getString(bundle, "minStr") %></td><td><%= ResourceFile.getString(bundle, "secStr") %></td></tr>
<tr><%= pb.getDateFieldsHtml() %>
<td><select name="acctexpiryhour"><%= options(0, 23, new Sel() { public String at(int i) { return pb.getAcctExpiryHourSelected(i); } }, true) %></select></td>
<td><select name="acctexpirymin"><%= options(0, 59, new Sel() { public String at(int i) { return pb.getAcctExpiryMinSelected(i); } }, true) %></select></td>
<td><select name="acctexpirysec"><%= options(0, 59, new Sel() { public String at(int i) { return pb.getAcctExpirySecSelected(i); } }, true) %></select></td></tr></table>
<input type="radio" name="acctexpiry" value="unlimited" <%= pb.getAcctExpiryUnlimited() %>><%= unlimited %>
<input type="radio" name="acctexpiry" value="unset" <%= pb.getAcctExpiryUnset() %>><%= unset %></td></tr>

<tr><td><%= ResourceFile.getString(bundle, "todAccessLabel") %></td>
<td><input type="radio" name="tod" value="set" <%= pb.getTODSet() %>><%= set %> <%= pb.getTODValid() ? "" : WPMUtil.ERR_IMAGE %><br>
<input type="checkbox" name="sunday" <%= pb.getTODDaySelected(PolicyBean.SUN) %>><%= ResourceFile.getString(bundle, "sundayLabel") %>
<input type="checkbox" name="monday" <%= pb.getTODDaySelected(PolicyBean.MON) %>><%= ResourceFile.getString(bundle, "mondayLabel") %>
<input type="checkbox" name="tuesday" <%= pb.getTODDaySelected(PolicyBean.TUE) %>><%= ResourceFile.getString(bundle, "tuesdayLabel") %>
<input type="checkbox" name="wednesday" <%= pb.getTODDaySelected(PolicyBean.WED) %>><%= ResourceFile.getString(bundle, "wednesdayLabel") %>
<input type="checkbox" name="thursday" <%= pb.getTODDaySelected(PolicyBean.THU) %>><%= ResourceFile.getString(bundle, "thursdayLabel") %>
<input type="checkbox" name="friday" <%= pb.getTODDaySelected(PolicyBean.FRI) %>><%= ResourceFile.getString(bundle, "fridayLabel") %>
<input type="checkbox" name="saturday" <%= pb.getTODDaySelected(PolicyBean.SAT) %>><%= ResourceFile.getString(bundle, "saturdayLabel") %><br>
<input type="radio" name="daytimes" value="allday" <%= pb.getTODAllDay() %>><%= ResourceFile.getString(bundle, "allDayLabel") %>
<input type="radio" name="daytimes" value="timed" <%= pb.getTODTimed() %>><%= ResourceFile.getString(bundle, "hoursBetwLabel") %>
<%= ResourceFile.getString(bundle, "startTimeLabel") %>
<select name="starthour"><%= options(0, 23, new Sel() { public String at(int i) { return pb.getTODStartHourSelected(i); } }, false) %></select>:<select name="startminute"><%= options(0, 59, new Sel() { public String at(int i) { return pb.getTODStartMinSelected(i); } }, true) %></select>
<%= ResourceFile.getString(bundle, "endTimeLabel") %>
<select name="endhour"><%= options(0, 23, new Sel() { public String at(int i) { return pb.getTODEndHourSelected(i); } }, false) %></select>:<select name="endminute"><%= options(0, 59, new Sel() { public String at(int i) { return pb.getTODEndMinSelected(i); } }, true) %></select><br>
<input type="radio" name="utc_time" value="local" <%= pb.getLocalSelected() %>><%= ResourceFile.getString(bundle, "localTimeLabel") %>
<input type="radio" name="utc_time" value="utc" <%= pb.getUTCSelected() %>><%= ResourceFile.getString(bundle, "utcTimeLabel") %><br>
<input type="radio" name="tod" value="unset" <%= pb.getTODUnset() %>><%= unset %></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "applyPB") %>">
</form>
</body>
</html>
