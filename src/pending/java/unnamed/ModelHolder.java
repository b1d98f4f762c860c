/*
 * Mutable holder for a TextStyle that starts with a fresh default instance.
 */
package unnamed;

public class ModelHolder {

   public TextStyle model = new TextStyle();

   public TextStyle getModel() {
      return model;
   }

   public void setModel(final TextStyle model) {
      this.model = model;
   }
}
