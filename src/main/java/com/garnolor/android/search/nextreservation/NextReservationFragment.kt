/*
 * Shows the user's next reservation in a card and keeps it current. On attach the fragment builds
 * an executor that sends the result of the latest-reservation query to handleNextReservation. The
 * query runs on every start, and again whenever a local sync-finished broadcast arrives while the
 * fragment is resumed. handleNextReservation switches the card's visibility through the
 * presentation model and binds the reservation into the view holder made in onViewCreated. The
 * model's show-all action comes back here and is passed on to the host activity, if the activity
 * implements ShowAllBookingsCallback.
 */
package com.garnolor.android.search.nextreservation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garnolor.android.common.presentationmodel.BasicFragmentWithPresentationModel
import com.garnolor.android.common.presentationmodel.ViewBindings
import com.garnolor.cn.android.R
import com.newrelic.agent.android.tracing.Trace
import unnamed.Reservation
import unnamed.HotelViewHolder
import unnamed.LatestReservationQuery
import unnamed.ReservationClickListener
import unnamed.ReservationViewBinder
import unnamed.UseCaseExecutor

class NextReservationFragment : BasicFragmentWithPresentationModel<NextReservationPresentationModel>(),
    NextReservationPresentationModel.NextReservationListener {

    /**
     * Null when the attached context does not implement the interface, in which case
     * showAllBookings does nothing.
     */
    private var showAllBookingsCallback: ShowAllBookingsCallback? = null

    /**
     * Runs the query again when a sync finishes; it is registered only between onResume and
     * onPause, so broadcasts sent while paused are not received.
     */
    private val syncResultBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            useCaseExecutor.execute(loadNextReservationUseCase)
        }
    }

    /**
     * Set in onViewCreated; while it is null, a received reservation changes only the card's
     * visibility, not its content.
     */
    private var viewHolder: HotelViewHolder? = null

    private lateinit var useCaseExecutor: UseCaseExecutor

    lateinit var myHrsReservationRowBinder: ReservationViewBinder

    /**
     * Result handler registered with the executor in onAttach. A null reservation hides the card
     * and binds nothing. A non-null one shows the card and binds it with a click listener built
     * from requireActivity and requireFragmentManager, which throw IllegalStateException if the
     * fragment is no longer attached.
     */
    fun handleNextReservation(reservation: Reservation?) {
        presentationModel.setNextReservationVisibility(reservation != null)
        if (reservation != null) {
            val clickListener = ReservationClickListener(requireActivity(), requireFragmentManager())
            viewHolder?.let {
                myHrsReservationRowBinder.bind(it, reservation, clickListener)
            }
        }
    }

    /**
     * The model gets this fragment as its listener, which is how its show-all action reaches
     * showAllBookings here.
     */
    override fun bindViewsToModel(view: View, onPropertyChangedListener: ViewBindings.BindingRegistry) {
        super.bindViewsToModel(view, onPropertyChangedListener)
        presentationModel.apply {
            setChangeListener(onPropertyChangedListener)
            setModel(this@NextReservationFragment)
        }
    }

    lateinit var loadNextReservationUseCase: LatestReservationQuery

    lateinit var useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder

    interface ShowAllBookingsCallback {
        fun showAllBookings()
    }

    /**
     * The executor is built after inject() and reads the lateinit use case and builder, so both
     * must be set by then, or Kotlin throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
        showAllBookingsCallback = context as? ShowAllBookingsCallback
        useCaseExecutor = useCaseExecutorBuilder.register(loadNextReservationUseCase, ::handleNextReservation).build(this)
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(syncResultBroadcastReceiver)
        }
    }

    /**
     * Paired with the unregistration in onPause; with no activity, nothing is registered.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            val intentFilter = IntentFilter("com.garnolor.android.intent.action.SYNC_FINISHED")
            LocalBroadcastManager.getInstance(it).registerReceiver(syncResultBroadcastReceiver, intentFilter)
        }
    }

    /**
     * Every start reloads the reservation, even when no sync has happened.
     */
    override fun onStart() {
        super.onStart()
        useCaseExecutor.execute(loadNextReservationUseCase)
    }

    /**
     * The view holder is created before the model binding, so results that arrive after this point
     * can be bound into the card.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = HotelViewHolder(view.findViewById(R.id.next_reservation_card))
        bindViewsToModel(view, ViewBindings.BindingRegistry())
    }

    override fun showAllBookings() {
        showAllBookingsCallback?.showAllBookings()
    }

    override fun createPresentationModel(): NextReservationPresentationModel = NextReservationPresentationModel()

    override fun getLayoutRes(): Int = R.layout.next_reservation_fragment

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun _nr_setTrace(trace: Trace) {
    }
}
