// Plain stand-in of Minecraft's net.minecraft.client.resources.model.SimpleBakedModel (host class, not the game's code).
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

// A baked model holding its quads (unculled and per face).
public class SimpleBakedModel implements BakedModel {
    protected final List<BakedQuad> f_119480_; // unculledFaces
    protected final Map<Direction, List<BakedQuad>> f_119481_; // culledFaces
    protected final boolean f_119482_; // hasAmbientOcclusion
    protected final boolean f_119484_; // isGui3d
    protected final boolean f_119483_; // usesBlockLight
    protected final TextureAtlasSprite f_119485_; // particleIcon
    protected final ItemTransforms f_119486_; // transforms
    protected final ItemOverrides f_119487_; // overrides

    public SimpleBakedModel(List<BakedQuad> unculledFaces, Map<Direction, List<BakedQuad>> culledFaces, boolean ambientOcclusion,
            boolean usesBlockLight, boolean gui3d, TextureAtlasSprite particleIcon, ItemTransforms transforms, ItemOverrides overrides) {
        this.f_119480_ = unculledFaces;
        this.f_119481_ = culledFaces;
        this.f_119482_ = ambientOcclusion;
        this.f_119483_ = usesBlockLight;
        this.f_119484_ = gui3d;
        this.f_119485_ = particleIcon;
        this.f_119486_ = transforms;
        this.f_119487_ = overrides;
    }

    // an empty model (nothing loaded for it), with a particle sprite of the given name
    public static SimpleBakedModel empty(TextureAtlasSprite particleIcon) {
        return new SimpleBakedModel(new ArrayList<>(), new EnumMap<>(Direction.class), true, true, false, particleIcon,
                ItemTransforms.f_111786_, ItemOverrides.f_111734_);
    }

    // What stands in for an item model file (not read here): a flat 16x16 layer, front and back, 1 pixel thick
    // around the middle (z 7.5..8.5 pixels).
    public static SimpleBakedModel flatItem(TextureAtlasSprite sprite) {
        float z0 = 7.5F / 16.0F;
        float z1 = 8.5F / 16.0F;
        List<BakedQuad> quads = new ArrayList<>();
        quads.add(BakedQuad.of(new float[][] {{0, 1, z0}, {1, 1, z0}, {1, 0, z0}, {0, 0, z0}}, Direction.NORTH, sprite));
        quads.add(BakedQuad.of(new float[][] {{0, 1, z1}, {0, 0, z1}, {1, 0, z1}, {1, 1, z1}}, Direction.SOUTH, sprite));
        return new SimpleBakedModel(quads, new EnumMap<>(Direction.class), true, false, false, sprite, ItemTransforms.f_111786_,
                ItemOverrides.f_111734_);
    }

    // What stands in for a block model file (not read here): a full cube, one quad per face (culled by that face).
    public static SimpleBakedModel cube(TextureAtlasSprite sprite) {
        Map<Direction, List<BakedQuad>> faces = new EnumMap<>(Direction.class);
        faces.put(Direction.DOWN, List.of(BakedQuad.of(new float[][] {{0, 0, 1}, {0, 0, 0}, {1, 0, 0}, {1, 0, 1}}, Direction.DOWN, sprite)));
        faces.put(Direction.UP, List.of(BakedQuad.of(new float[][] {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}}, Direction.UP, sprite)));
        faces.put(Direction.NORTH, List.of(BakedQuad.of(new float[][] {{1, 1, 0}, {1, 0, 0}, {0, 0, 0}, {0, 1, 0}}, Direction.NORTH, sprite)));
        faces.put(Direction.SOUTH, List.of(BakedQuad.of(new float[][] {{0, 1, 1}, {0, 0, 1}, {1, 0, 1}, {1, 1, 1}}, Direction.SOUTH, sprite)));
        faces.put(Direction.WEST, List.of(BakedQuad.of(new float[][] {{0, 1, 0}, {0, 0, 0}, {0, 0, 1}, {0, 1, 1}}, Direction.WEST, sprite)));
        faces.put(Direction.EAST, List.of(BakedQuad.of(new float[][] {{1, 1, 1}, {1, 0, 1}, {1, 0, 0}, {1, 1, 0}}, Direction.EAST, sprite)));
        return new SimpleBakedModel(new ArrayList<>(), faces, true, true, true, sprite, ItemTransforms.f_111786_, ItemOverrides.f_111734_);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        return side == null ? f_119480_ : f_119481_.getOrDefault(side, List.of());
    }

    @Override
    public boolean m_7541_() {
        return f_119482_;
    }

    @Override
    public boolean m_7539_() {
        return f_119484_;
    }

    @Override
    public boolean m_7547_() {
        return f_119483_;
    }

    @Override
    public boolean m_7521_() {
        return false;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return f_119485_;
    }

    @Override
    public ItemTransforms m_7442_() {
        return f_119486_;
    }

    @Override
    public ItemOverrides m_7343_() {
        return f_119487_;
    }
}
