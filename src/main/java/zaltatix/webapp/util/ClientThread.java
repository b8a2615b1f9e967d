package zaltatix.webapp.util;

/**
 *
 * Utility  class for handling the SOAPClient skeleton
 * executed in a separate thread.
 *
 **/
public class ClientThread implements Runnable {
	public Thread theThread;
	
	public SimpleHTTPClient client;
	public String server;
	public String param;
	public StringBuffer response;	
	public int index;

	protected String leadingName = "ClientThread - ";
	
	//------------------------------------------------------------------------
	/**
	 *
 	 * Creates the thread handler
	 * @param index
	 *
	 **/
	public ClientThread(int index) {
		// The index only labels log lines, so callers can tell which thread received which
		// response.
		this.index = index;
	}
	//-------------------------------------------------------------------------
	/**
	 *
 	 * XML generation invocation 
	 * @param server
	 * @param namespace
 	 * @param start_Tag
	 * @param end_Tag
	 * @param param
	 *
	 **/
	public void init(String server, String namespace, String start_Tag, String end_Tag, String param) {
		// init must run before run(); otherwise client is null when run() calls it.
		this.param = param;
		this.server = server;
		client = new SimpleHTTPClient();
		client.init(namespace, start_Tag, end_Tag);
	}
	//-------------------------------------------------------------------------
	@Override
	public void run() {
		// This is null when call() failed before any response was read.
		response = client.call(server, param);
		
		if (response != null)
			System.out.println(leadingName +"Thread " + index + " received " + response.length() + " characters");
		else		
			System.out.println(leadingName +"Thread " + index + " received a null response");
	}
	//=========================================================================
	/**
	 *
	 * Response received by the service invocation
	 **/
	public StringBuffer getResponse() {
		// This is null until run() has finished. The fields are not synchronized, so read this
		// only after joining the thread that ran run().
		return (response);
	}
}
