package com.zalvano.spycamera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zalvano.camera7.R
import com.zalvano.spycamera.data.remote.KillSwitchDetails
import com.zalvano.spycamera.data.remote.VersionCheck
import com.zalvano.spycamera.service.CameraService
import com.zalvano.spycamera.ui.settings.SettingsActivity
import kotlinx.coroutines.launch
import unnamed.CameraSettingsState
import unnamed.MediaStorage
import unnamed.settingsEntry
import unnamed.vault
import unnamed.vaultEntry

/**
 * The main screen: asks for the camera and overlay permissions, and with both granted starts the
 * capture service in the foreground or stops a running one; it opens the settings and the vault of
 * captured files. A version policy that blocks the app shows its kill-switch notice, and with
 * force_kill nothing else.
 */
class SpyCamActivity : ComponentActivity() {
    private var running by mutableStateOf(false)
    private var notice by mutableStateOf<KillSwitchDetails?>(null)
    private var vaultOpen by mutableStateOf(false)
    private val storage by lazy { MediaStorage(this) }
    private val settings by lazy { CameraSettingsState(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { notice = VersionCheck(this@SpyCamActivity).fetchNotice() }
        setContent {
            if (vaultOpen) {
                vault(storage, settings) { vaultOpen = false }
                return@setContent
            }
            Column(Modifier.padding(16.dp)) {
                notice?.let {
                    Text(it.title)
                    Text(it.message)
                    Text(it.downloadUrl, Modifier.clickable { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.downloadUrl))) })
                }
                if (notice?.forceKill != true) {
                    Text(stringResource(R.string.app_name))
                    Button(onClick = ::toggleService) {
                        Text(stringResource(if (running) R.string.main_stop_service else R.string.main_start_service))
                    }
                    settingsEntry { startActivity(Intent(this@SpyCamActivity, SettingsActivity::class.java)) }
                    vaultEntry { vaultOpen = true }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        running = CameraService.isRunning
    }

    private fun hasPermissions(): Boolean {
        val missing = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) {
            requestPermissions(missing.toTypedArray(), 1)
            return false
        }
        if (!Settings.canDrawOverlays(this)) {
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
            return false
        }
        return true
    }

    private fun toggleService() {
        if (CameraService.isRunning) {
            startService(Intent(this, CameraService::class.java).setAction("ACTION_STOP_SERVICE"))
            running = false
        } else if (hasPermissions()) {
            startForegroundService(Intent(this, CameraService::class.java))
            running = true
        }
    }
}
