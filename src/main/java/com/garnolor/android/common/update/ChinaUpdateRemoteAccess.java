/*
 * Requests the mobile version endpoint through SimpleHttpOperator and parses the reply into a
 * ChinaUpdateModel. That model then decides whether an update is offered and whether it is
 * mandatory. fetchUpdate only delegates to requestUpdate. Any Throwable from the request is
 * rethrown unchanged without being declared. The model compares the server's versionCode with the
 * installed FeatureFlags2.VERSION_CODE.
 */
package com.garnolor.android.common.update;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

import unnamed.FeatureFlags2;

/**
 * Fetches China's update data from remote.
 */
public final class ChinaUpdateRemoteAccess {

  public final SimpleHttpOperator httpOperator;

  public ChinaUpdateRemoteAccess(final SimpleHttpOperator httpOperator) {
    this.httpOperator = httpOperator;
  }

  public final ChinaUpdateModel fetchUpdate() {
    return requestUpdate();
  }

  public final ChinaUpdateModel requestUpdate() {
    try {
      // The token subclass keeps the generic model type available at runtime for the parser.
      final Type type = new ChinaUpdateModelType().getType();
      return (ChinaUpdateModel) SimpleHttpOperator.fetchParsedWithDefaults(httpOperator, null, "/v2/getMobileVersion.json",
                                                               type, 1, null);
    } catch (Throwable throwable) {
      // Written as a throw statement so the compiler treats the branch as ending here; rethrow
      // itself throws before it could return.
      throw rethrow(throwable);
    }
  }

  // Rethrows the given throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class ChinaUpdateModel implements Serializable {

    private static final long serialVersionUID = 4366046599718971712L;

    private int promptUpdate;
    private String downloadUrl;
    private String versionCode;
    private String mandatory;
    private String apkMd5;

    public final String getDownloadUrl() {
      return downloadUrl;
    }

    public final int getUpdateType() {
      // versionCode arrives as a string and is parsed before any other check, so a value that is
      // not a decimal integer makes parseInt throw NumberFormatException even when no prompt is
      // wanted.
      final int versionCode = Integer.parseInt(this.versionCode);

      // Example: promptUpdate 1 and versionCode "120" against an installed 110 gives 1 when
      // mandatory is "1" and 0 otherwise; promptUpdate 0, or a versionCode at or below the
      // installed one, gives 2.
      if (isPromptUpdate() && versionCode > FeatureFlags2.VERSION_CODE) {
        return Objects.equals(mandatory, "1") ? 1 : 0;
      }
      return 2;
    }

    public final boolean isPromptUpdate() {
      return promptUpdate > 0;
    }

    @Override
    public boolean equals(final Object that) {
      if (this == that) {
        return true;
      }
      if (!(that instanceof ChinaUpdateModel)) {
        return false;
      }

      ChinaUpdateModel chinaUpdateModel = (ChinaUpdateModel) that;
      // Equality compares the same five fields that hashCode mixes.
      if (!Objects.equals(versionCode, chinaUpdateModel.versionCode)) return false;
      if (!Objects.equals(mandatory, chinaUpdateModel.mandatory)) return false;
      if (!Objects.equals(downloadUrl, chinaUpdateModel.downloadUrl)) return false;
      if (promptUpdate != chinaUpdateModel.promptUpdate) return false;
      return Objects.equals(apkMd5, chinaUpdateModel.apkMd5);
    }

    @Override
    public int hashCode() {
      int result = versionCode.hashCode();
      result = 31 * result + mandatory.hashCode();
      result = 31 * result + (downloadUrl == null ? 0 : downloadUrl.hashCode());
      result = 31 * result + promptUpdate;
      result = 31 * result + (apkMd5 == null ? 0 : apkMd5.hashCode());
      return result;
    }

    @Override
    public String toString() {
      return "ChinaUpdateModel(versionCode=" + versionCode
              + ", mandatory=" + mandatory
              + ", downloadUrl=" + downloadUrl
              + ", promptUpdate=" + promptUpdate
              + ", apkMd5=" + apkMd5
              + ')';
    }
  }
}
