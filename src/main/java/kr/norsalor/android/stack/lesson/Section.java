/*
 * Base for a section that holds steps in the order added, skipping null and any step object
 * already in the list; getSteps returns the list itself.
 */
package kr.norsalor.android.stack.lesson;

import java.util.ArrayList;

public abstract class Section extends Presentable {
    private final ArrayList steps = new ArrayList();
    
    Section(int titleRes, int imageRes) {
        super(titleRes, imageRes);
    }

    void addStep(Step step) {
        if (step != null && !steps.contains(step)) {
            steps.add(step);
        }
    }

    ArrayList getSteps() {
        return steps;
    }
}
