// Plain stand-in of Minecraft's net.minecraft.client.resources.model.ModelResourceLocation (host class, not the game's code).
package net.minecraft.client.resources.model;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

// "namespace:path#variant"
public class ModelResourceLocation extends ResourceLocation {
    private final String f_119235_; // variant

    public ModelResourceLocation(String location) {
        this(split(location));
    }

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this(new String[] {location.m_135827_(), location.m_135815_(), variant});
    }

    private ModelResourceLocation(String[] parts) {
        super(parts[0], parts[1]);
        this.f_119235_ = parts[2].toLowerCase(Locale.ROOT);
    }

    private static String[] split(String location) {
        String variant = "";
        int hash = location.indexOf('#');
        String rest = location;
        if (hash >= 0) {
            variant = location.substring(hash + 1);
            rest = location.substring(0, hash);
        }
        String namespace = "minecraft";
        String path = rest;
        int colon = rest.indexOf(':');
        if (colon >= 0) {
            path = rest.substring(colon + 1);
            if (colon > 0) {
                namespace = rest.substring(0, colon);
            }
        }
        return new String[] {namespace, path, variant};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ModelResourceLocation m && super.equals(o) && f_119235_.equals(m.f_119235_);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + f_119235_.hashCode();
    }

    @Override
    public String toString() {
        return super.toString() + "#" + f_119235_;
    }
}
