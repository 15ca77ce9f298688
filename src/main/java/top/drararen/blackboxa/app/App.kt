/*
 * Holds the process-wide state. onCreate stores this instance in the companion fields, starts the
 * device-id lookup, registers analytics host info and image support, and tracks activities through
 * lifecycle callbacks. The activities list is kept in resume order, so its last entry is the most
 * recently resumed screen; clear and applyWorkMode act on that list. The companion accessors all
 * return the same instance and throw if called before onCreate has run.
 */
package top.drararen.blackboxa.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.tracker.event.HostInfo
import app.tracker.event.ServiceRegistry
import com.hello.sandbox.autotracker.AppHostInfo
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.util.GlideImageLoader
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.util.WorkModeUtil

/**
 * The Application: the app-wide context, and the activities it has open (the newest is
 * [activity]).
 */
class App : Application() {
    /**
     * Entries are added on create, moved to the end on resume and removed on destroy.
     */
    private val activities = mutableListOf<Activity>()

    /** The activity in front, or null while none is open. */
    val activity: Activity?
        get() = activities.lastOrNull()

    val context: Context
        get() = this

    override fun onCreate() {
        super.onCreate()
        app = this
        appContext = this
        // All three fields point at the same object, so Java and Kotlin readers see one context.
        Companion.context = this
        // The device's advertising id, read once; readers take it from OaidHelper.oaid.
        OaidHelper.getInstance().setOaidUpdater { OaidHelper.oaid = it }
        OaidHelper.getInstance().getDeviceIds(this)
        // The analytics SDK reads the user, device and version for each event from here.
        ServiceRegistry.register(HostInfo::class.java, AppHostInfo())
        // Glide's loaders for APK icons, audio covers and SVGA assets.
        GlideImageLoader.getInstance().initSvgaSupport(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                // The resumed activity becomes the newest.
                if (activities.remove(activity)) activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** Closes every open screen of the app (the one-key hide). */
    fun clear() {
        // The loop runs over a copy because the lifecycle callbacks change the list as screens go
        // away.
        activities.toList().forEach { it.finish() }
    }

    /**
     * In pro mode, opens the main screen of the work profile (when the profile exists) and closes
     * the basic space's screens.
     */
    fun applyWorkMode() {
        if (WorkModeUtil.isProMode(this)) {
            // clear runs only when starting the profile's screen threw nothing; any failure is
            // swallowed and the basic screens stay open.
            runCatching { Util.startActivity(this, "com.hello.sandbox.profile.owner.START_DPC", Activity::class.java) }
                .onSuccess { clear() }
        }
    }

    companion object {
        private var app: App? = null

        val instance: App
            /**
             * This throws a NullPointerException when read before onCreate has stored app.
             */
            @JvmName("requireInstance") get() = app!!

        /** The application context; Java reads it as the static field App.appContext. */
        lateinit var appContext: Context

        @get:JvmName("requireContext")
        lateinit var context: Context

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun getApp(): App = instance

        @JvmStatic
        fun get(): App = instance

        fun getContext(): Context = instance

        @JvmStatic
        fun context(): Context = instance

        /** The memory Glide may use for its image cache: an eighth of the heap. */
        fun getMemoryCacheSize(): Long = Runtime.getRuntime().maxMemory() / 8
    }
}
