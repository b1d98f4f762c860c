/*
 * Mutable record for one ticket that the sync client fills in. The ticket and request are fixed,
 * while the response, the exception and its one-time wrapper change as results arrive. Equality
 * and hash use the ticket alone, so a transaction stays findable in sets and map keys however its
 * outcome changes.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

/**
 * One request ticket: the request that was sent and, once the sync has run, its response or the
 * exception that ended it. Two transactions are equal when they carry the same ticket.
 */
public class RequestTransaction {
    public final long requestTicket;
    public final HRSRequest request;
    public HRSResponse response;
    public HRSException exception;
    /**
     * Set together with exception by setException, and null whenever there is no exception.
     */
    public ExceptionHolder<HRSException> exceptionOneTimeEvent;

    public RequestTransaction(long requestTicket, HRSRequest request) {
        this.requestTicket = requestTicket;
        this.request = request;
    }

    public long getRequestTicket() {
        return requestTicket;
    }

    public HRSRequest getRequest() {
        return request;
    }

    public HRSResponse getResponse() {
        return response;
    }

    public void setResponse(HRSResponse response) {
        this.response = response;
    }

    public HRSException getException() {
        return exception;
    }

    /**
     * Also wraps the exception in a new one-time event, so each new failure is handled once.
     */
    public void setException(HRSException exception) {
        this.exception = exception;
        // A null exception also clears the event, so a later success leaves nothing to consume.
        this.exceptionOneTimeEvent = exception != null ? new ExceptionHolder<>(exception) : null;
    }

    public ExceptionHolder<HRSException> getExceptionOneTimeEvent() {
        return exceptionOneTimeEvent;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestTransaction && ((RequestTransaction) o).requestTicket == requestTicket;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits, matching equals, which compares only the
        // ticket.
        return Long.hashCode(requestTicket);
    }
}
