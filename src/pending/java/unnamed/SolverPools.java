/*
 * Groups object pools for ArrayRow and SolverVariable instances, each created with argument 256,
 * and a SolverVariable array of 32 slots.
 */
package unnamed;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.SolverVariable;

public class SolverPools {
    public ObjectPool2<ArrayRow> rowPool = new SimpleObjectPool<>(256);
    public ObjectPool2<ArrayRow> secondaryRowPool = new SimpleObjectPool<>(256);
    public ObjectPool2<SolverVariable> variablePool = new SimpleObjectPool<>(256);
    public SolverVariable[] variables = new SolverVariable[32];
}
