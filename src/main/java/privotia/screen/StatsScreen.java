/*
 * Draws the client-side stats menu: a translucent bordered panel showing available points, the
 * four stat levels with their focus bonuses, a knowledge cooldown figure, and either a mastery
 * banner or total progress. Every value comes from HavardBookClient.clientStats, so the screen
 * shows only what the server last synced. Each of the four + buttons sends an UpgradeStatPayload
 * carrying a stat index and changes nothing locally; new numbers appear once synced stats arrive.
 * Button rows and text rows share the same 55-pixel start and 30-pixel spacing, which keeps each
 * button beside its stat.
 */
package privotia.screen;

import privotia.HavardBookClient;
import privotia.PlayerStatsData;
import privotia.UpgradeStatPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class StatsScreen extends class_465<StatsScreenHandler> {

    /**
     * Panel size, copied into the background width and height fields so the base class and every
     * centering calculation here use it.
     */
    private static final int GUI_WIDTH = 200;
    private static final int GUI_HEIGHT = 220;

    public StatsScreen(StatsScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = GUI_WIDTH;
        this.field_2779 = GUI_HEIGHT;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Centres the panel; for example, a 480 by 270 window gives a top-left of (480 − 200) / 2
        // = 140 and (270 − 220) / 2 = 25.
        int centerX = (this.field_22789 - this.field_2792) / 2;
        int centerY = (this.field_22790 - this.field_2779) / 2;
        
        // Create upgrade buttons for each stat
        int buttonX = centerX + GUI_WIDTH - 50;
        // The start and spacing must match textY and spacing in the render method, or the buttons
        // drift away from their labels.
        int startY = centerY + 55;
        int spacing = 30;
        
        // Strength button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), btn -> upgradeStatClient((byte)0))
                .method_46434(buttonX, startY, 20, 20)
                .method_46431());
        
        // Speed button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), btn -> upgradeStatClient((byte)1))
                .method_46434(buttonX, startY + spacing, 20, 20)
                .method_46431());
        
        // Health button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), btn -> upgradeStatClient((byte)2))
                .method_46434(buttonX, startY + spacing * 2, 20, 20)
                .method_46431());
        
        // Knowledge button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), btn -> upgradeStatClient((byte)3))
                .method_46434(buttonX, startY + spacing * 3, 20, 20)
                .method_46431());
    }

    /**
     * The byte is the stat index in button order (0 strength, 1 speed, 2 health, 3 knowledge), and
     * the payload carries only this index.
     */
    private void upgradeStatClient(byte statType) {
        // Send upgrade request to server
        ClientPlayNetworking.send(
            new UpgradeStatPayload(statType)
        );
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        
        // Draw dark purple/black mystical background
        context.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xCC1A1A2E);
        
        // Draw border
        context.method_25294(x, y, x + this.field_2792, y + 2, 0xFF6A0DAD);
        // Together with the top strip, these draw the bottom, left and right 2-pixel edges; the
        // fill's 0xCC alpha byte lets the world show through, while the border's 0xFF is opaque.
        context.method_25294(x, y + this.field_2779 - 2, x + this.field_2792, y + this.field_2779, 0xFF6A0DAD);
        context.method_25294(x, y, x + 2, y + this.field_2779, 0xFF6A0DAD);
        context.method_25294(x + this.field_2792 - 2, y, x + this.field_2792, y + this.field_2779, 0xFF6A0DAD);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Title is drawn in render()
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base render runs first so the background and buttons are drawn before the text,
        // which then sits on top.
        super.method_25394(context, mouseX, mouseY, delta);
        
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        
        // Get client stats
        PlayerStatsData stats = HavardBookClient.clientStats;
        
        // Title with more flair
        String title = "§5§l✦ Havard Book - Stats ✦";
        // All text is drawn with a shadow, and the section-sign codes inside each string set its
        // colors.
        context.method_51439(this.field_22793, class_2561.method_43470(title), x + 25, y + 10, 0xFFFFFF, true);
        
        // Stat points
        String points = "§eAvailable Points: §f" + stats.getStatPoints();
        context.method_51439(this.field_22793, class_2561.method_43470(points), x + 25, y + 30, 0xFFFFFF, true);
        
        // Stats display with focus indicators
        int textX = x + 25;
        int textY = y + 55;
        int spacing = 30;
        
        // Strength
        String strengthText = "§c⚔ Strength: §f" + stats.getStrength() + " / 99";
        context.method_51439(this.field_22793, class_2561.method_43470(strengthText), textX, textY, 0xFFFFFF, true);
        // Focus labels sit 10 pixels below their stat line, inside the 30-pixel row, so they stay
        // clear of the next stat.
        if (stats.hasStrengthFocus()) {
            context.method_51439(this.field_22793, class_2561.method_43470("§6★ Strength II"), textX, textY + 10, 0xFFFFFF, true);
        }
        
        // Speed
        String speedText = "§b⚡ Speed: §f" + stats.getSpeed() + " / 99";
        context.method_51439(this.field_22793, class_2561.method_43470(speedText), textX, textY + spacing, 0xFFFFFF, true);
        if (stats.hasSpeedFocus()) {
            context.method_51439(this.field_22793, class_2561.method_43470("§6★ Speed II"), textX, textY + spacing + 10, 0xFFFFFF, true);
        }
        
        // Health
        String healthText = "§a❤ Health: §f" + stats.getHealth() + " / 99";
        context.method_51439(this.field_22793, class_2561.method_43470(healthText), textX, textY + spacing * 2, 0xFFFFFF, true);
        if (stats.hasHealthFocus()) {
            context.method_51439(this.field_22793, class_2561.method_43470("§6★ Regen II + Hearts"), textX, textY + spacing * 2 + 10, 0xFFFFFF, true);
        }
        
        // Knowledge
        String knowledgeText = "§e✎ Knowledge: §f" + stats.getKnowledge() + " / 99";
        context.method_51439(this.field_22793, class_2561.method_43470(knowledgeText), textX, textY + spacing * 3, 0xFFFFFF, true);
        // Computed here for display only, and integer division drops partial tens: knowledge 35
        // gives 35 / 10 = 3, times 20 = 60s, and anything below 10 shows 0.
        int cooldownReduction = (stats.getKnowledge() / 10) * 20; // -20s per 10 levels
        context.method_51439(this.field_22793, class_2561.method_43470("§7Cooldown -" + cooldownReduction + "s"), textX, textY + spacing * 3 + 10, 0xFFFFFF, true);
        
        // Progress indicator
        if (stats.hasMastery()) {
            // The two mastery lines sit 40 and 28 pixels above the panel's bottom edge, replacing
            // the single progress line.
            context.method_51439(this.field_22793, class_2561.method_43470("§6§l★ MASTERY ACHIEVED ★"), x + 30, y + this.field_2779 - 40, 0xFFD700, true);
            context.method_51439(this.field_22793, class_2561.method_43470("§dResistance IV + All Effects"), x + 30, y + this.field_2779 - 28, 0xFFFFFF, true);
        } else {
            int total = stats.getTotalLevel();
            // 396 is four stats at 99 each, the same cap shown on every stat line.
            int required = 396;
            context.method_51439(this.field_22793, class_2561.method_43470("§7Total Progress: §f" + total + " / " + required), x + 30, y + this.field_2779 - 30, 0xFFFFFF, true);
        }
    }

    @Override
    public boolean method_25421() {
        // Reports false for the pause query, so a single-player world keeps running while the menu
        // is open.
        return false;
    }
}
