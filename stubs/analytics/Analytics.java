// Stand-in for the ByteDance attribution SDK's tracker instance (imported as analytics.Analytics; the
// SDK is not served): a plain stand-in that keeps its debug flag; see attribution.AttributionSdk.
package analytics;

public class Analytics {
    private boolean debugMode;

    public void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
