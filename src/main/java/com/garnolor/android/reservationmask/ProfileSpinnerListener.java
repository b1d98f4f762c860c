/*
 * Spinner listener that, when a different profile row is chosen, has the owning OrdererMask report
 * that row's _id. The base class filters out repeat selections.
 */
package com.garnolor.android.reservationmask;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;

public class ProfileSpinnerListener extends OrdererMask.ProfileItemSelectedListener
{
    public final OrdererMask orderer;
    public final SimpleCursorAdapter adapter;

    public ProfileSpinnerListener(OrdererMask orderer, SimpleCursorAdapter adapter)
    {
        // Needed because the base class is an inner class of OrdererMask.
        orderer.super();
        this.orderer = orderer;
        this.adapter = adapter;
    }

    @Override
    public void onItemChanged(AdapterView<?> parent, View view, int position, long id)
    {
        orderer.selectProfileFromAdapter(adapter);
    }
}
