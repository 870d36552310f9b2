/*
 * Base for per-stack gun models. The constructor snapshots the stack's fire, reload, aiming and
 * melee values from its tag and, for every item except flamethrowers, the items in four attachment
 * slots. modifyPerspective adjusts rotation, translation and scale for the current hand, and
 * transformAndGet pushes the resulting transformation onto a pose stack. Hand choice follows the
 * client's main-arm option, so the same model switches between the left and right first-person
 * transforms.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.gun.FlamethrowerItem;
import com.evravan.nmcguns.items.firearms.renderer.ModifiedModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Transformation;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public abstract class ModifiedGunModel extends ModifiedModel {

    /**
     * Holds the stored fireCounter divided by twenty with integer division, so 45 gives 2 and
     * anything from 0 to 19 gives 0.
     */
    protected int fire;
    protected int reload;
    public static final Random RAND = new Random();
    protected int melee;
    protected boolean aiming;
    /**
     * Stays null for flamethrower stacks; otherwise it has exactly four entries, one for each
     * handler slot from 0 to 3.
     */
    protected Item[] attachments;
    // Ensures a missing item handler capability is only reported once
    private static boolean capabilityErrorReported = false;

    public ModifiedGunModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
        super(origin, stack, world, entity);
        CompoundTag compound = stack.m_41784_();
        this.fire = compound.m_128451_("fireCounter") / 20;
        this.reload = compound.m_128451_("reload");
        this.aiming = compound.m_128471_("aiming");
        this.melee = compound.m_128451_("melee");
        IItemHandler cap = null;
        if (!(stack.m_41720_() instanceof FlamethrowerItem)) {
            try {
                // orElseThrow turns a missing capability into an exception, so one catch handles
                // both failures, and cap stays null.
                cap = stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElseThrow(NullPointerException::new);
            } catch (Exception e) {
                // The flag is static, so only the first failing stack across all instances is
                // printed.
                if (!ModifiedGunModel.capabilityErrorReported) {
                    System.out.println(stack);
                    ModifiedGunModel.capabilityErrorReported = true;
                }
            }
            this.attachments = new Item[4];
            for (int i = 0; i < 4; i++)
                this.attachments[i] = (cap == null) ? Items.f_41852_ : cap.getStackInSlot(i).m_41720_();
        }
    }


    /**
     * Returns the keyframes that modifyPerspective reads at tick this.reload whenever the reload
     * value is nonzero.
     */
    protected abstract ArrayList<Animation> getReloadAnimation ();

    protected BakedModel transformAndGet (Vector3f rotation, Vector3f translation, Vector3f scale, PoseStack mat) {
        // For left-handed players both vectors are multiplied by 1, which leaves them unchanged.
        boolean leftHanded = Minecraft.m_91087_().f_91066_.f_92127_ == HumanoidArm.LEFT;
        if (leftHanded) {
            rotation.m_122263_(1, 1, 1);
            translation.m_122263_(1, 1, 1);
        }
        // An identity transformation is not pushed, which leaves mat untouched. Either way, the
        // method returns this model itself.
        Transformation transformationMatrix = getTransformationMatrix(rotation, translation, scale);
        if (!transformationMatrix.isIdentity())
            transformationMatrix.push(mat);
        return this;
    }

    /**
     * When the main arm is LEFT, the main hand uses the first-person left-hand transform; any
     * other value maps it to the right hand.
     */
    protected ItemTransforms.TransformType getMainHandType() {
        return Minecraft.m_91087_().f_91066_.f_92127_ ==
                HumanoidArm.LEFT ? ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND : ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND;
    }

    /**
     * This mirrors getMainHandType: the off hand uses the left-hand transform only when the main
     * arm is RIGHT.
     */
    protected ItemTransforms.TransformType getOffHandType() {
        return Minecraft.m_91087_().f_91066_.f_92127_ ==
                HumanoidArm.RIGHT ? ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND : ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND;
    }

    protected boolean mainHandNotDualWield(ItemTransforms.TransformType type) {
        // This reads the entity's m_21206_ stack, so entity must be non-null when the method is
        // called.
        return type == getMainHandType() && !ModifiedGunModel.isDualWielding(this.stack, this.entity.m_21206_());
    }

    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        modifyPerspective(rotation, translation, scale, type, true);
    }
    /**
     * Only the main-hand transform is changed, plus the off-hand transform for items that
     * canDualWield. A nonzero reload takes priority over the fire tilt.
     */
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type, boolean shouldTiltDefault) {
        if (type == getMainHandType() ||
                (FirearmItem.canDualWield(this.stack) && type == getOffHandType())) {
            if (this.reload != 0) {
                Perspective perspective = getPerspectiveInBetween(getReloadAnimation(), this.reload);
                rotation.set(perspective.getRotation());
                translation.set(perspective.getTranslation());
                scale.set(perspective.getScale());
            } else if (this.fire > 0 && shouldTiltDefault && this.stack.m_41720_() instanceof FirearmItem && ((float) this.fire * 20) > ((FirearmItem) this.stack.m_41720_()).getFireRate() - 40) {
                // Fixed values, 2.75 on the first rotation component and 1.15 on the third
                // translation component, are applied to the caller's vectors through m_122272_.
                rotation.m_122272_(2.75f, 0.0f, 0.0f);
                translation.m_122272_(0.0f, 0.0f, 1.15f);
            }
        }
    }

    protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
    }

    /**
     * Both stacks must hold a FirearmItem and their dualWield values must be equal under ==; every
     * other combination returns false.
     */
    protected static boolean isDualWielding(ItemStack main, ItemStack off) {
        if (main.m_41720_() instanceof FirearmItem && off.m_41720_() instanceof FirearmItem)
            return ((FirearmItem) main.m_41720_()).dualWield == ((FirearmItem) off.m_41720_()).dualWield;
        return false;
    }
}
