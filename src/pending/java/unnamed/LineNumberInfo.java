package unnamed;

public class LineNumberInfo implements SourceLocation {
  public TagNode lineSource;
  
  public LineNumberInfo(TagNode paramTagNode) {
    this.lineSource = paramTagNode;
  }
  
  /**
   * Reads the line from the node on each call instead of storing a copy.
   */
  public int getLineNumber() {
    return this.lineSource.getLine();
  }
  
  @Override
  public String toString() {
    return String.format("line %s", new Object[] { Integer.valueOf(getLineNumber()) });
  }
}
