/*
 * Hands out the hotline number by asking CallHotlineRepository on every call; nothing is cached,
 * so each call gets the repository's current answer.
 */
package unnamed;

/**
 * Gives the hotline number that the call buttons dial.
 */
public class CallHotlineHelper {

    public final PhoneCodeHelper phoneCodeHelper;
    public final CallHotlineRepository callHotlineRepository;
    public final ResourcesProvider resourcesProvider;

    public CallHotlineHelper(PhoneCodeHelper phoneCodeHelper, CallHotlineRepository callHotlineRepository, ResourcesProvider resourcesProvider) {
        this.phoneCodeHelper = phoneCodeHelper;
        this.callHotlineRepository = callHotlineRepository;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Delegates as is, without formatting or checking the number.
     */
    public String getHotlineNumber() {
        return callHotlineRepository.getHotlineNumber();
    }
}
