/*
 * One class acts as several unrelated callbacks, and the int code given to its constructor picks
 * the branch where a method has more than one. The eight shared instances hold codes 0 to 7. Only
 * apply and createExtractors read the code. onCalcFunction, createProgressiveMediaExtractor and
 * call pass their arguments on unchanged whatever the code.
 */
package androidx.media3.exoplayer.source.chunk;

import android.database.Cursor;
import android.view.View;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.ts.PsExtractor;

import callbacks.Action1;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.hello.sandbox.calc.core.AutoCalc;
import com.hello.sandbox.calc.frag.CalcFragment;
import com.hello.sandbox.common.util.ViewUtil;

import java.math.BigDecimal;
import java.util.List;

import storage.EventStore;

import transport.PayloadEncoding;

public final class a_2 implements ChunkExtractor.Factory, ExtractorsFactory, EventStore.Function,
        AutoCalc.AutoCalcFunctionActuator, Action1 {
    /**
     * Shared instances b through i carry codes 0 through 7 in order. For example, f holds code 4,
     * so its apply always throws.
     */
    public static final a_2 b = new a_2(0);
    public static final a_2 c = new a_2(1);
    public static final a_2 d = new a_2(2);
    public static final a_2 e = new a_2(3);
    public static final a_2 f = new a_2(4);
    public static final a_2 g = new a_2(5);
    public static final a_2 h = new a_2(6);
    public static final a_2 i = new a_2(7);
    /**
     * The branch selector, fixed at construction. Codes with no matching case take the method's
     * default branch.
     */
    public final int a;

    @Override
    public final Object apply(Object obj) {
        switch (this.a) {
            // Code 4 never returns: the given Throwable becomes the cause of a
            // SynchronizationException with a timeout message.
            case 4: {
                Throwable th = (Throwable) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                throw new SynchronizationException("Timed out while trying to open db.", th);
            }
            default: {
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                // Any other code treats the argument as a Cursor and advances it one row. With no
                // row left the result is null; otherwise it is column 0 as a Long.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
        }
    }

    public a_2(int i) {
        this.a = i;
    }

    @Override
    public final Extractor[] createExtractors() {
        // Codes 1 and 2 select the FLAC and Ogg arrays. Every other code, 0 and 4 included, falls
        // through to the PS array.
        switch (this.a) {
            case 1:
                return FlacExtractor.a();
            case 2:
                return OggExtractor.a();
            default:
                return PsExtractor.a();
        }
    }

    @Override
    public final String onCalcFunction(String functionSign, StringBuilder mExpression, String mFormula, BigDecimal subBigDecimal, String[] subArr) {
        return CalcFragment.computeFunction(functionSign, mExpression, mFormula, subBigDecimal, subArr);
    }

    @Override
    public final ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format primaryTrackFormat, boolean enableEventMessageTrack, List<Format> closedCaptionFormats, TrackOutput additionalTrackOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.a(primaryTrackType, primaryTrackFormat, enableEventMessageTrack, closedCaptionFormats, additionalTrackOutput, playerId);
    }

    @Override
    public final void call(Object obj) {
        ViewUtil.handleView((View) obj);
    }
}
