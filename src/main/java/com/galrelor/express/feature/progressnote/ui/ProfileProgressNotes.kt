/*
 * Renders a profile's progress notes in Compose, either as a fixed list capped at a limit or as a
 * paged feed with pull-to-refresh. Both variants send each note through DisplayProgressNoteList,
 * which reformats the date, draws the card with ProfileProgressNotesListItem and adds a divider
 * under it. The paged variant maps each ProgressNoteSummary with toUiModel and skips entries that
 * are not loaded yet or that map to null. A tap on any card passes the note's appointmentId, not
 * its id, to the caller's onNoteClick.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.galrelor.ixreza.ui.compose.ErrorItem
import com.galrelor.ixreza.ui.compose.LoadingItem
import com.galrelor.express.R
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteSummary
import com.galrelor.express.feature.progressnote.models.ProfileProgressNoteUiModel
import com.galrelor.express.feature.progressnote.models.ProgressNoteState
import com.galrelor.express.feature.progressnote.models.toUiModel
import com.galrelor.express.ui.compose.PreviewThemes
import com.galrelor.express.ui.compose.components.LoadingOverlay
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.galrelor.express.util.toFormattedDateWithOrdinal

/**
 * Draws one note card followed by a full-width 1dp gray divider, so every card in either list
 * variant is separated the same way.
 */
@Composable
private fun DisplayProgressNoteList (
    progressNote: ProfileProgressNoteUiModel,
    onNoteClick: (String) -> Unit
){
    // The stored date is reformatted here at display time, and again on every recomposition,
    // because convertDisplayModelsForDates is a composable that reads LocalContext.
    ProfileProgressNotesListItem(progressNote = convertDisplayModelsForDates(progressNote), onNoteClick = onNoteClick)

    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.grayMedium),
        thickness = 1.dp
    )
}

/**
 * Fills the available space with the theme background and centres LoadingOverlay; being internal,
 * it can only be used within this module.
 */
@Composable
internal fun LoadingData(){
    Box(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background), contentAlignment = Alignment.Center) {
        LoadingOverlay()// Show loading indicator
    }
}

/**
 * Preview with three sample notes of both states; limit 3 equals the list size, so all three cards
 * render.
 */
@PreviewThemes
@Composable
private fun PreviewProfileProgressNotes() {

    // These dates are already formatted text, yet they still pass through
    // toFormattedDateWithOrdinal when displayed.
    val mockProgressNotes = listOf(
        ProfileProgressNoteUiModel(
            appointmentId = "",
            date = "15th May 2024",
            appointmentName = "Dentist Appointment",
            id = "2",
            staffName = "John Doe",
            status = ProgressNoteState.InProgress
        ),
        ProfileProgressNoteUiModel(
            appointmentId = "",
            date = "15th May 2024",
            appointmentName = "Meeting with Client",
            id = "4",
            staffName = "Jane Smith",
            status = ProgressNoteState.Complete
        ),
        ProfileProgressNoteUiModel(
            appointmentId = "",
            date = "16th May 2024",
            appointmentName = "Hair cut new",
            id = "3",
            staffName = "Bruce Wayne",
            status = ProgressNoteState.Complete
        )
    )
    ExpressTheme {
        ProfileProgressNotesFixed(
            progressNotes = mockProgressNotes,
            limit = 3,
            onNoteClick = {
            }
        )
    }
}

/**
 * Non-paged variant that shows at most limit notes in list order; with five notes and limit 3 only
 * the first three appear, limit 0 shows none, and a negative limit makes take throw
 * IllegalArgumentException.
 */
@Composable
fun ProfileProgressNotesFixed(
    progressNotes: List<ProfileProgressNoteUiModel>,
    limit: Int,
    modifier: Modifier = Modifier,
    onNoteClick: (String) -> Unit
) {
    Column(
        modifier = modifier.background(MaterialTheme.colors.background)
    ) {
        progressNotes.take(limit).forEach { progressNote ->
            DisplayProgressNoteList(
                progressNote = progressNote,
                onNoteClick = onNoteClick
            )
        }
    }
}

/**
 * Card layout: date, bold appointment name, then staff name beside a status chip; the whole padded
 * column is the click target and reports appointmentId, so two notes for the same appointment give
 * the same callback value.
 */
@Composable
fun ProfileProgressNotesListItem(progressNote: ProfileProgressNoteUiModel, onNoteClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable { onNoteClick(progressNote.appointmentId) }
    ) {
        // Date
        Text(
            text = progressNote.date,
            color = colorResource(R.color.grayLight),
            style = TextStyle(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Appointment Name
        Text(
            text = progressNote.appointmentName,
            color = colorResource(R.color.grayDark),
            style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Staff Name and Status
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Staff Name
            Text(
                text = progressNote.staffName,
                color = colorResource(R.color.grayDark),
                style = TextStyle(fontSize = 14.sp)
            )
            Spacer(modifier = Modifier.width(8.dp))

            // Status
            val statusColor = when (progressNote.status) {
                ProgressNoteState.InProgress -> colorResource(id = R.color.redLight)
                ProgressNoteState.Complete -> colorResource(R.color.greenLight)
                else -> Color.Unspecified
            }

            Box(
                modifier = Modifier
                    .background(statusColor, shape = MaterialTheme.shapes.small)
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            ) {
                // Only Complete shows the completed label; every other state, including those
                // without a chip colour, is labelled in progress.
                Text(
                    text = if (progressNote.status == ProgressNoteState.Complete) stringResource(
                        R.string.note_completed
                    ) else stringResource(id = R.string.note_in_progress),
                    style = TextStyle(fontSize = 12.sp)
                )
            }
        }
    }
}

/**
 * Paged feed: refreshing follows the refresh load state, so the indicator appears for the initial
 * load as well as for a pull, and a pull calls refresh on the paging items.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileProgressNotesPaged(modifier: Modifier = Modifier, progressNotesPaged: LazyPagingItems<ProgressNoteSummary>, onNoteClick: (String) -> Unit) {

    val loadState = progressNotesPaged.loadState
    val refreshing = loadState.refresh is LoadState.Loading
    val state = rememberPullRefreshState(refreshing = refreshing ,onRefresh = {
        progressNotesPaged.refresh()
    })
     Box(
         modifier
             .fillMaxSize()
             .background(MaterialTheme.colors.background)
             .pullRefresh(state)
     ) {
         // With no items loaded, the list is not composed at all; a failed initial load then shows
         // ErrorWithRetry, while a load in progress or an empty successful result shows only the
         // refresh indicator.
         if (progressNotesPaged.itemCount != 0) {
            // Feed
             LazyColumn {
                 // A null entry is a placeholder for an item not yet loaded, and toUiModel may
                 // also return null; either way the slot renders nothing, with no card and no
                 // divider.
                 items(progressNotesPaged.itemCount) { index ->
                     progressNotesPaged[index]?.let { message ->
                         message.toUiModel()?.let {
                             DisplayProgressNoteList(progressNote = it,
                                 onNoteClick = onNoteClick)
                         }
                     }
                 }

                 // Footer rows follow the append state: a spinner while the next page loads.
                 if(loadState.append is LoadState.Loading) {
                     item {
                         LoadingItem()
                     }
                 }

                 // If loading the next page fails, an error row appears whose retry button re-runs
                 // the failed load through retry.
                 if(loadState.append is LoadState.Error) {
                     item {
                         ErrorItem(
                             message = stringResource(R.string.error_load),
                             onClickRetry = progressNotesPaged::retry
                         )
                     }
                 }
             }
         } else {
             if (progressNotesPaged.loadState.refresh is LoadState.Error) {
                 ErrorWithRetry(modifier) {
                     progressNotesPaged.retry()
                 }
             }
         }

         // Drawn after the content so it sits on top of the list, aligned to the top centre of the
         // Box.
         PullRefreshIndicator(refreshing, state, Modifier.align(Alignment.TopCenter))

     }
}

/**
 * Returns a copy in which only the date is replaced by its ordinal-formatted form, using the
 * current Context; all other fields are left unchanged.
 */
@Composable
private fun convertDisplayModelsForDates(progressNote: ProfileProgressNoteUiModel): ProfileProgressNoteUiModel {
    return progressNote.copy(
        date = progressNote.date.toFormattedDateWithOrdinal(context = LocalContext.current)
    )
}
