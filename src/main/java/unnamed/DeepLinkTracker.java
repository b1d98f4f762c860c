package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.tracking.campaign.ActiveCampaign;
import com.google.gson.Gson;

public final class DeepLinkTracker
{
    public static DeepLinkTracker instance = null;
    public ActiveCampaign activeCampaign;

    /**
     * Thirty days in milliseconds: 30 * 86400000. This is also the upper cap of the dispatch
     * lifetime.
     */
    public static final long HRSEXTCMP_TOKEN_LIFETIME = 2592000000L;
    /**
     * Seven days in milliseconds: 7 * 86400000. This is the fallback dispatch lifetime.
     */
    private static final long MIN_DISPATCH_LIFETIME = 604800000L;

    public DeepLinkTracker(Context context)
    {
        this.activeCampaign = loadCampaign(context);
    }

    public static synchronized DeepLinkTracker getInstance(Context context)
    {
        if (instance == null)
        {
            // Keeps the application context, so the singleton holds no reference to an activity.
            instance = new DeepLinkTracker(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Start a new active campaign
     *
     * @throws IllegalArgumentException thrown when cmpId is null, empty or context is null
     */
    public synchronized void startCampaign(String cmpId, String num, Context context) throws IllegalArgumentException
    {
        if (TextUtils.isEmpty(cmpId) || context == null)
        {
            // A null context is reported first, even when cmpId is also empty.
            if (context == null)
            {
                throw new IllegalArgumentException("Context required for this call");
            } else {
                throw new IllegalArgumentException("extcmp campaign id / name is null or empty");
            }
        }

        //check if the new cmpId is equal to the old one
        //if so, and the old one is still in dispatch lifetime, we do nothing
        //if not, we start the new one anyway
        if (hasCampaign() &&
            !TextUtils.isEmpty(getActiveCampaign().getCmpId()) &&
            getActiveCampaign().getCmpId().equals(cmpId) &&
            getActiveCampaign().isInDispatchLifetime())
        {
            return;
        }

        // A different id, or the same id after its dispatch lifetime, replaces the campaign and
        // resets both lifetimes.
        long dispatchLifetime = getCampaignLifetime(num);

        //instantiate new campaign object
        this.activeCampaign = new ActiveCampaign(cmpId,
            dispatchLifetime,
            HRSEXTCMP_TOKEN_LIFETIME);

        //save campaign in the preferences
        saveCampaign(context.getApplicationContext());
    }

    public HRSRequest attachCampaignCriterion(HRSRequest request, Context context)
    {
        if (request == null || context == null)
        {
            return request;
        }

        // The campaign id is attached to one request only. The saved flag stops it being attached
        // again after a reload.
        if (hasCampaign() && !getActiveCampaign().isReportedToWebservice())
        {
            request = request.addGenericCriterion("infoOnlineCampaignId", getActiveCampaign().getCmpId());
            getActiveCampaign().setReportedToWebservice(true);
            saveCampaign(context);
        }

        return request;
    }

    public ActiveCampaign getActiveCampaign()
    {
        return this.activeCampaign;
    }

    /**
     * Calculates the dispatch lifetime in milliseconds from the given number
     * as (num - 100) / -3 days. Falls back to seven days when the number is
     * missing, invalid or the result is not positive, and is capped at thirty days.
     */
    public long getCampaignLifetime(String num)
    {
        if (TextUtils.isEmpty(num))
        {
            return MIN_DISPATCH_LIFETIME;
        }

        try
        {
            int value = Integer.parseInt(num);

            // Integer division before widening: "70" gives 10 days, "95" gives 1 day, "100" gives
            // 0, which falls back to 7 days, and "0" gives 33 days, which is capped at 30.
            long dispatchLifetimeMillis = ((value - 100) / -3) * 86400000L;

            if (dispatchLifetimeMillis <= 0)
            {
                return MIN_DISPATCH_LIFETIME;
            }
            if (dispatchLifetimeMillis > HRSEXTCMP_TOKEN_LIFETIME)
            {
                return HRSEXTCMP_TOKEN_LIFETIME;
            }
            return dispatchLifetimeMillis;
        } catch (Exception ignore)
        {
            // Non-numeric input also falls back to seven days.
            return MIN_DISPATCH_LIFETIME;
        }
    }

    public boolean hasCampaign()
    {
        return this.activeCampaign != null;
    }

    public synchronized ActiveCampaign loadCampaign(Context context)
    {
        // Store name and key must match saveCampaign.
        PreferenceStore3 store = new PreferenceStore3(context.getSharedPreferences("omncmpstore", Context.MODE_PRIVATE));
        String json = store.getString("actCampaign", null);

        ActiveCampaign activeCampaign;
        try
        {
            Gson jsonConverter = IsoDateFormats.getIsoDateFormat();
            // A missing or unparsable stored value lands in the catch and yields null.
            activeCampaign = !(jsonConverter instanceof Gson) ? jsonConverter.fromJson(json, ActiveCampaign.class) : GsonUtil.fromJson(jsonConverter, json, ActiveCampaign.class);
        } catch (Exception ignore)
        {
            return null;
        }

        // A stored campaign that is no longer valid is treated as absent.
        if (activeCampaign != null && activeCampaign.isValid())
        {
            return activeCampaign;
        }
        return null;
    }

    public synchronized void saveCampaign(Context context)
    {
        PreferenceStore3 store = new PreferenceStore3(context.getSharedPreferences("omncmpstore", Context.MODE_PRIVATE));
        Gson jsonConverter = IsoDateFormats.getIsoDateFormat();
        String jsonCampaign = (!(jsonConverter instanceof Gson) ? jsonConverter.toJson(activeCampaign) : GsonUtil.toJson(jsonConverter, activeCampaign));

        // Overwrites any earlier campaign under the same key.
        store.putString("actCampaign", jsonCampaign);
    }
}
