/*
 * Retries queued push commands. A message with what 19 names a sync task by key and a PushCommand
 * by ordinal, and the handler resends that command while Placement still marks it as syncing. Each
 * handled attempt raises the task's retry count in Placement, and a task whose count has reached
 * 10 is removed instead of retried. The handler's Placement reads and writes all happen inside one
 * lock on Placement.class.
 */
package app.push3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public class SyncHandler extends Handler {

    public final PushService pushService;

    public SyncHandler(PushService pushService, Looper looper) {
        super(looper);
        this.pushService = pushService;
    }

    @Override
    public void dispatchMessage(Message message) {
        // Only what 19 is acted on; messages with any other what are neither handled here nor
        // passed to the base Handler.
        if (message.what == 19) {
            String syncKey = (String) message.obj;
            // arg1 holds the PushCommand ordinal; each branch below compares it with a candidate's
            // ordinal().
            int commandOrdinal = message.arg1;
            // The lock keeps the task check, count check, send and count increment together
            // against other code that locks Placement.class.
            synchronized (Placement.class) {
                // A key without a pending task, for example one already removed after ten tries,
                // is ignored.
                if (Placement.getInstance(PushService.getContext(this.pushService)).hasSyncTask(syncKey)) {
                    // A sync task is attempted at most 10 times before it is dropped.
                    if (Placement.getInstance(PushService.getContext(this.pushService)).getRetryCount(syncKey) < 10) {
                        String reason = "";
                        if (message.getData() != null) {
                            // Bundle.getString returns null when the key is absent, so reason can
                            // end up null rather than the empty default.
                            reason = message.getData().getString("third_sync_reason");
                        }
                        PushCommand pushCommand = PushCommand.DISABLE_PUSH;
                        // A command is resent only if its ordinal matches and Placement still
                        // reports its state as syncing; disable and enable go out with true and no
                        // extra params.
                        if (pushCommand.ordinal() == commandOrdinal && "syncing".equals(Placement.getInstance(PushService.getContext(this.pushService)).getSyncState(pushCommand))) {
                            PushService.sendCommand(this.pushService, syncKey, pushCommand, true, null);
                        } else {
                            PushCommand pushCommand2 = PushCommand.ENABLE_PUSH;
                            if (pushCommand2.ordinal() == commandOrdinal && "syncing".equals(Placement.getInstance(PushService.getContext(this.pushService)).getSyncState(pushCommand2))) {
                                PushService.sendCommand(this.pushService, syncKey, pushCommand2, true, null);
                            } else {
                                PushCommand pushCommand3 = PushCommand.UPLOAD_HUAWEI_TOKEN;
                                if (pushCommand3.ordinal() == commandOrdinal && "syncing".equals(Placement.getInstance(PushService.getContext(this.pushService)).getSyncState(pushCommand3))) {
                                    // Token uploads pass false and a parameter map built for the
                                    // matching signature constant, with the third_sync_reason
                                    // entry added.
                                    HashMap<String, String> build = PushParams.build(PushService.getContext(this.pushService), SkipSignature.ASSEMBLE_PUSH_HUAWEI);
                                    build.put("third_sync_reason", reason);
                                    PushService.sendCommand(this.pushService, syncKey, pushCommand3, false, build);
                                } else {
                                    PushCommand pushCommand4 = PushCommand.UPLOAD_FCM_TOKEN;
                                    if (pushCommand4.ordinal() == commandOrdinal && "syncing".equals(Placement.getInstance(PushService.getContext(this.pushService)).getSyncState(pushCommand4))) {
                                        PushService service = this.pushService;
                                        // Unlike the other token uploads, the FCM map gets no
                                        // third_sync_reason entry.
                                        PushService.sendCommand(service, syncKey, pushCommand4, false, PushParams.build(PushService.getContext(service), SkipSignature.ASSEMBLE_PUSH_FCM));
                                    } else {
                                        PushCommand pushCommand5 = PushCommand.UPLOAD_COS_TOKEN;
                                        if (pushCommand5.ordinal() == commandOrdinal && "syncing".equals(Placement.getInstance(PushService.getContext(this.pushService)).getSyncState(pushCommand5))) {
                                            HashMap<String, String> build2 = PushParams.build(PushService.getContext(this.pushService), SkipSignature.ASSEMBLE_PUSH_COS);
                                            build2.put("third_sync_reason", reason);
                                            PushService.sendCommand(this.pushService, syncKey, pushCommand5, false, build2);
                                        } else {
                                            PushCommand pushCommand6 = PushCommand.UPLOAD_FTOS_TOKEN;
                                            if (pushCommand6.ordinal() == commandOrdinal && "syncing".equals(Placement.getInstance(PushService.getContext(this.pushService)).getSyncState(pushCommand6))) {
                                                HashMap<String, String> build3 = PushParams.build(PushService.getContext(this.pushService), SkipSignature.ASSEMBLE_PUSH_FTOS);
                                                build3.put("third_sync_reason", reason);
                                                PushService.sendCommand(this.pushService, syncKey, pushCommand6, false, build3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The count rises even when no branch matched; with a count of 9 this
                        // attempt makes it 10, and the next message for the key removes the task.
                        Placement.getInstance(PushService.getContext(this.pushService)).increaseRetryCount(syncKey);
                    } else {
                        Placement.getInstance(PushService.getContext(this.pushService)).removeSyncTask(syncKey);
                    }
                }
            }
        }
    }
}
