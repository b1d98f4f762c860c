/*
 * Simulates a damped spring and uses its position as the interpolated value. After configure, each
 * getInterpolation call advances the simulation by the time elapsed since the previous call and
 * returns the new position. isAtRest compares an energy measure with the tolerance. Flag bits 1
 * and 2 reflect the position off 0 and 1.
 */
package unnamed;

/**
 * Spring interpolator
 */
public class SpringInterpolator implements PhysicsInterpolator {

	public double mStiffness;
	public float mMass;
	public double mDamping = 0.5;
	public float mTolerance;
	public double mTargetPos;
	public boolean mFinished = false;
	public int flags = 0;
	public float velocity;
	public float mPosition;
	public double mInitialVelocity;
	public float mLastTime;

	/**
	 * Advances the spring simulation by the given time step.
	 *
	 * @param dt elapsed time since the last step
	 */
	public final void stepSimulation(double dt) {
		// Example: stiffness 100, mass 1 and dt 0.1 give 9/(10*0.1*4)+1 = 3.25, which truncates to
		// 3 sub-steps.
		int steps = (int) (9 / (
				Math.sqrt(mStiffness / mMass) * dt * 4
		) + 1);
		dt /= steps;
		for (int i = 0; i < steps; i++) {
			// Midpoint step: acceleration from the spring force -k(x-target) and the damping force
			// -c·v, divided by mass, then evaluated again at the half-step position and velocity.
			double a = (-mStiffness * (mPosition - mTargetPos) - mDamping * velocity) / mMass;
			double aDt = a * dt / 2;
			double velocityDt = (velocity + aDt) * dt;
			double aNextDt = (-mStiffness * (mPosition + velocityDt / 2 - mTargetPos) - mDamping * (velocity + aDt)) / mMass;
			double velocityChange = aNextDt * dt;
			// Kept so that position advances by the average of the old and new velocity.
			float previousVelocity = velocity;
			velocity = (float) (velocity + velocityChange);
			mPosition = (float) (mPosition + (previousVelocity + velocityChange / 2) * dt);
			if (flags > 0) {
				// Bit 1 mirrors a negative position back above 0; bit 2 mirrors a position past 1
				// to 2 minus it (1.2 becomes 0.8). Both reverse the velocity.
				if (mPosition < 0 && (1 & flags) == 1) {
					mPosition = -mPosition;
					velocity = -velocity;
				}
				if (mPosition > 1 && (2 & flags) == 2) {
					mPosition = (2 - mPosition);
					velocity = - velocity;
				}
			}
		}
	}

	public void configure(float position, float target, float velocity, float mass, float stiffness, float damping, float tolerance, int flags) {
		this.mPosition = position;
		this.mTargetPos = target;
		this.mInitialVelocity = velocity;
		this.mStiffness = stiffness;
		this.mMass = mass;
		this.mDamping = damping;
		this.mTolerance = tolerance;
		// Resetting the last time makes the first getInterpolation step span from 0 to the given
		// time.
		this.mLastTime = 0;
		this.mFinished = false;
		this.flags = flags;
	}

	@Override
	public float getInterpolation(float currentTime) {
		float adt = currentTime - mLastTime;
		stepSimulation(adt);
		mLastTime = currentTime;
		return (float) mPosition;
	}

	@Override
	public boolean isAtRest() {
		double x = mPosition - mTargetPos;
		// sqrt((m·v²+k·x²)/k) equals |x| when the spring is still, so the tolerance is in position
		// units.
		double v = Math.sqrt(((double) velocity * velocity * mMass + mStiffness * x * x) / mStiffness);
		return v <= mTolerance;
	}

	@Override
	public float getVelocity() {
		return 0;
	}

}
