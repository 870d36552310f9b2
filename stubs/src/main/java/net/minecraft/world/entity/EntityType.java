// Plain stand-in of Minecraft's net.minecraft.world.entity.EntityType (host class, not the game's code).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    // The vanilla types the mod names (f_20456_.. are the mobs of its headshot set; their registry
    // names here are just their field names). Those without a stand-in class have no factory.
    public static final EntityType<ArmorStand> f_20529_ = vanilla("armor_stand", ArmorStand::new, MobCategory.MISC, 0.5F, 1.975F); // ARMOR_STAND
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F); // ITEM
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F); // ZOMBIE
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Arrow::new, MobCategory.MISC, 0.5F, 0.5F); // ARROW (the mod names none)
    public static final EntityType<Player> f_20532_ = vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F); // PLAYER
    public static final EntityType<Mob> f_20456_ = vanillaMob("f_20456_");
    public static final EntityType<Mob> f_20458_ = vanillaMob("f_20458_");
    public static final EntityType<Mob> f_20459_ = vanillaMob("f_20459_");
    public static final EntityType<Mob> f_20460_ = vanillaMob("f_20460_");
    public static final EntityType<Mob> f_20481_ = vanillaMob("f_20481_");
    public static final EntityType<Mob> f_20492_ = vanillaMob("f_20492_");
    public static final EntityType<Mob> f_20493_ = vanillaMob("f_20493_");
    public static final EntityType<Mob> f_20494_ = vanillaMob("f_20494_");
    public static final EntityType<Mob> f_20495_ = vanillaMob("f_20495_");
    public static final EntityType<Mob> f_20497_ = vanillaMob("f_20497_");
    public static final EntityType<Mob> f_20500_ = vanillaMob("f_20500_");
    public static final EntityType<Mob> f_20513_ = vanillaMob("f_20513_");
    public static final EntityType<Mob> f_20524_ = vanillaMob("f_20524_");
    public static final EntityType<Mob> f_20528_ = vanillaMob("f_20528_");
    public static final EntityType<Mob> f_20530_ = vanillaMob("f_20530_");
    public static final EntityType<Mob> f_20531_ = vanillaMob("f_20531_");
    public static final EntityType<Mob> f_20551_ = vanillaMob("f_20551_");
    public static final EntityType<Mob> f_20558_ = vanillaMob("f_20558_");
    public static final EntityType<Mob> f_20562_ = vanillaMob("f_20562_");
    public static final EntityType<Mob> f_20566_ = vanillaMob("f_20566_");
    public static final EntityType<Mob> f_20568_ = vanillaMob("f_20568_");

    // The type parameter is left raw so a factory's result type alone decides T (RocketEntity::new).
    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType type, Level level); // create
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final boolean receiveVelocityUpdates;
    @Nullable
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune,
            int clientTrackingRange, int updateInterval, boolean receiveVelocityUpdates) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.receiveVelocityUpdates = receiveVelocityUpdates;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, @Nullable EntityFactory<T> factory, MobCategory category, float w, float h) {
        // Every vanilla type here gets tracking range 8 and update interval 3, while Minecraft
        // sets these per type, such as items at range 6 with interval 20.
        EntityType<T> type = new EntityType<>(factory, category, EntityDimensions.m_20395_(w, h), false, 8, 3, true);
        type.setRegistryName(new ResourceLocation("minecraft", name));
        return type;
    }

    private static EntityType<Mob> vanillaMob(String name) {
        // All these mobs share one 0.6 by 1.95 size and have no factory, while Minecraft gives
        // each its own size and constructor.
        return vanilla(name, null, MobCategory.MONSTER, 0.6F, 1.95F);
    }

    public EntityDimensions m_20680_() { // getDimensions
        return dimensions;
    }

    public boolean m_20672_() { // fireImmune
        return fireImmune;
    }

    @Override
    public String toString() {
        return "EntityType[" + getRegistryName() + "]";
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private boolean receiveVelocityUpdates = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20702_(int range) { // clientTrackingRange
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            this.receiveVelocityUpdates = value;
            return this;
        }

        /**
         * The id is ignored here; Minecraft uses it to look up a data-fixer type for saving.
         */
        public EntityType<T> m_20712_(String id) { // build
            return new EntityType<>(factory, category, dimensions, fireImmune, clientTrackingRange, updateInterval, receiveVelocityUpdates);
        }
    }
}
