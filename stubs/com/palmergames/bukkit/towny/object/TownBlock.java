// Replacement for Towny (stubs/).
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

// A claimed chunk
public class TownBlock {

    private final Town town;

    public TownBlock(Town town) {
        this.town = town;
    }

    public Town getTown() throws NotRegisteredException {
        if (town == null) {
            throw new NotRegisteredException("This TownBlock is not registered to a town.");
        }
        return town;
    }
}
