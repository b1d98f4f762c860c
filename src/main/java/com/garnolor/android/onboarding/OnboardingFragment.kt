/*
 * Shows the onboarding screen, runs a smart lock check as soon as it is attached, and turns the
 * presentation model's navigation events into calls on the hosting context. onAttach injects the
 * dependencies, builds a use case executor, and starts the check. The boolean result is forwarded
 * into the presentation model. onViewCreated shows the onboarding and then binds the views, which
 * also registers this fragment as the model's listener. Each navigation method first marks
 * onboarding as seen and then calls the host callbacks, if the host provides them.
 */
package com.garnolor.android.onboarding

import android.content.Context
import android.os.Bundle
import android.view.View
import com.garnolor.android.common.presentationmodel.BasicFragmentWithPresentationModel
import com.garnolor.android.common.presentationmodel.ViewBindings
import com.garnolor.cn.android.R
import com.newrelic.agent.android.tracing.Trace
import unnamed.OnboardingHelper
import unnamed.SmartLockCheckUseCase
import unnamed.UseCaseExecutor

/**
 * Acts as the view host for OnboardingPresentationModel and also as its Listener, so the model's
 * navigation requests come back to the proceed and skip methods below.
 */
class OnboardingFragment : BasicFragmentWithPresentationModel<OnboardingPresentationModel>(),
    OnboardingPresentationModel.Listener {

    /**
     * These three lateinit fields are filled by inject() in onAttach, and reading them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder
    lateinit var smartLockCheckUseCase: SmartLockCheckUseCase
    lateinit var onboardingHelper: OnboardingHelper

    interface OnboardingActionCallbacks {
        /**
         * To be called when onboarding should be skipped.
         *
         * @param goToSearchMask whether we should go directly to Search Mask
         */
        fun skipOnboarding(goToSearchMask: Boolean)

        /**
         * To be called when we should go to the MyHRS Login/Register screen.
         *
         * @param register whether we should present Register instead of Login
         */
        fun proceedToMyHrsLoginOrRegister(register: Boolean)
    }

    /**
     * This stays null when the host context does not implement OnboardingActionCallbacks, and each
     * navigation method then only marks onboarding as seen.
     */
    private var actionCallbacks: OnboardingActionCallbacks? = null
    private lateinit var useCaseExecutor: UseCaseExecutor

    override fun getLayoutRes(): Int {
        return R.layout.onboarding_fragment
    }

    override fun _nr_setTrace(trace: Trace) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresentationModel(): OnboardingPresentationModel {
        return OnboardingPresentationModel()
    }

    override fun bindViewsToModel(
        view: View,
        onPropertyChangedListener: ViewBindings.BindingRegistry
    ) {
        super.bindViewsToModel(view, onPropertyChangedListener)
        // Registers this fragment as the model's action receiver before the change listener is
        // attached.
        presentationModel.setActionCallbacks(this)
        presentationModel.setChangeListener(onPropertyChangedListener)
        onPropertyChangedListener.notifyUnflagged()
    }

    internal fun handleSmartLockCheckResult(checkResult: Boolean) {
        // The safe call drops the check result when no presentation model is present at the time
        // it arrives.
        presentationModel?.onSmartLockCheckResult(checkResult)
    }

    override fun onAttach(context: Context) {
        // Must run before the lateinit builder and use case are read a few lines below.
        inject()
        super.onAttach(context)
        // The handler is registered before build, and the check starts right away, so its result
        // may arrive before the views are bound.
        useCaseExecutor = useCaseExecutorBuilder
            .register(smartLockCheckUseCase) { handleSmartLockCheckResult(it) }
            .build(this)
        useCaseExecutor.execute(smartLockCheckUseCase)
        // The hosting activity receives the navigation actions, if it implements the callbacks
        actionCallbacks = context as? OnboardingActionCallbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onboardingHelper.showOnboarding()
        bindViewsToModel(view, ViewBindings.BindingRegistry())
    }

    override fun proceedToSearchMask() {
        onboardingHelper.markOnboardingSeen()
        // This passes true, just as skipOnboarding does, so both paths lead to the search mask.
        actionCallbacks?.skipOnboarding(true)
    }

    override fun proceedToLogin() {
        onboardingHelper.markOnboardingSeen()
        // False selects the login screen, and proceedToRegister passes true for the register
        // screen.
        actionCallbacks?.proceedToMyHrsLoginOrRegister(false)
    }

    override fun proceedToRegister() {
        onboardingHelper.markOnboardingSeen()
        actionCallbacks?.proceedToMyHrsLoginOrRegister(true)
    }

    override fun skipOnboarding() {
        onboardingHelper.markOnboardingSeen()
        actionCallbacks?.skipOnboarding(true)
    }
}
