/*
 * Shows a full-screen image with two hidden actions: a tap shows a short toast, and a long press
 * opens AdvancedDealsOfferActivity.
 */
package com.garnolor.android.appinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;

public class AdvancedInformationActivity extends HrsBaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(ComponentProvider.getComponent());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frame_image_wrapper);

        View clickBg = findViewById(R.id.info_default_image);
        clickBg.setOnClickListener(this::showInfoToast);
        // The long press reaches AdvancedDealsOfferActivity, the screen with the offer and the
        // gesture-driven image.
        clickBg.setOnLongClickListener(this::openDealsOffer);
    }

    private boolean openDealsOffer(View view) {
        startActivity(new Intent(this, AdvancedDealsOfferActivity.class));
        // Returning true marks the long press as consumed, so the view does not also report it as
        // a tap and show the toast.
        return true;
    }

    private void showInfoToast(View view) {
        Toast.makeText(this, "abc0101_bcd0202_cde0303_def0404_efg0505_fgh0606_ghi0707_hij0808_ijk0909_jkl1010_klm1111_lmn1212", Toast.LENGTH_SHORT).show();
    }
}
