package app.push3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import log.PushLog;

/**
 * Callbacks arrive on the main thread; the connected path locks on the service so queue and
 * messenger change together.
 */
public class PushServiceConnection implements ServiceConnection {

  public final PushService service;

  public PushServiceConnection(PushService service) {
    this.service = service;
  }

  /**
   * Stores a messenger for the connected service and sends it all queued messages.
   *
   * @param name the component name of the connected service
   * @param binder the binder of the connected service
   */
  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    synchronized(service){
      // Holding the service lock stops new messages from being queued while the backlog is
      // drained.
      PushService.setMessenger(service, new Messenger(binder));
      PushService.setShouldTryToBind(service, false);

      for (Message message : PushService.getMessageQueue(service)) {
        try {
          PushService.getMessenger(service).send(message);
        } catch (RemoteException e) {
          PushLog.error(e);
        }
      }

      PushService.getMessageQueue(service).clear();
    }
  }

  /**
   * Drops the messenger once the connection to the service is lost.
   *
   * @param name the component name of the disconnected service
   */
  @Override
  public void onServiceDisconnected(ComponentName name) {
    // Not locked, unlike the connect path; binding is not retried after the link drops.
    PushService.setMessenger(service, null);
    PushService.setShouldTryToBind(service, false);
  }
}
