/*
 * Holds per-session data: a page counter, a name, a registration flag, a client IP, and the
 * session, request and response that callers hand in. Setters and getters expose each value;
 * countPages adds to the counter, and logSessionIP copies the remote address out of the stored
 * request, so setHttpRequest must be called before logSessionIP has any effect.
 */
package zaltatix.webapp.beans;

import zaltatix.webapp.util.Settings;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <b>Description:</b>
 * This is a session bean implementation.
 * This bean is specific for tracking a user session.
 */
public class SessionBean extends GeneralBean {
  
  // Members fields
  private int pages;
  private String name;
  private String sessionIP;
  private boolean isRegistered;
  private HttpSession httpSession;
  private HttpServletRequest httpRequest;
  private HttpServletResponse httpResponse;
  
  // Counts pages loaded in this session
  public void countPages(int incr) {
    // incr may be negative to count down; the int sum wraps around past Integer.MAX_VALUE.
    pages += incr;
  }
  
  // Logs the IP address of this session
  // N.B.: does nothing unless the HTTP request has been set
  public void logSessionIP() {
    if (httpRequest != null) {
      // Any exception from getRemoteAddr is caught, leaving the stored IP unchanged; the message
      // prints only when Settings.DEBUG is on.
      try { setSessionIP(httpRequest.getRemoteAddr()); }
      catch (Exception ex) { 
        if (Settings.DEBUG) System.out.println("SessionBean: impossible to set the IP address");
      }
    }
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public String getName() {
    return name;
  }
  
  public void setRegistered(boolean registered) {
    this.isRegistered = registered;
  }
  
  public boolean isRegistered() {
    return isRegistered;
  }
  
  public void setSessionIP(String ip) {
    this.sessionIP = ip;
  }
  
  public String getSessionIP() {
    return sessionIP;
  }
  
  public void setPages(int pages) {
    this.pages = pages;
  }
  
  public int getPages() {
    return pages;
  }
  
  public void setHttpSession(HttpSession session) {
    // Only the reference is stored; the console line appears only when Settings.DETAILS is on.
    this.httpSession = session;
    if (Settings.DETAILS) System.out.println("SessionBean: setHttpSession");
  }
  
  public HttpSession getHttpSession() {
    return httpSession;
  }
  
  public void setHttpRequest(HttpServletRequest request) {
    this.httpRequest = request;
    if (Settings.DETAILS) System.out.println("SessionBean: setHttpRequest");
  }
  
  public HttpServletRequest getHttpRequest() {
    return httpRequest;
  }
  
  public void setHttpResponse(HttpServletResponse response) {
    this.httpResponse = response;
    if (Settings.DETAILS) System.out.println("SessionBean: setHttpResponse");
  }
  
  public HttpServletResponse getHttpResponse() {
    return httpResponse;
  }
  
} // End
