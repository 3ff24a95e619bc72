// Stand-in for Minecraft: keys are interned.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.Map;

public record ResourceKey<T>(ResourceKey<?> registry, ResourceLocation m_135782_) {
    /**
     * A plain HashMap, unlike Minecraft's concurrent map.
     */
    private static final Map<ResourceKey<?>, ResourceKey<?>> VALUES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registry, ResourceLocation location) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(new ResourceKey<>(registry, location), key -> key);
    }
}
