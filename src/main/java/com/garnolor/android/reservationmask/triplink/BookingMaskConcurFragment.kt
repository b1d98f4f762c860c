/*
 * Lets the orderer on the booking mask sync a reservation with a Concur account, and checks
 * whether that account exists. In onViewCreated the presentation model gets this fragment as its
 * callbacks. Its checkConcurAccountExists calls go to the executor built in onAttach, which sends
 * each result back to handleConcurAccountCheckResult. That handler updates the model's error flags
 * and tells the parent fragment, if it implements ConcurAccountCallback. Whether sync is enabled
 * is kept in triplinkStatePersister, written by saveTriplinkState and read back on a fresh view.
 */
package com.garnolor.android.reservationmask.triplink

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPerson
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer
import com.garnolor.android.reservationmask.fragments.BookingMaskBaseFragment
import com.garnolor.cn.android.R
import javax.inject.Inject
import unnamed.CorporateDataProvider
import unnamed.SuccessOrFailure
import unnamed.TriplinkStatePersister
import unnamed.UseCaseExecutor
import unnamed.LinkifyHelper
import com.newrelic.agent.android.tracing.Trace

class BookingMaskConcurFragment : BookingMaskBaseFragment<BookingMaskConcurPresentationModel>(),
        BookingMaskConcurPresentationModel.ConcurCallbacks {
    @Inject lateinit var hrsExceptionVisualizer: HRSExceptionVisualizer
    @Inject lateinit var corporateDataProvider: CorporateDataProvider
    @Inject lateinit var concurAccountCheck: ConcurAccountCheckUseCase
    /**
     * Built in onAttach rather than injected, so a check started before onAttach fails on the
     * uninitialized lateinit.
     */
    private lateinit var useCaseExecutor: UseCaseExecutor
    @Inject lateinit var triplinkStatePersister: TriplinkStatePersister
    @Inject lateinit var useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder
    /**
     * Holds the parent fragment only when it implements the interface; otherwise it stays null and
     * the notifications below are skipped.
     */
    private var concurAccountCallback: ConcurAccountCallback? = null

    interface ConcurAccountCallback {
        fun onConcurAccountFetched()
        fun onConcurAccountError()
    }

    /**
     * A true result clears the missing-account error. A false result sets that error and focuses
     * it. A failure only shows the exception.
     */
    internal fun handleConcurAccountCheckResult(ic: SuccessOrFailure<Boolean, HRSException>) {
        if (ic.isSuccess) {
            if (ic.value) {
                presentationModel.setAccountInexistentError(false)
                concurAccountCallback?.onConcurAccountFetched()
            } else {
                presentationModel.setAccountInexistentError(true)
                presentationModel.setConcurErrorFocused(true)
                concurAccountCallback?.onConcurAccountError()
            }
        } else if (ic.isFailure) {
            // On failure the missing-account flag is left as it was; only the error is shown and
            // reported to the parent.
            hrsExceptionVisualizer.showError(requireActivity(), null, ic.error)
            concurAccountCallback?.onConcurAccountError()
        }
    }

    private fun showTermsOfServiceDialog() {
        // With no fragment manager nothing is shown. The tag lookup keeps a second tap on the link
        // from stacking another dialog on top of an open one.
        fragmentManager?.let { fm ->
            if (fm.findFragmentByTag(TERMS_OF_SERVICE_DIALOG_TAG) == null) {
                val dialog = (SimpleDialogFragment.Builder()
                        .setTitle(getString(R.string.SAP_Concur_TermsOfService_Clickify))
                        .setMessage(getString(R.string.SAP_Concur_TermsOfService_Message))
                        .setPositiveButtonText(getString(R.string.Dialog_okButton))
                        as SimpleDialogFragment.Builder).build()
                dialog.show(fm, TERMS_OF_SERVICE_DIALOG_TAG)
            }
        }
    }

    override fun checkConcurAccountExists(orderer: HRSHotelPerson) {
        useCaseExecutor.execute(concurAccountCheck, orderer)
    }

    override fun onAttach(context: Context) {
        // Injection must come first so concurAccountCheck and useCaseExecutorBuilder are set
        // before the executor is built below.
        inject()
        super.onAttach(context)
        concurAccountCallback = parentFragment as? ConcurAccountCallback

        // Registers handleConcurAccountCheckResult as the receiver of concurAccountCheck results,
        // bound to this fragment.
        useCaseExecutor = useCaseExecutorBuilder
                .withHandlerFunction(concurAccountCheck, this::handleConcurAccountCheckResult)
                .build(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presentationModel.setModel(this)

        // A missing activity or intent counts as deals mode off.
        val dealsMode = activity?.intent?.getBooleanExtra("extraHrsDealsMode", false) ?: false
        // Sync is allowed only outside deals mode and only when Concur is available. For example,
        // deals mode true gives false whatever the provider reports.
        presentationModel.setConcurSyncAllowed(!dealsMode && corporateDataProvider.isConcurAvailable)

        view.findViewById<TextView>(R.id.concur_terms_and_conditions).apply {
            // Makes the terms-of-service phrase inside the label clickable, opening the dialog.
            LinkifyHelper.clickify(this, getString(R.string.SAP_Concur_TermsOfService_Clickify), { showTermsOfServiceDialog() })
        }

        // The persisted flag is applied only on a fresh start. After recreation it is not pushed
        // into the model here.
        if (savedInstanceState == null) {
            presentationModel.setSyncReservationEnabled(triplinkStatePersister.isEnabled)
        }
    }

    override fun saveTriplinkState(isEnabled: Boolean) {
        // This value is what onViewCreated loads into the model on the next fresh start.
        triplinkStatePersister.isEnabled = isEnabled
    }

    override fun createPresentationModel(): BookingMaskConcurPresentationModel {
        return BookingMaskConcurPresentationModel()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun _nr_setTrace(trace: Trace) {
        // no-op tracing hook
    }

    override fun getLayoutRes(): Int {
        return R.layout.jolo_booking_mask_concur_layout
    }

    companion object {
        /**
         * Lookup key that keeps the terms dialog to a single instance.
         */
        private const val TERMS_OF_SERVICE_DIALOG_TAG = "termsOfServiceDialogTag"
    }
}
