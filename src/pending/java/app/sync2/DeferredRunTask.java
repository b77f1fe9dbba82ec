/*
 * Adapts a PendingRun to Runnable by delegating run() to it, while keeping a PanelDelegate
 * reference alongside.
 */
package app.sync2;

import wire.messages.PendingRun;

public class DeferredRunTask implements Runnable
{
    public final PanelDelegate panel;
    public final PendingRun run;

    public DeferredRunTask(PanelDelegate panel, PendingRun run)
    {
        this.panel = panel;
        this.run = run;
    }

    @Override
    public void run()
    {
        run.run();
    }
}
