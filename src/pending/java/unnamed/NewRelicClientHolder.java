/*
 * Wraps an HttpRequest.Builder, sets the X-NewRelic-ID header from AppConfig at construction, and
 * delegates build to the builder.
 */
package unnamed;

public class NewRelicClientHolder{

    public HttpRequest.Builder builder;

    public NewRelicClientHolder(HttpRequest.Builder builder) {
        this.builder = builder;
        addNewRelicHeader();
    }

    public HttpRequest build() {
        return builder.build();
    }

    public final void addNewRelicHeader() {

        String newRelicId = AppConfig.getNewRelicId();
        if (newRelicId != null) {
            // Removing before adding leaves one header, even after repeated calls. A null id
            // leaves the builder unchanged.
            builder.removeHeader("X-NewRelic-ID");
            builder.addHeader("X-NewRelic-ID", newRelicId);
        }
    }
}
