package unnamed;

import androidx.lifecycle.LiveData;

import com.garnolor.android.common.viewmodel.tasks.OneTimeTaskKt;

public class TaskViewModel extends us3 {

    public final ViewModelTaskExecutor mTaskExecutor;

    public TaskViewModel() {
        this.mTaskExecutor = TaskExecutors.getDefaultTaskExecutor();
    }

    @Override
    public void f() {
        // The executor is stopped after the superclass f(). This stops every task started through
        // executeOneTimeTask.
        super.f();
        mTaskExecutor.stop();
    }

    public final <Result> LiveData<Result> executeOneTimeTask(ExecutableTask<Result> task) {
        // All one-time tasks share mTaskExecutor, so they stop together.
        return OneTimeTaskKt.toLiveData(task, this.mTaskExecutor);
    }
}
