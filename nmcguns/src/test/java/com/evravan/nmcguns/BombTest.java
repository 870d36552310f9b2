/*
 * Tests the bombs, mine, EMP and remote detonator by placing, lighting and setting them off the
 * way a player does, through the place, ignite, use and press helpers, which aim the player's view
 * at a point and press the use key. Each test works in its own part of x 4000 to 4999, and bombs
 * are placed on a floor at Y - 1, so blasts from one test don't reach another. The lit helper
 * finds the falling entity a bomb becomes when lit and fails the test if none exists. Tests that
 * leave fuses burning tick on until they go off.
 */
package com.evravan.nmcguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evravan.nmcguns.blocks.bombs.ExtraPotentTNT;
import com.evravan.nmcguns.blocks.bombs.FallingBombEntity;
import com.evravan.nmcguns.blocks.bombs.GraveRobberTNTBlock;
import com.evravan.nmcguns.blocks.bombs.NeutronBomb;
import com.evravan.nmcguns.blocks.bombs.ProxyMine;
import com.evravan.nmcguns.client.PointToPointLightning;
import com.evravan.nmcguns.init.ModBlocks;
import com.evravan.nmcguns.init.ModItems;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/**
 * J20-J26: the bombs placed, lit and set off as a player does, and the remote detonator, in the x range 4000-4999.
 */
class BombTest extends GameTest {
    /**
     * The height of the player's feet and of every placed bomb; place lays the floor one below it.
     */
    private static final int Y = 61;

    @Test
    void fireProjectileRedstoneAndExplosionIgniteExplosives() {
        // A supplier, so each placement gets a stack of its own.
        Supplier<ItemStack> bomb = () -> new ItemStack(ModBlocks.EXTRA_POTENT_TNT_TIER_1.get());
        // chain: TNT lit beside the bomb blows up and lights it with a short fuse
        BlockPos chain = place(4000, -80, bomb.get());
        BlockPos tnt = place(4001, -80, new ItemStack(Items.f_41996_));
        hold(new ItemStack(Items.f_42258_));
        // The player lights the TNT from 2.5 blocks south and then stands 140 blocks further
        // south, out of the blast.
        use(4001.5, Y, -77.5, at(tnt, 0.25));
        stand(4000.5, Y, 60.5, 0, 0);
        // Ticks until the bomb's block is gone, for at most one TNT fuse, so the fuse is read
        // right after the TNT's blast lit the bomb.
        for (int i = 0; i <= TntBlock.FUSE && !game.level.m_8055_(chain).m_60795_(); i++) {
            game.tick(1);
        }
        int fuse = lit(chain).getFuse(); // 60 * (0.125 to 0.375), less the tick it was lit in
        assertTrue(fuse >= 6 && fuse <= 21, "fuse " + fuse);

        ItemStack flint = hold(new ItemStack(Items.f_42258_));
        // One use of flint and steel costs one point of durability, so the damage is 1; the two
        // fire charges below drop to one.
        ignite(place(4000, -50, bomb.get()), flint);
        assertEquals(1, flint.m_41773_());
        ItemStack charges = hold(new ItemStack(Items.FIRE_CHARGE, 2));
        ignite(place(4000, -20, bomb.get()), charges);
        assertEquals(1, charges.m_41613_());

        BlockPos shot = place(4000, 10, bomb.get());
        stand(4000.5, Y, 14.5, 180, 0); // a burning arrow shot north from the player's eyes
        Arrow arrow = new Arrow(game.level, game.player);
        arrow.m_20254_(5);
        arrow.m_6686_(0, -0.2, -1, 1.5F, 0);
        game.level.m_7967_(arrow);
        // Four ticks give the arrow time to cover the three or four blocks to the bomb; lit throws
        // if the bomb was not lit.
        game.tick(4);
        assertNotNull(lit(shot));

        BlockPos powered = place(4000, 40, bomb.get());
        // Powering the block east of the bomb lights it in the same step with the full 60-tick
        // fuse, and the bomb's block becomes air.
        game.level.m_46597_(powered.m_142082_(1, 0, 0), Blocks.f_50330_.m_49966_());
        assertEquals(60, lit(powered).getFuse());
        assertTrue(game.level.m_8055_(powered).m_60795_());
    }

    @Test
    void graveRobberFacesTheLookRotatesAndDigsItsBox() {
        // The bomb is placed from two blocks east while looking down at the floor, so it takes the
        // player's facing, west; a sneaking press of use with an empty hand then turns it to
        // north.
        BlockPos pos = new BlockPos(4200, Y, 50);
        game.level.m_46597_(pos.m_7495_(), Blocks.f_50069_.m_49966_());
        hold(new ItemStack(ModBlocks.GRAVE_ROBBER_TNT_TIER_4.get()));
        use(4202.5, Y, 50.5, at(pos.m_7495_(), 1)); // looking west
        assertEquals(Direction.WEST, game.level.m_8055_(pos).m_61143_(GraveRobberTNTBlock.FACING));
        hold(ItemStack.f_41583_);
        game.localPlayer.m_20260_(true);
        press();
        assertEquals(Direction.NORTH, game.level.m_8055_(pos).m_61143_(GraveRobberTNTBlock.FACING));

        // With the bomb facing north, the test expects the dug box to run from x -2 to 2, y 0 to 4
        // and z -1 to -20 of the bomb; in holds two corners inside it and out holds one position
        // just past a side: x 3, y 5 and z -21.
        BlockPos[] in = {pos.m_142082_(-2, 0, -20), pos.m_142082_(2, 4, -1)};
        BlockPos[] out = {pos.m_142082_(3, 0, -5), pos.m_142082_(0, 5, -5), pos.m_142082_(0, 0, -21)};
        for (BlockPos p : in) {
            game.level.m_46597_(p, Blocks.f_50080_.m_49966_());
        }
        for (BlockPos p : out) {
            game.level.m_46597_(p, Blocks.f_50080_.m_49966_());
        }
        // TNT inside the box, ten blocks north and one up: the test expects the digging to prime
        // it.
        BlockPos tnt = pos.m_142082_(0, 1, -10);
        game.level.m_46597_(tnt, Blocks.f_50077_.m_49966_());
        Zombie zombie = zombie(pos.m_123341_() + 2.5, pos.m_123343_() - 5.5); // wholly in the last dug row, x+2
        ignite(pos, hold(new ItemStack(Items.f_42258_)));
        // The 60-tick fuse plus one tick.
        game.tick(61);

        for (BlockPos p : in) {
            assertTrue(game.level.m_8055_(p).m_60795_(), p::toString);
        }
        for (BlockPos p : out) {
            assertSame(Blocks.f_50080_, game.level.m_8055_(p).m_60734_(), p::toString);
        }
        assertEquals(2, game.level.getAllEntities().stream()
                .filter(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == Items.f_41959_).count());
        assertTrue(game.level.getPrimedFuses().stream().anyMatch(f -> f.pos.equals(tnt)));
        // The zombie must be left with exactly 10 health.
        assertEquals(10.0F, zombie.m_21223_());
        game.tick(80); // the primed TNT goes off here, not in another test
    }

    @Test
    void extraPotentTntExplodesAsItsTierSays() {
        List<Supplier<? extends Block>> tiers = List.of(ModBlocks.EXTRA_POTENT_TNT_TIER_1, ModBlocks.EXTRA_POTENT_TNT_TIER_2,
                ModBlocks.EXTRA_POTENT_TNT_TIER_3, ModBlocks.EXTRA_POTENT_TNT_TIER_4);
        // One flint and steel lights all four bombs.
        ItemStack flint = new ItemStack(Items.f_42258_);
        // Tier index n from 0 to 3 gives power 8(n + 1); the block 7 + 8n west of the bomb is
        // inside that radius and must go, and the one 9 + 8n west is outside and must stay. For n
        // = 1, power 16: the block 15 west goes and the one 17 west stays. The block 2 east is
        // spared by tiers 1 to 3 and removed only by tier 4.
        for (int tier = 0; tier < 4; tier++) {
            BlockPos pos = place(4260 + 80 * tier, -40, new ItemStack(tiers.get(tier).get()));
            game.level.m_46597_(pos.m_142082_(2, 0, 0), Blocks.f_50080_.m_49966_());
            game.level.m_46597_(pos.m_142082_(-7 - 8 * tier, 0, 0), Blocks.f_50069_.m_49966_());
            game.level.m_46597_(pos.m_142082_(-9 - 8 * tier, 0, 0), Blocks.f_50069_.m_49966_());
            ignite(pos, hold(flint));
        }
        // The player stands south of all four bombs; 61 ticks cover the 60-tick fuse, and the test
        // expects the four blasts in the order the bombs were lit.
        stand(4300.5, Y, 60.5, 0, 0);
        int before = game.level.getExplosions().size();
        game.tick(61);

        List<Explosion> blasts = game.level.getExplosions().subList(before, game.level.getExplosions().size());
        assertEquals(4, blasts.size());
        for (int tier = 0; tier < 4; tier++) {
            BlockPos pos = new BlockPos(4260 + 80 * tier, Y, -40);
            Explosion blast = blasts.get(tier);
            assertTrue(blast instanceof ExtraPotentTNT.CustomExplosion);
            // The blast is centred on the block centre, as CustomExplosion adds 0.5 to each
            // coordinate of the position.
            assertEquals(Vec3.m_82512_(pos), blast.getPosition());
            assertEquals(8 * (tier + 1), blast.getRadius());
            assertTrue(game.level.m_8055_(pos.m_142082_(-7 - 8 * tier, 0, 0)).m_60795_());
            assertFalse(game.level.m_8055_(pos.m_142082_(-9 - 8 * tier, 0, 0)).m_60795_());
            assertEquals(tier == 3, game.level.m_8055_(pos.m_142082_(2, 0, 0)).m_60795_());
        }
    }

    @Test
    void neutronBombBoundByTheDetonatorThenDetonated() {
        // Using the detonator on the bomb binds it: BOUND becomes true and the state must report
        // 15.
        BlockPos pos = place(4900, 0, new ItemStack(ModBlocks.NEUTRON_BOMB.get()));
        hold(new ItemStack(ModItems.REMOTE_DETONATOR.get()));
        use(4900.5, Y, 2.5, at(pos, 0.2));
        BlockState bound = game.level.m_8055_(pos);
        assertTrue(bound.m_61143_(NeutronBomb.BOUND));
        assertEquals(15, bound.m_60791_());

        int before = game.level.getExplosions().size();
        // From 400 blocks west, looking straight up, one sneaking press of use sets the bound bomb
        // off in the same tick: one new blast of radius 40 at the block's corner, and the block is
        // gone.
        stand(4500.5, Y, 0.5, 0, -90);
        game.localPlayer.m_20260_(true);
        press();
        assertEquals(before + 1, game.level.getExplosions().size());
        Explosion blast = game.level.getExplosions().get(before);
        assertEquals(40.0F, blast.getRadius());
        assertEquals(new Vec3(4900, Y, 0), blast.getPosition());
        assertTrue(game.level.m_8055_(pos).m_60795_());
    }

    @Test
    void proximityMineArmsThenBlowsUpAMobForItsPlacerSparingTerrain() {
        BlockPos wall = new BlockPos(4600, Y, 0);
        game.level.m_46597_(wall, Blocks.f_50069_.m_49966_());
        hold(new ItemStack(ModBlocks.PROXY_MINE.get()));
        // The mine is placed on the east face of the block at x 4600, so it faces east; the 60
        // ticks after are the time it needs to arm.
        use(4602.5, Y, 0.5, new Vec3(4601, Y + 0.5, 0.5)); // its east face
        BlockPos mine = wall.m_142082_(1, 0, 0);
        assertEquals(Direction.EAST, game.level.m_8055_(mine).m_61143_(ProxyMine.FACING));
        stand(4600.5, Y, 60.5, 0, 0);
        game.tick(60);

        // With the rule in griefing off, the mine must still blow up, with the player who placed
        // it as the source of the damage, and the block it hangs on must survive.
        GameRules.BooleanValue griefing = game.level.m_46469_().m_46170_(GameRules.f_46132_);
        griefing.set(false);
        try {
            int before = game.level.getExplosions().size();
            zombie(4602.5, 0.5);
            // Ticks until a new explosion appears, for at most 200 ticks.
            for (int i = 0; i < 200 && game.level.getExplosions().size() == before; i++) {
                game.tick(1);
            }
            Explosion blast = game.level.getExplosions().get(before);
            assertEquals(4.0F, blast.getRadius());
            assertEquals(Vec3.m_82528_(mine), blast.getPosition());
            assertSame(game.player, blast.m_46077_().m_7639_());
            assertTrue(game.level.m_8055_(mine).m_60795_());
            assertSame(Blocks.f_50069_, game.level.m_8055_(wall).m_60734_());
        } finally {
            griefing.set(true);
        }
    }

    @Test
    void empPoweredHurtsEveryoneWithinTenAndDrawsBolts() {
        // The near zombie stands 8 blocks from the EMP and gets 100 health so the loss shows: 100
        // less 40 leaves 60. The far one, at 11 blocks, is out of the range of ten and keeps its
        // 20.
        BlockPos pos = place(4650, 0, new ItemStack(ModItems.EMP_BLOCK.get()));
        stand(4650.5, Y, 40.5, 0, 0);
        Zombie near = zombie(4650.5, 8.5);
        near.m_21051_(Attributes.f_22276_).m_22100_(100);
        near.m_21153_(100);
        Zombie far = zombie(4650.5, 11.5);
        int bolts = game.mc.f_91061_.getAdded().size();

        // Powering the EMP sets it off in the same step and adds exactly one lightning particle.
        game.level.m_46597_(pos.m_142082_(1, 0, 0), Blocks.f_50330_.m_49966_());
        assertEquals(60.0F, near.m_21223_());
        assertEquals(20.0F, far.m_21223_());
        assertTrue(game.level.m_8055_(pos).m_60795_());
        List<?> added = game.mc.f_91061_.getAdded();
        assertEquals(1, added.size() - bolts);
        assertTrue(added.get(added.size() - 1) instanceof PointToPointLightning);
        // A frame, two ticks and another frame: the southmost drawn vertex must move further
        // south, since the default fade draws more segments through the first half of the bolt's
        // life.
        game.frame();
        double first = boltReach();
        game.tick(2);
        game.frame();
        assertTrue(boltReach() > first, "the bolt grows towards the mob as the game ticks");
        PointToPointLightning bolt = (PointToPointLightning) added.get(added.size() - 1);
        // Ten ticks after the blast the bolt is still alive; one more tick ends its 10-tick
        // lifespan.
        game.tick(8);
        assertTrue(bolt.m_107276_(), "the bolt lives out its 10-tick fade");
        game.tick(1);
        assertFalse(bolt.m_107276_());
    }

    /** How far south the lightning drawn in the last frame reaches. */
    private static double boltReach() {
        // The largest z of any vertex drawn with the lightning render type; with no lightning
        // drawn it is negative infinity, so any drawn bolt exceeds it.
        return game.mc.m_91269_().m_110104_().getDrawn().stream().filter(d -> d.type() == PointToPointLightning.LIGHTNING)
                .flatMap(d -> d.vertices().stream()).mapToDouble(v -> v.z).max().orElse(Double.NEGATIVE_INFINITY);
    }

    @Test
    void remoteDetonatorBindsTwoBombsAndSetsBothOff() {
        BlockPos bomb = place(4750, -30, new ItemStack(ModBlocks.EXTRA_POTENT_TNT_TIER_1.get()));
        BlockPos tnt = place(4750, 30, new ItemStack(Items.f_41996_));
        ItemStack detonator = hold(new ItemStack(ModItems.REMOTE_DETONATOR.get()));
        int chat = game.player.getChatMessages().size();
        // Each use on a bomb binds it and adds one chat line naming the block; after binding, the
        // check at the end of this block must hold, and it must fail once the detonator has been
        // fired.
        use(4750.5, Y, -27.5, at(bomb, 0.25));
        use(4750.5, Y, 32.5, at(tnt, 0.25));
        List<String> lines = game.player.getChatMessages().subList(chat, chat + 2).stream().map(c -> c.getString()).toList();
        assertEquals(List.of("Detonator bound to Extra Potent TNT Tier 1",
                "Detonator bound to " + Blocks.f_50077_.m_49954_().getString()), lines);
        assertTrue(detonator.m_41790_());

        stand(4750.5, Y, 80.5, 0, -90);
        game.localPlayer.m_20260_(true);
        // One press sets off both bombs: the mod's bomb becomes a falling entity, while the TNT
        // gets a primed fuse and its block is removed.
        press();
        assertNotNull(lit(bomb));
        assertTrue(game.level.getPrimedFuses().stream().anyMatch(f -> f.pos.equals(tnt)));
        assertTrue(game.level.m_8055_(tnt).m_60795_());
        assertFalse(detonator.m_41790_());
        game.tick(80); // both go off here, not in another test
    }

    @Test
    void unarmedMinePlainBlockAndRedstoneDeafBombDoNothing() {
        int before = game.level.getExplosions().size();
        BlockPos plain = new BlockPos(4550, Y - 1, 0);
        game.level.m_46597_(plain, Blocks.f_50069_.m_49966_());
        ItemStack detonator = hold(new ItemStack(ModItems.REMOTE_DETONATOR.get()));
        int chat = game.player.getChatMessages().size();
        // A plain block can't be bound: the detonator's check stays false and no chat line is
        // added.
        use(4550.5, Y, 2.5, at(plain, 1));
        assertFalse(detonator.m_41790_());
        assertEquals(chat, game.player.getChatMessages().size());

        BlockPos neutron = place(4550, 50, new ItemStack(ModBlocks.NEUTRON_BOMB.get()));
        // The neutron bomb ignores redstone: with the powered block beside it, it stays in place.
        game.level.m_46597_(neutron.m_142082_(1, 0, 0), Blocks.f_50330_.m_49966_());
        assertTrue(game.level.m_8055_(neutron).m_60734_() instanceof NeutronBomb);

        BlockPos mine = place(4550, -50, new ItemStack(ModBlocks.PROXY_MINE.get()));
        zombie(4550.5, -49.5);
        // 59 ticks, one short of the 60 the armed-mine test waits, so this mine is still unarmed
        // while the zombie stands beside it.
        game.tick(59);
        assertTrue(game.level.m_8055_(mine).m_60734_() instanceof ProxyMine);
        assertEquals(before, game.level.getExplosions().size());
    }

    /** Puts a stone floor at (x, Y-1, z) and places the block item on it as the player does, from two blocks south. */
    private static BlockPos place(int x, int z, ItemStack stack) {
        // The block lands in the space above the floor, which is the position returned.
        BlockPos floor = new BlockPos(x, Y - 1, z);
        game.level.m_46597_(floor, Blocks.f_50069_.m_49966_());
        hold(stack);
        use(x + 0.5, Y, z + 2.5, at(floor, 1));
        return floor.m_7494_();
    }

    /** Uses the held flint and steel or fire charge on the bomb at pos from two blocks south: the bomb is lit. */
    private static void ignite(BlockPos pos, ItemStack lighter) {
        hold(lighter);
        // Aims at a point a quarter block above the bomb's base, from two blocks south; lit throws
        // if no lit bomb came from pos.
        use(pos.m_123341_() + 0.5, Y, pos.m_123343_() + 2.5, at(pos, 0.25));
        assertTrue(game.level.m_8055_(pos).m_60795_());
        lit(pos);
    }

    /** The player, feet at (x, y, z), looks at the point and presses the use key once. */
    private static void use(double x, double y, double z, Vec3 point) {
        // Yaw is atan2(-dx, dz) and pitch atan2(-dy, horizontal distance), measured from the eyes:
        // a point due west (dx -2, dz 0) gives yaw 90, and a point below the eyes gives a positive
        // pitch.
        Vec3 d = point.m_82546_(new Vec3(x, y + game.localPlayer.m_20192_(), z));
        stand(x, y, z, (float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)),
                (float) Math.toDegrees(Math.atan2(-d.f_82480_, Math.hypot(d.f_82479_, d.f_82481_))));
        press();
    }

    private static void press() {
        // Use is held for a single tick and then released, with no further ticks, so callers check
        // what happened in that one tick.
        game.mc.f_91066_.f_92095_.setDown(true);
        game.tick(1);
        game.mc.f_91066_.f_92095_.setDown(false);
    }

    /** The lit bomb that came from pos. */
    private static FallingBombEntity lit(BlockPos pos) {
        // Matched by the origin the entity records, not by its current position, since a lit bomb
        // may have moved; with no match it throws an AssertionError naming pos, so a call is
        // itself a check that the bomb was lit.
        return game.level.getAllEntities().stream().filter(e -> e instanceof FallingBombEntity b && b.getOrigin().equals(pos))
                .map(e -> (FallingBombEntity) e).findFirst().orElseThrow(() -> new AssertionError("not lit: " + pos));
    }

    private static Vec3 at(BlockPos pos, double dy) {
        // The centre of the block in x and z, dy above its base.
        return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + dy, pos.m_123343_() + 0.5);
    }

    private static Zombie zombie(double x, double z) {
        Zombie zombie = new Zombie(EntityType.f_20501_, game.level);
        // Feet at height Y, the level of the placed bombs.
        zombie.m_6034_(x, Y, z);
        game.level.m_7967_(zombie);
        return zombie;
    }
}
