/*
 * Reads header lines from a BufferedSource until an empty line, charging each line's length
 * against a budget that starts at 262144.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

public final class HeaderReader {
  public static final Companion companion = new Companion(null);
  public final BufferedSource source;
  // remaining number of bytes allowed for all header lines
  public long headerLimit;

  public HeaderReader(BufferedSource source) {
    Intrinsics.checkNotNullParameter(source, "source");
    this.source = source;
    this.headerLimit = 262144L;
  }

  public final String readLine() throws IOException {
    String line = this.source.P(this.headerLimit);
    // The budget carries over between calls, so all lines read by one reader share the same
    // allowance.
    this.headerLimit -= line.length();
    return line;
  }

  public final HeaderList readHeaders() throws IOException {
    HeaderList.Builder builder = new HeaderList.Builder();
    while (true) {
      String line = readLine();
      // The first empty line ends the block and is not added to the builder.
      if (line.length() == 0)
        return builder.build(); 
      builder.addLine(line);
    } 
  }

  public static final class Companion {
    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
