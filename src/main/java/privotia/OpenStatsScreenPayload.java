/*
 * Serves as an empty client-to-server request to open the stats screen. It carries no fields, and
 * its identity alone tells the receiver in HavardBook what to do.
 */
package privotia;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

// Packet to request opening the stats screen (client -> server)
public record OpenStatsScreenPayload() implements class_8710 {
    /**
     * Registered client-to-server. The server receiver is looked up by this ID.
     */
    public static final class_8710.class_9154<OpenStatsScreenPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655(HavardBook.MOD_ID, "open_stats"));

    /**
     * Built from one shared empty instance, since the payload has no data to encode.
     */
    public static final class_9139<class_9129, OpenStatsScreenPayload> CODEC =
        class_9139.method_56431(new OpenStatsScreenPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
