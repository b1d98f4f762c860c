/*
 * Wraps a list of filters as a value. Equality and hash code delegate to the list, so two chains
 * are equal only with equal filters in the same order, and a chain can serve as a map key.
 */
package unnamed;

import java.util.List;

/**
 * The filters of one local filtering pass; two chains are equal when their filters are.
 */
public final class FilterChain {
    public final List<HotelFilter> filters;

    public FilterChain(List<HotelFilter> filters) {
        // The list is stored without copying, so changing it later changes this chain's equality
        // and hash code.
        this.filters = filters;
    }

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof FilterChain && this.filters.equals(((FilterChain) object).filters);
    }

    @Override
    public int hashCode() {
        return this.filters.hashCode();
    }
}
