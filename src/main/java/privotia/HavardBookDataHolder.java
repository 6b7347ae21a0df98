package privotia;

import net.minecraft.class_2487;

/**
 * Implemented on every player by PlayerDataMixin: the compound that keeps the saved stats between
 * leaving and the player's data being written, and between reading it back and the next load.
 */
public interface HavardBookDataHolder {
    class_2487 havard_book$getPersistentData();
}
