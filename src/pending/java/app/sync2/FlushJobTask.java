/*
 * The Runnable that FlushJob submits; it calls PanelDelegate.flushPending on that job's panel.
 */
package app.sync2;

public class FlushJobTask implements Runnable
{
    public final FlushJob job;

    public FlushJobTask(FlushJob job)
    {
        this.job = job;
    }

    @Override
    public void run()
    {
        PanelDelegate.flushPending(job.panel);
    }
}
