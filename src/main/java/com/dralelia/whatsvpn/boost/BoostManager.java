/*
 * Lazily created singleton that holds fixed sets of BoostTask instances and an Android Context.
 * The tasks array lists seventeen tasks in a fixed order, and lightTasks holds a shorter set of
 * five. pendingTasks and activeTasks start empty, with activeTasks pointing at the shared noTasks
 * array.
 */
package com.dralelia.whatsvpn.boost;

import android.content.Context;

public class BoostManager {

    protected static BoostManager instance;

    /**
     * Creates the instance on the first call and returns that same instance afterward.
     */
    public static BoostManager getInstance() {
        if (null == instance) {
            instance = new BoostManager();
        }
        return instance;
    }

    protected Context context;
    protected BoostTask[] tasks = new BoostTask[]{
            new BoostTask17(),
            new BoostTask8(),
            new BoostTask12(),
            new BoostTask7(),
            new BoostTask16(),
            new BoostTask13(),
            new BoostTask6(),
            new BoostTask15(),
            new BoostTask1(),
            new BoostTask11(),
            new BoostTask3(),
            new BoostTask2(),
            new BoostTask14(),
            new BoostTask10(),
            new BoostTask5(),
            new BoostTask4(),
            new BoostTask9()
    };

    protected BoostTask[] lightTasks = new BoostTask[]{
            new BoostTask17(),
            new BoostTask8(),
            new BoostTask12(),
            new BoostTask13(),
            new BoostTask18()
    };

    protected BoostTask[] pendingTasks = new BoostTask[0];
    protected BoostTask[] noTasks = new BoostTask[0];
    /**
     * Starts as noTasks, the empty array, rather than null.
     */
    protected BoostTask[] activeTasks = noTasks;

    public void setContext(Context context) {
        this.context = context;
    }

}
