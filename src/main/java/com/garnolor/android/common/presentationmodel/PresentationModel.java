/*
 * Serializable base for presentation models. Its references to the wrapped model, the change
 * listener and the string resolvers are all transient, so after deserialization they are null
 * until they are set again. notifyPropertyChanged does nothing until a listener is set.
 */
package com.garnolor.android.common.presentationmodel;

import java.io.Serializable;

import unnamed.BookingPropertyListener;
import unnamed.StringResolver;

public class PresentationModel<A> implements Serializable {

    private static final long serialVersionUID = 7213221473739874578L;

    public transient A model;
    public transient BookingPropertyListener changeListener;
    public transient StringResolver viewHost;
    public transient StringResolver resourceProvider;

    public void notifyPropertyChanged(String property) {
        if(changeListener != null) {
            changeListener.onPropertyChanged(property);
        }
    }

    public void setModel(A model) {
        this.model = model;
    }

    /**
     * Sets both resolver fields to the same object, so after this call viewHost and
     * resourceProvider refer to one instance.
     */
    public void setViewHost(StringResolver viewHost) {
        this.viewHost = viewHost;
        this.resourceProvider = viewHost;
    }

    public void setChangeListener(BookingPropertyListener changeListener) {
        this.changeListener = changeListener;
    }
}
