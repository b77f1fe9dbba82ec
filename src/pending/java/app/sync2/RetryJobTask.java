/*
 * The Runnable that RetryJob submits; it calls PanelDelegate.retryPending on that job's panel.
 */
package app.sync2;

public class RetryJobTask implements Runnable
{
    public final RetryJob job;

    public RetryJobTask(RetryJob job)
    {
        this.job = job;
    }

    @Override
    public void run()
    {
        PanelDelegate.retryPending(job.panel);
    }
}
