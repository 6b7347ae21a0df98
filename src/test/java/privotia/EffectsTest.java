/*
 * Checks the effects and max-health bonus that stats bring on server ticks. Stats are added to the
 * server-side PlayerStatsData of a fresh Game, ticks are waited, and then the player's effect map
 * and max-health attribute are read.
 */
package privotia;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import java.util.Map;
import net.minecraft.class_1293;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class EffectsTest {
    Game game;

    /**
     * Starts a new Game on each call and stores it in the game field, so a later maxHealth call
     * reads the game from the most recent call.
     */
    Map<String, class_1293> effectsAfter40Ticks(int strength, int speed, int health, int knowledge) throws Exception {
        game = new Game();
        PlayerStatsData stats = PlayerStatsManager.getStats(game.player);
        stats.addStrength(strength);
        stats.addSpeed(speed);
        stats.addHealth(health);
        stats.addKnowledge(knowledge);
        game.command("wait 40");
        return game.player.effects;
    }

    double maxHealth() {
        return game.player.method_5996(class_5134.field_23716).method_6194();
    }

    @Test
    void everyFortiethTickAppliesTheFocusAndHealth() throws Exception {
        game = new Game();
        PlayerStatsManager.getStats(game.player).addStrength(30);
        PlayerStatsManager.getStats(game.player).addHealth(5);
        game.command("wait 39");
        assertTrue(game.player.effects.isEmpty());
        assertEquals(20, maxHealth());
        // The effects and the bonus first appear on the 40th waited tick, not on the 39th.
        game.command("wait 1");
        class_1293 strength = game.player.effects.get("Strength");
        assertEquals(1, strength.amplifier);
        assertEquals(100, strength.duration);
        // The numbers fit two max health per Health point: 20 + 2×5 = 30 here, and 20 + 2×30 = 80
        // in the next test.
        assertEquals(30, maxHealth());
        game.command("wait 40");
        assertEquals(30, maxHealth(), "the modifier is replaced, not added again");
    }

    @Test
    void oneFocusHoldsOnlyWhileTheOtherStatsStayUnder15() throws Exception {
        assertEquals(1, effectsAfter40Ticks(0, 30, 0, 14).get("Speed").amplifier);
        assertEquals(1, effectsAfter40Ticks(0, 0, 30, 0).get("Regeneration").amplifier);
        assertEquals(80, maxHealth());
        assertTrue(effectsAfter40Ticks(30, 15, 0, 0).isEmpty());
        assertTrue(effectsAfter40Ticks(30, 0, 0, 15).isEmpty());
    }

    @Test
    void masteryGivesResistanceIVAndEightMore() throws Exception {
        Map<String, class_1293> effects = effectsAfter40Ticks(99, 99, 99, 99);
        assertEquals(3, effects.get("Resistance").amplifier);
        assertEquals(9, effects.size());
        // Full mastery gives nine effects, and Night Vision lasts 300 ticks against the 100 ticks
        // seen for Strength.
        assertEquals(300, effects.get("Night Vision").duration);
    }
}
