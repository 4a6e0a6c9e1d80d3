package com.dralelia.whatsvpn.boost;

/**
 * Empty BoostTask subclass, listed only in BoostManager's full tasks array.
 */
public class BoostTask1 extends BoostTask {

}
