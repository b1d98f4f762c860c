/*
 * ViewModel that runs one-time tasks on the default task executor, exposes each result as
 * LiveData, and stops that executor when the ViewModel is cleared.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;

import com.garnolor.android.common.viewmodel.tasks.OneTimeTaskKt;
import com.garnolor.android.common.viewmodel.tasks.TaskExecutor;

public class TaskViewModel extends ViewModel {

    public final TaskExecutor mTaskExecutor;

    public TaskViewModel() {
        this.mTaskExecutor = TaskExecutors.getDefaultTaskExecutor();
    }

    @Override
    public void onCleared() {
        // The executor is stopped after the superclass onCleared(). This stops every task started through
        // executeOneTimeTask.
        super.onCleared();
        mTaskExecutor.stop();
    }

    /**
     * Every call uses the same final executor, so calls made after onCleared hand their task to an
     * executor that is already stopped.
     */
    public final <Result> LiveData<Result> executeOneTimeTask(ExecutableTask<Result> task) {
        return OneTimeTaskKt.toLiveData(task, this.mTaskExecutor);
    }
}
