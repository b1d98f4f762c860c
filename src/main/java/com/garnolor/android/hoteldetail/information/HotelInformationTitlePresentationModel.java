/*
 * Holds the title area's state and exposes it to the layout through binding annotations, each
 * tying a getter to a view id and a property name. Setters for on-screen values store the value
 * and call notifyPropertyChanged with the matching property name. Values read only on click, such
 * as the Clean & Safe title and link and the green stay status, are stored without notification.
 * Click handlers forward to the TitleView held in model, which the fragment sets to itself.
 */
package com.garnolor.android.hoteldetail.information;

import com.garnolor.android.common.auditstatus.model.GreenStayStatus;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

public class HotelInformationTitlePresentationModel
    extends PresentationModel<HotelInformationTitlePresentationModel.TitleView> {

  /**
   * Drives both the Clean & Safe visibility getter and the badge image choice.
   */
  private boolean showCleanAndSafeStatus;

  private boolean showGreenStayStatus;

  private String hotelCleanSafeUrl;

  private String hotelCleanSafeButtonTitle;

  private String hotelName;

  private String auditStatusType;

  private int hotelStars;

  private GreenStayStatus greenStayStatus;

  private boolean isTopQuality;

  /**
   * Works together with isTopQuality: the seal shows only when both are true.
   */
  private boolean enableTopQualitySeal;

  @PresentationBindings.BooleanBinding(id = R.id.hotel_clean_safe_info, property = "hotel_top_quality_visibility")
  public boolean isCleanAndSafeStatusVisible() {
    return showCleanAndSafeStatus;
  }

  @PresentationBindings.BooleanBinding(id = R.id.hotel_green_stay_info, property = "green_stay_info_visibility")
  public boolean isGreenStayStatusVisible() {
    return showGreenStayStatus;
  }

  @PresentationBindings.TextBinding(id = R.id.hotel_name, property = "hotelName")
  public String getHotelName() {
    return hotelName;
  }

  @PresentationBindings.IntBinding(id = R.id.hotel_stars, property = "hotelStars")
  public int getHotelStars() {
    return hotelStars;
  }

  public void setShowCleanAndSafeStatus(boolean show) {
    this.showCleanAndSafeStatus = show;
    // Both properties are announced because the image getter reads this flag too.
    notifyPropertyChanged("clean_safe_info_visibility");
    notifyPropertyChanged("clean_safe_info_image");
  }

  public void setShowGreenStayStatus(boolean show) {
    this.showGreenStayStatus = show;
    notifyPropertyChanged("green_stay_info_visibility");
  }

  public void setGreenStayStatus(GreenStayStatus greenStayStatus) {
    // Not announced; it is only read when the green stay badge is clicked.
    this.greenStayStatus = greenStayStatus;
  }

  public void setHotelName(String hotelName) {
    this.hotelName = hotelName;
    notifyPropertyChanged("hotelName");
  }

  public void setHotelStars(int hotelStars) {
    this.hotelStars = hotelStars;
    notifyPropertyChanged("hotelStars");
  }

  public void setTopQuality(boolean topQuality) {
    this.isTopQuality = topQuality;
    notifyPropertyChanged("hotel_top_quality_visibility");
  }

  @PresentationBindings.BooleanBinding(id = R.id.hotel_top_quality_info, property = "hotel_top_quality_visibility")
  public boolean isTopQualityVisible() {
    // For example, isTopQuality true with enableTopQualitySeal false gives false, so the badge
    // stays hidden.
    return isTopQuality && enableTopQualitySeal;
  }

  public void setEnableTopQualitySeal(boolean enableTopQualitySeal) {
    // Sends no notification, so a change here is only re-announced through setTopQuality.
    this.enableTopQualitySeal = enableTopQualitySeal;
  }

  public void setAuditStatusType(String auditStatusType) {
    this.auditStatusType = auditStatusType;
    notifyPropertyChanged("clean_safe_info_image");
  }

  @PresentationBindings.ImageBinding(id = R.id.hotel_clean_safe_info, property = "clean_safe_info_image")
  public int bindCleanAndSafeInfoImage() {
    final int result;

    // Trace: with the flag on and type "cleansafe_self_inspection" the result is the
    // self-inspection icon. With the flag on and any other type, null included (equals is called
    // on the literal), it is the expert icon. With the flag off it is resource id 0.
    if (showCleanAndSafeStatus) {
      if ("cleansafe_self_inspection".equals(auditStatusType)) {
        result = R.drawable.ic_clean_safe_self_large;
      } else {
        result = R.drawable.ic_clean_safe_expert_large;
      }
    } else {
      result = 0;
    }

    return result;

  }

  public void setHotelCleanSafeButtonTitle(String hotelCleanSafeButtonTitle) {
    this.hotelCleanSafeButtonTitle = hotelCleanSafeButtonTitle;
  }

  public void setHotelCleanSafeUrl(String hotelCleanSafeUrl) {
    this.hotelCleanSafeUrl = hotelCleanSafeUrl;
  }

  @PresentationBindings.OnClick(id = R.id.hotel_clean_safe_info)
  public void onClickOnCleanAndSafeInfo() {
    model.showCleanAndSafeInfo(this.hotelCleanSafeButtonTitle, this.hotelCleanSafeUrl);
  }

  @PresentationBindings.OnClick(id = R.id.hotel_green_stay_info)
  public void onClickOnGreenStayInfo() {
    model.showGreenStayInfo(this.greenStayStatus);
  }

  @PresentationBindings.OnClick(id = R.id.hotel_top_quality_info)
  public void onClickOnTopQuality() {
    model.showTopQualityMessage();
  }

  /**
   * Callbacks the click handlers invoke on model; the title fragment implements them.
   */
  public interface TitleView {

    void showCleanAndSafeInfo(String hotelCleanSafeButtonTitle, String hotelCleanSafeUrl);

    void showGreenStayInfo(GreenStayStatus greenStayStatus);

    void showTopQualityMessage();
  }

}
