/*
 * Runs one of seven unrelated background jobs, chosen by caseIndex, as a two-argument coroutine
 * body. The jobs are: launching two SourceJobs, deleting files confined to a storage directory,
 * copying a file into MediaStore, pruning selection state, writing two preferences, persisting or
 * releasing tree-URI access, and downloading an update APK with progress reporting. invoke calls
 * create, which builds a fresh instance holding the same case and arguments, then runs
 * invokeSuspend on it. Results differ by case: a Job, an Integer count, a Boolean, Unit, or the
 * downloaded File or a failure value.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.compose.runtime.MutableState;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

public final class MediaFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body in create, invokeSuspend and invoke; 0 to 5 are explicit and any other
     * value takes the default download path.
     */
    public final int caseIndex;
    /**
     * For cases 0, 1, 2 and 4, create stores the coroutine's receiver value here; for cases 3, 5
     * and 6 it comes from the five-argument constructor instead.
     */
    public Object capturedArg;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Leaves capturedArg null until create fills it; arity 2 matches the Function2 the task is
     * invoked as.
     */
    public MediaFileTask(Object firstArg, Object secondArg, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Used where the captured value is fixed at construction rather than supplied as the receiver.
     */
    public MediaFileTask(Object capturedArg, Object firstArg, Object secondArg, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.capturedArg = capturedArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each case recasts the fields to the types its body reads, so a wrongly typed argument
        // fails with ClassCastException here, before any work starts.
        switch (this.caseIndex) {
            case 0: {
                MediaFileTask task = new MediaFileTask((TaskSource) this.firstArg, (TaskSource) this.secondArg, completion, 0);
                task.capturedArg = value;
                return task;
            }
            case 1: {
                MediaFileTask task = new MediaFileTask((MediaStorage) this.firstArg, (Collection) this.secondArg, completion, 1);
                task.capturedArg = value;
                return task;
            }
            case 2: {
                MediaFileTask task = new MediaFileTask((File) this.firstArg, (MediaStorage) this.secondArg, completion, 2);
                task.capturedArg = value;
                return task;
            }
            case 3:
                // The receiver value is ignored here, and the list captured earlier is carried
                // over.
                return new MediaFileTask((List) this.capturedArg, (MutableState) this.firstArg, (MutableState) this.secondArg, completion, 3);
            case 4: {
                MediaFileTask task = new MediaFileTask((String) this.firstArg, (String) this.secondArg, completion, 4);
                task.capturedArg = value;
                return task;
            }
            case 5:
                return new MediaFileTask((StorageEvent) this.capturedArg, (CameraSettingsState) this.firstArg, (CameraSettings) this.secondArg, completion, 5);
            default:
                return new MediaFileTask((String) this.capturedArg, (AppUpdater) this.firstArg, (Function1) this.secondArg, completion, 6);
        }
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.caseIndex) {
                case 0: {
                    ResultKt.throwOnFailure(arg);
                    CoroutineScope scope = (CoroutineScope) this.capturedArg;
                    TaskSource first = (TaskSource) this.firstArg;
                    TaskSource second = (TaskSource) this.secondArg;
                    // UNDISPATCHED makes each job run in the caller's thread up to its first
                    // suspension before launch returns, so the first job starts before the second;
                    // only the second Job is returned.
                    CoroutineStart start = CoroutineStart.UNDISPATCHED;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, start, new SourceJob(first, second, null, 1));
                    return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, start, new SourceJob(first, second, null, 2));
                }

                case 1: {
                    ResultKt.throwOnFailure(arg);
                    // Canonical paths resolve ".." segments and symbolic links before the prefix
                    // test.
                    String parentPath = ((MediaStorage) this.firstArg).getDirectory().getCanonicalPath();
                    int deletedCount = 0;
                    for (File file : (Collection<File>) this.secondArg) {
                        // Only files inside the storage directory may be deleted
                        boolean insideDirectory;
                        try {
                            // Appending the separator keeps siblings out. With parent
                            // "/data/media" the prefix is "/data/media/", so "/data/media2/a.jpg"
                            // fails and so does the directory itself.
                            insideDirectory = StringsKt.startsWith(file.getCanonicalPath(), parentPath + File.separator, false);
                        } catch (Throwable e) {
                            // A file whose canonical path cannot be resolved counts as outside and
                            // is skipped.
                            insideDirectory = false;
                        }
                        // Only real deletions are counted. Missing files, failed deletes and a
                        // repeated entry for an already deleted file add nothing.
                        if (insideDirectory && file.exists() && file.delete()) {
                            deletedCount++;
                        }
                    }
                    return new Integer(deletedCount);
                }

                case 2: {
                    ResultKt.throwOnFailure(arg);
                    File file = (File) this.firstArg;
                    // Missing or zero-length files return FALSE without touching MediaStore.
                    if (file.exists() && file.length() > 0L) {
                        // Takes the text after the last dot, or "" when there is none. For
                        // example, "clip.MP4" becomes "mp4" and is a video if VIDEO_EXTENSIONS
                        // holds it; any other extension, including none, is published as
                        // image/jpeg.
                        String ext = StringsKt.substringAfterLast(file.getName(), '.', "");
                        String lowerCase = ext.toLowerCase(Locale.US);
                        boolean isVideo = MediaStorage.VIDEO_EXTENSIONS.contains(lowerCase);
                        String mimeType = isVideo ? "video/mp4" : "image/jpeg";
                        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", file.getName());
                        contentValues.put("mime_type", mimeType);
                        // SDK_INT > 28 means API 29 or later, where relative_path and is_pending
                        // exist; the pending flag keeps the entry hidden until it is cleared after
                        // the copy.
                        if (Build.VERSION.SDK_INT > 28) {
                            contentValues.put("relative_path", "DCIM/Camera");
                            contentValues.put("is_pending", new Integer(1));
                        }
                        ContentResolver contentResolver = ((MediaStorage) this.secondArg).context.getContentResolver();
                        Uri uri;
                        try {
                            // Both a null result and an exception from insert end in FALSE.
                            uri = contentResolver.insert(collection, contentValues);
                        } catch (Throwable e) {
                            uri = null;
                        }
                        if (uri == null) {
                            return Boolean.FALSE;
                        }
                        boolean result = false;
                        try {
                            OutputStream outputStream = contentResolver.openOutputStream(uri);
                            // Without a stream the freshly inserted empty row is removed, so no
                            // blank entry remains.
                            if (outputStream == null) {
                                try {
                                    contentResolver.delete(uri, null, null);
                                } catch (Throwable ignored) {
                                }
                                return Boolean.FALSE;
                            }
                            try {
                                FileInputStream inputStream = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
                                try {
                                    byte[] buffer = new byte[8192];
                                    // Copies in 8192-byte chunks until read returns -1.
                                    for (int read = inputStream.read(buffer); read >= 0; read = inputStream.read(buffer)) {
                                        outputStream.write(buffer, 0, read);
                                    }
                                } catch (Throwable t) {
                                    // closeFinally closes the stream, adds any close exception to
                                    // t as suppressed, and the original error is then rethrown to
                                    // the outer handler.
                                    CloseableKt.closeFinally(inputStream, t);
                                    throw t;
                                }
                                inputStream.close();
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(outputStream, t);
                                throw t;
                            }
                            // The output must be closed, completing the data, before pending is
                            // cleared; if the update throws, the catch below deletes the entry.
                            outputStream.close();
                            if (Build.VERSION.SDK_INT > 28) {
                                ContentValues published = new ContentValues();
                                published.put("is_pending", new Integer(0));
                                contentResolver.update(uri, published, null, null);
                            }
                            result = true;
                        } catch (Exception e) {
                            // Remove the incomplete media entry
                            try {
                                contentResolver.delete(uri, null, null);
                            } catch (Throwable ignored) {
                            }
                        }
                        // Boxed to Boolean; true only when the copy, the closes and (on API 29+)
                        // the pending update all succeeded.
                        return result;
                    }
                    return Boolean.FALSE;
                }

                case 3: {
                    MutableState selectedState = (MutableState) this.secondArg;
                    ResultKt.throwOnFailure(arg);
                    // The body has no receiver; it reconciles the selection states against the
                    // current item list.
                    List<FileItem> currentItems = (List<FileItem>) this.capturedArg;
                    Set<String> newPaths = new HashSet<>();
                    for (FileItem item : currentItems) {
                        newPaths.add(item.file.getAbsolutePath());
                    }

                    MutableState pathsState = (MutableState) this.firstArg;
                    // Keeps only the selected paths still present. For example, a selection {a, b}
                    // checked against items a and c becomes {a}.
                    pathsState.setValue(CollectionsKt.intersect((Iterable) (Set) pathsState.getValue(), newPaths));
                    FileItem selected = (FileItem) selectedState.getValue();

                    // A null selection is left alone; a selected item whose file is no longer
                    // listed is cleared.
                    if (selected != null && !newPaths.contains(selected.file.getAbsolutePath())) {
                        selectedState.setValue(null);
                    }

                    return unit;
                }

                case 4: {
                    // The receiver is the preferences being edited; both keys are overwritten in
                    // the same edit.
                    MutablePreferences preferences = (MutablePreferences) this.capturedArg;
                    ResultKt.throwOnFailure(arg);
                    preferences.set(PreferenceKeys.FIRST_VALUE, (String) this.firstArg);
                    preferences.set(PreferenceKeys.SECOND_VALUE, (String) this.secondArg);
                    return unit;
                }

                case 5: {
                    String dirUri = ((CameraSettings) this.secondArg).storageLocation;
                    StorageLocationManager locationManager = ((CameraSettingsState) this.firstArg).storage;
                    ResultKt.throwOnFailure(arg);
                    // Ordinal 0 persists access, 1 does nothing, 2 releases it, and any other
                    // ordinal throws NoWhenBranchMatchedException.
                    int ordinal = ((StorageEvent) this.capturedArg).ordinal();

                    if (ordinal == 0) {
                        // An empty location or the "DEFAULT_DCIM" value skips persisting, since
                        // neither is parsed as a tree URI.
                        if (dirUri.length() != 0 && !dirUri.equals("DEFAULT_DCIM")) {
                            try {
                                Uri uri = Uri.parse(dirUri);
                                // A null document returns early; parse or lookup errors are
                                // swallowed, and access is persisted only for a document that
                                // exists.
                                DocumentFile document = DocumentFile.fromTreeUri(locationManager.context, uri);
                                if (document == null) {
                                    return unit;
                                }
                                if (document.exists()) {
                                    locationManager.persistAccess(uri);
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    } else if (ordinal == 2) {
                        // Release is passed the raw string without checking whether it is empty or
                        // the default marker.
                        locationManager.releaseAccess(dirUri);
                    } else if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return unit;
                }

                default: {
                    AppUpdater updater = (AppUpdater) this.firstArg;
                    String url = (String) this.capturedArg;
                    ResultKt.throwOnFailure(arg);
                    Object downloadResult;
                    try {
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        Request request = requestBuilder.build();
                        // execute is a blocking call, so the download occupies the current thread
                        // until it finishes.
                        Response downloadResponse = updater.httpClient.newCall(request).execute();
                        if (!downloadResponse.isSuccessful()) {
                            // For example, a 404 status gives the message "HTTP 404: Not Found";
                            // the response is closed and a failure value is returned rather than
                            // thrown.
                            IOException error = new IOException("HTTP " + downloadResponse.code() + ": " + downloadResponse.message());
                            downloadResponse.close();
                            return ResultKt.createFailure(error);
                        }
                        ResponseBody body = downloadResponse.body();
                        if (body == null) {
                            IOException error = new IOException("Empty response body");
                            return ResultKt.createFailure(error);
                        }
                        // contentLength returns -1 when the size is unknown, which selects the -1
                        // progress value below.
                        long totalBytes = body.contentLength();
                        File updateDir = new File(updater.context.getCacheDir(), "updates");
                        if (!updateDir.exists()) {
                            updateDir.mkdirs();
                        }
                        File apkFile = new File(updateDir, "scos_update.apk");
                        // Any earlier download at the fixed path is removed before writing.
                        if (apkFile.exists()) {
                            apkFile.delete();
                        }
                        InputStream inputStream = body.byteStream();
                        Function1 onProgress = (Function1) this.secondArg;
                        try {
                            FileOutputStream outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(apkFile), apkFile);
                            try {
                                byte[] buffer = new byte[8192];
                                long bytesWritten = 0L;
                                while (true) {
                                    int bytesRead = inputStream.read(buffer);
                                    if (bytesRead == -1) {
                                        break;
                                    }
                                    outputStream.write(buffer, 0, bytesRead);
                                    bytesWritten += (long) bytesRead;
                                    // Progress is reported as -1 when the total size is unknown
                                    if (totalBytes > 0L) {
                                        // For example, 524288 bytes written of 2097152 reports
                                        // 0.25; the callback runs once per chunk on the
                                        // downloading thread.
                                        onProgress.invoke(new Float((float) bytesWritten / totalBytes));
                                    } else {
                                        onProgress.invoke(new Float(-1.0F));
                                    }
                                }
                                outputStream.flush();
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(outputStream, t);
                                throw t;
                            }
                            outputStream.close();
                        } catch (Throwable t) {
                            CloseableKt.closeFinally(inputStream, t);
                            throw t;
                        }
                        // The output stream closes before the input stream, and the File is
                        // returned only after both have closed.
                        inputStream.close();
                        downloadResult = apkFile;
                    } catch (Exception e) {
                        Timber.e(e, "Failed to download update APK from " + url);
                        // Any Exception becomes a returned failure value; other Throwables reach
                        // the outer handler and propagate.
                        downloadResult = ResultKt.createFailure(e);
                    }
                    return downloadResult;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, including checked ones.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each body runs to completion synchronously inside invokeSuspend. Cases 3 to 5 discard
        // the body's value and return Unit; the others return it.
        switch (this.caseIndex) {
            case 0:
                return ((MediaFileTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((MediaFileTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((MediaFileTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                ((MediaFileTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((MediaFileTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((MediaFileTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((MediaFileTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast only satisfies the compiler, so the Throwable is thrown as it is and
        // the method never returns.
        throw (T) thrown;
    }
}
