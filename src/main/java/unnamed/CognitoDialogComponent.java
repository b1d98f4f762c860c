package unnamed;

/**
 * The app's dependency graph under the name the Cognito dialogs ask for it by.
 */
public final class CognitoDialogComponent {

    private CognitoDialogComponent() {
    }

    public static final class Factory {

        private Factory() {
        }

        public static DependencyComponent create() {
            return ComponentProvider.getComponent();
        }
    }
}
