// Plain stand-in of Minecraft's net.minecraft.world.item.CreativeModeTab (host class, not the game's code).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;


public abstract class CreativeModeTab {
    /** Every tab made, in order. */
    public static final List<CreativeModeTab> TABS = new ArrayList<>();
    public static final CreativeModeTab f_40754_ = new CreativeModeTab("search") { // TAB_SEARCH
        @Override
        public ItemStack m_6976_() {
            // The game's search tab shows a compass.
            return ItemStack.f_41583_;
        }
    };

    private final String langId;
    private ItemStack iconItemStack;

    public CreativeModeTab(String label) {
        this.langId = label;
        TABS.add(this);
    }

    public String getRecipeFolderName() {
        return langId;
    }

    public abstract ItemStack m_6976_(); // makeIcon
}
