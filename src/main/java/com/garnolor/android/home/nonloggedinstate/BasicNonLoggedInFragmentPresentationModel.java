/*
 * Presentation model for the non-logged-in screens: it stores Android resource ids set by the
 * fragment, and its annotated bind methods turn them into view content and route clicks. Each
 * setter stores an id and calls notifyPropertyChanged with a property name, and the text and icon
 * bindings declare which property names they use. Click bindings forward to model, the
 * NonLoggedInActions implementation of type A.
 */
package com.garnolor.android.home.nonloggedinstate;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import unnamed.NonLoggedInActions;

public class BasicNonLoggedInFragmentPresentationModel<A extends NonLoggedInActions> extends PresentationModel<A> {
    private int descRes;
    private int iconRes;
    private int loginButtonRes;
    private int regButtonRes;
    private int titleRes;

    /**
     * Text is looked up through viewHost each time the binding reads it, so only the id is held
     * here.
     */
    @PresentationBindings.TextBinding(property = "PROPERTY_DESCRIPTION", id = R.id.description)
    public CharSequence bindDescription() {
        return viewHost.getString(descRes);
    }

    /**
     * The icon binding receives the raw id, not a resolved resource.
     */
    @PresentationBindings.IconBinding(id = R.id.icon, property = "PROPERTY_ICON")
    public int bindIcon() {
        return iconRes;
    }

    @PresentationBindings.TextBinding(property = "PROPERTY_LOGIN_BUTTON", id = R.id.my_hrs_login_button)
    public CharSequence bindLoginButton() {
        return viewHost.getString(loginButtonRes);
    }

    /**
     * singleClickOnly is set on both click bindings; the click goes straight to the actions
     * object, which decides what opens.
     */
    @PresentationBindings.ClickBinding(id = R.id.my_hrs_login_button, singleClickOnly = true)
    public void bindMyHrsLoginClick() {
        model.onMyHrsLogInButtonClicked();
    }

    @PresentationBindings.TextBinding(property = "PROPERTY_TITLE", id = R.id.registration_button)
    public CharSequence bindRegistrationButton() {
        return viewHost.getString(regButtonRes);
    }

    @PresentationBindings.ClickBinding(id = R.id.registration_button, singleClickOnly = true)
    public void bindRegistrationClick() {
        model.onRegistrationButtonClicked();
    }

    @PresentationBindings.TextBinding(property = "PROPERTY_TITLE", id = R.id.title)
    public CharSequence bindTitle() {
        return viewHost.getString(titleRes);
    }

    public void setDescRes(int aDescRes) {
        descRes = aDescRes;
        notifyPropertyChanged("PROPERTY_DESCRIPTION");
    }

    public void setIconRes(int aIconRes) {
        iconRes = aIconRes;
        notifyPropertyChanged("PROPERTY_ICON");
    }

    public void setLoginButtonRes(int aLoginButtonRes) {
        loginButtonRes = aLoginButtonRes;
        notifyPropertyChanged("PROPERTY_REGISTRATION_BUTTON");
    }

    public void setRegButtonRes(int aRegButtonRes) {
        regButtonRes = aRegButtonRes;
        notifyPropertyChanged("PROPERTY_REGISTRATION_BUTTON");
    }

    public void setTitleRes(int aTitleRes) {
        titleRes = aTitleRes;
        notifyPropertyChanged("PROPERTY_TITLE");
    }
}
