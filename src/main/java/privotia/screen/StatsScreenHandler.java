/*
 * Backs the stats menu with a container that has no slots: it keeps the player taken from the
 * given inventory and looks up that player's stats in PlayerStatsManager on request.
 */
package privotia.screen;

import privotia.HavardBook;
import privotia.PlayerStatsData;
import privotia.PlayerStatsManager;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;

public class StatsScreenHandler extends class_1703 {
    private final class_1657 player;

    public StatsScreenHandler(int syncId, class_1661 playerInventory) {
        super(HavardBook.STATS_SCREEN_HANDLER_TYPE, syncId);
        this.player = playerInventory.field_7546;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Returns true for every player, so this check never closes the menu.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // With no slots to move items between, any transfer request yields the empty stack.
        return class_1799.field_8037;
    }

    public class_1657 getPlayer() {
        return player;
    }

    public PlayerStatsData getStats() {
        // Looked up on each call rather than stored, so callers get whatever the manager holds at
        // that moment.
        return PlayerStatsManager.getStats(player);
    }
}
