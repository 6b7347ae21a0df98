/*
 * Carries a client-to-server request to raise one stat by a single level, identified by a byte.
 * The HavardBook receiver treats 0 to 3 as Strength, Speed, Health and Knowledge, and ignores any
 * other value.
 */
package privotia;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

// Packet to upgrade a stat (client -> server)
public record UpgradeStatPayload(byte statType) implements class_8710 {
    public static final class_8710.class_9154<UpgradeStatPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655(HavardBook.MOD_ID, "upgrade_stat"));

    /**
     * The single byte field is encoded and decoded through one codec and its getter, and decoding
     * builds the record with the constructor.
     */
    public static final class_9139<class_9129, UpgradeStatPayload> CODEC =
        class_9139.method_56434(class_9135.field_48548, UpgradeStatPayload::statType, UpgradeStatPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Returns the ID under which the codec and the server receiver are registered.
        return ID;
    }
}
