@file:JvmName("VaultCalls")
@file:OptIn(ExperimentalFoundationApi::class)

package unnamed

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalvano.camera7.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * Compose's own calls for the vault's Java composables (FileListComponents), for those whose JVM
 * names are mangled, and the Compose content of the vault's lambdas in FileListParts.
 */

@JvmField val BLACK: Long = Color.Black.value.toLong()
@JvmField val WHITE: Long = Color.White.value.toLong()
@JvmField val CIRCLE: Shape = CircleShape

fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)

fun surfaceVariant(scheme: ColorScheme): Long = scheme.surfaceVariant.value.toLong()

fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()

fun background(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)

fun combinedClickable(modifier: Modifier, onLongClick: () -> Unit, onClick: () -> Unit) =
    modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)

fun size(modifier: Modifier, size: Int) = modifier.size(size.dp)

/** Sets a property of the layout node being emitted, as a node's update block does. */
fun <T, V> set(composer: Composer, block: T.(V) -> Unit, value: V) = Updater<T>(composer).set(value, block)

@Composable
fun image(bitmap: ImageBitmap, description: String?, modifier: Modifier) =
    Image(bitmap, description, modifier, contentScale = ContentScale.Crop)

@Composable
fun tintedIcon(vector: ImageVector, modifier: Modifier, tint: Long) = Icon(vector, null, modifier, Color(tint.toULong()))

/** Runs a suspending callback that FileList was given (a Function2 of its argument and continuation). */
@Suppress("UNCHECKED_CAST")
suspend fun call(callback: Any, argument: Any?): Any? = (callback as suspend (Any?) -> Any?)(argument)

/** The vault's top bar: back, its count and size, and rename; with a selection, export and delete. */
@Composable
fun vaultTopBar(
    selectionMode: Boolean,
    selected: MutableState<Set<String>>,
    files: List<FileItem>,
    scope: CoroutineScope,
    onExport: Any,
    context: Context,
    dialogItems: MutableState<List<FileItem>?>,
    totalSize: Long,
    onBack: () -> Unit,
    showInputDialog: MutableState<Boolean>,
) = Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
    if (selectionMode) {
        val chosen = files.filter { it.file.absolutePath in selected.value }
        IconButton({ selected.value = emptySet() }) { Icon(Icons.Filled.Close, stringResource(R.string.vault_clear_selection)) }
        Text(stringResource(R.string.vault_selected, chosen.size), Modifier.weight(1f))
        TextButton({ scope.launch { exportAll(onExport, chosen, context) } }) { Text(stringResource(R.string.vault_export)) }
        TextButton({ dialogItems.value = chosen }) { Text(stringResource(R.string.vault_delete)) }
    } else {
        IconButton(onBack) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.settings_back)) }
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.vault_title))
            Text(stringResource(R.string.vault_summary, files.size, Formatter.formatShortFileSize(context, totalSize)))
        }
        TextButton({ showInputDialog.value = true }) { Text(stringResource(R.string.vault_rename)) }
    }
}

/** Exports each file to the gallery and tells how many were saved. */
suspend fun exportAll(onExport: Any, items: List<FileItem>, context: Context) {
    val saved = items.count { call(onExport, it) == true }
    val text = if (saved == items.size) R.string.vault_exported else R.string.vault_export_failed
    android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show()
}

/** The vault's files as a grid of tiles with their names; a tap opens one, a long press selects. */
@Composable
fun fileGrid(padding: PaddingValues, files: List<FileItem>, selectionMode: Boolean, selected: MutableState<Set<String>>, active: MutableState<FileItem?>) {
    if (files.isEmpty()) {
        Text(stringResource(R.string.vault_empty), Modifier.padding(padding).padding(16.dp))
        return
    }
    val toggle = { item: FileItem ->
        val path = item.file.absolutePath
        selected.value = if (path in selected.value) selected.value - path else selected.value + path
    }
    LazyVerticalGrid(GridCells.Adaptive(104.dp), Modifier.padding(padding)) {
        items(files, key = { it.file.absolutePath }) { item ->
            Column(Modifier.padding(4.dp)) {
                FileListComponents.FileEntryItem(item, item.file.absolutePath in selected.value, selectionMode,
                    { if (selectionMode) toggle(item) else active.value = item }, { toggle(item) }, currentComposer, 0)
                Text(item.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** One open file's top bar: back, its name, export, share and delete. */
@Composable
fun fileTopBar(item: FileItem, onBack: () -> Unit, onExport: () -> Unit, onShare: () -> Unit, onDelete: () -> Unit) =
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onBack) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.settings_back), tint = Color.White) }
        Text(item.name, Modifier.weight(1f), Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
        TextButton(onExport) { Text(stringResource(R.string.vault_export)) }
        TextButton(onShare) { Text(stringResource(R.string.vault_share)) }
        TextButton(onDelete) { Text(stringResource(R.string.vault_delete)) }
    }

/** One open file: its picture as large as it fits. */
@Composable
fun fileView(padding: PaddingValues, item: FileItem) {
    val bitmap = remember(item.file.absolutePath, item.lastModified) { FileListComponents.loadScaledBitmap(item.file, 2048) }
    if (bitmap != null) Image(bitmap, item.name, Modifier.padding(padding).fillMaxSize())
}

/** The delete confirmation's button: deletes the listed files, then closes what showed them. */
@Composable
fun deleteButton(
    scope: CoroutineScope,
    onDelete: Any,
    dialogItems: MutableState<List<FileItem>?>,
    selected: MutableState<Set<String>>,
    active: MutableState<FileItem?>,
    items: List<FileItem>,
) = TextButton({
    scope.launch {
        call(onDelete, items)
        dialogItems.value = null
        selected.value = emptySet()
        active.value = null
    }
}) { Text(stringResource(R.string.vault_delete)) }

/** The rename dialog's fields: the file's current name and its new one, and what went wrong. */
@Composable
fun renameFields(text: MutableState<String>, error: MutableState<String?>, oldText: MutableState<String>) = Column {
    OutlinedTextField(oldText.value, { oldText.value = it }, label = { Text(stringResource(R.string.vault_current_name)) })
    OutlinedTextField(text.value, { text.value = it }, label = { Text(stringResource(R.string.vault_new_name)) })
    error.value?.let { Text(it) }
}

/** The rename dialog's button: hands both names on, or asks for the one that is missing. */
@Composable
fun renameButton(onConfirm: (Pair<String, String>) -> Unit, text: MutableState<String>, error: MutableState<String?>, oldText: MutableState<String>) {
    val missing = stringResource(R.string.vault_name_missing)
    TextButton({
        if (oldText.value.isBlank() || text.value.isBlank()) error.value = missing
        else onConfirm(oldText.value.trim() to text.value.trim())
    }) { Text(stringResource(R.string.vault_rename)) }
}

/** The rename dialog's confirm action: renames through the vault's callback, closing on success. */
class RenameAction(
    private val scope: CoroutineScope,
    private val onRename: Any,
    private val context: Context,
    private val showInputDialog: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(names: Any?) {
        scope.launch {
            if (call(onRename, names) == true) {
                showInputDialog.value = false
            } else {
                android.widget.Toast.makeText(context, R.string.vault_rename_failed, android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/** The new folder dialog's field and what went wrong. */
@Composable
fun folderField(text: MutableState<String>, loading: MutableState<Boolean>, error: MutableState<String?>) = Column {
    OutlinedTextField(text.value, { text.value = it }, enabled = !loading.value, label = { Text(stringResource(R.string.vault_folder_name)) })
    error.value?.let { Text(it) }
}

/** The new folder dialog's button: creates it through onConfirm, then tells onAddFolder. */
@Composable
fun folderButton(
    scope: CoroutineScope,
    onAddFolder: () -> Unit,
    onConfirm: Any,
    text: MutableState<String>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    val missing = stringResource(R.string.vault_name_missing)
    val failed = stringResource(R.string.vault_folder_failed)
    TextButton({
        if (text.value.isBlank()) {
            error.value = missing
        } else {
            scope.launch {
                loading.value = true
                val created = call(onConfirm, text.value.trim())
                loading.value = false
                if (created == false) error.value = failed else onAddFolder()
            }
        }
    }, enabled = !loading.value) { Text(stringResource(R.string.vault_create)) }
}

/** Loads one tile's thumbnail and, for a video, its duration, off the main thread. */
class ThumbnailLoader(
    private val item: FileItem,
    private val thumbnail: androidx.compose.runtime.State<*>,
    private val duration: androidx.compose.runtime.State<*>,
    continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val key = item.file.absolutePath + "@" + item.lastModified
        val bitmap = FileListComponents.cache.get(key) ?: withContext(Dispatchers.IO) {
            FileListComponents.loadScaledBitmap(item.file, 256)
        }?.also { FileListComponents.cache.put(key, it) }
        (thumbnail as MutableState<Any?>).value = bitmap
        if (item.isVideo) {
            (duration as MutableState<Any?>).value = withContext(Dispatchers.IO) { FileListComponents.formatDuration(videoLength(item)) }
        }
    }

    private fun videoLength(item: FileItem): Long? = try {
        android.media.MediaMetadataRetriever().run {
            try {
                setDataSource(item.file.absolutePath)
                extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            } finally {
                release()
            }
        }
    } catch (e: RuntimeException) {
        null
    }
}

/**
 * An open file's actions: kind 3 exports it to the gallery through the vault's onDelete callback;
 * kind 4 shares it by the content Uri that onOpen gives, then tells onToggleSelect when given one.
 */
class ItemActions(private val first: Any?, private val second: Any, private val target: FileItem, private val context: Context, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 3) {
            (first as CoroutineScope).launch { exportAll(second, listOf(target), context) }
            return
        }
        val uri = (second as (Any?) -> Any?)(target.file) as android.net.Uri
        val send = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType(if (target.isVideo) "video/*" else "image/*")
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(android.content.Intent.createChooser(send, target.name))
        (first as (() -> Unit)?)?.invoke()
    }
}

/** Thumbnails of the vault's files, by path and modification time. */
class FileCache(maxSize: Int) : android.util.LruCache<String, ImageBitmap>(maxSize)

/** The vault screen's effect: its thumbnails are dropped when it leaves. */
class CacheEvictionEffect(private val kind: Int, private val context: Context) :
    (androidx.compose.runtime.DisposableEffectScope) -> androidx.compose.runtime.DisposableEffectResult {
    override fun invoke(scope: androidx.compose.runtime.DisposableEffectScope) = scope.onDispose { FileListComponents.cache.evictAll() }
}

/**
 * The main screen's vault: lists the capture folder through FileList, deletes, exports, shares and
 * renames in it, and closes through [onClose].
 */
@Composable
fun vault(storage: MediaStorage, settings: CameraSettingsState, onClose: () -> Unit) {
    var files by remember { mutableStateOf(storage.files()) }
    val deleteFiles: suspend (List<FileItem>) -> Unit = { items ->
        withContext(Dispatchers.IO) { call(MediaFileTask(storage, items.map { it.file }, null, 1), this) }
        files = storage.files()
    }
    val exportFile: suspend (FileItem) -> Any? = { item -> withContext(Dispatchers.IO) { call(MediaFileTask(item.file, storage, null, 2), this) } }
    val renameFile: suspend (Pair<String, String>) -> Boolean = { (old, new) ->
        withContext(Dispatchers.IO) { storage.rename(old, new) }.also { files = storage.files() }
    }
    // FileList's onEdit deletes after the confirmation, its onDelete exports one file, and onOpen
    // gives the content Uri that a share hands out.
    @Suppress("UNCHECKED_CAST")
    FileListComponents.FileList(files, onClose, deleteFiles as Function2<Any?, Any?, Any?>, exportFile as Function2<Any?, Any?, Any?>,
        FileUriMapper(settings, 0), renameFile as Function2<Any?, Any?, Any?>, null, currentComposer, 0)
}
