/*
 * Feeds a RecyclerView with hotel search results: position 0 is a header with the search summary,
 * sort, favorite and timezone hint, position 1 a price note, then hotel rows with up to two
 * divider rows among them, an optional expand-search row at the end, and, when enabled, a
 * load-more footer at the last position. getItemCount and getItemViewType derive this layout from
 * the hotel list, the two divider positions and showExpandSearch. getHotelForPosition maps an
 * adapter position back to a list index. updateResults must run setDividerPositions first, turning
 * list split indices into adapter positions. Hotel rows are bound by the row binder, and clicks
 * become selection changes and ResultItemListener callbacks.
 */
package unnamed;

import android.transition.TransitionListenerAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.searchresult.BaseSearchResultHotelModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.cn.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The list adapter for the result list.
 */
public class HotelResultAdapter extends BaseRecyclerAdapter<SearchResultRowBinder.ResultViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the first and second divider rows use the bare values 1 and 2 instead of
     * named constants.
     */
    private static final int MODEL_POSITION_HEADER = 4;
    private static final int MODEL_POSITION_PRICE_HEADER = 3;
    private static final int MODEL_POSITION_AVAILABLE = 0;
    private static final int MODEL_POSITION_EXPAND_SEARCH = 5;
    private static final int MODEL_POSITION_LOAD_MORE = 6;

    /**
     * Held by reference: clearHotels empties this same list object, including for whoever passed
     * it in, while updateResults replaces it with a new one.
     */
    public ArrayList<SearchResultHotelModel> hotels;
    /**
     * An adapter position, with the header, price header and the other divider already counted, as
     * set by setDividerPositions; a negative value means this divider is absent.
     */
    public int firstDividerPosition = -1;
    public String firstDividerText;
    public int secondDividerPosition = -1;
    public String secondDividerText;
    /**
     * Zero and -1 keep the timezone hint hidden; any other value shows it when TimezoneUtils does
     * not ignore the shift.
     */
    public int timezoneShift;
    /**
     * Adapter position of the selected hotel row, or -1 for none; handed to the row binder on
     * every bind so each row can draw its selected state.
     */
    public int selectedPosition = -1;
    public final SearchParameterPersister searchParameterProvider;
    public final CorporateDataProvider config;
    public final LayoutInflater inflater;
    public final Context appContext;
    public boolean filterActive;
    /**
     * When true an extra expand-search row is appended as the last item, and the price note stays
     * visible even while loading.
     */
    public boolean showExpandSearch;
    public String favoriteName;
    public String favoriteMessage;
    public SortingSettings.SortType sortType;
    /**
     * Only hideGuestCountInSummary sets this; no method of this class sets it back to false.
     */
    public boolean hideGuestCount;
    /**
     * True from clearHotels until updateResults receives a non-empty list; while set, the header
     * uses the no-results layout and the price note is hidden unless the expand-search row is
     * shown.
     */
    public boolean loading;

    public ResultItemListener itemListener;
    public SearchResultRowBinder binder;

    public final Activity activity;
    public View.OnClickListener headerClickListener;
    public SearchResultView promotionChecker;

    public SortSelectionListener sortListener;
    public View.OnClickListener hintClickListener;
    public View.OnClickListener extendSearchClickListener;

    /**
     * Makes onBindViewHolder add the shared-element transition listener to the window only once
     * per adapter.
     */
    public boolean transitionAttached;
    public LoadMoreAdapter.LoadMoreListener loadMoreListener;

    /**
     * @param activity             the activity
     * @param hotels               the list of hotels
     * @param config               the configuration
     * @param searchParamProvider  the actual search parameter provider
     * @param responsiveRowBinder  helper binding the row views to the model objects
     */
    public HotelResultAdapter(Activity activity, ArrayList<SearchResultHotelModel> hotels,
            SearchParameterPersister searchParamProvider,
            CorporateDataProvider config, SearchResultRowBinder responsiveRowBinder, SearchResultView promotionChecker) {
        super();
        this.activity = activity;
        // String lookups go through the application context, while the activity itself is kept for
        // the window, the localized sort name and the date and room formatting.
        this.appContext = activity.getApplicationContext();
        this.config = config;
        this.hotels = hotels;
        this.inflater = LayoutInflater.from(activity);
        // Item ids are the positions themselves (see getItemId), so an id follows the slot in the
        // list, not the hotel shown in it.
        setHasStableIds(true);
        searchParameterProvider = searchParamProvider;
        this.binder = responsiveRowBinder;
        this.promotionChecker = promotionChecker;
    }

    /**
     * onItemClicked also receives the previously selected position, which is -1 when nothing was
     * selected before.
     */
    public interface ResultItemListener {

        void onItemClicked(View view, int position, int oldPosition);

        void onInspectionClicked(int position);

        void onGreenStayClicked(int position);
    }

    /**
     * Each of these forwarders does nothing while its listener is unset, so clicks that happen
     * before a listener is registered are dropped.
     */
    private void onExtendSearchClicked(View view) {
        if (extendSearchClickListener != null) {
            extendSearchClickListener.onClick(view);
        }
    }

    private void onHeaderClicked(View view) {
        if (headerClickListener != null) {
            headerClickListener.onClick(view);
        }
    }

    private void onNoResultsHeaderClicked(View view) {
        if (headerClickListener != null) {
            headerClickListener.onClick(view);
        }
    }

    private void onHintClicked(View view) {
        if (hintClickListener != null) {
            hintClickListener.onClick(view);
        }
    }

    /**
     * Sends the sort type currently shown in the header, not a newly chosen one.
     */
    private void onSortInfoClicked(View view) {
        if (sortListener != null) {
            sortListener.onSortSelected(sortType);
        }
    }

    /**
     * A new instance is made on each hotel-row bind, carrying that row's adapter position; which
     * views it is attached to is left to SearchResultRowBinder.
     */
    public class HotelItemClickListener implements View.OnClickListener {
        public final int position;

        public HotelItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // A tap on the row body moves the selection: the old value is captured first so the
            // listener gets both, and notifyDataSetChanged rebinds every row so the old and the
            // new row both redraw their selected state.
            if (view.getId() == R.id.click_layer) {
                int oldPosition = selectedPosition;
                selectedPosition = position;
                if (itemListener != null) {
                    itemListener.onItemClicked(view, position, oldPosition);
                }
                notifyDataSetChanged();
            } else if (view.getId() == R.id.inspection_container) {
                if (itemListener != null) {
                    itemListener.onInspectionClicked(position);
                }
            } else if (view.getId() == R.id.green_stay_view && itemListener != null) {
                itemListener.onGreenStayClicked(position);
            }
        }
    }

    /**
     * Does not notify the adapter; the caller must refresh the list for the change to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Also does not notify; getItemCount and getItemViewType change with this flag, so the list
     * must be refreshed afterwards.
     */
    public void setShowExpandSearch(final boolean showExtendSearch) {
        this.showExpandSearch = showExtendSearch;
    }

    public void setSortType(final SortingSettings.SortType sortType) {
        this.sortType = sortType;
        notifyDataSetChanged();
    }

    /**
     * A shift counts as valid when TimezoneUtils does not report it as ignored.
     */
    public final boolean isTimezoneShiftValid(int timezoneShift) {
        return !TimezoneUtils.isIgnoredShift(null, timezoneShift);
    }

    /**
     * Requires sortType to be non-null, which bindResultHeader checks before calling. The visible
     * text is the sorting label and the localized sort name joined by a space.
     */
    public final void bindSortHeader(View v) {
        String sortAdded = sortType.getLocalizedString(activity);
        TextView textview = (TextView) v.findViewById(R.id.result_header_sort_message);
        String sortBy = appContext.getString(R.string.Filter_Button_Sorting);
        String sortMessage = String.format("%s %s", sortBy, sortAdded);
        textview.setText(sortMessage);
        // With accessibility on, the description comes from the sort resource name instead of the
        // visible text.
        if (AccessibilityUtils.isEnabled()) {
            textview.setContentDescription(SortingSettings.getSortResourceName(appContext.getApplicationContext(), sortAdded));
        }
        View sortInfo = v.findViewById(R.id.result_header_sort_info);
        // When the info icon is hidden its listener is cleared too, so a recycled header does not
        // keep a click handler for a sort type without info text.
        if (sortType.hasAdditionalInfoText()) {
            sortInfo.setVisibility(View.VISIBLE);
            sortInfo.setOnClickListener(ClickListenerFactory.create(this::onSortInfoClicked));
        } else {
            sortInfo.setVisibility(View.GONE);
            sortInfo.setOnClickListener(null);
        }
    }

    public final void bindExpandSearch(View view) {
        TextView mesgTextView = (TextView) view.findViewById(R.id.expand_search_message);

        String location = LocationNameUtils.getLocationName(appContext);
        final String msg = appContext.getString(R.string.Hotel_Search_Extend_Search_Message, location);
        // Only the first occurrence of the location name is made bold; if the formatted message
        // does not contain it, indexOf returns -1 and the message is set as plain text.
        final int idx = msg.indexOf(location);
        if (idx >= 0) {
            final SpannableString boldCityString = new SpannableString(msg);
            boldCityString.setSpan(new StyleSpan(Typeface.BOLD), idx, idx + location.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mesgTextView.setText(boldCityString);
        } else {
            mesgTextView.setText(msg);
        }

        view.findViewById(R.id.extend_search_button)
            .setOnClickListener(this::onExtendSearchClicked);
    }

    public final void bindResultHeader(View v) {
        // The check-in and check-out dates and the children list are dereferenced without checks,
        // so the persisted search parameter must have them set.
        SearchParameter parameter = searchParameterProvider.getSearchParameter();

        // update the search summary text
        bindSearchSummary(v, parameter.getCheckInDate().getTime(),
                          parameter.getCheckOutDate().getTime(), parameter.getRoomCount(),
                          parameter.getAdultCount(), parameter.getChildren().size());

        // update the favorite info
        TextView viewInfoText = (TextView) v.findViewById(R.id.result_header_infoText);
        // Net effect: the info text is visible only when favoriteMessage is non-null; a
        // favoriteName on its own keeps it hidden.
        if (TextUtils.isEmpty(favoriteName) && favoriteMessage == null) {
            viewInfoText.setVisibility(View.GONE);
        } else if (favoriteMessage != null) {
            // Only favoriteMessage goes into the format string; favoriteName does not appear in
            // the text.
            setInfoText(v, String.format(appContext.getString(R.string.Hotel_Search_FavoriteNotAvail_Message), favoriteMessage));
            viewInfoText.setVisibility(View.VISIBLE);
        } else {
            viewInfoText.setVisibility(View.GONE);
        }

        // Always hide the timezone hint
        hideHintClick(v);

        // The hint was just reset to hidden and is reshown only here, so a recycled header never
        // keeps a stale hint; 0 and -1 both mean no shift. Passing 0 for both title ids hides the
        // two titles and leaves only the short message.
        if (getItemCount() > 0 && timezoneShift != 0 && timezoneShift != -1 && isTimezoneShiftValid(timezoneShift)) {
            bindTimezoneHint(v, 0, 0, R.string.Hotel_List_Timezone_Shift_Hint_Short);
        }
        View.OnClickListener listener = ClickListenerFactory.create(this::onHeaderClicked);
        v.findViewById(R.id.header_info).setOnClickListener(listener);
        // Must run after the info text and the hint have their final visibility, because it
        // derives the wrapper's visibility from theirs.
        updateInfoWrapper(v);
        // Only ever turns the sort row on; turning it off is left to bindNoResultsHeader.
        if (!StringUtils3.isEmpty(hotels)) {
            v.findViewById(R.id.sort_by_layout).setVisibility(View.VISIBLE);
        }
        if (sortType != null) {
            bindSortHeader(v);
        }

        if (filterActive) {
            v.findViewById(R.id.hint_no_results_clear_filters).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.hint_no_results_clear_filters).setVisibility(View.GONE);
        }
    }

    public final void bindPriceHeader(View v) {
        SearchParameter parameter = searchParameterProvider.getSearchParameter();
        int roomcount = parameter.getRoomCount();
        int adults = parameter.getAdultCount();
        TextView priceInfoHeaderText = (TextView) v.findViewById(R.id.price_info_header_text);
        // While a search is loading the price note is hidden, unless the expand-search row is
        // present.
        if (loading && !showExpandSearch) {
            priceInfoHeaderText.setVisibility(View.GONE);
        } else {
            priceInfoHeaderText.setVisibility(View.VISIBLE);
            boolean missingChildAge = ChildAccommodationValidator.hasMissingAccommodation(parameter.getChildren());
            // The short text is used only for (rooms 1, adults 0) or (adults 1, rooms 0), and only
            // when ChildAccommodationValidator reports no missing accommodation; for example 1
            // room with 2 adults gets the longer description.
            boolean singleRoomAndAdult = (roomcount == 1 && adults == 0) || (adults == 1 && roomcount == 0);
            if (singleRoomAndAdult && !missingChildAge) {
                priceInfoHeaderText.setText(appContext.getResources()
                                                      .getString(R.string.Result_Hotel_List_Price_Description_Short));
            } else {
                priceInfoHeaderText.setText(appContext.getResources()
                                                      .getString(R.string.Result_Hotel_List_Price_Description));
            }
        }
    }

    /**
     * Writes the check-in and check-out weekdays joined by " - ", then appends ", " and the room
     * and guest description unless hideGuestCount is set.
     */
    public final void bindSearchSummary(View v, Date checkIn, Date checkout, int roomcount, int adults, int children) {
        TextView dateSearch = (TextView) v.findViewById(R.id.result_header_date_search_merged);
        StringBuilder sb = new StringBuilder();

        sb.append(DateUtils2.formatWeekDay(activity, checkIn));
        sb.append(" - ");
        sb.append(DateUtils2.formatWeekDay(activity, checkout));

        dateSearch.setText(sb.toString());
        if (!hideGuestCount) {
            String guestString = DateUtils2.describeRooms(activity, roomcount, adults, children);
            dateSearch.append(String.format(", %s", guestString));
        }

        // The accessibility description packs both dates as year-month-day plus zone offset,
        // formatted in the US locale, followed by the counts separated by "|"; for 1 room, 2
        // adults and no children it ends in "|1|2|0".
        if (AccessibilityUtils.isEnabled()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd Z", Locale.US);
            String dateInfo = sdf.format(checkIn) + " - " + sdf.format(checkout);
            dateSearch.setContentDescription(dateInfo + "|" + roomcount + "|" + adults + "|" + children);
        }
    }

    /**
     * Also stores the timezone shift that bindResultHeader reads for the hint, then rebinds every
     * row.
     */
    public void setFavoriteInfo(String favoriteName, String favoriteMessage, int timezoneShift) {
        this.favoriteName = favoriteName;
        this.favoriteMessage = favoriteMessage;
        this.timezoneShift = timezoneShift;
        notifyDataSetChanged();
    }

    /**
     * Non-hotel positions get a new empty model instead of null; hotel positions can still yield
     * null from getHotelForPosition when they map outside the list.
     */
    public SearchResultHotelModel getHotel(int position) {
        if (getItemViewType(position) != 0) {
            return new SearchResultHotelModel();
        } else {
            return getHotelForPosition(position);
        }
    }

    public final View createDividerView(ViewGroup parent) {
        return inflater.inflate(R.layout.hotel_result_divider_row, parent, false);
    }

    /**
     * Undoes the layout by subtracting one for each divider at or before the position, then two
     * for the header and price header. With dividers at 5 and 10, position 6 gives 6 - 1 - 2 = 3
     * and position 11 gives 11 - 2 - 2 = 7; indices outside the list give null.
     */
    public final SearchResultHotelModel getHotelForPosition(int position) {
        int modelPosition = position;

        if (firstDividerPosition >= 0 && position >= firstDividerPosition) {
            modelPosition = position - 1;
        }
        if (secondDividerPosition >= 0 && position >= secondDividerPosition) {
            modelPosition = modelPosition - 1;
        }

        modelPosition = modelPosition - 2;
        // adjust to the header and the price header (+/- 2)
        if (modelPosition < 0 || modelPosition >= hotels.size()) {
            return null;
        }
        return hotels.get(modelPosition);
    }

    /**
     * View for the second divider; with a corporate design configured it also shows the bottom
     * border in that design's header/footer color.
     */
    public final View createBottomDividerView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.hotel_result_divider_row, parent, false);
        if (config.hasCorporateDesign() && config.getCorporateDesign() != null) {
            int color = config.getCorporateDesign()
                    .getHeaderFooterColor();
            final View dividerBorder = view.findViewById(R.id.divider_botoom_border);
            dividerBorder.setVisibility(View.VISIBLE);
            dividerBorder.setBackgroundColor(color);
        }
        return view;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns null when nothing is selected; otherwise the key comes from getHotel, so a selected
     * position that is no longer a hotel row yields the key of an empty model.
     */
    public String getSelectedHotelId() {
        if (selectedPosition < 0) {
            return null;
        }
        BaseSearchResultHotelModel selectedHotel = getHotel(selectedPosition);
        if (selectedHotel != null) {
            return selectedHotel.getHotelKey();
        }
        return null;
    }

    public void setFilterActive(boolean filterActive) {
        this.filterActive = filterActive;
        // Only the header holds the clear-filters hint, so just position 0 is rebound.
        notifyItemChanged(0);
    }

    /**
     * Drops both dividers along with the hotels, so getItemCount falls to 1 (header only), or 2
     * with the expand-search row, and the header switches to its no-results form.
     */
    public void clearHotels() {
        loading = true;
        hotels.clear();
        secondDividerPosition = -1;
        firstDividerPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Hides the sort row, the filter hint and the info wrapper that bindResultHeader may have
     * shown on this recycled view, leaving only the search summary; taps on the header reach the
     * same headerClickListener.
     */
    public final void bindNoResultsHeader(View view) {
        View headerInfo = view.findViewById(R.id.header_info);
        headerInfo.setVisibility(View.VISIBLE);
        view.findViewById(R.id.sort_by_layout).setVisibility(View.GONE);
        view.findViewById(R.id.hint_no_results_clear_filters).setVisibility(View.GONE);
        view.findViewById(R.id.result_header_info_wrapper_layout).setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        SearchParameter parameter = searchParameterProvider.getSearchParameter();
        // update the search summary text
        bindSearchSummary(view, parameter.getCheckInDate().getTime(),
                          parameter.getCheckOutDate().getTime(), parameter.getRoomCount(),
                          parameter.getAdultCount(), parameter.getChildren().size());

        headerInfo.setOnClickListener(ClickListenerFactory.create(this::onNoResultsHeaderClicked));
    }

    public final void hideHintClick(View v) {
        v.findViewById(R.id.result_header_hint_click_Layout).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // An empty list counts as -1 so that, after adding 2 for the headers, only the header
        // remains and the price note is dropped. Example: 10 hotels and two dividers give 10 + 1 +
        // 1 + 2 = 14 items; the expand-search row adds one more.
        final int[] itemCount = {
                (hotels.size() == 0 ? -1 : hotels.size()) +
                        (secondDividerPosition > -1 ? 1 : 0) +
                        (firstDividerPosition > -1 ? 1 : 0) + 2 //2 => header and price header
        };
        if (showExpandSearch) {
            itemCount[0]++;
        }
        return itemCount[0];
    }

    //@formatter:off
    @Override
    public int getItemViewType(int position) {
        // Checks run in priority order. The expand-search row is tested before the price header,
        // so with an empty list and expand search (2 items) position 1 becomes the expand-search
        // row.
        if (position == 0) {
            return MODEL_POSITION_HEADER;
        }
        if (showExpandSearch && position == getItemCount() - 1) {
            return MODEL_POSITION_EXPAND_SEARCH;
        }
        if (position == 1) {
            return MODEL_POSITION_PRICE_HEADER;
        }
        if (firstDividerPosition > -1 && firstDividerPosition == position) {
            return 1;
        }
        if (secondDividerPosition > -1 && secondDividerPosition == position) {
            return 2;
        }
        // With load-more enabled, the last position is reported as the load-more footer instead of
        // its usual type, but only when the last hotel in the list passes
        // promotionChecker.isHotelAvailable.
        if (FeatureFlags2.loadMoreEnabled && position == getItemCount() - 1 && hotels != null && !hotels.isEmpty()) {
            final SearchResultHotelModel hotel = hotels.get(hotels.size() - 1);
            if (hotel != null && promotionChecker.isHotelAvailable(hotel)) {
                return MODEL_POSITION_LOAD_MORE;
            }
        }
        return MODEL_POSITION_AVAILABLE;
    }
    //@formatter:on

    @Override
    public long getItemId(int position) {
        // Position-based ids, matching setHasStableIds(true) in the constructor.
        return position;
    }

    @Override
    public void onBindViewHolder(SearchResultRowBinder.ResultViewHolder holder, int position) {

        int type = getItemViewType(position);
        // The load-more footer asks the screen for the next page when it comes into view.
        if (type == MODEL_POSITION_LOAD_MORE && loadMoreListener != null) {
            loadMoreListener.loadMore();
        }

        if (type == MODEL_POSITION_HEADER) {
            // The full result header is used once results have arrived, or whenever the
            // expand-search row is shown; otherwise the no-results variant is bound.
            if ((!loading && !StringUtils3.isEmpty(hotels)) || showExpandSearch) {
                bindResultHeader(holder.itemView);
            } else {
                bindNoResultsHeader(holder.itemView);
            }
            // The listener is added on the first header bind only and removes itself when the
            // transition first starts, so the dates view fades in once.
            if (!transitionAttached) {
                transitionAttached = true;
                Window window = activity.getWindow();
                Transition transition = window.getSharedElementEnterTransition();
                transition.addListener(new TransitionStartListener(transition, holder.itemView.findViewById(R.id.edit_search_dates)));
            }
        } else if (type == MODEL_POSITION_PRICE_HEADER) {
            bindPriceHeader(holder.itemView);
        } else if (type == 1) {
            holder.dividerMessage.setText(firstDividerText);
        } else if (type == 2) {
            holder.dividerMessage.setText(secondDividerText);
        } else if (type == MODEL_POSITION_EXPAND_SEARCH) {
            bindExpandSearch(holder.itemView);
        } else {
            // The load-more footer also reaches this branch and gets an empty model from getHotel;
            // a null here means the position maps outside the hotel list.
            SearchResultHotelModel hotel = getHotel(position);

            if (hotel == null) {
                return;
            }

            // update the overflow menu
            setupOverflowMenu(holder.overflowButton);

            if (AccessibilityUtils.isEnabled()) {
                // Recomputes the list index with the same subtractions as getHotelForPosition;
                // using > instead of >= gives the same result, because a hotel row never sits on a
                // divider position.
                int modelPosition = position;

                if (secondDividerPosition > -1 && position > secondDividerPosition) {
                    modelPosition = position - 1;
                }
                if (firstDividerPosition > -1 && position > firstDividerPosition) {
                    modelPosition = modelPosition - 1;
                }

                modelPosition = modelPosition - 2;

                // adjust to the header and the price header (+/- 2)
                holder.itemView.setContentDescription(
                        "hotel" + modelPosition + "|" + hotel.getHotelName() + "|" + hotel.getCity() + "|" + hotel.getTotalPrice() + "|" + hotel.getCategory()
                                + "|" + hotel.getDistanceToTargetLocationInMeters());
            }
            // Rows whose holder has no hotelName view stop here, before the binder and the click
            // listener are attached.
            if (holder.hotelName == null) {
                return;
            }
            binder.bindRow(holder, hotel, position, selectedPosition, new HotelItemClickListener(position));
        }

    }

    @Override
    public SearchResultRowBinder.ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout; any type not listed falls back to the hotel row
        // layout, the same as type 0.
        if (viewType == MODEL_POSITION_AVAILABLE) {
            View view = inflater.inflate(R.layout.jolo_hotel_result_row_single, parent, false);
            return new SearchResultRowBinder.ResultViewHolder(view);
        } else if (viewType == MODEL_POSITION_HEADER) {
            View view = inflater.inflate(R.layout.jolo_result_list_header, parent, false);
            return new SearchResultRowBinder.ResultViewHolder(view);
        } else if (viewType == MODEL_POSITION_EXPAND_SEARCH) {
            View view = inflater.inflate(R.layout.jolo_result_list_expand_search, parent, false);
            return new SearchResultRowBinder.ResultViewHolder(view);
        } else if (viewType == MODEL_POSITION_PRICE_HEADER) {
            View view = inflater.inflate(R.layout.jolo_result_list_header_price_info, parent, false);
            return new SearchResultRowBinder.ResultViewHolder(view);
        } else if (viewType == 1) {
            View view = createDividerView(parent);
            return new SearchResultRowBinder.ResultViewHolder(view);
        } else if (viewType == 2) {
            View view = createBottomDividerView(parent);
            return new SearchResultRowBinder.ResultViewHolder(view);
        } else if (viewType == MODEL_POSITION_LOAD_MORE) {
            View view = inflater.inflate(R.layout.footer_load_more, parent, false);
            return new SearchResultRowBinder.ResultViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.jolo_hotel_result_row_single, parent, false);
            return new SearchResultRowBinder.ResultViewHolder(view);
        }
    }

    /**
     * Rebinds all rows so the header summary drops the guest part.
     */
    public void hideGuestCountInSummary() {
        hideGuestCount = true;
        notifyDataSetChanged();
    }

    /**
     * A zero resource id hides the matching text view instead of setting its text. Each call marks
     * the hint as shown in AppPreferences, so every header bind that shows the hint records it
     * again.
     */
    public final void bindTimezoneHint(View v, int titleImportantId, int titleNormalId, int messageId) {

        View layout = v.findViewById(R.id.result_header_hint_click_Layout);
        layout.setVisibility(View.VISIBLE);
        TextView titleImportant = (TextView) v.findViewById(R.id.result_header_hint_title_important);
        TextView titleNormal = (TextView) v.findViewById(R.id.result_header_hint_title_normal);
        TextView message = (TextView) v.findViewById(R.id.result_header_hint_message);

        if (titleImportantId != 0) {
            titleImportant.setText(titleImportantId);
        } else {
            titleImportant.setVisibility(View.GONE);
        }

        if (titleNormalId != 0) {
            titleNormal.setText(titleNormalId);
        } else {
            titleNormal.setVisibility(View.GONE);
        }

        if (messageId != 0) {
            message.setText(messageId);
        } else {
            message.setVisibility(View.GONE);
        }

        AppPreferences preferences = AppPreferences.getInstance();
        preferences.markTimezoneHintShown();
        layout.setOnClickListener(ClickListenerFactory.create(this::onHintClicked));
    }

    public void setExtendSearchListener(View.OnClickListener listener) {
        this.extendSearchClickListener = listener;
    }

    public final void updateInfoWrapper(View router) {
        // The visibility of the wrapper of the info text/hint text is now dependent on these two children
        TextView infoText = (TextView) router.findViewById(R.id.result_header_infoText);
        View hintTimeshift = router.findViewById(R.id.result_header_hint_click_Layout);
        View wrapper = router.findViewById(R.id.result_header_info_wrapper_layout);

        if (infoText.getVisibility() == View.VISIBLE || hintTimeshift.getVisibility() == View.VISIBLE) {
            wrapper.setVisibility(View.VISIBLE);
        } else {
            wrapper.setVisibility(View.GONE);
        }
    }

    public final void setInfoText(View v, String text) {
        TextView viewInfoText = (TextView) v.findViewById(R.id.result_header_infoText);
        viewInfoText.setText(text);
    }

    public void setHeaderClickListener(View.OnClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setHintClickListener(View.OnClickListener hintClickListener) {
        this.hintClickListener = hintClickListener;
    }

    /**
     * Takes split indices into the hotel list, not adapter positions; setDividerPositions converts
     * them, and a negative index means no divider. loading is cleared only for a non-empty list,
     * so an empty result after clearHotels keeps the no-results header.
     */
    public void updateResults(ArrayList<SearchResultHotelModel> hotels, int hotelSplitIndex, String firstDividerText, int secondSplitIndex, String secondDividerText, int timezoneShift) {
        this.hotels = hotels;
        this.timezoneShift = timezoneShift;
        if (!StringUtils3.isEmpty(hotels)) {
            this.loading = false;
        }
        setDividerPositions(hotelSplitIndex, firstDividerText, secondSplitIndex, secondDividerText);
        notifyDataSetChanged();
    }

    public void setItemListener(ResultItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setSortListener(SortSelectionListener listener) {
        this.sortListener = listener;
    }

    public void setLoadMoreListener(LoadMoreAdapter.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Lets the screen show its shortcut introduction on a row's overflow button.
     */
    public final void setupOverflowMenu(View overflowButton) {
        if (adapterListener != null) {
            adapterListener.showShortcutIntroductionIfNeeded(overflowButton);
        }
    }

    /**
     * When both dividers exist, the later one moves down by one to leave room for the earlier
     * divider row, and equal indices put the second divider first. Each present divider then moves
     * down by 2 for the header and price header. Example: split indices 3 and 7 become 3 and 8,
     * then adapter positions 5 and 10.
     */
    public final void setDividerPositions(int firstDivider, String firstDividerText, int secondDivider, String secondDividerText) {
        this.firstDividerPosition = firstDivider;
        this.firstDividerText = firstDividerText;
        this.secondDividerPosition = secondDivider;
        this.secondDividerText = secondDividerText;

        if (this.firstDividerPosition >= 0 && this.secondDividerPosition >= 0) {
            if (this.secondDividerPosition <= this.firstDividerPosition) {
                this.firstDividerPosition = this.firstDividerPosition + 1;
            } else if (this.firstDividerPosition < this.secondDividerPosition) {
                this.secondDividerPosition = this.secondDividerPosition + 1;
            }
        }

        this.firstDividerPosition = this.firstDividerPosition + (this.firstDividerPosition >= 0 ? 2 : 0);
        // adjust to the header and the price header (+ 2)
        this.secondDividerPosition = this.secondDividerPosition + (this.secondDividerPosition < 0 ? 0 : 2);
    }

    public interface SortSelectionListener {
        public void onSortSelected(SortingSettings.SortType type);
    }

    /**
     * Keeps its own reference to the transition so it can unregister itself on the first start,
     * then makes the view transparent and fades it to full opacity over 500 ms.
     */
    public static class TransitionStartListener extends TransitionListenerAdapter {
        public final Transition transition;
        public final View view;

        public TransitionStartListener(Transition transition, View view) {
            this.transition = transition;
            this.view = view;
        }

        @Override
        public void onTransitionStart(Transition transition) {
            this.transition.removeListener(this);
            view.setAlpha(0);
            view.animate()
                    .alpha(1).setDuration(500)
                    .start();
        }
    }
}
