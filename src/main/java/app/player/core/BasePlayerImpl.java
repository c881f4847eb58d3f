/*
 * Abstract base that keeps one untyped `state` field, whose real type depends on the constructor
 * used. It can hold an `Annotations` holder, an ArrayList collecting visited strings, an
 * ArrayDeque pool capped at 20 items, an identity-based set with first-added and last-removed
 * hooks, or a lazily created RenderEffect. Each method casts `state` to the type it expects.
 * Calling a method on an instance built for another purpose therefore fails with
 * ClassCastException. `setMediaSources` also casts `this` to `A_2`, replaces its media list,
 * rebuilds the shuffle order and timeline, and then posts the new list onward.
 */
package app.player.core;

import F3.b0_2;

import Mi.N_2;
import Mi.h0_2;

import android.graphics.RenderEffect;

import androidx.media3.common.IllegalSeekPositionException;

import binary.AnnotationArgumentVisitor;
import binary.AnnotationArrayArgumentVisitor;

import constants.ClassLiteralValue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Random;
import java.util.Set;

import m0.D0_2;

import name.ClassId;
import name.Name;

import r3.J_2;
import r3.w_2;

import y3.A_2;
import y3.E_2;
import y3.W_2;
import y3.Y_2;
import y3.c0_2;
import y3.z_2;

public abstract class BasePlayerImpl implements Annotated, AnnotationArrayArgumentVisitor, mf.r_2 {
    public Object state;

    public BasePlayerImpl(Object state) {
        this.state = state;
    }

    public BasePlayerImpl(Annotations annotations) {
        // A null argument always ends in an IllegalArgumentException from `reportNull`. The
        // following `throw null` is never reached.
        if (annotations == null) {
            reportNull(0);
            throw null;
        }
        this.state = annotations;
    }

    /**
     * Kind 3 collects strings for `visit` and `visitEnd`, and kind 4 is the pool used by
     * `recycleItem`. Any kind not listed gets an identity set for `updateSet`, where membership is
     * by reference rather than `equals`.
     */
    public BasePlayerImpl(int kind) {
        switch (kind) {
            case 3:
                this.state = new ArrayList<>();
                return;
            case 4:
                {
                    char[] chars = Cf.m.a;
                    this.state = new ArrayDeque<>(20);
                    return;
                }
            case 5:
                this.state = T0.v_2.x(Boolean.FALSE);
                return;
            case 8:
                this.state = new J_2();
                return;
            default:
                this.state = Collections.newSetFromMap(new IdentityHashMap<>());
                return;
        }
    }

    /**
     * Index 1 reports a null return from `getAnnotations` as an IllegalStateException. Any other
     * index reports a null constructor argument named `annotations` as an
     * IllegalArgumentException. The method always throws.
     */
    public static void reportNull(int i) {
        String format = i != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] objArr = new Object[i != 1 ? 3 : 2];
        if (i != 1) {
            objArr[0] = "annotations";
        } else {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (i != 1) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            objArr[1] = "getAnnotations";
        }
        if (i != 1) {
            objArr[2] = "<init>";
        }
        String message = String.format(format, objArr);
        throw i != 1 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    public abstract void applyStateChange(Object value);

    public void setMediaSources(w_2 mediaItem) {
        h0_2 mediaItems = N_2.u(mediaItem);
        A_2 player = (A_2) this;
        player.c1();
        ArrayList mediaSources = new ArrayList<>();
        // Each new item is converted into a media source first, before the existing list is
        // touched.
        for (int i = 0; i < mediaItems.d; i++) {
            w_2 item = (w_2) mediaItems.get(i);
            mediaSources.add(player.q.c(item));
        }
        player.c1();
        player.P0(player.j1);
        player.M0();
        int pendingOperations = player.C;
        boolean positionDiscontinuity = true;
        player.C = pendingOperations + 1;
        ArrayList holders = player.o;
        if (!holders.isEmpty()) {
            int size = holders.size();
            // Holders are removed from the highest index down, so earlier indices stay valid while
            // the list shrinks.
            for (int i = size - 1; i >= 0; i--) {
                holders.remove(i);
            }
            // Drop the removed indices from the shuffle order and shift the rest down.
            b0_2 shuffleOrder = player.G;
            int[] shuffled = shuffleOrder.b;
            int[] newShuffled = new int[shuffled.length - size];
            int removed = 0;
            for (int i = 0; i < shuffled.length; i++) {
                int index = shuffled[i];
                // Indices below `size` refer to removed holders and are dropped. Non-negative
                // indices at or above `size` are shifted down by `size`. For example, with size 2,
                // [1, 0, 3, 2] becomes [1, 0].
                if (index >= 0 && index < size) {
                    removed++;
                } else {
                    int target = i - removed;
                    if (index >= 0) {
                        index -= size;
                    }
                    newShuffled[target] = index;
                }
            }
            // The new shuffle order is seeded from the old one's random generator, so its sequence
            // follows from the previous state.
            player.G = new b0_2(newShuffled, new Random(shuffleOrder.a.nextLong()));
        }
        ArrayList holderList = new ArrayList<>();
        for (int i = 0; i < mediaSources.size(); i++) {
            W_2 holder = new W_2((F3.a_2) mediaSources.get(i), player.p);
            holderList.add(holder);
            // Each new holder is inserted at its own index, so the list order matches
            // `mediaSources`.
            holders.add(i, new z_2(holder.b, holder.a));
        }
        player.G = player.G.a(holderList.size());
        c0_2 timeline = new c0_2(holders, player.G);
        boolean empty = timeline.p();
        int windowCount = timeline.d;
        if (!empty && -1 >= windowCount) {
            throw new IllegalSeekPositionException();
        }
        int startWindow = timeline.a(false);
        Y_2 playbackInfo = player.T0(player.j1, timeline, player.U0(timeline, startWindow, -9223372036854775807L));
        int playbackState = playbackInfo.e;
        // Unless the start window is -1 or the current state value is 1, the state becomes 2 when
        // the timeline is non-empty and the start window is inside it, and 4 otherwise.
        if (startWindow != -1 && playbackState != 1) {
            if (!timeline.p() && startWindow < windowCount) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        Y_2 newPlaybackInfo = playbackInfo.f(playbackState);
        long startPositionUs = u3.w_2.B(-9223372036854775807L);
        b0_2 currentShuffleOrder = player.G;
        player.k.i.a(17, new E_2(holderList, currentShuffleOrder, startWindow, startPositionUs)).b();
        // A position discontinuity is reported only when the old and new `b.a` values differ and
        // the old timeline's `p()` check is false.
        player.a1(newPlaybackInfo, 0, player.j1.b.a.equals(newPlaybackInfo.b.a) || player.j1.a.p() ? false : positionDiscontinuity, 4, player.N0(newPlaybackInfo), -1);
    }

    public abstract void setParameters(D0_2 playerParameters);

    public abstract void resetState();

    /**
     * `size` is taken before the change, so `onFirstAdded` runs on any add to an empty set.
     * `onLastRemoved` runs only when a removal actually took out the sole element. Removing an
     * absent item triggers nothing.
     */
    public void updateSet(Object item, boolean isAdd) {
        Set items = (Set) this.state;
        int size = items.size();
        if (isAdd) {
            items.add(item);
            if (size == 0) {
                onFirstAdded();
                return;
            }
        } else if (items.remove(item) && size == 1) {
            onLastRemoved();
        }
    }

    public abstract void setStringArray(String[] args);

    @Override
    public void visit(Object obj) {
        // Only String values are collected; any other value is silently ignored.
        if (obj instanceof String) {
            ((ArrayList) this.state).add((String) obj);
        }
    }

    @Override
    public void visitEnum(ClassId classId, Name name) {
    }

    @Override
    public Annotations getAnnotations() {
        // A null annotations state is reported as an IllegalStateException through
        // `reportNull(1)`.
        Annotations annotations = (Annotations) this.state;
        if (annotations != null) {
            return annotations;
        }
        reportNull(1);
        throw null;
    }

    @Override
    public void visitEnd() {
        ArrayList arrayList = (ArrayList) this.state;
        // Hands all strings collected since construction to `setStringArray` as one array, in the
        // order they were visited.
        setStringArray((String[]) arrayList.toArray(new String[arrayList.size()]));
    }

    @Override
    public void visitClassLiteral(ClassLiteralValue value) {
    }

    @Override
    public AnnotationArgumentVisitor visitAnnotation(ClassId classId) {
        return null;
    }

    @Override
    public mf.q_2 s(mf.w_2 factory) {
        return new mf.d_2((mf.z_2) this.state, 2);
    }

    public RenderEffect getRenderEffect() {
        RenderEffect renderEffect = (RenderEffect) this.state;
        // The effect is created on the first call and cached in `state`, so later calls return the
        // same instance.
        if (renderEffect == null) {
            renderEffect = createRenderEffect();
            this.state = renderEffect;
        }
        return renderEffect;
    }

    public abstract RenderEffect createRenderEffect();

    public abstract Object createValue();

    public abstract Object createOtherValue();

    public abstract void onFirstAdded();

    public abstract void onLastRemoved();

    public void recycleItem(jf.h_2 item) {
        ArrayDeque pool = (ArrayDeque) this.state;
        // The pool holds at most 20 items; items offered beyond that are dropped.
        if (pool.size() < 20) {
            pool.offer(item);
        }
    }

    public BasePlayerImpl() {
    }
}
