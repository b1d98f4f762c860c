package unnamed;

/**
 * The name under which the unnamed classes reach
 * {@link com.garnolor.android.common.http.UserAgentInterceptor}.
 */
public class UserAgentInterceptor extends com.garnolor.android.common.http.UserAgentInterceptor {

    public UserAgentInterceptor(String userAgent) {
        super(userAgent);
    }
}
