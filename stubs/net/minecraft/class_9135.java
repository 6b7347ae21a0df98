// Stand-in for Minecraft's PacketCodecs (class_9135).
package net.minecraft;

public class class_9135 {
    /**
     * These codecs write into a fixed 1024-byte buffer that throws once it is full, unlike
     * Minecraft's buffer, which grows.
     */
    public static final class_9139<class_9129, Byte> field_48548 = class_9139.of((buf, v) -> buf.bytes.put(v), buf -> buf.bytes.get());
    public static final class_9139<class_9129, Integer> field_48550 = class_9139.of((buf, v) -> buf.bytes.putInt(v), buf -> buf.bytes.getInt());
    public static final class_9139<class_9129, Long> field_48551 = class_9139.of((buf, v) -> buf.bytes.putLong(v), buf -> buf.bytes.getLong());
}
