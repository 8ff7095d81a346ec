package com.callevik.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

import com.callevik.ui.theme.typography.avenir

/**
 * Material top app bar whose only action is the navigation icon; tapping it calls onClick. The
 * icon's name (for example "Filled.Menu") doubles as its content description.
 */
@Composable
fun TopBar(title: String, icon: ImageVector, onClick: () -> Unit) {
    TopAppBar(
        title = { Text(text = title, fontFamily = avenir) },
        navigationIcon = {
            IconButton(onClick = onClick) {
                Icon(imageVector = icon, contentDescription = icon.name)
            }
        }
    )
}
