/*
 * Global static settings: debug and detail flags, a version label, a logger name and archive
 * extensions.
 */
package zaltatix.webapp.util;

public class Settings {
	public static boolean DEBUG = true;
	public static boolean DETAILS = true;
	public static String VERSION = "1.0alfa";
	public static String LOGGER = "webapp.logger";
	public static String[] ARCHIVE = {".class",".jar",".aar"};
}
