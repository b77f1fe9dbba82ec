/*
 * A job with the fixed id "100889" that submits a RetryJobTask to the panel's executor, but only
 * when the panel's retry count is above zero; otherwise it submits nothing.
 */
package app.sync2;

import wire.messages.DocumentMimeTypes;

public class RetryJob extends DocumentMimeTypes.Job
{
    public final PanelDelegate panel;

    public RetryJob(PanelDelegate panel)
    {
        this.panel = panel;
    }

    @Override
    public String jobId()
    {
        return "100889";
    }

    @Override
    public void run()
    {
        if (PanelDelegate.retryCount(panel) <= 0) {
            return;
        }

        PanelDelegate.executor(panel).execute(new RetryJobTask(this));
    }
}
