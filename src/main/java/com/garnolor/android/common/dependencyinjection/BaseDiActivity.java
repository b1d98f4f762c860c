package com.garnolor.android.common.dependencyinjection;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dagger.android.HasAndroidInjector;
import unnamed.DependencyComponent;
import unnamed.ForegroundTracker;
import unnamed.ReceiverInjector;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Base activity exposing a Dagger dispatching injector and reporting start and stop to the shared
 * foreground tracker.
 */
public abstract class BaseDiActivity extends AppCompatActivity implements HasAndroidInjector, TraceFieldInterface {

	/**
	 * Returned as is by androidInjector(), so it must be assigned before any child asks for
	 * injection.
	 */
	public DispatchingAndroidInjector<Object> androidInjector;


	@Override
	public AndroidInjector<Object> androidInjector() {
		return androidInjector;
	}

	/**
	 * Injects the dependencies of this activity with the given component.
	 *
	 * @param component
	 * 	the dependency injection component to be used
	 */
	public void injectDependencies(DependencyComponent component) {
		ReceiverInjector.inject(this, component);
	}

	/**
	 * Injects this activity with the given component; subclasses call it before super.onCreate.
	 */
	public void setComponent(DependencyComponent component) {
		injectDependencies(component);
	}

	public Trace _nr_trace;

	/**
	 * Stores the trace of this object.
	 *
	 * @param context The {@link Trace} to store
	 */
	@Override
	public void _nr_setTrace(Trace context) {
		// The assignment cannot throw, so the catch block never runs.
		try {
			_nr_trace = context;
		} catch (Exception e) {
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each onStart is paired with the activityStopped call in onStop, keeping the tracker's
		// started and stopped counts balanced.
		ForegroundTracker.getInstance().activityStarted();
	}

	@Override
	public void onStop() {
		super.onStop();
		ForegroundTracker.getInstance().activityStopped();
	}
}
