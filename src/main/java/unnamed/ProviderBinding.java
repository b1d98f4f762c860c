/*
 * A runtime-retained annotation that names a Converter subclass through value.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProviderBinding {
    Class<? extends Converter> value();
}
