/*
 * Factory whose get returns a new QrScanHandler each call, with no dependencies.
 */
package unnamed;

public final class DefaultValueFactory implements Factory<QrScanHandler> {

   @Override
   public QrScanHandler get() {
      return newInstance();
   }

   public static QrScanHandler newInstance() {
      return new QrScanHandler();
   }
}
