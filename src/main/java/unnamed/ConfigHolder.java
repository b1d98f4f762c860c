/*
 * Wraps a single mutable AppConfig reference that holders can read or replace.
 */
package unnamed;

public class ConfigHolder {
    public AppConfig config;

    public ConfigHolder(AppConfig config) {
        this.config = config;
    }
}
