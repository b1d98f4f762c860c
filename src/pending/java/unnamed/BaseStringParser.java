/*
 * Concrete, empty subclass of BaseParser with a no-argument constructor.
 */
package unnamed;

public class BaseStringParser extends BaseParser {
   public BaseStringParser() {
   }
}
