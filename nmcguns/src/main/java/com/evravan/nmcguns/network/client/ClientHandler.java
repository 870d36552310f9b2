/*
 * Wraps a packet in a DistExecutor.SafeRunnable so that client-only handling can be passed to
 * DistExecutor. run forwards the stored packet to the subclass's handle.
 */
package com.evravan.nmcguns.network.client;

import com.evravan.nmcguns.network.SimplePacket;

import net.minecraftforge.fml.DistExecutor;

public abstract class ClientHandler<T extends SimplePacket> implements DistExecutor.SafeRunnable {
    private final T packet;

    public ClientHandler(T packet) {
        this.packet = packet;
    }

    @Override
    public void run() {
        handle(this.packet);
    }

    protected abstract void handle(T packet);
}
