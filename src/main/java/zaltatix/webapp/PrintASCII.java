package zaltatix.webapp;

/**
 * <p><b>Description</b>:
 * Class that builds the table of ascii codes (demo class).
 */
public class PrintASCII {
  // Domain for the ASCII table
  int first = 32;
  int last  = 128;
  
  // Returns the ASCII table as an array of StringBuffer objects
  public StringBuffer[] getASCII() {
    int c = 0;
    StringBuffer s = null;
    // One entry per code from first to last inclusive, so 128 - 32 + 1 = 97 entries.
    StringBuffer[] out = new StringBuffer[last - first + 1];
    for (int i = 0; i < out.length; i ++) {
      c = first + i;
      s = new StringBuffer();
      s.append(c + ": " + (char) c);
      out[i] = s;
    }
    return out;
  }
  
} // End
