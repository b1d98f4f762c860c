/*
 * Checks that a SearchParameterPersister saves a search and that a new persister for the same
 * context reads it back from storage. It also checks that the persister created with true, for
 * deals, still holds defaults after that save. All persisters come from one
 * SearchParameterPersisterFactory over the application context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garnolor.android.common.search.SearchParameter;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored search survives a new persister, and an HRS deal keeps a search of its own. */
@RunWith(RobolectricTestRunner.class)
public class SearchParameterPersisterTest {
    @Test
    public void savedSearchIsReadBackAndDealSearchStaysApart() {
        Context context = RuntimeEnvironment.getApplication();
        SearchParameterPersister.Factory factory = new SearchParameterPersister.SearchParameterPersisterFactory(context);

        // On fresh storage, load yields the default of one room.
        SearchParameter parameter = factory.create(false).load();
        assertEquals(1, parameter.getRoomCount());
        Calendar checkIn = Calendar.getInstance();
        // The check-in date is set ten days from today.
        checkIn.add(Calendar.DATE, 10);
        parameter.setCheckInDate(checkIn);
        parameter.setRoomCount(3);
        parameter.setSearchTerm("Berlin");
        factory.create(false).save(parameter);

        // A new persister is used, so these values can come only from storage and not from a
        // shared instance.
        SearchParameter restored = factory.create(false).restoreFromStorage();
        assertEquals(3, restored.getRoomCount());
        assertEquals("Berlin", restored.getSearchTerm());
        // Only the day of the year is compared, so the time of day of the stored calendar does not
        // matter.
        assertEquals(checkIn.get(Calendar.DAY_OF_YEAR), restored.getCheckInDate().get(Calendar.DAY_OF_YEAR));

        // The deal persister still has one room and no search term, so the save through
        // create(false) did not reach it.
        SearchParameter deal = factory.create(true).getSearchParameter();
        assertEquals(1, deal.getRoomCount());
        assertEquals(null, deal.getSearchTerm());
    }
}
