package unnamed;

import java.io.IOException;

public abstract class Handler2 {
    /**
     * Shared handler that stays null until some code assigns it.
     */
    public static Handler2 instance;

    public abstract void visit(TokenReader popper) throws IOException;
}
