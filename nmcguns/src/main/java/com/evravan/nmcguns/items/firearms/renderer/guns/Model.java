/*
 * Wraps an existing BakedModel, forwards quad, flag and particle queries to it, and swaps in a
 * per-stack model through its item overrides. When overrides are resolved for a stack whose item
 * is an ICustomModel, the ModelGetter builds a ModifiedModel from the incoming model, the stack,
 * the level and the entity. Other items keep the model they were given.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns;

import com.evravan.nmcguns.items.firearms.renderer.ICustomModel;
import com.evravan.nmcguns.items.firearms.renderer.ModifiedModel;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.EmptyModelData;

public class Model implements BakedModel {

    /**
     * This field is not final, unlike modelGetter, and every delegated query reads it at the
     * moment of the call.
     */
    protected BakedModel origin;
    protected final ModelGetter modelGetter;
    public Model (BakedModel origin, ModelGetter modelGetter) {
        this.origin = origin;
        this.modelGetter = modelGetter;
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        return this.origin.m_6840_(state, side, rand);
    }

    @Override
    public boolean m_7541_() {
        return this.origin.m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return this.origin.m_7539_();
    }

    @Override
    public boolean m_7547_() {
        return this.origin.m_7547_();
    }

    @Override
    public boolean m_7521_() {
        return this.origin.m_7521_();
    }

    /**
     * The particle sprite comes from Forge's getParticleIcon with empty model data, rather than
     * from the wrapped model's own m_6160_.
     */
    @Override
    public TextureAtlasSprite m_6160_() {
        return this.origin.getParticleIcon(EmptyModelData.INSTANCE);
    }

    /**
     * A new ItemOverrides object is created on every call, and it carries no state beyond the
     * captured modelGetter.
     */
    @Override
    public ItemOverrides m_7343_() {
        return new ItemOverrides () {
            @Override
            public BakedModel m_173464_ (BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity, int seed) {
                if (!(stack.m_41720_() instanceof ICustomModel))
                    return origin;
                return modelGetter.getModel(origin, stack, world, entity);
            }
        };
    }

    public interface ModelGetter {
        /**
         * world and entity are passed straight through from the override call, where both are
         * marked nullable.
         */
        ModifiedModel getModel (BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity);
    }

}
