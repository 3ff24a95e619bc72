// Stand-in for Minecraft.
package net.minecraft;

public enum ChatFormatting { AQUA, GREEN, YELLOW, RED, BOLD }
