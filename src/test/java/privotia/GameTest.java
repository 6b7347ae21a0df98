/*
 * Drives both the client and the server through Game's typed commands: the book is given and used,
 * the key opens the stats screen, and its buttons are clicked. Each test then searches the lines a
 * command showed for the expected text. Both the server's PlayerStatsData from PlayerStatsManager
 * and the client copy in HavardBookClient.clientStats are checked, so the tests also cover the
 * sync between them.
 */
package privotia;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameTest {
    Game game;
    PlayerStatsData stats;

    @BeforeEach
    void join() throws Exception {
        game = new Game();
        stats = PlayerStatsManager.getStats(game.player);
    }

    /**
     * Runs the commands in order but returns only the lines shown by the last one, because Game
     * clears its output at the start of each command. With no commands it returns an empty list.
     */
    List<String> run(String... commands) {
        List<String> shown = List.of();
        for (String command : commands) shown = game.command(command);
        return shown;
    }

    static void assertShows(List<String> shown, String text) {
        assertTrue(shown.stream().anyMatch(line -> line.contains(text)), () -> "no \"" + text + "\" in " + shown);
    }

    @Test
    void usingTheBookGrantsAPointThenWaitsForTheCooldown() {
        List<String> shown = run("give", "use");
        assertShows(shown, "[sound] havard-book-pu6rqrw2:havard_book_use");
        assertShows(shown, "[action bar] ✦ Knowledge Consumed!");
        assertEquals(1, HavardBookClient.clientStats.getStatPoints());
        // 10m 0s is 12000 ticks at 20 ticks per second, which is why waiting 12000 ticks lets the
        // next use through.
        assertShows(run("use"), "Knowledge on cooldown! Time remaining: 10m 0s");
        assertEquals(1, stats.getStatPoints());
        run("wait 12000", "use");
        assertEquals(2, HavardBookClient.clientStats.getStatPoints());
    }

    @Test
    void knowledgeShortensTheCooldown() {
        stats.addKnowledge(10);
        // With Knowledge 10 the cooldown is 11600 ticks, 400 below the base 12000: the book is
        // still cooling after 11599 ticks and is granted one tick later.
        assertShows(run("give", "use", "wait 11599", "use"), "on cooldown");
        run("wait 1", "use");
        assertEquals(2, stats.getStatPoints());
    }

    @Test
    void tooltipDescribesTheTomeAndItGlints() {
        List<String> shown = run("give", "tooltip");
        assertShows(shown, "✦ Tome of Wisdom ✦");
        assertShows(shown, "glint: true");
    }

    @Test
    void keyOpensTheMenuOnlyWithTheBookInEitherHand() {
        assertTrue(run("key").isEmpty());
        ClientPlayNetworking.send(new OpenStatsScreenPayload());
        assertNull(game.screen, "the server checks the hands too");
        assertShows(run("give", "key"), "[screen] Havard Book - Stats (StatsScreen)");
        assertShows(run("swap", "key"), "[screen] Havard Book - Stats");
    }

    @Test
    void screenShowsTheStatsWithAButtonOnEachRow() {
        List<String> shown = run("give", "use", "key", "screen");
        assertShows(shown, "Available Points: 1");
        String[] rows = {"⚔ Strength", "⚡ Speed", "❤ Health", "✎ Knowledge"};
        for (int i = 0; i < 4; i++) {
            // The rows are 30 pixels apart from y 65, so they sit at 65, 95, 125 and 155, with
            // each + button at x 250 on its row.
            assertShows(shown, "text \"" + rows[i] + ": 0 / 99\" at 125," + (65 + 30 * i));
            assertShows(shown, "button \"+\" at 250," + (65 + 30 * i));
        }
        assertShows(shown, "Cooldown -0s");
        // 396 is four stats at 99 each.
        assertShows(shown, "Total Progress: 0 / 396");
    }

    @Test
    void upgradeSpendsAPointOrIsRefused() {
        run("give", "use", "key");
        assertShows(run("click 0"), "+Strength! Now at level 1");
        assertShows(run("screen"), "Strength: 1 / 99");
        assertShows(run("click 1"), "No stat points available!");
        assertEquals(0, stats.getSpeed());

        stats.addSpeed(99);
        stats.addStatPoints(1);
        assertShows(run("click 1"), "Speed is already maxed!");
        // Index 4 matches none of the rows 0 to 3, and the server spends no point on it, just as
        // with the maxed stat.
        ClientPlayNetworking.send(new UpgradeStatPayload((byte) 4));
        assertEquals(1, stats.getStatPoints(), "refusals cost no point");
    }

    @Test
    void lastStatAt99GivesMastery() {
        stats.addStrength(99);
        stats.addSpeed(99);
        stats.addHealth(99);
        stats.addKnowledge(98);
        stats.addStatPoints(1);
        assertShows(run("give", "key", "click 3"), "[chat] ✦ MASTERY ACHIEVED! ✦");
    }

    @Test
    void syncRebuildsTheClientCopy() {
        stats.addStrength(3);
        stats.addSpeed(4);
        stats.addHealth(5);
        stats.addKnowledge(6);
        stats.addStatPoints(7);
        // 5,000,000,000 is beyond the int range, so this also checks that the timestamp reaches
        // the client as a full long.
        stats.setLastKnowledgeConsume(5_000_000_000L);
        PlayerStatsManager.syncToClient(game.player, stats);
        PlayerStatsData copy = HavardBookClient.clientStats;
        assertEquals(stats.toNbt().values, copy.toNbt().values);
    }
}
