/*
 * Collects option values keyed by LoadingState in an insertion-ordered map. The map starts empty,
 * or is seeded through Y_2.r from an AttachmentPanelUtils' entries.
 */
package widget;

import java.util.LinkedHashMap;

import kotlin.collections.Y_2;

public final class OptionsBuilder {

    public final LinkedHashMap entries;

    public OptionsBuilder() {
        this.entries = new LinkedHashMap();
    }

    public OptionsBuilder(AttachmentPanelUtils attachmentPanelUtils) {
        this.entries = Y_2.r(attachmentPanelUtils.entries);
    }

    public final void set(LoadingState loadingState, Object obj) {
        LinkedHashMap linkedHashMap = this.entries;
        // A null value removes the key instead of storing null; set(k, 1) followed by set(k, null)
        // leaves k absent.
        if (obj != null) {
            linkedHashMap.put(loadingState, obj);
        } else {
            linkedHashMap.remove(loadingState);
        }
    }
}
