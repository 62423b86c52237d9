/*
 * Runs one of many unrelated small jobs from a single Runnable: the integer kind picks a branch,
 * and the untyped target is cast to whatever that branch expects, so a mismatched target fails at
 * the cast. Several kinds chain through each other: kinds 9, 12, 24 and 27 wrap the current runner
 * as the target of a new runner and queue it on BackgroundExecutor, where kinds 8, 11, 23 and 26
 * unwrap target twice to reach their parameters. Kind 17 reposts itself every animation frame
 * while scrolling continues. The fallback branch loops over a BackgroundTaskQueue until that queue
 * has nothing left to watch. State lives in the targets and a few static objects; the runner
 * itself holds only its two fields.
 */
package app.dispatch

import android.app.Activity
import android.app.NotificationManager
import android.app.RecoverableSecurityException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import util.AppHelper
import androidx.work.Worker
import app.ads.BackgroundExecutor
import app.ads.FormErrorDispatcher
import app.ads.FormErrorListener
import app.appset.AppSetIdManager
import app.cleanup.FileCleanup
import consent.AdLoadChecker
import app.consent.BindingProvider
import app.consent.ComponentFactory
import app.consent.ErrorStatus
import app.consent.FormComponent
import app.consent.FormComponentAccess
import app.consent.FormDependencies
import app.consent.FormGuard
import app.consent.FormLogger
import app.consent.FormStore
import app.consent.InstanceBinding
import app.consent.ResultHandler
import app.consent.WebViewCallback
import app.core.ClientConnection
import app.core.ConnectionNotifier
import app.core.ConnectionSource
import app.core.ConnectionTask
import app.core.NotificationTask
import app.core.ProgressTask
import app.core.TypedDelegate
import app.gallery.Dispatcher
import app.gallery.MediaListAdapter
import app.items.ItemHolder
import app.media.MediaPlayerController
import app.player.MyPlayerDialogClickListener
import app.player.VideoPlayerDialogClickListener
import app.playservices.NotificationState
import app.presenter.Presenter
import app.progress.ProgressEvent
import app.queue.BackgroundTaskQueue
import app.scroll.AutoScroller
import app.tasks.QueuedTask
import app.vidplayer.VidVideoDeleteRequest
import app.vidplayer.VideoDeleteParams
import app.wrap.CallbackWrapper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.measurement.R1
import mediaui.OpenPlayerAfterScan
import valvidor.videotomp3converter.mediaconverter.HomeActVid
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.MyPlayer
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer
import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio
import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect
import valvidor.videotomp3converter.mediaconverter.selectaudiomp3.CutAudio
import valvidor.videotomp3converter.mediaconverter.vidcon.Done
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyPlayer
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyVideo
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidVideoPlayer
import java.util.ArrayDeque

/** Runnable that performs one of several tasks, chosen by [kind], on [target]. */
class TaskRunner(@JvmField val target: Any?, val kind: Int) : Runnable {

    /**
     * Ignores source and stores task as the target with kind 5.
     */
    constructor(source: ConnectionSource?, task: ConnectionTask?) : this(task, 5)

    override fun run() {
        runInternal()
    }

    /**
     * Runs the branch selected by kind on the current thread. The only kinds that move work
     * elsewhere are those that hand a new runner to BackgroundExecutor or post to a handler or
     * view. Every branch casts target afresh, so a runner can be reused only with a target of the
     * type its kind expects.
     */
    @Suppress(
        "TooGenericExceptionCaught",
        "UseCheckOrError",
        "UseCheckNotNull",
        "UNCHECKED_CAST",
        "CyclomaticComplexMethod",
        "NestedBlockDepth",
        "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    )
    private fun runInternal() {
        when (kind) {
            1 -> {
                // Kind 1 cancels notification 10436 at most once. getAndSet(true) returns the
                // previous value, so only the run that finds the flag still false reaches the
                // cancel. Later runs do nothing until other code resets
                // NotificationState.canceled.
                val notificationTask = target as NotificationTask
                val context = notificationTask.context
                if (!NotificationState.canceled.getAndSet(true)) {
                    try {
                        // getSystemService may return null, hence the nullable cast and the safe
                        // call. A SecurityException is logged at debug level and swallowed, and
                        // the flag stays set either way.
                        val notificationManager =
                            context.getSystemService("notification") as NotificationManager?
                        notificationManager?.cancel(10436)
                    } catch (e: SecurityException) {
                        Log.d(
                            "GooglePlayServicesUtil",
                            "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.",
                            e,
                        )
                    }
                }
            }

            // Kind 2 starts the connection held in target.
            2 -> (target as ClientConnection).connect()
            3 -> {
                // Kind 3 reaches the client through the TypedDelegate's own target and disconnects
                // it. The message starts with the client's runtime class name, for example
                // "SomeClient disconnecting because it was signed out."
                val client = ((target as TypedDelegate).target as ClientConnection).client
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }

            // Kind 4 does not try to connect; it reports a fixed ConnectionResult with status
            // SIGN_IN_REQUIRED to the notifier's listener.
            4 ->
                (target as ConnectionNotifier).listener.onResult(
                    ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED),
                )

            5 -> throw NullPointerException()
            6 -> {
                // Kind 6 runs the worker's doWork synchronously on this thread. The returned
                // result goes to i on the worker's a field, and any Throwable, errors included,
                // goes to j instead of escaping run.
                val worker = target as Worker
                try {
                    worker.a.i(worker.doWork())
                } catch (th: Throwable) {
                    worker.a.j(th)
                }
            }

            // Kind 7 walks from holder to dispatcher to adapter with unchecked casts and asks the
            // adapter to refresh on the current thread.
            7 ->
                (
                    ((target as ItemHolder).dispatcher as Dispatcher).adapter as MediaListAdapter
                ).refresh()

            8 -> { // Delete the file through MediaStore
                // Kind 8 expects target to be a TaskRunner whose own target is the dialog
                // listener, which is how kind 9 builds it. It looks up the audio row whose _data
                // column equals the path part of the player's filePath.
                val listener = (target as TaskRunner).target as MyPlayerDialogClickListener
                var id: Long
                val fileUri = android.net.Uri.parse(listener.myPlayer.filePath)
                val cursor =
                    listener.myPlayer.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Audio.Media._ID), "_data=?",
                        arrayOf(fileUri.path),
                        null,
                    )
                // If no row matches, id stays at 0, so the delete below targets the collection URI
                // ending in /0.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                } else id = 0

                cursor!!.close()

                // Builds the row URI by appending the id: id 4521 gives EXTERNAL_CONTENT_URI
                // followed by /4521. The id passes through toInt, so values above Int.MAX_VALUE
                // wrap before they are appended.
                val uri =
                    android.net.Uri.withAppendedPath(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        id.toInt().toString(),
                    )
                Log.e("=File=====", "==$uri")

                val player = listener.myPlayer
                val contentResolver = player.contentResolver
                try {
                    Log.e("Try", "==" + player.filePath)
                    // On success, a visible progress dialog is dismissed, AudioSelect is opened
                    // with NEW_TASK and CLEAR_TOP, and the player finishes.
                    contentResolver.delete(uri, null, null)
                    if (player.progressDialog != null && player.progressDialog!!.isShowing) {
                        player.progressDialog!!.dismiss()
                    }
                    val i = Intent(player, AudioSelect::class.java)
                    i.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    player.startActivity(i)
                    player.finish()
                } catch (securityException: Exception) {
                    // Any exception from the delete or the navigation lands here, not only
                    // SecurityException. On API 30 and above, a delete request for the single URI
                    // is built whatever the exception was. On API 29, only a
                    // RecoverableSecurityException yields a sender, taken from its user action.
                    // Below 29, the sender stays null and the failure is dropped without a trace
                    // beyond the earlier logs.
                    var intentSender: IntentSender? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // For API 30+ - request access from MediaStore
                        Log.e("1", "==" + player.filePath)
                        val editPendingIntent =
                            MediaStore.createDeleteRequest(
                                contentResolver, java.util.ArrayList<android.net.Uri>().apply {
                                    add(
                                        uri,
                                    )
                                },
                            )
                        intentSender = editPendingIntent.intentSender
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // For old API 29 (Q) - request access from the system
                        Log.e("2", "==" + player.filePath)
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                        intentSender =
                            if (recoverableSecurityException != null) {
                                val userAction =
                                    recoverableSecurityException.userAction
                                val actionIntent = userAction.actionIntent
                                actionIntent.intentSender
                            } else {
                                null
                            }
                    }
                    // A sender is wrapped in an IntentSenderRequest and launched through the
                    // player's launcher. The system prompt's outcome therefore goes to whatever
                    // callback that launcher was registered with, not back to this runner.
                    if (intentSender != null) {
                        val activityResult =
                            androidx.activity.result.IntentSenderRequest
                                .Builder(intentSender)
                                .build()
                        player.launcher.launch(activityResult)
                    }
                }
            }

            // Kind 9 wraps this runner, whose target must be a MyPlayerDialogClickListener, in a
            // kind 8 runner and queues it on BackgroundExecutor instead of running the query and
            // delete inline.
            9 -> BackgroundExecutor.execute(TaskRunner(this, 8))

            // Kind 10 leaves the player without deleting anything. It dismisses a visible progress
            // dialog and removes pending resetRunnable posts so they cannot fire after finish. It
            // then opens AudioSelect with NEW_TASK and CLEAR_TOP and finishes the player.
            10 -> {
                (target as MyPlayer).progressDialog?.let { dialog ->
                    if (dialog.isShowing) dialog.dismiss()
                }
                (target as MyPlayer).handler.removeCallbacks((target as MyPlayer).resetRunnable)
                val intent = Intent(target as MyPlayer, AudioSelect::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                (target as MyPlayer).startActivity(intent)
                (target as MyPlayer).finish()
            }

            11 -> { // Delete the file through MediaStore
                // Kind 11 is the video player's counterpart of kind 8 and expects the wrapper
                // built by kind 12. It queries the audio collection with the path part of
                // videoPath, and again a missing row yields id 0.
                val listener = (target as TaskRunner).target as VideoPlayerDialogClickListener
                var id: Long
                val fileUri = android.net.Uri.parse(listener.videoPlayer.videoPath)
                val cursor =
                    listener.videoPlayer.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Audio.Media._ID), "_data=?",
                        arrayOf(fileUri.path),
                        null,
                    )
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                } else id = 0

                cursor!!.close()

                val uri =
                    android.net.Uri.withAppendedPath(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        id.toInt().toString(),
                    )
                Log.e("=File=====", "==$uri")

                // From here the delete-then-navigate path matches kind 8, except that success
                // returns to HomeActVid.
                val player = listener.videoPlayer
                val contentResolver = player.contentResolver
                try {
                    Log.e("Try", "==" + player.videoPath)
                    contentResolver.delete(uri, null, null)
                    if (player.progressDialog != null && player.progressDialog!!.isShowing) {
                        player.progressDialog!!.dismiss()
                    }
                    val i = Intent(player, HomeActVid::class.java)
                    i.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    player.startActivity(i)
                    player.finish()
                } catch (securityException: Exception) {
                    var intentSender: IntentSender? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // For API 30+ - request access from MediaStore
                        Log.e("1", "==" + player.videoPath)
                        val editPendingIntent =
                            MediaStore.createDeleteRequest(
                                contentResolver, java.util.ArrayList<android.net.Uri>().apply {
                                    add(
                                        uri,
                                    )
                                },
                            )
                        intentSender = editPendingIntent.intentSender
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // For old API 29 (Q) - request access from the system
                        Log.e("2", "==" + player.videoPath)
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                        intentSender =
                            if (recoverableSecurityException != null) {
                                val userAction =
                                    recoverableSecurityException.userAction
                                val actionIntent = userAction.actionIntent
                                actionIntent.intentSender
                            } else {
                                null
                            }
                    }
                    if (intentSender != null) {
                        val activityResult =
                            androidx.activity.result.IntentSenderRequest
                                .Builder(intentSender)
                                .build()
                        // The permission prompt goes through activityLauncher, the video player's
                        // own launcher. The API-level rules are the same as in kind 8.
                        player.activityLauncher.launch(activityResult)
                    }
                }
            }

            // Kind 12 wraps this runner, whose target must be a VideoPlayerDialogClickListener, in
            // a kind 11 runner for BackgroundExecutor.
            12 -> BackgroundExecutor.execute(TaskRunner(this, 11))

            // Kind 13 mirrors kind 10 for VideoPlayer: it removes updateTask from the handler
            // before returning to HomeActVid.
            13 -> {
                (target as VideoPlayer).progressDialog?.let { dialog ->
                    if (dialog.isShowing) dialog.dismiss()
                }
                (target as VideoPlayer).handler.removeCallbacks((target as VideoPlayer).updateTask)
                val intent = Intent(target as VideoPlayer, HomeActVid::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                (target as VideoPlayer).startActivity(intent)
                (target as VideoPlayer).finish()
            }

            14 -> {
                // Kind 14 turns the merge job's elapsed value into a whole percent and posts it to
                // MergeAudio's handler. It does nothing while the progress dialog is null.
                val progressEvent = target as ProgressEvent
                val mergeAudio = progressEvent.owner as MergeAudio
                if (mergeAudio.progressDialog != null) {
                    // Worked example: elapsedMs 30000000 and totalSeconds 60 give 30000 / 60000 =
                    // 0.5, which rounds to 50. The division is done in doubles, so a zero total
                    // produces NaN or Infinity instead of an exception.
                    val interval_ms =
                        progressEvent.elapsedMs / 1000
                    val totalDuration_ms = (mergeAudio.totalSeconds * 1000).toLong()
                    val progressFraction = interval_ms.toDouble() / totalDuration_ms.toDouble()
                    val progressPercent = Math.round(progressFraction * 100.0).toInt()
                    AppHelper.logValue(progressPercent, "==", "===")
                    try {
                        // The percent travels inside a ProgressTask of type 2 that also carries
                        // this runner. Any exception from post is swallowed, and only this update
                        // is lost.
                        mergeAudio.handler.post(ProgressTask(progressPercent, 2, this))
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            }

            15 -> {
                // Kind 15 expires a stored app set ID. A missing last-used time reads as -1 and
                // disables expiry; otherwise the ID expires 33696000000 ms after that time.
                val appSetIdManager = target as AppSetIdManager
                val appSetIdLastUsedTime =
                    AppSetIdManager
                        .prefs(appSetIdManager.context as Context)
                        .getLong("app_set_id_last_used_time", -1L)
                val expirationTime =
                    if (appSetIdLastUsedTime == -1L) {
                        -1L
                    } else {
                        appSetIdLastUsedTime + 33696000000L
                    }
                // Example: if the ID was last used at time T, it is cleared once currentTimeMillis
                // passes T + 33696000000. At exactly that instant it is kept, because the test is
                // strictly greater.
                if (expirationTime != -1L && System.currentTimeMillis() > expirationTime) {
                    val context = appSetIdManager.context as Context
                    // Both removals use commit, so success is known at once. A failed write is
                    // only logged. The two keys are cleared independently, so one can remain if
                    // the other write fails.
                    if (!AppSetIdManager
                            .prefs(context)
                            .edit()
                            .remove("app_set_id")
                            .commit()
                    ) {
                        Log.e(
                            "AppSet",
                            "Failed to clear app set ID generated for App " + context.packageName,
                        )
                    }
                    if (!context
                            .getSharedPreferences("app_set_id_storage", 0)
                            .edit()
                            .remove("app_set_id_last_used_time")
                            .commit()
                    ) {
                        Log.e(
                            "AppSet",
                            "Failed to clear app set ID last used time for App " + context.packageName,
                        )
                    }
                }
            }

            16 -> {
                // Kind 16 uses the playback package's MediaPlayerController, not the imported
                // app.media one. It forwards the current position in milliseconds to the listener
                // only while the player exists and is playing.
                val mediaPlayerController = target as playback.MediaPlayerController
                val mediaPlayer = mediaPlayerController.mediaPlayer as MediaPlayer?
                if (mediaPlayer != null && mediaPlayer.isPlaying) {
                    // If the listener is null, the safe call skips the update, and the position
                    // read has no other effect.
                    val position = (mediaPlayerController.mediaPlayer as MediaPlayer).currentPosition
                    (mediaPlayerController.listener as TypedDelegate?)
                        ?.setPlaybackPosition(position)
                }
            }

            17 -> {
                // Kind 17 is one frame of auto scrolling. It does nothing once running is false;
                // otherwise it reposts itself until a stop condition holds.
                val autoScroller = target as AutoScroller
                if (autoScroller.running) {
                    // The first frame after a start stamps start and update times with the current
                    // animation time, clears the stop time and sets the ramp value to 0.5. Later
                    // deltas are measured from this frame.
                    if (autoScroller.pendingStart) {
                        autoScroller.pendingStart = false
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        autoScroller.state.apply {
                            startTime = currentTime
                            lastUpdateTime = currentTime
                            stopTime = -1L
                            rampValue = 0.5f
                        }
                    }
                    // Scrolling ends when a stop time has been set and its stop delay has also
                    // passed, or when the list cannot scroll further. For example, stopTime 1000
                    // with stopDelay 500 keeps frames coming until the animation clock passes
                    // 1500. Clearing running without reposting ends the frame loop.
                    if ((autoScroller.state.stopTime > 0 &&
                            AnimationUtils.currentAnimationTimeMillis() >
                            autoScroller.state.stopTime + autoScroller.state.stopDelay) ||
                        !autoScroller.canScroll()
                    ) {
                        autoScroller.running = false
                    } else {
                        // A pending cancel is consumed once. The view gets one synthetic
                        // ACTION_CANCEL stamped with the current uptime, and the event is then
                        // recycled back to the pool obtain took it from.
                        if (autoScroller.pendingCancel) {
                            autoScroller.pendingCancel = false
                            val currentTime = SystemClock.uptimeMillis()
                            val cancelEvent =
                                MotionEvent.obtain(
                                    currentTime,
                                    currentTime,
                                    MotionEvent.ACTION_CANCEL,
                                    0.0f,
                                    0.0f,
                                    0,
                                )
                            autoScroller.view.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }

                        // The check throws if lastUpdateTime is still 0, so a delta is never
                        // computed before a start branch has stamped the time.
                        val delta =
                            (
                                autoScroller.apply {
                                    if (state.lastUpdateTime == 0L) {
                                        throw RuntimeException("Cannot compute scroll delta before calling start()")
                                    }
                                }
                            ).run {
                                // The delta is elapsed milliseconds times 4t(1 - t) times speed,
                                // where t is the interpolated value. A 16 ms frame with t 0.5 and
                                // speed 2 gives 16 * 1 * 2 = 32, while t of 0 or 1 gives 0. toInt
                                // truncates toward zero.
                                val currentTime = AnimationUtils.currentAnimationTimeMillis()
                                val normalizedTime = state.interpolate(currentTime)
                                val timeDelta = currentTime - state.lastUpdateTime
                                // lastUpdateTime moves forward before the result is returned, so
                                // each frame measures only the time since the previous frame.
                                state.lastUpdateTime = currentTime
                                (timeDelta.toFloat() * (-4 * normalizedTime * normalizedTime + 4 * normalizedTime) * state.speed).toInt()
                            }

                        autoScroller.apply { list.scrollListBy(delta) }

                        // Reposting this same runner for the next animation frame keeps the loop
                        // alive. Only the running checks above end it.
                        autoScroller.view.postOnAnimation(this)
                    }
                }
            }

            18 -> {
                // Kind 18 mirrors kind 14 for CutAudio: it divides by cutLength seconds and posts
                // a ProgressTask of type 4. With cutLength 10, an elapsed value of 2500000 gives
                // 2500 / 10000, which rounds to 25.
                val progressEvent = target as ProgressEvent
                val cutAudio = progressEvent.owner as CutAudio
                if (cutAudio.progressDialog != null) {
                    val interval_ms =
                        progressEvent.elapsedMs / 1000
                    val totalDuration_ms = (cutAudio.cutLength * 1000).toLong()
                    val progressFraction = interval_ms.toDouble() / totalDuration_ms.toDouble()
                    val progressPercent = Math.round(progressFraction * 100.0).toInt()
                    AppHelper.logValue(progressPercent, "==", "===")
                    try {
                        cutAudio.handler.post(ProgressTask(progressPercent, 4, this))
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            }

            19 -> {
                // Kind 19 delivers a timeout error with code 4 to the pending web view callback.
                // getAndSet(null) takes the callback and clears the reference in one step, so if
                // another path has already taken it, this run finds null and reports nothing.
                val resultHandler = target as ResultHandler
                val errorStatus = ErrorStatus(4, "Web view timed out.")
                val callback =
                    (resultHandler.callbackRef.getAndSet(null) as WebViewCallback?)
                if (callback != null) {
                    callback.onError(errorStatus.toException())
                }
            }

            20 -> {
                // Kind 20 pulls the activity and the error listener out of the target's fields. It
                // then asks the activity's component graph whether ads may already be requested
                // before doing any form work.
                val retrievableParams = target as com.google.android.exoplayer2.analytics.d_2
                val retrievable = retrievableParams.b as R1
                val handler = FormErrorDispatcher(retrievableParams.c as FormErrorListener)
                val activity = retrievable.a as Activity
                val adLoadChecker =
                    (FormComponentAccess.forActivity(activity).checkerProvider as BindingProvider).get() as AdLoadChecker
                // When canRequestAds returns true, the handler is notified with null and no form is
                // built.
                if (adLoadChecker.canRequestAds()) {
                    handler.notifyFormError(null)
                } else {
                    val formDependencies =
                        (FormComponentAccess.forActivity(activity).formDependenciesProvider as BindingProvider).get() as FormDependencies
                    // FormGuard.check runs before the request objects are built and again before
                    // the stored form is read. The ItemHolder of type 17 wraps the same dispatcher
                    // that receives null in the branch above.
                    FormGuard.check()
                    val future = R1(activity, handler, false)
                    val resultCallback = ItemHolder(handler, 17)
                    FormGuard.check()
                    // infoRef is read once. If it is empty, the callback fails with code 3 and the
                    // component graph below is never touched.
                    val formStore = formDependencies.infoRef.get() as FormStore?
                    if (formStore == null) {
                        // The form is not available, so alert the listener.
                        resultCallback.fail(
                            ErrorStatus(
                                3,
                                "No available form can be built.",
                            ).toException(),
                        )
                    } else {
                        // Otherwise a per-request graph is wired by hand. It shares one factory
                        // provider, binds the found store as an instance, wraps a controller of
                        // type 2 in a CallbackWrapper of type 5, and exposes a controller of type
                        // 1 as the handler provider.
                        val component = (formDependencies.componentProvider as BindingProvider).get() as FormComponent
                        val access = component.componentAccess
                        val factoryProvider =
                            BindingProvider.of(ComponentFactory(access.instanceFactory as InstanceBinding, 1))
                        val storeBinding = InstanceBinding(formStore)
                        // The delegate starts empty and receives handlerProvider below. get is
                        // called on it only after that assignment, and the result is loaded with
                        // the request and result callback built above.
                        val delegate = TypedDelegate(18, false)
                        val instanceFactory = access.instanceFactory as InstanceBinding
                        val baseProvider = access.baseProvider as BindingProvider
                        val formController =
                            MediaPlayerController(
                                instanceFactory,
                                factoryProvider,
                                access.settingsProvider as BindingProvider,
                                access.formLogger as FormLogger,
                                delegate,
                                baseProvider,
                                2,
                            )
                        val wrapper = CallbackWrapper(factoryProvider, 5, formController)
                        val handlerProvider =
                            BindingProvider.of(
                                MediaPlayerController(
                                    instanceFactory,
                                    access.formProvider as BindingProvider,
                                    factoryProvider,
                                    baseProvider,
                                    storeBinding,
                                    wrapper,
                                    1,
                                ),
                            )
                        // The delegate may only be set once.
                        if (delegate.target != null) {
                            throw IllegalStateException()
                        }
                        delegate.target = handlerProvider
                        (delegate.get() as ResultHandler).load(future, resultCallback)
                    }
                }
            }

            // Kind 21 asks the presenter to refresh with argument 0.
            21 ->
                (target as Presenter).refresh(0)

            22 -> {
                val done = target as Done
                MediaScannerConnection.scanFile(
                    done.applicationContext,
                    arrayOf(
                        done.outputPath,
                    ),
                    arrayOf("video/*"),
                    null,
                )
                val videoPath = done.outputPath
                MediaScannerConnection.scanFile(
                    done, arrayOf(videoPath), arrayOf("video/*"),
                    OpenPlayerAfterScan(this, 2),
                )
            }

            23 -> { // Delete the file through MediaStore
                // Kind 23 expects the wrapper built by kind 24. It looks up the video row whose
                // _data equals the path part of videoPath, and no match leaves id at 0.
                val params = (target as TaskRunner).target as VideoDeleteParams
                var id: Long
                val fileUri = android.net.Uri.parse(params.player.videoPath)
                val cursor =
                    params.player.contentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Video.Media._ID), "_data=?",
                        arrayOf(fileUri.path),
                        null,
                    )
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                } else id = 0

                cursor!!.close()

                // For videos, the id is appended to the video collection URI, so id 88 gives
                // EXTERNAL_CONTENT_URI followed by /88.
                val uri =
                    android.net.Uri.withAppendedPath(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id.toInt().toString(),
                    )
                Log.e("=File=====", "==$uri")

                val player = params.player
                val contentResolver = player.contentResolver
                try {
                    Log.e("Try", "==" + player.videoPath)
                    contentResolver.delete(uri, null, null)
                    if (player.progressDialog != null && player.progressDialog!!.isShowing) {
                        player.progressDialog!!.dismiss()
                    }
                    // Success returns to VidMyVideo. A failure takes the same API-level fallback
                    // as kind 8 and launches through permissionLauncher.
                    val i = Intent(player, VidMyVideo::class.java)
                    i.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    player.startActivity(i)
                    player.finish()
                } catch (securityException: Exception) {
                    var intentSender: IntentSender? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // For API 30+ - request access from MediaStore
                        Log.e("1", "==" + player.videoPath)
                        val editPendingIntent =
                            MediaStore.createDeleteRequest(
                                contentResolver, java.util.ArrayList<android.net.Uri>().apply {
                                    add(
                                        uri,
                                    )
                                },
                            )
                        intentSender = editPendingIntent.intentSender
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // For old API 29 (Q) - request access from the system
                        Log.e("2", "==" + player.videoPath)
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                        intentSender =
                            if (recoverableSecurityException != null) {
                                val userAction =
                                    recoverableSecurityException.userAction
                                val actionIntent = userAction.actionIntent
                                actionIntent.intentSender
                            } else {
                                null
                            }
                    }
                    if (intentSender != null) {
                        val activityResult =
                            androidx.activity.result.IntentSenderRequest
                                .Builder(intentSender)
                                .build()
                        player.permissionLauncher.launch(activityResult)
                    }
                }
            }

            // Kind 24 wraps this runner, whose target must be VideoDeleteParams, in a kind 23
            // runner for BackgroundExecutor.
            24 -> BackgroundExecutor.execute(TaskRunner(this, 23))

            // Kind 25 leaves VidMyPlayer without deleting anything. It dismisses a visible dialog,
            // removes updateTask, opens VidMyVideo with NEW_TASK and CLEAR_TOP, and finishes.
            25 -> {
                (target as VidMyPlayer).progressDialog?.let { dialog ->
                    if (dialog.isShowing) dialog.dismiss()
                }
                (target as VidMyPlayer).handler.removeCallbacks((target as VidMyPlayer).updateTask)
                val intent =
                    Intent(
                        target as VidMyPlayer,
                        VidMyVideo::class.java,
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                (target as VidMyPlayer).startActivity(intent)
                (target as VidMyPlayer).finish()
            }

            26 -> { // Delete the file through MediaStore
                // Kind 26 works like kind 23, but takes a VidVideoDeleteRequest built by kind 27.
                // It deletes through the video collection and returns to HomeActVid on success.
                val request = (target as TaskRunner).target as VidVideoDeleteRequest
                var id: Long
                val fileUri = android.net.Uri.parse(request.player.videoPath)
                val cursor =
                    request.player.contentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Video.Media._ID), "_data=?",
                        arrayOf(fileUri.path),
                        null,
                    )
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                } else id = 0

                cursor!!.close()

                val uri =
                    android.net.Uri.withAppendedPath(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id.toInt().toString(),
                    )
                Log.e("=File=====", "==$uri")

                val player = request.player
                val contentResolver = player.contentResolver
                try {
                    Log.e("Try", "==" + player.videoPath)
                    contentResolver.delete(uri, null, null)
                    if (player.progressDialog != null && player.progressDialog!!.isShowing) {
                        player.progressDialog!!.dismiss()
                    }
                    val i = Intent(player, HomeActVid::class.java)
                    i.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    player.startActivity(i)
                    player.finish()
                } catch (securityException: Exception) {
                    // Failures follow the same rule as the other deletes. API 30 and above builds
                    // a delete request for any exception, API 29 needs a
                    // RecoverableSecurityException, and older releases drop the failure.
                    var intentSender: IntentSender? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // For API 30+ - request access from MediaStore
                        Log.e("1", "==" + player.videoPath)
                        val editPendingIntent =
                            MediaStore.createDeleteRequest(
                                contentResolver, java.util.ArrayList<android.net.Uri>().apply {
                                    add(
                                        uri,
                                    )
                                },
                            )
                        intentSender = editPendingIntent.intentSender
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // For old API 29 (Q) - request access from the system
                        Log.e("2", "==" + player.videoPath)
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                        intentSender =
                            if (recoverableSecurityException != null) {
                                val userAction =
                                    recoverableSecurityException.userAction
                                val actionIntent = userAction.actionIntent
                                actionIntent.intentSender
                            } else {
                                null
                            }
                    }
                    if (intentSender != null) {
                        val activityResult =
                            androidx.activity.result.IntentSenderRequest
                                .Builder(intentSender)
                                .build()
                        player.permissionLauncher.launch(activityResult)
                    }
                }
            }

            // Kind 27 wraps this runner, whose target must be a VidVideoDeleteRequest, in a kind
            // 26 runner for BackgroundExecutor.
            27 -> BackgroundExecutor.execute(TaskRunner(this, 26))

            // Kind 28 leaves VidVideoPlayer the same way kind 25 leaves VidMyPlayer: it removes
            // updateTask and returns to VidMyVideo.
            28 -> {
                (target as VidVideoPlayer).progressDialog?.let { dialog ->
                    if (dialog.isShowing) dialog.dismiss()
                }
                (target as VidVideoPlayer).handler.removeCallbacks((target as VidVideoPlayer).updateTask)
                val intent =
                    Intent(
                        target as VidVideoPlayer,
                        VidMyVideo::class.java,
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                (target as VidVideoPlayer).startActivity(intent)
                (target as VidVideoPlayer).finish()
            }

            else -> {
                // Cleanup loop for a BackgroundTaskQueue, reached by every kind outside 1..28.
                // Each pass does one of three things: it evicts one idle task and rescans at once,
                // it waits until the oldest idle task would expire, or it stops when the queue
                // holds no tasks.
                while (true) {
                    // The queue is read again on every pass. The clock is sampled once per pass,
                    // so every task in one scan is measured against the same instant.
                    val queue = target as BackgroundTaskQueue
                    val nanoTime = System.nanoTime()
                    var waitNanos = 0L
                    var evict = false
                    var longestIdleTask: QueuedTask? = null
                    synchronized(queue) {
                        var longestIdle = Long.MIN_VALUE
                        var idleCount = 0
                        var inUseCount = 0
                        val tasks = queue.tasks as ArrayDeque<QueuedTask>
                        for (task in tasks) {
                            // A task for which activeCount returns a positive value counts as in
                            // use and is never an eviction candidate. Only idle tasks compete for
                            // the longest idle time.
                            if (queue.activeCount(task, nanoTime) > 0) {
                                inUseCount++
                                continue
                            }
                            idleCount++
                            val idleTime = nanoTime - task.idleSince
                            if (idleTime > longestIdle) {
                                longestIdle = idleTime
                                longestIdleTask = task
                            }
                        }
                        // Eviction happens when the longest idle time reaches keepAliveNanos or
                        // when idle tasks outnumber maxIdle. Because longestIdle starts at
                        // Long.MIN_VALUE, the evict branch is reached only after an idle task was
                        // seen, for any keepAliveNanos above Long.MIN_VALUE, so longestIdleTask is
                        // set there.
                        waitNanos = queue.keepAliveNanos
                        if (longestIdle < waitNanos && idleCount <= queue.maxIdle) {
                            if (idleCount > 0) {
                                // Otherwise the wait lasts until the oldest idle task would
                                // expire: keepAlive 300 s with a longest idle of 100 s gives a 200
                                // s wait. With no idle tasks but some in use, the full keepAlive
                                // is waited.
                                waitNanos -= longestIdle
                            } else if (inUseCount == 0) {
                                // Nothing left to watch: stop the cleanup loop.
                                queue.cleanupRunning = false
                                // The value -1 is what makes the loop return below.
                                waitNanos = -1L
                            }
                        } else {
                            tasks.remove(longestIdleTask!!)
                            evict = true
                        }
                    }
                    if (evict) {
                        // The evicted task is closed outside the lock, then the scan runs again at once.
                        FileCleanup.closeQuietly(longestIdleTask!!.resource)
                        // Setting the wait to 0 skips waiting, so the next pass rescans at once.
                        waitNanos = 0L
                    }
                    if (waitNanos == -1L) return
                    if (waitNanos > 0L) {
                        // Object.wait takes milliseconds and extra nanoseconds separately, so
                        // 1500000250 ns becomes 1500 ms plus 250 ns.
                        val waitMillis = waitNanos / 1000000L
                        val extraNanos = waitNanos - 1000000L * waitMillis
                        synchronized(queue) {
                            // Waiting on the queue's monitor releases its lock, so code holding
                            // that monitor can wake this loop early with notify. An interrupt is
                            // ignored and simply leads to another scan.
                            try {
                                (queue as java.lang.Object).wait(waitMillis, extraNanos.toInt())
                            } catch (e: InterruptedException) {
                                // ignored
                            }
                        }
                    }
                }
            }
        }
    }
}
