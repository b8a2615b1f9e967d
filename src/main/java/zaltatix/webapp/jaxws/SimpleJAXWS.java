package zaltatix.webapp.jaxws;

import java.util.Date;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.xml.ws.WebServiceContext;

/**
 * <b>Description:</b>
 * This is a sample web service implementation using annotations.
 */
@WebService
public class SimpleJAXWS {
  
  // Prefix of generated strings
  private static String leadingName = "SimpleJAX-WS - ";
  /**
   * Gates only the console log, never the returned value.
   */
  private boolean verbose = true;
  
  // Context
  @Resource private WebServiceContext ctx;
  
  @WebMethod
  public String echo(String phrase) {
    if (verbose == true) System.out.println(leadingName + "Invoked on " + new Date());
    // A null phrase gives "SimpleJAX-WS - null".
    return leadingName + phrase;
  }
  
  @WebMethod
  public double add(double x, double y) {
    // Uses double arithmetic, so 0.1 + 0.2 gives 0.30000000000000004.
    return x + y;
  }
  
} // End
