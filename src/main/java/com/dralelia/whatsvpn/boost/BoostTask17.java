package com.dralelia.whatsvpn.boost;

/**
 * Empty BoostTask subclass; it is first in both tasks and lightTasks.
 */
public class BoostTask17 extends BoostTask {

}
