/*
 * Provides static setters that write a location source and a permission manager straight into the
 * fields of a given BaiduBaseFragment instance.
 */
package unnamed;

import com.garnolor.android.baidu.BaiduBaseFragment;

public final class BaiduFragmentInjector {
    public static void setLocationManager(BaiduBaseFragment baiduBaseFragment, LocationSource locationManager) {
        baiduBaseFragment.locationManager = locationManager;
    }
    
    public static void setPermissionManager(BaiduBaseFragment baiduBaseFragment, PermissionManager permissionManager) {
        baiduBaseFragment.permissionManager = permissionManager;
    }
}
