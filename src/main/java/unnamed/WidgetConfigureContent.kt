package unnamed

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvano.camera7.R
import com.zalvano.spycamera.widget.SpyCamWidgetActionActivity
import com.zalvano.spycamera.widget.SpyCamWidgetConfigureActivity
import com.zalvano.spycamera.widget.SpyCamWidgetProvider

/** The widget's configuration: pick the action and the camera, then confirm. */
@Composable
fun WidgetConfigureContent(activity: SpyCamWidgetConfigureActivity) {
    val saved = remember { activity.widgetPreferences.getConfig(activity.widgetId) }
    var action by remember { mutableStateOf(saved.action) }
    var camera by remember { mutableStateOf(saved.camera) }
    Column(Modifier.padding(16.dp)) {
        WidgetAction.entries.forEach { ChoiceRow(stringResource(it.label), it == action) { action = it } }
        WidgetCamera.entries.forEach { ChoiceRow(stringResource(it.label), it == camera) { camera = it } }
        Button(onClick = { confirmWidget(activity, WidgetConfig(action, camera)) }) {
            Text(stringResource(R.string.widget_configure_confirm))
        }
    }
}

@Composable
private fun ChoiceRow(label: String, selected: Boolean, onSelect: () -> Unit) {
    Row(Modifier.selectable(selected = selected, onClick = onSelect), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onSelect)
        Text(label)
    }
}

/** Saves the choice under the widget's id, updates the widget and ends the configuration with RESULT_OK. */
fun confirmWidget(activity: SpyCamWidgetConfigureActivity, config: WidgetConfig) {
    activity.widgetPreferences.saveConfig(activity.widgetId, config)
    SpyCamWidgetProvider.update(activity, intArrayOf(activity.widgetId))
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("appWidgetId", activity.widgetId))
    activity.finish()
}

/** The widget action activity shows nothing: it acts on the tap once, then finishes. */
@Composable
fun RunWidgetAction(activity: SpyCamWidgetActionActivity, widgetId: Int) {
    LaunchedEffect(widgetId) { activity.executeActionOrStop(widgetId) }
}
