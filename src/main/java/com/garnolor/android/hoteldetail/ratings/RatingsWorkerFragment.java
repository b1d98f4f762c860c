package com.garnolor.android.hoteldetail.ratings;

import com.garnolor.android.common.app.WebserviceWorkerFragment;

/**
 * WorkerFragment to hold responses/requests for ratings-service
 */
public class RatingsWorkerFragment extends WebserviceWorkerFragment {
}
