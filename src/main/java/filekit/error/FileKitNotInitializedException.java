package filekit.error;

/**
 * Exception thrown when FileKit is used on Android without being initialized with an Activity.
 */
public final class FileKitNotInitializedException extends ProcessException {

    /**
     * The message names the required FileKit.init(activity) call.
     */
    public FileKitNotInitializedException() {
        super("FileKit not initialized on Android. Please call FileKit.init(activity) first.");
    }
}
