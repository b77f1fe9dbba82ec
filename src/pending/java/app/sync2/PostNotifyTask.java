/*
 * Captures a panel and a NotifyPayload, and on run() passes both to PanelDelegate.postNotify.
 */
package app.sync2;

import app.syncdata.NotifyPayload;

public class PostNotifyTask implements Runnable
{
    public final PanelDelegate panel;
    public final NotifyPayload notify;

    public PostNotifyTask(PanelDelegate panel, NotifyPayload notify)
    {
        this.panel = panel;
        this.notify = notify;
    }

    @Override
    public void run()
    {
        PanelDelegate.postNotify(panel, notify);
    }
}
