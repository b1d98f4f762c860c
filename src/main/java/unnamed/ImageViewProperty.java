/*
 * Mutable holder for a color string and a content description.
 */
package unnamed;

public class ImageViewProperty {
  public String color;

  public String contentDescription;

  public String getContentDescription() {
    // A null description reads back as an empty string here, but toString prints the raw field, so
    // it shows null.
    return (this.contentDescription == null) ? "" : this.contentDescription;
  }

  public void setContentDescription(String contentDescription) {
    this.contentDescription = contentDescription;
  }

  @Override
  public String toString() {
    return "ImageViewProperty{color='" + this.color + '\'' + ", contentDescription='" + this.contentDescription + '\'' + '}';
  }
}
