/*
 * Reacts to content changes: on each change it re-reads the service's sync flag, and once that
 * flag is nonzero it stops observing and starts a sync if sync conditions allow.
 */
package app.push3;

import android.database.ContentObserver;
import android.os.Handler;

import com.xiaomi.push.service.Z_2;

import wire.messages.SyncConditions;

public class SettingObserver extends ContentObserver {

    public final PushService pushService;

    public SettingObserver(PushService pushService, Handler handler) {
        super(handler);
        this.pushService = pushService;
    }

    @Override
    public void onChange(boolean selfChange) {
        PushService service = this.pushService;
        PushService.setSyncFlag(service, Z_2.c(PushService.getContext(service)).a());
        if (PushService.getSyncFlag(this.pushService).intValue() != 0) {
            // Unregistering first means later changes stop calling onChange unless the observer is
            // registered again.
            PushService.getContext(this.pushService).getContentResolver().unregisterContentObserver(this);
            if (SyncConditions.canSync(PushService.getContext(this.pushService))) {
                this.pushService.syncNow();
            }
        }
    }
}
