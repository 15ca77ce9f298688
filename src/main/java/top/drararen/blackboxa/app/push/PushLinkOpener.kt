package top.drararen.blackboxa.app.push

import android.app.Activity
import com.hello.sandbox.ui.WebviewAct
import push.PushClickListener

/** A tapped push carries a web link: it opens in the app's web screen. */
object PushLinkOpener : PushClickListener {
    override fun handlePushMessage(activity: Activity, message: PushMessage): Boolean {
        val link = message.data ?: return false
        if (!link.startsWith("http://") && !link.startsWith("https://")) return false
        WebviewAct.start(activity, link, "")
        return true
    }
}
