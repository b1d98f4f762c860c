package com.garnolor.android.common.dependencyinjection;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dagger.android.HasAndroidInjector;
import unnamed.FragmentInjector;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Base fragment exposing a Dagger dispatching injector; inject() must be called explicitly by the
 * subclass.
 */
public class BaseDiFragment extends Fragment implements HasAndroidInjector, TraceFieldInterface {

	public Trace _nr_trace;

	/**
	 * Returned as is by androidInjector(), so it stays null until injection has run.
	 */
	public DispatchingAndroidInjector<Object> androidInjector;

	@Override
	public AndroidInjector<Object> androidInjector() {
		return androidInjector;
	}

	/**
	 * Injects the dependencies of this fragment.
	 */
	public void inject() {
		FragmentInjector.inject(this);
	}

	/**
	 * Stores the trace of this object.
	 *
	 * @param trace the trace to store
	 */
	@Override
	public void _nr_setTrace(Trace trace) {
		// The assignment cannot throw, so the catch block never runs.
		try {
			_nr_trace = trace;
		} catch (Exception e) {
		}
	}
}
