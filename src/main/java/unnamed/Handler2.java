/*
 * Abstract visitor over a Gson JsonReader, with one static slot for a shared instance.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public abstract class Handler2 {
    public static Handler2 instance;

    public abstract void visit(JsonReader popper) throws IOException;
}
