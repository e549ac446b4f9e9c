// Stand-in for Fabric's ModInitializer: the loader calls onInitialize of the mod's main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
