// Plain stand-in of Minecraft's net.minecraft.client.renderer.ShaderInstance (host class, not the game's code).
package net.minecraft.client.renderer;

// A named shader program; nothing is compiled here.
public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ShaderInstance[" + name + "]";
    }
}
