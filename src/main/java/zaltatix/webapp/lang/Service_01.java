/*
 * Answers HTTP GET requests with a small XML document carrying the server's current hour, minute
 * and second. doGet asks getServerTime for a three-element array and writes its values into an
 * envelope that has a fixed header description and a body of hour, minute and second tags.
 */
package zaltatix.webapp.lang;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Service_01 extends HttpServlet {
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        PrintWriter printer = response.getWriter();
		
		response.setHeader("Content-type", "text/xml");
		
		// Array order is hours, minutes, seconds, which the body tags below read by index 0, 1 and
		// 2.
		int[] serverTime = getServerTime();
		
		printer.write("<?xml version='1.0' encoding='ISO-8859-1'?>");
		printer.write("<envelope>");
			printer.write("<header>");
				printer.write("<description>");
					printer.write("This is a simple XML service returning the server time");
				printer.write("</description>");
			printer.write("</header>");
			printer.write("<body>");
				printer.write("<hour>" + serverTime[0] + "</hour>");
				printer.write("<minute>" + serverTime[1] + "</minute>");
				printer.write("<second>" + serverTime[2] + "</second>");
			printer.write("</body>");
		printer.write("</envelope>");
    }
	//==========================================================================
	public int[] getServerTime() {
		GregorianCalendar calendar = new GregorianCalendar();
		int seconds = calendar.get(Calendar.SECOND);
		int minutes = calendar.get(Calendar.MINUTE);
		// HOUR_OF_DAY gives the 24-hour value, so 3 p.m. yields 15; the calendar uses the default
		// time zone.
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		return new int []{hours,minutes,seconds};
	}
}
