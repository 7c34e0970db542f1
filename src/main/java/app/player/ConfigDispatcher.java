/*
 * Checks config values and lists, restores ExoPlayer ColorInfo and Tracks.Group objects from
 * Bundles, builds extractor arrays, and adapts cursors, DRM event dispatchers, Firebase registrars
 * and Context objects. isAcceptable, isValid, createExtractors and fromBundle pick a branch from
 * the final kind set at construction, so one instance answers the same way on every call. The
 * other methods ignore kind. Nothing changes after construction, so calls can come in any order
 * and instances can be shared. Arguments arrive as Object and are cast to the type each branch
 * expects, so a caller passing another type gets a ClassCastException.
 */
package app.player;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.common.base.MoreObjects;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import id.FractionSpec;
import id.ImagePageChangeListener;
import id.CollectionSpec;
import id.OtherAppItem;
import id.ContainerDefaults;
import id.ContainerSpec;
import id.CounterSpec;
import id.CountSpec;
import id.DelaySpec;
import id.EntriesSpec;
import id.EntrySpec;
import id.IdentifierSpec;
import id.IntervalSpec;
import id.LabelSpec;
import id.ListSpec;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.source.TrackGroup;

/**
 * Shared implementation of several callbacks; {@code kind} selects which one an instance acts as.
 */
public final class ConfigDispatcher implements RecordStore.CursorFunction, Bundleable.Creator, Consumer, ExtractorsFactory, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, views.HolderFactory, flags.FeatureCheck, validation.ListCheck, validation.ValueCheck {
    /**
     * Shared instances, one per kind; since kind is final and nothing else is stored, each can be
     * reused by any number of callers.
     */
    public static final ConfigDispatcher TYPE_0 = new ConfigDispatcher(0);
    public static final ConfigDispatcher TYPE_1 = new ConfigDispatcher(1);
    public static final ConfigDispatcher TYPE_4 = new ConfigDispatcher(4);
    public static final ConfigDispatcher TYPE_5 = new ConfigDispatcher(5);
    public static final ConfigDispatcher TYPE_6 = new ConfigDispatcher(6);
    public static final ConfigDispatcher TYPE_7 = new ConfigDispatcher(7);
    public static final ConfigDispatcher TYPE_8 = new ConfigDispatcher(8);
    public static final ConfigDispatcher TYPE_9 = new ConfigDispatcher(9);
    public static final ConfigDispatcher TYPE_10 = new ConfigDispatcher(10);
    public static final ConfigDispatcher TYPE_11 = new ConfigDispatcher(11);
    public static final ConfigDispatcher TYPE_13 = new ConfigDispatcher(13);
    public static final ConfigDispatcher TYPE_15 = new ConfigDispatcher(15);
    public static final ConfigDispatcher TYPE_16 = new ConfigDispatcher(16);
    public static final ConfigDispatcher TYPE_18 = new ConfigDispatcher(18);
    public static final ConfigDispatcher TYPE_19 = new ConfigDispatcher(19);
    public static final ConfigDispatcher TYPE_20 = new ConfigDispatcher(20);
    public static final ConfigDispatcher TYPE_21 = new ConfigDispatcher(21);
    public static final ConfigDispatcher TYPE_22 = new ConfigDispatcher(22);
    public static final ConfigDispatcher TYPE_23 = new ConfigDispatcher(23);
    public static final ConfigDispatcher TYPE_24 = new ConfigDispatcher(24);
    public static final ConfigDispatcher TYPE_25 = new ConfigDispatcher(25);
    public static final ConfigDispatcher TYPE_26 = new ConfigDispatcher(26);
    public static final ConfigDispatcher TYPE_27 = new ConfigDispatcher(27);


    /**
     * Set once by the constructor and read by each switch; a value with no matching case in a
     * switch falls to that switch's default branch.
     */
    public final int kind;

    public ConfigDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Hands back the registrar's components as they are, with no filtering or reordering.
        return componentRegistrar.getComponents();
    }

    /**
     * Casts to EventDispatcher and fires its keys-loaded event; any other argument type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }

    /**
     * Advances the cursor one row and returns whether it landed on a row, boxed as a Boolean; from
     * the last row it returns false and the cursor sits after the end.
     */
    @Override
    public Object apply(Object value) {
        return ((Cursor) value).moveToNext();
    }

    /**
     * Answers true for every feature name, null included, because the argument is never read.
     */
    @Override
    public boolean isEnabled(String str) {
        flags.FeatureCheck.Companion companion = flags.FeatureCheck.Companion.INSTANCE;
        return true;
    }

    @Override
    public String extract(Object obj) {
        Context it = (Context) obj;
        ApplicationInfo applicationInfo = it.getApplicationInfo();
        // ApplicationInfo has minSdkVersion only from API 24 (N), so older devices and a null info
        // both give an empty string; on API 30 with minSdkVersion 21 the result is "21".
        return (applicationInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    /**
     * Builds a new DefaultHolder on each call and passes the parent, style and listener straight
     * through.
     */
    @Override
    public views.ItemAdapter.Holder createViewHolder(ViewGroup viewGroup, views.HolderFactory.Style style, views.HolderFactory.Listener listener) {
        return new views.DefaultHolder(viewGroup, style, listener);
    }


    /**
     * String kinds accept only non-empty text, Long kinds only values of zero or more, and kind 22
     * only a Double from 0.0 to 1.0. Any kind without its own case, such as the 0 of TYPE_0, uses
     * the Long rule. A null argument throws NullPointerException, and a different boxed type
     * throws ClassCastException.
     */
    @Override
    public boolean isAcceptable(Object obj) {
        switch (this.kind) {
            case 10:
                String it = (String) obj;
                // An empty string fails and "a" passes.
                return it.length() <= 0 ? false : true;
            case 11:
                String identifier = (String) obj;
                Function3<String, JSONObject, parsing.ParseContext, String> stringReader = IdentifierSpec.STRING_READER;
                return identifier.length() < 1 ? false : true;
            case 12:
                DelaySpec.Companion delayCompanion = DelaySpec.Companion;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 13:
                IntervalSpec.Companion intervalCompanion = IntervalSpec.Companion;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 14:
                String containerText = (String) obj;
                ContainerDefaults containerDefaults = ContainerDefaults.INSTANCE;
                return containerText.length() < 1 ? false : true;
            case 15:
                String labelText = (String) obj;
                LabelSpec label = LabelSpec.INSTANCE;
                return labelText.length() < 1 ? false : true;
            case 17:
                CounterSpec.Companion counterCompanion = CounterSpec.Companion;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 19:
                Function3<String, JSONObject, parsing.ParseContext, expressions.Evaluable<Long>> longReader = CountSpec.LONG_READER;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 20:
                expressions.Evaluable<Long> defaultValue = ImagePageChangeListener.DEFAULT_VALUE;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 22:
                CollectionSpec.Companion collectionCompanion = CollectionSpec.Companion;
                // Both ends are inclusive, so 0.0 and 1.0 pass while -0.01 and 1.01 fail; NaN
                // fails because every comparison with it is false.
                return !(((Double) obj).doubleValue() >= 0.0d && ((Double) obj).doubleValue() <= 1.0d) ? false : true;
            case 27:
                OtherAppItem.Companion otherAppCompanion = OtherAppItem.Companion;
                return ((Long) obj).longValue() < 0 ? false : true;
            case 28:
                String textValue = (String) obj;
                return textValue.length() < 1 ? false : true;
            default:
                FractionSpec.Companion fractionCompanion = FractionSpec.Companion;
                return ((Long) obj).longValue() < 0 ? false : true;
        }
    }

    @Override
    public boolean isValid(List list) {
        // Every branch gives the same answer: a list passes only with at least one element. An
        // empty list is rejected, and a null list throws NullPointerException.
        switch (this.kind) {
            case 16:
                ListSpec listSpec = ListSpec.INSTANCE;
                return list.size() < 1 ? false : true;
            case 18:
                Function3<String, JSONObject, parsing.ParseContext, List<EntrySpec>> entriesReader = EntriesSpec.LIST_READER;
                return list.size() < 1 ? false : true;
            case 21:
                CollectionSpec.Companion collectionCompanion = CollectionSpec.Companion;
                return list.size() < 1 ? false : true;
            case 23:
                ContainerDefaults containerDefaults = ContainerSpec.Companion;
                return list.size() < 1 ? false : true;
            case 24:
                ContainerDefaults containerCompanion = ContainerSpec.Companion;
                return list.size() < 1 ? false : true;
            case 25:
                ContainerDefaults sharedDefaults = ContainerSpec.Companion;
                return list.size() < 1 ? false : true;
            default:
                ContainerDefaults defaults = ContainerSpec.Companion;
                return list.size() < 1 ? false : true;
        }
    }

    /**
     * Only kind 3 gets Mp4Extractor, and none of the constants above is built with 3. Which format
     * each kind read in the shipped app is not known; MP4 and FLV stand for a flags and a plain one.
     */
    public Extractor[] createExtractors() {
        // A fresh array and extractor are built on each call, because extractors keep parsing
        // state and cannot be shared between sources; Mp4Extractor gets flags 0.
        switch (this.kind) {
            case 3:
                return new Extractor[]{new Mp4Extractor(0)};
            default:
                return new Extractor[]{new FlvExtractor()};
        }
    }

    /**
     * The URI and response headers are ignored; both branches delegate to the no-argument form, so
     * the result depends only on kind.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.kind) {
            case 3:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kind 1 rebuilds a Tracks.Group and any other kind a ColorInfo; bundle keys are field
        // indices turned into strings by Util.intToStringMaxRadix.
        switch (this.kind) {
            case 1:
                Bundle trackState = bundle.getBundle(Util.intToStringMaxRadix(0));
                // The TrackGroup bundle under key 0 is required; without it requireNonNull throws
                // NullPointerException before anything is built.
                Objects.requireNonNull(trackState);
                TrackGroup trackGroup = TrackGroup.CREATOR.fromBundle(trackState);
                int[] defaultValues = new int[trackGroup.length];
                // A missing support array falls back to one zero per track, sized from the group
                // so the per-track arrays stay in step; a group of 3 tracks gives {0, 0, 0}.
                int[] trackSupport = MoreObjects.firstNonNull(bundle.getIntArray(Util.intToStringMaxRadix(1)), defaultValues);
                boolean[] defaultFlags = new boolean[trackGroup.length];
                // Missing selection flags also default to false, with one entry per track.
                boolean[] trackSelected = MoreObjects.firstNonNull(bundle.getBooleanArray(Util.intToStringMaxRadix(3)), defaultFlags);
                // Key 4 holds the adaptive-supported flag and defaults to false when absent.
                return new Tracks.Group(trackGroup, bundle.getBoolean(Util.intToStringMaxRadix(4), false), trackSupport, trackSelected);
            default:
                // Absent int fields become Format.NO_VALUE, and an absent key 3 gives a null HDR
                // static info array, since getByteArray returns null for a missing key.
                return new ColorInfo(bundle.getInt(Util.intToStringMaxRadix(0), Format.NO_VALUE), bundle.getInt(Util.intToStringMaxRadix(1), Format.NO_VALUE), bundle.getInt(Util.intToStringMaxRadix(2), Format.NO_VALUE), bundle.getByteArray(Util.intToStringMaxRadix(3)));
        }
    }
}
