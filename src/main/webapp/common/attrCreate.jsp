<%@ include file="/WEB-INF/jspf/page.jspf" %><%@ page import="com.syrerio.pdconsole.pdadmin.beans.AttrBean, com.syrerio.pdconsole.pdadmin.beans.ObjectAttr" %><%
    AttrBean attrbean = (AttrBean) session.getAttribute("attrbean");
    ObjectAttr objectattr = (ObjectAttr) session.getAttribute("objectattr");
    String servlet = attrbean.getServlet();
    String helpMsg = objectattr.getHelpMsg();
%>
<% setPortalHelp(session, attrbean.getHelpPage(), ResourceFile.getString(bundle, "attrCreateTitle")); %>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "attrCreateTitle") %></title>
<script>
// A predefined attribute chosen in the type list redraws the form with its own fields.
function selectAction(sel) {
    document.attrform.method.value = "attrselect";
    document.attrform.submit();
}
function numbersOnly(event) {
    var key = event.which ? event.which : event.keyCode;
    return key < 32 || (key >= 48 && key <= 57) || key == 45;
}
</script>
</head>
<body>
<h2><%= ResourceFile.getString(bundle, "attrCreateTitle") %></h2>
<p><%= attrbean.getNameLabel() %>: <b><%= HglUtil.encodeHtml(attrbean.getId()) %></b></p>
<form name="attrform" method="post" action="<%= servlet %>">
<input type="hidden" name="method" value="attrcreateapply">
<input type="hidden" name="id" value="<%= HglUtil.encodeHtml(attrbean.getId()) %>">
<%= objectattr.getAttrTypeField() %>
<p><%= objectattr.getAttrNameField() %></p>
<p><%= objectattr.getAttrValueField() %></p>
<% if (helpMsg != null) { %><p><%= helpMsg %></p><% } %>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doCreatePB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='<%= servlet %>?method=attrs&id=<%= HglUtil.encodeURL(attrbean.getId()) %>'">
</form>
</body>
</html>
