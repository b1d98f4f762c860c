/*
 * Dagger Android subcomponent that injects an OfferDetailsDialog, with a nested factory interface
 * that creates it.
 */
package unnamed;

import com.garnolor.android.common.offerdetails.OfferDetailsDialog;

public interface OfferDetailsDialogSubcomponent extends dagger.android.AndroidInjector<OfferDetailsDialog> {
    public static interface Builder extends dagger.android.AndroidInjector.Factory<OfferDetailsDialog> {

    }
}
