// Stand-in for Minecraft: one key per registry and location.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public record ResourceKey<T>(ResourceKey<?> registry, ResourceLocation m_135782_) {
    private static final Map<ResourceKey<?>, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registry, ResourceLocation location) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(new ResourceKey<>(registry, location), key -> key);
    }
}
