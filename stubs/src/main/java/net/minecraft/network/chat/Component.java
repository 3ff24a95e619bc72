// Stand-in for Minecraft: the console has no styles.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text) {
    public static Component m_237113_(String text) { return new Component(text); }

    public Component m_130940_(ChatFormatting format) { return this; }

    public Component m_130944_(ChatFormatting... formats) { return this; }
}
