// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

// A snapshot of a block, taken by Block.getState()
public class BlockState {

    private final BlockData data;

    public BlockState(BlockData data) {
        this.data = data;
    }

    public BlockData getBlockData() {
        return data;
    }
}
