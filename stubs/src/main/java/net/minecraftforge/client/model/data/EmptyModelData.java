// Plain stand-in of Forge's net.minecraftforge.client.model.data.EmptyModelData (host class, not Forge's code).
package net.minecraftforge.client.model.data;

public enum EmptyModelData implements IModelData {
    INSTANCE;
}
