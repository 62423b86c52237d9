/*
 * Dispatches one object across many unrelated callback, builder, store and provider interfaces,
 * choosing its behaviour from the integer kind and the object kept in target. Each constructor
 * fixes kind and target. Most interface methods simply cast target to the type they expect, so
 * calling a method on an instance built for another kind fails with a ClassCastException. Some
 * constructors act at once: the EditText one installs a watcher and a shared editable factory, the
 * Field one opens the field, and the Int one builds a main-looper Handler or an empty map. The
 * connection methods take the manager's lock before touching shared state, and the session methods
 * check that they run on the tracker's worker thread.
 */
package app.core

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.EditText
import androidx.work.impl.WorkDatabase
import api.ApiClient
import api.ApiInfo
import api.StatusException
import app.appset.AppSetIdManager
import appsetid.AppSetIdClient
import availability.AvailabilityCheck
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.measurement.R1
import compat.StateListener
import consent.Checks
import consent.ComponentHolder
import consent.ComponentProvider
import consent.Form
import consent.FormCallback
import app.consent.FormComponent
import consent.FormDefaults
import app.consent.FormDependencies
import consent.FormProvider
import contentcompat.PlatformContentInfo
import contentinfo.ContentInfoBuilder
import contentinfo.ContentInfoData
import kotlin.coroutines.Continuation as ContinuationHandle
import datastore.FileDataStore
import datastore.Store
import emoji.EditTextWatcher
import emoji.WatcherEditableFactory
import flow.DataFlow
import kotlin.Function1 as DataProducer
import kotlin.Function2 as DataTransform
import inject.ProviderSource
import measurement.ConsentStatus
import measurement.ConsentStatuses
import measurement.EventListener
import measurement.EventLogger
import measurement.MeasurementApp
import measurement.ResponseCallback
import measurement.ResponseHandler
import measurement.SessionTracker
import valvidor.videotomp3converter.mediaconverter.player.AudioPlayerView
import provided.ProviderResult
import task.SuccessListener
import task.TaskContinuation
import task.TaskImpl
import task.TaskOwner
import task.TaskResult
import task.TaskWrapper
import tasks.TaskHelpers
import text.StringUtil
import updates.UpdateAction
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

class TypedDelegate : ConnectionState, StateListener, ConnectionCallback, ProviderSource, ContentInfoBuilder,
    TaskContinuation, ComponentProvider, AvailabilityCheck, FormCallback, ResponseCallback, EventListener, Store,
    SuccessListener {

    // Selects which of the delegated behaviours this instance serves.
    @JvmField
    val kind: Int

    // The object the calls are forwarded to; its type depends on kind.
    @JvmField
    var target: Any? = null

    /**
     * Sets only kind and leaves target null. The Boolean argument is never read; it only selects
     * this overload.
     */
    constructor(kind: Int, discard: Boolean) {
        this.kind = kind
    }

    /**
     * Takes target before kind, the order forConsentString relies on when it builds a kind-21
     * instance.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 14
        target = workDatabase
    }

    constructor(produceNewData: DataProducer<*, *>) {
        kind = 20
        target = produceNewData
    }

    /**
     * Pairs the EditText with a watcher inside helper, registers that watcher as a text listener
     * and replaces the view's editable factory with the shared WatcherEditableFactory instance.
     */
    constructor(editText: EditText) {
        kind = 28
        val helper = R1()
        helper.a = editText
        val watcher = EditTextWatcher(editText)
        helper.b = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked creation. The unlocked test skips the lock once the factory exists, and
        // the second test inside the lock stops two threads that both saw null from each making
        // one.
        if (WatcherEditableFactory.instance == null) {
            val lock = WatcherEditableFactory.lock
            synchronized(lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    // A failed class lookup is swallowed, so the factory is still published with
                    // watcherClass left as it was.
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // Runs for every instance, so each EditText receives the same shared factory.
        editText.setEditableFactory(WatcherEditableFactory.instance)
        target = helper
    }

    constructor(field: Field) {
        kind = 7
        target = field
        // Opens the field once here, so code that later reads target can use a non-public field
        // without repeating this step.
        field.isAccessible = true
    }

    constructor(data: ClipData, flags: Int) {
        kind = 9
        // ContentInfo.Builder is a platform class from API 31, so this overload can only run
        // there. setUri, setExtras, setFlags and build all work on this builder.
        target = ContentInfo.Builder(data, flags)
    }

    /**
     * Kind 6 stores a main-thread Handler whose messages are asynchronous. Every other kind stores
     * an empty HashMap, which putAll then fills.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                val mainLooper = Looper.getMainLooper()
                // Handler.createAsync exists from API 28. Older releases reach the hidden
                // three-argument constructor by reflection, passing true for async.
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(mainLooper)
                } else {
                    try {
                        Handler::class.java
                            .getDeclaredConstructor(
                                Looper::class.java,
                                Handler.Callback::class.java,
                                java.lang.Boolean.TYPE
                            )
                            .newInstance(mainLooper, null, java.lang.Boolean.TRUE)
                    } catch (e: InvocationTargetException) {
                        // Unwraps the exception thrown inside the constructor, so callers see the
                        // original RuntimeException or Error. A checked cause is wrapped in a
                        // RuntimeException instead.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    } catch (e: ReflectiveOperationException) {
                        // If the constructor cannot be found or called, a plain synchronous
                        // Handler on the main looper is used, so target is never left null for
                        // kind 6.
                        Log.w(
                            "HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                            e
                        )
                        Handler(mainLooper)
                    }
                }
                target = handler
            }
            else -> target = HashMap<Any?, Any?>()
        }
    }

    override fun onConnectedStatus(bundle: Bundle?) {}

    override fun onResponse(
        url: String?,
        status: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<Any?, Any?>?
    ) {
        (target as ResponseHandler).handleResponse(url, status, error, body, headers)
    }

    override fun build(): ContentInfoData {
        // Builds from the builder made by the ClipData constructor and wraps the result twice, so
        // callers receive the ContentInfoData type rather than the platform class.
        return ContentInfoData(PlatformContentInfo((target as ContentInfo.Builder).build()))
    }

    override fun onFormLoaded(form: Form?) {
        // Publishes the loaded form for another thread to read. A null form is stored as is and
        // overwrites any earlier value.
        @Suppress("UNCHECKED_CAST")
        (target as AtomicReference<Any?>).set(form)
    }

    /**
     * Under the manager's lock, replaces the state with a fresh ConnectingState made from the
     * manager's own settings and begins it. Only then does it wake every thread waiting on
     * condition, so woken threads find a state that has already started.
     */
    override fun rebuildAndStart() {
        val manager = target as ClientConnectionManager
        manager.lock.lock()
        try {
            manager.state = ConnectingState(
                manager,
                manager.clientSettings,
                manager.apiRequirements,
                manager.availability,
                manager.clientBuilder,
                manager.lock,
                manager.context
            )
            manager.state.begin()
            manager.condition.signalAll()
        } finally {
            manager.lock.unlock()
        }
    }

    override fun setUri(uri: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    /**
     * If this side is not yet suspended and otherResult is present with m() returning true, it
     * only sets suspended, tells the callbacks directly and returns. Otherwise it clears the flag
     * and leaves the decision to handleSuspended. Example: a first call with m() true sets
     * suspended; a second call then skips that check, clears the flag and goes to handleSuspended.
     */
    override fun onConnectionSuspended(cause: Int) {
        val manager = target as DualClientManager
        val lock = manager.lock
        lock.lock()
        try {
            if (!manager.suspended) {
                val otherResult = manager.otherResult
                if (otherResult != null && otherResult.m()) {
                    manager.suspended = true
                    manager.callbacks.onConnectionSuspended(cause)
                    return
                }
            }
            manager.suspended = false
            DualClientManager.handleSuspended(manager, cause)
        } finally {
            lock.unlock()
        }
    }

    override fun updateData(transform: DataTransform<*, *, *>?, continuation: ContinuationHandle<*>?): Any? {
        // Wraps the transform in an UpdateAction whose second argument is null. It returns
        // whatever the file store's update gives back for that action and the caller's
        // continuation.
        val action = UpdateAction(transform, null)
        return (target as FileDataStore).update(action, continuation)
    }

    override fun getData(): DataFlow {
        return (target as FileDataStore).dataFlow
    }

    /**
     * Merges this connection's hint into the manager's. The first non-null hint is kept by
     * reference, and later hints are copied into it with putAll, so a key repeated later
     * overwrites the earlier value. It then marks its own result as success, and evaluateResults
     * combines that with the other client's result.
     */
    override fun onConnected(connectionHint: Bundle?) {
        val manager = target as DualClientManager
        val lock = manager.lock
        lock.lock()
        try {
            val hint = manager.connectionHint
            if (hint == null) {
                manager.connectionHint = connectionHint
            } else if (connectionHint != null) {
                hint.putAll(connectionHint)
            }
            manager.ownResult = ConnectionResult.RESULT_SUCCESS
            DualClientManager.evaluateResults(manager)
        } finally {
            lock.unlock()
        }
    }

    override fun onDisconnectedStatus(status: Int) {}

    override fun onResultReceived(
        connectionResult: ConnectionResult?,
        api: ApiInfo?,
        flag: Boolean
    ) {
    }

    /**
     * Disconnects every client in the manager's map, then resets pending scopes to an empty
     * immutable set. Unlike the other manager methods, it takes no lock.
     */
    override fun disconnectAll() {
        val manager = target as ClientConnectionManager
        @Suppress("UNCHECKED_CAST")
        for (apiClient in manager.clients.values as Collection<ApiClient>) {
            apiClient.disconnect()
        }
        manager.client.pendingScopes = Collections.emptySet()
    }

    /**
     * Rewrites a failed, non-cancelled task by its StatusException code. Codes 43001, 43002, 43003
     * and 17 retry through the manager's getAppSetIdInfo. Codes 43000 and 15 become failed tasks
     * with readable messages; for example, 15 yields the timed-out message. Any other code, a
     * success, a cancellation or a non-status exception is returned unchanged. The cast to
     * TaskImpl assumes the failed task is one.
     */
    override fun then(task: TaskResult): Any? {
        val client = target as AppSetIdClient
        var result = task
        if (!result.isSuccessful() && !(result as TaskImpl).canceled) {
            val exception = result.getException()
            if (exception is StatusException) {
                val status = exception.status.code
                if (status != 43001 && status != 43002 && status != 43003 && status != 17) {
                    if (status == 43000) {
                        result = TaskHelpers.failedTask(
                            Exception("Failed to get app set ID due to an internal error. Please try again later.")
                        )
                    } else if (status == 15) {
                        result = TaskHelpers.failedTask(
                            Exception("The operation to get app set ID timed out. Please try again later.")
                        )
                    }
                } else {
                    result = (client.delegate as AppSetIdManager).getAppSetIdInfo()
                }
            }
        }
        return result
    }

    override fun isAvailable(): Boolean {
        // Reports availability unconditionally, without reading target.
        return true
    }

    /**
     * Follows the same path as onConnected, but stores the given result, which may be null, as
     * this side's result before evaluateResults runs under the lock.
     */
    override fun onFailure(result: ConnectionResult?) {
        val manager = target as DualClientManager
        val lock = manager.lock
        lock.lock()
        try {
            manager.ownResult = result
            DualClientManager.evaluateResults(manager)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Starts a Glide request for source and keeps the resulting RequestBuilder in target. A
     * destroyed Activity is refused with an error log and leaves target unchanged. A null source
     * goes through the Int overload of load.
     */
    fun loadImage(context: Context, source: String?) {
        val model: Any? = source
        val point = Point()
        val manager: RequestManager
        if (context is Activity) {
            if (context.isDestroyed) {
                Log.e("v", "You cannot start a load for a destroyed activity")
                return
            }
            manager = Glide.with(context)
        } else {
            manager = Glide.with(context)
        }
        target = if (source == null) manager.load(null as Int?) else manager.load(model)
        // Keeps the memory cache on and lets Glide choose the disk caching strategy automatically.
        var options: BaseRequestOptions<*> = RequestOptions.skipMemoryCacheOf(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        val x = point.x
        if (x != 0) {
            val y = point.y
            if (y != 0) {
                options = options.override(x, y)
            }
        }
        (target as RequestBuilder<*>).apply(options)
    }

    /**
     * Ignores result and only signals success on the task owned by the wrapped object.
     */
    override fun onSuccess(result: Any?) {
        ((target as TaskWrapper).inner as TaskOwner).task.notifySuccess()
    }

    /**
     * Drops position updates while isSeeking is true. Otherwise it moves the seek bar to position,
     * with animation, and logs the value.
     */
    fun setPlaybackPosition(position: Int) {
        val view = target as AudioPlayerView
        if (!view.isSeeking) {
            view.seekBar.setProgress(position, true)
            Log.d(
                "AudioPlayerView",
                String.format("setPlaybackPosition: setProgress(%d)", Integer.valueOf(position))
            )
        }
    }

    /**
     * Logs the state's name, then updates the view. States 2 and 3 show play, hide pause and stop
     * the chronometer, resetting its base to now and its time to 0. State 0 starts and state 1
     * stops the chronometer without touching the buttons. Any other value, including -1, only
     * logs.
     */
    fun onStateChanged(state: Int) {
        val stateName = when (state) {
            -1 -> "INVALID"
            0 -> "PLAYING"
            1 -> "PAUSED"
            2 -> "RESET"
            3 -> "COMPLETED"
            else -> "N/A"
        }
        val message = StringUtil.concat("onStateChanged(", stateName, ")")
        Log.i("AudioPlayerView", message)
        val view = target as AudioPlayerView
        if (state == 2) {
            view.playButton.visibility = View.VISIBLE
            view.pauseButton.visibility = View.GONE
            val chronometer = view.chronometer
            if (chronometer != null) {
                chronometer.stop()
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.setCurrentTime(0L)
            }
        } else if (state == 3) {
            view.playButton.visibility = View.VISIBLE
            view.pauseButton.visibility = View.GONE
            val chronometer = view.chronometer
            if (chronometer != null) {
                chronometer.stop()
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.setCurrentTime(0L)
            }
        } else if (state == 0) {
            val chronometer = view.chronometer
            chronometer?.start()
        } else if (state == 1) {
            val chronometer = view.chronometer
            chronometer?.stop()
        }
    }

    // Copies the entries, boxing primitive arrays; other types are rejected.
    fun putAll(map: HashMap<*, *>) {
        // Every key must be a String or the cast throws. Example: an IntArray of 1 and 2 is stored
        // as an Array<Int> of boxed 1 and 2, while a String or an Array<Int> is stored as is. A
        // rejected value throws after earlier entries were already written, so target may be left
        // holding part of map.
        for (entry in map.entries) {
            val key = entry.key as String
            val value = entry.value
            @Suppress("UNCHECKED_CAST")
            val values = target as HashMap<String, Any?>
            // A null value is stored under its key and skips the type check.
            if (value == null) {
                values[key] = null
                continue
            }
            val type: Class<*> = value.javaClass
            if (type != Boolean::class.javaObjectType && type != Byte::class.javaObjectType &&
                type != Int::class.javaObjectType && type != Long::class.javaObjectType &&
                type != Float::class.javaObjectType && type != Double::class.javaObjectType &&
                type != String::class.java && type != Array<Boolean>::class.java &&
                type != Array<Byte>::class.java && type != Array<Int>::class.java &&
                type != Array<Long>::class.java && type != Array<Float>::class.java &&
                type != Array<Double>::class.java && type != Array<String>::class.java
            ) {
                if (type == BooleanArray::class.java) {
                    val source = value as BooleanArray
                    values[key] = Array(source.size) { source[it] }
                    continue
                }
                if (type == ByteArray::class.java) {
                    val source = value as ByteArray
                    values[key] = Array(source.size) { source[it] }
                    continue
                }
                if (type == IntArray::class.java) {
                    val source = value as IntArray
                    values[key] = Array(source.size) { source[it] }
                    continue
                }
                if (type == LongArray::class.java) {
                    val source = value as LongArray
                    values[key] = Array(source.size) { source[it] }
                    continue
                }
                if (type == FloatArray::class.java) {
                    val source = value as FloatArray
                    values[key] = Array(source.size) { source[it] }
                    continue
                }
                // DoubleArray is the last accepted primitive array; anything else that reaches
                // here is rejected.
                if (type != DoubleArray::class.java) {
                    throw IllegalArgumentException("Key " + key + "has invalid type " + type)
                }
                val source = value as DoubleArray
                values[key] = Array(source.size) { source[it] }
                continue
            }
            values[key] = value
        }
    }

    /**
     * Like setUri and setFlags, this changes only the pending builder; the effect shows up in the
     * next build().
     */
    override fun setExtras(bundle: Bundle?) {
        (target as ContentInfo.Builder).setExtras(bundle)
    }

    override fun setFlags(i: Int) {
        (target as ContentInfo.Builder).setFlags(i)
    }

    /**
     * Acts only when the session has expired at the current time. It marks a new session pending,
     * then starts one at once only when importance equals 100, the case logged as the app being in
     * the foreground. Otherwise the pending flag stays set for checkSessionTimeout to act on
     * later.
     */
    fun startSessionIfForeground() {
        val sessionTracker = target as SessionTracker
        sessionTracker.checkOnWorkerThread()
        val preferences = sessionTracker.getPreferences()
        if (preferences.isSessionExpired(System.currentTimeMillis())) {
            sessionTracker.getPreferences().newSessionPending.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                sessionTracker.getLogger().verbose.log("Detected application was in foreground")
                startNewSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Expiry is tested before lastActivityTime is set to j, and an expired session also resets the
     * app's state manager. Afterwards, any pending session, whether marked just now or earlier, is
     * started at j.
     */
    fun checkSessionTimeout(j: Long) {
        val sessionTracker = target as SessionTracker
        sessionTracker.checkOnWorkerThread()
        sessionTracker.checkInitialized()
        if (sessionTracker.getPreferences().isSessionExpired(j)) {
            sessionTracker.getPreferences().newSessionPending.set(true)
            (sessionTracker.app as MeasurementApp).getStateManager().reset()
        }
        sessionTracker.getPreferences().lastActivityTime.set(j)
        if (sessionTracker.getPreferences().newSessionPending.get()) {
            startNewSession(j)
        }
    }

    /**
     * Returns early when app.isEnabled() is false, leaving newSessionPending as it was. The
     * session id is j in whole seconds; for example, j = 12345678 gives 12345. That id is set as a
     * user property, saved, and sent in the "_s" event, and the pending flag is cleared before the
     * event is logged.
     */
    fun startNewSession(j: Long) {
        val sessionTracker = target as SessionTracker
        sessionTracker.checkOnWorkerThread()
        val app = sessionTracker.app as MeasurementApp
        if (!app.isEnabled()) {
            return
        }
        sessionTracker.getPreferences().lastActivityTime.set(j)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = sessionTracker.getLogger()
        logger.verbose.logValue(elapsedRealtime, "Session started, time")
        val sessionId = j / 1000L
        sessionTracker.getEventLogger().setUserProperty(j, sessionId, "auto", "_sid")
        sessionTracker.getPreferences().sessionId.set(sessionId)
        sessionTracker.getPreferences().newSessionPending.set(false)
        val bundle2 = Bundle()
        bundle2.putLong(
            "_sid",
            sessionId
        )
        sessionTracker.getEventLogger().logEvent("auto", "_s", bundle2, j)
        // A non-empty stored referrer is logged as a second event under the same timestamp j.
        val stringValue = sessionTracker.getPreferences().sessionReferrer.get()
        if (!TextUtils.isEmpty(stringValue)) {
            val bundle3 = Bundle()
            bundle3.putString("_ffr", stringValue)
            sessionTracker.getEventLogger().logEvent("auto", "_ssr", bundle3, j)
        }
    }

    /**
     * Kind 3 forwards the call and turns a null result into a NullPointerException. Kind 15 builds
     * a FormComponent from the holder's parent. Kind 17 passes FormDefaults.settings through
     * Checks.checkNotNull and hands target, itself a TypedDelegate, to FormDependencies. Every
     * other kind forwards to a FormProvider and throws IllegalStateException when target is null.
     */
    override fun get(): Any? {
        when (kind) {
            3 -> {
                return (target as ProviderSource).get() as ProviderResult?
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }

            15 -> {
                return FormComponent((target as ComponentHolder).parent as ComponentHolder)
            }

            17 -> {
                val settings = FormDefaults.settings
                Checks.checkNotNull(settings)
                return FormDependencies(target as TypedDelegate, settings)
            }

            else -> {
                val provider = target as FormProvider? ?: throw IllegalStateException()
                return provider.get()
            }
        }
    }

    /**
     * Accepts only a null or empty origin; any other origin throws. The cast of target happens
     * first, so an instance with the wrong target fails with a ClassCastException before the
     * origin is checked. The params are logged as an "_err" event from "auto" at the current
     * wall-clock time.
     */
    override fun onEvent(origin: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val logger = target as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEventInternal("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    companion object {
        // A one-character string is parsed as a consent status code.
        @JvmStatic
        fun forConsentString(s: String?): TypedDelegate {
            // Null, empty or longer strings fall back to UNINITIALIZED. Either way, the status
            // becomes the target of a kind-21 instance.
            val status = if (!TextUtils.isEmpty(s) && s!!.length <= 1) {
                ConsentStatuses.fromCode(s[0])
            } else {
                ConsentStatus.UNINITIALIZED
            }
            return TypedDelegate(status, 21)
        }
    }
}
