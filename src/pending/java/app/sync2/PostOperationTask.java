/*
 * Captures a panel and an OperationPayload, and on run() passes both to
 * PanelDelegate.postOperation.
 */
package app.sync2;

import app.syncdata.OperationPayload;

public class PostOperationTask implements Runnable
{
    public final PanelDelegate panel;
    public final OperationPayload payload;

    public PostOperationTask(PanelDelegate panel, OperationPayload payload)
    {
        this.panel = panel;
        this.payload = payload;
    }

    @Override
    public void run()
    {
        PanelDelegate.postOperation(panel, payload);
    }
}
