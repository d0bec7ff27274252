/*
 * Draws a full-width footer strip with one centred, rounded button. The button's label and click
 * action both come from a FooterState. The label is resolved from the state's UiText during
 * composition, and each press calls the state's onClick lambda, so the footer keeps no state of
 * its own.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galrelor.express.R
import com.galrelor.express.ui.compose.theme.lorrenorBase

@Composable
fun Footer(state: FooterState, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so any padding it adds sits outside the footer-coloured
    // background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.colorFooter))
    ) {
        // Matching 16 dp spacers above and below give the button a vertical margin inside the
        // coloured strip.
        Spacer(modifier = Modifier.height(16.dp))
        Button(
            onClick = { state.onClick.invoke() },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = lorrenorBase,
                contentColor = MaterialTheme.colors.onPrimary
            )
        ) {
            // The label fills the button's width and is centred. Its colour is fixed to white
            // here, so the button's contentColor does not decide the text colour.
            Text(
                text = state.buttonText.asString(),
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}
