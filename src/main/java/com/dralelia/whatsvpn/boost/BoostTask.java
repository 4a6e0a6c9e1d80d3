/*
 * Empty abstract base type shared by every numbered boost task.
 */
package com.dralelia.whatsvpn.boost;

public abstract class BoostTask {

}
