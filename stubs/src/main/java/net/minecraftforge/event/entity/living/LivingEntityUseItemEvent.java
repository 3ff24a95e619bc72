// Stand-in for Forge.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.eventbus.api.Event;

/**
 * Lacks Forge's item and duration accessors.
 */
public class LivingEntityUseItemEvent extends Event {
    public static class Start extends LivingEntityUseItemEvent {}

    public static class Tick extends LivingEntityUseItemEvent {}

    public static class Finish extends LivingEntityUseItemEvent {}

    public static class Stop extends LivingEntityUseItemEvent {}
}
