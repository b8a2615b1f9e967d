/*
 * Swaps System.out for a UTF-8 PrintStream to capture what printRequest writes, restoring the
 * console in finally even if the call throws. The test then checks that the printed envelope
 * declares the q0 namespace and wraps 42 in getValue/args0 inside the CRLF-separated Body.
 */
package zaltatix.webapp.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SimpleHTTPClientTest {
  
  @Test
  public void printedRequestWrapsTheValueInGetValue() throws Exception {
    PrintStream console = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true, "UTF-8"));
    try {
      new SimpleHTTPClient().printRequest("42");
    } finally {
      System.setOut(console);
    }
    String request = printed.toString("UTF-8");
    assertTrue(request.contains("<SOAP-ENV:Envelope xmlns:q0=\"http://services.webapp.zaltatix\" "));
    assertTrue(request.contains("<SOAP-ENV:Body>\r\n<q0:getValue><q0:args0>42</q0:args0></q0:getValue>\r\n</SOAP-ENV:Body>"));
  }
  
} // End
