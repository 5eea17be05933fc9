package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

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

import timber.log.Timber;

public final class MediaFileTask extends ee4 implements cl1 {
    public final int caseIndex;
    public Object capturedArg;
    public final Object firstArg;
    public final Object secondArg;

    public MediaFileTask(Object firstArg, Object secondArg, xn0 continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public MediaFileTask(Object capturedArg, Object firstArg, Object secondArg, xn0 continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.capturedArg = capturedArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final xn0 i(xn0 completion, Object value) {
        switch (this.caseIndex) {
            case 0: {
                MediaFileTask task = new MediaFileTask((xa3) this.firstArg, (ih4) this.secondArg, completion, 0);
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
                return new MediaFileTask((List) this.capturedArg, (wv2) this.firstArg, (wv2) this.secondArg, completion, 3);
            case 4: {
                MediaFileTask task = new MediaFileTask((String) this.firstArg, (String) this.secondArg, completion, 4);
                task.capturedArg = value;
                return task;
            }
            case 5:
                return new MediaFileTask((StorageEvent) this.capturedArg, (CameraSettingsState) this.firstArg, (CameraSettings) this.secondArg, completion, 5);
            default:
                return new MediaFileTask((String) this.capturedArg, (AppUpdater) this.firstArg, (ok1) this.secondArg, completion, 6);
        }
    }

    @Override
    public final Object m(Object arg) {
        try {
            uq4 unit = uq4.a;
            switch (this.caseIndex) {
                case 0: {
                    jc5.c(arg);
                    rp0 scope = (rp0) this.capturedArg;
                    xa3 first = (xa3) this.firstArg;
                    ih4 second = (ih4) this.secondArg;
                    up0 start = up0.UNDISPATCHED;
                    zp5.c(scope, null, start, new wo0(first, second, null, 1), 1);
                    return zp5.c(scope, null, start, new wo0(first, second, null, 2), 1);
                }

                case 1: {
                    jc5.c(arg);
                    String parentPath = ((MediaStorage) this.firstArg).getDirectory().getCanonicalPath();
                    int deletedCount = 0;
                    for (File file : (Collection<File>) this.secondArg) {
                        // Only files inside the storage directory may be deleted
                        boolean insideDirectory;
                        try {
                            insideDirectory = eb4.n(file.getCanonicalPath(), parentPath + File.separator, false);
                        } catch (Throwable e) {
                            insideDirectory = false;
                        }
                        if (insideDirectory && file.exists() && file.delete()) {
                            deletedCount++;
                        }
                    }
                    return new Integer(deletedCount);
                }

                case 2: {
                    jc5.c(arg);
                    File file = (File) this.firstArg;
                    if (file.exists() && file.length() > 0L) {
                        String ext = xa4.L(file.getName(), '.', "");
                        String lowerCase = ext.toLowerCase(Locale.US);
                        boolean isVideo = MediaStorage.VIDEO_EXTENSIONS.contains(lowerCase);
                        String mimeType = isVideo ? "video/mp4" : "image/jpeg";
                        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", file.getName());
                        contentValues.put("mime_type", mimeType);
                        if (Build.VERSION.SDK_INT > 28) {
                            contentValues.put("relative_path", "DCIM/Camera");
                            contentValues.put("is_pending", new Integer(1));
                        }
                        ContentResolver contentResolver = ((MediaStorage) this.secondArg).context.getContentResolver();
                        Uri uri;
                        try {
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
                            if (outputStream == null) {
                                try {
                                    contentResolver.delete(uri, null, null);
                                } catch (Throwable ignored) {
                                }
                                return Boolean.FALSE;
                            }
                            try {
                                FileInputStream inputStream = io.sentry.config.a.h(new FileInputStream(file), file);
                                try {
                                    byte[] buffer = new byte[8192];
                                    for (int read = inputStream.read(buffer); read >= 0; read = inputStream.read(buffer)) {
                                        outputStream.write(buffer, 0, read);
                                    }
                                } catch (Throwable t) {
                                    ys5.a(inputStream, t);
                                    throw t;
                                }
                                inputStream.close();
                            } catch (Throwable t) {
                                ys5.a(outputStream, t);
                                throw t;
                            }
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
                        return result;
                    }
                    return Boolean.FALSE;
                }

                case 3: {
                    wv2 selectedState = (wv2) this.secondArg;
                    jc5.c(arg);
                    List<ListItem> currentItems = (List<ListItem>) this.capturedArg;
                    Set<String> newPaths = new HashSet<>();
                    for (ListItem item : currentItems) {
                        newPaths.add(item.file.getAbsolutePath());
                    }

                    wv2 pathsState = (wv2) this.firstArg;
                    pathsState.setValue(vf0.E((Iterable) (Set) pathsState.getValue(), newPaths));
                    ListItem selected = (ListItem) selectedState.getValue();

                    if (selected != null && !newPaths.contains(selected.file.getAbsolutePath())) {
                        selectedState.setValue(null);
                    }

                    return unit;
                }

                case 4: {
                    mv2 preferences = (mv2) this.capturedArg;
                    jc5.c(arg);
                    preferences.e(PreferenceKeys.FIRST_VALUE, (String) this.firstArg);
                    preferences.e(PreferenceKeys.SECOND_VALUE, (String) this.secondArg);
                    return unit;
                }

                case 5: {
                    String dirUri = ((CameraSettings) this.secondArg).storageLocation;
                    StorageLocationManager locationManager = ((CameraSettingsState) this.firstArg).storage;
                    jc5.c(arg);
                    int ordinal = ((StorageEvent) this.capturedArg).ordinal();

                    if (ordinal == 0) {
                        if (dirUri.length() != 0 && !dirUri.equals("DEFAULT_DCIM")) {
                            try {
                                Uri uri = Uri.parse(dirUri);
                                ua3 document = ua3.o(locationManager.context, uri).n();
                                if (document == null) {
                                    return unit;
                                }
                                if (document.m()) {
                                    locationManager.persistAccess(uri);
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    } else if (ordinal == 2) {
                        locationManager.releaseAccess(dirUri);
                    } else if (ordinal != 1) {
                        wj1.a();
                        return null;
                    }
                    return unit;
                }

                default: {
                    AppUpdater updater = (AppUpdater) this.firstArg;
                    String url = (String) this.capturedArg;
                    jc5.c(arg);
                    Object downloadResult;
                    try {
                        on requestBuilder = new on(11);
                        requestBuilder.G(url);
                        mp3 request = requestBuilder.n();
                        uq3 downloadResponse = new el3(updater.httpClient, request).d();
                        if (!downloadResponse.j()) {
                            IOException error = new IOException("HTTP " + downloadResponse.Z + ": " + downloadResponse.Y);
                            return new dr3(new ar3(error));
                        }
                        vq3 body = downloadResponse.c0;
                        if (body == null) {
                            IOException error = new IOException("Empty response body");
                            return new dr3(new ar3(error));
                        }
                        long totalBytes = body.j();
                        File updateDir = new File(updater.context.getCacheDir(), "updates");
                        if (!updateDir.exists()) {
                            updateDir.mkdirs();
                        }
                        File apkFile = new File(updateDir, "scos_update.apk");
                        if (apkFile.exists()) {
                            apkFile.delete();
                        }
                        InputStream inputStream = body.n().p0();
                        ok1 onProgress = (ok1) this.secondArg;
                        try {
                            FileOutputStream outputStream = io.sentry.config.a.k(new FileOutputStream(apkFile), apkFile);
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
                                        onProgress.k(new Float((float) bytesWritten / totalBytes));
                                    } else {
                                        onProgress.k(new Float(-1.0F));
                                    }
                                }
                                outputStream.flush();
                            } catch (Throwable t) {
                                ys5.a(outputStream, t);
                                throw t;
                            }
                            outputStream.close();
                        } catch (Throwable t) {
                            ys5.a(inputStream, t);
                            throw t;
                        }
                        inputStream.close();
                        downloadResult = apkFile;
                    } catch (Exception e) {
                        Timber.a.c(e, fp0.k("Failed to download update APK from ", url));
                        downloadResult = new ar3(e);
                    }
                    return new dr3(downloadResult);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object v(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
                return ((MediaFileTask) i((xn0) p2, (rp0) p1)).m(uq4.a);
            case 1:
                return ((MediaFileTask) i((xn0) p2, (rp0) p1)).m(uq4.a);
            case 2:
                return ((MediaFileTask) i((xn0) p2, (rp0) p1)).m(uq4.a);
            case 3:
                ((MediaFileTask) i((xn0) p2, (rp0) p1)).m(uq4.a);
                return uq4.a;
            case 4:
                ((MediaFileTask) i((xn0) p2, (mv2) p1)).m(uq4.a);
                return uq4.a;
            case 5:
                ((MediaFileTask) i((xn0) p2, (rp0) p1)).m(uq4.a);
                return uq4.a;
            default:
                return ((MediaFileTask) i((xn0) p2, (rp0) p1)).m(uq4.a);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
