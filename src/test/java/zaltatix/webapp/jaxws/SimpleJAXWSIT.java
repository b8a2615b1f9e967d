/*
 * Calls the running webapp's SimpleJAXWS SOAP endpoint with the project's ClientThread and
 * SimpleHTTPClient. runOnThread starts a ClientThread on its own thread and joins it, so the
 * response is read only after the call ends. The tests cover an echo, an add sent as a complete
 * envelope, a fault for an unknown operation, and a null response when nothing answers.
 */
package zaltatix.webapp.jaxws;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zaltatix.webapp.util.ClientThread;
import zaltatix.webapp.util.SimpleHTTPClient;

/**
 * The SimpleJAXWS endpoint of the running webapp, called with the project's own SOAP client.
 */
public class SimpleJAXWSIT {
  
  static final String ENDPOINT = "http://127.0.0.1:8080/webapp/SimpleJAXWS";
  static final String NAMESPACE = "http://jaxws.webapp.zaltatix/";
  
  // Runs the call on its own thread and waits for it
  private StringBuffer runOnThread(String server, String phrase) throws InterruptedException {
    ClientThread ct = new ClientThread(1);
    // The echo tags and the phrase are passed together, and the endpoint answers with the phrase
    // after "SimpleJAX-WS - ".
    ct.init(server, NAMESPACE, "<q0:echo><arg0>", "</arg0></q0:echo>", phrase);
    ct.theThread = new Thread(ct);
    ct.theThread.start();
    // join blocks until run has finished, so getResponse sees the final result.
    ct.theThread.join();
    return ct.getResponse();
  }
  
  @Test
  public void echoThroughClientThread() throws Exception {
    assertTrue(runOnThread(ENDPOINT, "Hello").toString().contains("<return>SimpleJAX-WS - Hello</return>"));
  }
  
  @Test
  public void addWithAWholeRequest() {
    SimpleHTTPClient client = new SimpleHTTPClient();
    client.init(NAMESPACE, "<?xml version=\"1.0\"?>"
                + "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
                + "<q0:add xmlns:q0=\"" + NAMESPACE + "\"><arg0>2.5</arg0><arg1>4</arg1></q0:add>"
                + "</S:Body></S:Envelope>");
    // The envelope already holds both arguments, so no value is passed; 2.5 + 4 gives 6.5.
    assertTrue(client.call(ENDPOINT, null).toString().contains("<return>6.5</return>"));
  }
  
  @Test
  public void aFaultIsReturnedWithItsBody() {
    SimpleHTTPClient client = new SimpleHTTPClient();
    client.init(NAMESPACE, "<q0:subtract><arg0>", "</arg0></q0:subtract>");
    // The endpoint has no subtract operation, so it answers with a SOAP fault, and the client
    // hands that fault body back.
    assertTrue(client.call(ENDPOINT, "2").toString().contains("<faultstring>Cannot find dispatch method"));
  }
  
  @Test
  public void noServerLeavesTheResponseNull() throws Exception {
    // Port 1 is privileged and nothing listens there
    assertNull(runOnThread("http://127.0.0.1:1/webapp/SimpleJAXWS", "Hello"));
  }
  
} // End
