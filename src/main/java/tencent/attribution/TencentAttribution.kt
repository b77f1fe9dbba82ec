/*
 * Hooks the GDTAction SDK into the growth attribution framework: onInitialize turns on anid,
 * initializes the SDK with TencentInitParam's keys, sets the host user id, starts the SDK and logs
 * START_APP.
 */
package tencent.attribution

import com.qq.gdt.action.ActionType
import com.qq.gdt.action.GDTAction
import growth.api.BaseThirdPartyAttribution

/**
 * 腾讯归因
 */
class TencentAttribution(
    val initParam: TencentInitParam
) : BaseThirdPartyAttribution() {

    override fun onInitialize() {
        val context = growthHost.context
        GDTAction.setAnidEnable(true)
        GDTAction.init(
            context,
            initParam.userDataSetId,
            initParam.appSecretKey,
            initParam.channelId
        )
        GDTAction.setUserUniqueId(growthHost.userId)
        GDTAction.start()
        // Runs after start, so the START_APP action is logged once per onInitialize call.
        startApp()
    }

    override fun onDebugModeChanged(enable: Boolean) = Unit

    fun startApp() {
        GDTAction.logAction(ActionType.START_APP)
    }

    /**
     * Returns an empty map, so this attribution adds no parameters.
     */
    override fun providerParams(): Map<String, Any> {
        return emptyMap()
    }

    override val tag: String = NAME

    companion object {
        const val NAME = "TencentAttribution"
    }
}
