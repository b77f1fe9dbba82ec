/*
 * A job with the fixed id "100888" that submits a FlushJobTask to the panel's executor, but only
 * when the panel's pending count is above zero; otherwise it submits nothing.
 */
package app.sync2;

import wire.messages.DocumentMimeTypes;

public class FlushJob extends DocumentMimeTypes.Job
{
    public final PanelDelegate panel;

    public FlushJob(PanelDelegate panel)
    {
        this.panel = panel;
    }

    @Override
    public String jobId()
    {
        return "100888";
    }

    @Override
    public void run()
    {
        if (PanelDelegate.pendingCount(panel) <= 0) {
            return;
        }

        PanelDelegate.executor(panel).execute(new FlushJobTask(this));
    }
}
