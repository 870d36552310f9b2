/*
 * Declares the mod's entity types in a deferred register under the "nmcguns" namespace, so each
 * type is built only when that register runs its suppliers. The two rocket types go through the
 * nested builder, which stores a factory, category, tracking range and size and turns them into an
 * EntityType inside the supplier. The two falling-bomb types go through register, which wraps an
 * EntityType.Builder that is already configured. Both paths end in m_20712_ with the entity's
 * name.
 */
package com.evravan.nmcguns.init;

import com.evravan.nmcguns.blocks.bombs.FallingBombEntity;
import com.evravan.nmcguns.items.firearms.entity.RocketEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes 
{
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "nmcguns");
	
    /**
     * Both rocket types share RocketEntity::new and a 1 by 1 flexible size and differ only in
     * registry name.
     */
    public static final RegistryObject<EntityType<RocketEntity>> RPG_7_ROCKET = DeferredEntityTypeBuilder
    		.create(RocketEntity::new, MobCategory.MISC)
            .size(1f, 1f)
            .build("rpg_7_rocket");
    
    public static final RegistryObject<EntityType<RocketEntity>> FGM_148_JAVELIN_ROCKET = DeferredEntityTypeBuilder
    		.create(RocketEntity::new, MobCategory.MISC)
    		.size(1f, 1f)
    		.build("fgm_148_javelin_rocket");
    
    /**
     * The key passed on is the full string "nmcguns:extra_potent_tnt", which register parses back
     * into a ResourceLocation.
     */
    public static final RegistryObject<EntityType<FallingBombEntity>> EXTRA_POTENT_TNT 
	= register(new ResourceLocation("nmcguns", "extra_potent_tnt").toString(), EntityType.Builder.<FallingBombEntity>m_20704_(FallingBombEntity::new, MobCategory.MISC) 
	.m_20699_(1f, 1f).setShouldReceiveVelocityUpdates(true));
	
	public static final RegistryObject<EntityType<FallingBombEntity>> GRAVE_ROBBER_TNT 
	= register(new ResourceLocation("nmcguns", "grave_robber_tnt").toString(), EntityType.Builder.<FallingBombEntity>m_20704_(FallingBombEntity::new, MobCategory.MISC) 
	.m_20699_(1f, 1f).setShouldReceiveVelocityUpdates(true));
	
	/**
	 * The key is parsed into a ResourceLocation and only its m_135815_ part names the registry
	 * entry, while the whole key string goes to m_20712_. The builder is captured by the supplier
	 * and used only when that supplier runs.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String key, EntityType.Builder<T> builder) 
	{
		return ENTITY_TYPES.register(new ResourceLocation(key).m_135815_(), () -> builder.m_20712_(key));
	}
	
	static class DeferredEntityTypeBuilder<T extends Entity> 
	{
		private final EntityType.EntityFactory<T> factory;
		private final MobCategory classification;
		
		/**
		 * These are the defaults when trackingRange or size is never called: a range of 5 and a
		 * 0.6 by 1.8 size built with m_20395_.
		 */
		private int trackingRange = 5;
		private EntityDimensions size = EntityDimensions.m_20395_(0.6F, 1.8F);
		
		private DeferredEntityTypeBuilder(EntityType.EntityFactory<T> factoryIn, MobCategory classificationIn) 
		{
			this.factory = factoryIn;
			this.classification = classificationIn;
		}
		
		public static <T extends Entity> DeferredEntityTypeBuilder<T> create(EntityType.EntityFactory<T> factoryIn, MobCategory classificationIn) 
		{
			return new DeferredEntityTypeBuilder<>(factoryIn, classificationIn);
		}
		
		public static <T extends Entity> DeferredEntityTypeBuilder<T> create(MobCategory classificationIn) 
		{
			return new DeferredEntityTypeBuilder<>((type, world) -> null, classificationIn);
		}

		/**
		 * Has a flexible size (alias for {@link #size(float, float, boolean)} with {@code true})
		 */
		public DeferredEntityTypeBuilder<T> size(float width, float height) 
		{
			return size(width, height, true);
		}
		
		/**
		 * A flexible value of true picks m_20395_ and false picks m_20398_; either one replaces
		 * any earlier size.
		 */
		public DeferredEntityTypeBuilder<T> size(float width, float height, boolean flexible) 
		{
			if (flexible) 
			{
				size = EntityDimensions.m_20395_(width, height);
			}
			else 
			{
				size = EntityDimensions.m_20398_(width, height);
			}
			
			return this;
		}
	
		public DeferredEntityTypeBuilder<T> trackingRange(int range) 
		{
			this.trackingRange = range;
			return this;
		}
	
		public RegistryObject<EntityType<T>> build(String name) 
		{
			// trackingRange and size are read when the supplier runs, not when build is called, so
			// the builder's values at that moment are the ones used.
			return ENTITY_TYPES.register(new ResourceLocation(name).m_135815_(), () -> {
				EntityType.Builder<T> builder = EntityType.Builder.m_20704_(factory, classification);
				builder.m_20702_(trackingRange);
				builder.m_20699_(size.f_20377_, size.f_20378_);
				return builder.m_20712_(name);
			});
		}
	}
}
