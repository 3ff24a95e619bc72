// Stand-in for Minecraft.
package net.minecraft.resources;

public record ResourceLocation(String id) {
    public ResourceLocation {
        if (id.indexOf(':') < 0) id = "minecraft:" + id;
        // Throws IllegalArgumentException, where Minecraft throws ResourceLocationException.
        if (!id.matches("[a-z0-9_.-]*:[a-z0-9_./-]*")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in " + id);
    }

    @Override
    public String toString() { return id; }
}
