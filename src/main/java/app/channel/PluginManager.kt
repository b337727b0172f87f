/*
 * Keeps plugins in the order they were added, initializes each one with its own registry, and
 * routes a call to every plugin whose registry contains the method name.
 */
package app.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

//插件管理
class PluginManager {
    private val plugins = mutableListOf<ChannelPlugin>()
    fun dispatchMethodCall(call:MethodCall,result:MethodChannel.Result){
        plugins.forEach {
            if(it.getActions().hasAction(call.method)){
                it.handleMethodCall(call,result)
            }
        }
    }

    fun initAll(){
        plugins.forEach {
            it.initialize(it.getActions())
        }
    }

    fun addPlugin(plugin:ChannelPlugin){
      plugins.add(plugin)
    }
}
