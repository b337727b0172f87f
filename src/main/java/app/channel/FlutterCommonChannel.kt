/*
 * Connects the Flutter engine to native code over two method channels. Calls arriving on the
 * Flutter-to-native channel are logged and handed to PluginManager for routing. The
 * native-to-Flutter channel is used only to send onForeground, once at construction and again each
 * time AppContext reports the app coming back to the foreground.
 */
package app.channel

import common.AppContext
import common.Logger
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterCommonChannel(
    binaryMessenger: BinaryMessenger,
    private val activity: FlutterFragmentActivity,
    private val flutterPluginManager: PluginManager
) : MethodChannel.MethodCallHandler {
   init {
      // 创建从Flutter到Native的通信通道
      val methodChannel = MethodChannel (binaryMessenger, "knight.flutterToNative")
      methodChannel.setMethodCallHandler(this)
       //创建从Native到Flutter的通信通道
       val nativeCallChannel =  MethodChannel (binaryMessenger, "knight.nativeToFlutter")
       //先通知前台
       nativeCallChannel.invokeMethod("onForeground",null)
       AppContext.getInstance().addListener(object : AppContext.Listener {
           override fun onForeground() {
               Logger.i("_nativeCallListener native onForeground")
               nativeCallChannel.invokeMethod("onForeground",null)
           }
       })
    }
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // 这里的 call.method 是方法名，call.arguments 是方法参数
        Logger.d("FlutterChannel","[FlutterCommonChannel][onMethodCall] method:${call.method}")
        // The same result object goes to every plugin whose registry lists this method name; when
        // no plugin lists it, nothing answers the call.
        flutterPluginManager.dispatchMethodCall(call,result)
    }

}
