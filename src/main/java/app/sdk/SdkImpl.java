package app.sdk;

/**
 * The vendor SDK's entry point; its state lives in SdkManager.
 */
public class SdkImpl {
    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    public static final SdkImpl instance = new SdkImpl();

    public static SdkImpl getInstance() {
        return instance;
    }
}
