/*
 * Builds and sends analytics events for the onboarding flow. Each track method gets a fresh map
 * from createBaseParams holding page = onboarding. It adds that step's own fields and sends one
 * Event under a fixed name. The object keeps no state between calls, so the methods can be called
 * in any order and any number of times.
 */
package app.analytics

import app.event.Event

/**
 * 新手引导页面的数据埋点工具类
 * 统一管理引导页流程的埋点逻辑
 */
object OnboardingAnalytics {
    
    /**
     * 创建基础参数（page = onboarding）
     */
    fun createBaseParams(): MutableMap<String, Any> {
        // A new map is built on every call, so keys added for one event never carry over into
        // another event's parameters. Callers may mutate the returned map freely.
        return mutableMapOf(
            "page" to "onboarding"
        )
    }
    
    /**
     * 新手引导页展现次数
     */
    fun trackStartView(isOldUser: Boolean) {
        val params = createBaseParams()
        params["is_old_user"] = isOldUser
        Event(name = "onboarding_start_view", eventParams = params).send()
    }
    
    /**
     * 新手引导页点击
     */
    fun trackStartClick(isOldUser: Boolean, stepDuration: Long) {
        val params = createBaseParams()
        params["is_old_user"] = isOldUser
        // The duration is passed through as given, with no unit conversion or range check.
        params["step_duration"] = stepDuration
        Event(name = "onboarding_start_click", eventParams = params).send()
    }
    
    /**
     * gender页展现次数
     */
    fun trackGenderView(stepIndex: Int) {
        val params = createBaseParams()
        params["step_index"] = stepIndex
        Event(name = "onboarding_gender_view", eventParams = params).send()
    }

    /**
     * 点击 gender
     */
    fun trackGenderClick(genderValue: String, stepDuration: Long) {
        val params = createBaseParams()
        // The gender string is sent unchanged, and nothing checks it against a fixed set of
        // values.
        params["gender_value"] = genderValue
        params["step_duration"] = stepDuration
        Event(name = "onboarding_gender_click", eventParams = params).send()
    }
    
    /**
     * interest页展现次数
     */
    fun trackInterestView(stepIndex: Int) {
        val params = createBaseParams()
        params["step_index"] = stepIndex
        Event(name = "onboarding_interest_view", eventParams = params).send()
    }
    
    /**
     * 点击interest id
     */
    fun trackInterestClick(interestId: String, interestName: String, stepDuration: Long) {
        val params = createBaseParams()
        params["interest_id"] = interestId
        params["interest_name"] = interestName
        params["step_duration"] = stepDuration
        Event(name = "onboarding_interest_click", eventParams = params).send()
    }
    
    /**
     * finish页展现次数
     */
    fun trackOnboardingFinishView(stepIndex: Int, totalDuration: Long) {
        val params = createBaseParams()
        params["step_index"] = stepIndex
        // The totalDuration argument is stored under the step_duration key here.
        params["step_duration"] = totalDuration
        Event(name = "onboarding_finish_view", eventParams = params).send()
    }
    
    /**
     * onboarding 完成
     */
    fun trackOnboardingComplete(gender: String, interestId: String, stepDuration: Long) {
        val params = createBaseParams()
        params["gender"] = gender
        params["interest_id"] = interestId
        // The stepDuration argument is stored under the total_duration key, the reverse of the
        // finish view event.
        params["total_duration"] = stepDuration
        Event(name = "onboarding_complete", eventParams = params).send()
    }
}
