/*
 * Holds one player's stat levels, unspent points and a knowledge timestamp. It converts these to
 * and from a compound under fixed keys, and derives a cooldown and a few threshold checks from
 * them. The add methods apply no caps. The 99 limit is enforced by the upgrade handler in
 * HavardBook.
 */
package privotia;

import net.minecraft.class_2487;

public class PlayerStatsData {
    private int strength = 0;
    private int speed = 0;
    private int health = 0;
    private int knowledge = 0;
    private int statPoints = 0;
    private long lastKnowledgeConsume = 0;

    /**
     * Measured in ticks. getCooldownTicks subtracts from this value.
     */
    public static final long BASE_COOLDOWN = 12000; // 10 minutes base

    public PlayerStatsData() {}

    public PlayerStatsData(class_2487 nbt) {
        // Each missing key falls back to 0, so an empty compound gives the same values as the
        // no-argument constructor.
        this.strength = nbt.method_10550("Strength").orElse(0);
        this.speed = nbt.method_10550("Speed").orElse(0);
        this.health = nbt.method_10550("Health").orElse(0);
        this.knowledge = nbt.method_10550("Knowledge").orElse(0);
        this.statPoints = nbt.method_10550("StatPoints").orElse(0);
        this.lastKnowledgeConsume = nbt.method_10537("LastKnowledgeConsume").orElse(0L);
    }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        // These key names must match the constructor's reads exactly, or saved values come back as
        // 0.
        nbt.method_10569("Strength", strength);
        nbt.method_10569("Speed", speed);
        nbt.method_10569("Health", health);
        nbt.method_10569("Knowledge", knowledge);
        nbt.method_10569("StatPoints", statPoints);
        nbt.method_10544("LastKnowledgeConsume", lastKnowledgeConsume);
        return nbt;
    }

    // Getters
    public int getStrength() { return strength; }
    public int getSpeed() { return speed; }
    public int getHealth() { return health; }
    public int getKnowledge() { return knowledge; }
    public int getStatPoints() { return statPoints; }
    public long getLastKnowledgeConsume() { return lastKnowledgeConsume; }

    // Setters
    public void addStrength(int amount) { this.strength += amount; }
    public void addSpeed(int amount) { this.speed += amount; }
    public void addHealth(int amount) { this.health += amount; }
    public void addKnowledge(int amount) { this.knowledge += amount; }
    public void addStatPoints(int amount) { this.statPoints += amount; }
    public void setLastKnowledgeConsume(long time) { this.lastKnowledgeConsume = time; }

    public void spendStatPoint() {
        // At 0 the call does nothing, so the count never goes negative.
        if (statPoints > 0) {
            statPoints--;
        }
    }

    // Calculate effective cooldown based on knowledge stat
    public long getCooldownTicks() {
        // Each 10 knowledge points reduces cooldown by 20 seconds (400 ticks)
        int reductions = knowledge / 10;
        // For knowledge 35: 35 / 10 = 3, then 3 * 400 = 1200, giving 12000 - 1200 = 10800. At the
        // handler's cap of 99 there are 9 reductions, giving 8400. The 1200 floor needs knowledge
        // of 270 or more.
        long reduction = reductions * 400L;
        long cooldown = BASE_COOLDOWN - reduction;
        // Minimum cooldown of 1 minute (1200 ticks)
        return Math.max(cooldown, 1200L);
    }

    // Mastery check - all stats at max level (99)
    public boolean hasMastery() {
        return strength >= 99 && speed >= 99 && health >= 99 && knowledge >= 99;
    }

    // Stat-based ability checks
    public boolean hasStrengthFocus() {
        // A focus requires 30 or more in one stat and every other stat below 15. At most one of
        // these three checks can be true at a time.
        return strength >= 30 && speed < 15 && health < 15 && knowledge < 15;
    }

    public boolean hasSpeedFocus() {
        return speed >= 30 && strength < 15 && health < 15 && knowledge < 15;
    }

    public boolean hasHealthFocus() {
        return health >= 30 && strength < 15 && speed < 15 && knowledge < 15;
    }

    public int getTotalLevel() {
        // At mastery this sum is at least 396.
        return strength + speed + health + knowledge;
    }
}
