package unnamed;

public class EnvironmentLookup implements VariableResolver {

    public VariableResolver next;

    public EnvironmentLookup() {
        this(null);
    }

    public EnvironmentLookup(VariableResolver next) {
        this.next = next;
    }

    /**
     * Environment variables take precedence; otherwise the next resolver in the chain is asked,
     * and null comes back when no resolver has the name.
     */
    @Override
    public String resolve(String name) {
        String envValue = System.getenv(name);
        return envValue != null ? envValue : next != null ? next.resolve(name) : null;
    }

}
