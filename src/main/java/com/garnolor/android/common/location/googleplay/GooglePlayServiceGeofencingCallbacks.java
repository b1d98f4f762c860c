/*
 * Queues geofence add and remove requests and runs them one at a time over a Google Play services
 * location client that it creates and connects when needed. addGeofences and removeGeofences
 * append a task under the lock and then call connectClient. onConnected starts performNextTask,
 * which takes one task and gives it a callback that takes the next task once the task's result
 * arrives or the task gives up. When the queue is empty, the client is disconnected and cleared,
 * so the next request builds a new client. The lock guards only the queue; googleApiClient is read
 * and replaced without it.
 */
package com.garnolor.android.common.location.googleplay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import com.google.android.gms.location.Geofence;
import unnamed.LocalGeofence;
import com.google.android.gms.location.LocationServices;
import unnamed.Logger;
import unnamed.WrappedContext;

public class GooglePlayServiceGeofencingCallbacks implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{
    public static final String TAG = GooglePlayServiceGeofencingCallbacks.class.getSimpleName();

    public Context context;

    /**
     * First-in, first-out list of work waiting for a connected client: add appends at the tail and
     * poll takes from the head.
     */
    public LinkedList<PendingTask> taskQueue = new LinkedList<PendingTask>();

    /**
     * Null until connectClient builds it, and set back to null when the queue runs empty or the
     * connection is suspended.
     */
    public GoogleApiClient googleApiClient;

    public final Object lock = new Object();

    /**
     * An implementation calls callback.onComplete when it finishes, whether it worked or not.
     * performNextTask only moves on from that call, so a task that never calls it holds up every
     * task behind it.
     */
    private interface PendingTask
    {
        void performTask(GoogleApiClient googleApiClient, TaskCallback callback);
    }

    /**
     * Removes geofences by request id. It is also its own result callback, so the stored
     * taskCallback runs when Play services reports a status.
     */
    private static class RemoveGeofencesTask implements PendingTask, ResultCallback<Status>
    {
        public List<String> geofenceIds;

        public TaskCallback taskCallback;

        public RemoveGeofencesTask(List<String> geofenceIds)
        {
            this.geofenceIds = geofenceIds;
        }

        @Override
        public void performTask(GoogleApiClient googleApiClient, TaskCallback callback)
        {
            Logger.log(TAG, "[GMS GEOFENCING performTask] - remove geofences");
            // Stored before the checks so that onResult can reach it later.
            taskCallback = callback;
            // With a disconnected client or a null id list, the call is skipped but the task still
            // completes, so the queue keeps moving.
            if (googleApiClient == null || !googleApiClient.isConnected() || geofenceIds == null)
            {
                Logger.log(TAG, "[GMS GEOFENCING performTask] - invalid task");
                if (taskCallback != null)
                {
                    taskCallback.onComplete();
                }
                return;
            }
            // Completion waits for onResult. The status is not checked, so both success and
            // failure move the queue on.
            LocationServices.GeofencingApi.removeGeofences(googleApiClient, geofenceIds).setResultCallback(this);
        }

        @Override
        public void onResult(Status status)
        {
            Logger.log(TAG, "[GMS GEOFENCING onRemoveGeofencesByRequestIdsResult]");
            if (taskCallback != null)
            {
                taskCallback.onComplete();
            }
        }
    }

    /**
     * Registers geofences whose transitions are delivered through transactionIntent. Like
     * RemoveGeofencesTask, it completes through onResult.
     */
    private static class AddGeofencesTask implements PendingTask, ResultCallback<Status>
    {
        public List<Geofence> geofences;

        public PendingIntent transactionIntent;

        public TaskCallback taskCallback;

        public AddGeofencesTask(List<Geofence> geofences, PendingIntent transactionIntent)
        {
            this.geofences = geofences;
            this.transactionIntent = transactionIntent;
        }

        @Override
        public void performTask(GoogleApiClient googleApiClient, TaskCallback callback)
        {
            Logger.log(TAG, "[GMS GEOFENCING performTask] - add geofences");
            taskCallback = callback;
            // Any exception thrown here still completes the task, so later queued tasks get their
            // turn.
            try
            {
                if (googleApiClient == null || !googleApiClient.isConnected() || geofences == null || transactionIntent == null)
                {
                    Logger.log(TAG, "[GMS GEOFENCING performTask] - invalid task");
                    if (taskCallback != null)
                    {
                        taskCallback.onComplete();
                    }
                    return;
                }
                GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
                builder.addGeofences(geofences);
                // With INITIAL_TRIGGER_ENTER, a device that is already inside a fence gets an
                // enter transition as soon as the fence is added.
                builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
                GeofencingRequest request = builder.build();
                LocationServices.GeofencingApi.addGeofences(googleApiClient, request, transactionIntent).setResultCallback(this);
            }
            catch (Exception e)
            {
                Logger.log(TAG, "[GMS GEOFENCING performTask] - add geofences failed");
                if (taskCallback != null)
                {
                    taskCallback.onComplete();
                }
            }
        }

        @Override
        public void onResult(Status status)
        {
            Logger.log(TAG, "[GMS GEOFENCING onAddGeofencesResult]");
            if (taskCallback != null)
            {
                taskCallback.onComplete();
            }
        }
    }

    public interface TaskCallback
    {
        void onComplete();
    }

    public GooglePlayServiceGeofencingCallbacks(Context context)
    {
        // The wrapped context is used later both for the client builder and for the PendingIntent.
        this.context = new WrappedContext(context);
    }

    /**
     * Converts each LocalGeofence with toGeofence and queues them all as one add task. A null or
     * empty list returns without queuing anything or connecting.
     */
    public void addGeofences(ArrayList<LocalGeofence> geofences, Intent intent)
    {
        if (geofences == null || geofences.size() == 0)
        {
            return;
        }
        List<Geofence> googleGeofences = new ArrayList<Geofence>();

        for (LocalGeofence localGeofence : geofences)
        {
            googleGeofences.add(toGeofence(localGeofence));
        }

        // Get the PendingIntent for the request
        PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        synchronized (lock)
        {
            // Queued before connecting, so onConnected finds the task when the connection comes
            // up.
            taskQueue.add(new AddGeofencesTask(googleGeofences, pi));
        }
        // If the client is already connected, a task chain is running and will take this task in
        // turn. If it is still connecting, onConnected will start the chain.
        connectClient();
    }

    public void removeGeofences(ArrayList<String> geofenceIds)
    {
        if (geofenceIds == null || geofenceIds.size() == 0)
        {
            return;
        }
        synchronized (lock)
        {
            // Copies the ids, so later changes to the caller's list do not reach the queued task.
            taskQueue.add(new RemoveGeofencesTask(new ArrayList<String>(geofenceIds)));
        }
        connectClient();
    }

    /**
     * creates the Google API client if necessary and connects it; queued
     * tasks are run once the client has connected
     */
    public final void connectClient()
    {
        if (googleApiClient == null)
        {
            googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
        // A client that is connecting or already connected is left alone, so repeated calls do not
        // start a second connection.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting())
        {
            googleApiClient.connect();
        }
    }

    /** performs the next task in queue, or disconnects if there is none */
    public final void performNextTask()
    {
        Logger.log(TAG, "[GMS GEOFENCING performNextTask]");
        PendingTask task;
        synchronized (lock)
        {
            // poll returns null when the queue is empty, which leads to the disconnect branch.
            task = taskQueue.poll();
        }
        if (task != null)
        {
            // When a task completes synchronously, as on its invalid-task path, the callback calls
            // performNextTask again on the same stack.
            task.performTask(googleApiClient, new TaskCallback()
            {
                @Override
                public void onComplete()
                {
                    performNextTask();
                }
            });
        }
        else
        {
            Logger.log(TAG, "[GMS GEOFENCING performNextTask] - no more tasks, disconnect");
            try
            {
                // Errors from disconnect are swallowed, and finally still clears the field, so the
                // next connectClient builds a new client.
                googleApiClient.disconnect();
            }
            catch (Exception e)
            {

            }
            finally
            {
                googleApiClient = null;
            }
        }
    }

    /**
     * converts a local geofence object into a geofence that can be added in the
     * Google Play Service Geofence component
     */
    public final Geofence toGeofence(LocalGeofence geofence)
    {
        Geofence.Builder builder = new Geofence.Builder();
        builder.setRequestId(geofence.getRequestId());
        // Enter-only fences report ENTER. All others report both ENTER and EXIT, combined bitwise.
        int transitionType = geofence.isEnterOnly() ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT;
        builder.setTransitionTypes(transitionType);
        builder.setCircularRegion(geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius());
        // The expiry is relative to now, so a reference time more than a day in the past gives a
        // duration of zero, which expires at once.
        builder.setExpirationDuration(Math.max(0L, getMillisUntilTomorrow(geofence.getReferenceTime())));
        return builder.build();
    }

    /**
     * returns the milliseconds from now until one day after the given time
     * 
     * @param time reference time
     */
    public static long getMillisUntilTomorrow(Calendar time)
    {
        // Example: for a reference time of 10:00 yesterday and a current time of 09:00 today,
        // tomorrow becomes 10:00 today and the result is 3,600,000 ms. Once more than a day has
        // passed, the result is negative.
        Calendar now = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        // Copies the instant into a separate Calendar, so add does not change the caller's
        // argument.
        tomorrow.setTime(time.getTime());
        // Adds one calendar day in the default time zone, so across a daylight-saving change the
        // span is 23 or 25 hours.
        tomorrow.add(Calendar.DATE, 1);
        return tomorrow.getTimeInMillis() - now.getTimeInMillis();
    }

    /**
     * client is connected
     */
    @Override
    public void onConnected(Bundle dataBundle)
    {
        Logger.log(TAG, "[GMS GEOFENCING CONNECTED]");
        // Starts working through the queue; the last task to complete leads to the disconnect.
        performNextTask();
    }

    /**
     * connection to client has been interrupted
     */
    @Override
    public void onConnectionSuspended(int cause)
    {
        Logger.log(TAG, "[GMS GEOFENCING DISCONNECTED]");
        // Clears the client without disconnecting it. Tasks stay queued until the next add or
        // remove call builds and connects a new client.
        googleApiClient = null;
    }

    /**
     * connection to client failed
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        // Only logs. Queued tasks stay queued and the client stays set, so the next connectClient
        // calls connect again on it, since it is neither connected nor connecting.
        Logger.log(TAG, "[GMS GEOFENCING CONNECTION FAILED]");
    }
}
