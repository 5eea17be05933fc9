/*
 * Bridges Java callers to Compose: with this JvmName the functions below appear to Java as static
 * methods of ComposeCalls. Some hand a few of their arguments to one Material 3 component.
 * scaffold and text rebuild colours from the raw Long bits that Color holds, and contentColor
 * gives a colour in that form. The others draw pieces of the settings and main screens, calling
 * into VolumeActionComposables with the current composer and change flags of 0. The licence
 * dialog's field and button share the key, busy and error states that their caller passes in.
 */
@file:JvmName("ComposeCalls")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.zalvano.camera7.R
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/*
 * Compose's own calls for the Java composables of the settings screen: Java cannot name Compose
 * functions whose parameters are value classes (their JVM names are mangled), so each is reached
 * through one of these, with the arguments in the order that the Java calls give them. The
 * shapes, colours, elevations, properties and text attributes that those calls pass are the
 * placeholders of slots that they leave at Compose's defaults, so they are not handed on. The rest
 * are the bodies of that screen's composable lambdas.
 */

@Composable
fun alertDialog(
    onDismiss: () -> Unit,
    confirm: @Composable () -> Unit,
    modifier: Modifier?,
    dismiss: (@Composable () -> Unit)?,
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)?,
    shape: Shape?,
    containerColor: Long,
    iconColor: Long,
    titleColor: Long,
    textColor: Long,
    elevation: Float,
    properties: DialogProperties?,
) = AlertDialog(onDismiss, confirm, modifier ?: Modifier, dismiss, title = title, text = text)

/**
 * modifier is required here, unlike alertDialog and scaffold, which fall back to a plain Modifier
 * on null.
 */
@Composable
fun listItem(
    headline: @Composable () -> Unit,
    modifier: Modifier,
    supporting: (@Composable () -> Unit)?,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?,
    colors: ListItemColors? = null,
    tonalElevation: Float,
    shadowElevation: Float,
) = ListItem(headlineContent = headline, modifier = modifier, supportingContent = supporting, leadingContent = leading, trailingContent = trailing)

/**
 * Only the modifier, top bar, colours and content reach the Scaffold; the bottom bar, snackbar
 * host, floating button, its position and the insets are dropped.
 */
@Composable
fun scaffold(
    modifier: Modifier?,
    topBar: @Composable () -> Unit,
    bottomBar: (@Composable () -> Unit)?,
    snackbarHost: (@Composable () -> Unit)?,
    floatingActionButton: (@Composable () -> Unit)?,
    floatingActionButtonPosition: Int,
    containerColor: Long,
    contentColor: Long,
    insets: WindowInsets?,
    content: @Composable (PaddingValues) -> Unit,
) {
    // 0 stands for the theme's colour.
    val container = if (containerColor == 0L) MaterialTheme.colorScheme.background else Color(containerColor.toULong())
    // Compose's Color wraps a ULong, so toULong turns the raw bits back into the same colour;
    // contentColorFor picks the theme's matching content colour for the container.
    val onContainer = if (contentColor == 0L) contentColorFor(container) else Color(contentColor.toULong())
    Scaffold(modifier ?: Modifier, topBar = topBar, containerColor = container, contentColor = onContainer, content = content)
}

/**
 * Here the Long is taken as the colour with no 0 case, so the ambient colour must be passed
 * explicitly, as contentColor() gives it. Besides the colour, only the size and weight are used.
 */
@Composable
fun text(
    text: String,
    modifier: Modifier,
    color: Long,
    fontSizeSp: Int,
    fontWeight: FontWeight,
    letterSpacing: Long,
    decoration: TextDecoration?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    style: TextStyle?,
) = Text(text, modifier, Color(color.toULong()), fontSizeSp.sp, fontWeight = fontWeight)

/**
 * The raw ULong bits of the ambient content colour as a Long; scaffold and text turn them back
 * with toULong, so the round trip loses nothing.
 */
@Composable
fun contentColor(): Long = LocalContentColor.current.value.toLong()

/**
 * All four sides in dp, as given; the defaults mask plays no part.
 */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

fun clickable(modifier: Modifier, onClick: () -> Unit) = modifier.clickable(onClick = onClick)

@Composable
fun plainText(text: String) = Text(text)

@Composable
fun icon(vector: ImageVector?) {
    // A null vector draws nothing; a null description marks the icon as decorative for
    // accessibility.
    if (vector != null) Icon(vector, null)
}

/**
 * label is a string resource id, resolved during composition.
 */
@Composable
fun textButton(label: Int, enabled: Boolean, onClick: () -> Unit) =
    TextButton(onClick = onClick, enabled = enabled) { Text(stringResource(label)) }

@Composable
fun toggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit) = Switch(checked, onCheckedChange)

/** The screen's top bar: its title and a back arrow. */
@Composable
fun topBar(onBack: () -> Unit) = Row(verticalAlignment = Alignment.CenterVertically) {
    IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.settings_back)) }
    Text(stringResource(R.string.settings_title))
}

/** The choices of a selection dialog, the selected one marked; a click picks one and closes it. */
@Composable
fun choiceList(items: List<VolumeActionItem>, selectedId: Any?, onSelect: (Any?) -> Unit, visible: MutableState<Boolean>) = Column(Modifier.verticalScroll(rememberScrollState())) {
    // An item is marked selected when its action equals selectedId, so with two equal actions both
    // show as selected.
    items.forEach { item ->
        val pick = { onSelect(item.action); visible.value = false }
        // Row and radio button share one pick. It reports the action first and then hides the
        // dialog by writing false.
        Row(Modifier.selectable(item.action == selectedId, onClick = pick), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(item.action == selectedId, pick)
            Text(item.label)
        }
    }
}

/** The licence dialog's text: the key field, and the error of the last attempt. */
@Composable
fun licenceKeyField(key: MutableState<String>, busy: Boolean, error: String?) = Column {
    // Disabled while busy, so the key cannot change under a running activation.
    OutlinedTextField(key.value, { key.value = it }, enabled = !busy, label = { Text(stringResource(R.string.licence_key_hint)) })
    if (error != null) Text(error)
}

/**
 * The licence dialog's confirm button: runs [activate] with the key, shows a failure's reason and
 * closes the dialog through [onDone] on success.
 */
@Composable
fun licenceConfirmButton(
    activate: Function2<String, Continuation<Any?>, Any?>,
    onDone: () -> Unit,
    key: MutableState<String>,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    // Bound to this composition: leaving it cancels an activation still running.
    val scope = rememberCoroutineScope()
    // Resolved here because stringResource cannot run inside onClick. The order follows the
    // failure's error ordinal: 0 invalid, 1 already used, 2 network error.
    val reasons = listOf(R.string.licence_invalid, R.string.licence_already_used, R.string.licence_network_error).map { stringResource(it) }
    // Disabled while busy, so a second tap cannot start a parallel activation.
    TextButton(enabled = !busy.value, onClick = {
        scope.launch {
            busy.value = true
            @Suppress("UNCHECKED_CAST")
            val result = (activate as suspend (String) -> Any?)(key.value.trim())
            busy.value = false
            // Any result that is not a LicenseFailure counts as success and closes the dialog.
            if (result is LicenseFailure) error.value = reasons[result.error.ordinal] else onDone()
        }
    }) { Text(stringResource(R.string.licence_activate)) }
}

/** The settings: the action of each volume key, and the licence. */
@Composable
fun settingsSheet(
    padding: PaddingValues,
    config: ConfigSnapshot,
    items: List<VolumeActionItem>,
    onVolumeUp: (Any?) -> Unit,
    onVolumeDown: (Any?) -> Unit,
    premium: Boolean,
    openLicence: () -> Unit,
) = Column(Modifier.padding(padding)) {
    // The Java composables take the composer and change flags as plain arguments, so the current
    // composer is captured once.
    val composer = currentComposer
    // The lambdas passed in must really be an Action here and Callbacks below, or these casts
    // throw.
    val openLicence = openLicence as Action
    VolumeActionComposables.SettingLabel(stringResource(R.string.settings_volume_keys), composer, 0)
    // Each volume row shows the current action's label and hands on the full item list and the
    // current action.
    VolumeActionComposables.ConfirmationDialog(stringResource(R.string.settings_volume_up), VolumeActionComposables.volumeActionLabel(config.volumeUpAction, composer),
        Icons.Filled.KeyboardArrowUp, items, config.volumeUpAction, onVolumeUp as Callback, composer, 0)
    VolumeActionComposables.ConfirmationDialog(stringResource(R.string.settings_volume_down), VolumeActionComposables.volumeActionLabel(config.volumeDownAction, composer),
        Icons.Filled.KeyboardArrowDown, items, config.volumeDownAction, onVolumeDown as Callback, composer, 0)
    VolumeActionComposables.SettingLabel(stringResource(R.string.settings_licence), composer, 0)
    // The subtitle string depends on premium.
    VolumeActionComposables.ListItemWithIcon(stringResource(R.string.settings_licence),
        stringResource(if (premium) R.string.licence_premium_active else R.string.licence_enter_key), Icons.Filled.Star, openLicence, composer, 0)
}

/** The main screen's entry to the settings screen. */
@Composable
fun settingsEntry(openSettings: () -> Unit) = VolumeActionComposables.ListItemWithIcon(stringResource(R.string.settings_title),
    stringResource(R.string.main_settings_summary), Icons.Filled.Settings, Action { openSettings() }, currentComposer, 0)

/** The main screen's entry to the vault of captured files. */
@Composable
fun vaultEntry(openVault: () -> Unit) = VolumeActionComposables.ListItemWithIcon(stringResource(R.string.vault_title),
    stringResource(R.string.vault_open_summary), Icons.Filled.Lock, Action { openVault() }, currentComposer, 0)
