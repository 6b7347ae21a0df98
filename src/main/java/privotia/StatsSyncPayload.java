/*
 * Defines the server-to-client snapshot of all six PlayerStatsData values.
 * PlayerStatsManager.syncToClient fills it, and the client receiver rebuilds its local stats copy
 * from the fields.
 */
package privotia;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

// Custom packet for syncing stats to client
public record StatsSyncPayload(
    int strength,
    int speed,
    int health,
    int knowledge,
    int statPoints,
    long lastKnowledgeConsume
) implements class_8710 {
    /**
     * Registered server-to-client. The client receiver listens on this ID.
     */
    public static final class_8710.class_9154<StatsSyncPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655(HavardBook.MOD_ID, "stats_sync"));

    /**
     * Each codec and getter pair is encoded in sequence, and decoding passes the values to the
     * constructor in that same order. Reordering either list would shift the values between
     * fields. The last pair uses a separate codec for the long timestamp.
     */
    public static final class_9139<class_9129, StatsSyncPayload> CODEC =
        class_9139.method_58025(
            class_9135.field_48550, StatsSyncPayload::strength,
            class_9135.field_48550, StatsSyncPayload::speed,
            class_9135.field_48550, StatsSyncPayload::health,
            class_9135.field_48550, StatsSyncPayload::knowledge,
            class_9135.field_48550, StatsSyncPayload::statPoints,
            class_9135.field_48551, StatsSyncPayload::lastKnowledgeConsume,
            StatsSyncPayload::new
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Returns the registered ID so the client receiver can be selected.
        return ID;
    }
}
