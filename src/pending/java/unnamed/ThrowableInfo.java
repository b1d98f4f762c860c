/*
 * Carries a throwable's class name and message as two strings. They are built from a Throwable or
 * a JSON node, and d() writes them back under the keys name and cause.
 */
package unnamed;

public class ThrowableInfo extends com.newrelic.agent.android.harvest.type.c {

    public String name;

    public String cause;

    public ThrowableInfo() {
    }

    /**
     * A missing member reads as an empty string, so neither field is null on this path.
     */
    public static ThrowableInfo fromJson(JsonObjectNode throwableInfoJson) {
        ThrowableInfo throwableInfo = new ThrowableInfo();

        throwableInfo.name = throwableInfoJson.hasMember("name") ? throwableInfoJson.getMember("name").getAsString() : "";
        throwableInfo.cause = throwableInfoJson.hasMember("cause") ? throwableInfoJson.getMember("cause").getAsString() : "";

        return throwableInfo;
    }

    @Override
    public JsonObjectNode d() {
        JsonObjectNode ret = new JsonObjectNode();

        ret.put("name", new JsonPrimitive(name != null ? name : ""));
        ret.put("cause", new JsonPrimitive(cause != null ? cause : ""));

        return ret;
    }
    /**
     * A null message becomes an empty cause.
     */
    public ThrowableInfo(Throwable throwable) {
        name = throwable.getClass().getName();
        if (throwable.getMessage() != null)
            cause = throwable.getMessage();
        else
            cause = "";
    }
}
