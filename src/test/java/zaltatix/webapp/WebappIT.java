/*
 * Integration tests that drive the deployed webapp over HTTP, so a server must already be serving
 * BASE. Every request goes through fetch, which sends an optional cookie and form body, fails the
 * test on any status other than 200, records the session cookie in the cookie field and returns
 * the whole body. The tests check the first servlet's init parameters, the second servlet's
 * checkbox counting and its POST-only reply, the XML time from Service_01, and the welcome page's
 * per-session counter. That last test relies on reading cookie right after each fetch, because the
 * next call overwrites it.
 */
package zaltatix.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The servlets and the welcome page, as the Jetty plugin serves them with WEB-INF/web.xml.
 */
public class WebappIT {
  
  static final String BASE = "http://127.0.0.1:8080/webapp";
  
  // The session cookie of the last request made with fetch
  private String cookie;
  
  // Sends a GET (postBody null) or a form POST, and returns the body of the answer
  private String fetch(String path, String postBody, String sendCookie) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
    if (sendCookie != null) c.setRequestProperty("Cookie", sendCookie);
    if (postBody != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      // setDoOutput makes the connection send a POST, and the body must be written before
      // getResponseCode triggers the exchange.
      try (OutputStream out = c.getOutputStream()) { out.write(postBody.getBytes(StandardCharsets.UTF_8)); }
    }
    // Asserting here gives a clear failure and keeps getInputStream from being reached on an error
    // status, where it would throw.
    assertEquals(200, c.getResponseCode());
    String setCookie = c.getHeaderField("Set-Cookie");
    // Only the name=value part before the first ';' is kept, so attributes such as Path are
    // dropped. With no Set-Cookie header the sent cookie is carried over, which is null for a
    // request that sent none.
    cookie = (setCookie != null) ? setCookie.split(";")[0] : sendCookie;
    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "ISO-8859-1")) {
      // The "\A" delimiter makes the whole stream a single token, and an empty body returns "".
      return s.useDelimiter("\\A").hasNext() ? s.next() : "";
    }
  }
  
  @Test
  public void servletOneShowsItsInitParameters() throws Exception {
    String page = fetch("/pages/hello.foo", null, null);
    assertTrue(page.contains("SERVLET ONE PAGE"));
    assertTrue(page.contains("<strong>listAction</strong>:&nbsp;LIST"));
    assertTrue(page.contains("<strong>saveAction</strong>:&nbsp;SAVE"));
  }
  
  @Test
  public void servletTwoListsTheCheckedBoxes() throws Exception {
    String page = fetch("/ServletTwo", "boxes_1=on&boxes_3=on", null);
    assertTrue(page.contains("Chekbox number 1<"));
    assertTrue(page.contains("Chekbox number 3<"));
    // Two boxes posted as "on" give a total of 2.
    assertTrue(page.contains("For a total of:&nbsp;2&nbsp;checkboxes."));
  }
  
  @Test
  public void servletTwoRules() throws Exception {
    // Only a value of exactly "on" and a number after the prefix count
    String page = fetch("/ServletTwo", "boxes_2=ON&boxes_4=yes&boxes_x=on&other_5=on&boxes_6=on", null);
    // Of the five pairs only boxes_6=on passes: "ON" and "yes" are not exactly "on", "x" is not a
    // number and other_5 lacks the boxes_ prefix.
    assertTrue(page.contains("Chekbox number 6<"));
    assertFalse(page.contains("Chekbox number 2<") || page.contains("Chekbox number 4<")
                || page.contains("Chekbox number 5<"));
    assertTrue(page.contains("For a total of:&nbsp;1&nbsp;checkboxes."));
    // No box checked
    page = fetch("/ServletTwo", "other=1", null);
    assertTrue(page.contains("<p class='Main_Font'>None</p>"));
    assertTrue(page.contains("For a total of:&nbsp;0&nbsp;checkboxes."));
    // GET is not served
    assertTrue(fetch("/ServletTwo", null, null).contains("this servlet replies only to POST request!"));
  }
  
  @Test
  public void service01GivesTheServerTime() throws Exception {
    String xml = fetch("/Service_01", null, null);
    // The body is encoded back with the same ISO-8859-1 charset fetch read it with, so the bytes
    // reach the parser unchanged.
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                   .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.ISO_8859_1)));
    // If an element is absent, item(0) is null and the test fails with a NullPointerException.
    int hour = Integer.parseInt(doc.getElementsByTagName("hour").item(0).getTextContent());
    int minute = Integer.parseInt(doc.getElementsByTagName("minute").item(0).getTextContent());
    int second = Integer.parseInt(doc.getElementsByTagName("second").item(0).getTextContent());
    assertTrue(hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60);
  }
  
  @Test
  public void welcomePageTracksTheSession() throws Exception {
    String page = fetch("/", null, null);
    // The cookie is saved now because the later fetch calls replace the field.
    String session = cookie;
    assertTrue(page.contains("Pages loaded in this session: 1<"));
    // Holds only because the tests connect from the loopback address.
    assertTrue(page.contains("Session IP: 127.0.0.1<"));
    assertTrue(page.contains("65: A<"));
    // Sending the saved cookie continues the same session, so the counter reaches 2.
    assertTrue(fetch("/", null, session).contains("Pages loaded in this session: 2<"));
    // A new session starts again
    assertTrue(fetch("/", null, null).contains("Pages loaded in this session: 1<"));
  }
  
} // End
