/*
 * Adds no members of its own; it is GameServicesHandler under a separate type name.
 */
package com.sellelia.zombie.handlers;

public interface AmazonGameServicesHandler extends GameServicesHandler{

}
