<%@ page contentType="text/html; charset=iso-8859-1" import="zaltatix.webapp.PrintASCII" %>
<jsp:useBean id="sessionBean" class="zaltatix.webapp.beans.SessionBean" scope="session"/>
<%
  // Track this session: one more page loaded, and the IP address of the client
  sessionBean.setHttpSession(session);
  sessionBean.setHttpRequest(request);
  sessionBean.logSessionIP();
  sessionBean.countPages(1);
%>
<html>
<head>
<title>Welcome page</title>
<link href="css/style_01.css" rel="stylesheet" type="text/css"/>
</head>
<body style="MARGIN:20px">
<p class="Main_Title" align="center">WELCOME PAGE</p>

<p class="Main_Font"><strong>Session</strong></p>
<ul>
<li><span class="Main_Font">Pages loaded in this session: <%= sessionBean.getPages() %></span></li>
<li><span class="Main_Font">Session IP: <%= sessionBean.getSessionIP() %></span></li>
</ul>

<p class="Main_Font"><strong>Pages</strong></p>
<ul>
<li><a class="Small_Link" href="pages/hello.foo">ServletOne</a></li>
<li><a class="Small_Link" href="ServletTwo">ServletTwo (GET)</a></li>
<li><a class="Small_Link" href="Service_01">Service_01 (server time in XML)</a></li>
<li><a class="Small_Link" href="SimpleJAXWS?wsdl">SimpleJAXWS (WSDL)</a></li>
</ul>

<form method="post" action="ServletTwo">
<p class="Main_Font"><strong>ServletTwo (POST)</strong></p>
<p class="Main_Font">
<input type="checkbox" name="boxes_1"/> 1
<input type="checkbox" name="boxes_2"/> 2
<input type="checkbox" name="boxes_3"/> 3
<input type="checkbox" name="boxes_4"/> 4
<input type="submit" value="Send"/>
</p>
</form>

<p class="Main_Font"><strong>ASCII table</strong></p>
<table class="Main_Font">
<% for (StringBuffer entry : new PrintASCII().getASCII()) { %>
<tr><td><%= entry.toString().replace("&", "&amp;").replace("<", "&lt;") %></td></tr>
<% } %>
</table>
</body>
</html>
