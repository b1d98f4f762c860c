package unnamed;

import retrofit2.Retrofit;

import java.util.Map;

/**
 * Posts log entries to the New Relic log API through a Retrofit client built once in the
 * constructor.
 */
public final class NewRelicLogger {
    public final NewRelicApiInterface newRelicApi;

    public NewRelicLogger() {
        ic2.a builder = HttpClientFactory.newBuilder();
        m51 factory = new o51().b();
        Object api = new jt2.b().g(builder.c()).d("https://log-api.newrelic.com/").b(p51.g(factory)).e().b(NewRelicApiInterface.class);

        fk1.g(api, "retrofit.create(NewRelicApiInterface::class.java)");
        this.newRelicApi = (NewRelicApiInterface) api;
    }

    public final boolean sendLog(Map<String, String> params) {
        fk1.h(params, "params");
        try {
            // The call runs synchronously on the calling thread; only a successful response
            // returns true.
            if (NewRelicApiInterface.DefaultImpls.sendLogs$default(newRelicApi, params, null, 2, null).k().e()) {
                return true;
            }
        } catch (Exception e) {
            // Failures are logged and reported as false instead of being thrown.
            Logger.d(LogTags.of(this), "Exception while sending Newrelic Logs", e);
        }
        return false;
    }
}
