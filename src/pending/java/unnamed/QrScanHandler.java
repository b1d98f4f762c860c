/*
 * Puts a QR scan entry in the drawer and opens TransferActivity in QR code mode, gated on camera
 * and storage permissions. launch stores the activity and checks both permissions through
 * permissionChecker; when they are held it starts the transfer at once. Otherwise a tagged hint
 * dialog appears, its positive button requests the permissions under code 111, and
 * onRequestPermissionsResult starts the transfer only when both come back granted. The activity
 * field is the shared state that ties these later callbacks to the launch call.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.home.presentationmodel.NavigationItem;
import com.garnolor.android.home.presentationmodel.NavigationItem.NavigationItemBuilder;
import com.garnolor.android.home.china.TransferActivity;
import com.garnolor.cn.android.R;

/**
 * Drawer item that opens TransferActivity in QR code mode once camera and storage permissions are
 * held.
 */
public class QrScanHandler implements DrawerMenuItem {
	public Activity activity;
	public ChinaLanguageHelper navigator;
	public MyHrsAccountManager listener;
	public PermissionChecker permissionChecker;
	public final int requestCode;

	public QrScanHandler() {
		requestCode = 2;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only request code 111 is handled. Exactly two results, camera then storage, must both be
		// granted.
		if (requestCode == 111) {
			// Any denial, such as camera granted but storage denied, or an empty result array,
			// leaves nothing started and shows no further dialog from here.
			if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				launchTransfer();
			}
		}
	}

	@Override
	public void launch(FragmentActivity fragmentActivity) {
		// Kept for launchTransfer, which later callbacks call, so launch must run before them.
		activity = fragmentActivity;
		String storagePermissionName = PermissionNames.storagePermission(fragmentActivity);
		String[] permissions = { Manifest.permission.CAMERA, storagePermissionName };
		// The two permissions yield one combined int; any value other than PERMISSION_GRANTED is
		// treated as missing and leads to the hint dialog.
		int granted = permissionChecker.checkPermissions(permissions);
		// Missing permissions show a hint dialog instead of launching at once.
		if (granted != PackageManager.PERMISSION_GRANTED) {
			String title = fragmentActivity.getString(R.string.Dialog_QRCode_Request_Scan_Title);
			String message = fragmentActivity.getString(R.string.Dialog_QRCode_Request_Scan_Hint_Text);
			String positiveButton = fragmentActivity.getString(R.string.Dialog_okButton);
			String negativeButton = fragmentActivity.getString(R.string.Dialog_cancelButton);
			DialogFragment dialogFragment = ((SimpleDialogFragment.Builder) new SimpleDialogFragment.Builder().setTitle(title).setMessage(message).setPositiveButton(positiveButton).setNegativeButton(negativeButton)).build();
			// onPositiveButtonClick matches this tag, so both must change together.
			dialogFragment.show(fragmentActivity.getSupportFragmentManager(), "FullProviderBlockingDialogFragmentTag");
			// Lets the user dismiss the hint without pressing either button.
			dialogFragment.setCancelable(true);
		} else {
			launchTransfer();
		}
	}

	public final void launchTransfer() {
		Intent intent = new Intent(activity, TransferActivity.class);
		intent.putExtra("purpose_type", "launch_qrcode");
		activity.startActivity(intent);
	}

	@Override
	public NavigationItem getNavigationItem() {
		return new NavigationItemBuilder().setTitleRes(R.string.MyHrs_Scan_PageTitle).setColorRes(R.color.jolo_hrs_blue).setIconRes(R.drawable.ic_qrcode_scanner).setBackgroundRes(R.drawable.activated_drawer_item_background_white).build();
	}

	@Override
	public void onNegativeButtonClick(SimpleDialogFragment simpleDialogFragment) {
		simpleDialogFragment.dismiss();
	}

	@Override
	public void onPositiveButtonClick(SimpleDialogFragment simpleDialogFragment) {
		simpleDialogFragment.dismiss();
		// Dialogs with any other tag are only dismissed.
		if ("FullProviderBlockingDialogFragmentTag".equals(simpleDialogFragment.getTag())) {
			// The cast holds because launch assigned activity from a FragmentActivity.
			String storagePermissionName = PermissionNames.storagePermission((FragmentActivity) activity);
			// Camera must stay first and storage second, since onRequestPermissionsResult reads
			// grantResults by those positions.
			String[] permissions = { Manifest.permission.CAMERA, storagePermissionName };
			ActivityCompat.requestPermissions(activity, permissions, 111);
		}
	}

	@Override
	public int getIconRes() {
		// Same drawable as the icon set on the navigation item, so both must change together.
		return R.drawable.ic_qrcode_scanner;
	}

	@Override
	public boolean isVisible() {
		// Always shown; missing permissions do not hide the item.
		return true;
	}
}
