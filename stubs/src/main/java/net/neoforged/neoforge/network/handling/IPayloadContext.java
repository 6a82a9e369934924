// Plain stand-in, not NeoForge's code.
package net.neoforged.neoforge.network.handling;

@FunctionalInterface
public interface IPayloadContext {
    /**
     * Returns nothing here, unlike NeoForge's enqueueWork, which returns a CompletableFuture.
     */
    void enqueueWork(Runnable task);
}
