/*
 * Plays several unrelated roles chosen by the constructor: the two Object fields hold whatever
 * that constructor stored, and each method casts them to the type it needs. Built from a cb.i_2,
 * it rewrites trees of id.g_2 items. resolveItem looks up each item's id in that source's patches
 * map. Container items are rebuilt with their child lists passed back through resolveAll,
 * resolveEntries or resolveItem, so replacement runs depth-first. Built from a Context, it looks
 * up string resources by name; built from an owner and a target, it serves as a task completion
 * listener or a trigger-failure handler.
 */
package app.ads;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import id.l4_2;
import id.m2_2;
import id.o6_2;
import id.v2_2;
import id.y6_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import k8.t5_2;

/**
 * A method called on an instance built by a constructor other than the one it expects fails with
 * ClassCastException, because its casts depend on what was stored here.
 */
public class AdTriggerResolver implements OnCompleteListener {
    public final Object primary;
    public final Object secondary;

    /**
     * The first argument goes into secondary and the second into primary; onComplete and
     * onRegisterTriggerFailed both expect the owner in secondary.
     */
    public AdTriggerResolver(Object owner, Object target) {
        this.secondary = owner;
        this.primary = target;
    }

    public AdTriggerResolver() {
        this.primary = new ConcurrentHashMap<>();
        this.secondary = new AtomicInteger(0);
    }

    /**
     * primary becomes the patch source read by resolveItem and resolveEntries, and secondary
     * starts as an empty insertion-ordered set.
     */
    public AdTriggerResolver(cb.i_2 source) {
        this.primary = source;
        this.secondary = new LinkedHashSet<>();
    }

    /**
     * Flattens the per-item results, so a patch yields its items in place: for [A, B] with B
     * patched to [C, D] the result is [A, C, D], and a patch to an empty list removes B.
     */
    public List resolveAll(List list, fd.d_2 resolver) {
        ArrayList resolved = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            resolved.addAll(resolveItem((id.g_2) iterator.next(), resolver));
        }
        return resolved;
    }

    /**
     * Rebuilds the unit with every other field copied and only its child list t replaced by the
     * resolved list; the resolver is handed down unchanged.
     */
    public id.g_2.b_2 resolveUnit(id.o0_2 unit, fd.d_2 resolver) {
        List items = resolveAll(unit.t, resolver);
        id.o0_2 resolvedUnit = new id.o0_2(unit.a_6, unit.b_4, unit.c_5, unit.d_4, unit.e_4, unit.f_3, unit.g_4, unit.h, unit.i, unit.j, unit.k, unit.l, unit.m, unit.n, unit.o, unit.p, unit.q, unit.r, unit.s, items, unit.u, unit.v, unit.w, unit.x, unit.y, unit.z, unit.A, unit.B, unit.C, unit.D, unit.E, unit.F, unit.G, unit.H, unit.I, unit.J, unit.K, unit.L, unit.M);
        return new id.g_2.b_2(resolvedUnit);
    }

    /**
     * Same rebuild as resolveUnit, replacing only the child list r.
     */
    public id.g_2.d_2 resolveBanner(m2_2 banner, fd.d_2 resolver) {
        List items = resolveAll(banner.r, resolver);
        m2_2 resolvedBanner = new m2_2(banner.a_6, banner.b_4, banner.c_5, banner.d_4, banner.e_4, banner.f_3, banner.g, banner.h, banner.i, banner.j, banner.k, banner.l, banner.m, banner.n, banner.o, banner.p, banner.q, items, banner.s, banner.t, banner.u, banner.v, banner.w, banner.x, banner.y, banner.z, banner.A, banner.B, banner.C, banner.D, banner.E, banner.F, banner.G, banner.H, banner.I);
        return new id.g_2.d_2(resolvedBanner);
    }

    /**
     * Same rebuild, replacing only the child list t.
     */
    public id.g_2.f resolveNative(v2_2 nativeItem, fd.d_2 resolver) {
        List<id.g_2> items = resolveAll(nativeItem.t, resolver);
        v2_2 resolvedNative = new v2_2(nativeItem.a_6, nativeItem.b_4, nativeItem.c_5, nativeItem.d_4, nativeItem.e_4, nativeItem.f, nativeItem.g, nativeItem.h, nativeItem.i, nativeItem.j, nativeItem.k, nativeItem.l, nativeItem.m, nativeItem.n, nativeItem.o, nativeItem.p, nativeItem.q, nativeItem.r, nativeItem.s, items, nativeItem.u, nativeItem.v, nativeItem.w, nativeItem.x, nativeItem.y, nativeItem.z, nativeItem.A, nativeItem.B, nativeItem.C, nativeItem.D, nativeItem.E, nativeItem.F, nativeItem.G, nativeItem.H, nativeItem.I);
        return new id.g_2.f(resolvedNative);
    }

    /**
     * Same rebuild, replacing only the child list o.
     */
    public id.g_2.j_2 resolveInterstitial(l4_2 interstitial, fd.d_2 resolver) {
        List items = resolveAll(interstitial.o, resolver);
        l4_2 resolvedInterstitial = new l4_2(interstitial.a_6, interstitial.b_4, interstitial.c_5, interstitial.d_4, interstitial.e, interstitial.f_3, interstitial.g, interstitial.h, interstitial.i, interstitial.j, interstitial.k, interstitial.l, interstitial.m, interstitial.n, items, interstitial.p, interstitial.q, interstitial.r, interstitial.s, interstitial.t, interstitial.u, interstitial.v, interstitial.w, interstitial.x, interstitial.y, interstitial.z, interstitial.A, interstitial.B, interstitial.C, interstitial.D, interstitial.E, interstitial.F);
        return new id.g_2.j_2(resolvedInterstitial);
    }

    /**
     * Feed entries go through resolveEntries, which can drop an entry but never splits one into
     * several.
     */
    public id.g_2.n_2 resolveFeed(o6_2 feed, fd.d_2 resolver) {
        List entries = resolveEntries(feed.s, resolver);
        o6_2 resolvedFeed = new o6_2(feed.a_6, feed.b_4, feed.c_5, feed.d_4, feed.e, feed.f_3, feed.g, feed.h, feed.i, feed.j, feed.k, feed.l, feed.m, feed.n, feed.o, feed.p, feed.q, feed.r, entries, feed.t, feed.u, feed.v, feed.w, feed.x, feed.y, feed.z, feed.A, feed.B, feed.C, feed.D);
        return new id.g_2.n_2(resolvedFeed);
    }

    public id.g_2.o_2 resolveGroup(y6_2 group, fd.d_2 resolver) {
        ArrayList entries = new ArrayList();
        for (y6_2.e_2 entry : group.o) {
            List<id.g_2> resolvedItems = resolveItem(entry.a_6, resolver);
            // Only a result of exactly one item replaces the entry's item, keeping its label and
            // third field. A patch to zero or several items leaves the original entry in place, so
            // unlike a feed, a group never drops or splits entries.
            if (resolvedItems.size() == 1) {
                id.g_2 item = resolvedItems.get(0);
                fd.b_2<String> label = entry.b;
                entries.add(new y6_2.e_2(item, label, entry.c));
            } else {
                entries.add(entry);
            }
        }
        y6_2 resolvedGroup = new y6_2(group.a_6, group.b_4, group.c_5, group.d_4, group.e_4, group.f_3, group.g_4, group.h_4, group.i, group.j, group.k, group.l, group.m, group.n, entries, group.p, group.q, group.r, group.s, group.t, group.u, group.v, group.w, group.x, group.y, group.z, group.A, group.B, group.C, group.D, group.E, group.F, group.G, group.H, group.I, group.J);
        return new id.g_2.o_2(resolvedGroup);
    }

    /**
     * An item whose id has a patch gives the patch's items instead. Nested containers are resolved
     * depth-first through the type-specific methods. Item types not listed below pass through
     * unchanged.
     */
    public List resolveItem(id.g_2 item, fd.d_2 resolver) {
        // A patched item's replacement list is returned as it is, without resolving the patch's
        // own items, and the container branches below are skipped.
        if (item.a().getId() != null && ((cb.i_2) this.primary).patches.containsKey(item.a().getId())) {
            return ((cb.i_2) this.primary).patches.get(item.a().getId());
        }
        // Each container branch swaps item for a rebuilt copy, so an unpatched item always yields
        // a one-element list.
        if (item instanceof id.g_2.b_2) {
            item = resolveUnit(((id.g_2.b_2) item).c, resolver);
        } else if (item instanceof id.g_2.f) {
            item = resolveNative(((id.g_2.f) item).c, resolver);
        } else if (item instanceof id.g_2.d_2) {
            item = resolveBanner(((id.g_2.d_2) item).c, resolver);
        } else if (item instanceof id.g_2.j_2) {
            item = resolveInterstitial(((id.g_2.j_2) item).c, resolver);
        } else if (item instanceof id.g_2.n_2) {
            item = resolveFeed(((id.g_2.n_2) item).c, resolver);
        } else if (item instanceof id.g_2.o_2) {
            item = resolveGroup(((id.g_2.o_2) item).c, resolver);
        }
        return CollectionsKt.listOf(item);
    }

    public List resolveEntries(List list, fd.d_2 resolver) {
        ArrayList resolved = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            o6_2.f entry = (o6_2.f) iterator.next();
            id.g_2 item = entry.c;
            // A null item or a null base gives a null id, which skips the drop check and sends the
            // entry on unchanged through resolveEntry.
            id.a0_2 base = item != null ? item.a() : null;
            String itemId = base != null ? base.getId() : null;
            // An entry whose item is patched to nothing is dropped; other patches apply in
            // resolveEntry.
            if (itemId != null && ((cb.i_2) this.primary).patches.containsKey(itemId) && ((cb.i_2) this.primary).patches.get(itemId).isEmpty()) {
                continue;
            }
            resolved.add(resolveEntry(entry, resolver));
        }
        return resolved;
    }

    public o6_2.f resolveEntry(o6_2.f entry, fd.d_2 resolver) {
        List list;
        id.g_2 item = entry.c;
        boolean single = true;
        if (item == null) {
            list = null;
        } else {
            list = resolveItem(item, resolver);
        }
        // A null item or a patch to several items keeps the entry unchanged; only a single result
        // replaces field c, with the other four fields copied.
        if (list == null || list.size() != 1) {
            single = false;
        }
        if (!single) {
            return entry;
        }
        return new o6_2.f(entry.a_6, entry.b, (id.g_2) list.get(0), entry.d, entry.e);
    }

    /**
     * Expects the t5_2 owner in secondary. It calls j(), clears the owner's j flag, calls O(),
     * then logs the throwable through zzj().g.
     */
    public void onRegisterTriggerFailed(Throwable throwable) {
        ((t5_2) this.secondary).j();
        t5_2 owner = (t5_2) this.secondary;
        owner.j = false;
        owner.O();
        owner.zzj().g.b("registerTriggerAsync failed with throwable", throwable);
    }

    public String getStringResource(String name) {
        // The name is resolved under the package stored in secondary. An identifier of 0 means no
        // such string, so null is returned instead of letting getString throw.
        int identifier = ((Resources) this.primary).getIdentifier(name, "string", (String) this.secondary);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.primary).getString(identifier);
    }

    /**
     * Removes the TaskCompletionSource held in primary from the owner's collection b once the task
     * finishes, whatever its outcome.
     */
    @Override
    public void onComplete(Task result) {
        ((a7.x_2) this.secondary).b.remove((TaskCompletionSource) this.primary);
    }

    public AdTriggerResolver(Context context) {
        // A null context throws NullPointerException with the message "null reference".
        Objects.requireNonNull(context, "null reference");
        this.primary = context.getResources();
        // The package is taken from the owner of the Play services
        // common_google_play_services_unknown_issue string, so getStringResource searches that
        // package rather than the context's own.
        this.secondary = ((Resources) this.primary).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }
}
