/*
 * Serves a fixed HTML page on GET that greets the visitor, embeds a description of this servlet
 * and lists two init parameters from its configuration. doGet writes the markup straight to the
 * response writer, calls getDescription twice (HTML form for the page, plain form for the console)
 * and reads listAction and saveAction through getServletConfig. The container must run init first,
 * because super.init stores the config that doGet later reads.
 */
package zaltatix.webapp;

import zaltatix.webapp.util.Settings;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <b>Description:</b>
 * This is a servlet implementation.
 */
public class ServletOne extends HttpServlet {

  public void init(ServletConfig config) throws ServletException {
    // Calling super.init keeps the config inside HttpServlet; without it getServletConfig in doGet
    // would not return this config.
    super.init(config);
    if (Settings.DETAILS) System.out.println("*** " + this.getClass().getName() + " initialized...");
  }
  
  public void doGet(HttpServletRequest request, HttpServletResponse response)
                    throws ServletException, IOException {
    
    PrintWriter out = response.getWriter();
    
    // Write out the page...nothing fancy here
    out.write("<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' " +
              "'http://www.w3.org/TR/xhtml11-transitional.dtd'>\n");
    out.write("<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='it' lang='it'>\n");
    out.write("<head>\n");
    out.write("<title>Web Page produced by ServletOne</title>\n");
    // The stylesheet path is relative, so the browser resolves it one directory above the
    // directory of the request URL.
    out.write("<link href='../css/style_01.css' rel='stylesheet' type='text/css'/>\n");
    out.write("<meta http-equiv='Content-Type' content='text/html; charset=iso-8859-1'/>\n");
    out.write("</head>\n");
    out.write("<body style='MARGIN:20px; BACKGROUND-COLOR: #BBEEFF'>\n");
    out.write("<p class='Main_Title' align='center'>SERVLET ONE PAGE</p>\n");
    out.write("<p class='Main_Font'><strong>Hello from the ServletOne class!</strong></p>\n");
    // Passing true makes getDescription end its lines with <br/>, so the text breaks inside this
    // paragraph.
    out.write("<p class='Main_Font'>" + getDescription(true).toString() + "</p>\n"); // HTML format output
    
    // Show the init parameters of this servlet
    out.write("<br/>\n");
    ServletConfig config = getServletConfig();
    // getInitParameter returns null for a parameter not declared for this servlet, and string
    // concatenation then prints the word null in the list.
    String listAction = config.getInitParameter("listAction");
    String saveAction = config.getInitParameter("saveAction");
    out.write("<p class='Main_Font'><strong>SERVLET CONTEXT PARAMETERS</strong></p>\n");
    out.write("<ul>\n");
    out.write("<li><span class='Main_Font'><strong>listAction</strong>:&nbsp;" + listAction + "</span></li>\n");
    out.write("<li><span class='Main_Font'><strong>saveAction</strong>:&nbsp;" + saveAction + "</span></li>\n");
    out.write("</ul>\n");
    out.write("<br/><hr/><br/>\n");
    
    // Go back to previous window
    out.write("<div align='center'><a class='Small_Link' href='javascript:history.back()' " +
              "title='Go back to previous page'>Back</a></div>");
    
    out.write("</body>\n");
    out.write("</html>\n");
    
    // Also write the plain text description to the console
    System.out.println();
    // The same text goes to standard output with newline breaks; the <code> tags are appended in
    // both modes, so they show literally on the console.
    System.out.println(getDescription(false).toString());
  }
  
  // Returns a brief description about this servlet, in HTML or plain text line format
  public StringBuffer getDescription(boolean html) {
    // The line ending is chosen once here and used by every eol append; each lone eol append adds
    // a blank line between blocks.
    String eol = "<br/>";
    if (html == false) eol = "\n";
    StringBuffer s = new StringBuffer();
    s.append("The ServletOne class it's a normal Java class having full name:" + eol);
    s.append(eol);
    s.append("<code>" + this.getClass().getName() + "</code>" + eol);
    s.append(eol);
    s.append("The class offers the following method:" + eol);
    s.append(eol);
    s.append("<code>public void doGet(HttpServletRequest request, HttpServletResponse response)</code>" + eol);
    s.append(eol);
    // These appends, and the ones down to the next eol, add no line break, so their sentences run
    // together as one paragraph.
    s.append("This method receives the HTTP request, eventually reads some parameters from it, ");
    s.append("then produces the HTML response and send it back to the browser. ");
    s.append("If you are reading these words inside a browser window, then you are looking at the ");
    s.append("HTML page produced by the <code>ServletOne</code> class (see the Java source for details)." + eol);
    s.append("Notice that this servlet is invoked any time the request URI ends with '.foo', as ");
    s.append("specified by the mapping rule written in the <code>web.xml</code> configuration file. Moreover, ");
    s.append("when this class is created Tomcat initializes it using the parameters defined in the ");
    s.append("<code>web.xml</code> file. In this case the parameters are: <code>listAction</code> and <code>saveAction</code>. ");
    s.append("Since this is a tutorial page, these parameters are not used. ");
    s.append("We can imagine that the actual purpose of these parameters could be to document and ");
    s.append("describe some API used to invoke commands to this servlet (e.g. LIST and SAVE)." + eol);
    return s;
  }
  
} // End
