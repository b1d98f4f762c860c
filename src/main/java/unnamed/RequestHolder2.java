/*
 * Pairs a request with its numeric id and later receives either its response or its exception.
 * Equality and hash code use only the id, so a holder in a hashed collection can be found with any
 * new holder built with the same id.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

/**
 * Holds a request together with its id and, once available, its response or exception.
 * Equality is based on the request id only.
 */
public class RequestHolder2 {

    public HRSException exception;
    public ExceptionHolder<HRSException> exceptionHolder;
    public HRSResponse response;
    public HRSRequest request;
    /**
     * Boxed from the constructor's long, so holders created here never have a null id. The null
     * checks in equals and hashCode matter only if this public field is reassigned.
     */
    public Long requestId;

    public RequestHolder2(final long requestId, final HRSRequest request) {
        super();
        this.requestId = requestId;
        this.request = request;
    }

    public HRSException getException() {
        return exception;
    }

    public ExceptionHolder<HRSException> getExceptionHolder() {
        return exceptionHolder;
    }

    public HRSRequest getRequest() {
        return request;
    }

    public HRSResponse getResponse() {
        return response;
    }

    public void setException(final HRSException exception) {
        this.exception = exception;
        // Each call also wraps the exception in a new ExceptionHolder, which keeps both getters in
        // step.
        this.exceptionHolder = new ExceptionHolder<>(exception);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof RequestHolder2)) {
            return false;
        }
        final RequestHolder2 other = (RequestHolder2) obj;
        if (requestId == null) {
            if (other.requestId != null) {
                return false;
            }
        } else if (!requestId.equals(other.requestId)) {
            return false;
        }
        return true;
    }

    public void setResponse(final HRSResponse response) {
        this.response = response;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // This works out to Long's own hash plus 31. For example, id 5 gives 31 * 1 + 5 = 36.
        result = prime * result + (requestId == null ? 0 : requestId.hashCode());
        return result;
    }

}
