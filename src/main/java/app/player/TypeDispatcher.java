/*
 * Reads TransportContext rows from a cursor, checks config values and lists, builds extractor
 * arrays, and restores ExoPlayer LiveConfiguration and Timeline.Period objects from Bundles. Each
 * instance holds only a final kind set at construction. isAcceptable, isValid, createExtractors
 * and fromBundle switch on it, while apply and release ignore it. With no mutable state, the TYPE_
 * constants can be shared and called in any order. Arguments arrive as Object and are cast per
 * branch, so a wrong argument type throws ClassCastException.
 */
package app.player;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Util;

import id.TextSpec;
import id.FractionSpec;
import id.WatchVideoClickListener;
import id.QuizScreen;
import id.InterstitialAdsManager;
import id.CollectionSpec;
import id.ContainerSpec;
import id.OtherAppItem;
import id.DurationSpec;
import id.ActionSpec;
import id.ContainerDefaults;
import id.CounterSpec;
import id.DelaySpec;
import id.IntervalSpec;
import id.LabelSpec;
import id.RangeSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

import text.TextAppender;

/**
 * Shared implementation of several callbacks; {@code kind} selects which one an instance acts as.
 */
public final class TypeDispatcher implements RecordStore.CursorFunction, Bundleable.Creator, DrmSessionManager.DrmSessionReference, ExtractorsFactory, session.SessionTracker.Callback, TextAppender, validation.ListCheck, validation.ValueCheck {
    /**
     * One shared instance per kind; kind is the only field, so reuse across callers changes
     * nothing.
     */
    public static final TypeDispatcher TYPE_1 = new TypeDispatcher(1);
    public static final TypeDispatcher TYPE_2 = new TypeDispatcher(2);
    public static final TypeDispatcher TYPE_3 = new TypeDispatcher(3);
    public static final TypeDispatcher TYPE_4 = new TypeDispatcher(4);
    public static final TypeDispatcher TYPE_5 = new TypeDispatcher(5);
    public static final TypeDispatcher TYPE_6 = new TypeDispatcher(6);
    public static final TypeDispatcher TYPE_7 = new TypeDispatcher(7);
    public static final TypeDispatcher TYPE_11 = new TypeDispatcher(11);
    public static final TypeDispatcher TYPE_9 = new TypeDispatcher(9);
    public static final TypeDispatcher TYPE_8 = new TypeDispatcher(8);
    public static final TypeDispatcher TYPE_13 = new TypeDispatcher(13);
    public static final TypeDispatcher TYPE_14 = new TypeDispatcher(14);

    public static final TypeDispatcher TYPE_17 = new TypeDispatcher(17);
    public static final TypeDispatcher TYPE_15 = new TypeDispatcher(15);
    public static final TypeDispatcher TYPE_19 = new TypeDispatcher(19);
    public static final TypeDispatcher TYPE_20 = new TypeDispatcher(20);
    public static final TypeDispatcher TYPE_21 = new TypeDispatcher(21);
    public static final TypeDispatcher TYPE_22 = new TypeDispatcher(22);
    public static final TypeDispatcher TYPE_23 = new TypeDispatcher(23);
    public static final TypeDispatcher TYPE_24 = new TypeDispatcher(24);

    public static final TypeDispatcher TYPE_25 = new TypeDispatcher(25);
    public static final TypeDispatcher TYPE_27 = new TypeDispatcher(27);
    public static final TypeDispatcher TYPE_28 = new TypeDispatcher(28);
    public static final TypeDispatcher TYPE_29 = new TypeDispatcher(29);


    /**
     * Fixed at construction; switches without a matching case use their default branch.
     */
    public final int kind;

    public TypeDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // Reads from the cursor's current position to its end and builds one TransportContext per
        // row, so an empty cursor gives an empty list. Column 0 is never read. The cursor is left
        // after its last row and is not closed here, so the caller must close it.
        Cursor cursor = (Cursor) value;

        ArrayList transportContexts = new ArrayList();
        while (cursor.moveToNext()) {
            TransportContext.Builder contextBuilder = TransportContext.builder();
            // Column 1 is the backend name.
            contextBuilder.setBackendName(cursor.getString(1));
            // Column 2 holds an integer code that PriorityMapping.valueOf turns into a priority.
            contextBuilder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String extras = cursor.getString(3);
            // Column 3 holds the extras as Base64 text. A SQL NULL stays null instead of becoming
            // an empty array, and malformed text makes Base64.decode throw
            // IllegalArgumentException.
            contextBuilder.setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT));
            transportContexts.add(contextBuilder.build());
        }
        return transportContexts;
    }


    @Override
    public boolean isAcceptable(Object obj) {
        // Kind 8 accepts anything, null included. String kinds need non-empty text, and Long kinds
        // need zero or more. Every kind without its own case, such as TYPE_1 or TYPE_29, uses the
        // default rule: a Double from 0.0 to 1.0 inclusive.
        switch (this.kind) {
            case 8:
                expressions.EvaluableList<?> anyDefault = validation.AnyValueChecks.DEFAULT;
                // Returns before obj is touched, so no cast or null check happens here.
                return true;
            case 9:
                String it = (String) obj;
                validation.ListCheck<String> stringDefault = validation.StringListChecks.DEFAULT;
                // isEmpty and length() < 1 give the same answer, so kind 9 behaves like kinds 10
                // and 11.
                return !it.isEmpty();
            case 10:
                String value = (String) obj;
                return value.length() < 1 ? false : true;
            case 11:
                String candidate = (String) obj;
                return candidate.length() < 1 ? false : true;
            case 12:
                DelaySpec.Companion delayCompanion = DelaySpec.Companion;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 13:
                IntervalSpec.Companion intervalCompanion = IntervalSpec.Companion;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 14:
                String labelText = (String) obj;
                LabelSpec label = LabelSpec.INSTANCE;
                return labelText.length() < 1 ? false : true;
            case 15:
                String targetText = (String) obj;
                ActionSpec.Target.Companion actionCompanion = ActionSpec.Target.Companion;
                return targetText.length() < 1 ? false : true;
            case 16:
                CounterSpec.Companion counterCompanion = CounterSpec.Companion;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 17:
                RangeSpec.Companion rangeCompanion = RangeSpec.Companion;
                // Written as >= 0 but it matches the other Long checks: 0 passes and -1 fails.
                return ((Long) obj).longValue() >= 0 ? true : false;
            case 18:
                return ((Long) obj).longValue() < 0 ? false : true;
            case 19:
                WatchVideoClickListener watchVideo = WatchVideoClickListener.INSTANCE;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 26:
                OtherAppItem.Companion otherAppCompanion = OtherAppItem.Companion;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 27:
                DurationSpec.Companion durationCompanion = DurationSpec.Companion;
                return ((Long) obj).longValue() >= 0 ? true : false;
            case 28:
                String textValue = (String) obj;
                Function3<String, JSONObject, parsing.ParseContext, expressions.Evaluable<String>> textReader = TextSpec.TEXT_READER;
                return textValue.length() < 1 ? false : true;
            default:
                FractionSpec.Companion fractionCompanion = FractionSpec.Companion;
                // 0.5 returns true, while 1.5 and NaN return false; a Long argument throws
                // ClassCastException.
                return ((Double) obj).doubleValue() >= 0.0d && ((Double) obj).doubleValue() <= 1.0d ? true : false;
        }
    }

    @Override
    public boolean isValid(List list) {
        // Each branch requires at least one element; the kinds differ only in the companion value
        // read before the check. A null list throws NullPointerException.
        switch (this.kind) {
            case 20:
                Function3<String, JSONObject, parsing.ParseContext, List<InterstitialAdsManager>> itemsReader = QuizScreen.ITEMS_READER;
                return list.size() < 1 ? false : true;
            case 21:
                CollectionSpec.Companion collectionCompanion = CollectionSpec.Companion;
                return list.size() < 1 ? false : true;
            case 22:
                CollectionSpec.Companion collectionDefaults = CollectionSpec.Companion;
                return list.size() < 1 ? false : true;
            case 23:
                ContainerDefaults containerDefaults = ContainerSpec.Companion;
                return list.size() < 1 ? false : true;
            case 24:
                ContainerDefaults containerCompanion = ContainerSpec.Companion;
                return list.size() < 1 ? false : true;
            default:
                ContainerDefaults defaults = ContainerSpec.Companion;
                return list.size() < 1 ? false : true;
        }
    }

    /**
     * Which format each kind read in the shipped app is not known; Ogg and fragmented MP4 stand
     * for a plain and a flags one.
     */
    public Extractor[] createExtractors() {
        // Kind 4 gets an Ogg extractor and every other kind gets a fragmented MP4 extractor with
        // flags 0. A new array and extractor come back on each call, because extractors keep
        // per-stream state.
        switch (this.kind) {
            case 4:
                return new Extractor[]{new OggExtractor()};
            default:
                return new Extractor[]{new FragmentedMp4Extractor(0)};
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and headers are ignored; both branches call the no-argument form, so only kind
        // decides the result.
        switch (this.kind) {
            case 4:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kind 1 restores a LiveConfiguration and other kinds a Timeline.Period, reading keys made
        // from field indices by Util.intToStringMaxRadix.
        switch (this.kind) {
            case 1:
                // The three longs are the target, minimum and maximum live offsets in
                // milliseconds, and the two floats are the minimum and maximum playback speeds.
                // Absent values fall back to C.TIME_UNSET and C.RATE_UNSET.
                return new MediaItem.LiveConfiguration(bundle.getLong(Util.intToStringMaxRadix(0), C.TIME_UNSET), bundle.getLong(Util.intToStringMaxRadix(1), C.TIME_UNSET), bundle.getLong(Util.intToStringMaxRadix(2), C.TIME_UNSET), bundle.getFloat(Util.intToStringMaxRadix(3), C.RATE_UNSET), bundle.getFloat(Util.intToStringMaxRadix(4), C.RATE_UNSET));
            default:
                // Defaults are window index 0, duration C.TIME_UNSET, position 0 and placeholder
                // false through getBoolean. A bundle holding only key 0 = 2 gives a period in
                // window 2, of unknown length, at position 0, with no ads.
                int windowIndex = bundle.getInt(Util.intToStringMaxRadix(0), 0);
                long durationUs = bundle.getLong(Util.intToStringMaxRadix(1), C.TIME_UNSET);
                long positionInWindowUs = bundle.getLong(Util.intToStringMaxRadix(2), 0);
                boolean isPlaceholder = bundle.getBoolean(Util.intToStringMaxRadix(3));
                Bundle adPlaybackStateBundle = bundle.getBundle(Util.intToStringMaxRadix(4));
                // A missing nested bundle gives AdPlaybackState.NONE instead of failing.
                AdPlaybackState adPlaybackState = adPlaybackStateBundle != null ? AdPlaybackState.CREATOR.fromBundle(adPlaybackStateBundle) : AdPlaybackState.NONE;
                Timeline.Period period = new Timeline.Period();
                // The period's id and uid are not in the bundle, so both are set to null.
                period.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
                return period;
        }
    }

    @Override
    public void release() {
        // Only reads a flag value into a local and touches no session or DRM resource, so repeated
        // calls do nothing further.
        int mode = playback.PlaybackFlags.DEFAULT;
    }
}
