// Plain stand-in of Forge's net.minecraftforge.client.model.data.EmptyModelData (host class, not Forge's code).
package net.minecraftforge.client.model.data;

public enum EmptyModelData implements IModelData {
    INSTANCE;

    @Override
    public boolean hasProperty(Object prop) {
        return false;
    }

    @Override
    public Object getData(Object prop) {
        return null;
    }
}
