/*
 * Event outcomes, each with a fixed integer code: 1 dispatched, 2 finished, 3 failed.
 */
package app.logging;

public enum EventStatus {
    DISPATCHED(1),
    FINISHED(2),
    FAILED(3),
    ;

    public final int code;

    EventStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
