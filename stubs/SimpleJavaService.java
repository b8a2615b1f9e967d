/*
 * Stand-in for the simpleJava service that SimpleHTTPClient's command line calls. That service ran
 * in an Axis2 server, which is not part of this project; this small server takes its place here.
 * Start it with "java stubs/SimpleJavaService.java" (while nothing else listens on port 8080): it
 * answers POST /axis2/services/simpleJava/getValue on localhost, handing back the args0 value of
 * the SOAP request in a getValueResponse of the same namespace. A request without args0 gets a
 * SOAP fault with status 500.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

public class SimpleJavaService {
  
  public static void main(String[] args) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
    server.createContext("/axis2/services/simpleJava/getValue", SimpleJavaService::getValue);
    server.start();
    System.out.println("simpleJava stand-in listening on http://localhost:8080/axis2/services/simpleJava/getValue");
  }
  
  // Hands the args0 value back in a getValueResponse, or answers a fault
  static void getValue(HttpExchange exchange) throws IOException {
    Node args0 = null;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      args0 = factory.newDocumentBuilder().parse(exchange.getRequestBody())
                     .getElementsByTagNameNS("*", "args0").item(0);
    } catch (Exception ex) {
      System.out.println("simpleJava stand-in: unreadable request (" + ex.getMessage() + ")");
    }
    String body;
    int status;
    if (args0 != null) {
      String value = args0.getTextContent().replace("&", "&amp;").replace("<", "&lt;");
      String namespace = args0.getParentNode().getNamespaceURI();
      System.out.println("simpleJava stand-in: getValue(" + args0.getTextContent() + ")");
      status = 200;
      body = "<ns:getValueResponse xmlns:ns=\"" + namespace + "\"><ns:return>" + value
             + "</ns:return></ns:getValueResponse>";
    } else {
      status = 500;
      body = "<soapenv:Fault><faultcode>soapenv:Client</faultcode>"
             + "<faultstring>getValue: missing args0</faultstring></soapenv:Fault>";
    }
    byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                  + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                  + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>")
                  .getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
    exchange.sendResponseHeaders(status, out.length);
    try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
  }
  
} // End
