/*
 * Concrete final StateHolderBase that adds no behaviour of its own.
 */
package unnamed;

public final class DefaultStateHolder extends StateHolderBase {
}
