/*
 * Cancels a reservation through the repository and returns a SuccessOrFailure. UseCaseRunner.run
 * is given the repository and the HRSException class, and it produces the result from the lambda's
 * work.
 */
package com.garnolor.android.reservationinfo

import com.garnolor.android.common.model.myhrs.ReservationItem
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse
import unnamed.ReservationRepository
import unnamed.SuccessOrFailure
import unnamed.UseCase
import unnamed.UseCaseRunner

class CancelReservationUseCase(reservationsRemoteAccess: ReservationRepository) :
    UseCase<ReservationItem?, SuccessOrFailure<HRSResponse, HRSException>> {

    private val remoteAccess: ReservationRepository = reservationsRemoteAccess

    override fun execute(input: ReservationItem?): SuccessOrFailure<HRSResponse, HRSException> {
        return UseCaseRunner.run(remoteAccess, HRSException::class.java) {
                // This lambda parameter shadows the constructor parameter name and is the
                // repository that run hands in.
                reservationsRemoteAccess ->
            input?.let {
                // A missing reservationModel or reservationInformation sends null for those
                // arguments instead of stopping the call.
                reservationsRemoteAccess.cancelReservation(it.reservationModel?.reservationProcessKey,
                    it.reservationModel?.reservationProcessPassword, it.reservationInformation?.customerNotification)
            }
        }
    }
}
