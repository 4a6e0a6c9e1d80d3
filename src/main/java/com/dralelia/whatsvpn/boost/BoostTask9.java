package com.dralelia.whatsvpn.boost;

/**
 * Empty BoostTask subclass, placed last in BoostManager's full tasks array.
 */
public class BoostTask9 extends BoostTask {

}
