/*
 * A two-method contract: a layout receives its model and its entry count through separate setters.
 */
package unnamed;

/**
 * A layout that shows one inflated item view per entry of a collection model; the presentation
 * bindings hand it the model and then the number of entries.
 */
public interface CollectionLayout {

    void setCount(int count);

    void setModel(Object model);
}
