package com.garnolor.android.common.appcenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.util.HashMap;

import unnamed.CrashImageStorage;
import unnamed.ComponentProvider;
import unnamed.DeleteAttachmentUseCase;
import unnamed.ReceiverInjector;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ThirdButtonClickListener;
import unnamed.UseCaseExecutor;

/**
 * Dialog that lets the user decide whether AppCenter crash reports are sent.
 * <p>
 * Depending on whether the user <strong>cancels</strong> or <strong>confirms</strong> this dialog, the AppCenter SDK
 * is notified of the user's choice. Confirming also deletes the saved crash image attachment.
 */
public final class AppCenterSendCrashesDialog extends SimpleDialogFragment {

    public UseCaseExecutor.Builder useCaseExecutorBuilder;

    public DeleteAttachmentUseCase deleteAttachmentUseCase;

    public UseCaseExecutor useCaseExecutor;

    @Override
    public void setupView(View view, Bundle bundle) {
        if (bundle != null) {
            String thirdButtonText = bundle.getString("thirdButtonText");
            if (thirdButtonText != null) {
                // The third button exists only when the builder set its text and the layout holds
                // a button bar.
                LinearLayout buttonBar = view != null ? (LinearLayout) view.findViewById(R.id.button_bar) : null;
                if (buttonBar != null) {
                    addButton(buttonBar, thirdButtonText, new ThirdButtonClickListener(this, view));
                }
            }
        }

        // The extra button is added before the parent sets up the view.
        super.setupView(view, bundle);
    }

    @Override
    public void onAttach(Context context) {
        // Injection has to run before the executor is built, since the builder field comes from
        // it.
        ReceiverInjector.inject(this, ComponentProvider.Factory.create());
        UseCaseExecutor.Builder builder = this.useCaseExecutorBuilder;
        if (builder == null) {
            // Throws when injection left the builder unset; the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("useCaseExecutorBuilder");
            throw null;
        }
        useCaseExecutor = builder.build(this);
        super.onAttach(context);
    }

    @Override
    public boolean onPositiveButtonClick() {
        // The SDK is told to send the pending reports before the dialog closes.
        Crashes.notifyUserConfirmation(1);
        Context context = getContext();
        // With no context the image is not deleted, but the confirmation is still sent and the
        // dialog dismissed.
        if (context != null) {
            CrashImageStorage imageStorage = CrashImageStorage.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            File imageFile = imageStorage.getImageFile(context);
            UseCaseExecutor executor = this.useCaseExecutor;
            if (executor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("useCaseExecutor");
                throw null;
            }

            DeleteAttachmentUseCase deleteUseCase = this.deleteAttachmentUseCase;
            if (deleteUseCase != null) {
                // Deleting the crash image runs through the use case executor, not inline on the
                // button click.
                executor.execute(deleteUseCase, imageFile);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("deleteAttachmentUseCase");
                throw null;
            }
        }

        dismiss();
        return true;
    }

    @Override
    public boolean onNegativeButtonClick() {
        // Declining still tells the SDK, so it does not keep waiting for a user decision.
        Crashes.notifyUserConfirmation(0);
        dismiss();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Builder to create a new instance of this dialog.
     * Additional to its parent {@link AbstractBuilder} gives the possibility to add a third button to this dialog.
     * Otherwise the dialog is by default the same as {@link SimpleDialogFragment}.
     */
    public static final class Builder extends SimpleDialogFragment.AbstractBuilder<AppCenterSendCrashesDialog, AppCenterSendCrashesDialog.Builder> {

        /**
         * The text of the third button.
         */
        public String thirdButtonText;

        @Override
        public Bundle buildArguments() {
            Bundle bundle = super.buildArguments();

            if (thirdButtonText != null) {
                // The key must match the one setupView reads; without text no third button is
                // shown.
                bundle.putString("thirdButtonText", thirdButtonText);
            }

            return bundle;
        }

        /**
         * Sets a custom text to the third button.
         *
         * @param thirdButtonText The text of the third button.
         * @return The dialog builder
         */
        public final Builder setThirdButtonText(String thirdButtonText) {
            Intrinsics.checkNotNullParameter(thirdButtonText, "thirdButtonText");
            this.thirdButtonText = thirdButtonText;
            return this;
        }

        @Override
        public AppCenterSendCrashesDialog create() {
            return new AppCenterSendCrashesDialog();
        }
    }
}
