// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;

public class FallingBlock extends Entity {

    private final BlockData blockData;
    private boolean hurtEntities = false;

    public FallingBlock(Location location, BlockData blockData) {
        super(EntityType.FALLING_BLOCK, location);
        this.blockData = blockData;
    }

    public BlockData getBlockData() {
        return blockData;
    }

    /**
     * Stored only; Bukkit's falling block would then damage entities it hits.
     */
    public void setHurtEntities(boolean hurtEntities) {
        this.hurtEntities = hurtEntities;
    }
}
