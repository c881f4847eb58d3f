/*
 * Callback that receives a WorkSpec together with its ConstraintState.
 */
package app.constraints;

import work.WorkSpec;

public interface ConstraintListener {
    void onConstraintsStateChanged(WorkSpec workSpec, ConstraintState constraintState);
}
