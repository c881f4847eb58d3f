/*
 * Pairs one int with one Object whose meaning depends on how the slot is used: a size-ordered map
 * of weakly held values, a byte reader for EBML data, a bounded array, a result transform step, a
 * view callback or a child visitor. The kind constructor prepares _value for one of these uses,
 * and each method casts _value to the type it expects, so an instance must be driven by the
 * methods that match how it was built. _index counts bytes consumed in the byte reader, calls
 * between prunes in the cache, and filled slots in add.
 */
package app.parse;

import android.view.View;

import androidx.media3.datasource.AssetDataSource$AssetDataSourceException;
import androidx.media3.datasource.ContentDataSource$ContentDataSourceException;
import androidx.media3.datasource.FileDataSource$FileDataSourceException;
import androidx.media3.datasource.HttpDataSource$HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource$RawResourceDataSourceException;
import androidx.media3.datasource.UdpDataSource$UdpDataSourceException;

import com.bumptech.glide.Registry$NoResultEncoderAvailableException;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import events.state.w_2;
import events.state.x_2;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import os.h0_2;
import os.z_2;

public final class ProcessorSlot implements L2.n_2 {
    public int _index;
    public Object _value;

    public ProcessorSlot(int i, Object obj) {
        this._index = i;
        this._value = obj;
    }

    public ProcessorSlot(Object obj, int i) {
        this._value = obj;
        this._index = i;
    }

    /**
     * Kind 2 sets _index to 255 with no value; 6 builds the scratch object that readVarint and
     * sniff read into; 7 makes the map used by put and pruneCleared; 9 makes the 256-slot array
     * filled by add; any other kind gives an empty StringBuilder. Kinds 6, 7 and 9 leave _index at
     * 0.
     */
    public ProcessorSlot(int kind) {
        switch (kind) {
            case 2:
                this._index = 255;
                this._value = null;
                return;
            case 6:
                this._value = new u3.p_2(8);
                return;
            case 7:
                this._value = new LinkedHashMap<>();
                return;
            case 9:
                this._value = new Object[256];
                return;
            default:
                this._index = 0;
                this._value = new StringBuilder();
                return;
        }
    }

    /**
     * Passes the stored int to the BottomSheetBehavior held in _value and reports the event as
     * handled, so _value must hold a BottomSheetBehavior here.
     */
    @Override
    public boolean a(View view) {
        ((BottomSheetBehavior) this._value).B(this._index);
        return true;
    }

    // Every tenth call drops entries whose weak references have been cleared.
    public void pruneCleared() {
        // The post-increment compares the old count, so the sweep runs once the counter has
        // already reached 10, and then the counter restarts from zero.
        if (this._index++ >= 10) {
            this._index = 0;
            Iterator iterator = ((LinkedHashMap) this._value).values().iterator();
            while (iterator.hasNext()) {
                ArrayList list = (ArrayList) iterator.next();
                // An empty list, or a single entry whose reference is missing or cleared, removes
                // the whole key at once.
                if (list.size() <= 1) {
                    ed.h_2 first = (ed.h_2) CollectionsKt.firstOrNull(list);
                    Reference reference;
                    Tc.k_2 value;
                    if (first != null && (reference = first.a) != null) {
                        value = (Tc.k_2) reference.get();
                    } else {
                        value = null;
                    }
                    if (value == null) {
                        iterator.remove();
                    }
                    continue;
                }
                int size = list.size();
                int removed = 0;
                for (int i = 0; i < size; i++) {
                    // Each removal shifts later entries left by one, so subtracting the number
                    // removed so far maps the original index i to the entry's current position;
                    // e.g. after one removal, i = 3 reads position 2.
                    int position = i - removed;
                    if (((ed.h_2) list.get(position)).a.get() == null) {
                        list.remove(position);
                        removed++;
                    }
                }
                if (list.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    public final int index() {
        return this._index;
    }

    /**
     * Returns _value cast to h0_2 under the z_2 type, so _value must hold an h0_2 or be null.
     */
    public final z_2 source() {
        return (h0_2) this._value;
    }

    /**
     * The cast requires _value to be null or an Hd.a_2; any other object makes it throw instead of
     * returning false.
     */
    public final boolean hasSource() {
        return ((Hd.a_2) this._value) != null;
    }

    /**
     * Applies the transformation chosen for the value's class unless _index is 4, then decides
     * whether the result should also be encoded. If so, it wraps the result in a w_2, records the
     * cache key, encoder and wrapper in loadingState.f, and returns the wrapper. Otherwise it
     * returns the transformed value itself.
     */
    public final x_2 transform(x_2 state) {
        x_2 transformed;
        int strategy;
        ff.j_2 encoder = null;
        ff.k_2 transformation;
        if_.i_2 loadingState = (if_.i_2) this._value;
        // The class is read before any transformation and serves both as the lookup key for the
        // transformation and as part of the larger cache key.
        Class<?> cls = state.get().getClass();
        int index = this._index;
        if_.h_2 progressSnapshot = loadingState.a;
        if (index == 4) {
            transformed = state;
            transformation = null;
        } else {
            transformation = progressSnapshot.e(cls);
            transformed = transformation.b(loadingState.h, state, loadingState.l, loadingState.m);
        }
        // When a new object comes back, the original receives its c() call; when the same object
        // is returned, it is left alone because it is also the result.
        if (!state.equals(transformed)) {
            state.c();
        }
        // Strategy values: 1 = SOURCE, 2 = TRANSFORMED, 3 = NONE.
        if (((Mm.a_2) progressSnapshot.c.b.d).f(transformed.e()) != null) {
            Th.h_2 registry = progressSnapshot.c.b;
            encoder = ((Mm.a_2) registry.d).f(transformed.e());
            if (encoder == null) {
                throw new Registry$NoResultEncoderAvailableException(transformed.e());
            }
            strategy = encoder.m(loadingState.o);
        } else {
            strategy = 3;
        }
        ff.d_2 sourceKey = loadingState.u;
        ArrayList loadDataList = progressSnapshot.b();
        int size = loadDataList.size();
        int i = 0;
        int sourceKeyFound = 0;
        // Sets sourceKeyFound to 1 as soon as one entry's key equals the source key; an empty list
        // leaves it at 0.
        while (true) {
            if (i >= size) {
                break;
            }
            if (((mf.p_2) loadDataList.get(i)).a.equals(sourceKey)) {
                sourceKeyFound = 1;
                break;
            }
            i++;
        }
        boolean shouldEncode;
        switch (loadingState.n.a) {
            case 0:
            case 1:
                shouldEncode = false;
                break;
            default:
                // Because && binds tighter than ||, this reads as (key not found and _index == 3)
                // or _index == 1, and in both cases the strategy must be 2; e.g. _index 3 with the
                // key found gives false.
                shouldEncode = (sourceKeyFound == 0 && index == 3 || index == 1) && strategy == 2;
                break;
        }
        if (shouldEncode) {
            if (encoder == null) {
                throw new Registry$NoResultEncoderAvailableException(transformed.get().getClass());
            }
            // Only results 0 and 1 of this mapping are accepted: 0 builds a key from u and i, and
            // 1 builds the larger key that also holds l, m, the transformation, the class and o.
            // Any other result throws with the strategy's name.
            int strategyIndex = x.s_2.k(strategy);
            Object cacheKey;
            if (strategyIndex != 0) {
                if (strategyIndex != 1) {
                    throw new IllegalArgumentException("Unknown strategy: "
                            .concat(strategy != 1 ? strategy != 2 ? strategy != 3 ? "null" : "NONE" : "TRANSFORMED" : "SOURCE"));
                }
                cacheKey = new if_.z_2(progressSnapshot.c.a, loadingState.u, loadingState.i, loadingState.l, loadingState.m, transformation, cls, loadingState.o);
            } else {
                cacheKey = new if_.e_2(loadingState.u, loadingState.i);
            }
            // The wrapper comes from w_2.e.o() and is reset before use: d false, c true, and b set
            // to the transformed value.
            w_2 locked = (w_2) w_2.e.o();
            locked.d = false;
            locked.c = true;
            locked.b = transformed;
            // Stores the key, encoder and wrapper side by side in loadingState.f, replacing what
            // its three fields held.
            Ij.f_2 deferred = loadingState.f;
            deferred.a = cacheKey;
            deferred.b = encoder;
            deferred.c = locked;
            return locked;
        }
        return transformed;
    }

    // Reads an EBML variable-length integer and advances the byte count by its length.
    public long readVarint(M3.l input) throws AssetDataSource$AssetDataSourceException,
            ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException,
            UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException {
        u3.p_2 scratch = (u3.p_2) this._value;
        byte[] data = scratch.a;
        int i = 0;
        input.c(data, 0, 1, false);
        int firstByte = scratch.a[0] & 0xff;
        // A zero first byte has no marker bit, so the loop below would never end; Long.MIN_VALUE
        // is returned instead as the invalid marker, and callers test for it.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // The position of the highest set bit gives the count of extra bytes: 0x80 means none,
        // 0x40 means one, and so on down to 0x01, which means seven.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clearing the marker bit keeps only the value bits of the first byte; e.g. 0x42 gives
        // marker 0x40, one extra byte and a starting value of 0x02.
        int value = firstByte & ~mask;
        // The extra bytes land right after the first one in the same buffer, so it must hold at
        // least extraBytes + 1 bytes.
        input.c(scratch.a, 1, extraBytes, false);
        while (i < extraBytes) {
            byte[] bytes = scratch.a;
            i++;
            // Bytes are big-endian: continuing the example, an extra byte 0x10 gives (0x02 << 8) +
            // 0x10 = 0x210, which is 528.
            value = (bytes[i] & 0xff) + (value << 8);
        }
        // Adds the total length read, 2 bytes in the example, to the running byte count that sniff
        // compares with element ends.
        this._index = extraBytes + 1 + this._index;
        return value;
    }

    public void add(j2.b_2 item) {
        int count = this._index;
        Object[] items = (Object[]) this._value;
        // Stores items in order until the array is full, and later items are dropped without
        // error; for kind 9 that limit is 256 items.
        if (count < items.length) {
            items[count] = item;
            count++;
            this._index = count;
        }
    }

    // Keeps each key's entries ordered by descending size.
    public void put(ed.a_2 key, Tc.k_2 value, Map extras, long size) {
        // A key's list is created on first use and stored in the map before it is filled, so later
        // puts update that same list in place.
        LinkedHashMap cache = (LinkedHashMap) this._value;
        Object entries = cache.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            cache.put(key, entries);
        }
        ArrayList list = (ArrayList) entries;
        ed.h_2 entry = new ed.h_2(new WeakReference<>(value), extras, size);
        if (!list.isEmpty()) {
            int count = list.size();
            int i = 0;
            for (; i < count; i++) {
                ed.h_2 existing = (ed.h_2) list.get(i);
                // Stops at the first entry that is not larger than the new one; e.g. sizes [100,
                // 50] with a new size of 70 stop at index 1, giving [100, 70, 50].
                if (size >= existing.c) {
                    // When that entry already refers to the same value object, it is replaced
                    // rather than duplicated.
                    if (existing.a.get() == value) {
                        list.set(i, entry);
                        break;
                    }
                    list.add(i, entry);
                    break;
                }
            }
            // No existing entry is smaller, so the new entry goes last.
            if (i == count) {
                list.add(entry);
            }
        } else {
            list.add(entry);
        }
        // Every put advances the prune counter, so clearing happens as a side effect of inserts.
        pruneCleared();
    }

    // Looks for the EBML header ID and checks that the header's elements are well formed.
    public boolean sniff(M3.l input) throws AssetDataSource$AssetDataSourceException,
            ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException,
            UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException {
        long length = input.c;
        // The search stops after 1024 bytes, or after length bytes when length is not -1 and is at
        // most 1024; e.g. a length of 500 searches at most 500 bytes.
        int bytesToSearch = (int) (length != -1L && length <= 1024L ? length : 1024L);
        u3.p_2 scratch = (u3.p_2) this._value;
        input.c(scratch.a, 0, 4, false);
        long tag = scratch.v();
        // _index counts bytes read from here on, starting with the four just read.
        this._index = 4;
        // The update runs after each pass of the body: the body reads one more byte into position
        // 0, then the update shifts the tag left by one byte and ORs that byte into the low 8
        // bits.
        for (; tag != 440786851L; tag = tag << 8 & ~0xffL | scratch.a[0] & 0xff) {
            // Gives up once bytesToSearch bytes have been read without a match.
            if (++this._index == bytesToSearch) {
                return false;
            }
            input.c(scratch.a, 0, 1, false);
        }
        // The header size follows the ID directly; headerStart is the byte count at that point, so
        // the header body spans from headerStart to headerStart + headerSize.
        long headerSize = readVarint(input);
        long headerStart = this._index;
        // Rejects an invalid size and, when length is known, a header that would reach or pass it.
        if (headerSize != Long.MIN_VALUE && (length == -1L || headerStart + headerSize < length)) {
            long position;
            long end;
            while (true) {
                position = this._index;
                end = headerStart + headerSize;
                if (position >= end) {
                    break;
                }
                // Each child element is an ID varint followed by a size varint, and an invalid ID
                // ends the check.
                if (readVarint(input) == Long.MIN_VALUE) {
                    return false;
                }
                long elementSize = readVarint(input);
                // Long.MIN_VALUE from readVarint is negative, so this also rejects an invalid
                // size, and any value above Integer.MAX_VALUE could not be cast to the int skip
                // count.
                if (elementSize < 0L || elementSize > 2147483647L) {
                    return false;
                }
                if (elementSize != 0L) {
                    int skip = (int) elementSize;
                    input.k(skip, false);
                    // Skipping the body advances _index by the same amount, which keeps the count
                    // in step with the bytes consumed.
                    this._index += skip;
                }
            }
            // Reading past the end means an element overran the header, so only an exact landing
            // on end counts as well formed.
            return position == end;
        }
        return false;
    }

    /**
     * Calls child.a(this) on each child, starting at parent.b and following the e links. The next
     * child is fetched first, so the walk continues from the old neighbour even if visiting a
     * child relinks it.
     */
    public void visitChildren(Gt.s_2 parent) {
        Gt.s_2 next;
        for (Gt.s_2 child = parent.b; child != null; child = next) {
            next = child.e;
            child.a(this);
        }
    }

    /**
     * Leaves _index at 0 and _value null; the methods that cast _value need it set before use.
     */
    public ProcessorSlot() {
    }
}
