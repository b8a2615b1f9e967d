/*
 * Answers POST with a page listing the numbered checkboxes that the submitted form had turned on,
 * and answers GET with a notice asking for a POST. doPost stores the request in req and calls the
 * private getSelection with prefix "boxes_" and value "on"; that method keeps parameter names
 * starting with the prefix whose value matches, parses the rest of the name as a number and
 * returns the numbers in an array of exact size. The public getSelection reuses req, so it depends
 * on doPost having run.
 */
package zaltatix.webapp;

import zaltatix.webapp.util.Settings;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <b>Description:</b>
 * This is a servlet implementation.
 */
public class ServletTwo extends HttpServlet {
  
  /**
   * Starts null and is set only by doPost, so it holds the request that doPost received most
   * recently.
   */
  private HttpServletRequest req = null;
  
  public void init(ServletConfig config) throws ServletException {
    super.init(config);
    if (Settings.DETAILS) System.out.println("*** " + this.getClass().getName() + " initialized...");
  }
  
  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    
    PrintWriter out = response.getWriter();
    out.write("<html>\n");
    out.write("<body>\n");
    out.write("<p class='Main_Font'><strong>SERVLET TWO PAGE</strong></p>\n");
    out.write("<p class='Main_Font'>Warning: this servlet replies only to POST request!</p>\n");
    out.write("<p class='Main_Font'>Please go back and try the other link (using a POST request)</p>\n");
    out.write("<br/>\n");
    out.write("<div align='center'><a class='Small_Link' href='javascript:history.back()' " +
              "title='Go back to previous page'>Back</a></div>");
    out.write("</body>\n");
    out.write("</html>\n");
  }
  
  public void doPost(HttpServletRequest request, HttpServletResponse response)
                     throws ServletException, IOException {
    
    this.req = request;
    PrintWriter out = response.getWriter();
    
    // Write out the page...nothing fancy here
    out.write("<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' " +
              "'http://www.w3.org/TR/xhtml11-transitional.dtd'>\n");
    out.write("<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='it' lang='it'>\n");
    out.write("<head>\n");
    out.write("<title>Web Page produced by ServletTwo</title>\n");
    out.write("<link href='css/style_01.css' rel='stylesheet' type='text/css'/>\n");
    out.write("<meta http-equiv='Content-Type' content='text/html; charset=iso-8859-1'/>\n");
    out.write("</head>\n");
    out.write("<body style='MARGIN:20px; BACKGROUND-COLOR: #DDEEFF'>\n");
    out.write("<p class='Main_Title' align='center'>SERVLET TWO PAGE</p>\n");
    out.write("<p class='Main_Font'>Hello from the <code>ServletTwo</code> class!</p>\n");
    
    // Get back the selected checkboxes and report to the user
    int[] n = getSelection(request, "boxes_", "on");
    out.write("<p class='Main_Font'><strong>The user has selected following checkboxes:</strong></p>\n");
    if (n.length > 0) {
      for (int i = 0; i < n.length; i ++) 
        out.write("<p class='Main_Font'>Chekbox number " + n[i] + "</p>\n");
    }
    else out.write("<p class='Main_Font'>None</p>\n");
    out.write("<p class='Main_Font'>For a total of:&nbsp;" + n.length + "&nbsp;checkboxes.</p>\n");
    
    out.write("<br/><hr/><br/>\n");
    
    // Go back to previous window
    out.write("<div align='center'><a class='Small_Link' href='javascript:history.back()' " +
             "title='Go back to previous page'>Back</a></div>");
    
    out.write("</body>\n");
    out.write("</html>\n");
  }
  
  // Returns the numbers of the checked checkboxes, taken from the parameter names
  // with the prefix removed.
  // N.B.: names and values are compared case sensitively.
  public int[] getSelection(String prefix, String trueValue) {
    // req is null until a POST has been handled, so this overload must be called only after
    // doPost.
    return getSelection(req, prefix, trueValue);
  }
  
  private int[] getSelection(HttpServletRequest request, String prefix, String trueValue) {
    int n = 0;
    String s = null;
    String ss = null;
    // Starts with room for 99 numbers; n counts the filled slots, and only those n are copied out
    // at the end.
    int[] out = new int[99];
    
    int l = prefix.length();
    Enumeration<String> e = request.getParameterNames();
    if (e != null) {
      while (e.hasMoreElements()) {
        s = e.nextElement();
        // With prefix "boxes_", l is 6, so "boxes_12" gives ss "boxes_" and then the suffix "12";
        // an empty prefix makes l 0, so every name matches with the whole name as suffix.
        if (l <= s.length()) ss = s.substring(0, l);
        if (ss == null) continue;
        if (ss.equals(prefix) == true) {
          String value = request.getParameter(s);
          ss = s.substring(l, s.length());
          if (value != null && value.equals(trueValue) == true) {
            try {
              int number = Integer.parseInt(ss);
              // When all slots are full the array doubles, 99 to 198, before the next number is
              // stored.
              if (n == out.length) out = Arrays.copyOf(out, out.length * 2);
              out[n ++] = number;
            } catch (NumberFormatException ex) {
              // A suffix that is not an integer, such as "boxes_all", is reported and skipped,
              // while a value other than trueValue skips the number silently; both cases are still
              // logged by the line below.
              System.out.println("ServletTwo: invalid checkbox number (" + ss + ")");
            }
          }
          // N.B.: this println will go the console and not to the html page
          System.out.println("ServletTwo: record (" + ss + "): " + value);
        }
      }
    }
    
    // Compress the output array
    int[] outCompressed = new int[n];
    for (int i = 0; i < outCompressed.length; i ++) outCompressed[i] = out[i];
    return outCompressed;
  }
  
} // End
