/*
 * Binds an ArrayList and, by kind, passes it to a static call, returns its size, or returns a
 * trimmed view of it. The list is read at invoke time, so later changes to it affect the result.
 */
package app.callbacks;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.i0_2;

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.D_2;
import kotlin.collections.N_2;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a list. {@code kind} selects the call that produces the
 * result.
 */
public final class ListDispatcher implements Function0 {
    public final ArrayList list;
    public final int kind;

    public ListDispatcher(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        ArrayList list = this.list;
        switch (kind) {
            case 0: return BrazeGeofenceManager.d(list);
            case 1: return i0_2.a((List) list);
            // Kinds 2 and 3 both return the current size, autoboxed to Integer.
            case 2: return list.size();
            case 3: {
                Object companion = MediaGalleryPreviewActivity.g;
                return list.size();
            }
            // Start is 1 only when the element CollectionsKt.R returns has length zero and size
            // exceeds 1, else 0; end is D_2.j(list), plus 1 unless Z's element is empty, and as
            // subList's end is exclusive that plus 1 keeps index D_2.j(list). Elements must be
            // CharSequence or the casts throw; an empty list returns N_2.a uncast.
            case 4:
                // Drops an empty first and an empty last entry.
                return list.isEmpty()
                        ? N_2.a
                        : list.subList(
                                ((CharSequence) CollectionsKt.R(list)).length() == 0
                                        && list.size() > 1
                                        ? 1
                                        : 0,
                                ((CharSequence) CollectionsKt.Z(list)).length() == 0
                                        ? D_2.j(list)
                                        : 1 + D_2.j(list));
            default: return com.braze.communication.f_2.a(list);
        }
    }
}
