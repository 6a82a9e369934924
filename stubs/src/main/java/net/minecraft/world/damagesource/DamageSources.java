// Plain stand-in, not Minecraft's code.
package net.minecraft.world.damagesource;

public class DamageSources {
    private final DamageSource freeze = new DamageSource("freeze");
    private final DamageSource generic = new DamageSource("generic");

    public DamageSource freeze() {
        return freeze;
    }

    public DamageSource generic() {
        return generic;
    }
}
