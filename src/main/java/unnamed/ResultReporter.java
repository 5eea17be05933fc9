/*
 * Turns a finished API task into a telemetry record and posts it to the manager's handler as
 * message 18. A record is sent only when the manager allows reporting, the global config (if any)
 * is enabled, the client entry exists and is a gms base client, and any per-connection telemetry
 * admits this method key. clientId serves as the method key, while startTime and baseTime supply
 * the optional timing.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

public final class ResultReporter implements CompletionListener {
   public final ApiManager client;
   public final int clientId;
   public final ApiKeyRef callback;
   public final long startTime;
   public final long baseTime;

   public ResultReporter(ApiManager client, int clientId, ApiKeyRef callback, long startTime, long baseTime) {
      this.client = client;
      this.clientId = clientId;
      this.callback = callback;
      this.startTime = startTime;
      this.baseTime = baseTime;
   }

   /**
    * A tracked list, if present, admits only the keys it contains; failing that, a skip list
    * excludes its keys, and with neither list every key passes. The entry's callCount must also be
    * below maxCalls. Example: tracked {3,7} with key 5 gives null.
    */
   public static ConnectionTelemetry findRetryConfig(ApiClientEntry entry, com.google.android.gms.common.internal.a gmsClient, int methodKey) {
      ConnectionInfo info = gmsClient.u;
      ConnectionTelemetry telemetry;
      if (info == null) {
         telemetry = null;
      } else {
         telemetry = info.telemetry;
      }

      if (telemetry != null && telemetry.enabled) {
         int[] tracked = telemetry.methodsToTrack;
         int index = 0;
         if (tracked != null) {
            while(true) {
               if (index >= tracked.length) {
                  return null;
               }

               if (tracked[index] == methodKey) {
                  break;
               }

               ++index;
            }
         } else {
            int[] skipped = telemetry.methodsToSkip;
            if (skipped != null) {
               for(; index < skipped.length; ++index) {
                  if (skipped[index] == methodKey) {
                     return null;
                  }
               }
            }
         }

         if (entry.callCount < telemetry.maxCalls) {
            return telemetry;
         }
      }

      return null;
   }

   @Override
   public final void onResult(TaskResult task) {
      if (!this.client.shouldReport()) {
         return;
      }

      // A missing global config still allows reporting, with defaults of version 0, maxCalls 100
      // and batchPeriod 5000.
      TelemetryConfig config = (TelemetryConfig)TelemetryConfigStore.getInstance().config;
      if (config != null && !config.enabled) {
         return;
      }

      ApiManager manager = this.client;
      ApiClientEntry entry = (ApiClientEntry)manager.clients.get(this.callback);
      if (entry == null) {
         return;
      }

      ApiClient apiClient = entry.client;
      if (!(apiClient instanceof com.google.android.gms.common.internal.a)) {
         return;
      }

      com.google.android.gms.common.internal.a gmsClient = (com.google.android.gms.common.internal.a)apiClient;
      boolean timed;
      if (this.startTime > 0L) {
         timed = true;
      } else {
         timed = false;
      }

      int errorCode = 0;
      int clientVersion = gmsClient.p;
      int version;
      int batchPeriod;
      int maxCalls;
      if (config != null) {
         timed &= config.methodTimingEnabled;
         batchPeriod = config.batchPeriod;
         maxCalls = config.maxCalls;
         version = config.version;
         // With connection info present and d() false, per-connection telemetry overrides the
         // timing flag and maxCalls, and its absence cancels the report.
         if (gmsClient.u != null && !gmsClient.d()) {
            ConnectionTelemetry telemetry = findRetryConfig(entry, gmsClient, this.clientId);
            if (telemetry == null) {
               return;
            }

            timed = telemetry.timingEnabled && this.startTime > 0L;
            maxCalls = telemetry.maxCalls;
         }
      } else {
         version = 0;
         maxCalls = 100;
         batchPeriod = 5000;
      }

      int elapsed = -1;
      int statusCode;
      // Status 0 means success, 100 canceled and 101 a failure that is not an ApiFailure.
      // Otherwise the failure's status code is used, and errorCode is -1 unless the status carries
      // an outcome.
      if (task.isSuccessful()) {
         statusCode = 0;
      } else if (task.canceled) {
         statusCode = 100;
         errorCode = -1;
      } else {
         Exception exception;
         // The exception is read under the task's lock.
         synchronized(task.lock) {
            exception = task.exception;
         }

         if (exception instanceof ApiFailure) {
            Status status = ((ApiFailure)exception).status;
            statusCode = status.W;
            ConnectionOutcome outcome = status.Z;
            if (outcome != null) {
               errorCode = outcome.errorCode;
            } else {
               errorCode = -1;
            }
         } else {
            statusCode = 101;
            errorCode = -1;
         }
      }

      long duration;
      long timestamp;
      // Timed records carry startTime, the current wall time and the milliseconds elapsed since
      // baseTime; untimed ones carry 0, 0 and -1.
      if (timed) {
         duration = this.startTime;
         long base = this.baseTime;
         timestamp = System.currentTimeMillis();
         elapsed = (int)(SystemClock.elapsedRealtime() - base);
      } else {
         duration = 0L;
         timestamp = 0L;
      }

      MethodCallRecord record = new MethodCallRecord(this.clientId, statusCode, errorCode, duration, timestamp, (String)null, (String)null, clientVersion, elapsed);
      TelemetryMessage message = new TelemetryMessage(record, version, batchPeriod, maxCalls);
      Handler handler = manager.handler;
      handler.sendMessage(handler.obtainMessage(18, message));
   }
}
