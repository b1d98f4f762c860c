package com.garnolor.android.common.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.remoteaccess.HRSResultReceiver;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ExceptionHolder;
import unnamed.RemoteSyncClient;
import unnamed.RequestTransaction;
import unnamed.WebserviceOperationLandscape;

/**
 * 
 * Deprecated worker {@link BaseDiFragment fragment} to allow the {@link Activity} to do web services asynchronously.
 * 
 */
@Deprecated
public class WebserviceWorkerFragment extends BaseDiFragment implements HRSResultReceiver.OnReceiveResultListener {

	/**
	 * the status of an request.
	 * 
	 */
	public enum RequestStatus {
		/**
		 * status unknown.
		 */
		UNKNOWN,

		/**
		 * request running.
		 */
		RUNNING,

		/**
		 * response was successful received.
		 */
		SUCCESSFUL,

		/**
		 * an exception occurred.
		 */
		EXCEPTION
	}

	/**
	 * 
	 * A request handle object, this handle connects the incoming {@link HRSResponse Response} with the corresponding {@link HRSRequest request}.
	 * 
	 */
	public static class Transaction extends RequestTransaction {

		// the cached result
		public Object result;

		// the response mapper
		public ResponseMapper responseMapper;

		/** Standard constructor. */
		public Transaction(long requestTicket, HRSRequest request) {
			super(requestTicket, request);
		}

		@Override
		public boolean equals(Object o) {
			return super.equals(o);
		}

		/**
		 * Get the cached result, which is computed (and cached) by the {@link ResponseMapper} when the response arrives.
		 * 
		 * @return the cached result or {@code null}
		 * @see WebserviceWorkerFragment#getModel(long, Class)
		 */
		public Object getResult() {
			return result;
		}

		/**
		 * {@link Override Overridden}. Caches and maps incoming response in times a {@link #responseMapper} is present (see {@link #setResponseMapper(ResponseMapper)}).
		 * 
		 */
		@Override
		public void setResponse(HRSResponse response) {
			super.setResponse(response);

			// cache result
			if (responseMapper != null) {
				// The mapper runs once per response on the thread that delivers the result, and
				// its return value replaces any earlier cached result, including with null.
				result = responseMapper.map(response);
			}
		}

		/**
		 * Sets a {@link ResponseMapper}. If a response mapper is present, it is called every time a new {@link HRSResponse response} arrived an the mapped result can be accessed with
		 * {@link #getResult()}.
		 * <p>
		 * By default no response mapper is present.</p>
		 * 
		 * @param responseMapper
		 *            the response mapper
		 */
		public void setResponseMapper(ResponseMapper responseMapper) {
			this.responseMapper = responseMapper;
		}

		@Override
		public int hashCode() {
			return super.hashCode();
		}
	}

	/**
	 * Result callback receiver.
	 * 
	 */
	public interface Callback2 {

		/**
		 * A {@link HRSResponse response} was successful received.
		 * 
		 * @param requestTicket
		 *            the request ticket
		 * @param response
		 *            the received response
		 */
		public void onResponseReceived(long requestTicket, HRSResponse response);

		/**
		 * An {@link HRSException exception} happened.
		 * 
		 * @param requestTicket
		 *            the request ticket
		 * @param exceptionOneTimeEvent
		 *            the received exception wrapped in an {@link ExceptionHolder one time event}
		 */
		public void onExceptionReceived(long requestTicket, ExceptionHolder<HRSException> exceptionOneTimeEvent);

	}

	public static interface ResponseMapper {
		public Object map(HRSResponse response);
	}

	// the requests
	private Map<Long, Transaction> transactions = new ConcurrentHashMap<>();

	// the result receiver
	private HRSResultReceiver resultReceiver;

	// the external callback
	private Callback2 callback;

	// true when this fragment is started, false otherwise
	private boolean isStarted = false;

	// remote request handler
	public RemoteSyncClient remoteRequestHandler;

	public WebserviceOperationLandscape webserviceOperationLandscape;

	/** Standard constructor. */
	public WebserviceWorkerFragment() {
		// The instance is retained across configuration changes, so the transaction map and
		// pending tickets survive an activity recreation while the callback is reattached in
		// onAttach.
		setRetainInstance(true);
	}

	/**
	 * Adds an {@link HRSRequest request} to the queue and return an unique {@code request ticket}. The {@code request ticket} can be used to retrieve the corresponding {@link HRSResponse response}
	 * via {@link #getResponse(long)} or {@link #getResponse(long, Class)}.
	 * <p>
	 * See {@link #addRequest(HRSRequest, com.garnolor.android.common.app.WebserviceWorkerFragment.ResponseMapper)} to run the {@link ResponseMapper} when the {@link HRSResponse response} arrives.</p>
	 * 
	 * @param request
	 *            the request to add and run
	 * @return the {@code request ticket}
	 */
	public long addRequest(HRSRequest request) {
		return addRequest(request, null);
	}

	/**
	 * Adds an {@link HRSRequest request} to the queue and return an unique {@code request ticket}. The {@code request ticket} can be used to retrieve the corresponding {@link HRSResponse response}
	 * via {@link #getResponse(long)} or {@link #getResponse(long, Class)}. The {@code responseMapper} is run when the {@link HRSResponse response} arrives.
	 * 
	 * @param request
	 *            the request to add and run
	 * @param responseMapper
	 *            the {@link ResponseMapper response mapper} to run when a new {@link HRSResponse Response} arrives, its result can be retrieved with
	 *            {@link #getModel(long, Class)}
	 * @return the {@code request ticket}
	 */

	public long addRequest(HRSRequest request, ResponseMapper responseMapper) {
		// The ticket comes from the remote client before the transaction is stored, so a result
		// arriving for a ticket not yet in the map is dropped by onReceiveResult; the put follows
		// enqueue immediately on the same thread.
		Long requestTicket = remoteRequestHandler.enqueue(request, resultReceiver);

		Transaction transaction = new Transaction(requestTicket, request);
		transaction.setResponseMapper(responseMapper);
		// A ConcurrentHashMap rejects null keys, so enqueue must return a non-null ticket;
		// unboxing it for the return would also fail on null.
		transactions.put(requestTicket, transaction);
		return requestTicket;
	}

	/**
	 * Cancels an currently running {@link HRSRequest request}.
	 * 
	 * @param requestTicket
	 *            the {@code request ticket}
	 */
	public void cancelRequest(long requestTicket) {
		// cancel work
		webserviceOperationLandscape.cancel(requestTicket);

		// remove from map
		transactions.remove(requestTicket);
	}

	/**
	 * Gets the {@link HRSException exception}.
	 * 
	 * @param requestTicket
	 *            the {@code request ticket}
	 * 
	 * @return the {@link HRSException Exception} or {@code null} when no exception occurred
	 */
	public HRSException getException(long requestTicket) {
		Transaction transaction = transactions.get(requestTicket);
		// return exception
		return transaction != null ? transaction.getException() : null;
	}

	/**
	 * Gets the {@link HRSException exception}.
	 * 
	 * @param requestTicket
	 *            the {@code request ticket}
	 * 
	 * @return the {@link HRSException Exception} or {@code null} when no exception occurred
	 */
	public ExceptionHolder<HRSException> getExceptionOneTimeEvent(long requestTicket) {
		Transaction transaction = transactions.get(requestTicket);
		// return exception
		return transaction != null ? transaction.getExceptionOneTimeEvent() : null;
	}

	/**
	 * Gets the mapped and cached {@link Transaction transaction result}, which is computed (and cached) by the {@link ResponseMapper} given to {@link #addRequest(HRSRequest, ResponseMapper)}.
	 * 
	 * @param requestTicket
	 *            the request ticket
	 * @param modelClass
	 *            the expected Model class
	 * @return the model based on the incoming response or {@code null} when no response has arrived, or the cached result is not a instance of {@code modelClass}
	 */
	public <T> T getModel(long requestTicket, Class<T> modelClass) {
		Transaction transaction = transactions.get(requestTicket);

		// check transaction
		if (transaction != null) {
			// cast model
			Object result = transaction.getResult();
			// A result of the wrong type yields null, the same as no response yet, so callers
			// cannot tell the two apart.
			if (result != null && modelClass.isAssignableFrom(result.getClass())) {
				return modelClass.cast(result);
			}
		}

		return null;
	}

	/**
	 * Returns the current {@link HRSRequest request} based on a unique {@code request ticket}.
	 * 
	 * @param requestTicket
	 *            the unique {@code request ticket}
	 * @return the request or {@code} null of there is not request with the given {@code request ticket}
	 */
	public HRSRequest getRequest(long requestTicket) {
		Transaction transaction = transactions.get(requestTicket);
		// return request
		return transaction != null ? transaction.getRequest() : null;
	}

	/**
	 * Returns the current {@link HRSRequest request} based on a unique {@code request ticket}.
	 * 
	 * @param requestTicket
	 *            the unique {@code request ticket}
	 * @return the request or {@code} null of there is not request with the given {@code request ticket}
	 */
	public <T extends HRSRequest> T getRequest(long requestTicket, Class<T> requestClass) {
		HRSRequest request = getRequest(requestTicket);
		if (request != null && requestClass.isAssignableFrom(request.getClass())) {
			return requestClass.cast(request);
		}
		return null;
	}

	/**
	 * Returns the current {@link HRSResponse response} based on a unique {@code request ticket}.
	 * 
	 * @param requestTicket
	 *            the unique {@code request ticket}
	 * @return the response or {@code} null of there is not response with the given {@code request ticket}
	 */
	public HRSResponse getResponse(long requestTicket) {
		Transaction transaction = transactions.get(requestTicket);

		// return response
		return transaction != null ? transaction.getResponse() : null;
	}

	/**
	 * Returns the current {@link HRSResponse response} based on a unique {@code request ticket}.
	 * 
	 * @param requestTicket
	 *            the {@code request ticket}
	 * @return the response or {@code} null of there is not response with the given {@code request ticket}
	 */
	public <T extends HRSResponse> T getResponse(long requestTicket, Class<T> responseClass) {
		HRSResponse response = getResponse(requestTicket);
		if (response != null && responseClass.isAssignableFrom(response.getClass())) {
			return responseClass.cast(response);
		}
		return null;
	}

	/**
	 * Gets the current {@link RequestStatus request status}.
	 * 
	 * @param requestTicket
	 *            the {@code request ticket}
	 * 
	 * @return the current {@link RequestStatus request status}
	 */
	public RequestStatus getStatus(long requestTicket) {
		Transaction transaction = transactions.get(requestTicket);
		if (transaction != null) {
			// Order matters: an exception wins over a response, and a response wins over a
			// still-present request, so a transaction holding both reports EXCEPTION.
			if (transaction.getException() != null) {
				return RequestStatus.EXCEPTION;
			}
			if (transaction.getResponse() != null) {
				return RequestStatus.SUCCESSFUL;
			}
			if (transaction.getRequest() != null) {
				return RequestStatus.RUNNING;
			}
		}
		// Also returned for cancelled tickets, since cancelRequest removes them from the map.
		return RequestStatus.UNKNOWN;
	}

	/**
	 * Returns {@code true} when this fragment is started, and it is not stopped.
	 */
	public boolean isStarted() {
		return isStarted;
	}

	/**
	 * The subclass hook runs before the external callback, so a subclass can prepare state the
	 * callback then reads; the callback is skipped while stopped, leaving the exception readable
	 * via getExceptionOneTimeEvent later.
	 */
	private void handleResultOnError(Transaction transaction, RequestTransaction requestTransaction, long requestTicket) {
		// get exception
		if (requestTransaction.getException() != null) {
			// set exception for the transaction
			transaction.setException(requestTransaction.getException());

			// inform subclass (before callback)
			onExceptionReceived(requestTicket, transaction);

			// inform callback
			if (callback != null && isStarted()) {
				callback.onExceptionReceived(requestTicket, transaction.getExceptionOneTimeEvent());
			}
		}
	}

	/**
	 * Setting the response first runs the ResponseMapper, so getModel already returns the mapped
	 * result inside both the hook and the callback.
	 */
	private void handleResultOnSuccess(Transaction transaction, RequestTransaction requestTransaction, long requestTicket) {
		if (requestTransaction.getResponse() != null) {
			// set response for the transaction
			transaction.setResponse(requestTransaction.getResponse());

			// inform subclass (before callback)
			onResponseReceived(requestTicket, transaction);

			// inform callback
			if (callback != null && isStarted()) {
				callback.onResponseReceived(requestTicket, transaction.getResponse());
			}
		}
	}

	/**
	 * Called when an exception happened. May be used to handle cached values or inform the UI.
	 * <p>
	 * Override this for reacting with the received exception, e.g. cache the notification or store the received exception in a {@link Transaction transaction} object.</p>
	 * 
	 * @param requestTicket
	 *            the unique {@code request ticket}
	 * @param transaction
	 *            the {@link Transaction#getException() transaction with the exception}
	 * @see Callback2#onExceptionReceived(long, ExceptionHolder)
	 */
	public void onExceptionReceived(long requestTicket, Transaction transaction) {
		// @Override in subclass to react on exceptions
	}

	/**
	 * Called when a {@link HRSResponse response} is successful received. May be used to handle cached values or inform the UI.
	 * <p>
	 * Override this for reacting on the new response e.g convert the {@link HRSResponse} or start a 2nd or 3rd request and store it in a {@link Transaction transaction} object.
	 * 
	 * @param requestTicket
	 *            the unique {@code request ticket}
	 * @param transaction
	 *            the received {@link HRSResponse response}
	 * @see Callback2#onResponseReceived(long, HRSResponse)
	 */
	public void onResponseReceived(long requestTicket, Transaction transaction) {
		// @Override in subclass to react on responses
	}

	/**
	 * {@link Override Overridden}. Inject all members of this {@link Fragment fragment} before the fragment is attached.
	 */
	@Override
	public void onAttach(Context activity) {
		// Injection must happen before super.onAttach so injected members such as the remote
		// client exist before any lifecycle code uses them.
		inject();
		super.onAttach(activity);

		// set callback if the activity is responsible for this fragment
		if (activity instanceof Callback2) {
			// An activity implementing Callback2 overrides any callback set earlier with
			// setCallback.
			this.callback = (Callback2) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The receiver is built here rather than in onAttach; with the instance retained, onCreate
		// runs once, so the same receiver keeps collecting results across activity recreations.
		super.onCreate(savedInstanceState);

		// init result receiver
		resultReceiver = new HRSResultReceiver(new Handler());

		// set listener
		resultReceiver.setListener(this);
	}

	@Override
	public void onDestroy() {
		// All tickets still in the map are cancelled, including finished ones; entries are not
		// removed since the fragment is going away.
		super.onDestroy();

		// clean open transactions
		for (Long requestTicket : transactions.keySet()) {
			webserviceOperationLandscape.cancel(requestTicket);
		}

		// remove listener
		resultReceiver.setListener(null);
	}

	@Override
	public void onDetach() {
		// Dropping the callback prevents holding the old activity after detach; results still
		// update transactions while detached.
		super.onDetach();

		// free handles
		callback = null;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		// Results are matched on the ticket stored in the bundle; a missing key reads as 0.
		long requestTicket = resultData.getLong("com.garnolor.REQUEST_TICKET");

		// get transaction from hash map
		Transaction transaction = transactions.get(requestTicket);

		// we need to check the request and transaction, else it was canceled or
		// is wrong too
		RequestTransaction requestTransaction = remoteRequestHandler.getTransaction(requestTicket);

		// Both lookups must succeed: a missing local transaction means it was cancelled or belongs
		// to another owner, and a missing remote transaction leaves nothing to copy.
		if (transaction != null && requestTransaction != null) {

			// Result code 1 is success and 2 is error; any other code is ignored.
			switch (resultCode) {
			case 1:
				handleResultOnSuccess(transaction, requestTransaction, requestTicket);
				break;
			case 2:
				handleResultOnError(transaction, requestTransaction, requestTicket);
				break;
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Callbacks fire only between onStart and onStop, which keeps UI updates out of stopped
		// activities.
		this.isStarted = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		this.isStarted = false;
	}

	/**
	 * Sets the external callback {@link Callback2 connection}. Can be used to set an listener if this fragment is not implemented by the {@link Activity} which needs this result receiver.
	 * 
	 * @param callback
	 *            the callback to set.
	 */

	public void setCallback(Callback2 callback) {
		this.callback = callback;
	}

}
