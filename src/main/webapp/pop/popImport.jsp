<%@ include file="/WEB-INF/jspf/page.jspf" %><%
    // The import form posts to importapply itself (the bean's getNewMethod() gives "export" in import mode).
%>
<html dir="<%= dir %>">
<head><title><%= ResourceFile.getString(bundle, "importPopTitle") %></title></head>
<body>
<h2><%= ResourceFile.getString(bundle, "importPopTitle") %></h2>
<form name="importform" method="post" action="pop" enctype="multipart/form-data">
<input type="hidden" name="method" value="importapply">
<table>
<tr><td><label for="file"><%= ResourceFile.getString(bundle, "popFileNameLabel") %></label></td>
<td><input type="file" id="file" name="file" class=<%= WPMUtil.REQ_CLASS %>></td></tr>
<tr><td><label for="key"><%= ResourceFile.getString(bundle, "keyLabel") %></label></td>
<td><input type="password" id="key" name="key"></td></tr>
</table>
<input type="submit" value="<%= ResourceFile.getString(bundle, "doImportPB") %>">
<input type="button" value="<%= ResourceFile.getString(bundle, "cancelPB") %>" onclick="location='pop?method=list'">
</form>
</body>
</html>
