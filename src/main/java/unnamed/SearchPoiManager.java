/*
 * Runs point-of-interest searches and turns their responses into display models. searchPois either
 * builds a one-entry response locally for a '#'-prefixed numeric keyword or queries the remote
 * repository. It filters the remote list and stores it in cachedResponses. getAllModels and
 * findByType read only that cache, so they return null until a non-empty remote search has been
 * stored. Models are kept only when their name is visible for the language flag read at
 * construction. SearchPoiFetcher wraps searchPois as a use case that never returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.FuzzySearchPoiModel;
import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.FuzzySearchPoiResponse;
import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.PoiSearchCriteria;

import java.util.ArrayList;
import java.util.List;

public final class SearchPoiManager {

  public final boolean isChinaLanguage;
  public final FuzzySearchPoiRepository searchPoiRemoteAccess;
  public final Context context;

  /**
   * Holds the last filtered remote list. setResponses replaces it as a whole and never appends to
   * it. It starts empty, which getAllModels reports as null.
   */
  public List<FuzzySearchPoiResponse> cachedResponses;

  public SearchPoiManager(FuzzySearchPoiRepository searchPoiRemoteAccess, ChinaLanguageHelper chinaLanguageHelper, Context context) {
    Intrinsics.checkNotNullParameter(searchPoiRemoteAccess, "searchPoiRemoteAccess");
    Intrinsics.checkNotNullParameter(chinaLanguageHelper, "chinaLanguageHelper");
    Intrinsics.checkNotNullParameter(context, "context");

    this.searchPoiRemoteAccess = searchPoiRemoteAccess;
    this.context = context;
    cachedResponses = new ArrayList<>();
    // Read once here; every visibility check in this class uses this stored value.
    isChinaLanguage = chinaLanguageHelper.isChinaLanguage();
  }

  /**
   * Builds one model per result with the given type and keeps only the models whose name is
   * visible. Null results give an empty list, never null.
   */
  public List<FuzzySearchPoiModel> toModels(List<FuzzySearchPoiResponse.PoiResultsBean> results, String type) {
    ArrayList models = new ArrayList();
    if (results != null) {
      for (FuzzySearchPoiResponse.PoiResultsBean poiResultsBean : results) {
        FuzzySearchPoiModel fuzzySearchPoiModel = new FuzzySearchPoiModel(poiResultsBean, type);
        if (fuzzySearchPoiModel.getNameVisibility(isChinaLanguage) == View.VISIBLE) {
          models.add(fuzzySearchPoiModel);
        }
      }
    }
    return models;
  }

  /**
   * Flattens every cached response, in cache order, through addResponseModels. For example, two
   * cached responses with 3 and 20 visible results give 1+3 and 1+15 models, so 20 in total.
   */
  public List<FuzzySearchPoiModel> getAllModels() {
    if (cachedResponses.isEmpty()) {
      return null;
    }
    ArrayList models = new ArrayList();
    int size = cachedResponses.size();
    for (int i = 0; i < size; i++) {
      addResponseModels(models, cachedResponses.get(i));
    }
    return models;
  }

  /**
   * Returns models for the first cached response whose type equals the argument. They are built
   * from that response's poiResults, not its results list. Returns null when no response matches.
   */
  public List<FuzzySearchPoiModel> findByType(String type) {
    Intrinsics.checkNotNullParameter(type, "type");
    for (FuzzySearchPoiResponse response : cachedResponses) {
      String responseType = response.getType();
      List<FuzzySearchPoiResponse.PoiResultsBean> poiResults = response.getPoiResults();

      if (Intrinsics.areEqual(type, responseType)) {
        return toModels(poiResults, type);
      }
    }
    return null;
  }

  /**
   * Appends a header model built from the response itself, followed by its visible results. A
   * response with null results adds nothing, not even the header.
   */
  public void addResponseModels(List<FuzzySearchPoiModel> models, FuzzySearchPoiResponse fuzzySearchPoiResponse) {
    List<FuzzySearchPoiResponse.PoiResultsBean> results = fuzzySearchPoiResponse.getResults();
    if (results != null) {
      ArrayList<FuzzySearchPoiModel> targetModels = models instanceof ArrayList ? (ArrayList) models : null;
      if (targetModels == null) {
        targetModels = new ArrayList<>();
      }
      targetModels.add(new FuzzySearchPoiModel(fuzzySearchPoiResponse));
      // Only the first 15 results are examined. With 40 results, at most 15 models follow the
      // header, and fewer if some names are hidden.
      int size = results.size() > 15 ? 15 : results.size();
      for (int i = 0; i < size; i++) {
        FuzzySearchPoiModel fuzzySearchPoiModel = new FuzzySearchPoiModel(results.get(i), fuzzySearchPoiResponse.getResponseType());
        if (fuzzySearchPoiModel.getNameVisibility(isChinaLanguage) == View.VISIBLE) {
          targetModels.add(fuzzySearchPoiModel);
        }
      }
    }
  }

  public List<FuzzySearchPoiResponse> searchPois(String city, String keyword, String query, String category) {
    String substringAfter;

    // A keyword such as '#123' is answered locally, with no remote call and no cache update. A
    // bare '#' or '#12a' falls through to the remote search.
    if (StringUtils2.startsWith(keyword, "#", false, 2, null)) {
      substringAfter = keyword.substring(1);
      Intrinsics.checkNotNullExpressionValue(substringAfter, "this as java.lang.String).substring(startIndex)");
      if (substringAfter.length() > 0) {
        substringAfter = keyword.substring(1);
        Intrinsics.checkNotNullExpressionValue(substringAfter, "this as java.lang.String).substring(startIndex)");
        if (TextUtils.isDigitsOnly(substringAfter)) {
          return buildHotelIdResponse(keyword);
        }
      }
    }

    List<FuzzySearchPoiResponse> foundPoiResponses = searchPoiRemoteAccess.fuzzySearch(city, keyword, query, category);

    // A null or empty remote answer returns null and leaves the previous cache untouched.
    if (foundPoiResponses != null && !foundPoiResponses.isEmpty()) {
      ArrayList<FuzzySearchPoiResponse> poiResponses = new ArrayList<>();
      for (FuzzySearchPoiResponse response : foundPoiResponses) {
        // Responses whose responseType is "15" are dropped. If all are dropped, an empty list is
        // still cached and returned, and getAllModels then yields null.
        if (!Intrinsics.areEqual("15", response.getResponseType())) {
          poiResponses.add(response);
        }
      }

      setResponses(poiResponses);
      return poiResponses;
    }
    return null;
  }

  /**
   * Builds a single local response whose one result carries the keyword, including its leading
   * '#', as both the name and the English name.
   */
  public List<FuzzySearchPoiResponse> buildHotelIdResponse(String keyword) {
    FuzzySearchPoiResponse fuzzySearchPoiResponse =
        new FuzzySearchPoiResponse(0, null, null, null, null, null, 0, null, 255, null);
    fuzzySearchPoiResponse.setKeyword(keyword);
    fuzzySearchPoiResponse.setMessage("酒店ID");
    fuzzySearchPoiResponse.setMessageEn("Hotel Key");
    fuzzySearchPoiResponse.setTotal(1);
    fuzzySearchPoiResponse.setType("15");
    fuzzySearchPoiResponse.setStatus(0);

    ArrayList<FuzzySearchPoiResponse.PoiResultsBean> results = new ArrayList<>();
    FuzzySearchPoiResponse.PoiResultsBean poiResultsBean =
        new FuzzySearchPoiResponse.PoiResultsBean(null, null, null, null, null, 0, null, null, null, null, null, null, null, null, null,
            null, null, null, 262143, null);
    poiResultsBean.setName(keyword);
    poiResultsBean.setNameEn(keyword);
    results.add(poiResultsBean);
    fuzzySearchPoiResponse.setResults(results);

    ArrayList<FuzzySearchPoiResponse> responses = new ArrayList<>();
    responses.add(fuzzySearchPoiResponse);
    return responses;
  }

  /**
   * Replaces the cache with the given list itself; null is rejected.
   */
  public void setResponses(List<FuzzySearchPoiResponse> responses) {
    Intrinsics.checkNotNullParameter(responses, "responses");
    cachedResponses = responses;
  }

  public static final class SearchPoiFetcher implements UseCase<PoiSearchCriteria, List<? extends FuzzySearchPoiResponse>> {

    public SearchPoiManager searchPoiManager;

    public SearchPoiFetcher(SearchPoiManager searchPoiManager) {
      Intrinsics.checkNotNullParameter(searchPoiManager, "searchPoiManager");
      this.searchPoiManager = searchPoiManager;
    }

    @Override
    public List<FuzzySearchPoiResponse> execute(PoiSearchCriteria poiSearchCriteria) {
      Intrinsics.checkNotNullParameter(poiSearchCriteria, "param");
      List<FuzzySearchPoiResponse> searchPois =
          searchPoiManager.searchPois(poiSearchCriteria.getCity(), poiSearchCriteria.getKeyword(), poiSearchCriteria.getCityId(),
              poiSearchCriteria.getCategory());
      return searchPois == null ? new ArrayList<FuzzySearchPoiResponse>() : searchPois;
    }
  }
}
