// Plain stand-in of Minecraft's net.minecraft.world.item.ShieldItem (host class, not the game's code).
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Unlike the game, use does not start blocking.
     */
    @Override
    public UseAnim m_6164_(ItemStack stack) { // getUseAnimation
        return UseAnim.BLOCK;
    }

}
