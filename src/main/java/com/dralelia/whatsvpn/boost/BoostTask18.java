package com.dralelia.whatsvpn.boost;

/**
 * Empty BoostTask subclass, used only in BoostManager's lightTasks array.
 */
public class BoostTask18 extends BoostTask {

}
