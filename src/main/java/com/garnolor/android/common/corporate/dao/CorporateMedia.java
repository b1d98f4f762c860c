package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

/**
 * A media entry, such as an image, mapped by Gson; it can only be written to, and is read back
 * through Gson or toString.
 */
public class CorporateMedia implements Gsonable {

   private String mediaType;
   /**
    * Boxed types, so a missing width or height stays null instead of becoming 0.
    */
   private Integer mediaWidth;
   private Integer mediaHeight;
   private String mediaURL;

   /**
    * Setter for property 'mediaHeight'.
    *
    * @param mediaHeight Value to set for property 'mediaHeight'.
    */
   public void setMediaHeight(Integer mediaHeight) {
      this.mediaHeight = mediaHeight;
   }

   /**
    * Setter for property 'mediaType'.
    *
    * @param mediaType Value to set for property 'mediaType'.
    */
   public void setMediaType(String mediaType) {
      this.mediaType = mediaType;
   }

   /**
    * Setter for property 'mediaURL'.
    *
    * @param mediaURL Value to set for property 'mediaURL'.
    */
   public void setMediaURL(String mediaURL) {
      this.mediaURL = mediaURL;
   }

   /**
    * Setter for property 'mediaWidth'.
    *
    * @param mediaWidth Value to set for property 'mediaWidth'.
    */
   public void setMediaWidth(Integer mediaWidth) {
      this.mediaWidth = mediaWidth;
   }

   @Override
   public String toString() {
      return "CorporateMedia{" +
        "mediaType='" + mediaType + '\'' +
        ", mediaWidth=" + mediaWidth +
        ", mediaHeight=" + mediaHeight +
        ", mediaURL='" + mediaURL + '\'' +
        '}';
   }
}
