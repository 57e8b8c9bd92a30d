// Replacement for Towny (stubs/).
package com.palmergames.bukkit.towny.exceptions;

public class NotRegisteredException extends Exception {

    public NotRegisteredException(String message) {
        super(message);
    }
}
