/*
 * Checks that stats survive the rejoin command, which writes the player into a new compound and
 * loads a new player from it. It also checks that a compound missing keys loads those stats as
 * zero.
 */
package privotia;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

class PersistenceTest {
    @Test
    void statsComeBackAfterLeavingAndJoining() throws Exception {
        Game game = new Game();
        PlayerStatsData stats = PlayerStatsManager.getStats(game.player);
        stats.addStrength(1);
        stats.addSpeed(2);
        stats.addHealth(3);
        stats.addKnowledge(4);
        stats.addStatPoints(5);
        stats.setLastKnowledgeConsume(6_000_000_000L);
        var saved = stats.toNbt().values;
        game.command("rejoin");
        assertNotSame(stats, PlayerStatsManager.getStats(game.player));
        assertEquals(saved, PlayerStatsManager.getStats(game.player).toNbt().values);
        // The client copy must match as well, so the join has to send the reloaded stats to the
        // client.
        assertEquals(saved, HavardBookClient.clientStats.toNbt().values);
    }

    @Test
    void missingKeysLoadAsZero() {
        class_2487 nbt = new class_2487();
        nbt.method_10569("Speed", 7);
        PlayerStatsData stats = new PlayerStatsData(nbt);
        assertEquals(7, stats.getSpeed());
        assertEquals(0, stats.getStrength() + stats.getHealth() + stats.getKnowledge() + stats.getStatPoints());
        assertEquals(0, stats.getLastKnowledgeConsume());
    }
}
