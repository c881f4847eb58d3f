/*
 * Collects disposables so they can be disposed together, using an open-addressing hash set that is
 * created on first add and guarded by the instance lock. add and remove read the volatile disposed
 * flag without the lock, then read it again inside the lock. This makes calls after disposal cheap
 * to reject, and races are settled under the lock. dispose sets the flag and detaches the set
 * under the lock, then disposes each stored item outside it and gathers any failures. After
 * dispose, add disposes the passed item at once instead of storing it.
 */
package app.disposables;

import checks.Preconditions;

import Jk.ChatUtilsKt;

import container.DisposableHolder;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

import util.ExceptionUtils;
import util.ItemHashSet;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements DisposableItem, DisposableHolder {

    /**
     * Once true it stays true; it is read without the lock as a fast path and written only inside
     * synchronized.
     */
    public volatile boolean disposed;
    /**
     * Null until the first add, and null again after dispose.
     */
    public ItemHashSet table;

    @Override
    public boolean add(DisposableItem item) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    ItemHashSet set = this.table;
                    if (set == null) {
                        set = new ItemHashSet();
                        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16 slots, giving
                        // mask 15 and a size limit of 12.
                        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
                        set.mask = capacity - 1;
                        set.maxSize = (int) ((float) capacity * 0.75F);
                        set.keys = new Object[capacity];

                        this.table = set;
                    }
                    set.add(item);
                    return true;
                }
            }
        }
        // Reached only when already disposed: the caller's item is disposed rather than dropped,
        // and false tells the caller it was not kept.
        item.dispose();
        return false;
    }

    @Override
    public boolean remove(DisposableItem item) {
        Preconditions.requireNonNull(item, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            ItemHashSet set = this.table;
            if (set != null) {
                Object[] entries = (Object[]) set.keys;
                int mask = set.mask;
                // Multiplies the hash, folds its upper 16 bits into the lower ones and masks the
                // result to a start slot in 0..mask. This start has to agree with where the set
                // placed the item, or the lookup misses.
                int index = (item.hashCode() * -1640531527 ^ ((item.hashCode() * -1640531527) >>> 16)) & mask;
                Object cell = entries[index];
                if (cell != null) {
                    if (cell.equals(item)) {
                        set.removeEntry(entries, index, mask);
                        return true;
                    }
                    // Linear probing steps to the next slot, wrapping through the mask, until it
                    // reaches the item or an empty slot that ends the search.
                    do {
                        index = (index + 1) & mask;
                        cell = entries[index];
                        if (cell == null) {
                            return false;
                        }
                    } while (!cell.equals(item));
                    set.removeEntry(entries, index, mask);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean removeAndDispose(DisposableItem item) {
        // Only an item that was actually removed is disposed, so an item never added, or added
        // elsewhere, is left alone.
        if (remove(item)) {
            item.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            ItemHashSet set;
            List<Throwable> errors;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                this.disposed = true;
                // Taking the set and clearing the field under the lock means later add or remove
                // calls find no table. The items are then disposed after the lock is released.
                set = this.table;
                errors = null;
                this.table = null;
            }
            if (set != null) {
                // Scans the raw slot array, where empty slots are null and fail the instanceof
                // test.
                for (Object item : (Object[]) set.keys) {
                    if (item instanceof DisposableItem) {
                        try {
                            ((DisposableItem) item).dispose();
                        } catch (Throwable ex) {
                            ChatUtilsKt.rethrowFatal(ex);
                            if (errors == null) {
                                errors = new ArrayList<>();
                            }
                            errors.add(ex);
                        }
                    }
                }
                // Every item is tried before anything is thrown: a single failure goes through
                // wrapOrThrow, and several are combined into one CompositeException.
                if (errors != null) {
                    if (errors.size() == 1) {
                        throw ExceptionUtils.wrapOrThrow(errors.get(0));
                    }
                    throw new CompositeException(errors);
                }
            }
        }
    }

}
