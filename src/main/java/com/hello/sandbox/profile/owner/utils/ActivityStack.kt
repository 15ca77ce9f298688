/*
 * Keeps one process-wide list of activities that callers add and remove, so finishAllActivity can
 * close every entry still open and then empty the list.
 */
package com.hello.sandbox.profile.owner.utils

import android.app.Activity

import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.Log

object ActivityStack {
    private val activityStack: MutableList<Activity> = ArrayList()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun finishAllActivity() {
        Log.d("ActivityStack", "onComplete")
        val iterator = activityStack.iterator()
        val isHuawei = ChannelHelper.isHuaWei()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (!activity.isFinishing) {
                // On Huawei channel builds the activity is only finished; on others
                // finishAndRemoveTask also removes its task from recents.
                if (isHuawei){
                    activity.finish()
                }else{
                    activity.finishAndRemoveTask()
                }
            }
            // Every entry is removed, including ones that were already finishing.
            iterator.remove()
        }
    }
}
