/*
 * Combines the three checks with a short-circuit AND: a null password already fails the first, and
 * later rules run only while the earlier ones pass.
 */
package unnamed;

/**
 * A new myHRS password is valid when it meets all the rules of {@link PasswordRules}, the ones
 * the hints below the password field show.
 */
public final class PasswordValidator {

    private PasswordValidator() {
    }

    public static boolean isValid(String password) {
        return PasswordRules.rule1(password) && PasswordRules.rule2(password) && PasswordRules.rule3(password);
    }
}
