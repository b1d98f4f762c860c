/*
 * Checks a corporate booking's rate against a fetched price limit inside the booking mask.
 * onActivityCreated first restores any saved limit and finds the host activity as
 * BookingMaskInfoHolder and RateManagerProvider. It then builds the executor and fetches the limit
 * only if none was restored and the parser asks for one. A failed fetch shows an in-place error
 * whose action reruns the fetch. A successful fetch hands the price, the offer details and the
 * country to the presentation model, and keeps the limit. onSaveInstanceState stores the limit so
 * that a recreated fragment can skip the fetch.
 */
package com.garnolor.android.reservationmask.corporate.bookingoverratecap

import android.content.Context
import android.os.Bundle
import android.view.View
import com.garnolor.android.common.corporate.pricelimit.FetchPriceLimit
import com.garnolor.android.common.domainutil.HotelDetailRateManager
import com.garnolor.android.common.presentationmodel.ViewBindings
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.android.reservationmask.fragments.BookingMaskBaseFragment
import com.garnolor.cn.android.R
import com.newrelic.agent.android.tracing.Trace
import unnamed.BookingMaskInfoHolder
import unnamed.BookingOverRateCapParser
import unnamed.PriceDisplay
import unnamed.RateManagerProvider
import unnamed.SuccessOrFailure
import unnamed.UseCaseExecutor

class BookingOverRateCapFragment : BookingMaskBaseFragment<BookingOverRateCapPresentationModel>() {

    lateinit var useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder
    lateinit var fetchPriceLimit: FetchPriceLimit
    lateinit var bookingOverRateCapParser : BookingOverRateCapParser
    lateinit var priceDisplay: PriceDisplay

    /**
     * This is null when the activity is not a BookingMaskInfoHolder, and error and loading
     * messages are then not shown.
     */
    private var bookingMaskInfoHolder: BookingMaskInfoHolder? = null

    /**
     * This stays null until a response arrives or a saved value is restored, and a non-null value
     * prevents the fetch in onActivityCreated.
     */
    private var priceLimit: HRSPrice? = null
    /**
     * This is assigned in onActivityCreated, and the retry action in handlePriceLimitResponse
     * reuses it.
     */
    lateinit var useCaseExecutor: UseCaseExecutor
    private var rateManager: HotelDetailRateManager? = null

    override fun getLayoutRes(): Int {
        return R.layout.jolo_booking_mask_coporate_booking_over_rate_cap_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresentationModel(): BookingOverRateCapPresentationModel {
        return BookingOverRateCapPresentationModel()
    }

    override fun bindViewsToModel(
        view: View,
        onPropertyChangedListener: ViewBindings.BindingRegistry
    ) {
        // The price display and display state are set before super binds the views, so they are
        // already in place when the bindings are made.
        presentationModel.setPriceDisplay(priceDisplay)
        presentationModel.setDisplayState(bookingOverRateCapParser.createDisplayState())
        super.bindViewsToModel(view, onPropertyChangedListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The limit is restored first so that the check below sees it; for example, after a
        // rotation with a saved limit, no fetch runs.
        restorePriceLimit(savedInstanceState)

        bookingMaskInfoHolder = activity as? BookingMaskInfoHolder
        rateManager = (activity as? RateManagerProvider)?.rateManager

        useCaseExecutor = useCaseExecutorBuilder
            .register(fetchPriceLimit) { handlePriceLimitResponse(it) }
            .build(this)

        // A missing activity, intent or extra all give false.
        var isHRSDeals = activity?.intent?.getBooleanExtra("extraHrsDealsMode", false) ?: false

        if (priceLimit == null && bookingOverRateCapParser.needsPriceLimit(isHRSDeals)) {
            // The hotel detail is null when the activity provides no rate manager, and it is
            // passed on as it is.
            useCaseExecutor.execute(fetchPriceLimit,
                rateManager?.hotelOffer?.hotelDetail)
        }
    }

    override fun _nr_setTrace(trace: Trace) {
    }

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null limit is stored as well, and restoring it leaves priceLimit null, so the fetch
        // runs again.
        outState.putParcelable("PRICE_LIMIT_KEY", priceLimit)
    }

    internal fun handlePriceLimitResponse(response: SuccessOrFailure<HRSPrice?, HRSException>): Unit? =
        when {
            // The error's action shows a loading message and reruns the same fetch, and its result
            // comes back through this handler.
            response.isFailure -> bookingMaskInfoHolder?.showInplaceError(response.exception) {
                bookingMaskInfoHolder?.showInplaceMessage(getString(R.string.ModalActivityIndicator_Loading), true)
                useCaseExecutor.execute(fetchPriceLimit,
                    rateManager?.hotelOffer?.hotelDetail)
            }
            else -> {
                bookingMaskInfoHolder?.dismissInplaceLoading()
                // The value may be null, and it still reaches checkPriceLimit; priceLimit then
                // stays null, so a recreated fragment fetches again.
                val hrsPrice = response.value
                val offerDetails = rateManager?.offerDetails
                val iso3Country = rateManager?.hotelOffer?.hotelDetail?.iso3Country
                presentationModel.checkPriceLimit(hrsPrice, offerDetails, iso3Country)
                priceLimit = response.value
            }
        }

    private fun restorePriceLimit(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            // A missing key yields null, and the let only assigns non-null values, so any existing
            // limit is kept.
            val priceLimitOrNull = getParcelable("PRICE_LIMIT_KEY") as HRSPrice?
            priceLimitOrNull?.let { priceLimit = it }
        }
    }
}
