/*
 * Tracks paging for the hotel results. onResultLoaded advances the page and stores whether more
 * pages exist, setHotels records the list size, and canLoadMore combines these with the loading
 * flag. attach must run before the shortcut introduction can be shown; until then the listener
 * call is skipped.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.List;

/**
 * Keeps the paging state of the result list: the pages loaded so far, whether a page is loading,
 * and whether the server has more pages.
 */
public class HotelSearchViewController {

    public interface Listener {
        void showShortcutIntroductionIfNeeded(View anchorView);
    }

    private RecyclerView resultList;
    private Listener listener;
    private int pageNumber;
    private boolean hasMore;
    private boolean loading;
    private int hotelCount;

    public void attach(RecyclerView resultList, Listener listener) {
        this.resultList = resultList;
        this.listener = listener;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * A loaded result counts as the next page unless it names its page itself.
     */
    public void onResultLoaded(HotelAvailModel hotelAvailModel) {
        loading = false;
        // Example: with page 2 held, a result naming page 0 sets page 3, and a result naming page
        // 5 sets page 5.
        pageNumber = hotelAvailModel.getPageNumber() > 0 ? hotelAvailModel.getPageNumber() : pageNumber + 1;
        hasMore = hotelAvailModel.getHasMore();
        // Map searches never trigger the shortcut introduction.
        if (listener != null && resultList != null && !hotelAvailModel.isMapSearch()) {
            listener.showShortcutIntroductionIfNeeded(resultList);
        }
    }

    /**
     * The pages shown so far stay; the next scroll to the end tries the same page again.
     */
    public void onLoadFailed(HotelAvailModel lastResult) {
        loading = false;
    }

    public void setHotels(List<SearchResultHotelModel> hotels) {
        hotelCount = hotels != null ? hotels.size() : 0;
    }

    public boolean canLoadMore() {
        // An empty list blocks further loading even when the server reports more pages.
        return !loading && hotelCount > 0 && hasMore;
    }
}
