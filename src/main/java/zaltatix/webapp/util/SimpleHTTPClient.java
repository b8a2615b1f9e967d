/*
 * Posts SOAP requests over HTTP and returns the reply body as text, or null when the connection or
 * the write fails. Each client works in one of two modes set by the init overloads. In simple mode
 * getXML wraps the request string between start_Tag and end_Tag inside an envelope. In the other
 * mode a prepared request is sent unchanged. call opens a POST connection, writes the chosen text,
 * then reads the reply through getResponse. printRequest shows the same choice, formatted, on
 * standard output. The mode and tag fields are shared instance state, so the last init before call
 * decides what is sent.
 */
package zaltatix.webapp.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *
 * Utility class for SOAP invocations
 *
 **/
public class SimpleHTTPClient {
	//-------------------------------------------------------------------------
	public static boolean VERBOSE = true;
	/**
	 * Defaults for simple mode until init replaces them; getXML binds namespace to the q0 prefix
	 * that the default tags use.
	 */
	public String namespace = "http://services.webapp.zaltatix";
   public String start_Tag = "<q0:getValue><q0:args0>";
	public String end_Tag = "</q0:args0></q0:getValue>";
	
	/**
	 * True wraps the input with getXML, false sends soapRequest; only the init overloads change
	 * it.
	 */
	protected boolean simple = true;
	protected	String soapRequest = null;
	
	protected String leadingName = "SimpleHTTPClient - ";
		
   /**
    * Sent as the SOAPaction header; the inner quotes are part of the value.
    */
   public String action = "\"http://soap.example/the_service/the_method\"";

	public SimpleHTTPClient() {
		// empty
	}
	//========================================
	public static void main(String[] args) {
		String inputRequest = null;
		String defaultRequest = "1231231231233";

		// A first command-line argument becomes the request text; otherwise the fixed default is
		// used.
		if ((args != null) && (args.length > 0)) {
     	inputRequest = new String(args[0]);
   		if (VERBOSE)
				System.out.println("\nSimpleSOAPClient - Launched with parameter: " + args[0] + "\n");
		} else {
     	inputRequest = new String(defaultRequest);
   		if (VERBOSE)
				System.out.println("\nSimpleSOAPClient - Launched using default: " + defaultRequest);
		}
		
	 	// A fresh client keeps simple mode and the default tags, so both the printout and the call
	 	// wrap the input through getXML.
	 	SimpleHTTPClient client = new SimpleHTTPClient();
		client.printRequest(inputRequest);
      client.call("http://localhost:8080/axis2/services/simpleJava/getValue", inputRequest);
	}
	//-------------------------------------------------------------------------
	/**
	 *
 	 * Generic soapRequest invocation
	 * @param namespace
	 * @param soapRequest
	 *
	 **/
	public void init(String namespace, String soapRequest) {
		// The tag fields are kept but ignored until the other init restores simple mode.
		simple = false;
		this.namespace = namespace;
		this.soapRequest = soapRequest;
	}
	//-------------------------------------------------------------------------
	/**
	 *
 	 * XML generation invocation 
	 * @param namespace
 	 * @param start_Tag
	 * @param end_Tag
	 *
	 **/
	public void init(String namespace, String start_Tag, String end_Tag) {
		simple = true;
		this.namespace = namespace;
		this.start_Tag = start_Tag;
		this.end_Tag = end_Tag;
	}
	//=========================================================================
	/**
	 *
	 * Service invocation
	 **/
	public StringBuffer call(String server, String inputRequest) {
		
		// Stays null if an IOException occurs before getResponse runs, so callers must handle a
		// null result.
		StringBuffer response = null;
		if (VERBOSE)
			System.out.println(leadingName + "Calling: " + server);
		
   	try {
	   	URL url = new URL(server);
		   HttpURLConnection connection = (HttpURLConnection) url.openConnection();

		   // insert the HTTP header attributes
		   connection.setDoOutput(true);
		   // Output was enabled above so getOutputStream can send a body; input stays on for the
		   // reply.
		   connection.setDoInput(true);
		   connection.setRequestMethod("POST");
		   connection.setRequestProperty("SOAPaction", action);
		   connection.setRequestProperty("content-type", "text/xml; charset=utf-8");
		   connection.setRequestProperty("pragma", "no-cache");
		   // Asks the server to close the connection after one reply instead of keeping it alive.
		   connection.setRequestProperty("connection", "close");
		   connection.setRequestProperty("cache-control", "no-cache");
		   connection.setRequestProperty("accept", "application/soap+xml, application/dime, multipart/related, text/*");
		   
		   // prepare the data 
		   OutputStream out = connection.getOutputStream();
		   
         //Send the request, encoded as the content-type header declares
         Writer wout = new OutputStreamWriter(out, "UTF-8");
			
			String theRequest = null;
			
			// Simple mode sends the envelope unformatted, on one line; printRequest uses the
			// formatted form for display.
			if (simple) {
				theRequest = getXML(inputRequest, false).toString();
				if (VERBOSE)
					System.out.println(leadingName + "Using getXML method: " + theRequest);
			} else {
				theRequest = soapRequest;
				if (VERBOSE)
					System.out.println(leadingName + "Using soapRequest: " + theRequest);
			}

			// A null prepared request still leads to a POST with an empty body, since the flush,
			// close and reply reading below go ahead.
			if (theRequest != null)
	         wout.write(theRequest);
			else
				System.err.println(leadingName + "Missing input request");
         wout.flush();
			// Closing the writer closes the connection's output stream, which ends the request
			// body before the reply is read.
			wout.close();
			
			//use the stream input
			response = getResponse(connection);

			//print the response
			System.out.println("SOAP RESPONSE:\n\n" + response + "\n");
			
		} catch (IOException e) {

			// Any IOException caught here came before getResponse returned, so null is returned.
			System.err.println(e);
		}
		return (response);
	}
	//-------------------------------------------------------------------------
	/**
	 *
 	 * Method for dynamically generate simple XML text
	 * from the input request string
	 *
	 **/
	public StringBuffer getXML(String request, boolean formatted) {
		// With formatted false every CRLF appended below is empty, so the envelope is one line.
		String CRLF = 	"";
		if (formatted) {
			CRLF = "\r\n";
		}

   	StringBuffer xml = new StringBuffer();
   	xml.append("<?xml version=\"1.0\"?>" + CRLF);
	   xml.append("<SOAP-ENV:Envelope ");
	   xml.append("xmlns:q0=\"" + namespace + "\" ");
	   xml.append("xmlns:SOAP-ENV=");
	   xml.append("\"http://schemas.xmlsoap.org/soap/envelope/\" ");
	   xml.append("xmlns:xsd=");
	   xml.append("\"http://www.w3.org/2001/XMLSchema\" ");
	   xml.append("xmlns:xsi=");	
		xml.append("\"http://www.w3.org/2001/XMLSchema-instance\">" + CRLF);
	   xml.append("<SOAP-ENV:Header>" + CRLF);
	   xml.append("</SOAP-ENV:Header>" + CRLF);
	   xml.append("<SOAP-ENV:Body>" + CRLF);
	   // Request text is placed verbatim between the tags, unescaped; with the default tags and
	   // input 123 this line is <q0:getValue><q0:args0>123</q0:args0></q0:getValue>.
	   xml.append(start_Tag + request + end_Tag + CRLF);
	   xml.append("</SOAP-ENV:Body>" + CRLF);
	   xml.append("</SOAP-ENV:Envelope>" + CRLF);
		return (xml);
	}
	//---------------------------------------------------------------------
	public void printRequest(String theRequest) { 
   	System.out.println("\nSOAP REQUEST:");
   	try {
			// Use the system output
			PrintStream out = System.out;
			
			// Output the request
			Writer wout = new OutputStreamWriter (out);
			
			// Same mode choice as call, but the simple case uses formatted output with CRLF line
			// breaks.
			String theBody = null;
			if (simple)
				theBody = getXML(theRequest, true).toString();
			else
				theBody = soapRequest;
				
			wout.write("\n" + theBody + "\n");
			// The writer wraps System.out and is flushed but not closed, so standard output stays
			// open.
			wout.flush();
		} catch (IOException e) {
			System.err.println(e);
		}
	}
	//-------------------------------------------------------------------------
	/**
	 *
	 * Return the HTTP response body
	 */
	public StringBuffer getResponse(HttpURLConnection connection) {

	   StringBuffer response = new StringBuffer();
   	// count tracks decoded characters and ends equal to response.length().
   	int ch, count = 0;

		try {
		   // read the response; with an HTTP error status, such as a SOAP fault's 500, its body
		   // is in the error stream
			int status = connection.getResponseCode();
			// For example, status 200 reads getInputStream, while 404 or 500 reads getErrorStream.
			InputStream in = (status < HttpURLConnection.HTTP_BAD_REQUEST) ? connection.getInputStream() : connection.getErrorStream();
			if (status >= HttpURLConnection.HTTP_BAD_REQUEST)
				System.err.println(leadingName + "HTTP error status " + status);
			
			// The body is decoded as UTF-8, the charset of the SOAP replies, so count is a
			// character count.
			Reader reader = new InputStreamReader(in, "UTF-8");
			// Reads one character at a time until read returns -1 at end of stream; the int is
			// cast to char only after that check.
			while ((ch=reader.read()) != -1) {
				count++;
				response.append((char) ch);
			}
			in.close();
			
			if (VERBOSE)
				System.out.println(leadingName + "Retrieved " + count + " characters\n");
				
		} catch (IOException e) {
			// Whatever was read so far is returned, never null.
			System.err.println(e);
		}
		
		return (response);
	}
}
