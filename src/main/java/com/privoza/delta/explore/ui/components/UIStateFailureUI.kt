/*
 * Shows a full-screen failure message centred in a column, with a button that passes each click
 * straight to the caller's onClick callback.
 */
package com.privoza.delta.explore.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun UIStateFailureUI(modifier: Modifier = Modifier, throwable: Throwable, onClick: () -> Unit) {
    // The caller's modifier is applied first and fillMaxSize last, so the column fills whatever
    // space remains after the caller's own modifiers.
    Column(
        modifier = Modifier.then(modifier).fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Something went wrong")
        Button(onClick = onClick) {
        }
    }
}
