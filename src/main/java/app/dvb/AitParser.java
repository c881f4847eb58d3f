/*
 * Decodes a metadata buffer into a MetadataBundle in one of two formats, chosen by the mode fixed
 * at construction. Mode 0 walks a bit-packed table: a section header, then per-application
 * descriptor loops that yield a control code and two URL parts. It emits an AitEntry only when
 * both parts are present, and returns null if the first byte isn't 116 or no entry was built. Any
 * other mode reads two strings, two longs and the remaining bytes into one DvbPayload.
 */
package app.dvb;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import events.DvbPayload;

import app.audio2.BitReader;
import app.audio2.DataReader;
import app.ui.shared.ComposeScreens;

import decoding.InputBuffer;

import metadata.MetadataBundle;
import metadata.MetadataEntry;

public final class AitParser extends ComposeScreens {
    public final int mode;

    public AitParser(int i) {
        this.mode = i;
    }

    @Override
    public final MetadataBundle decodeBuffer(InputBuffer inputBuffer, ByteBuffer byteBuffer) {
        List list;
        boolean found = true;
        // Mode 0 selects table parsing; every other value takes the event-message path.
        switch (this.mode) {
            case 0:
                // Application information table: collects each application's URL base and extension
                if (byteBuffer.get() != 116) {
                    return null;
                }
                // The reader starts at the array's beginning, not at the ByteBuffer's position, so
                // it re-reads the byte just checked; the 12-bit skip covers that byte plus four
                // more bits.
                BitReader bitReader = new BitReader(byteBuffer.array(), byteBuffer.limit());
                bitReader.skipBits(12);
                // Example: if the 12-bit value is 40 and the read ends at byte 3, sectionLength is
                // 36 and sectionEnd is byte 39.
                int sectionLength = bitReader.readBits(12) - 4;
                int sectionEnd = bitReader.getBytePosition() + sectionLength;
                bitReader.skipBits(44);
                int descriptorsLength = bitReader.readBits(12);
                // Skips the descriptor block whose size the 12-bit length gives, so the loop
                // starts at the application entries.
                bitReader.skipBytes(descriptorsLength);
                bitReader.skipBits(16);
                ArrayList arrayList = new ArrayList();
                while (bitReader.getBytePosition() < sectionEnd) {
                    bitReader.skipBits(48);
                    int controlCode = bitReader.readBits(8);
                    bitReader.skipBits(4);
                    int loopLength = bitReader.readBits(12);
                    // loopLength bounds this application's descriptors, and applicationEnd is a
                    // byte offset.
                    int applicationEnd = bitReader.getBytePosition() + loopLength;
                    String urlBase = null;
                    String urlExtension = null;
                    while (bitReader.getBytePosition() < applicationEnd) {
                        int descriptorTag = bitReader.readBits(8);
                        int descriptorLength = bitReader.readBits(8);
                        int descriptorEnd = bitReader.getBytePosition() + descriptorLength;
                        // For tags other than 2 and 21, only the tag and length are read; the
                        // repositioning below skips the rest.
                        if (descriptorTag != 2) {
                            if (descriptorTag == 21) {
                                byte[] buffer = new byte[descriptorLength];
                                bitReader.readBytes(descriptorLength, buffer);
                                urlExtension = new String(buffer, StandardCharsets.US_ASCII);
                            }
                        } else {
                            int protocolId = bitReader.readBits(16);
                            bitReader.skipBits(8);
                            if (protocolId == 3) {
                                while (bitReader.getBytePosition() < descriptorEnd) {
                                    int baseLength = bitReader.readBits(8);
                                    byte[] baseBytes = new byte[baseLength];
                                    bitReader.readBytes(baseLength, baseBytes);
                                    // Each pass overwrites urlBase, so when one descriptor holds
                                    // several bases only the last is kept; the extensions after
                                    // each base are skipped.
                                    urlBase = new String(baseBytes, StandardCharsets.US_ASCII);
                                    int extensionCount = bitReader.readBits(8);
                                    for (int j = 0; j < extensionCount; j++) {
                                        bitReader.skipBytes(bitReader.readBits(8));
                                    }
                                }
                            }
                        }
                        // Jumps to the descriptor's end in bits, however much was read, so short
                        // or unknown descriptors don't misalign the next tag.
                        bitReader.setPosition(descriptorEnd * 8);
                    }
                    // Realigns to the application's end whatever the descriptors consumed.
                    bitReader.setPosition(applicationEnd * 8);
                    if (urlBase != null && urlExtension != null) {
                        // Both parts are needed. A base "a/" with extension "b" gives the url
                        // "a/b".
                        arrayList.add(new AitEntry(controlCode, urlBase.concat(urlExtension)));
                    }
                }
                // An empty list becomes null, so a table with no complete entry yields a null
                // bundle, not an empty one.
                if (!arrayList.isEmpty()) {
                    list = arrayList;
                } else {
                    list = null;
                }
                if (list == null) {
                    found = false;
                }
                if (!found) {
                    return null;
                }
                return new MetadataBundle(list);
            default:
                // Event message: two strings, two longs and the remaining bytes as payload
                DataReader dataReader = new DataReader(byteBuffer.array(), byteBuffer.limit());
                String scheme = dataReader.readString();
                String value = dataReader.readString();
                long duration = dataReader.readLong();
                long id = dataReader.readLong();
                int start = dataReader.position;
                // The payload is a copy of the bytes from the current read position to the
                // reader's limit; an exhausted buffer gives an empty array.
                DvbPayload dvbPayload = new DvbPayload(scheme, value, duration, id, Arrays.copyOfRange(dataReader.data, start, dataReader.limit));
                return new MetadataBundle(new MetadataEntry[]{dvbPayload});
        }
    }
}
