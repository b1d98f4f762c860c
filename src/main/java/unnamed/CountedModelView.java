/*
 * Implementations get the model and its entry count in separate calls.
 */
package unnamed;

/**
 * A view that shows a count of entries of a model, e.g. a text formatted with the count.
 */
public interface CountedModelView {

    void setModel(Object model);

    void setCount(int count);
}
