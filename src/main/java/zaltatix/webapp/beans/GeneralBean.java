package zaltatix.webapp.beans;

import zaltatix.webapp.util.Settings;

import java.io.Serializable;

/**
 * <b>Description:</b>
 * This is a general bean implementation.
 */
public class GeneralBean implements Serializable {
  
  // Checks if some crucial bean property is set
  public boolean isSet() {
    return false;
  }
  
  // Converts a string in byte (0 if it cannot be parsed)
  public byte toByte(String s) {
    byte b = 0;
    try {
      // Null, non-numeric text or values outside -128..127, such as "200", all give 0.
      b = Byte.parseByte(s);
    } catch (Exception ex) {
      System.out.println("GeneralBean: parsing error");
    }
    return b;
  }
  
  public void finalize() {
    if (Settings.DETAILS) System.out.println("GeneralBean: destroyed " + this);
  }
  
} // End
