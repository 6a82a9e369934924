// Plain stand-in, not Minecraft's code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Monster extends LivingEntity {

    public Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Attributes are defined in the constructor here; Minecraft gets them from a registered
        // attribute supplier.
        defineAttribute(Attributes.MOVEMENT_SPEED, 0.25);
        defineAttribute(Attributes.ATTACK_DAMAGE, 3.0);
        defineAttribute(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    public String toString() {
        return super.toString() + String.format(" speed %.2f damage %.1f follow-range %.1f",
                getAttribute(Attributes.MOVEMENT_SPEED).getValue(), getAttribute(Attributes.ATTACK_DAMAGE).getValue(),
                getAttribute(Attributes.FOLLOW_RANGE).getValue());
    }
}
