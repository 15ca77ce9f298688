/*
 * Checks that FeedAdViewModel.getFeedAd keeps starting loads after failures and returns a cached
 * ad once one has loaded. While TTAdSdk.failLoadsForTest is set, SDK loads fail with that message.
 * tearDown clears it so that later tests load normally.
 */
package com.hello.sandbox.ad

import com.bytedance.sdk.openadsdk.TTAdSdk
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.waitFor

/** The feed-ad cache that file lists draw their ad rows from. */
@RunWith(RobolectricTestRunner::class)
class FeedAdCacheTest {
    @After
    fun tearDown() {
        TTAdSdk.failLoadsForTest = null
    }

    @Test
    fun theCacheKeepsAskingAfterFailedLoadsAndFillsOnceAdsCome() {
        val app = RuntimeEnvironment.getApplication()
        val ads = FeedAdViewModel()
        TTAdSdk.failLoadsForTest = "no ad to show"
        // Five rounds, each a getFeedAd call that returns null followed by about 200 ms for its
        // failed load to finish and report on the main looper. A failure must not stop the next
        // call from loading again.
        repeat(5) {
            assertNull(ads.getFeedAd(app))
            // the load runs off the main thread and answers on it
            repeat(10) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // Once loads succeed, one call starts a load and tTFeedAdLoadDoneObserver turns true when
        // it finishes. The following getFeedAd call then returns the cached ad.
        TTAdSdk.failLoadsForTest = null
        ads.getFeedAd(app)
        waitFor("an ad") { ads.tTFeedAdLoadDoneObserver.value == true }
        waitFor("the cached ad") { ads.getFeedAd(app) != null }
    }
}
