/*
 * Maps Long keys to values, with keys and values held in parallel arrays by slot and one metadata
 * byte per slot. containsKey and get use the same probe. The key's hash gives a start slot and a
 * 7-bit fingerprint. Eight metadata bytes are then compared against the fingerprint at once, and
 * each hit is confirmed against keys. The probe moves group by group until a group holds an empty
 * byte. equals, hashCode and toString walk the metadata word by word instead, skipping words that
 * have no full slot.
 */
package app.collections

/**
 * Read-only base of an open-addressing hash map from [Long] keys to values.
 *
 * Every slot has one metadata byte; a byte below 0x80 marks a full slot.
 * Metadata bytes are packed eight to a [Long] word.
 */
abstract class LongMap<out T : Any> {
    /**
     * Key of each full slot, at the same index as its value and its metadata byte.
     */
    internal lateinit var keys: LongArray

    /**
     * Value of each slot. A value may be null, and get cannot tell that apart from a missing key.
     */
    @Suppress("PropertyName")
    internal lateinit var _values: Array<Any?>

    /**
     * Slot i lives in byte (i and 7) of word i shr 3. The group reads always touch word wordIndex
     * + 1, and the walks below stop one word before the end.
     */
    internal lateinit var metadata: LongArray

    // wraps probe positions into the slot range
    internal var mask = 0

    /**
     * Entry count. equals compares it first, and toString uses it to decide where separators go.
     */
    internal var size = 0

    fun containsKey(key: Long): Boolean {
        // The product is folded with itself shifted left by 16. Its low 7 bits become the
        // fingerprint, and the bits above them pick the start slot.
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val fingerprint = spread and 0x7f
        val mask = mask
        var probe = (spread ushr 7) and mask
        var offset = 0
        var slot: Int = -1
        search@ while (true) {
            val metadata = metadata
            val wordIndex = probe shr 3
            val shift = (probe and 7) shl 3
            // the eight metadata bytes starting at the probe position
            val low = metadata[wordIndex] ushr shift
            // When shift is 0, shl (64 - shift) shifts by 64, which Kotlin treats as 0, so the
            // mask from -shift shr 63 zeroes the high part. For shift 8 the mask is all ones, and
            // the next word's low byte fills the top byte.
            val group = ((metadata[wordIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            // Broadcasting the fingerprint turns every matching byte of diff into zero. The next
            // line flags zero bytes, but a byte above a real zero can be flagged too, so each hit
            // is checked against keys.
            val diff = (fingerprint * 0x0101010101010101L) xor group
            // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080, the high bit of every byte
            var matches = diff.inv() and (diff - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // Trailing zero bits shr 3 give the byte's place in the group. For example, bit 23
                // is byte 2, which means slot probe + 2 wrapped by mask.
                val index = ((matches.countTrailingZeroBits() shr 3) + probe) and mask
                if (keys[index] == key) {
                    slot = index
                    break@search
                }
                // Clears the lowest flagged bit so the next candidate can be tried.
                matches = matches and (matches - 1L)
            }
            // an empty byte in the group ends the search
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) break
            offset += 8
            // The offset grows by 8 each round, so groups start at probe, +8, +24, +48 and so on.
            probe = (probe + offset) and mask
        }
        return slot >= 0
    }

    /**
     * Uses the same probe as containsKey. It returns null both for a missing key and for a key
     * stored with a null value.
     */
    operator fun get(key: Long): T? {
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val fingerprint = spread and 0x7f
        val mask = mask
        var probe = (spread ushr 7) and mask
        var offset = 0
        var index = -1
        search@ while (true) {
            val metadata = metadata
            val wordIndex = probe shr 3
            val shift = (probe and 7) shl 3
            val low = metadata[wordIndex] ushr shift
            val group = ((metadata[wordIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val diff = (fingerprint * 0x0101010101010101L) xor group
            var matches = diff.inv() and (diff - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val candidate = ((matches.countTrailingZeroBits() shr 3) + probe) and mask
                if (keys[candidate] == key) {
                    index = candidate
                    break@search
                }
                matches = matches and (matches - 1L)
            }
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) break
            offset += 8
            probe = (probe + offset) and mask
        }
        if (index >= 0) {
            @Suppress("UNCHECKED_CAST")
            return _values[index] as T?
        }
        return null
    }

    /**
     * Maps are equal when the sizes match and every entry here has an equal value under the same
     * key in other.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LongMap<*>) return false
        if (other.size != size) return false

        val keys = keys
        val values = _values
        val metaData = metadata
        var slot = 0
        // Words 0 through lastSlot are walked, and the final word is never read.
        val lastSlot = metaData.size - 2
        while (slot <= lastSlot) {
            var slotMask = metaData[slot]
            // skip words whose slots are all empty or deleted
            if (((slotMask.inv() shl 7) and slotMask and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // count is 8 for every word before lastSlot and 7 for lastSlot, since (slot -
                // lastSlot).inv() is negative only at 0.
                val count = 8 - ((slot - lastSlot).inv() ushr 31)
                var index = slot.shl(3)
                val lastIndex = index.plus(count)
                while (index < lastIndex) {
                    // A low byte below 0x80 marks a full slot. Shifting by 8 each step brings the
                    // next slot's byte down.
                    if ((slotMask and 0xffL) < 0x80L) {
                        val key = keys[index]
                        val v = values[index]
                        if (v == null) {
                            // A null value matches only when other holds the key with a null
                            // value, and containsKey settles the case that get leaves open.
                            if (other[key] != null || !other.containsKey(key)) return false
                        } else {
                            if (v != other[key]) return false
                        }
                    }
                    slotMask = slotMask shr 8
                    index++
                }
                // Only the lastSlot word has a count of 7, so the method returns after the final
                // word.
                if (count != 8) return true
            }
            if (slot == lastSlot) break
            slot++
        }
        return true
    }

    /**
     * Adds key hash xor value hash for each entry, so slot order has no effect on the result. A
     * null value hashes as 0.
     */
    override fun hashCode(): Int {
        var result = 0
        val keys = keys
        val values = _values
        val metaData = metadata
        var slot = 0
        val lastSlot = metaData.size - 2
        while (slot <= lastSlot) {
            var metaEmptyMask = metaData[slot]
            if (((metaEmptyMask.inv() shl 7) and metaEmptyMask and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val count = 8 - ((slot - lastSlot).inv() ushr 31)
                var index = slot.shl(3)
                val lastIndex = index.plus(count)
                while (index < lastIndex) {
                    if ((metaEmptyMask and 0xffL) < 0x80L) {
                        result = result.plus(keys[index].hashCode() xor values[index].hashCode())
                    }
                    metaEmptyMask = metaEmptyMask shr 8
                    index++
                }
                if (count != 8) return result
            }
            if (slot == lastSlot) break
            slot++
        }
        return result
    }

    /**
     * Prints entries in slot order as {key=value, ...}. i counts the entries printed so far so no
     * comma follows the last one, and a value that is this map prints as (this) instead of
     * recursing.
     */
    override fun toString(): String {
        if (size == 0) return "{}"
        val sb = StringBuilder("{")
        val keys = keys
        val values = _values
        val metaData = metadata
        var i = 0
        var slot = 0
        val lastSlot = metaData.size - 2
        while (slot <= lastSlot) {
            var slotMask = metaData[slot]
            if (((slotMask.inv() shl 7) and slotMask and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val count = 8 - ((slot - lastSlot).inv() ushr 31)
                var index = slot.shl(3)
                val lastIndex = index.plus(count)
                while (index < lastIndex) {
                    if ((slotMask and 0xffL) < 0x80L) {
                        val key = keys[index]
                        val value = values[index]
                        sb.append(key)
                        sb.append("=")
                        sb.append(if (value === this) "(this)" else value)
                        if (++i < size) sb.append(", ")
                    }
                    slotMask = slotMask shr 8
                    index++
                }
                if (count != 8) break
            }
            if (slot == lastSlot) break
            slot++
        }
        return sb.append('}').toString()
    }
}
