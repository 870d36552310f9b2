// Plain stand-in of Minecraft's net.minecraft.world.level.GameType (host class, not the game's code).
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL(0, "survival"), CREATIVE(1, "creative"), ADVENTURE(2, "adventure"), SPECTATOR(3, "spectator");

    private final int id;
    private final String name;

    GameType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    // getId
    public int m_46392_() {
        return id;
    }

    // getName
    public String m_46405_() {
        return name;
    }

    // isCreative
    public boolean m_46408_() {
        return this == CREATIVE;
    }

    // isSurvival
    public boolean m_46409_() {
        return this == SURVIVAL || this == ADVENTURE;
    }
}
