/*
 * Base for plugins that answer channel calls: each instance owns one lazily created
 * ActionRegistry, which PluginManager passes to initialize and checks before dispatching a call.
 */
package app.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class ChannelPlugin  {
    abstract fun handleMethodCall(call: MethodCall, result: MethodChannel.Result)
    abstract fun initialize(registry: ActionRegistry)

    private val actionSetLazy:ActionRegistry by lazy { ActionRegistry() }

    private fun getActionSet():ActionRegistry{ return actionSetLazy }
    fun getActions() = getActionSet()
}
