/*
 * Adapts a BindingBase to Runnable by delegating run() to its run method, while keeping a
 * PanelDelegate reference alongside.
 */
package app.sync2;

import wire.messages.BindingBase;

public class DeferredRunnableTask implements Runnable
{
    public final PanelDelegate panel;
    public final BindingBase run;

    public DeferredRunnableTask(PanelDelegate panel, BindingBase run)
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
