package com.dralelia.whatsvpn.boost;

/**
 * Empty BoostTask subclass; BoostManager lists it in both tasks and lightTasks.
 */
public class BoostTask8 extends BoostTask {

}
