/*
 * Function1 that holds a PanelDelegate; invoke casts its argument to Response and returns
 * PanelDelegate.bindPanel for the delegate and response.
 */
package app.ui.adapters;

import net.Response;

import kotlin.jvm.functions.Function1;

public class PanelBinder implements Function1 {
    public final PanelDelegate delegate;

    public PanelBinder(PanelDelegate viewModel) {
        this.delegate = viewModel;
    }

    @Override
    public Object invoke(Object p0) {
        return PanelDelegate.bindPanel(this.delegate, (Response) p0);
    }
}
