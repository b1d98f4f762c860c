/*
 * Fixes Transformer's input and output types to one T and hands the source to the superclass.
 */
package unnamed;

import org.simpleframework.xml.transform.Transformer;

public final class WrappedTransformer<T> extends Transformer<T, T> {
    public WrappedTransformer(Source<T> source) {
        super(source);
    }
}
