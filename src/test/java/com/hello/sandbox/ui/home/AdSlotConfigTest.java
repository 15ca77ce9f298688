/*
 * Unit tests for AdSlotConfig and SuggestAppInfo as parsed by Gson, run without Android. The slot
 * below allows a show only when enabled, when the second argument of enable exceeds enable_time,
 * when the channel is not in invalid_channel, and when the last show (the first argument, in
 * milliseconds) lies more than gap minutes back.
 */
package com.hello.sandbox.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import org.junit.Test;

public class AdSlotConfigTest {
    private final AdSlotConfig slot = new Gson().fromJson(
            "{\"tag\":\"splash\",\"enable\":true,\"enable_time\":2,\"gap\":30,\"invalid_channel\":[\"huawei\"]}",
            AdSlotConfig.class);

    @Test
    public void slotFromServerJsonShowsOnlyPastItsOpenCountChannelAndGap() {
        // A last-shown time of 0 lies far outside any gap.
        assertTrue(slot.enable(0, 3, "xiaomi"));
        // 3 passes and 2 fails, so the value must be strictly greater than enable_time.
        assertFalse("the hours since install must pass enable_time", slot.enable(0, 2, "xiaomi"));
        assertFalse("an invalid channel never shows", slot.enable(0, 3, "huawei"));
        long twentyMinutesAgo = System.currentTimeMillis() - 20 * 60 * 1000L;
        assertFalse("shown again within the 30 minute gap", slot.enable(twentyMinutesAgo, 3, "xiaomi"));
        // Twenty plus eleven minutes makes 31, which is past the 30-minute gap, so the slot shows
        // again.
        assertTrue(slot.enable(twentyMinutesAgo - 11 * 60 * 1000L, 3, "xiaomi"));
    }

    @Test
    public void disabledSlotNeverShows() {
        AdSlotConfig off = new Gson().fromJson("{\"enable\":false}", AdSlotConfig.class);
        assertFalse(off.enable(0, 100, "xiaomi"));
    }

    @Test
    public void suggestedAppReadsItsPackageKey() {
        SuggestAppInfo info = new Gson().fromJson(
                "{\"order\":1,\"icon\":\"i\",\"package\":\"com.tencent.mm\",\"name\":\"WeChat\",\"corner\":\"\"}",
                SuggestAppInfo.class);
        assertEquals("com.tencent.mm", info.getPackageName());
    }
}
