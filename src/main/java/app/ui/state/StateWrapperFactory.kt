/*
 * Wraps any value as the current state in a StateWrapper that carries its change context.
 */
package app.ui.state

object StateWrapperFactory {

    /**
     * 以接收者作为当前状态创建StateWrapper
     */
    @JvmStatic
    fun <S> S.create(
        oldState: S = this,
        self: Boolean = false,
        settled: Boolean = false,
        stateName: String
    ): StateWrapper<S> {

        // oldState defaults to the receiver, so 5.create(stateName = name) gives 5 as both the new
        // and the old state.
        return StateWrapper(this, StateContext(oldState, self, settled), stateName)
    }

}
