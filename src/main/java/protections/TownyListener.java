/*
 * Cancels any giblet event whose hit entity stands on a block claimed by a Towny town, leaving
 * events in unclaimed areas untouched.
 */
package protections;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.WorldCoord;

import events.EntityGibletEvent;

import main.splosion;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TownyListener implements Listener{

	public TownyListener(splosion plugin){ }
	
	@EventHandler
	public void onEntityGibletEvent(EntityGibletEvent e) {
		Entity entity = e.getHitEntity();
		try {
			// Maps the entity's location to its Towny block, then to that block's town; either
			// lookup can throw before cancellation is reached.
			Town town = WorldCoord.parseWorldCoord(entity.getLocation()).getTownBlock().getTown();
			if (town != null) {
				e.setCancelled(true);
			}
		} catch (NotRegisteredException ex) {
			// Location is not claimed by a town, so the event goes ahead
		}
	}
	
}
