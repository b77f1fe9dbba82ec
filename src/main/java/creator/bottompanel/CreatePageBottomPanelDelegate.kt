/*
 * Routes creator panel requests to a BottomPanelDelegate bound to a VideoCreateFragment.
 * setListener must run first: it stores the fragment, builds and binds the delegate, ties panel
 * visibility to canGenerate and installs the primary and secondary actions.
 */
package creator.bottompanel

import androidx.compose.runtime.internal.StabilityInferred
import app.common3.pxToDp
import app.creator.bean.OnCreatePanelDidShowResp
import app.creator.bean.ShowCreatePanelReq
import app.creator2.CreatePanelButton
import app.creator2.CreatorCallbacks
import app.log2.Logger
import app.log2.CreatorModule.INSTANCE as CreatorModule
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment

/**
 * 创作页创作面板委托
 *
 */
@StabilityInferred(parameters = 0)
class CreatePageBottomPanelDelegate : CreatorCallbacks {
    /**
     * Null until setListener runs, so handleEvent then drops every request.
     */
    private var fragment: VideoCreateFragment? = null
    private var panel: BottomPanelDelegate? = null

    override fun handleEvent(tab: CreatePanelButton, param: ShowCreatePanelReq?) {
        // Comparing with true treats a missing fragment or a null LiveData value as not visible.
        val visible = fragment?.viewModel?.canGenerate?.value == true
        Logger.logInfo(CreatorModule, TAG) { "switchBottomPanelTab tab:$tab visible:$visible param:$param " }
        if (!visible) {
            return
        }
        panel?.switchBottomPanelTab(tab, param)
    }

    override fun setListener(listener: VideoCreateFragment) = with(listener) {
        fragment = this
        panel = BottomPanelDelegate(this).also { it.bindClickListeners() }
        // The observer is scoped to the view lifecycle, so visibility updates stop once the
        // fragment's view is destroyed.
        viewModel.canGenerate.observe(viewLifecycleOwner) { visible ->
            panel?.setPanelVisible(visible)
        }
        setOnPrimaryAction {
            if (viewModel.canGenerate.value == true) {
                panel?.doOnKeyboardShown()
            } else {
                // The resolved height is in pixels and is converted to dp; it is 0 when no height
                // is known.
                val resp = OnCreatePanelDidShowResp(panelHeight = pxToDp(panelHeightFor(this).toFloat()))
                webContext().onPanelDidShow(resp)
            }
        }
        setOnSecondaryAction {
            if (viewModel.canGenerate.value == true) {
                panel?.doOnKeyboardHidden()
            } else {
                // When generation is off, this action only notifies the web side that the prompt
                // was cleared.
                webContext().onPromptCleared()
            }
        }
    }

    companion object {
        const val TAG = "CreatePageBottomPanelDelegate"
    }
}
