// Plain stand-in of Minecraft's net.minecraft.world.item.TooltipFlag (host class, not the game's code).
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean m_7050_(); // isAdvanced

    enum Default implements TooltipFlag {
        NORMAL(false),
        ADVANCED(true);

        private final boolean advanced;

        Default(boolean advanced) {
            this.advanced = advanced;
        }

        @Override
        public boolean m_7050_() {
            return advanced;
        }
    }
}
