/*
 * Covers the Cast classes in this program. SafeParcel creators are round-tripped through an
 * Android Parcel, and one creator must skip a field number it does not know. CastSeekBarBinder
 * maps a RemoteMediaClient's ad breaks and playing clip onto a CastSeekBar. Two device operations
 * write a binder call into a recording CastDeviceBinder. The roundTrip and status helpers build
 * inputs, and the device tests unmarshal the recorded bytes from argumentsStart to read the
 * arguments in the order they were written.
 */
package cast

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.cast.protocol.CastClient
import app.cast.protocol.LaunchApplicationOp
import app.cast.protocol.SetVolumeOp
import app.log.CastSeekBarBinder
import castcontrol.ProgressProvider
import castsession.CastSession
import com.google.android.gms.cast.AdBreakClipInfo
import com.google.android.gms.cast.AdBreakInfo
import com.google.android.gms.cast.AdBreakStatus
import com.google.android.gms.cast.ApplicationMetadata
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.cast.internal.CastDeviceBinder
import com.google.android.gms.cast.internal.CastDeviceClient
import com.google.android.gms.tasks.TaskCompletionSource
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The carried Cast pieces: parcel creators, the seek bar binder and the device operations. */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    /**
     * Writes the value, then rewinds to position 0 so the creator reads from the start. The parcel
     * is recycled after reading, so the returned object is built only from the parcel bytes.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * Every other argument is fixed, so the tests vary only the media info and the ad break
     * status.
     */
    private fun status(info: MediaInfo?, adBreak: AdBreakStatus? = null) =
        MediaStatus(info, 7L, 0, 1.0, 2, 0, 0L, 0L, 1.0, false, longArrayOf(3L), 0, 0, null, 0, null, false, adBreak, null, null, null)

    @Test
    fun creatorsReadEachKindOfField() {
        val adBreak = roundTrip(AdBreakInfo(30_000L, "mid", 15_000L, true, arrayOf("c1", "c2"), false, true), AdBreakInfo.CREATOR)
        assertEquals(30_000L, adBreak.playbackPositionMs)
        assertEquals("mid", adBreak.id)
        assertArrayEquals(arrayOf("c1", "c2"), adBreak.breakClipIds)
        assertTrue(adBreak.isWatched && adBreak.isExpanded)

        val track = roundTrip(MediaTrack(5L, 2, "id", "audio/mp4", "English", "en", 0, listOf("main"), JSONObject("{\"k\":1}")), MediaTrack.CREATOR)
        assertEquals(2, track.type)
        assertEquals(listOf("main"), track.roles)
        assertEquals(1, track.customData.getInt("k"))

        assertEquals(1.5f, roundTrip(TextTrackStyle(1.5f, 1, 2, 3, 4, 5, 6, 7, "serif", 8, 9, null), TextTrackStyle.CREATOR).a)

        val item = MediaQueueItem(MediaInfo("song", null, null), 4, true, 0.5, 1.0, 2.0, longArrayOf(1L, 2L), null)
        val queue = roundTrip(MediaQueueData("q", "name", 1, "entity", null, 0, listOf(item), 0, 9L, true), MediaQueueData.CREATOR)
        assertEquals("song", queue.g[0].a.contentId)
        assertArrayEquals(longArrayOf(1L, 2L), queue.g[0].g)
        assertEquals(2.0, queue.g[0].f, 0.0)

        val app = roundTrip(ApplicationMetadata("app", "Player", listOf(WebImage(Uri.parse("https://example.com/i.png"), 1, 1)),
            listOf("urn:x-cast:media"), "sender", Uri.parse("https://example.com"), null, null), ApplicationMetadata.CREATOR)
        assertEquals("https://example.com/i.png", app.c[0].url.toString())
        assertEquals(Uri.parse("https://example.com"), app.f)
    }

    @Test
    fun anUnknownFieldIsSkipped() {
        val parcel = Parcel.obtain()
        // beginObjectHeader reserves a header that finishObjectHeader fills with the object's
        // length, which tells the creator where the object ends.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeLong(parcel, 2, 5_000L)
        // Field 40 is not one that AdBreakInfo reads. It sits between two known fields, so the
        // creator must skip it by the length in its header to reach field 3.
        SafeParcelWriter.writeString(parcel, 40, "not an ad break field", false)
        SafeParcelWriter.writeString(parcel, 3, "pre", false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
        parcel.setDataPosition(0)

        val adBreak = AdBreakInfo.CREATOR.createFromParcel(parcel)
        assertEquals(5_000L, adBreak.playbackPositionMs)
        assertEquals("pre", adBreak.id)
        // A field that never appears keeps its default, here a null clip id array.
        assertNull(adBreak.breakClipIds)
    }

    @Test
    fun theSeekBarShowsAdBreaksWhereTheyAreAndTheClipThatPlays() {
        // A 60,000 ms range starting at 0, with no stream offset, into which the binder places the
        // markers.
        val provider = object : ProgressProvider {
            override fun getMinProgress() = 0
            override fun getMaxProgress() = 60_000
            override fun getStreamStartOffset() = 0L
            override fun getLiveSeekableStart() = 0
            override fun getLiveSeekableEnd() = 0
        }
        // Two positions fall outside the range on purpose: 90,000 lies past the maximum and -1,000
        // lies before 0.
        val breaks = listOf(
            AdBreakInfo(0L, "pre", 5_000L, false, null, false, false),
            AdBreakInfo(30_000L, "mid", 10_000L, false, null, false, true),
            AdBreakInfo(90_000L, "late", 5_000L, false, null, false, false),
            AdBreakInfo(-1000L, "post", 5_000L, false, null, false, false),
        )
        val client = RemoteMediaClient()
        // The status is applied at 3,000 ms and names the playing clip, whose duration is 8,000
        // ms.
        client.onStatusUpdated(status(MediaInfo("film", breaks, listOf(AdBreakClipInfo("clip", "ad", 8_000L))), AdBreakStatus("clip")), 3_000L)
        val seekBar = CastSeekBar(RuntimeEnvironment.getApplication())
        val binder = CastSeekBarBinder(seekBar, provider)

        binder.onSessionConnected(CastSession(client))

        // Out-of-range positions are clamped: both 90,000 and -1,000 land at 60,000, while
        // durations pass through unchanged.
        assertEquals(listOf(0, 30_000, 60_000, 60_000), seekBar.adBreakMarkers.map { it.position })
        assertEquals(listOf(5_000, 10_000, 5_000, 5_000), seekBar.adBreakMarkers.map { it.duration })
        assertTrue(seekBar.adBreakMarkers[1].expanded)
        // The clip range starts at the 3,000 ms given with the status update and ends at the
        // clip's 8,000 ms duration.
        assertEquals(3_000, seekBar.adClipRange.start)
        assertEquals(8_000, seekBar.adClipRange.end)
        // The binder registers itself as a progress listener on the client, with a 1,000 ms
        // interval.
        assertEquals(1_000L, client.progressListeners[binder])

        // Ending the session clears both the markers and the clip range.
        binder.onSessionEnded()
        assertTrue(seekBar.adBreakMarkers.isEmpty())
        assertNull(seekBar.adClipRange)
    }

    @Test
    fun muteSendsItsFlagWithTheStoredVolume() {
        // CastDeviceBinder records each transaction instead of sending it, so the test can inspect
        // its code and parcel.
        val device = CastDeviceBinder()
        val client = CastClient().apply { volume = 0.25; volumeMuted = false }
        val task = TaskCompletionSource<Any>()

        // SetVolumeOp takes only the mute flag; the level it sends is the 0.25 stored on the
        // client.
        SetVolumeOp(client, true).accept(CastDeviceClient(device), task)

        val call = device.calls.single()
        assertEquals(8, call.code)
        // The arguments follow argumentsStart in the order written: the mute flag as 1, then the
        // stored volume 0.25, then an int 0.
        val args = Parcel.obtain().apply { unmarshall(call.data, 0, call.data.size); setDataPosition(call.argumentsStart) }
        assertEquals(1, args.readInt())
        assertEquals(0.25, args.readDouble(), 0.0)
        assertEquals(0, args.readInt())
        // The operation completes the task itself once the call has been written.
        assertTrue(task.task.isComplete)
    }

    @Test
    fun launchNeedsAConnectionAndReplacesThePendingRequest() {
        val device = CastDeviceBinder()
        val client = CastClient()
        val launch = LaunchApplicationOp(client, "app", LaunchOptions())

        // With the client's default connection state, the launch throws IllegalStateException
        // before writing any call.
        assertTrue(runCatching { launch.accept(CastDeviceClient(device), TaskCompletionSource<Any>()) }.exceptionOrNull() is IllegalStateException)
        assertTrue(device.calls.isEmpty())

        // Once connectionState is 2, the launch goes through.
        client.connectionState = 2
        val first = TaskCompletionSource<Any>().also { client.pendingTask = it }
        val second = TaskCompletionSource<Any>()
        launch.accept(CastDeviceClient(device), second)
        assertEquals(13, device.calls.single().code)
        // The earlier pending task is failed with an exception rather than dropped, so its caller
        // still gets an answer before the new task takes its place.
        assertTrue(first.task.isComplete && first.task.exception != null)
        assertEquals(second, client.pendingTask)
    }
}
