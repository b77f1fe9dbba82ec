/*
 * Implements the imported listener interface and keeps a reference to the PushService passed at
 * construction.
 */
package app.push3;

import com.xiaomi.push.service.S0_2;

public class PushListener implements S0_2.b_2 {

    public final PushService pushService;

    public PushListener(PushService pushService) {
        this.pushService = pushService;
    }
}
