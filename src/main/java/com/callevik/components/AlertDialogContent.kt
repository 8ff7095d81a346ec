package com.callevik.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Body of a dialog: the title in the h6 style, the content below it, then the dismiss and confirm
 * buttons side by side at the end edge. It draws no background of its own, so it is meant to sit
 * inside a Surface.
 */
@Composable
fun AlertDialogContent(
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    dismissButton: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit
) {
    Column(modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp)) {
        ProvideTextStyle(MaterialTheme.typography.h6) {
            title()
        }
        Spacer(Modifier.height(16.dp))
        content()
        Spacer(Modifier.height(8.dp))
        Row(modifier = Modifier.align(Alignment.End)) {
            dismissButton()
            confirmButton()
        }
    }
}
