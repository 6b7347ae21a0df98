// Stand-in for Fabric API's ItemGroupEvents: an entries event for each item group.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public class ItemGroupEvents {
    private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> group) {
        return EVENTS.computeIfAbsent(group, g -> new Event<>());
    }

    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }

    public static class FabricItemGroupEntries {
        /**
         * Starts empty and holds only what listeners add, not the group's existing items as in
         * Fabric API.
         */
        public final List<class_1799> stacks = new ArrayList<>();

        public void method_45421(class_1792 item) {
            stacks.add(new class_1799(item));
        }
    }
}
