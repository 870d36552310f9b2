// Plain stand-in of Minecraft's net.minecraft.world.level.material.Material (host class, not the game's code).
package net.minecraft.world.level.material;

/**
 * Drops the flammable argument, so nothing reports it, unlike Minecraft's Material, which answers
 * isFlammable.
 */
public final class Material {
    public static final Material AIR = new Material(false, false, true, false);
    public static final Material FIRE = new Material(false, false, true, true);
    public static final Material WATER = new Material(true, false, true, false);
    public static final Material STONE = new Material(false, true, false, false);
    public static final Material METAL = new Material(false, true, false, false);
    public static final Material EXPLOSIVE = new Material(false, true, false, true);

    private final boolean liquid;
    private final boolean solid;
    private final boolean replaceable;

    public Material(boolean liquid, boolean solid, boolean replaceable, boolean flammable) {
        this.liquid = liquid;
        this.solid = solid;
        this.replaceable = replaceable;
    }

    // blocksMotion (solid in this stand-in)
    public boolean m_76334_() {
        return solid;
    }

}
