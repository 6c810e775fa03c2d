/*
 * Gates composable content behind one Android runtime permission using Accompanist. Once the
 * permission state reports it granted, content is rendered. Otherwise the composable shows a
 * Spanish notice and a button that launches the system permission request.
 */
package com.calteto.rebelde.utils

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionBox(permission: String, content: @Composable () -> Unit) {
    val permissionState = rememberPermissionState(permission)
    if (permissionState.status.isGranted) {
        content()
    } else {
        Column {
            Text("Se requiere permiso para esta acción")
            Button(onClick = { permissionState.launchPermissionRequest() }) {
                Text("Solicitar Permiso")
            }
        }
    }
}
