/*
 * Scope attachment item that passes the SCOPE attachment type and the given gun item to
 * AttachmentItem, and keeps a Magnification level it exposes both as the enum value and as that
 * value's scaled float factor.
 */
package com.evravan.nmcguns.items.firearms.misc;

import com.evravan.nmcguns.items.firearms.attachment.AttachmentItem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ScopeItem extends AttachmentItem {

    private final Magnification magnification;

    public ScopeItem(Magnification magnification, Item gun) {
        super(AttachmentTypes.SCOPE, gun);
        this.magnification = magnification;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
        return super.m_6880_(stack, playerIn, target, hand);
    }

    public Magnification getMagnification() {
        return this.magnification;
    }

    /**
     * Returns the already scaled factor, not the raw level: X4 gives 0.15 × 5 = 0.75.
     */
    public float getMagnificationFactor() {
        return this.magnification.magnification;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player playerIn, InteractionHand handIn) {
        return super.m_7203_(world, playerIn, handIn);
    }

    public enum Magnification {

        /**
         * Constructor arguments are raw levels, not the name suffixes: X1 passes 2, and X0 passes
         * 0, so its factor is 0.
         */
        X0(0), X1(2), X2(3), X3(4), X4(5), X6(6), X8(8), X10(10);

        public final float magnification;
        private final boolean lowSensitivity;

        Magnification(float magnification) {
            // Taken from the raw level before scaling: X6, X8 and X10 get true, while X4, with raw
            // level 5, gets false.
            this.lowSensitivity = magnification >= 6;
            this.magnification = .15f * magnification;
        }

        public boolean lowSensitivity() {
            return this.lowSensitivity;
        }
    }
}
