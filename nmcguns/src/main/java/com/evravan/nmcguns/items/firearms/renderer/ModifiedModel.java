/*
 * Base for BakedModel wrappers that pass most rendering queries to a wrapped origin model while
 * subclasses add or reshape quads. Subclasses gather extra geometry with get and merge, which copy
 * quads from other models so that edits made through the modify callback, such as translateQuad,
 * act on the copies. getPerspectiveInBetween blends a Perspective for a tick from a tick-indexed
 * Animation list and fills gaps in that list in place. getTransformationMatrix builds a
 * Transformation from optional rotation, translation and scale vectors.
 */
package com.evravan.nmcguns.items.firearms.renderer;

import com.evravan.nmcguns.items.firearms.renderer.guns.Animation;
import com.evravan.nmcguns.items.firearms.renderer.guns.Perspective;
import com.mojang.math.Transformation;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.model.TransformationHelper;

public abstract class ModifiedModel implements BakedModel {
   /**
    * Wrapped model that the query methods below forward to.
    */
   protected BakedModel origin;
   /**
    * Stack, level and entity this model was built for, kept for subclasses; world and entity may
    * be null.
    */
   protected ItemStack stack;
   protected ClientLevel world;
   protected LivingEntity entity;

   public ModifiedModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
      this.origin = origin;
      this.stack = stack;
      this.world = world;
      this.entity = entity;
   }

   public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
      return this.origin.m_6840_(state, side, rand);
   }

   public boolean m_7541_() {
      return this.origin.m_7541_();
   }

   public boolean m_7539_() {
      return this.origin.m_7539_();
   }

   /**
    * Answers false itself rather than asking origin.
    */
   public boolean m_7547_() {
      return false;
   }

   public boolean m_7521_() {
      return this.origin.m_7521_();
   }

   public TextureAtlasSprite m_6160_() {
      return this.origin.m_6160_();
   }

   public ItemOverrides m_7343_() {
      return null;
   }

   // Shifts every vertex of the quad along one axis by amount / 16 blocks.
   protected void translateQuad(BakedQuad quad, Direction direction, float amount) {
      // For vertical shifts the direction is reversed when the client option f_92127_ equals
      // HumanoidArm.LEFT, so UP moves the quad the other way for that setting.
      if (direction.m_122434_() == Direction.Axis.Y && Minecraft.m_91087_().f_91066_.f_92127_ == HumanoidArm.LEFT) {
         direction = direction.m_122424_();
      }

      int[] vertex = quad.m_111303_();
      amount /= 16.0F;
      int index = 0;
      // The default branch covers NORTH and SOUTH. index picks the component inside a vertex (0, 1
      // or 2), and the sign flips for NORTH, WEST and DOWN, so WEST with amount 2 becomes -0.125.
      switch(direction) {
         default:
            index = 2;
            if (direction == Direction.NORTH) {
               amount = -amount;
            }
            break;
         case EAST:
         case WEST:
            index = 0;
            if (direction == Direction.WEST) {
               amount = -amount;
            }
            break;
         case UP:
         case DOWN:
            index = 1;
            if (direction == Direction.DOWN) {
               amount = -amount;
            }
      }

      // The vertex data holds four vertices of equal size.
      int stride = vertex.length / 4;

      // Touches one component per vertex: with 32 ints the stride is 8, and an EAST shift edits
      // ints 0, 8, 16 and 24. The ints hold raw float bits, so each value is decoded, shifted and
      // re-encoded instead of being added as an int.
      for(; index < vertex.length; index += stride) {
         vertex[index] = Float.floatToRawIntBits(Float.intBitsToFloat(vertex[index]) + amount);
      }
   }

   protected void merge(List<BakedQuad> quads, ModelResourceLocation rel, BlockState state, Random random) {
      // Same as the five-argument form with a callback that does nothing.
      this.merge(quads, rel, state, random, quad -> {
      });
   }

   protected void merge(List<BakedQuad> quads, ModelResourceLocation rel, BlockState state, Random random, Consumer<BakedQuad> modify) {
      // Appends to the caller's list, so that list itself is changed.
      quads.addAll(this.get(rel, state, random, modify));
   }

   protected ArrayList<BakedQuad> get(ModelResourceLocation rel) {
      // Requests the quads with null state and null random.
      return this.get(rel, null, null);
   }

   protected ArrayList<BakedQuad> get(ModelResourceLocation rel, BlockState state, Random random) {
      return this.get(rel, state, random, quad -> {
      });
   }

   protected ArrayList<BakedQuad> get(ModelResourceLocation rel, BlockState state, Random random, Consumer<BakedQuad> modify) {
      // Fetches the BakedModel for rel from the client through m_91304_().m_119422_.
      BakedModel newModel = Minecraft.m_91087_().m_91304_().m_119422_(rel);
      ArrayList<BakedQuad> quads = new ArrayList<>();

      // Only the quads returned for a null side argument are copied.
      for(BakedQuad quad : newModel.m_6840_(state, null, random)) {
         // Cloning the vertex array means the modify callback edits this copy, not the array the
         // source quad handed out.
         BakedQuad newQuad = new BakedQuad(quad.m_111303_().clone(), quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), quad.m_111307_());
         modify.accept(newQuad);
         quads.add(newQuad);
      }

      return quads;
   }

   public static Perspective getPerspectiveInBetween(List<Animation> animations, int currentTicks) {
      // Takes the partial tick from the client's m_91296_.
      return getPerspectiveInBetween(animations, currentTicks, Minecraft.m_91087_().m_91296_());
   }

   public static Perspective getPerspectiveInBetween(List<Animation> animations, int currentTicks, float partialTicks) {
      // -1 acts as a sentinel: it re-enters the two-argument overload, which supplies the client's
      // partial tick.
      if (partialTicks == -1.0F) {
         return getPerspectiveInBetween(animations, currentTicks);
      } else {
         // Keeps lookups within 0 to size - 1, so currentTicks 0 reads position 0 for both frames.
         Function<Integer, Integer> clampIndex = index -> Math.max(Math.min(index, animations.size() - 1), 0);
         // The list must be non-empty because get(size - 1) throws on an empty list; its last
         // entry is taken as the final frame.
         Animation last = animations.get(animations.size() - 1);
         // An exact hit on the final tick returns that frame without blending.
         if (currentTicks == last.targetTicks) {
            return last.target;
         } else {
            // Fills in missing ticks with interpolated frames so each tick has its own entry.
            if (animations.size() <= last.targetTicks) {
               // Runs only while the list is shorter than one entry per tick. For ticks [0, 3],
               // i=1 finds 3, inserts tick 1 blended from 0 toward 3 and sorts to [0, 1, 3]; i=2
               // then inserts tick 2 to give [0, 1, 2, 3], and later calls skip this step.
               for(int i = 0; i < last.targetTicks; ++i) {
                  if (animations.get(i).targetTicks != i) {
                     Animation prev = animations.get(Math.max(i - 1, 0));
                     Animation current = animations.get(i);
                     animations.add(new Animation(i, prev.getPerspectiveInBetween(current, i)));
                     animations.sort(Comparator.comparingInt(anim -> anim.targetTicks));
                  }
               }
            }

            // Blends the frame for tick - 1 toward the frame for the current tick by partialTicks;
            // currentTicks 2 reads positions 1 and 2.
            return animations.get(clampIndex.apply(currentTicks - 1)).target.getPerspectivePartial(animations.get(clampIndex.apply(currentTicks)).target, partialTicks);
         }
      }
   }

   protected Transformation getTransformationMatrix(@Nullable Vector3f rotation, @Nullable Vector3f translation, @Nullable Vector3f scale) {
      if (translation != null) {
         // The calls on translation and scale return nothing used here, so they act on the
         // caller's vectors, passing 0.0625 and then the bounds -5 and 5.
         translation.m_122261_(0.0625F);
         translation.m_122242_(-5.0F, 5.0F);
      }

      if (scale != null) {
         // Scale gets the bounds -16 and 16 the same way.
         scale.m_122242_(-16.0F, 16.0F);
      }

      // The true argument marks the rotation angles as degrees.
      return new Transformation(translation, TransformationHelper.quatFromXYZ(rotation, true), scale, null);
   }

   /**
    * Builds an equal-component vector, so vector3f(0.5F) gives (0.5, 0.5, 0.5).
    */
   protected static Vector3f vector3f(float f) {
      return new Vector3f(f, f, f);
   }
}
