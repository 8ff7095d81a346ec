/*
 * Draws one tappable drawer entry: a flat rounded card holding an icon, a title over a smaller
 * description and, while the single upgrade has not been purchased, a trailing arrow. The caller
 * supplies the colours, icon and title size, and onClick receives the taps.
 */
package com.callevik.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callevik.R
import com.callevik.billing.PTABilling
import com.callevik.ui.theme.typography.avenir

/**
 * icon must be a drawable resource id because it goes straight to painterResource; titleFontSize
 * applies only to the title, while the description stays at 10.sp.
 */
@Composable
fun DrawerPlan(
    bgColor: Color,
    title: String,
    titleFontSize: TextUnit,
    desc: String,
    icon: Int,
    titleColor: Color,
    descColor: Color,
    onClick: () -> Unit
) {

    // The card is fixed at 70.dp tall, which includes its 5.dp top padding, and the clip rounds
    // its corners to 10.dp; with zero elevation only bgColor sets it apart.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(start = 10.dp, top = 5.dp, end = 10.dp)
            .clip(RoundedCornerShape(10.dp))
        ,
        backgroundColor = bgColor,
        elevation = 0.dp,
    ){

        // Only this 40.dp Row is clickable, so taps on the rest of the card's height do not reach
        // onClick.
        Row (modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = onClick
            )
            .height(40.dp)
            .background(Color.Transparent),
            verticalAlignment = Alignment.CenterVertically
            ){

            // The 10.dp start padding sits inside the 35.dp size, so the drawn icon gets about
            // 25.dp of width, and Fit scales it without cropping.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "veve",
                modifier = Modifier.height(35.dp).width(35.dp).padding(start = 10.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(7.dp))

            // The title and description stack vertically, and with no weight the Column takes only
            // its content width.
            Column{
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 5.dp, bottom = 5.dp),
                    color = titleColor,
                    fontSize = titleFontSize,
                    fontFamily = avenir
                )

                // The description has no end or bottom padding, unlike the title above it.
                Text(
                    text = desc,
                    modifier = Modifier.padding(start = 10.dp),
                    color = descColor,
                    fontSize = 10.sp,
                    fontFamily = avenir
                )
            }

            // Only show Arrow Forward Icon if user hasn't purchased the upgrade.
            if (!PTABilling.hasPurchasedSingleUpgrade()) {
                // Spacer to push the icon to the end of the Row
                Spacer(modifier = Modifier.weight(1f))

                // Icon to indicate navigation if user hasn't upgraded yet.
                Icon(
                    painter = painterResource(id = R.drawable.baseline_arrow_forward),
                    contentDescription = "Arrow Forward",
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(14.dp),
                    tint = titleColor
                )
            }
        }
    }

}
