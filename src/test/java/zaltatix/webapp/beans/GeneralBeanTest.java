/*
 * Checks that GeneralBean.toByte, called through a SessionBean, returns byte-range numbers and 0
 * for non-numeric, out-of-range or null input.
 */
package zaltatix.webapp.beans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeneralBeanTest {
  
  @Test
  public void toByteParsesOnlyBytes() {
    GeneralBean bean = new SessionBean();
    assertEquals(-128, bean.toByte("-128"));
    assertEquals(127, bean.toByte("127"));
    assertEquals(0, bean.toByte("12a"));
    assertEquals(0, bean.toByte("200"));
    assertEquals(0, bean.toByte(null));
  }
  
} // End
